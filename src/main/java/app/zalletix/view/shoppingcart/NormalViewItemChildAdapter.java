/*
 * Binds each cart line item of one activity group into a row: picture, title, SKU, price,
 * quantity, and the stock, purchase-limit and minimum-purchase hints. Counts arrive as strings and
 * are parsed once per bind. The row's checkbox, quantity stepper, quantity-entry dialog and group
 * header then turn user actions into ShoppingCartEvent posts on EventBus, with event types 1, 2, 7
 * and 8. The adapter never writes a quantity into the item; it only rolls back the stepper's text
 * and leaves the update to the event's handler. The host must set the group type and group data
 * before any row is bound, since convert reads both.
 */
package app.zalletix.view.shoppingcart;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.shoppingCart.NewShoppingCartBean;
import app.zalletix.utils.Kv;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.FastClickAvoider;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class NormalViewItemChildAdapter extends BaseQuickAdapter<NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean, BaseViewHolder> {

    private boolean mEditStatus;
    private String mCartActivityItemType;
    FastClickAvoider fastClickAvoider = new FastClickAvoider(2000L);
    /**
     * The group these rows belong to. convert reads its subtitle on every bind and the header
     * click reads its type id, so it must be non-null before the first row is bound.
     */
    private NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean mCartActivityItemData;
    /**
     * Index of this group in the outer cart list. Rows of group 0 hide the full_reduce_item_line
     * divider, and rows of later groups show it.
     */
    private int mItemPosition;

    public NormalViewItemChildAdapter(int layoutResId, List<NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean item) {
        final Context context = helper.getConvertView().getContext();

        String rmb = context.getResources().getString(R.string.RMB);

        // The listeners created below capture these parsed values, so every check they make uses
        // the counts from this bind, not counts from a later refresh.
        final int limitItemNum = BaseParser.parseInt(item.getLimitItemNum());
        final int itemNum = BaseParser.parseInt(item.getItemNum());
        final int storeCount = BaseParser.parseInt(item.getStoreCount());
        final int buyItemNum = BaseParser.parseInt(item.getBuyItemNum());
        final int minItemBuyNum = BaseParser.parseInt(item.getMinItemBuyNum());

        if (!StringUtils.isEmpty(item.getPicUrl())) {
            WelreVioImageLoader.getInstance().loadImage(item.getPicUrl(), (ImageView) helper.getView(R.id.goods_pic_iv));
        }

        if (!StringUtils.isEmpty(item.getTitle())) {
            helper.setText(R.id.goods_title_tv, item.getTitle());
        }

        if (!StringUtils.isEmpty(item.getSkuProperty())) {
            helper.setText(R.id.goods_sku_tv, item.getSkuProperty());
        }

        if (!StringUtils.isEmpty(item.getMemberPrice())) {
            helper.setText(R.id.goods_price_tv, rmb + item.getMemberPrice());
        }

        helper.setVisible(R.id.full_reduce_item_line, mItemPosition != 0);

        final EditNumEditText2 goodsNumMet = (EditNumEditText2) helper.getView(R.id.goods_num_eet);
        TextView goodsNumTv = (TextView) helper.getView(R.id.goods_num_tv);
        if (!StringUtils.isEmpty(item.getItemNum())) {
            goodsNumMet.setText(item.getItemNum());
            goodsNumTv.setText("X" + item.getItemNum());
        }
        goodsNumMet.setVisibility(View.VISIBLE);

        // The quantity text turns main_color when the cart holds more than the stock, for example
        // 5 in the cart with 3 in stock.
        if (storeCount < itemNum) {
            goodsNumMet.getEditNumEt().setTextColor(context.getResources().getColor(R.color.main_color));
        }

        if (!StringUtils.isEmpty(item.getPromotionLimitQuantityTips())) {
            helper.setVisible(R.id.promotion_limit_buy_tips, true);
            helper.setText(R.id.promotion_limit_buy_tips, item.getPromotionLimitQuantityTips());
        } else {
            helper.setVisible(R.id.promotion_limit_buy_tips, false);
        }
        if (mCartActivityItemType.equals("1")) {
            helper.setVisible(R.id.full_reduce_go_ll,helper.getLayoutPosition() == 0);
        }

        // The item_line divider is hidden only on the last row. With 3 rows, positions 0 and 1
        // show it and position 2 hides it.
        helper.setVisible(R.id.item_line, helper.getLayoutPosition() != getItemCount() - 1);
        TextView textView = (TextView) helper.getView(R.id.limit_buy_tips);
        TextView storeText = (TextView) helper.getView(R.id.store_num_tv);

        // The stock hint is shown only when stock is short. It is hidden otherwise, so a recycled
        // row does not keep the "仅剩" text.
        if (itemNum > storeCount) {
            storeText.setText("仅剩" + storeCount + "件");
        }
        storeText.setVisibility(itemNum > storeCount ? View.VISIBLE : View.GONE);

        // Units the buyer may still add under the limit: a limit of 5 with 2 bought gives 3. It is
        // 0 or negative when nothing is left or limitItemNum parses as 0, and the increase checks
        // below then rely on stock alone.
        final int allowBuyNum = limitItemNum - buyItemNum;

        // Hidden first on every bind, so a recycled row shows the hint only when one of the two
        // blocks below sets its text and visibility again.
        textView.setVisibility(View.GONE);
        // Over-limit flag "1" picks one of three texts. A limit of 5 with 0 bought gives "限购5件";
        // with 2 bought it adds that 3 remain; with 5 or more bought it states how many were
        // already bought.
        if (item.getIsOverLimitItemNum().equals("1")) {

            if (buyItemNum == 0) {
                textView.setText("限购" + limitItemNum + "件");
            } else if (limitItemNum > buyItemNum) {
                textView.setText("限购" + limitItemNum + "件，您还可购买" + allowBuyNum + "件");
            } else if (limitItemNum <= buyItemNum) {
                textView.setText("限购" + limitItemNum + "件，已购买" + buyItemNum + "件");
            }

            textView.setVisibility(View.VISIBLE);
        }

        // A minimum above 1 overwrites any limit text from the block above. Take a minimum of 3:
        // stock 2 gives the out-of-stock variant; limit 5 with 4 bought leaves 1, which is under
        // 3, so the text falls back to "限购5件"; limit 2 adds the remaining allowance; otherwise
        // plain "3件起售" stays.
        if (minItemBuyNum > 1) {
            textView.setText(minItemBuyNum + "件起售");

            if (minItemBuyNum > storeCount) {
                textView.setText(minItemBuyNum + "件起售,当前库存不足");
            } else if (minItemBuyNum > 0) {
                if (limitItemNum > minItemBuyNum && allowBuyNum < minItemBuyNum) {
                    textView.setText("限购" + limitItemNum + "件");
                } else if (limitItemNum < minItemBuyNum) {
                    textView.setText(minItemBuyNum + "件起售，剩余可购买" + allowBuyNum + "件");
                }
            }
            textView.setVisibility(View.VISIBLE);
        }


        LinearLayout fullReduceGoLl = (LinearLayout) helper.getView(R.id.full_reduce_go_ll);
        TextView fullReduceSubTitleTv = (TextView) helper.getView(R.id.full_reduce_subtitle_tv);
        // The group header with its subtitle appears only on layout position 0 and only when the
        // subtitle is non-empty. This overrides the visibility the type "1" check above just set.
        if (!StringUtils.isEmpty(mCartActivityItemData.getCartActivityItemSubTitle()) && helper.getLayoutPosition() == 0) {
            fullReduceSubTitleTv.setText(mCartActivityItemData.getCartActivityItemSubTitle());
            fullReduceGoLl.setVisibility(View.VISIBLE);
        } else {
            fullReduceGoLl.setVisibility(View.GONE);
        }
        // The listener reads mCartActivityItemData when clicked, not when bound. It therefore
        // posts type 8 with the type id of whichever group was last set on this adapter.
        fullReduceGoLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ShoppingCartEvent(Kv.create(ShoppingCartEvent.eventType, 8)
                        .set(ShoppingCartEvent.cartActivityItemTypeId, mCartActivityItemData.getCartActivityItemTypeId())));
            }
        });

        CustomCheckBoxView itemCb = (CustomCheckBoxView)helper.getView(R.id.cb);
        itemCb.setCheck(item.getIsSelectedNew());
        itemCb.setOnCheckChangeListener(new CustomCheckBoxView.OnCheckChangeListener() {
            @Override
            public void checkChange(boolean isCheck) {
                // The bean is updated in place before the sticky type 1 event is posted. A handler
                // reading the cart data therefore already sees the new selection as "1" or "0".
                item.setIsSelected(isCheck ? "1" : "0");
                EventBus.getDefault().postSticky(new ShoppingCartEvent(Kv.create(ShoppingCartEvent.eventType, 1))); // 更新全选状态
            }
        });

        // The increase button's cap is allowBuyNum when a positive allowance is below stock;
        // otherwise the cap is stock. Example: limit 5, 2 bought and stock 10 give a cap of 3, so
        // a quantity of 3 disables the button. With an allowance of 0, the cap is stock.
        if (allowBuyNum > 0 && allowBuyNum < storeCount) { // 剩余可购买数量，可购买数量 < 库存
            goodsNumMet.setIncreaseBtnEnableStyle(itemNum < allowBuyNum);
        } else {
            goodsNumMet.setIncreaseBtnEnableStyle(itemNum < storeCount);
        }
        // Decrease stays enabled only above the minimum. A minimum of 1 with quantity 1 disables
        // it, while a minimum of 0 with quantity 1 keeps it on, which lets the count reach 0.
        goodsNumMet.setReduceBtnEnableStyle(itemNum > minItemBuyNum);
        goodsNumMet.setOnEditNumChangeListener(new EditNumEditText2.OnEditNumChangeListener() {
            @Override
            public void onReduceNumClick(EditText editText, int currentNum) {
                // currentNum is the stepper's value after the press. Reaching 0 posts type 2 with
                // the cart id. A value below the minimum shows a toast and puts the text back up
                // by one: with a minimum of 3, a value of 2 returns to 3. Any other value posts
                // type 7 with the new count.
                if (currentNum == 0) {
                    EventBus.getDefault().postSticky(new ShoppingCartEvent(Kv.create(ShoppingCartEvent.eventType, 2)
                            .set(ShoppingCartEvent.goodsId, item.getItemCartId())));
                } else if (currentNum > 0 && currentNum < minItemBuyNum) {
                    ToastUtil.showToast(context, minItemBuyNum + "件起售");
                    goodsNumMet.setText(currentNum + 1 + "");
                } else {
                    EventBus.getDefault().postSticky(new ShoppingCartEvent(Kv.create(ShoppingCartEvent.eventType, 7)
                            .set(ShoppingCartEvent.goodsId, item.getItemCartId())
                            .set(ShoppingCartEvent.goodsNum, currentNum + "")));
                }
            }

            @Override
            public void onIncreaseNumClick(EditText editText, int currentNum) {
                // Stock is checked before the purchase limit, so the stock toast wins when both
                // are exceeded. Either case rolls the text back by one: with stock 4, a value of 5
                // returns to 4. The limit check applies only while the allowance is positive.
                if (currentNum > storeCount) {
                    ToastUtil.showToast(context, "亲，该商品不能购买更多了哦");
                    goodsNumMet.setText((currentNum - 1) + "");
                } else if (allowBuyNum > 0 && currentNum > allowBuyNum) {
                    ToastUtil.showToast(context, "已达到限购数量，不能购买更多了哦");
                    goodsNumMet.setText((currentNum - 1) + "");
                } else {
                    EventBus.getDefault().postSticky(new ShoppingCartEvent(Kv.create(ShoppingCartEvent.eventType, 7)
                            .set(ShoppingCartEvent.goodsId, item.getItemCartId())
                            .set(ShoppingCartEvent.goodsNum, currentNum + "")));
                }
            }
        });

        // Tapping the number field opens a numeric-input dialog. throttleFirst keeps only the
        // first tap in each 500 ms window, so a quick double tap opens one dialog.
        RxView.clicks(goodsNumMet.getEditNumEt())
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        new MaterialDialog.Builder(context)
                                .title("请输入要购买的数量")
                                .inputType(InputType.TYPE_CLASS_NUMBER)
                                .input(null, null, new MaterialDialog.InputCallback() {
                                    @Override
                                    public void onInput(MaterialDialog dialog, CharSequence input) {
                                        // Empty input shows a toast and posts nothing. Any other
                                        // text is posted as typed in a type 7 event, without the
                                        // stock, limit or minimum checks the stepper applies.
                                        if (StringUtils.isEmpty(input.toString())) {
                                            ToastUtil.showToast(context, "请输入要购买的数量");
                                        } else {
                                            EventBus.getDefault().postSticky(new ShoppingCartEvent(Kv.create(ShoppingCartEvent.eventType, 7)
                                                    .set(ShoppingCartEvent.goodsId, item.getItemCartId())
                                                    .set(ShoppingCartEvent.goodsNum, input.toString())));
                                        }
                                    }
                                }).show();
                    }
                });
    }

    public void reFreshData() {
    }

    /**
     * convert calls equals on this value, so it must be set before the first bind.
     */
    public void setCartActivityItemType(String cartActivityItemType) {
        mCartActivityItemType = cartActivityItemType;
    }

    public void setEditStatus(boolean editStatus) {
        mEditStatus = editStatus;
    }

    public void setCartActivityItemData(NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean cartActivityItemData) {
        mCartActivityItemData = cartActivityItemData;
    }

    public void setItemPosition(int position) {
        mItemPosition = position;
    }
}
