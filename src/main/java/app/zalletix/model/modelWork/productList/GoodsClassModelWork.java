/*
 * Sends the product-list requests for categories, brands and goods through RequestApi, either by
 * passing the caller's StandardCallback straight through or by wrapping the call in an RxJava
 * Observable that emits one JSON string taken from the result. The Observable methods send nothing
 * until subscribed, and each subscription sends a new request. getThreeDataList's callback also
 * writes total, title and isShowShoppingCart into this instance, so getTotal, getTitleContent and
 * getIsShowShoppingCart only reflect a response after that Observable has emitted, and only on the
 * same instance. The Observable methods cast the stored context to BaseActivity when subscribed.
 */
package app.zalletix.model.modelWork.productList;

import android.content.Context;

import app.zalletix.api.RequestApi;
import app.zalletix.core.Constants;

import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import rx.Observable;
import rx.Subscriber;

public class GoodsClassModelWork {
    private static final String TAG = "GoodsClassModelWork";
    /**
     * Starts as "1" and is set back to "1" after every getThreeDataList result, so
     * getIsShowShoppingCart parses "1" in both cases.
     */
    private String isShowShoppingCart = "1";
    private Context context;
    /**
     * Holds only the most recently created instance; getInstance replaces it on every call.
     */
    private static GoodsClassModelWork work;
    private int total;
    private String title;
    private GoodsClassModelWork(Context context) {
        this.context = context;
    }

    public static GoodsClassModelWork getInstance(Context context) {
        // A new instance is built on every call, so values stored by getThreeDataList are not
        // visible through a later getInstance call; keep the returned reference to read getTotal
        // or getTitleContent.
        work = new GoodsClassModelWork(context);
        return work;
    }

    /**
     * 功能描述: 获取分类列表数据
     *
     * @param storeId:
     * @param callback:
     * @return: void
     */
    public void getItemCategoryList( int isShowAllianceCategoryType   ,int storeId, StandardCallback callback) {
        // Numeric ids are turned into strings by appending "" before the call; the third argument
        // is always "0".
        RequestApi.getInstance().getItemCategoryList(Constants.getCustomerId() + "", storeId + "", "0",isShowAllianceCategoryType, callback);
    }

    /**
     * 功能描述: 获取品牌集合
     *
     * @param storeId:
     * @param callback:
     * @return: void
     */
    public void getBrandClassList(String storeId, int indexPage, int pageSize, StandardCallback callback) {
        // Page number and page size are sent as strings, so the server receives the numbers'
        // decimal text.
        RequestApi.getInstance().getBrandClassList(storeId, Constants.getCustomerId() + "", indexPage + "", pageSize + "", callback);
    }


    /**
     * 功能描述: 获取商品列表数据
     *
     * @param tag:              0为分类的界面，其他为优惠券适用商品
     * @param indexPage:        为当前分页页数
     * @param pageSize: 每页的大小
     * @param orderType:        排序的索引
     * @param orderMode:        为排序的顺序 升序和降序
     * @param itemCategoryType: 分类类型
     * @return: Observable<String>
     */
    public Observable<String> getThreeDataList(int storeId, final int tag, int indexPage, int pageSize, int orderType, int orderMode, String jsonBrandId, String jsonItemCategoryId, String couponPushRecordId, int itemCategoryType) {
        // Observable.create defers the work: the callback is built and the request sent inside
        // call, so a second subscriber triggers a second request.
        Observable<String> proData = Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                // The cast throws ClassCastException at subscribe time if the context given to
                // getInstance is not a BaseActivity.
                StandardCallback back = new StandardCallback((BaseActivity) context, false, false) {
                    @Override
                    public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                        // The fields are written before onNext, so an observer reading getTotal or
                        // getTitleContent inside onNext sees the values from this same response.
                        total = baseAnalysis.getIntFromResult("total");
                        title = baseAnalysis.getStringFromResult("title");
                        isShowShoppingCart = baseAnalysis.getStringFromResult("isShowShoppingCart");
                        // Overwrites the server value read on the line above, so the field always
                        // ends as "1" here.
                        isShowShoppingCart = "1";
                        // The result key must match the request chosen below: tag 0 uses the
                        // keyword search, which answers in "localItems", and any other tag uses
                        // the coupon request, which answers in "itemList".
                        if (tag == 0) {
                            subscriber.onNext(baseAnalysis.getStringFromResult("localItems"));
                        } else {
                            subscriber.onNext(baseAnalysis.getStringFromResult("itemList"));
                        }
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int baseAnalysis) {
                        // Only a network error code ends the stream with onError; any other code
                        // emits nothing, so the subscriber then gets neither a value nor
                        // completion.
                        if (baseAnalysis == TYPE_VOLLEY_ERROR) {
                            subscriber.onError(new Exception(getErrorToast()));
                        }
                    }
                };
                // In the tag 0 branch the page size is fixed at 20 and the keyword is empty, so
                // pageSize and couponPushRecordId are only used by the coupon branch and storeId
                // and itemCategoryType only by this one.
                if (tag == 0) {
                    RequestApi.getInstance().getNewSearchProductListByKeyword(Constants.getCustomerId() + "", 0,
                            "", indexPage, 20, orderType, orderMode, jsonBrandId, jsonItemCategoryId, itemCategoryType, storeId, back);
                } else {
                    // Reads the customer id through Constants.cust rather than
                    // Constants.getCustomerId() as the other requests do, and passes an empty
                    // string as its last text argument.
                    RequestApi.getInstance().getItemListByCouponRecordId(Constants.cust.getCustomerId() + "", couponPushRecordId, indexPage, pageSize, orderType, orderMode, jsonBrandId, "", back);
                }
            }
        });
        return proData;
    }

    /**
     * 功能描述: 获取品牌集合
     *
     * @return: Observable<String>
     */
    public Observable<String> getAllBrandList(final int storeId) {
        // Emits the "brandList" field of the result once, then completes.
        Observable<String> observable = Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                StandardCallback back = new StandardCallback((BaseActivity) context) {
                    @Override
                    public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                        subscriber.onNext(baseAnalysis.getStringFromResult("brandList"));
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int baseAnalysis) {
                        if (baseAnalysis == TYPE_VOLLEY_ERROR) {
                            subscriber.onError(new Exception(getErrorToast()));
                        }
                    }
                };
                // Like getThreeDataList, the request is only sent when the Observable is
                // subscribed; only a network failure ends the stream, a failed server answer
                // does not.
                RequestApi.getInstance().getAllBrandList(Constants.getCustomerId() + "", "0", storeId + "", back);
            }
        });
        return observable;
    }

    /**
     * 功能描述: 获取品牌集合
     *
     * @return: Observable<String>
     */
    public Observable<String> getItemBrandFilterList(final String storeId, String categoryType, String categoyLevelId) {
        // Same flow as getAllBrandList but with the brand filter request; the customer id is
        // passed without conversion to a string.
        Observable<String> observable = Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                StandardCallback back = new StandardCallback((BaseActivity) context) {
                    @Override
                    public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                        subscriber.onNext(baseAnalysis.getStringFromResult("brandList"));
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int baseAnalysis) {
                        if (baseAnalysis == TYPE_VOLLEY_ERROR) {
                            subscriber.onError(new Exception(getErrorToast()));
                        }
                    }
                };
                // storeId, categoryType and the level id are passed through unchanged, including
                // null.
                RequestApi.getInstance().getItemBrandFilterList(storeId, Constants.getCustomerId(), categoryType, categoyLevelId, back);
            }
        });
        return observable;
    }

    /**
     * Returns 0 until a getThreeDataList result has arrived on this instance, then the last value
     * read.
     */
    public int getTotal() {
        return total;
    }

    /**
     * 功能描述: 获取标题名称
     *
     * @return: String
     */
    public String getTitleContent() {
        // Null until a getThreeDataList result has arrived on this instance.
        return title;
    }

    public int getIsShowShoppingCart() {
        return BaseParser.parseInt(0, isShowShoppingCart);
    }

    /**
     * 功能描述: 获取年龄分类
     */
    public void getAgeCategoryList(int customerId, int storeId, StandardCallback callback) {
        // Unlike the other requests, the ids stay ints and the caller supplies the customer id.
        RequestApi.getInstance().getAgeCategoryList(customerId, storeId, callback);
    }
}
