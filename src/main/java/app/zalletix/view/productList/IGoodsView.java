/*
 * Adds category and brand result callbacks, each with an int flag.
 */
package app.zalletix.view.productList;

public interface IGoodsView<B,T> extends IBaseView {

    void loadCategoryData(B resultList,int isFirst);
    void loadBrandData(T resultList , int isDrawDown);
}
