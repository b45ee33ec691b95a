/*
 * Connects an activity to its inflated layout through ButterKnife. bind looks up ten views by id
 * in source and stores each in the matching field of target. It also gives eight views a
 * debouncing click listener that forwards the tap to target.onClick: seven of the fielded views,
 * plus the back button, which has no field. unbind later nulls the same ten fields, so bind must
 * run before the activity reads any of them.
 */
package app.zalletix.view.baby;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class PregnanSettingActivity$$ViewBinder<T extends PregnanSettingActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * The single view local is reused for every lookup, and each id is looked up, cast and, where
     * it has a handler, given its listener before the next one.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The third argument only describes the binding; ButterKnife puts it in the exception
        // thrown when the id is not found in source, so a layout lacking this id fails here
        // instead of leaving a null field.
        view = finder.findRequiredView(source, R.id.mHasPragnant, "field 'mHasPragnant' and method 'onClick'");
        target.mHasPragnant = finder.castView(view, R.id.mHasPragnant, "field 'mHasPragnant'");
        // DebouncingOnClickListener drops a tap that arrives before the previous one has been
        // handled, so a quick double tap reaches onClick once. Every handler passes the tapped
        // view along, which lets onClick tell the sources apart by getId.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.mBaobaoBorn, "field 'mBaobaoBorn' and method 'onClick'");
        target.mBaobaoBorn = finder.castView(view, R.id.mBaobaoBorn, "field 'mBaobaoBorn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.mNextBtn, "field 'mNextBtn' and method 'onClick'");
        target.mNextBtn = finder.castView(view, R.id.mNextBtn, "field 'mNextBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.mSaveBtn, "field 'mSaveBtn' and method 'onClick'");
        target.mSaveBtn = finder.castView(view, R.id.mSaveBtn, "field 'mSaveBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        // The title and the two row layouts get fields only; this binder attaches no click
        // handling to them.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.tv_title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.mPreState, "field 'mPreState' and method 'onClick'");
        target.mPreState = finder.castView(view, R.id.mPreState, "field 'mPreState'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.mNoplane, "field 'mNoplane' and method 'onClick'");
        target.mNoplane = finder.castView(view, R.id.mNoplane, "field 'mNoplane'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.mTopLl, "field 'mTopLl'");
        target.mTopLl = finder.castView(view, R.id.mTopLl, "field 'mTopLl'");
        view = finder.findRequiredView(source, R.id.mBottomLl, "field 'mBottomLl'");
        target.mBottomLl = finder.castView(view, R.id.mBottomLl, "field 'mBottomLl'");
        view = finder.findRequiredView(source, R.id.mBaobaoBorn_1, "field 'mBaobaoBorn_1' and method 'onClick'");
        target.mBaobaoBorn_1 = finder.castView(view, R.id.mBaobaoBorn_1, "field 'mBaobaoBorn_1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        // The back button is looked up only to attach the listener, so it has no field and unbind
        // has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.ibt_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only field references are cleared; the listeners set in bind remain on the views, and after
     * this call the fields read as null through target.
     */
    @Override public void unbind(T target) {
        target.mHasPragnant = null;
        target.mBaobaoBorn = null;
        target.mNextBtn = null;
        target.mSaveBtn = null;
        target.mTitle = null;
        target.mPreState = null;
        target.mNoplane = null;
        target.mTopLl = null;
        target.mBottomLl = null;
        target.mBaobaoBorn_1 = null;
    }
}
