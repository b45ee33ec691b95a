/*
 * Callback for a horizontal goods module: one method for its more action, one for tapping a single
 * good at a position.
 */
package app.zalletix.view.newrecyclerview.adapter.listener;

import android.view.View;

import app.zalletix.model.javabean.homepage.HomeGoodsModulesBean;

public interface HorizontalViewHolderClick {

    void onMoreClick(HomeGoodsModulesBean homeGoodsModulesBean, int position);

    void onGoodClick(View view, HomeGoodsModulesBean homeGoodsModulesBean, int position);
}
