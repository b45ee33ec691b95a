/*
 * Modal prompt for group-buy conflicts on a product: setProData stores the product, a scene
 * number, jump parameters and raw order JSON, sets the message and buttons for scenes 0 to 3, then
 * shows itself. onClick routes the buttons: the group button goes to UIHelper.startCheckOrder with
 * h5Params, and the close icon just dismisses. The pay button either dismisses and broadcasts a
 * product detail refresh (scenes 1 and 3), or builds an OrderBean from the product and the JSON
 * and opens payment.
 */
package app.zalletix.view.groupOn;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.BroadCastManager;
import app.zalletix.center.UIHelper;
import app.zalletix.model.javabean.order.OrderBean;
import app.zalletix.model.javabean.productDetail.ProDetailBean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.widget.BaseDialog;

/**
 * 拼团
 */

public class GroupTipsDialog extends BaseDialog {

    /**
     * Set by setProData and read only in the pay branch of onClick.
     */
    private ProDetailBean proDetailModel;

    //提示文字
    private TextView tipsMessageView;

    //去支付按钮
    private Button dialogToPayButton;

    //去拼团按钮
    private Button dialogGroupButton;

    //关闭按钮
    private ImageView dialogCloseView;

    //显示场景 0 订单未支付 1 活动已结束 2 订单未支付且可去拼团 3 已有待成团订单
    private int showScene = 0;


    /**
     * 去拼团跳转参数
     */
    private String h5Params;

    /**
     * 去支付进入支付页原始字段
     */
    private String jsonResult;

    /**
     * The host must be a BaseActivity, since onClick casts it to one for UIHelper.
     */
    private Activity context;


    public GroupTipsDialog(Activity context) {
        this(context, R.layout.dialog_pro_group);
    }

    public GroupTipsDialog(Activity context, int resId) {
        this(context, resId, R.style.dialog_common);
    }

    public GroupTipsDialog(Activity context, int resId, int styleId) {
        super(context, resId, styleId);
        this.context=context;
        init();
    }

    @Override
    public void initView() {
        super.initView();

        tipsMessageView=(TextView) findViewById(R.id.dialog_group_tips_tv);
        dialogToPayButton=(Button) findViewById(R.id.dialog_group_toPay_btn);
        dialogGroupButton=(Button) findViewById(R.id.dialog_group_toGroup_btn);
        dialogCloseView=(ImageView) findViewById(R.id.dialog_group_close_iv);

        // The dialog itself is the listener for all three views, and onClick tells them apart by
        // id.
        dialogCloseView.setOnClickListener(this);
        dialogToPayButton.setOnClickListener(this);
        dialogGroupButton.setOnClickListener(this);
    }

    public void setProData(ProDetailBean model, int showScene, String h5Params, String jsonResult) {
        this.showScene = showScene;
        this.proDetailModel = model;
        this.h5Params = h5Params;
        this.jsonResult = jsonResult;
        // A scene outside 0 to 3 leaves the texts and visibility as they were last set, yet the
        // dialog still shows.
        switch (showScene) {
            case 0:
                //您有一笔该活动订单未支付，是否立即前往支付？
                tipsMessageView.setText("您有一笔该活动订单未支付，是否立即前往支付？");
                dialogToPayButton.setText("去付款");
                dialogGroupButton.setVisibility(View.GONE);
                break;
            case 1:
                //当前拼团活动已结束，为您刷新最新商品详情
                tipsMessageView.setText("当前拼团活动已结束，为您刷新最新商品详情");
                dialogToPayButton.setText("知道了");
                dialogGroupButton.setVisibility(View.GONE);
                break;
            case 2:
                //您有一笔该活动订单未支付，是否立即前往支付？
                tipsMessageView.setText("您有一笔该活动订单未支付，是否立即前往支付？");
                dialogToPayButton.setText("去付款");
                // Scene 2 is the only one that shows both buttons.
                dialogGroupButton.setVisibility(View.VISIBLE);
                break;
            case 3:
                //你当前有一笔正在进行中的待成团订单
                tipsMessageView.setText("你当前有一笔正在进行中的待成团订单");
                dialogToPayButton.setText("知道了");
                dialogGroupButton.setVisibility(View.GONE);
                break;
        }

        // Showing happens here, so one call to setProData is enough to fill and display the
        // dialog.
        GroupTipsDialog.this.show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_group_toGroup_btn:
                UIHelper.startCheckOrder((BaseActivity)context,h5Params);
                this.dismiss();
                break;
            case R.id.dialog_group_toPay_btn:
                // In scenes 1 and 3 the button reads "知道了" and only closes the dialog and
                // refreshes the product detail.
                if(showScene == 1||showScene ==3){
                    this.dismiss();
                    BroadCastManager.refreshProDetailInfo(context);
                }else{
                    // Scenes 0 and 2, and any unknown scene, read "orderId" and "orderNo" from
                    // jsonResult into tid and taobaoTradeId, and take the group ids, end time and
                    // status label from proDetailModel; both must have been supplied through
                    // setProData.
                    JSONObject object = JSON.parseObject(jsonResult);
                    OrderBean orderBean = new OrderBean();
                    orderBean.setGroupActivityId(proDetailModel.getGroupActivityId());
                    orderBean.setGroupDetailId(proDetailModel.getGroupDetailId());
                    orderBean.setTid(object.getString("orderId"));
                    orderBean.setTaobaoTradeId(object.getString("orderNo"));
                    orderBean.setGroupEndTime(proDetailModel.getGroupEndTime());
                    orderBean.setGroupStatus(proDetailModel.getGroupLabel());
                    UIHelper.startPayOrder((BaseActivity)context,orderBean,false);
                    this.dismiss();
                }

                break;
            case R.id.dialog_group_close_iv:
                this.dismiss();
                break;
        }

    }


}
