/*
 * Draws the selected-state underline for a three-tab header: category, brand and merchant. The
 * constructor measures each title's natural text width and sizes its underline to match. It then
 * registers itself as the click listener on all nine views and selects the category tab. A click
 * highlights the matching tab through setViewColor and passes the tab's title to the
 * TopIndicatorListener. setTopIndicatorListener must therefore be called before the user can tap a
 * tab.
 */
package app.zalletix.view.productList;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.R;

import com.sylarix.module.common.Debug;

/**
 * 下划线控制
 */
public class GoodsCategoryIndicator implements View.OnClickListener {
    private Context context;
    private TextView typeTv;
    private View typeIndicator;
    private TextView brandTv;
    private View brandIndicator;
    private View categoryIndicatorRl;
    private View brandIndicatorRl;
    /**
     * Stays null until setTopIndicatorListener is called, and the start methods call it without a
     * null check.
     */
    private TopIndicatorListener listener;//切换点击

    private View supplierIndicatorRl;
    private TextView supplierTv;
    private View supplierIndicator;

    public GoodsCategoryIndicator(Context context, TextView typeTv, View typeIndicator, TextView brandTv, View brandIndicator, View categoryIndicatorRl, View brandIndicatorRl, View supplierIndicatorRl, TextView supplierTv, View supplierIndicator) {
        this.context = context;
        this.typeTv = typeTv;
        this.typeIndicator = typeIndicator;
        this.brandTv = brandTv;
        this.brandIndicator = brandIndicator;
        this.categoryIndicatorRl = categoryIndicatorRl;
        this.brandIndicatorRl = brandIndicatorRl;

        this.supplierIndicatorRl = supplierIndicatorRl;
        this.supplierTv = supplierTv;
        this.supplierIndicator = supplierIndicator;

        // An UNSPECIFIED spec with size 0 lets each TextView report its full single-pass text
        // width, so the underline matches the text rather than the tab container.
        int wType = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int hType = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        typeTv.measure(wType, hType);
        int widthType = typeTv.getMeasuredWidth();
        brandTv.measure(wType, hType);
        int widthBrand = brandTv.getMeasuredWidth();
        supplierTv.measure(wType, hType);
        int widthSupplier = supplierTv.getMeasuredWidth();

        Debug.d("GoodsCategoryIndicator", "GoodsCategoryIndicator 2=" + widthType + ";" + widthBrand + ";" + widthSupplier);
        // The measured widths come from the text set at construction time, so later text changes
        // in setViewColor do not resize the underlines.
        setParmas(typeIndicator, widthType);
        setParmas(brandIndicator, widthBrand);
        setParmas(supplierIndicator, widthSupplier);
        initViewDecorate();
    }

    private void initViewDecorate() {
        typeTv.setOnClickListener(this);
        typeIndicator.setOnClickListener(this);
        brandTv.setOnClickListener(this);
        brandIndicator.setOnClickListener(this);
        categoryIndicatorRl.setOnClickListener(this);
        brandIndicatorRl.setOnClickListener(this);
        supplierIndicatorRl.setOnClickListener(this);
        supplierTv.setOnClickListener(this);
        supplierIndicator.setOnClickListener(this);
        setViewColor("分类");
    }

    /**
     * The title picks the branch: "分类" selects category, "品牌" selects brand, and any other string,
     * including null, selects the merchant tab. The chosen tab gets main_color, its title text and
     * a visible underline, while the other two are reset to their fixed titles, dark text and an
     * INVISIBLE underline that keeps its layout space.
     */
    private void setViewColor(String tile) {
        Debug.d("GoodsCategoryIndicator", "GoodsCategoryIndicator 1=" + typeTv.getWidth() + ";=" + brandTv.getWidth() + ";=" + supplierTv.getWidth());
        if ("分类".equals(tile)) {
            typeTv.setTextColor(setColors(R.color.main_color));
            typeTv.setText(tile);
            typeIndicator.setVisibility(View.VISIBLE);
            brandTv.setTextColor(setColors(R.color.dark_text_color));
            brandTv.setText("品牌");
            brandIndicator.setVisibility(View.INVISIBLE);
            supplierTv.setTextColor(setColors(R.color.dark_text_color));
            supplierTv.setText("商家");
            supplierIndicator.setVisibility(View.INVISIBLE);
        } else if ("品牌".equals(tile)) {
            brandTv.setTextColor(setColors(R.color.main_color));
            brandTv.setText(tile);
            brandIndicator.setVisibility(View.VISIBLE);
            typeTv.setTextColor(setColors(R.color.dark_text_color));
            typeTv.setText("分类");
            typeIndicator.setVisibility(View.INVISIBLE);
            supplierTv.setTextColor(setColors(R.color.dark_text_color));
            supplierTv.setText("商家");
            supplierIndicator.setVisibility(View.INVISIBLE);
        } else {
            supplierTv.setTextColor(setColors(R.color.main_color));
            supplierTv.setText(tile);
            supplierIndicator.setVisibility(View.VISIBLE);
            typeTv.setTextColor(setColors(R.color.dark_text_color));
            typeTv.setText("分类");
            typeIndicator.setVisibility(View.INVISIBLE);
            brandTv.setTextColor(setColors(R.color.dark_text_color));
            brandTv.setText("品牌");
            brandIndicator.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * getLayoutParams must be non-null, so the view has to already sit in an inflated layout. The
     * height of 4 is in raw pixels, not dp.
     */
    private void setParmas(View view, int width) {
        ViewGroup.LayoutParams ivLp = view.getLayoutParams();
        ivLp.height = 4;
        ivLp.width = width;
        view.setLayoutParams(ivLp);
    }

    private int setColors(int resColor) {
        return context.getResources().getColor(resColor);
    }

    /**
     * Repaints the header first and then notifies the listener with the same title string that
     * setViewColor matched on.
     */
    private void startType() {
        setViewColor("分类");
        listener.typeTopListener("分类");
    }

    private void startBrand() {
        setViewColor("品牌");
        listener.typeTopListener("品牌");
    }
    private void startSupplier() {
        setViewColor("商家");
        listener.typeTopListener("商家");
    }
    @Override
    public void onClick(View v) {
        // Dispatch is by view id, so only views carrying these six ids react. Other views that
        // have this listener fall through to default and do nothing.
        switch (v.getId()) {
            case R.id.fragment_goods_new_type_rl:
                startType();
                break;
            case R.id.fragment_goods_new_type_Tv:
                startType();
                break;
            case R.id.fragment_goods_new_brand_rl:
                startBrand();
                break;
            case R.id.fragment_goods_new_brand_Tv:
                startBrand();
                break;
            case R.id.fragment_goods_supplier_rl:
                startSupplier();
                break;
            case R.id.fragment_goods_supplier_Tv:
                startSupplier();
                break;

            default:
                break;
        }
    }

    public void setTopIndicatorListener(TopIndicatorListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the selected tab's title string, one of "分类", "品牌" or "商家", on each click of a
     * matched view.
     */
    public interface TopIndicatorListener {
        void typeTopListener(String title);
    }
}
