/*
 * Lists the customers who received a given welfare coupon, under a header summarising the
 * increments. The coupon id comes from the "couponId" extra (0 if absent). onDataPrepare requests
 * one page while logged in, and the callback parses the result, fills the header, and hands
 * receiveList and total to the base class, which drives onGetView for each row. A failure or an
 * empty result just ends the loading state. Page start and end are reported to StatService, and
 * pending requests are cancelled on destroy.
 */
package app.zalletix.view.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.coupon.FuVoucherReceiveDetailBean;
import app.zalletix.view.login.WelcomeActivity;

import com.baidu.mobstat.StatService;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.module.common.StandardCallback;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;
import com.sylarix.module.util.ViewHolder;

import java.text.DecimalFormat;

public class FuVoucherReceiveDetailActivity extends BaseAbsActivity<PullToRefreshListView> implements View.OnClickListener{
	
	private static final String TAG = FuVoucherReceiveDetailActivity.class.getSimpleName();
	private TextView mFuReceiveInfo,mCouponValue;
	private LinearLayout mFuReceiveHead;
	private int couponId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered with App here and removed again in onDestroy.
		App.insertActivity(this);
		super.onCreate(savedInstanceState, R.layout.activity_fu_voucher_receive_detail, R.layout.title_default);
	}

	@Override
	public void initView() {
		super.initView();
		couponId = getIntent().getIntExtra("couponId", 0);
		TextView title = (TextView) findViewById(R.id.tv_title);
		title.setText("领取详情");
		title.setTextSize(20);
		findViewById(R.id.ibt_back).setOnClickListener(this);
		View headView = LayoutInflater.from(this).inflate(R.layout.layout_fu_voucher_receive_detail_head,null);
		// The header is added before initAdapter, because ListView on older platforms only accepts
		// header views before an adapter is set.
		pullToRefreshAdapterViewBase.getRefreshableView().addHeaderView(headView);
		mFuReceiveInfo = (TextView) headView.findViewById(R.id.fu_voucher_receive_info);
		mCouponValue = (TextView) headView.findViewById(R.id.coupon_value);
		mFuReceiveHead = (LinearLayout) headView.findViewById(R.id.fu_receive_head);
		initAdapter();
	}
	
	private boolean isDrawDown;

	@Override
	protected void onDataPrepare(boolean isDrawDownFresh) {
		// Saved because the callback runs later and must know whether this was a pull-down
		// refresh.
		isDrawDown = isDrawDownFresh;
		// When not logged in no request is sent, so the list stays as it was.
		if(Constants.hasLogined())
		RequestApi.getInstance().getReceiveWalfCouponCustomerList(Constants.getCustomerId(), couponId, indexPage, getPageSize(), callback);
	}
    
	private StandardCallback callback = new StandardCallback(this) {
		
		@Override
		public void onResult(BaseAnalysis baseAnalysis) throws Exception {
			JsonAnalysis<FuVoucherReceiveDetailBean> jsonAnalysis = new JsonAnalysis<FuVoucherReceiveDetailBean>();
			FuVoucherReceiveDetailBean model = jsonAnalysis.fromJson(baseAnalysis.getResult(), FuVoucherReceiveDetailBean.class);
			// A null result hides the header and ends loading without touching the list.
			if(model!=null){
				mFuReceiveHead.setVisibility(View.VISIBLE);
			}else{
				mFuReceiveHead.setVisibility(View.GONE);
				executeOnLoadFinish();
				return;
			}
			if(!StringUtils.isEmpty(model.getShareAddValue())){
			// E.g. 3 already, 10 total and share value "5.5" give "已有3/10人领取福利，每次增值5元"; the int
			// cast drops the fraction.
			mFuReceiveInfo.setText("已有"+model.getAlreadyIncrementCoupon() +"/"+ model.getTotalIncrementCoupon() + 
					"人领取福利，每次增值" + (int)BaseParser.parseDouble(model.getShareAddValue()) + "元");
			}
			if(!StringUtils.isBlank(model.getTotalIncrementValue()+"")){
				// "0.00" always shows two decimals, e.g. 12.5 becomes "12.50".
				DecimalFormat df = new DecimalFormat("0.00");
				mCouponValue.setText(df.format(model.getTotalIncrementValue()));
			}
		    // The base class appends or replaces rows depending on isDrawDown.
		    executeOnLoadDataSuccess(model.getReceiveList(), model.getTotal(), isDrawDown);
		}
		
		@Override
		public void onError(int errorCode) {
			executeOnLoadFinish();
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ibt_back:
			finishAnimation();
			break;
		default:
			break;
		}
	}


	@Override
	public View onGetView(int position, View convertView, ViewGroup parent) {
		FuVoucherReceiveDetailBean.FuReceive model = (FuVoucherReceiveDetailBean.FuReceive) adapter.getItem(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(this).inflate(R.layout.item_fu_voucher_receive_detail, parent, false);
		}
		
		CircularImageView userLogo = (CircularImageView) ViewHolder.get(convertView, R.id.user_logo);
		TextView telNumber = (TextView) ViewHolder.get(convertView, R.id.tel_number);
		TextView time = (TextView) ViewHolder.get(convertView, R.id.time);
		TextView user_type = (TextView) ViewHolder.get(convertView, R.id.user_type);
		
		if (!StringUtils.isEmpty(model.getLogoUrl())) {
			WelreVioImageLoader.getInstance().loadImage(model.getLogoUrl(), R.drawable.list_loading_goods2, userLogo);
		}
		
		if(!StringUtils.isEmpty(model.getPhone()))
		{telNumber.setText(model.getPhone().substring(0,3)+"****"+model.getPhone().substring(7,model.getPhone().length()));
		}
		if(!StringUtils.isEmpty(model.getTime()))
		{time.setText("领取时间: "+model.getTime().substring(0,model.getTime().length()-3));
		}
	
		if(!StringUtils.isEmpty(model.getCustomerId()+""))
		{
			// A positive customer id shows the user_type label. Every branch sets visibility
			// because rows are recycled.
			if(BaseParser.parseInt(model.getCustomerId())>0){
			  user_type.setVisibility(View.VISIBLE);
			}else{
				user_type.setVisibility(View.GONE);
			}
		}else{
			user_type.setVisibility(View.GONE);
		}
		return convertView;
	}
	
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the requests tied to this activity, so no callback runs after it is gone.
        RequestApi.getInstance().cancleAll(this);
        App.clearActivity(this);
    }
    
	@Override
	public void onResume() {
		super.onResume();
		StatService.onPageStart(this,"福利券领取详情");
	}
	
	@Override
		public void onPause() {
		super.onPause();
		StatService.onPageEnd(this,"福利券领取详情");
	}

	@Override
	protected void restartActivity() {
		// Restarts at WelcomeActivity in a new task, clearing the current one.
		Intent intent = new Intent(this, WelcomeActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
	}
}
