/*
 * Contract for a category filter view, typed by its presenter P, covering lifecycle hooks, view
 * creation, the select-all marker and refreshing by first-level id.
 */
package app.zalletix.view.productList.brand;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public interface CategoryView<P> {
	void invalidateData();

	void onAttachActivity(Activity a);

	void onDetachActivity();

	View getView();

	View onCreateView(Activity a, ViewGroup parent);

	void setCategoryPresenter(P presenter);

	void selectAll(boolean selectAll);

	void refreshList(String firstCategoryId);
}
