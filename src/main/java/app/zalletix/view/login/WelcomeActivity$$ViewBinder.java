/*
 * Binds WelcomeActivity's two annotated views and their click handlers. For each id it looks up
 * the required view, casts it into the target field and attaches a debouncing listener that
 * forwards the click to the target's method. unbind only nulls both fields; the listeners stay on
 * the views.
 */
package app.zalletix.view.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class WelcomeActivity$$ViewBinder<T extends WelcomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and method so a missing view yields a readable error.
    view = finder.findRequiredView(source, R.id.welcome_ad_iv, "field 'welcomeAdIv' and method 'onAdClick'");
    target.welcomeAdIv = finder.castView(view, R.id.welcome_ad_iv, "field 'welcomeAdIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAdClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ad_count_down_tv, "field 'adCountDownTv' and method 'onSkipAdClick'");
    target.adCountDownTv = finder.castView(view, R.id.ad_count_down_tv, "field 'adCountDownTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSkipAdClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.welcomeAdIv = null;
    target.adCountDownTv = null;
  }
}
