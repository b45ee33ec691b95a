/*
 * Runs the discount package requests from the model on an IO thread, delivers the answers on the
 * Android main thread and turns each answer into a view call. Every chain is bound to the hosting
 * activity's lifecycle through bindToLifecycle, so results stop arriving once that binding ends.
 * Which view field is set depends on the constructor, and each request method reads only one of
 * them.
 */
package app.zalletix.presenter.discountpackage;

import app.zalletix.model.javabean.discountpackage.DiscountPackageBean;
import app.zalletix.model.javabean.discountpackage.DiscountPackageTitleBean;

import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.Debug;
import com.sylarix.module.common.JsonAnalysis;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class DiscountPackagePresenter implements DiscountPackageContract.Presenter {

    /**
     * Only one of the two view fields is set, by whichever constructor ran; the other stays null.
     */
    private DiscountPackageContract.FragmentView mFragmentView;
    private DiscountPackageContract.ActivityView mActivityView;
    private DiscountPackageContract.Model mModel;

    /**
     * Use this constructor when calling getItemPackageList or submitBuyPackageItem, which read
     * mActivityView.
     */
    public DiscountPackagePresenter(DiscountPackageContract.ActivityView view) {
        mActivityView = view;
        mModel = new DiscountPackageModel();
    }

    /**
     * Use this constructor only for getPackageItemList, because the activity-side methods would
     * dereference a null mActivityView.
     */
    public DiscountPackagePresenter(DiscountPackageContract.FragmentView view){
        mFragmentView = view;
        mModel = new DiscountPackageModel();
    }

    @Override
    public void getItemPackageList(String customerId, String storeId, String itemId) {
        // The activity is passed to the model for its callback and also supplies the lifecycle
        // transformer.
        mModel.getItemPackageList(mActivityView.getAppContext(),customerId,storeId,itemId)
                .compose(mActivityView.getAppContext().<BaseAnalysis>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseAnalysis>() {
                    @Override
                    public void call(BaseAnalysis baseAnalysis) {
                        // Failed answers arrive as items, not errors, so this check is what
                        // separates data from an empty state.
                        if (baseAnalysis.success()){
                            JsonAnalysis<DiscountPackageTitleBean> jsonAnalysis=new JsonAnalysis<>();
                            // The result payload is parsed into the title bean before it is shown.
                            DiscountPackageTitleBean model=jsonAnalysis.fromJson(baseAnalysis.getResult(),DiscountPackageTitleBean.class);
                            mActivityView.showTitleData(model);

                        }else {
                            Debug.d("errorMsg:" + baseAnalysis.msg());
                            // The server status string is passed as the error code, along with its
                            // message.
                            mActivityView.showEmptyView(baseAnalysis.getStatus(), baseAnalysis.msg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });

    }

    @Override
    public void getPackageItemList(String pageSize, String storeId, String packageId, String presetItemCode, String IsPass) {
        // Reads the fragment view, so this presenter must come from the FragmentView constructor.
        mModel.getPackageItemList(mFragmentView.getAppContext(),pageSize,storeId,packageId,presetItemCode,IsPass)
                .compose(mFragmentView.getAppContext().<BaseAnalysis>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseAnalysis>() {
                    @Override
                    public void call(BaseAnalysis baseAnalysis) {
                        if (baseAnalysis.success()){
                            JsonAnalysis<DiscountPackageBean> jsonAnalysis=new JsonAnalysis<>();
                            DiscountPackageBean model=jsonAnalysis.fromJson(baseAnalysis.getResult(),DiscountPackageBean.class);
                            mFragmentView.showListData(model);
                        }else {
                            mFragmentView.showEmptyView(baseAnalysis.getStatus(), baseAnalysis.msg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });

    }

    @Override
    public void submitBuyPackageItem(String packageId, String storeId, String packageNum, String jsonPackageItemInfo) {
        mModel.submitBuyPackageItem(mActivityView.getAppContext(),packageId,storeId,packageNum,jsonPackageItemInfo)
                .compose(mActivityView.getAppContext().<BaseAnalysis>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseAnalysis>() {
                    @Override
                    public void call(BaseAnalysis baseAnalysis) {
                        // The answer is handed over without a success() check, including failed
                        // answers that the model emits as items, so goOrderCheck must inspect it.
                        mActivityView.goOrderCheck(baseAnalysis);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Shows the exception message built in the model, for example the network
                        // failure text with its numeric code.
                        mActivityView.toast(throwable.getMessage());

                    }
                });

    }
}
