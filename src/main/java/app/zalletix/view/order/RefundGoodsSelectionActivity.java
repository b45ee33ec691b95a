/*
 * Lets the user pick which goods from an order to return, and how many of each, before moving on
 * to the refund application. getIntentData reads the order from the launching intent and cuts its
 * item list down to goods that still have a returnable quantity. The adapter, the per-row check
 * boxes, the select-all box and the plus/minus buttons all share checkMap (position to checked)
 * and the seletedNum stored on each item bean. On "next step", the checked rows are copied into a
 * trimmed OrderBean and passed on. The screen closes itself when the refund-apply-success
 * broadcast arrives.
 */
package app.zalletix.view.order;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.model.javabean.order.OrderBean;
import app.zalletix.model.javabean.order.OrderGoodsBean;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.RealBaseActivity;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.util.ViewHolder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 退换货-选择商品
 *
 */
public class RefundGoodsSelectionActivity extends RealBaseActivity implements View.OnClickListener {

    private ListView listView;
    private CheckBox allCheck;
    private Button nextStepButton;
    private OrderBean orderBean = null;
    /**
     * Keyed by row position in the filtered item list; the adapter constructor fills every key
     * with false, so keys run 0..n-1 with no gaps, which getAllReturnNum and cloneNeededOrderModel
     * rely on.
     */
    private Map<Integer, Boolean> checkMap = new HashMap<>();
    private SelectReturnListAdapter adapter;
    private DecimalFormat df = new DecimalFormat("0.00");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The action registered here is the one onReceiveBroadCast matches in order to finish this
        // screen once a refund application succeeds.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ORDER_REFUND_APPLY_SUCCESS");
        setIntentFilter(intentFilter);
        super.onCreate(savedInstanceState, R.layout.activity_refund_goods_selection, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        // Must run first: initNotice, the adapter and the select-all listener all read orderBean,
        // which is only set here.
        getIntentData();
        initTitle();
        initNotice();
        ((TextView)findViewById(R.id.return_goods_notice_tv)).setText("温馨提示：该订单支持线下门店退货，如需线下退货可直接联系"
                + SysHelper.getGuiderAlias(this) + "为您服务");
        listView = (ListView) findViewById(R.id.select_return_goods_lv);
        allCheck = (CheckBox) findViewById(R.id.select_all_cb);
        nextStepButton = (Button) findViewById(R.id.select_return_nextStep_btn);
        nextStepButton.setOnClickListener(this);
        if (orderBean.getItemList() != null) {
            adapter = new SelectReturnListAdapter(orderBean.getItemList());
            listView.setAdapter(adapter);
        }
        // Ticking select-all checks only rows whose selected count is above zero; rows at zero are
        // forced unchecked. notifyDataSetChanged then rebinds every check box from checkMap.
        allCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                OrderGoodsBean[] orderGoodsBeen = orderBean.getItemList();
                for (int i = 0; i < orderGoodsBeen.length; i++) {
                    if (orderGoodsBeen[i].getSeletedNum() <= 0) {
                        checkMap.put(i, false);
                    } else {
                        checkMap.put(i, isChecked);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void initNotice() {
        if (orderBean != null) {
            if (orderBean.isStorePicked() || orderBean.isCityOnDelivery()) {
                findViewById(R.id.return_goods_notice_tv).setVisibility(View.VISIBLE);
            } else{
                findViewById(R.id.return_goods_notice_tv).setVisibility(View.GONE);
            }
        }
    }

    private void initTitle() {
        findViewById(R.id.ibt_back).setOnClickListener(this);
        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText("选择退货商品");
        title.setTextSize(20);
    }

    @Override
    public void initData() {
        super.initData();
        stopLoading();
    }

    /**
     * Modifies the beans in place. For each item the returnable quantity is num minus returnNum,
     * and this becomes the initial selection; for example, num 3 and returnNum 1 preselects 2.
     * Items with nothing left to return are dropped, so positions in every later method refer to
     * this filtered array, which is never null but can be empty.
     */
    private void getIntentData() {
        orderBean = (OrderBean) getIntent().getSerializableExtra("model_order");
        List<OrderGoodsBean> list = new ArrayList<>();
        for (int i = 0; i < orderBean.getItemList().length; i++) {
            OrderGoodsBean order = orderBean.getItemList()[i];
            int remainNum = order.getNum() - order.getReturnNum();
            if (remainNum > 0) {
                order.setSeletedNum(remainNum + "");
                list.add(order);
            }
        }
        OrderGoodsBean[] oModels = new OrderGoodsBean[0];
        if (list.size() != 0) {
            oModels = list.toArray(new OrderGoodsBean[list.size()]);
        }
        orderBean.setItemList(oModels);
        stopLoading();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.select_return_nextStep_btn:
                // An empty filtered list means every item has already been fully returned.
                if (orderBean.getItemList() == null || orderBean.getItemList().length == 0) {
                    ToastUtil.showToast(this, "没有可退货的商品");
                } else if (getAllReturnNum() <= 0) {
                    ToastUtil.showToast(this, "请选择退货商品~");
                } else {
                    UIHelper.startRefundApplyWithModel(this, 0, cloneNeededOrderModel());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Binds the filtered items and keeps no state of its own; selections live in checkMap and
     * counts on each bean.
     */
    class SelectReturnListAdapter extends BaseAdapter {

        private OrderGoodsBean[] itemList;

        public SelectReturnListAdapter(OrderGoodsBean[] itemList) {
            this.itemList = itemList;
            for (int i = 0; i < itemList.length; i++) {
                checkMap.put(i, false);
            }
        }

        @Override
        public int getCount() {
            return itemList.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null)
                convertView = LayoutInflater.from(RefundGoodsSelectionActivity.this).inflate(R.layout.item_select_return_goods, null);

            final CheckBox checkBox = ViewHolder.get(convertView, R.id.item_return_goods_cb);
            ImageView goodsImg = ViewHolder.get(convertView, R.id.item_return_goods_iv);
            TextView goodsTitle = ViewHolder.get(convertView, R.id.select_return_goods_title_tv);
            TextView goodsPrice = ViewHolder.get(convertView, R.id.select_return_goods_sku_tv);
            TextView reduceView = ViewHolder.get(convertView, R.id.select_reduce_num_tv);
            final TextView returnNumTv = ViewHolder.get(convertView, R.id.select_goods_num_tv);
            TextView increasView = ViewHolder.get(convertView, R.id.select_increase_num_tv);

            // The position tag is set before setChecked, so a listener left on a recycled check
            // box from an earlier bind reports this row, not the old one.
            checkBox.setTag(R.id.tag_position, position);
            checkBox.setChecked(checkMap.get(position));
            final OrderGoodsBean model = itemList[position];
            if (model != null) {
                if (!StringUtils.isEmpty(model.getTitle()))
                    goodsTitle.setText(model.getTitle());
                StringUtils.setText(goodsPrice, model.getProductSKU());
                WelreVioImageLoader.getInstance().loadImage(model.getPicPath(), R.drawable.list_loading_goods2, goodsImg);
                returnNumTv.setText(model.getSeletedNum() + "");
            }
            checkBox.setOnCheckedChangeListener(goodsCheckedChangeListener);
            reduceView.setTag(R.id.tag_position, position);
            reduceView.setTag(returnNumTv);
            // Decrements this row's bean directly. On reaching 0 it unchecks the box, which fires
            // goodsCheckedChangeListener and clears the row in checkMap.
            reduceView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (model.getSeletedNum() <= 0) {
                        ToastUtil.showToast(RefundGoodsSelectionActivity.this, "商品数量已经为0!");
                    } else {
                        int currentNum = model.getSeletedNum() - 1;
                        model.setSeletedNum(currentNum + "");
                        returnNumTv.setText(currentNum + "");
                        if (model.getSeletedNum() == 0)
                            checkBox.setChecked(false);
                    }
                }
            });
            increasView.setTag(R.id.tag_position, position);
            increasView.setTag(returnNumTv);
            increasView.setOnClickListener(increaseListener);
            return convertView;
        }
    }

    /**
     * Shared by all rows, which are told apart by the tag_position tag. Checking a row whose count
     * is 0 raises it to 1, so a checked row never contributes nothing. If afterwards every row
     * with a positive count is in the new state, select-all is set to match.
     */
    private CompoundButton.OnCheckedChangeListener goodsCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            Integer position = (Integer) buttonView.getTag(R.id.tag_position);
            checkMap.put(position, isChecked);
            OrderGoodsBean[] orderGoodsBeen = orderBean.getItemList();
            if (orderGoodsBeen[position].getSeletedNum() == 0 && isChecked) {
                orderGoodsBeen[position].setSeletedNum("1");
                adapter.notifyDataSetChanged();
            }
            if (changeAllChecked(orderGoodsBeen, isChecked)) {
                allCheck.setChecked(isChecked);
            }
        }
    };

    /**
     * The upper bound is the same returnable quantity used in getIntentData. With num 3, returnNum
     * 1 and 2 already selected, 3 - 1 <= 2 holds and the toast is shown instead of incrementing.
     * The count label comes from the untagged setTag value stored in getView.
     */
    private View.OnClickListener increaseListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Integer position = (Integer) v.getTag(R.id.tag_position);
            OrderGoodsBean[] models = orderBean.getItemList();
            if (models == null || position >= models.length)
                return;

            OrderGoodsBean model = models[position];
            if (model.getNum() - model.getReturnNum() <= model.getSeletedNum()) {
                ToastUtil.showToast(RefundGoodsSelectionActivity.this, "商品数量已达上限!");
            } else {
                int currentNum = model.getSeletedNum() + 1;
                model.setSeletedNum(currentNum + "");

                TextView returnNumTv = (TextView) v.getTag();
                returnNumTv.setText(currentNum + "");
            }
        }
    };


    /**
     * Copies only the order fields the next screen uses, plus the checked items. The item beans
     * themselves go in, carrying their chosen seletedNum. If the filtered list is empty, the item
     * list on the copy is never set.
     */
    private OrderBean cloneNeededOrderModel() {
        OrderBean neededModel = new OrderBean();
        neededModel.setCouponValue(orderBean.getCouponValue());
        neededModel.setTid(orderBean.getTid());
        neededModel.setTmallShopId(orderBean.getTmallShopId());
        neededModel.setPayment(orderBean.getPayment());
        neededModel.setAccountAmount(orderBean.getAccountAmount() + "");
        neededModel.setNoRefundAccountAmount(orderBean.getNoRefundAccountAmount() + "");
        neededModel.setRefundAccountAmount(orderBean.getRefundAccountAmount() + "");
        OrderGoodsBean[] orderGoodsBeen = orderBean.getItemList();
        if (orderGoodsBeen != null && orderGoodsBeen.length > 0) {
            ArrayList<OrderGoodsBean> models = new ArrayList<>();
            for (int i = 0; i < orderGoodsBeen.length; i++) {
                if (checkMap.get(i)) {
                    models.add(orderGoodsBeen[i]);
                }
            }
            neededModel.setItemList(models.toArray(new OrderGoodsBean[models.size()]));
        }
        return neededModel;
    }

    /**
     * Sums the chosen counts of checked rows; for example, checked rows with 2 and 0 selected give
     * 2.
     */
    private int getAllReturnNum() {
        int num = 0;
        for (int i = 0; i < checkMap.size(); i++) {
            if (checkMap.get(i)) {
                num += orderBean.getItemList()[i].getSeletedNum();
            }
        }
        return num;
    }

    /**
     * Returns false as soon as any row with a positive count is in the opposite state. Zero-count
     * rows are skipped, so with counts [2,0,1], checkMap [true,false,true] and isChecked true, the
     * result is true.
     */
    private boolean changeAllChecked(OrderGoodsBean[] orderGoodsBeen, boolean isChecked) {
        boolean isChanged = true;
        for (int i = 0; i < orderGoodsBeen.length; i++) {
            if (orderGoodsBeen[i].getSeletedNum() > 0 && checkMap.get(i) == !isChecked) {
                isChanged = false;
            }
        }
        return isChanged;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name matches onPause so the stats service can pair the start and end of the
        // page.
        StatService.onPageStart(this, "选择退货商品");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "选择退货商品");
    }

    @Override
    public void onReceiveBroadCast(Context context, Intent intent) {
        super.onReceiveBroadCast(context, intent);
        String action = intent.getAction();
        if ("ORDER_REFUND_APPLY_SUCCESS".equals(action)) {
            finish();
        }
    }
}
