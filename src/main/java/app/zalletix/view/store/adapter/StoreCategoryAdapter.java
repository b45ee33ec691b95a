/*
 * Pages store categories in a view pager. Each list entry gets one StoreCategoryFragment, which
 * receives its category id through an arguments Bundle, and the category name becomes the tab
 * title.
 */
package app.zalletix.view.store.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import app.zalletix.store.model.StoreCategoryModel;
import app.zalletix.view.store.StoreCategoryFragment;

import java.util.List;

/**
 * 店铺分类页: 每个分类一页门店列表
 */
public class StoreCategoryAdapter extends FragmentPagerAdapter {

    private List<StoreCategoryModel> mList;

    public StoreCategoryAdapter(FragmentManager fm, List<StoreCategoryModel> list) {
        super(fm);
        mList = list;
    }

    @Override
    public Fragment getItem(int position) {
        // Builds a new fragment on every call. FragmentPagerAdapter only asks for one when none is
        // cached for the position, so the id goes into arguments, which survive recreation.
        StoreCategoryFragment fragment = new StoreCategoryFragment();
        Bundle bundle = new Bundle();
        bundle.putString(StoreCategoryFragment.CATEGORYID, mList.get(position).getStoreCategoryId());
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mList.get(position).getName();
    }
}
