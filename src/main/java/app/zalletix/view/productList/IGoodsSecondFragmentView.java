/*
 * Adds callbacks delivering the brand list and a list of items typed by the view's parameter.
 */
package app.zalletix.view.productList;

import app.zalletix.model.javabean.productList.GoodsAllBrandBean;

import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.List;

public interface IGoodsSecondFragmentView<B extends MvpView> extends IBaseView
{
    void loadItemBrandList(List<GoodsAllBrandBean> resultList);
    void loadThreeGoodsData(List<B> resultList);
}
