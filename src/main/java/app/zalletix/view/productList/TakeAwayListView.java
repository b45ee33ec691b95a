/*
 * View contract for a take-away goods screen: it receives category data, a page of goods with its
 * total, or an error state.
 */
package app.zalletix.view.productList;

import app.zalletix.model.javabean.productList.GoodsClassBean;
import app.zalletix.model.javabean.productList.TakeAwayGoodsBean;

import java.util.List;

/**
 * 外卖商品列表view层
 */

public interface TakeAwayListView {
    void onClassLoad(GoodsClassBean goodsClassBean);

    void onTakeAwayListLoad(List<TakeAwayGoodsBean> goodsBeanList, int total);

    void setErrorView();


}
