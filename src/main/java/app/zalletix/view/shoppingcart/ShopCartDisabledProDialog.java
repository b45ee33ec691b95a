/*
 * Shows a dialog listing cart goods that cannot be bought, with each row marked by its disabled
 * type: low stock, removed from sale, purchase limit, price change, or no mark. Callers configure
 * it through setTitle, setTipType, setISureListener and setData before showing it, and setData
 * also sizes the window from the number of goods passed in. The dialog is its own list adapter's
 * view callback and builds each row in onGetView. Both the close icon and the confirm button go
 * through onClick, which notifies the listener and then dismisses.
 */
package app.zalletix.view.shoppingcart;

import android.app.Activity;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.shoppingCart.ShoppingCartGoodsInfoBean;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.customView.ExactlyListView;
import com.sylarix.businessframe.framework.model.file.image.SimpleImageOption;
import com.sylarix.module.base.U1CityAdapter;
import com.sylarix.module.util.ViewHolder;
import com.sylarix.module.widget.BaseDialog;

import java.util.List;

public class ShopCartDisabledProDialog extends BaseDialog implements U1CityAdapter.OnGetViewListener {

	/** 提示样式1，只有商品图文 */
	public static final int TipType_ONE = 1;
	/** 提示样式2，商品图文+提示语 */
	public static final int TipType_TWO = 2;

	/** 不可购买的原因，1:库存不足，2:已下架，3:限购，4:改价格，5:不显示提示 */
	public static final int DISABLEDTYPE_ONE = 1;
	public static final int DISABLEDTYPE_TWO = 2;
	public static final int DISABLEDTYPE_THREE = 3;
	public static final int DISABLEDTYPE_FOUR = 4;
	public static final int DISABLEDTYPE_FIVE = 5;

	private ExactlyListView elvDisableProList;
	private TextView tvTitle;
	private RelativeLayout rlPriceChangeTip;
	private TextView tvDisabledProDialogSure;

	private View customView;
	private Context context;
	
	private U1CityAdapter<ShoppingCartGoodsInfoBean> adapter;
	private ISureListener listener;
	private DisplayImageOptions goodsOptions = SimpleImageOption.create(R.drawable.list_loading_goods2);
	
	/**
	 * Because the dialog is cancelable, a back press closes it without passing through onClick, so
	 * sure() is not called on that path.
	 */
	public ShopCartDisabledProDialog(Activity context) {
		super(context);
		this.context = context;
		setCancelable(true);
		customView = LayoutInflater.from(context).inflate(R.layout.dialog_shopcart_disabledpro, null);
		setContentView(customView);
		init();
	}

	@Override
	public void initView() {
		super.initView();
		elvDisableProList = (ExactlyListView) customView.findViewById(R.id.elvDisableProList);
		tvTitle = (TextView) customView.findViewById(R.id.tvTitle);
		rlPriceChangeTip = (RelativeLayout) customView.findViewById(R.id.rlPriceChangeTip);
		tvDisabledProDialogSure = (TextView) customView.findViewById(R.id.tvDisabledProDialogSure);

		adapter = new U1CityAdapter<ShoppingCartGoodsInfoBean>();
		elvDisableProList.setAdapter(adapter);
	}

	public void setTitle(String title) {
		tvTitle.setText(title);
	}
	
	@Override
	public void setListener() {
		customView.findViewById(R.id.ivDisabledProDialogClose).setOnClickListener(this);
		tvDisabledProDialogSure.setOnClickListener(this);
		adapter.setOnGetViewListener(this);
	}
	
	/**
	 * 设置提示样式，默认为样式1
	 * @param tipType 不传值：只有商品图文，TipType_ONE 只有商品图文,TipType_TWO 商品图文+提示语
	 * */
	public void setTipType(int tipType) {
		// Only TipType_TWO changes anything. TipType_ONE or any other value leaves the tip area
		// and the button text as the layout defines them, and nothing hides the tip again once it
		// is shown.
		if (tipType == TipType_TWO) {
			rlPriceChangeTip.setVisibility(View.VISIBLE);
			tvDisabledProDialogSure.setText("再看看");
		}
	}
	
	public void setISureListener(ISureListener listener) {
		this.listener = listener;
	}
	
	public void setData(List<ShoppingCartGoodsInfoBean> list) {
		adapter.addData(list);

		WindowManager m = getWindow().getWindowManager();
		Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
		WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
		p.width = (int) (d.getWidth() * 0.8);    //宽度设置为屏幕的0.8
		// The height rule looks only at the list passed in this call. On a 1080 by 1920 screen, 5
		// goods give an 864 by 1536 window, while 2 goods give a window 864 wide with wrapped
		// height.
		if (list.size() > 3) {
			p.height = (int) (d.getHeight() * 0.8);
		} else {
			p.height = WindowManager.LayoutParams.WRAP_CONTENT;
		}

		getWindow().setAttributes(p);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivDisabledProDialogClose:
		case R.id.tvDisabledProDialogSure:
			// The listener is optional; with none set, both buttons only dismiss the dialog.
			if (listener != null) {
				listener.sure();
			}
			dismiss();
			break;
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	public View onGetView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_shopcart_disabledpro, null);
		}
		ShoppingCartGoodsInfoBean model = adapter.getItem(position);
		
		ImageView goodsPic = ViewHolder.get(convertView, R.id.iv_goods_pic);
		TextView goodsTitle = ViewHolder.get(convertView, R.id.tv_goods_title);
		TextView goodsModel = ViewHolder.get(convertView, R.id.tv_goods_model);
		TextView overLayerTv = ViewHolder.get(convertView, R.id.tv_over_layer);
		TextView tvGoodsNum = ViewHolder.get(convertView, R.id.tv_goods_num);
		RelativeLayout rlltDisabledTip = ViewHolder.get(convertView, R.id.rlltDisabledTip);
		TextView tvDisabledTip = ViewHolder.get(convertView, R.id.tvDisabledTip);
		TextView tvGoodsPrice = ViewHolder.get(convertView, R.id.tv_goods_price);
		
		if (!StringUtils.isEmpty(model.getPicUrl())) {
			WelreVioImageLoader.getInstance().loadImage(model.getPicUrl(), R.drawable.list_loading_goods2, goodsPic);
		}
		
		StringUtils.setText(goodsTitle, model.getTitle());
		StringUtils.setText(goodsModel, model.getSkuProperty());
		StringUtils.setText(tvGoodsNum, "x" + model.getItemNum());
		StringUtils.setText(tvGoodsPrice, "当前价：¥" + model.getMemberPrice());

		// Reset on each bind because the price-change case hides it, so a reused row gets the
		// count back.
		tvGoodsNum.setVisibility(View.VISIBLE);
		
		// Each case sets only its own views. The price-change case and any value outside 1 to 5
		// therefore leave the overlay and tip as the reused row had them.
		switch (model.getDisabledType()) {
		case DISABLEDTYPE_ONE: // 库存不足
			overLayerTv.setVisibility(View.VISIBLE);
			// Positive stock shows the remaining count, so stock "2" gives "仅剩 2 件"; stock 0 shows
			// "无货".
			if (BaseParser.parseInt(model.getStoreCount()) > 0) {
				StringUtils.setText(overLayerTv, String.format("仅剩 %s 件", model.getStoreCount()));
			} else {
				StringUtils.setText(overLayerTv, "无货");
			}
			StringUtils.setText(tvDisabledTip, "商品库存不足");
			rlltDisabledTip.setVisibility(View.VISIBLE);
			break;
		case DISABLEDTYPE_TWO: // 下架
			overLayerTv.setVisibility(View.VISIBLE);
			StringUtils.setText(overLayerTv, "已下架");
			StringUtils.setText(tvDisabledTip, "商品已下架");
			rlltDisabledTip.setVisibility(View.VISIBLE);
			break;
		case DISABLEDTYPE_THREE:  // 限购
			overLayerTv.setVisibility(View.VISIBLE);
			StringUtils.setText(overLayerTv, String.format("限购 %s 件", model.getLimitItemNum()));
			// The remaining allowance is clamped at zero: a limit of 3 with 5 bought gives -2,
			// which is shown as 0.
			int buyLimit = model.getLimitItemNum() - model.getBuyItemNum();
			if(buyLimit < 0){
				buyLimit = 0;
			}
			StringUtils.setText(tvDisabledTip,
					String.format("已购买 %s 件,只能再买 %s 件", model.getBuyItemNum(), buyLimit));
			rlltDisabledTip.setVisibility(View.VISIBLE);
			break;
		case DISABLEDTYPE_FOUR:  // 改价格
			tvGoodsPrice.setVisibility(View.VISIBLE);
			tvGoodsNum.setVisibility(View.GONE);
			break;
		case DISABLEDTYPE_FIVE:
			overLayerTv.setVisibility(View.GONE);
			rlltDisabledTip.setVisibility(View.GONE);
			break;
		}
		
		
		
		return convertView;
	}
	
	/**
	 * Called from onClick for both the close icon and the confirm button, before the dialog
	 * dismisses.
	 */
	public interface ISureListener {
		void sure();
	}

}
