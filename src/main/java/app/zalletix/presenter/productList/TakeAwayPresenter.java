/*
 * Loads data for a take-away product screen and pushes it to a TakeAwayListView. One call fetches
 * the item list through this presenter's own TakeAwayModelWork, and the other fetches a store's
 * category data through the GoodsClassModelWork instance. Both parse the JSON result inside a
 * StandardCallback bound to the hosting fragment and hand the parsed beans to the view.
 */
package app.zalletix.presenter.productList;

import android.support.annotation.NonNull;

import app.zalletix.model.javabean.productList.GoodsClassBean;
import app.zalletix.model.javabean.productList.TakeAwayConfigBean;
import app.zalletix.model.javabean.productList.TakeAwayGoodsBean;
import app.zalletix.model.modelWork.productList.GoodsClassModelWork;
import app.zalletix.model.modelWork.productList.TakeAwayModelWork;
import app.zalletix.view.productList.TakeAwayListView;

import com.sylarix.module.base.BaseFragment;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.module.common.StandardCallback;

import java.util.List;

/**
 * function:闪电购
 */
public class TakeAwayPresenter {

    private final GoodsClassModelWork goodsClassModelWork;
    private TakeAwayModelWork work = new TakeAwayModelWork();
    private TakeAwayListView takeAwayListView;
    private BaseFragment baseFragment;

    public TakeAwayPresenter(BaseFragment baseFragment,@NonNull TakeAwayListView takeAwayListView){
        // The fragment's activity is read once here to obtain the GoodsClassModelWork instance.
        goodsClassModelWork = GoodsClassModelWork.getInstance(baseFragment.getActivity());
        this.takeAwayListView = takeAwayListView;
        this.baseFragment = baseFragment;
    }

    public void getTakeAwayFormItemList(TakeAwayConfigBean takeAwayConfigBean){
        work.getTakeAwayFormItemList(takeAwayConfigBean, new StandardCallback(baseFragment,false,false) {
            @Override
            public void onResult(BaseAnalysis analysis) throws Exception {
                JsonAnalysis<TakeAwayGoodsBean> jsonAnalysis = new JsonAnalysis<>();
                // Parses the array under the result key itemList into beans and passes them to the
                // view along with the response's total count.
                List<TakeAwayGoodsBean> takeAwayGoodsBeen = jsonAnalysis.listFromJson(analysis.getStringFromResult("itemList"), TakeAwayGoodsBean.class);
                takeAwayListView.onTakeAwayListLoad(takeAwayGoodsBeen,analysis.getTotal());
            }

            @Override
            public void onError(int type) {

            }
        });
    }

    public void getItemCategoryList(int storeId) {
        // Passes a fixed 0 as the first argument, followed by the given store ID.
        goodsClassModelWork.getItemCategoryList(0, storeId, new StandardCallback(baseFragment) {
            @Override
            public void onResult(BaseAnalysis analysis) throws Exception {
                JsonAnalysis<GoodsClassBean> jsonAnalysis =new JsonAnalysis<>();
                GoodsClassBean goodsClassBean = jsonAnalysis.fromJson(analysis.getResult(), GoodsClassBean.class);
                takeAwayListView.onClassLoad(goodsClassBean);
            }

            @Override
            public void onError(int type) {
                // On failure the view receives null, so onClassLoad must handle a missing category
                // bean.
                takeAwayListView.onClassLoad(null);
            }
        });
    }

}
