/*
 * Callbacks ProSkuDialogPresenter uses to report buy, add-to-cart and cart-count results;
 * contractError's type is 0 for cart calls and 1 for buy.
 */
package app.zalletix.presenter.productDetail;

import com.sylarix.module.common.BaseAnalysis;

public interface ProSkuDialogContract {
    void buyResult(String h5Params);

    void addCartSuccess(int prtNum);

    void takeAwayCartResult(String localId, int prtNum, int isHasSku);

    void onErroe(int page);

    void contractError(int type, BaseAnalysis baseAnalysis, String h5Params);
}
