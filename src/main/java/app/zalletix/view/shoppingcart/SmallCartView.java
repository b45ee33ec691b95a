/*
 * Shows a cart panel that can be opened and closed: a list of cart items plus a footer with the
 * item count, total price, shop name and a checkout button. setShopCartDatas supplies the count,
 * total and name, and setShopcartGoodsDatas supplies the items. Deletes, quantity changes,
 * clearing, checkout and item-detail refreshes are passed to the SmallCartContract listener, and
 * the adapter's models change only in setShopcartGoodsDatas. The shopCartNum value set by
 * setShopCartDatas decides whether the cart icon opens the panel and whether checkout runs.
 * Showing or hiding the panel also calls into the hosting scanner activity, and the view stays
 * registered with EventBus while attached.
 */
package app.zalletix.view.shoppingcart;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.event.RefreshOrderListEvent;
import app.zalletix.model.javabean.shoppingCart.NewShoppingCartBean;
import app.zalletix.model.javabean.shoppingCart.NewShoppingCartBean.ShoppingCartBean;
import app.zalletix.model.javabean.shoppingCart.NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean;
import app.zalletix.model.javabean.shoppingCart.NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean;
import app.zalletix.presenter.shoppingCart.SmallCartContract;
import app.zalletix.view.customView.EditNumEditText;
import app.zalletix.view.dailog.RechargeDialog;
import app.zalletix.view.productList.ScannerCameraActivity;
import app.zalletix.view.productList.scanerbuy.scannerutils.CaptureActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.base.U1CityAdapter;
import com.sylarix.module.common.Debug;
import com.sylarix.module.pulltorefresh.PullToRefreshBase;
import com.sylarix.module.pulltorefresh.PullToRefreshSwipeListView;
import com.sylarix.module.swipemenulistview.SwipeMenu;
import com.sylarix.module.swipemenulistview.SwipeMenuCreator;
import com.sylarix.module.swipemenulistview.SwipeMenuItem;
import com.sylarix.module.swipemenulistview.SwipeMenuListView;
import com.sylarix.module.util.ListUtils;
import com.sylarix.module.util.ViewHolder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 小购物车
 */
public class SmallCartView extends RelativeLayout {

    /**
     * The constructor's context. It is cast to Activity to host the confirm dialogs and checked
     * against the two scanner activity types when the panel is shown or hidden.
     */
    private Context context;

    @Bind(R.id.tv_shop_name)
    TextView tv_shop_name;
    @Bind(R.id.mListView)
    PullToRefreshSwipeListView mListView;
    @Bind(R.id.ll_cart)
    LinearLayout ll_cart;
    @Bind(R.id.tv_account)
    TextView numTv;
    @Bind(R.id.tv_price)
    TextView totlaTv;
    @Bind(R.id.tv_submit)
    TextView submitTv;

    /**
     * Cart count last given to setShopCartDatas. While it is 0, the cart icon does not toggle the
     * panel and checkout shows a toast instead.
     */
    private int shopCartNum;
    /**
     * Holds the flattened items shown in the list. Row taps, swipe deletes, clear-all and checkout
     * all read the current models from it, so its positions must match the rows on screen.
     */
    private U1CityAdapter<CartItemBean> adapter;
    /**
     * Receives delete, quantity, clear, refresh and checkout requests; it is set through
     * setSmallCartLister.
     */
    private SmallCartContract smallCartLister;
    /**
     * Formats prices with two decimals, e.g. 12.5 becomes "12.50".
     */
    private DecimalFormat format = new DecimalFormat("0.00");

    /**
     * Creates the layout without inflating, binding, registering or setting up the list; those
     * steps happen only in the two-argument constructor.
     */
    public SmallCartView(Context context) {
        super(context);
    }

    public SmallCartView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing this as root attaches the inflated layout to this view and returns this view, so
        // shopCartView is the view itself.
        View shopCartView = inflater.inflate(R.layout.small_cart_view_layout, this);

        this.context = context;
        // Registers on every inflate. The view unregisters when detached from its window and
        // registers again when reattached.
        EventBus.getDefault().register(this);
        // Binding must come after inflation because the bound ids live in the inflated layout, and
        // before initSubView, which uses mListView.
        ButterKnife.bind(this, shopCartView);

        initSubView();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // EventBus throws if the same subscriber registers twice, and the constructor has already
        // registered, so the first attach must skip registering.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Releases the reference EventBus keeps to this view while it is off screen.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDetachedFromWindow();
    }

    /**
     * 物件回调监听
     * @param smallCartLister
     */
    public void setSmallCartLister(SmallCartContract smallCartLister) {
        // Only the first non-null listener is kept; once one is set, later calls are ignored, so
        // it cannot be replaced.
        if (null == this.smallCartLister) this.smallCartLister = smallCartLister;
    }

    /**
     * 补充购物车商品数据(价格等)
     */
    private void requestShopCartItemDatas(){
        // Asks the listener for fresh item details. setShopCartDatas calls this whenever the count
        // is non-zero, and nothing happens while no listener is set.
        if(null != smallCartLister){
            smallCartLister.getUpdateCartItemInfo();
        }
    }

    /**
     * 初始化购物车子视图（列表）
     */
    public void initSubView() {
        // Pull-to-refresh is turned off, so the wrapped SwipeMenuListView works as a plain list
        // with swipe menus.
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        SwipeMenuListView swipeMenuListView = mListView.getRefreshableView();
        swipeMenuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long arg3) {
                // Tapping a row deletes it only when the item is invalid (invalidCartType other
                // than "0"). Tapping a valid item does nothing; valid items are deleted through
                // the swipe menu instead. With an empty model list the tap has no effect.
                if(null != adapter.getModels() && adapter.getModels().size() > 0){
                    // 只有失效商品点击时删除
                    if(adapter.getModels().get(position).getInvalidCartType().equals("0"))
                    return;

                    if (null != smallCartLister) {
                        // 删除一个商品数据
                        smallCartLister.deleteCartItem(adapter.getModels().get(position).getItemCartId());
                    }
                }
            }
        });
        swipeMenuListView.setMenuCreator(new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu, int pos) {
                // Builds no menu when pos has no matching model.
                if (adapter.getModels().size() > 0 && pos <= adapter.getModels().size() - 1) {
                    SwipeMenuItem deleteItem = new SwipeMenuItem(context);
                    // Valid items get one 90dp delete button. Invalid items get no menu item,
                    // since tapping the row removes them.
                    if(adapter.getModels().get(pos).getInvalidCartType().equals("0")){
                        deleteItem.setBackground(R.color.payfor_success_tv_c);
                        deleteItem.setWidth(DimensUtil.dpToPixels(context, 90));
                        deleteItem.setTitle("删除");
                        deleteItem.setTitleSize(15);
                        deleteItem.setTitleColor(Color.WHITE);
                        menu.addMenuItem(deleteItem);
                    }else{
                        deleteItem.setWidth(DimensUtil.dpToPixels(context, 0));
                    }
                }
            }
        });
        swipeMenuListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Index 0 is the only button the creator adds, the delete button, so it removes
                // the swiped row's item.
                switch (index) {
                    case 0:
                        if (null != smallCartLister) {
                            // 删除一个商品数据
                            smallCartLister.deleteCartItem(adapter.getModels().get(position).getItemCartId());
                        }
                        break;
                }

                return false;
            }
        });

        // Row views are built in onGetView below; the models come later from
        // setShopcartGoodsDatas.
        adapter = new U1CityAdapter<CartItemBean>(context);
        adapter.setOnGetViewListener(new U1CityAdapter.OnGetViewListener() {

            @Override
            public View onGetView(int position, View convertView, ViewGroup parent) {
                // Rows are recycled: a new layout is inflated only when no old row is passed in.
                // Every field below must therefore be set again for each position, as both
                // visibility branches do.
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_goods_info, null);
                }
                CartItemBean model = adapter.getModels().get(position);
                TextView tv_goodname = ViewHolder.get(convertView, R.id.tv_goodname);
                TextView tv_no_vip_price = ViewHolder.get(convertView, R.id.tv_no_vip_price);
                TextView tv_invalidate_num = ViewHolder.get(convertView, R.id.tv_invalidate_num);
                ImageView iv_fail = ViewHolder.get(convertView, R.id.iv_fail);
                ImageView iv_good_bg = ViewHolder.get(convertView, R.id.iv_good_bg);
                TextView tv_sku_info = ViewHolder.get(convertView, R.id.tv_sku_info);
                TextView mLimitGoodsTipsTv = ViewHolder.get(convertView, R.id.mLimitGoodsTipsTv);

                WelreVioImageLoader.getInstance().loadImage(model.getPicUrl(), R.drawable.list_loading_goods2, iv_good_bg);
                EditNumEditText goods_num_eet = ViewHolder.get(convertView, R.id.goods_num_eet);
                goods_num_eet.setIncreaseAndReducesStyle();
                // The number field is read-only. The quantity changes only through the increase
                // and reduce buttons, which report the new number to the listener.
                goods_num_eet.getEditNumEt().setEnabled(false);
                goods_num_eet.setText(model.getItemNum());
                tv_goodname.setText(model.getTitle());

                // 显示限购数量和提示语
                if (!StringUtils.isEmpty(model.getPromotionLimitQuantityTips())) {
                    mLimitGoodsTipsTv.setText(model.getPromotionLimitQuantityTips());
                    mLimitGoodsTipsTv.setVisibility(VISIBLE);
                } else {
                    mLimitGoodsTipsTv.setText("");
                    mLimitGoodsTipsTv.setVisibility(GONE);
                }

                tv_sku_info.setText(model.getSkuProperty());
                // The current model is stored in the edit field's tag, so the listeners and the
                // dialog callback read the item this row shows at click time, even after the row
                // is reused for another position.
                goods_num_eet.getEditNumEt().setTag(R.id.item_bean, model);
                goods_num_eet.setOnEditNumChangeListener(new EditNumEditText.OnEditNumChangeListener() {

                    @Override
                    public void onIncreaseNumClick(EditText edit, int currentNum) {
                        if (null != smallCartLister) {
                            // 数量编辑
                            smallCartLister.numsAction((CartItemBean) edit.getTag(R.id.item_bean), currentNum);
                        }
                    }

                    @Override
                    public void onReduceNumClick(final EditText edit, int currentNum) {
                        // Reducing below 1 asks for confirmation instead of sending a quantity of
                        // 0. Confirming deletes the item through the listener, and any dismissal,
                        // confirmed or not, puts "1" back in the field.
                        if (currentNum < 1) {
                            RechargeDialog dialog = new RechargeDialog((Activity) context, R.style.TotalBuildDialog);
                            dialog.setMyClick(new RechargeDialog.MyClick() {

                                @Override
                                public void toClickSave() {
                                    if (null != smallCartLister) {
                                        CartItemBean item = (CartItemBean) edit.getTag(R.id.item_bean);
                                        if (null != item) {
                                            // 删除一个商品数据
                                            smallCartLister.deleteCartItem(item.getItemCartId());
                                        }else
                                            edit.setText("1");
                                    }
                                }
                            });
                            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    edit.setText("1");
                                }
                            });
                            dialog.show();
                            dialog.setTv_hit("确定要删除该商品?");
                            return;
                        }else {
                            if (null != smallCartLister) {
                                // 数量编辑
                                smallCartLister.numsAction((CartItemBean) edit.getTag(R.id.item_bean), currentNum);
                            }
                        }
                    }

                    @Override
                    public void onDisInCrease(boolean isDis) {
                    }

                    @Override
                    public void onDisReduce(boolean isDis) {
                    }
                });

                // A non-"0" invalidCartType marks an unavailable item: the price slot shows a
                // reason, the quantity editor is hidden, and a fail icon plus "X" and the count
                // appear. Types 1 to 5 map to taken off sale, sold out, changed properties, over
                // the purchase limit and changed price. Any other value, e.g. 7, leaves the reason
                // blank.
                if(!model.getInvalidCartType().equals("0")){
                    String invalidataTips = "";
                    int invaliCartType = BaseParser.parseInt(model.getInvalidCartType());
                    switch(invaliCartType){
                        case 1:
                            invalidataTips = "商品已下架";
                            break;
                        case 2:
                            invalidataTips = "商品已售罄";
                            break;
                        case 3:
                            invalidataTips = "商品属性已变更";
                            break;
                        case 4:
                            invalidataTips = "商品超出限购数量";
                            break;
                        case 5:
                            invalidataTips = "商品价格发生变动";
                            break;
                        default:
                            break;
                    }
                    tv_no_vip_price.setText(invalidataTips);
                    tv_no_vip_price.setTextColor(Color.parseColor("#DDDDDD"));
                    goods_num_eet.setVisibility(View.GONE);
                    iv_fail.setVisibility(View.VISIBLE);
                    tv_invalidate_num.setText("X" + model.getItemNum());
                    tv_invalidate_num.setVisibility(View.VISIBLE);
                }else {
                    // Valid items show the member price in green, e.g. "9.9" becomes "¥9.90".
                    // getMemberPrice must parse as a double, or parseDouble throws
                    // NumberFormatException.
                    tv_no_vip_price.setText("¥" + format.format(Double.parseDouble(model.getMemberPrice())));
                    tv_no_vip_price.setTextColor(Color.parseColor("#2dbb55"));
                    goods_num_eet.setVisibility(View.VISIBLE);
                    iv_fail.setVisibility(View.GONE);
                    tv_invalidate_num.setVisibility(View.GONE);
                }

                return convertView;
            }
        });
        mListView.setAdapter(adapter);
    }

    @OnClick({R.id.tv_clear_cart, R.id.iv_cart, R.id.tv_submit})
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.iv_cart:
                if (0 != shopCartNum) {
                    // 0 is View.VISIBLE, so an open panel closes and a closed one opens. With an
                    // empty cart the icon does nothing.
                    if (0 == ll_cart.getVisibility()) {
                        // 购物车打开

                        // 隐藏列表视图
                        setShopcartListViewVisibile(GONE);
                    } else {
                        // 购物车关闭

                        // 显示列表视图
                        setShopcartListViewVisibile(VISIBLE);
                    }
                }
                break;
            case R.id.tv_submit:
                // Checkout runs only when the count is non-zero; otherwise a toast asks the user
                // to scan products.
                if (shopCartNum == 0) {
                    ToastUtil.showToast(context, "请扫码添加商品!");
                }else {
                    // 购物车结算
                    generateSelectCartItemList();
                }
                break;
            case R.id.tv_clear_cart:
                // 是否确定删除所有购物商品

                RechargeDialog dialog = new RechargeDialog((Activity) context, R.style.TotalBuildDialog);
                // The id list is built from the adapter models when the user confirms, not when
                // the dialog opens, so it covers the items present at that moment.
                dialog.setMyClick(new RechargeDialog.MyClick() {
                    @Override
                    public void toClickSave() {
                        // 清空购物车
                        if (null != smallCartLister) {
                            // 购物车全部清空
                            StringBuilder cartItemIdBuilder = new StringBuilder();
                            for (CartItemBean bean : adapter.getModels()) {
                                cartItemIdBuilder.append(bean.getItemCartId()+",");
                            }
                            String result = cartItemIdBuilder.toString();
                            // Drops the trailing comma from the loop above. For ids "a" and "b"
                            // the result is "a,b". With an empty model list the string is empty
                            // and nothing is sent.
                            if (result.length() > 0) {
                                result = result.substring(0, result.length()-1);
                                smallCartLister.clearShoppcart(result);
                            }
                        }
                    }
                });
                dialog.show();
                dialog.setTv_hit("确定要清空购物车的所有商品?");
                break;
        }
    }

    @Subscribe
    public void onMessageEvent(RefreshOrderListEvent event) {

    }

    /**
     * 刷新购物车信息
     * @param shopCartNum 购物车总数
     * @param totla 购物车总价
     * @param shopName 店铺名字
     */
    public void setShopCartDatas(int shopCartNum, String totla, String shopName){
        // The count is stored first, so the panel toggle and checkout see the new value. A zero
        // count hides the list and the count badge, shows a zero total and greys the checkout
        // button. Otherwise the count and total are shown (e.g. totla "25" becomes "¥ 25.00"), the
        // button turns green and item details are requested. A non-numeric totla makes parseDouble
        // throw.
        this.shopCartNum = shopCartNum;
        if (0 == shopCartNum) {
            // 隐藏列表视图
            setShopcartListViewVisibile(GONE);

            numTv.setVisibility(View.GONE);
            totlaTv.setText("¥ " + format.format(Double.parseDouble("0.00")));
            // 设置结算按钮状态
            submitTv.setBackgroundColor(Color.parseColor("#DDDDDD"));
        } else {
            numTv.setText("" + shopCartNum);
            numTv.setVisibility(View.VISIBLE);
            totlaTv.setText("¥ " + format.format(Double.parseDouble(totla)));
            // 设置结算按钮状态
            submitTv.setBackgroundColor(Color.parseColor("#2dbb55"));
            // 更新购物车商品数据
            requestShopCartItemDatas();
        }
        tv_shop_name.setText(shopName);
    }

    public void setShopcartGoodsDatas(NewShoppingCartBean model){
        // Flattens the shop, activity and item lists into one list in their given order and
        // replaces the adapter's models with it. For example, two activities with 2 and 3 items
        // give 5 rows.
        List<CartItemBean> goods = new ArrayList<>();
        for(ShoppingCartBean shoppingCartBean : model.getShoppingCartList()){
            for(CartActivityItemBean cartActivityItemBean : shoppingCartBean.getCartActivityItemList()){
                goods.addAll(cartActivityItemBean.getCartItemList());
            }
        }

        adapter.setModels(goods);
    }

    /**
     * 生成选中的CartItemBean并提交结算
     */
    private void generateSelectCartItemList(){
        // Only valid items (invalidCartType "0") are sent for checkout; when none are valid,
        // nothing is submitted. The full model list, invalid items included, is passed along with
        // the id string.
        List<Map<String,String>> mItemCartIdsList = new ArrayList<>();
        for(CartItemBean bean : adapter.getModels()){
            if(bean.getInvalidCartType().equals("0")){
                Map<String,String> map = new HashMap<>();
                map.put("itemCartId", bean.getItemCartId());
                mItemCartIdsList.add(map);
            }
        }

        if(mItemCartIdsList.size() > 0){
            smallCartLister.submitCaculation(generateItemCartIds(mItemCartIdsList),adapter.getModels());
        }
    }

    /**
     * 提交订单信息时生成ItemCartIds字符串
     *
     * @param list
     * @return
     */
    public String generateItemCartIds(List<Map<String,String>> list) {
        // An empty or missing list gives an empty string.
        if (ListUtils.isEmpty(list)) {
            return "";
        }

        // Logs each id and the whole list through Debug; this loop does not change the returned
        // string.
        for (int i = 0; i < list.size(); i++) {
            Map<String, String> listMap = list.get(i);
            Set<Map.Entry<String, String>> listSet = listMap.entrySet();
            Iterator<Map.Entry<String, String>> listI = listSet.iterator();
            while (listI.hasNext()) {
                Debug.d("proguard item:"+listI.next().getValue());
            }
        }
        Debug.d("proguard list:"+JSON.toJSONString(list));

        // 设置参数
        StringBuffer sb = new StringBuffer();
        // Wraps the list's JSON in an object. For ids "a" and "b" the result is
        // {"ItemCartIds":[{"itemCartId":"a"},{"itemCartId":"b"}]}.
        sb.append("{\"ItemCartIds\":");
        sb.append(JSON.toJSONString(list));
        sb.append("}");

        return sb.toString();
    }

    public void setShopcartListViewVisibile(int visibile){
        if(null != ll_cart){
            ll_cart.setVisibility(visibile);
            // Hiding the panel calls the host scanner activity's resumeBarCodeView, and showing it
            // calls parseBarCodeView. Other hosts, or INVISIBLE, only change the visibility. When
            // ll_cart is null, as before binding, the call does nothing.
            if(context instanceof ScannerCameraActivity){
                if(visibile == GONE){
                    ((ScannerCameraActivity)context).resumeBarCodeView();
                }else if(visibile == VISIBLE){
                    ((ScannerCameraActivity)context).parseBarCodeView();
                }
            }else if(context instanceof CaptureActivity){
                if(visibile == GONE){
                    ((CaptureActivity)context).resumeBarCodeView();
                }else if(visibile == VISIBLE){
                    ((CaptureActivity)context).parseBarCodeView();
                }
            }
        }
    }

    public int getShopCartViewVisible(){
        // Reports GONE while the panel view is not bound, the same as the hidden state.
        return null != ll_cart ? ll_cart.getVisibility() : GONE;
    }
}
