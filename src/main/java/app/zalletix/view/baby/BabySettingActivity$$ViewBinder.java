/*
 * Connects the baby settings screen to its layout: bind finds each required view by resource id,
 * casts it into the matching field of the target activity, and gives the clickable views a
 * ButterKnife debouncing listener that passes each click to the single target.onClick method.
 * unbind sets those same fields back to null so the activity no longer references its views. The
 * back button gets a listener but no field, so unbind has nothing to clear for it.
 */
package app.zalletix.view.baby;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class BabySettingActivity$$ViewBinder<T extends BabySettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener is attached right after its own
    // lookup, while the variable still holds that view and before the next lookup replaces it.
    View view;
    // findRequiredView fails with an error that includes this description when the id is not found
    // in the source, so every id here must exist in the inflated layout. The text names both the
    // field and the method so the message shows what needed the view.
    view = (View) finder.findRequiredView(source, R.id.tv_add, "field 'mSaveTv' and method 'onClick'");
    target.mSaveTv = finder.castView(view, R.id.tv_add, "field 'mSaveTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.mBabyNameEt, "field 'mBabyNameEt'");
    target.mBabyNameEt = finder.castView(view, R.id.mBabyNameEt, "field 'mBabyNameEt'");
    view = (View) finder.findRequiredView(source, R.id.mBirthDayEt, "field 'mBirthDayEt' and method 'onClick'");
    target.mBirthDayEt = finder.castView(view, R.id.mBirthDayEt, "field 'mBirthDayEt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.mChoiceBoyTv, "field 'mChoiceBoyTv' and method 'onClick'");
    target.mChoiceBoyTv = finder.castView(view, R.id.mChoiceBoyTv, "field 'mChoiceBoyTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.mChoiceGirlTv, "field 'mChoiceGirlTv' and method 'onClick'");
    target.mChoiceGirlTv = finder.castView(view, R.id.mChoiceGirlTv, "field 'mChoiceGirlTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.tv_title, "field 'mTitle'");
    view = (View) finder.findRequiredView(source, R.id.mBabySettingLl, "field 'mBabySettingLl'");
    target.mBabySettingLl = finder.castView(view, R.id.mBabySettingLl, "field 'mBabySettingLl'");
    view = (View) finder.findRequiredView(source, R.id.mPragantSettingLl, "field 'mPragantSettingLl'");
    target.mPragantSettingLl = finder.castView(view, R.id.mPragantSettingLl, "field 'mPragantSettingLl'");
    view = (View) finder.findRequiredView(source, R.id.mPreBornDateEt, "field 'mPreBornDateEt' and method 'onClick'");
    target.mPreBornDateEt = finder.castView(view, R.id.mPreBornDateEt, "field 'mPreBornDateEt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.mBabyHasBornTv, "field 'mBabyHasBornTv' and method 'onClick'");
    target.mBabyHasBornTv = finder.castView(view, R.id.mBabyHasBornTv, "field 'mBabyHasBornTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button only has a click handler, so it is looked up but never cast or stored.
    view = (View) finder.findRequiredView(source, R.id.ibt_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the ten fields that bind assigned; no view lookups happen here.
    target.mSaveTv = null;
    target.mBabyNameEt = null;
    target.mBirthDayEt = null;
    target.mChoiceBoyTv = null;
    target.mChoiceGirlTv = null;
    target.mTitle = null;
    target.mBabySettingLl = null;
    target.mPragantSettingLl = null;
    target.mPreBornDateEt = null;
    target.mBabyHasBornTv = null;
  }
}
