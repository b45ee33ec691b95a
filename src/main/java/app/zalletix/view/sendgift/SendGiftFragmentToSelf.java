/*
 * Shows a paged, pull-to-refresh list of gift orders for the current customer, with the gift type
 * fixed at "3". The lazy-fragment base calls onDataPrepare, which stores the refresh direction and
 * asks the presenter for one page. The presenter answers through show, which passes the order
 * list, the total and the stored direction back to the base class. onGetView reuses or inflates a
 * row and fills it through setSendGiftData. Tapping a row opens the gift detail screen for that
 * order.
 */
package app.zalletix.view.sendgift;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.sendgift.SendGiftBean;
import app.zalletix.model.javabean.sendgift.SendGiftListBean;
import app.zalletix.presenter.sendgift.SendGiftContract;
import app.zalletix.presenter.sendgift.SendGiftPresenter;

import butterknife.ButterKnife;

import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.base.BaseAbsLazyFragment;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;

public class SendGiftFragmentToSelf extends BaseAbsLazyFragment<PullToRefreshListView> implements SendGiftContract.View {
    /**
     * Set on each request and read when the matching response reaches show. A second request made
     * before the first answer arrives overwrites it.
     */
    private boolean isDrawDown;
    private SendGiftContract.Presenter mPresenter;
    private boolean isFirstTimeLoad=false;
    /**
     * Sent as the list filter in every request and passed on to the detail screen. It also decides
     * which footer setSendGiftData shows: "3" hides the footer, "2" shows the second footer block
     * and "1" shows the claim counts.
     */
    private String GiftType="3";

    @Override
    protected boolean hastitle() {
        return false;
    }

    @Override
    protected boolean getAttachToRoot() {
        return false;
    }


    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_send_gift_list;
    }


    @Override
    public void initView() {
        // The presenter is created and the views bound before base setup runs, so any load the
        // base class starts already has a presenter.
        mPresenter = new SendGiftPresenter(this);
        ButterKnife.bind(this,view);
        super.initView();
        initAdapter();
        // The divider settings give a 20 px gap between rows, filled with the bordered white
        // drawable.
        getPullToRefreshAdapterViewBase().getRefreshableView().setDividerHeight(20);
        getPullToRefreshAdapterViewBase().getRefreshableView().setDivider(getActivity().getResources().getDrawable(R.drawable.bg_solid_ffffff_border_dddddd));
    }
    @Override
    protected void onDataPrepare(boolean isDrawDown) {
        this.isDrawDown=isDrawDown;
        // Every argument is turned into a string by concatenation; the page index and page size
        // come from the base class's paging state.
        mPresenter.reqListData(""+Constants.getCustomerId(),""+GiftType,""+getIndexPage(),""+getPageSize());
    }

    @Override
    public View onGetView(final int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as they are. New rows are inflated with no parent, so the list
        // supplies their layout params.
        if (convertView == null) {
            convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_giftgoods_for_self,
                    null);
        }
        // The listener is set again on every bind because a recycled row must open the item at its
        // new position, not the one it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The item is looked up when the row is clicked, so it reflects the adapter's list
                // at that moment.
                SendGiftBean itemBean = (SendGiftBean) getAdapter().getModels().get(position);
                bundle.putString("TradeId",itemBean.getTradeId());
                bundle.putString("GiftType",GiftType);
                intent.putExtras(bundle);
                intent.setClass(getActivity(), DeatilSendGiftActivity.class);
                startActivity(intent,false);
            }
        });
        SendGiftBean itemBean = (SendGiftBean) getAdapter().getModels().get(position);
        setSendGiftData(convertView,itemBean);
        return convertView;
    }

    @Override
    protected void viewHandler() {
        super.viewHandler();
    }

    private void setSendGiftData(View convertView, SendGiftBean itemBean) {

        LinearLayout ll_head = (LinearLayout) ButterKnife.findById(convertView, R.id.ll_head);

        LinearLayout ll_head_1 = (LinearLayout) ButterKnife.findById(convertView, R.id.ll_head);
        ImageView iv_content_left = (ImageView) ButterKnife.findById(convertView, R.id.iv_content_left);
        TextView tv_name_something = (TextView) ButterKnife.findById(convertView, R.id.tv_name_something);
        TextView tv_price = (TextView) ButterKnife.findById(convertView, R.id.tv_price);
        TextView tv_account_goods = (TextView) ButterKnife.findById(convertView, R.id.tv_account_goods);

        LinearLayout  ll_bottom = (LinearLayout) ButterKnife.findById(convertView, R.id.ll_foot);
        RelativeLayout rl_foot_1 = (RelativeLayout) ButterKnife.findById(convertView, R.id.rl_foot_1);
        LinearLayout ll_foot_2 = (LinearLayout) ButterKnife.findById(convertView, R.id.ll_foot_2);


        if (GiftType.equals("3")){
            ll_bottom.setVisibility(View.GONE);
        }else if (GiftType.equals("2")){
            ll_bottom.setVisibility(View.VISIBLE);
            rl_foot_1.setVisibility(View.GONE);
            ll_foot_2.setVisibility(View.VISIBLE);
            TextView tv_xuanyao = (TextView) ButterKnife.findById(convertView, R.id.tv_xuanyao);
            TextView tv_send = (TextView) ButterKnife.findById(convertView, R.id.tv_send);
        }else if (GiftType.equals("1")){
            ll_bottom.setVisibility(View.VISIBLE);
            rl_foot_1.setVisibility(View.VISIBLE);
            ll_foot_2.setVisibility(View.GONE);
            TextView tv_getnum = (TextView) ButterKnife.findById(convertView, R.id.tv_getnum);
            TextView tv_not_getnum = (TextView) ButterKnife.findById(convertView, R.id.tv_not_getnum);
            // The suffix is added even when the count is empty, so an empty count gives just
            // "人已领取".
            tv_getnum.setText((StringUtils.isEmpty(itemBean.getRecivedNum())?"":itemBean.getRecivedNum())+"人已领取");
            // The ternary covers the whole concatenation: a wait count of "5" gives "5人未领", while
            // an empty count leaves the text blank.
            tv_not_getnum.setText(StringUtils.isEmpty(itemBean.getWaitNum())?"":itemBean.getWaitNum()+"人未领");
        }
        // The default square drawable is shown until the picture loads, or if it fails.
        WelreVioImageLoader.getInstance().loadImage(itemBean.getPicUrl(), R.drawable.ic_default_square, iv_content_left);
        TextView tv_order_num = (TextView) ButterKnife.findById(convertView, R.id.tv_order_num);
        tv_order_num.setText(StringUtils.isEmpty(itemBean.getTradeNo())?"":itemBean.getTradeNo());
        tv_name_something.setText(StringUtils.isEmpty(itemBean.getTitle())?"":itemBean.getTitle());
        tv_price.setText(""+itemBean.getPrice());
        // For example, a count of "2" gives "共2张", and an empty count gives "共张".
        tv_account_goods.setText("共"+(StringUtils.isEmpty(itemBean.getNum())?"":itemBean.getNum())+"张");
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public BaseActivity getAppContext() {
        return (BaseActivity)getActivity();
    }

    @Override
    public void show(SendGiftListBean bean) {
        executeOnLoadDataSuccess(bean.getOrderList(),bean.getTotal(),isDrawDown);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Views are unbound only after the base class has finished its own teardown.
        ButterKnife.unbind(this);
    }

}
