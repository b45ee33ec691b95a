/*
 * Connects each view in the SKU dialog layout to its field on the target dialog and routes six of
 * them to the dialog's single onClick handler. bind looks up each id in source with
 * findRequiredView, casts it to the field's type with castView and stores it. The quoted text
 * names the field in the error ButterKnife raises when an id is missing or has the wrong type.
 * unbind clears the same fields again. bind must run before any field is read; afterwards the
 * dialog holds direct references to its views until unbind.
 */
package app.zalletix.view.productDetail;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Works for ProSkuNewDialog and any subclass of it. Because the fields are assigned directly from
 * this class, they must stay visible within the package and cannot be private.
 */
public class ProSkuNewDialog$$ViewBinder<T extends ProSkuNewDialog> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the object the finder searches. For this dialog it is the dialog itself, as the
     * ButterKnife.bind(this, this) call in initView shows. The views are bound in layout-id order,
     * and the first missing one aborts the rest.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A single local view is reused for every lookup, so a clickable view's listener must be
        // attached before the next lookup reassigns view.
        view = finder.findRequiredView(source, R.id.iv_proimage, "field 'ivProimage' and method 'onClick'");
        target.ivProimage = finder.castView(view, R.id.iv_proimage, "field 'ivProimage'");
        // Each tap is passed unchanged to target.onClick, which chooses the action by view id. The
        // debouncing base class filters rapid repeat taps before doClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views that only display data get a field and no listener.
        view = finder.findRequiredView(source, R.id.tv_proname, "field 'tvProname'");
        target.tvProname = finder.castView(view, R.id.tv_proname, "field 'tvProname'");
        view = finder.findRequiredView(source, R.id.tv_currentprice, "field 'tvCurrentprice'");
        target.tvCurrentprice = finder.castView(view, R.id.tv_currentprice, "field 'tvCurrentprice'");
        view = finder.findRequiredView(source, R.id.tvActivityLabel, "field 'tvActivityLabel'");
        target.tvActivityLabel = finder.castView(view, R.id.tvActivityLabel, "field 'tvActivityLabel'");
        view = finder.findRequiredView(source, R.id.llyt_ProPrice, "field 'llytProPrice'");
        target.llytProPrice = finder.castView(view, R.id.llyt_ProPrice, "field 'llytProPrice'");
        view = finder.findRequiredView(source, R.id.tv_exchagePointNum, "field 'tvExchagePointNum'");
        target.tvExchagePointNum = finder.castView(view, R.id.tv_exchagePointNum, "field 'tvExchagePointNum'");
        view = finder.findRequiredView(source, R.id.llyt_proExchangePoint, "field 'llytProExchangePoint'");
        target.llytProExchangePoint = finder.castView(view, R.id.llyt_proExchangePoint, "field 'llytProExchangePoint'");
        view = finder.findRequiredView(source, R.id.tv_originalprice, "field 'tvOriginalprice'");
        target.tvOriginalprice = finder.castView(view, R.id.tv_originalprice, "field 'tvOriginalprice'");
        view = finder.findRequiredView(source, R.id.tv_num_of_gift, "field 'tv_num_of_gift'");
        target.tv_num_of_gift = finder.castView(view, R.id.tv_num_of_gift, "field 'tv_num_of_gift'");
        // The close button shares the same handler; onClick dismisses the dialog and, in gift-edit
        // mode, posts an event.
        view = finder.findRequiredView(source, R.id.iv_closeproskudialog, "field 'ivCloseproskudialog' and method 'onClick'");
        target.ivCloseproskudialog = finder.castView(view, R.id.iv_closeproskudialog, "field 'ivCloseproskudialog'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_proskuitemlist, "field 'llProskuitemlist'");
        target.llProskuitemlist = finder.castView(view, R.id.ll_proskuitemlist, "field 'llProskuitemlist'");
        view = finder.findRequiredView(source, R.id.tvLimitTip, "field 'tvLimitTip'");
        target.tvLimitTip = finder.castView(view, R.id.tvLimitTip, "field 'tvLimitTip'");
        // The minus and plus buttons also forward to onClick. There they change the amount in
        // etPronum within the minimum, limit and stock.
        view = finder.findRequiredView(source, R.id.iv_subtractpronum, "field 'ivSubtractpronum' and method 'onClick'");
        target.ivSubtractpronum = finder.castView(view, R.id.iv_subtractpronum, "field 'ivSubtractpronum'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.etPronum, "field 'etPronum'");
        target.etPronum = finder.castView(view, R.id.etPronum, "field 'etPronum'");
        view = finder.findRequiredView(source, R.id.iv_addpronum, "field 'ivAddpronum' and method 'onClick'");
        target.ivAddpronum = finder.castView(view, R.id.iv_addpronum, "field 'ivAddpronum'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_stock_type_name, "field 'tvStockTypeName'");
        target.tvStockTypeName = finder.castView(view, R.id.tv_stock_type_name, "field 'tvStockTypeName'");
        view = finder.findRequiredView(source, R.id.tv_prostocknum, "field 'tvProstocknum'");
        target.tvProstocknum = finder.castView(view, R.id.tv_prostocknum, "field 'tvProstocknum'");
        view = finder.findRequiredView(source, R.id.tvOverLimitAccount, "field 'tvOverLimitAccount'");
        target.tvOverLimitAccount = finder.castView(view, R.id.tvOverLimitAccount, "field 'tvOverLimitAccount'");
        view = finder.findRequiredView(source, R.id.mini_buy_item_tip_tv, "field 'miniBuyItemTipTv'");
        target.miniBuyItemTipTv = finder.castView(view, R.id.mini_buy_item_tip_tv, "field 'miniBuyItemTipTv'");
        view = finder.findRequiredView(source, R.id.llyt_ProSkuPronum, "field 'llytProSkuPronum'");
        target.llytProSkuPronum = finder.castView(view, R.id.llyt_ProSkuPronum, "field 'llytProSkuPronum'");
        // The cart and buy buttons share the handler as well, and onClick tells them apart by id.
        view = finder.findRequiredView(source, R.id.btn_addcart, "field 'btnAddcart' and method 'onClick'");
        target.btnAddcart = finder.castView(view, R.id.btn_addcart, "field 'btnAddcart'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_bugnow, "field 'btnBugnow' and method 'onClick'");
        target.btnBugnow = finder.castView(view, R.id.btn_bugnow, "field 'btnBugnow'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The remaining views are containers and text holders that the dialog shows or hides
        // depending on its mode.
        view = finder.findRequiredView(source, R.id.llytRoot, "field 'llytRoot'");
        target.llytRoot = finder.castView(view, R.id.llytRoot, "field 'llytRoot'");
        view = finder.findRequiredView(source, R.id.pro_num_operation_ll, "field 'proNumOperationLl'");
        target.proNumOperationLl = finder.castView(view, R.id.pro_num_operation_ll, "field 'proNumOperationLl'");
        view = finder.findRequiredView(source, R.id.package_num_info_tv, "field 'packageNumInfoTv'");
        target.packageNumInfoTv = finder.castView(view, R.id.package_num_info_tv, "field 'packageNumInfoTv'");
        view = finder.findRequiredView(source, R.id.tv_limit_quatity_tip, "field 'tvLImitQuatityTip'");
        target.tvLImitQuatityTip = finder.castView(view, R.id.tv_limit_quatity_tip, "field 'tvLImitQuatityTip'");
    }

    /**
     * Sets every field bound above back to null, in the same order. Any later access to them
     * throws NullPointerException. The click listeners attached to the views themselves are not
     * removed here.
     */
    @Override
    public void unbind(T target) {
        target.ivProimage = null;
        target.tvProname = null;
        target.tvCurrentprice = null;
        target.tvActivityLabel = null;
        target.llytProPrice = null;
        target.tvExchagePointNum = null;
        target.llytProExchangePoint = null;
        target.tvOriginalprice = null;
        target.tv_num_of_gift = null;
        target.ivCloseproskudialog = null;
        target.llProskuitemlist = null;
        target.tvLimitTip = null;
        target.ivSubtractpronum = null;
        target.etPronum = null;
        target.ivAddpronum = null;
        target.tvStockTypeName = null;
        target.tvProstocknum = null;
        target.tvOverLimitAccount = null;
        target.miniBuyItemTipTv = null;
        target.llytProSkuPronum = null;
        target.btnAddcart = null;
        target.btnBugnow = null;
        target.llytRoot = null;
        target.proNumOperationLl = null;
        target.packageNumInfoTv = null;
        target.tvLImitQuatityTip = null;
    }
}
