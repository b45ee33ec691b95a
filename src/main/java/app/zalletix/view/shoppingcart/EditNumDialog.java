/*
 * Confirmation dialog for editing a cart item's quantity. The EditText is guarded by a
 * NumRangeTextWatcher with range 1 to getMaxCount, which calls back onMinNum and onMaxNum to show
 * toasts. The minus and plus buttons write the adjusted count back through setText, so it passes
 * through that watcher. Confirm reports the count through OnEditListener only when it differs from
 * the bean's old number. goodsInfoBean must be non-null when the dialog is constructed, because
 * init reads it.
 */
package app.zalletix.view.shoppingcart;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.shoppingCart.ShoppingCartGoodsInfoBean;

import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.customView.NumRangeTextWatcher;
import com.sylarix.businessframe.customView.BaseConfirmDialog;

public class EditNumDialog extends BaseConfirmDialog implements NumRangeTextWatcher.NumRangeListener {

    private ShoppingCartGoodsInfoBean goodsInfoBean;
    private EditText editGoodsNumEt;
    private OnEditListener onEditListener;

    public EditNumDialog(Activity context, ShoppingCartGoodsInfoBean goodsInfoBean) {
        super(context);
        this.goodsInfoBean = goodsInfoBean;
        init();
    }

    public OnEditListener getOnEditListener() {
        return onEditListener;
    }

    public void setOnEditListener(OnEditListener onEditListener) {
        this.onEditListener = onEditListener;
    }

    public void setGoodsInfoBean(ShoppingCartGoodsInfoBean goodsInfoBean) {
        this.goodsInfoBean = goodsInfoBean;
    }

    @Override
    public void init() {
        super.init();
        setBaseDialogContentView(R.layout.content_view_dialog_edit_num);

        TextView reduceTv = (TextView) findViewById(R.id.edit_num_reduce_tv);
        TextView addTv = (TextView) findViewById(R.id.edit_num_add_tv);
        reduceTv.setOnClickListener(this);
        addTv.setOnClickListener(this);

        // 购买数量
        editGoodsNumEt = (EditText) findViewById(R.id.edit_num_et);
        // The maximum is computed once here; a later setGoodsInfoBean call does not change this
        // range.
        NumRangeTextWatcher numRangeTextWatcher = new NumRangeTextWatcher(editGoodsNumEt, 1, getMaxCount());
        numRangeTextWatcher.setNumRangeListener(this);
        editGoodsNumEt.addTextChangedListener(numRangeTextWatcher);

        // The initial value is set after the watcher is attached, so it is also checked against
        // the range.
        editGoodsNumEt.setText(goodsInfoBean.getItemNum());
        // Places the cursor after the last digit.
        editGoodsNumEt.setSelection(editGoodsNumEt.getText().toString().length());

        // The dialog's own onClick handles both cancel and confirm.
        setCancelListener(this);
        setConfirmListener(this);
    }

    @Override
    public void onMinNum() {
        ToastUtil.showToastLong(getContext(), "亲，宝贝不能再减了哦");
    }

    @Override
    public void onMaxNum() {
        String errorToast = "亲，该商品不能购买更多了哦";
        if (isLimitMax()) {
            errorToast = "已达到限购数量，不能购买更多了哦";
        }
        ToastUtil.showToast(getContext(), errorToast);
    }

    /**
     * 获取最大购买数量,如果限购数量大于0且小于库存,则以限购数量为最大购买数量
     */
    private int getMaxCount() {
        // Example: store "10" with limit 3 gives 3; limit 0 or limit 15 leaves 10.
        int maxCount = BaseParser.parseInt(goodsInfoBean.getStoreCount());
        if (goodsInfoBean.getLimitItemNum() > 0 && goodsInfoBean.getLimitItemNum() < maxCount) {
            maxCount = goodsInfoBean.getLimitItemNum();
        }
        return maxCount;
    }

    // 是否到达限购
    private boolean isLimitMax() {
        // Example: store 10, limit 3 gives max 3, which equals 3, so true; store 10, limit 10
        // keeps max 10, which also equals the limit, so true.
        return getMaxCount() == goodsInfoBean.getLimitItemNum();
    }

    @Override
    public void onClick(View v) {
        // The count is parsed before the switch, so each button acts on the current text.
        int count = BaseParser.parseInt(editGoodsNumEt.getText().toString());
        switch (v.getId()) {
            case R.id.edit_num_reduce_tv:
                count--;
                editGoodsNumEt.setText(count + "");
                break;
            case R.id.edit_num_add_tv:
                count++;
                editGoodsNumEt.setText(count + "");
                break;
            case R.id.dialog_base_cancel_btn:
                dismiss();
                break;
            case R.id.dialog_base_confirm_btn:
                // Compares against getOldNum, not the displayed itemNum.
                if (goodsInfoBean.getOldNum() != count) {
                    if (onEditListener != null) {
                        onEditListener.onEdit(goodsInfoBean.getItemCartId(), count);
                        // The bean's itemNum is updated only when a listener is present to receive
                        // the change.
                        goodsInfoBean.setItemNum(count + "");
                    }
                }
                dismiss();
                break;
        }
    }

    public interface OnEditListener {
        void onEdit(String itemCartId, int count);
    }
}
