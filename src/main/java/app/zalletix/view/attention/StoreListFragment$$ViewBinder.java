/*
 * ButterKnife view binder for StoreListFragment: bind finds each view the fragment needs in the
 * source, casts it to the field's type and stores it in that field, then routes clicks on the back
 * area to the fragment's onClick; unbind clears the stored fields.
 */
package app.zalletix.view.attention;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.widget.irecyclerview.IRecyclerView;

public class StoreListFragment$$ViewBinder<T extends app.zalletix.view.attention.StoreListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the field when the id is not in the layout, and
    // castView does the same when the type does not match, so a layout change fails at bind time.
    view = finder.findRequiredView(source, R.id.mIvMessage, "field 'mIvMessage'");
    target.mIvMessage = (ImageView) finder.castView(view, R.id.mIvMessage, "field 'mIvMessage'");
    view = finder.findRequiredView(source, R.id.mIRecyclerView, "field 'mIRecyclerView'");
    target.mIRecyclerView = (IRecyclerView) finder.castView(view, R.id.mIRecyclerView, "field 'mIRecyclerView'");
    view = finder.findRequiredView(source, R.id.mLlAttention, "field 'mLlAttention'");
    target.mLlAttention = (LinearLayout) finder.castView(view, R.id.mLlAttention, "field 'mLlAttention'");
    view = finder.findRequiredView(source, R.id.mRlPre, "field 'mRlPre'");
    target.mRlPre = (RelativeLayout) finder.castView(view, R.id.mRlPre, "field 'mRlPre'");
    view = finder.findRequiredView(source, R.id.mLlTip, "field 'mLlTip'");
    target.mLlTip = (LinearLayout) finder.castView(view, R.id.mLlTip, "field 'mLlTip'");
    view = finder.findRequiredView(source, R.id.mStoreListTopTv, "field 'mStoreListTopTv'");
    target.mStoreListTopTv = (TextView) finder.castView(view, R.id.mStoreListTopTv, "field 'mStoreListTopTv'");
    // The back area has no field; it is looked up only to attach the click handler, which is why
    // unbind never touches it.
    view = finder.findRequiredView(source, R.id.mLlytBack, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared here; the click listener set in bind stays on its
    // view.
    target.mIvMessage = null;
    target.mIRecyclerView = null;
    target.mLlAttention = null;
    target.mRlPre = null;
    target.mLlTip = null;
    target.mStoreListTopTv = null;
  }
}
