/*
 * Shows one tab of the user's group-buy orders as a paged pull-to-refresh list, fetching each page
 * through the host GroupOnListActivity's shared provider and drawing rows with GroupOnListAdapter.
 * The type value chosen by the activity acts as the server-side filter and is kept across
 * recreation through the saved-state bundle.
 */
package app.zalletix.view.groupOn;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.groupOn.GroupOnItemBean;

import com.sylarix.module.base.BaseAbsFragment;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;

import java.util.List;

/**
 * 拼团
 */
public class GroupOnItemListFragment extends BaseAbsFragment<PullToRefreshListView> {

	/**
	 * Host activity, assigned in onAttach; onDataPrepare and initView both rely on it already
	 * being set.
	 */
	private GroupOnListActivity activity;

	private int type;

	@Override
	protected void onDataPrepare(final boolean refresh) {
		// Page index, page size and type all go as strings, with paging state supplied by the base
		// class. On success the items and server total go to executeOnLoadDataSuccess with the
		// refresh flag; on error only the load is finished and the message is dropped.
		activity.getGroupOnListProvider().getGroupOnList(String.valueOf(getIndexPage()), String.valueOf(getPageSize()), String.valueOf(type), new GroupOnListActivity.GroupOnListProvider.GetGroupOnCallback(){

			@Override
			public void onSuccess(List<GroupOnItemBean> models, int total) {
				stopLoading();
				executeOnLoadDataSuccess(models, total, refresh);
			}

			@Override
			public void onError(String msg) {
				executeOnLoadFinish();
			}
		});
	}

	@Override
	public View onGetView(int position, View convertView, ViewGroup parent) {
		return null;
	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void initView() {
		super.initView();
		TextView emptyTextView = (TextView) findViewById(R.id.empty_view_tv);
		emptyTextView.setText("暂无相关拼团订单哦~");
		ImageView emptyImageView = (ImageView) findViewById(R.id.empty_view_iv);
		emptyImageView.setImageResource(R.drawable.empty_image_order);
		initAdapter(new GroupOnListAdapter(activity));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return super.onCreateView(inflater,container,R.layout.fragment_groupon_list,false,false);
	}

	public GroupOnItemListFragment(){
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// Fails fast on any other host, because both the provider and the adapter's context come
		// from this activity.
		if (!(activity instanceof GroupOnListActivity)) {
			throw new IllegalArgumentException("activity必须为GroupOnListActivity");
		}
		this.activity = (GroupOnListActivity)activity;
	}

	public void setType(int type) {
		this.type = type;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			// A restored value wins over whatever setType stored; if the key is missing the
			// current type is kept as the default.
			type = savedInstanceState.getInt("type", type);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("type", type);
	}
}
