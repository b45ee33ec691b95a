/*
 * Binds the meal widget's ten child views into its fields by id and attaches click forwarding to
 * four of them. The two product images and the item strip call onClick(View), while the top row
 * calls the no-argument onClick(), so both overloads must stay in step with these calls. unbind
 * afterwards clears every field that bind set.
 */
package app.zalletix.view.productDetail.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ProDetailMealUI$$ViewBinder<T extends app.zalletix.view.productDetail.widget.ProDetailMealUI> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required: a missing id makes bind fail with the quoted description naming
    // the field.
    view = finder.findRequiredView(source, R.id.total_meals_tv, "field 'totalMealsTv'");
    target.totalMealsTv = finder.castView(view, R.id.total_meals_tv, "field 'totalMealsTv'");
    view = finder.findRequiredView(source, R.id.meal_pro_one_iv, "field 'mealProOneIv' and method 'onClick'");
    target.mealProOneIv = finder.castView(view, R.id.meal_pro_one_iv, "field 'mealProOneIv'");
    // Debounced, so a rapid second tap is dropped before it reaches the widget.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.meal_pro_two_iv, "field 'mealProTwoIv' and method 'onClick'");
    target.mealProTwoIv = finder.castView(view, R.id.meal_pro_two_iv, "field 'mealProTwoIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The third image, the count text, the saving text, the name text and the more area get no
    // listener.
    view = finder.findRequiredView(source, R.id.meal_pro_three_iv, "field 'mealProThreeIv'");
    target.mealProThreeIv = finder.castView(view, R.id.meal_pro_three_iv, "field 'mealProThreeIv'");
    view = finder.findRequiredView(source, R.id.total_meal_pro_tv, "field 'totalMealProTv'");
    target.totalMealProTv = finder.castView(view, R.id.total_meal_pro_tv, "field 'totalMealProTv'");
    view = finder.findRequiredView(source, R.id.meal_pro_rl, "field 'mealProRl' and method 'onClick'");
    target.mealProRl = finder.castView(view, R.id.meal_pro_rl, "field 'mealProRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.meal_save_money_tv, "field 'mealSaveMoneyTv'");
    target.mealSaveMoneyTv = finder.castView(view, R.id.meal_save_money_tv, "field 'mealSaveMoneyTv'");
    view = finder.findRequiredView(source, R.id.meal_name_tv, "field 'mealNameTv'");
    target.mealNameTv = finder.castView(view, R.id.meal_name_tv, "field 'mealNameTv'");
    view = finder.findRequiredView(source, R.id.pro_meal_top_rl, "field 'proMealTopRl' and method 'onClick'");
    target.proMealTopRl = finder.castView(view, R.id.pro_meal_top_rl, "field 'proMealTopRl'");
    // This row is the only one routed to the parameterless overload, which opens the offer page
    // without looking at the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.meal_more_ll, "field 'mealMoreLl'");
    target.mealMoreLl = finder.castView(view, R.id.meal_more_ll, "field 'mealMoreLl'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields releases the views; the widget must not be filled again until bind runs
    // once more.
    target.totalMealsTv = null;
    target.mealProOneIv = null;
    target.mealProTwoIv = null;
    target.mealProThreeIv = null;
    target.totalMealProTv = null;
    target.mealProRl = null;
    target.mealSaveMoneyTv = null;
    target.mealNameTv = null;
    target.proMealTopRl = null;
    target.mealMoreLl = null;
  }
}
