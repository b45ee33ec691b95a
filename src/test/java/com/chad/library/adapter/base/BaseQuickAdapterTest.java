package com.chad.library.adapter.base;

import android.app.Activity;
import android.app.Application;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/** The BRVAH stand-in as the app uses it: header rows offset positions, load-more asks at the end. */
@RunWith(RobolectricTestRunner.class)
public class BaseQuickAdapterTest {
    private RecyclerView mRecyclerView;
    private BaseQuickAdapter<String, BaseViewHolder> mAdapter;
    private int mLoadRequests;
    private int mClickedPosition = -1;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        mRecyclerView = new RecyclerView(activity);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mAdapter = new BaseQuickAdapter<String, BaseViewHolder>(android.R.layout.simple_list_item_1,
                new ArrayList<>(Arrays.asList("a", "b", "c"))) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(android.R.id.text1, item);
            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mClickedPosition = position;
            }
        });
    }

    private void layout() {
        mRecyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        mRecyclerView.layout(0, 0, 480, 4000);
    }

    private TextView rowText(int adapterPosition) {
        return (TextView) mRecyclerView.findViewHolderForAdapterPosition(adapterPosition).itemView.findViewById(android.R.id.text1);
    }

    @Test
    public void headerOffsetsRowsAndClickGivesDataPosition() {
        mAdapter.addHeaderView(new TextView(mRecyclerView.getContext()));
        mRecyclerView.setAdapter(mAdapter);
        layout();

        assertEquals(1, mAdapter.getHeaderLayoutCount());
        assertEquals(4, mAdapter.getItemCount());
        assertEquals("b", rowText(2).getText().toString());
        mRecyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(1, mClickedPosition);

        mAdapter.removeAllHeaderView();
        layout();
        assertEquals(3, mAdapter.getItemCount());
        assertEquals("a", rowText(0).getText().toString());
    }

    @Test
    public void loadMoreAsksWhenLastRowBindsUntilEnd() {
        final LoadMoreView loadMoreView = new LoadMoreView() {
            @Override
            public int getLayoutId() {
                return android.R.layout.simple_list_item_1;
            }

            @Override
            protected int getLoadingViewId() {
                return android.R.id.text1;
            }

            @Override
            protected int getLoadFailViewId() {
                return android.R.id.text1;
            }

            @Override
            protected int getLoadEndViewId() {
                return android.R.id.text1;
            }
        };
        mAdapter.setLoadMoreView(loadMoreView);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mLoadRequests++;
                assertEquals(LoadMoreView.STATUS_LOADING, loadMoreView.getLoadMoreStatus());
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        layout();
        assertEquals(4, mAdapter.getItemCount());
        assertEquals(1, mLoadRequests);

        // The next page arrives: rows are added and the row at the end asks again.
        mAdapter.addData(Arrays.asList("d", "e"));
        mAdapter.loadMoreComplete();
        layout();
        assertEquals(6, mAdapter.getItemCount());
        assertEquals("e", rowText(4).getText().toString());
        assertEquals(2, mLoadRequests);

        mAdapter.loadMoreFail();
        layout();
        assertEquals(LoadMoreView.STATUS_FAIL, loadMoreView.getLoadMoreStatus());
        mRecyclerView.findViewHolderForAdapterPosition(5).itemView.performClick();
        layout();
        assertEquals(3, mLoadRequests);

        mAdapter.loadMoreEnd();
        layout();
        assertEquals(LoadMoreView.STATUS_END, loadMoreView.getLoadMoreStatus());
        assertEquals(6, mAdapter.getItemCount());
        mAdapter.loadMoreEnd(true);
        assertEquals(5, mAdapter.getItemCount());
        assertEquals(3, mLoadRequests);
    }
}
