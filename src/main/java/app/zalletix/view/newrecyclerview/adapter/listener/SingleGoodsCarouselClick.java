/*
 * Callback that receives a goods module bean for its more action.
 */
package app.zalletix.view.newrecyclerview.adapter.listener;

import app.zalletix.model.javabean.homepage.HomeGoodsModulesBean;

public interface SingleGoodsCarouselClick {
    void onMoreClick(HomeGoodsModulesBean item);
}
