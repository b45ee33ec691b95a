/*
 * Copies the views of LimitTimeBugView's layout into that view's annotated fields, and clears
 * those fields again. ButterKnife.bind in LimitTimeBugView.createView reaches bind here, and
 * ButterKnife.unbind in destoryView reaches unbind, so the fields hold views only between those
 * two calls.
 */
package app.zalletix.view.customizedView;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

import com.viewpagerindicator.LinePageIndicator;

public class LimitTimeBugView$$ViewBinder<T extends LimitTimeBugView> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        View view;

        // Each lookup is required: if the id is missing from the source view, the finder fails
        // with the quoted field description instead of leaving the field null, and castView
        // reports a wrong widget type the same way.
        view = finder.findRequiredView(source, R.id.module_icon_iv, "field 'mModuleIconIv'");
        target.mModuleIconIv = finder.castView(view, R.id.module_icon_iv, "field 'mModuleIconIv'");

        view = finder.findRequiredView(source, R.id.module_title_tv, "field 'mModuleTitleTv'");
        target.mModuleTitleTv = finder.castView(view, R.id.module_title_tv, "field 'mModuleTitleTv'");

        view = finder.findRequiredView(source, R.id.module_more_tv, "field 'mModuleMoreTv'");
        target.mModuleMoreTv = finder.castView(view, R.id.module_more_tv, "field 'mModuleMoreTv'");

        view = finder.findRequiredView(source, R.id.module_head_rl, "field 'mModuleHeadRl'");
        target.mModuleHeadRl = finder.castView(view, R.id.module_head_rl, "field 'mModuleHeadRl'");

        view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");

        view = finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
        target.mIndicator = finder.castView(view, R.id.indicator, "field 'mIndicator'");

    }

    @Override
    public void unbind(T target) {
        // Nulling every field drops the references to the inflated views, so any use of them after
        // destoryView fails with a NullPointerException.
        target.mModuleIconIv = null;
        target.mModuleTitleTv = null;
        target.mModuleMoreTv = null;
        target.mModuleHeadRl = null;
        target.mViewPager = null;
        target.mIndicator = null;
    }
}
