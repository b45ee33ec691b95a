/*
 * Coupon-page pager adapter that adds nothing to AccountDetailFragmentAdapter: the same parallel
 * title and fragment lists, one page per fragment.
 */
package app.zalletix.view.coupon;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

import app.zalletix.view.customer.AccountDetailFragmentAdapter;

/**
 * 我的券页的 ViewPager 适配器：当前 / 历史两页，与账户明细页的同为带标题的 Fragment 页
 */
public class NewCouponFragmentAdapter extends AccountDetailFragmentAdapter {

    public NewCouponFragmentAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        super(fm, titles, fragments);
    }
}
