/*
 * Drives DataLoader paging over a 25-row source with 10 rows per page through a
 * PullToRefreshListView. A pull down reloads page 1 and replaces the rows, and each scroll to the
 * end loads the next page. A failed load-more asks for the same page again. The source records
 * every call as "isDrawDown:page" for the checks.
 */
package com.sylarix.module.pulltorefresh;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.sylarix.module.base.U1CityAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PullToRefreshPagingTest {

	@Test
	public void refreshThenLoadMore() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		PullToRefreshListView ptr = new PullToRefreshListView(activity);
		activity.setContentView(ptr);
		final DataLoader loader = new DataLoader(activity, ptr);
		final U1CityAdapter<String> adapter = new U1CityAdapter<String>(activity);
		adapter.setOnGetViewListener(new U1CityAdapter.OnGetViewListener() {
			@Override
			public View onGetView(int position, View convertView, ViewGroup parent) {
				TextView tv = convertView == null ? new TextView(parent.getContext()) : (TextView) convertView;
				tv.setText(adapter.getModels().get(position));
				return tv;
			}
		});
		loader.setAdapter(adapter);
		final List<String> calls = new ArrayList<String>();
		final boolean[] fail = {false};
		// Auto loading is off, so only the onScroll calls below trigger a load-more.
		loader.setEnableAutoLoading(false);
		loader.setDataSource(new DataLoader.DataSource() {
			@Override
			public void onDataPrepare(boolean isDrawDown) {
				int page = loader.getIndexPage();
				calls.add(isDrawDown + ":" + page);
				if (fail[0]) {
					fail[0] = false;
					// The failure path reports the load finished without any data.
					loader.executeOnLoadFinish();
					return;
				}
				List<String> rows = new ArrayList<String>();
				// Page p yields rows (p−1)·10 up to the 25th row: page 1 gives row0 to row9, and
				// page 3 only row20 to row24.
				for (int i = 0; i < 10 && (page - 1) * 10 + i < 25; i++) {
					rows.add("row" + ((page - 1) * 10 + i));
				}
				loader.executeOnLoadDataSuccess(rows, 25, isDrawDown);
			}
		});

		// Refreshing calls the data source at once, with page 1.
		ptr.setRefreshing();
		assertEquals(10, adapter.getCount());
		// the list reports that its last row is on screen
		ptr.onScroll(ptr.getRefreshableView(), 5, 6, 11);
		ptr.onScroll(ptr.getRefreshableView(), 15, 6, 21);
		ptr.onScroll(ptr.getRefreshableView(), 20, 6, 26);
		assertEquals(Arrays.asList("true:1", "false:2", "false:3"), calls);
		// 10 + 10 + 5 = 25 rows after three pages.
		assertEquals(25, adapter.getCount());

		// A second pull down goes back to page 1 and replaces the 25 rows with 10.
		ptr.setRefreshing();
		assertEquals("true:1", calls.get(3));
		assertEquals(10, adapter.getCount());

		// a load-more that fails keeps its page, so the next pull-up asks for that page again
		fail[0] = true;
		ptr.onScroll(ptr.getRefreshableView(), 5, 6, 11);
		ptr.onScrollStateChanged(ptr.getRefreshableView(), AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
		ptr.onScroll(ptr.getRefreshableView(), 5, 6, 11);
		// The failed load asked for page 2, and the next pull-up asks for page 2 again.
		assertEquals(Arrays.asList("false:2", "false:2"), calls.subList(4, 6));
		// 10 rows from page 1 plus 10 from the retried page 2 make 20.
		assertEquals(20, adapter.getCount());
	}
}
