/*
 * A popup that lists goods in two variants, chosen by dialogType. The one-argument constructor
 * only inflates the layout and sets the window height. The three-argument constructor also stores
 * the list and type, then runs initView to find the views, attach the list adapter and set the
 * texts. Button and close-icon handlers are attached afterwards through the setters, which write
 * to views that initView looks up.
 */
package app.zalletix.view.customView;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.homepage.AvailableGoodsBean;
import app.zalletix.view.DialogProductListAdapter;

import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.module.widget.BaseDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * @function 商品清单弹出框
 */
public class ProductListDialog extends BaseDialog {

    private ListView productlistView;

    private ImageView dialogCloseIv;
    private TextView dialogTitleTv, dialogTipTv;
    private Button mbutton;

    /**
     * DIALOGTYPE_PAY shows the tip and the close icon; any other value gives the cart variant,
     * with both hidden.
     */
    public static final int DIALOGTYPE_PAY = 0;
    public static final int DIALOGTYPE_SHOPPING_CART = 1;

    private int dialogType = DIALOGTYPE_PAY;
    private Context mContext;
    private View customView;
    private List<AvailableGoodsBean> goodsBeanList = new ArrayList<AvailableGoodsBean>();

    private View.OnClickListener onBtnClickListener;
    private View.OnClickListener onIvCloseClickListener;

    /**
     * mbutton is assigned in initView, so this must be called after the three-argument
     * constructor.
     */
    public void setBtnClickListener(View.OnClickListener btnClickListener) {
        this.onBtnClickListener = btnClickListener;
        mbutton.setOnClickListener(onBtnClickListener);
    }

    /**
     * dialogCloseIv comes from initView, so the same ordering rule as setBtnClickListener applies.
     */
    public void setIvCloseClickListener(View.OnClickListener ivCloseClickListener) {
        this.onIvCloseClickListener = ivCloseClickListener;
        dialogCloseIv.setOnClickListener(onIvCloseClickListener);
    }

    public ProductListDialog(Activity act) {
        super(act);
        customView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_product_list,
                null);

        setContentView(customView);
        // The fixed height of 430 dp is converted to pixels for this activity's screen density.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.height = DimensUtil.dpToPixels(act, 430);
        getWindow().setAttributes(lp);
    }


    public ProductListDialog(Activity act, List<AvailableGoodsBean> goodsBeanList, int dialogType) {
        this(act);
        this.goodsBeanList = goodsBeanList;
        this.dialogType = dialogType;
        mContext = act;
        initView();
    }

    public View getCustomView() {
        return customView;
    }

    @Override
    public void initView() {
        super.initView();

        productlistView = (ListView) customView.findViewById(R.id.pull_to_refresh_adapter_view);
        dialogCloseIv = (ImageView) customView.findViewById(R.id.dialog_close_iv);
        dialogTitleTv = (TextView) customView.findViewById(R.id.dialog_title_tv);
        dialogTipTv = (TextView) customView.findViewById(R.id.dialog_tip_tv);
        mbutton = (Button) customView.findViewById(R.id.btn_bugnow);

        DialogProductListAdapter mlistviewAdapter = new DialogProductListAdapter(context, goodsBeanList, 0);
        mlistviewAdapter.addData(goodsBeanList);
        productlistView.setAdapter(mlistviewAdapter);

        // The pay variant and the cart variant differ only in the button text, the title and which
        // of the tip and close icon are visible.
        if (dialogType == DIALOGTYPE_PAY) {
            mbutton.setText("加入购物车下单");
            dialogTitleTv.setText("支付失败，部分商品活动已结束");
            dialogCloseIv.setVisibility(View.VISIBLE);
        } else {
            mbutton.setText("确定");
            dialogTitleTv.setText("以下商品暂不能购买");
            dialogTipTv.setVisibility(View.GONE);
            dialogCloseIv.setVisibility(View.GONE);
        }
    }

    /**
     * Left empty; clicks reach the handlers attached directly to the button and the close icon.
     */
    @Override
    public void onClick(View v) {

    }
}
