/*
 * Connects a HomeHeadView to the views of its inflated layout through ButterKnife. bind looks up
 * each view by resource id in source, casts it to the type of the target field and stores it
 * there, and wires four of those views to the target's single onClick. unbind clears the same
 * twelve fields, so bind must run before any of them is used.
 */
package app.zalletix.view.homepage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.message.MessageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class HomeHeadView$$ViewBinder<T extends app.zalletix.view.homepage.HomeHeadView> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup is required: findRequiredView fails with an error when an id is missing from
     * source, and the quoted strings serve as the description in those errors, so the layout must
     * contain all twelve ids.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.mHeader, "field 'mHeader'");
        target.mHeader = finder.castView(view, R.id.mHeader, "field 'mHeader'");
        view = finder.findRequiredView(source, R.id.mShadow, "field 'mShadow'");
        // mShadow is declared as a plain View, so the found view is stored without a castView
        // call.
        target.mShadow = view;
        view = finder.findRequiredView(source, R.id.mLlytLeftMenu, "field 'mLlytLeftMenu' and method 'onClick'");
        target.mLlytLeftMenu = finder.castView(view, R.id.mLlytLeftMenu, "field 'mLlytLeftMenu'");
        // DebouncingOnClickListener ignores clicks that arrive in quick succession and hands each
        // accepted click to the target's shared onClick, which tells the four clickable views
        // apart by their id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.mIvScan, "field 'mIvScan' and method 'onClick'");
        target.mIvScan = finder.castView(view, R.id.mIvScan, "field 'mIvScan'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.mIvHomeStoreCategory, "field 'mIvHomeStoreCategory'");
        target.mIvHomeStoreCategory = finder.castView(view, R.id.mIvHomeStoreCategory, "field 'mIvHomeStoreCategory'");
        view = finder.findRequiredView(source, R.id.tv_loc, "field 'tv_loc'");
        target.tv_loc = finder.castView(view, R.id.tv_loc, "field 'tv_loc'");
        view = finder.findRequiredView(source, R.id.mTvStoreTitle, "field 'mTvStoreTitle'");
        target.mTvStoreTitle = finder.castView(view, R.id.mTvStoreTitle, "field 'mTvStoreTitle'");
        view = finder.findRequiredView(source, R.id.mRlytHomeStoreCenter, "field 'mRlytHomeStoreCenter' and method 'onClick'");
        target.mRlytHomeStoreCenter = finder.castView(view, R.id.mRlytHomeStoreCenter, "field 'mRlytHomeStoreCenter'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.mHomeStoreHeadSearch, "field 'mHomeStoreHeadSearch' and method 'onClick'");
        target.mHomeStoreHeadSearch = finder.castView(view, R.id.mHomeStoreHeadSearch, "field 'mHomeStoreHeadSearch'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Here the resource id and the field differ in name: id mIvMessage fills
        // mIvHomestoreMessage, and below, id messageView fills mMessageView.
        view = finder.findRequiredView(source, R.id.mIvMessage, "field 'mIvHomestoreMessage'");
        target.mIvHomestoreMessage = finder.castView(view, R.id.mIvMessage, "field 'mIvHomestoreMessage'");
        view = finder.findRequiredView(source, R.id.mTvMsgNum, "field 'mTvMsgNum'");
        target.mTvMsgNum = finder.castView(view, R.id.mTvMsgNum, "field 'mTvMsgNum'");
        view = finder.findRequiredView(source, R.id.messageView, "field 'mMessageView'");
        target.mMessageView = finder.castView(view, R.id.messageView, "field 'mMessageView'");
    }

    /**
     * Dropping these references means the target no longer holds its child views; the click
     * listeners set in bind stay on the views themselves.
     */
    @Override public void unbind(T target) {
        target.mHeader = null;
        target.mShadow = null;
        target.mLlytLeftMenu = null;
        target.mIvScan = null;
        target.mIvHomeStoreCategory = null;
        target.tv_loc = null;
        target.mTvStoreTitle = null;
        target.mRlytHomeStoreCenter = null;
        target.mHomeStoreHeadSearch = null;
        target.mIvHomestoreMessage = null;
        target.mTvMsgNum = null;
        target.mMessageView = null;
    }
}
