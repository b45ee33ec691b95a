/*
 * ButterKnife binder that links CenterHomeFragment's annotated view fields to views in its
 * inflated layout and sends clicks on three views to the fragment's onViewClicked. bind looks up
 * each id with findRequiredView, which throws if the id is missing, then casts it to the field's
 * type. The string passed with each lookup only names the field or method in that error. bind must
 * run after the layout is inflated, and unbind nulls the fields so the fragment stops holding
 * views after its view is torn down.
 */
package app.zalletix.view.centerpage;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.message.MessageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class CenterHomeFragment$$ViewBinder<T extends CenterHomeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The lookup fails fast: a layout without this id throws rather than leaving the field
        // null.
        view = finder.findRequiredView(source, R.id.mLlEmpty, "field 'emptyLl'");
        target.emptyLl = finder.castView(view, R.id.mLlEmpty, "field 'emptyLl'");
        view = finder.findRequiredView(source, R.id.mEmptyIv, "field 'emptyIv'");
        target.emptyIv = finder.castView(view, R.id.mEmptyIv, "field 'emptyIv'");
        view = finder.findRequiredView(source, R.id.mEmptyViewTip, "field 'mEmptyTipTv'");
        target.mEmptyTipTv = finder.castView(view, R.id.mEmptyViewTip, "field 'mEmptyTipTv'");
        // One lookup serves both the field and its click listener, so the message names both.
        view = finder.findRequiredView(source, R.id.mTvAttention, "field 'mEmptyBtn' and method 'onViewClicked'");
        target.mEmptyBtn = finder.castView(view, R.id.mTvAttention, "field 'mEmptyBtn'");
        // DebouncingOnClickListener drops repeated taps that arrive before the previous click has
        // been handled, so a fast double tap does not start two actions.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.mEmptyPg, "field 'mEmptyProgress'");
        target.mEmptyProgress = finder.castView(view, R.id.mEmptyPg, "field 'mEmptyProgress'");
        view = finder.findRequiredView(source, R.id.mNewIndexViewpager, "field 'mNewIndexViewpager'");
        target.mNewIndexViewpager = finder.castView(view, R.id.mNewIndexViewpager, "field 'mNewIndexViewpager'");
        view = finder.findRequiredView(source, R.id.mHomeIndexTablayout, "field 'mHomeIndexTablayout'");
        target.mHomeIndexTablayout = finder.castView(view, R.id.mHomeIndexTablayout, "field 'mHomeIndexTablayout'");
        view = finder.findRequiredView(source, R.id.messageView, "field 'messageView'");
        target.messageView = finder.castView(view, R.id.messageView, "field 'messageView'");
        view = finder.findRequiredView(source, R.id.mTopBar, "field 'mHeader'");
        target.mHeader = finder.castView(view, R.id.mTopBar, "field 'mHeader'");
        view = finder.findRequiredView(source, R.id.mTvSearch, "field 'mTvSearch' and method 'onViewClicked'");
        target.mTvSearch = finder.castView(view, R.id.mTvSearch, "field 'mTvSearch'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        // This view has a click handler but no field, so unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.iv_icon_shangquan, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.emptyLl = null;
        target.emptyIv = null;
        target.mEmptyTipTv = null;
        target.mEmptyBtn = null;
        target.mEmptyProgress = null;
        target.mNewIndexViewpager = null;
        target.mHomeIndexTablayout = null;
        target.messageView = null;
        target.mHeader = null;
        target.mTvSearch = null;
    }
}
