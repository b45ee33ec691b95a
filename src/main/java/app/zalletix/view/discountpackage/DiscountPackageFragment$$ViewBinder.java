/*
 * Connects DiscountPackageFragment's view fields to the inflated layout. bind looks up the list,
 * the empty-state container and its text by id, and each lookup fails if that view is required and
 * absent; the list and the text are also cast to their field types. unbind nulls the same three
 * fields, so the fragment keeps no views after teardown.
 */
package app.zalletix.view.discountpackage;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

public class DiscountPackageFragment$$ViewBinder<T  extends DiscountPackageFragment> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = (View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
		target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
		view = (View) finder.findRequiredView(source, R.id.discount_package_empty_view, "field 'emptyView'");
		target.emptyView = view;
		view = (View) finder.findRequiredView(source, R.id.empty_view_text_tv, "field 'emptyTv'");
		target.emptyTv = (TextView) finder.castView(view, R.id.empty_view_text_tv, "field 'emptyTv'");
	}

	@Override
	public void unbind(T target) {
		target.mRecyclerView = null;
		target.emptyView = null;
		target.emptyTv = null;
	}
}
