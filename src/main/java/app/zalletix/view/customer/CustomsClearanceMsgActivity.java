/*
 * Screen showing the customs-clearance identity details of one order passed in the launching
 * Intent. initView binds the annotated views, sets the title bar text and wires the back button.
 * initData reads the order and fills in the name, ID number, buyer role and ID-card images. The
 * activity registers itself with App on create, and on destroy it removes itself and releases the
 * view bindings.
 */
package app.zalletix.view.customer;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.core.App;
import app.zalletix.model.javabean.order.OrderBean;
import app.zalletix.view.RealBaseActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.businessframe.framework.model.file.image.PictureSpaceCenter;

public class CustomsClearanceMsgActivity extends RealBaseActivity implements View.OnClickListener {

    @Bind(R.id.receiver_idcard_notice_tv)
    TextView receiverIdcardNoticeTv;
    @Bind(R.id.receiver_name_tv)
    TextView receiverNameTv;
    @Bind(R.id.receiver_idcard_name_tv)
    TextView receiverIdcardNameTv;
    @Bind(R.id.receiver_idcard_tv)
    TextView receiverIdcardTv;
    @Bind(R.id.positive_pic_iv)
    ImageView positivePicIv;
    @Bind(R.id.negative_pic_iv)
    ImageView negativePicIv;
    @Bind(R.id.receiver_idcard_rl)
    RelativeLayout receiverIdcardRl;
    @Bind(R.id.receiver_type_tv)
    TextView receiverTypeTv;

    /**
     * Set from the Intent in initData and dereferenced at once, so the OrderBean extra must always
     * be supplied.
     */
    private OrderBean order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration with App comes before the layout call; onDestroy reverses it with
        // App.clearActivity.
        App.insertActivity(this);
        super.onCreate(savedInstanceState, R.layout.activity_custom_clearance_msg, R.layout.title_default);
    }

    @Override
    public void initView() {
        // The annotated fields are filled here through the ButterKnife binder, so they are null
        // before this runs and again after ButterKnife.unbind in onDestroy.
        ButterKnife.bind(this);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("清关材料");
        tvTitle.setTextSize(20);
        findViewById(R.id.ibt_back).setOnClickListener(this);
    }

    @Override
    public void initData() {
        order = (OrderBean) getIntent().getSerializableExtra("OrderBean");
        // Details are filled only when an ID number exists; with an empty one every view keeps
        // whatever the layout defines.
        if (!StringUtils.isEmpty(order.getCardNo())) {
            StringUtils.setText(receiverIdcardTv, order.getCardNo(), "身份证号：");
            StringUtils.setText(receiverNameTv, order.getRealName());
            StringUtils.setText(receiverIdcardNameTv, order.getRealName(), "真实姓名：");
            // Trade type 2 labels the person as payer; any other value, including 1, labels them
            // as consignee.
            if (order.getOrderTradeType() == 2) {//1收货人 2 付款人
                receiverTypeTv.setText("付款人 ");
            } else {
                receiverTypeTv.setText("收货人 ");
            }
            boolean hasPositivePic = !StringUtils.isEmpty(order.getCardPositivePic());// 正面
            boolean hasNativePic = !StringUtils.isEmpty(order.getCardNativePic());//反面
            if (hasPositivePic) {
                String positivePic = PictureSpaceCenter.getHandledUrl(this, order.getCardPositivePic(), 400);
                WelreVioImageLoader.getInstance().loadImage(positivePic, positivePicIv);
            }
            if (hasNativePic) {
                String negativePic = PictureSpaceCenter.getHandledUrl(this, order.getCardNativePic(), 400);
                WelreVioImageLoader.getInstance().loadImage(negativePic, negativePicIv);
            }
            // Both images are shown or hidden together: with only a front photo, for example, both
            // views become visible and the back view keeps its layout content.
            if (!hasNativePic && !hasPositivePic) {//都没有
                positivePicIv.setVisibility(View.GONE);
                negativePicIv.setVisibility(View.GONE);
            } else {
                positivePicIv.setVisibility(View.VISIBLE);
                negativePicIv.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        App.clearActivity(this);
        ButterKnife.unbind(this);
    }

    @Override
    @OnClick({R.id.positive_pic_iv, R.id.negative_pic_iv})
    public void onClick(View v) {
        // Only the back-button id leads to an action; the two image ids routed here by @OnClick
        // fall through to the default branch.
        switch (v.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            default:
                break;
        }
    }
}
