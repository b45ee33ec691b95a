package app.zalletix.view.newrecyclerview.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

public class NewGuideInfoHolder$$ViewBinder<T extends NewGuideInfoHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_home_shop_guide_rl, "field 'shopGuideRl'");
    target.shopGuideRl = finder.castView(view, R.id.item_home_shop_guide_rl, "field 'shopGuideRl'");
    view = finder.findRequiredView(source, R.id.guider_contact_unread_tv, "field 'unReadTv'");
    target.unReadTv = finder.castView(view, R.id.guider_contact_unread_tv, "field 'unReadTv'");
    view = finder.findRequiredView(source, R.id.item_home_shop_guide_distance_tv, "field 'shopGuideDistanceTv'");
    target.shopGuideDistanceTv = finder.castView(view, R.id.item_home_shop_guide_distance_tv, "field 'shopGuideDistanceTv'");
    view = finder.findRequiredView(source, R.id.item_home_shop_guide_border_view, "field 'shopGuideBorderView'");
    target.shopGuideBorderView = view;
    view = finder.findRequiredView(source, R.id.item_home_shop_guide_message_rl, "field 'guiderMessageRl'");
    target.guiderMessageRl = finder.castView(view, R.id.item_home_shop_guide_message_rl, "field 'guiderMessageRl'");
    view = finder.findRequiredView(source, R.id.item_home_shop_guide_iv, "field 'shopGuideIv'");
    target.shopGuideIv = finder.castView(view, R.id.item_home_shop_guide_iv, "field 'shopGuideIv'");
    view = finder.findRequiredView(source, R.id.item_home_shop_guide_shop_name_tv, "field 'shopNameTv'");
    target.shopNameTv = finder.castView(view, R.id.item_home_shop_guide_shop_name_tv, "field 'shopNameTv'");
    view = finder.findRequiredView(source, R.id.item_home_shop_guide_name_tv, "field 'shopGuideNameTv'");
    target.shopGuideNameTv = finder.castView(view, R.id.item_home_shop_guide_name_tv, "field 'shopGuideNameTv'");
    view = finder.findRequiredView(source, R.id.item_home_shop_guide_shop_guideralias_tv, "field 'guiderAliasTv'");
    target.guiderAliasTv = finder.castView(view, R.id.item_home_shop_guide_shop_guideralias_tv, "field 'guiderAliasTv'");
  }

  @Override public void unbind(T target) {
    target.shopGuideRl = null;
    target.unReadTv = null;
    target.shopGuideDistanceTv = null;
    target.shopGuideBorderView = null;
    target.guiderMessageRl = null;
    target.shopGuideIv = null;
    target.shopNameTv = null;
    target.shopGuideNameTv = null;
    target.guiderAliasTv = null;
  }
}
