/*
 * Renders one cart group of invalid items: a title row with no checkbox icon, a list of the
 * group's activity sub-groups, and a clear button. init inflates the layout, attaches
 * CartItemExceptionViewAdapter to the RecyclerView and adds the inflated tree to this frame.
 * setData then fills the adapter and the title from a ShoppingCartBean. A click on the clear
 * button gathers the group's cart item ids and posts them in a sticky EventBus event with
 * eventType 5, so whichever subscriber handles that event does the removal.
 */
package app.zalletix.view.shoppingcart;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.shoppingCart.NewShoppingCartBean;
import app.zalletix.utils.Kv;

import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.text.SpannableStringUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.util.ListUtils;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * @Description 购物车-购物车item条目-异常（失效）
 */
public class CartItemExceptionView extends FrameLayout {

    private RecyclerView mCartItemRv;
    private CustomCheckBoxView mItemTitleCcbv;
    private TextView mClearGoodsTv;

    private CartItemExceptionViewAdapter adapter;

    public CartItemExceptionView(Context context) {
        super(context);
        init(context);
    }

    public CartItemExceptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private String rmb;

    public void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_cart_item_exception_view, null);

        mCartItemRv = view.findViewById(R.id.cart_item_rv);
        mItemTitleCcbv = view.findViewById(R.id.item_title_ccbv);
        mClearGoodsTv = view.findViewById(R.id.clear_goods_tv);

        // Hides the checkbox icon in the title row, so no selection control appears next to this
        // group's title.
        mItemTitleCcbv.getCbIcon().setVisibility(GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mCartItemRv.setLayoutManager(layoutManager);
        // Created with null data; setData supplies the activity groups through setNewData.
        adapter = new CartItemExceptionViewAdapter(R.layout.item_cart_item_disable, null);
        mCartItemRv.setAdapter(adapter);
        mCartItemRv.setHasFixedSize(true);

        rmb = getContext().getResources().getString(R.string.RMB);
        addView(view);
    }

    public void setData(final NewShoppingCartBean.ShoppingCartBean bean) {

        // With an empty list setNewData is skipped, so the adapter keeps whatever rows it showed
        // before.
        if (!ListUtils.isEmpty(bean.getCartActivityItemList())) {
            adapter.setNewData(bean.getCartActivityItemList());
        }

        if (!StringUtils.isEmpty(bean.getCartItemTradeTypeTitle())) {

            mItemTitleCcbv.setLayoutPadding(DimensUtil.dpToPixels(getContext(), 15), DimensUtil.dpToPixels(getContext(), 10), DimensUtil.dpToPixels(getContext(), 15), DimensUtil.dpToPixels(getContext(), 10));

            // A title containing 不支持 gets a colored span from SpannableStringUtil and a button
            // reading 清空. Any other title stays plain and the button reads 清空失效商品. An empty title
            // leaves both texts untouched.
            if (bean.getCartItemTradeTypeTitle().contains("不支持")) {

                SpannableStringBuilder coloredText = SpannableStringUtil.getColoredText(bean.getCartItemTradeTypeTitle(), getResources().getColor(R.color.main_color), 7);
                mItemTitleCcbv.setText(coloredText);
                mClearGoodsTv.setText("清空");

            } else {
                mItemTitleCcbv.setText(bean.getCartItemTradeTypeTitle());
                mClearGoodsTv.setText("清空失效商品");
            }
        }

        if (bean.isItemSelected()) {
            mItemTitleCcbv.setCheck(bean.isItemSelected());
        }

        // throttleFirst passes only the first click in each one-second window, so a quick double
        // tap posts a single event. A new subscription is added on every setData call.
        RxView.clicks(mClearGoodsTv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Maps trade type '4' to '4' and anything else to '5'.
                        // generateClearGoodsIds collects ids only when the bean's own type equals
                        // that value, so a type '5' bean yields ids but a type '0' bean yields an
                        // empty string.
                        String tradeType = bean.getCartItemTradeType().equals("4") ? "4" : "5";
                        String clearGoodsIds = generateClearGoodsIds(bean, tradeType);
                        // postSticky keeps the event in EventBus, so a subscriber that registers
                        // later still receives it.
                        EventBus.getDefault().postSticky(new ShoppingCartEvent(Kv.create("eventType", 5).set("clearCartItemIds", clearGoodsIds)));

                    }
                });
    }

    private int mPosition;


    public void setPosition(int position) {
        this.mPosition = position;
    }


    //获取要清空的数据id
    private String generateClearGoodsIds(NewShoppingCartBean.ShoppingCartBean shoppingCartBean, String type) {
        // When the bean's trade type equals type, joins every cart item id across all activity
        // groups with commas; for example, ids 11 and 17 give '11,17'. A type mismatch or a group
        // with no items gives ''.
        StringBuilder sb = new StringBuilder();
        if (shoppingCartBean.getCartItemTradeType().equals(type)) {
            for (NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean cartActivityItemBean : shoppingCartBean.getCartActivityItemList()) {
                for (NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean cartItemBean : cartActivityItemBean.getCartItemList()) {
                    sb.append(cartItemBean.getItemCartId() + ",");
                }
            }
        }
        // Cuts the comma appended after the last id.
        return sb.length() == 0 ? "" : sb.toString().substring(0, sb.toString().length() - 1);
    }
}
