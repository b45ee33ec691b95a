/*
 * Shows the monthly recommended stores as a two-column grid of at most eight MonthlyGridAdapter
 * cells. getItemView inflates the layout once, creates the grid manager and adapter, and starts
 * with an empty store list. setModel swaps in the model's stores and reruns initRecycleView, which
 * trims the list and reattaches the adapter. A header link opens the full store list when the
 * model allows it.
 */
package app.zalletix.view.homepage.view.monthlyrecommend;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.view.homepage.base.IDynamicRecyleItemView;
import app.zalletix.view.homepage.tradingAreaModel.SalerModel;
import app.zalletix.view.homepage.tradingAreaModel.TradingAreaBaseModel;

import com.base.BaseAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class MonthlyGridDynamicView implements IDynamicRecyleItemView, View.OnClickListener {
	private LinearLayout mView;
	private TextView mTvRecommendSalerTitle;
	private RecyclerView.LayoutManager mGridLayoutManager;
	private RecyclerView mStyle2RecycleView;
	private MonthlyGridAdapter mAdapter;
	private LinearLayout mTvMonthlyRecommendShowMore;
	private TextView mTvMore2;
	private MonthlyRecommendModel mModel;
	private Activity mActivity;

	public MonthlyGridDynamicView(Activity activity) {
		this.mActivity = activity;
	}


	@Override
	public View getItemView() {
		if (mView == null) {
			mView = (LinearLayout) LayoutInflater.from(mActivity).inflate(R.layout.monthly_grid_layout, null);
			mTvRecommendSalerTitle = (TextView) mView.findViewById(R.id.mTvRecommendSalerTitle);
			mTvMonthlyRecommendShowMore = (LinearLayout) mView.findViewById(R.id.mTvMonthlyRecommendShowMore);
			mTvMore2 = (TextView) mView.findViewById(R.id.mTvMore2);
			mTvMore2.setOnClickListener(this);
			mStyle2RecycleView = (RecyclerView) mView.findViewById(R.id.mStyle2RecycleView);


			// Two spans give the two-column grid. The adapter's cell width calculation also
			// assumes two columns.
			mGridLayoutManager = new GridLayoutManager(mActivity, 2);
			mStyle2RecycleView.setLayoutManager(mGridLayoutManager);
			mAdapter = new MonthlyGridAdapter(mActivity);
			// Starts with an empty list, so the initRecycleView call below has a non-null list
			// before any model arrives.
			mSalers = new ArrayList<>();
			initRecycleView();
		}
		return mView;
	}

	/**
	 * -1 never equals a real position, so the first setModel call always binds.
	 */
	private int mCurrentPosition = -1;

	@Override
	public void setModel(TradingAreaBaseModel model, int position, boolean isFresh) {
		if (mCurrentPosition != position || isFresh) {
			mCurrentPosition = position;
			mModel = (MonthlyRecommendModel) model;
			mTvRecommendSalerTitle.setText(mModel.getModularTitle());
			// Only a flag of 1 shows the more section. Any other value removes it with GONE.
			if (mModel.getIsShowMore() == 1) {
				mTvMonthlyRecommendShowMore.setVisibility(View.VISIBLE);
			} else {
				mTvMonthlyRecommendShowMore.setVisibility(View.GONE);
			}
			mSalers = mModel.getInnerModelList();

			initRecycleView();
			// Notifies the adapter after the data swap, so cells bound from the old list are
			// redrawn.
			mAdapter.notifyDataSetChanged();
		}
	}


	private List<SalerModel> mSalers;

	private void initRecycleView() {
		// Keeps at most eight stores, which is four rows of two. With 11 stores, entries 0 to 7
		// are kept as a subList view of the model's list.
		if (mSalers.size() > 8) {
			mSalers = mSalers.subList(0, 8);
		}
		mAdapter.setData(mSalers);
		// Sets the adapter again on every call, including the first one made from getItemView.
		mStyle2RecycleView.setAdapter(mAdapter);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.mTvMore2:
				//点击更多
				if (mModel != null) {
					UIHelper.startStorePreferential((BaseAppCompatActivity) mActivity,mModel.getModularId(),mModel.getModularTitle());
				}
				break;
			default:
				break;
		}

	}

}
