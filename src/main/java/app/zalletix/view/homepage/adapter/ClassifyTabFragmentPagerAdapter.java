/*
 * Backs a tabbed ViewPager with parallel lists of fragments and titles that are replaced or
 * cleared as a whole. getItemPosition always reports POSITION_NONE, so every data change rebuilds
 * all pages instead of reusing old fragments at the same index.
 */
package app.zalletix.view.homepage.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签页适配器：第 i 个标签显示 titles[i]，内容为 fragments[i]
 */
public class ClassifyTabFragmentPagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();

    public ClassifyTabFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setFragmentsAndTitles(List<? extends Fragment> fragments, List<String> titles) {
        // Copies are taken, so later changes to the caller's lists have no effect until this
        // method is called again.
        mFragments = new ArrayList<Fragment>(fragments);
        mTitles = new ArrayList<>(titles);
        notifyDataSetChanged();
    }

    public void clearDatas() {
        mFragments.clear();
        mTitles.clear();
        // Together with POSITION_NONE this removes all existing pages from the pager.
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // getCount follows the fragment list, so positions are always valid for mFragments but not
        // always for mTitles.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // If there are fewer titles than fragments, the extra tabs get an empty title instead of
        // throwing.
        return position < mTitles.size() ? mTitles.get(position) : "";
    }

    /**
     * 数据重设后所有页重新创建
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
