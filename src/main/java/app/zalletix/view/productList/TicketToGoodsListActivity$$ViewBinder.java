/*
 * Finds each view the activity declares a binding for, casts it to that field's type and stores it
 * on the activity. It then hooks the back and store-select buttons to the activity's back method,
 * and unbind later clears the same ten fields. bind must run once the layout holding these ids is
 * in place, because every lookup is required.
 */
package app.zalletix.view.productList;

import android.support.design.widget.TabLayout;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylarix.module.pulltorefresh.PullToRefreshHeadableGridView;

/**
 * T is fixed to the activity or a subclass, so the writes below compile against its
 * package-private fields from the same package.
 */
public class TicketToGoodsListActivity$$ViewBinder<T extends TicketToGoodsListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup throws when the id is absent, and the quoted text names the field and
    // method in that error; castView likewise reports a type mismatch using its own text.
    view = finder.findRequiredView(source, R.id.ibt_back, "field 'backIb' and method 'back'");
    target.backIb = finder.castView(view, R.id.ibt_back, "field 'backIb'");
    // The debouncing listener drops repeat clicks that arrive before the previous one has been
    // handled, so one tap leads to one call of back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.tv_title, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.fragment_goods_tickets_right_drawer_layout, "field 'mTicketsGoodsDrawerLayout'");
    target.mTicketsGoodsDrawerLayout = finder.castView(view, R.id.fragment_goods_tickets_right_drawer_layout, "field 'mTicketsGoodsDrawerLayout'");
    view = finder.findRequiredView(source, R.id.fragment_tickets_goods_second_right_layout, "field 'mDrawerRoot'");
    target.mDrawerRoot = finder.castView(view, R.id.fragment_tickets_goods_second_right_layout, "field 'mDrawerRoot'");
    view = finder.findRequiredView(source, R.id.head_goods_secondary_title_tv, "field 'secondTv'");
    target.secondTv = finder.castView(view, R.id.head_goods_secondary_title_tv, "field 'secondTv'");
    view = finder.findRequiredView(source, R.id.activity_goods_three_level_tabs, "field 'goodsTab'");
    target.goodsTab = finder.castView(view, R.id.activity_goods_three_level_tabs, "field 'goodsTab'");
    view = finder.findRequiredView(source, R.id.custom_empty_view, "field 'emptyView'");
    // The empty-state field is declared as a plain View, so it is stored without a cast.
    target.emptyView = view;
    view = finder.findRequiredView(source, R.id.pull_to_refresh_adapter_view, "field 'pullToRefreshHeadableGridView'");
    target.pullToRefreshHeadableGridView = finder.castView(view, R.id.pull_to_refresh_adapter_view, "field 'pullToRefreshHeadableGridView'");
    view = finder.findRequiredView(source, R.id.tv_rightBtn, "field 'titleRightBtn'");
    target.titleRightBtn = finder.castView(view, R.id.tv_rightBtn, "field 'titleRightBtn'");
    // The store-select icon shares the back handler, which branches on the clicked view's id to
    // tell the two buttons apart.
    view = finder.findRequiredView(source, R.id.iv_share, "field 'ivSelectStore' and method 'back'");
    target.ivSelectStore = finder.castView(view, R.id.iv_share, "field 'ivSelectStore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back(p0);
      }
    });
  }

  /**
   * Only the field references are cleared here; the click listeners set in bind stay attached to
   * the views.
   */
  @Override public void unbind(T target) {
    target.backIb = null;
    target.titleTv = null;
    target.mTicketsGoodsDrawerLayout = null;
    target.mDrawerRoot = null;
    target.secondTv = null;
    target.goodsTab = null;
    target.emptyView = null;
    target.pullToRefreshHeadableGridView = null;
    target.titleRightBtn = null;
    target.ivSelectStore = null;
  }
}
