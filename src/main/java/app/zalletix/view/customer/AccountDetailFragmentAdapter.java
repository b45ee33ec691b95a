/*
 * Pager adapter over two parallel lists supplied by the caller, titles and fragments, kept by
 * reference.
 */
package app.zalletix.view.customer;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 账户明细页的 ViewPager 适配器：每页一个 Fragment，标题供 TabLayout 显示
 */
public class AccountDetailFragmentAdapter extends FragmentPagerAdapter {

    private List<String> mTitles;
    private List<Fragment> mFragments;

    public AccountDetailFragmentAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        super(fm);
        mTitles = titles;
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count follows the fragments, so mTitles needs at least as many entries or
        // getPageTitle fails with an index error.
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
