/*
 * Shows a monthly recommend block as a two-column grid of sellers. The constructor binds the views
 * and attaches a GridLayoutManager and a MonthlyGridAdapter, starting with an empty list. setData
 * later replaces that list, caps it and refreshes the adapter. The holder itself listens for
 * clicks on the more text, and registers only when the model allows it.
 */
package app.zalletix.view.newrecyclerview.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.view.homepage.tradingAreaModel.SalerModel;
import app.zalletix.view.homepage.view.monthlyrecommend.MonthlyGridAdapter;
import app.zalletix.view.homepage.view.monthlyrecommend.MonthlyRecommendModel;
import app.zalletix.view.newrecyclerview.bean.BaseDataBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.module.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class MonthlyGridDynamicViewHolder implements View.OnClickListener {

    LinearLayout mView;

    private MonthlyRecommendModel mModel;

    private Context context;

    @Bind(R.id.mTvRecommendSalerTitle)
    TextView mTvRecommendSalerTitle;
    @Bind(R.id.mTvMonthlyRecommendShowMore)
    LinearLayout mTvMonthlyRecommendShowMore;
    @Bind(R.id.mTvMore2)
    TextView mTvMore2;
    @Bind(R.id.mStyle2RecycleView)
    RecyclerView mStyle2RecycleView;


    private RecyclerView.LayoutManager mGridLayoutManager;
    private MonthlyGridAdapter mAdapter;

    private List<SalerModel> mSalers;


    public MonthlyGridDynamicViewHolder(View itemView) {
        context = itemView.getContext();
        ButterKnife.bind(this,itemView);
        mView = (LinearLayout) itemView;
        mGridLayoutManager = new GridLayoutManager(context,2);
        mStyle2RecycleView.setLayoutManager(mGridLayoutManager);
        mAdapter = new MonthlyGridAdapter(context);
        mSalers = new ArrayList<>();
        initRecycleView();

    }


    /**
     * Caps the list at eight entries: twelve sellers become a subList view of the first eight. It
     * then hands the list to the adapter and sets the adapter on the grid again on every call;
     * from the constructor the list is empty, so nothing is cut.
     */
    private void initRecycleView() {

        if (mSalers.size() > 8) {
            mSalers = mSalers.subList(0, 8);
        }
        mAdapter.setData(mSalers);
        mStyle2RecycleView.setAdapter(mAdapter);
    }


    public void setData(BaseDataBean<MonthlyRecommendModel> t) {
        mModel = t.getData();
        mTvRecommendSalerTitle.setText(mModel.getModularTitle());


        // When more is off, the listener is also removed, so a later setData cannot leave an
        // earlier click target active.
        if (mModel.getIsShowMore() == 1) {
            mTvMonthlyRecommendShowMore.setVisibility(View.VISIBLE);
            mTvMore2.setOnClickListener(this);
        } else {
            mTvMonthlyRecommendShowMore.setVisibility(View.GONE);
            mTvMore2.setOnClickListener(null);
        }
        // The inner list must not be null, because initRecycleView reads its size.
        mSalers = mModel.getInnerModelList();
        initRecycleView();
        mAdapter.notifyDataSetChanged();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mTvMore2:
                // The null check ignores a tap that arrives before setData has supplied a model.
                if (mModel != null)
                    UIHelper.startStorePreferential((BaseActivity) context, mModel.getModularId(), mModel.getModularTitle());
                break;
        }
    }
}
