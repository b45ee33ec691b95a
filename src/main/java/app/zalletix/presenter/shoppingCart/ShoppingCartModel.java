/*
 * Wraps each shopping-cart request from RequestApi in an RxJava 1 Observable that sends the
 * request on subscription, then emits one value and completes or ends with an Exception carrying a
 * message. Cart-list and delivery-type replies are parsed into beans, while count, delete and
 * settle replies pass the raw result string through. The cart-list reply is also reshaped: store
 * ids are copied down into every activity group and cart item, and the per-store cart lists are
 * merged into one top-level list, so the view can work on a flat list and still know each item's
 * store.
 */
package app.zalletix.presenter.shoppingCart;

import app.zalletix.api.RequestApi;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.shoppingCart.DeliveryTypeBean;
import app.zalletix.model.javabean.shoppingCart.NewShoppingCartBean;

import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.module.base.BaseFragment;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.module.common.StandardCallback;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class ShoppingCartModel implements ShoppingCartContract.Model {

    /*
    * 获取购物车商品列表
    * */
    public Observable<NewShoppingCartBean> getUpdateCartItemList(final BaseFragment fragment,//上下文对象
                                                                 final String customerId,//会员Id
                                                                 final String storeId,//店铺Id
                                                                 final String jsonItemCartIds,//购物车商品ids
                                                                 final String deliveryTypeId,//配送方式Id
                                                                 final String pickStoreId) {//自提点id
        return Observable.create(new Observable.OnSubscribe<NewShoppingCartBean>() {
            @Override
            public void call(final Subscriber<? super NewShoppingCartBean> subscriber) {
                RequestApi.getInstance().getUpdateCartItemList(customerId, storeId, jsonItemCartIds, deliveryTypeId, pickStoreId, "", new StandardCallback(fragment, true,false) {
                    @Override
                    public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                        JsonAnalysis<NewShoppingCartBean> jsonAnalysis = new JsonAnalysis<>();
                        NewShoppingCartBean model = jsonAnalysis.fromJson(baseAnalysis.getResult(), NewShoppingCartBean.class);

                        // Rebuilding runs before onNext, so the subscriber receives the bean with
                        // store ids already filled in and the merged list set.
                        reBuildShoppingCartBean(model);

                        subscriber.onNext(model);
                        subscriber.onCompleted();
                    }

                    /**
                    * 赋值storeId，并汇总各店铺的购物车列表
                    * */
                    private void reBuildShoppingCartBean(NewShoppingCartBean model){
                        // Collects the cart groups of all stores in store order; example: store 5
                        // with two groups and store 7 with one give a three-entry list, the first
                        // two stamped 5 and the last one 7.
                        List<NewShoppingCartBean.ShoppingCartBean> shoppingCartList = new ArrayList<>();

                        for (NewShoppingCartBean item : model.getStoreList()){

                            // A store whose cart list is null or empty is skipped: it adds nothing
                            // and has no ids stamped.
                            if (item.getShoppingCartList() != null && item.getShoppingCartList().size() > 0) {

                                for (NewShoppingCartBean.ShoppingCartBean bean : item.getShoppingCartList()) {

                                    for (NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean activityCartItem : bean.getCartActivityItemList()) {
                                        // The store id is written on two levels, the activity
                                        // group and every cart item inside it, so each item can
                                        // still be traced to its store once the lists are merged.
                                        activityCartItem.setStoreId(item.getStoreId());
                                        for (NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean cartItem : activityCartItem.getCartItemList()) {
                                            cartItem.setStoreId(item.getStoreId());
                                        }
                                    }
                                }

                                // addAll copies references to the same bean objects, so the ids
                                // stamped above travel with them into the merged list.
                                shoppingCartList.addAll(item.getShoppingCartList());
                            }
                        }

                        // When no store had items, the top-level list stays as the parser set it
                        // instead of being replaced by an empty list.
                        if (shoppingCartList.size() > 0) {
                            model.setShoppingCartList(shoppingCartList);
                        }
                    }

                    @Override
                    public void onError(int i) {
                        // Every low-level error code, not only the network one, ends this stream
                        // with the fixed network-error message.
                        subscriber.onError(new Exception("网络异常！"));
                    }

                    @Override
                    public void onError(BaseAnalysis baseAnalysis) {
                        // A failed server answer ends the stream with the server's own message.
                        subscriber.onError(new Exception(baseAnalysis.msg()));
                    }
                });
            }
        });
    }

    /*
    * 购物车商品数量操作
    * */
    public Observable<String> getCartItemCountInfo(final BaseFragment fragment,//上下文
                                   final String customerId,//会员id
                                   final String itemCartId,//购物车Id
                                   final String itemNum,//数量
                                   final String storeId,//店铺id
                                   final String stockType) {//库存类型

        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                // storeId is sent as the int BaseParser.parseInt makes of it, while the other
                // values stay strings.
                RequestApi.getInstance().getCartItemCountInfo("" + Constants.getCustomerId(), itemCartId, itemNum, BaseParser.parseInt(storeId), stockType, new StandardCallback(fragment, true,false) {
                    @Override
                    public void onResult(BaseAnalysis baseAnalysis) {

                        // The result string is emitted as it came, with no parsing.
                        subscriber.onNext(baseAnalysis.getResult());
                        subscriber.onCompleted();
                    }

                    // A network failure becomes a generic network-error exception, so the
                    // subscriber is terminated on that path; a failed server answer (e.g. "库存不足")
                    // ends it in onError(BaseAnalysis) with the server's message.
                    @Override
                    public void onError(int i) {
                        if (i == TYPE_VOLLEY_ERROR) {
                            subscriber.onError(new Exception("网络异常！"));
                        }
                    }

                    @Override
                    public void onError(BaseAnalysis baseAnalysis) {
                        subscriber.onError(new Exception(baseAnalysis.msg()));
                    }
                });
            }
        });
    }

    /*
    * 批量删除购物车商品
    * */
    public Observable<String> deleteCartItem(final BaseFragment fragment,//上下文
                                     final String customerId,//会员id
                                     final String itemCartIds) {//购物车项ids
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                // On success the result string is forwarded unparsed and the stream completes.
                RequestApi.getInstance().deleteCartItem(customerId, itemCartIds, new StandardCallback(fragment, true,false) {
                    @Override
                    public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                        subscriber.onNext(baseAnalysis.getResult());
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int i) {

                    }
                });
            }
        });
    }

    /*
    * 结算
    * */
    public Observable<String> submitNewShoppingCartCalc(final BaseFragment fragment,//上下文对象
                                         final String customerId,//会员Id
                                         final String jsonItemCartIds,//选中购物车商品
                                         final String businessId,//客户ID
                                         final String storeId,//门店Id
                                         final String deliveryTypeId,//配送方式Id
                                         final String pickStoreId) {//自提点id
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                // businessId and storeId are passed through as strings here, unlike the count
                // request, which converts storeId to an int.
                RequestApi.getInstance().submitNewShoppingCartCalc(customerId, jsonItemCartIds, businessId, storeId, deliveryTypeId, pickStoreId, new StandardCallback(fragment, true,false) {
                    @Override
                    public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                        subscriber.onNext(baseAnalysis.getResult());
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int i) {

                    }

                    @Override
                    public void onError(BaseAnalysis baseAnalysis) {
                        // getResult() rather than msg() becomes the exception message, because the
                        // presenter reads that message as DisableGoodsBean JSON to build the
                        // goods-status dialog.
                        subscriber.onError(new Exception(baseAnalysis.getResult()));
                    }
                });
            }
        });
    }

	/*
	* 获取配送方式列表
	* */
	public Observable<DeliveryTypeBean> getDeliveryBusinessList(final BaseFragment fragment,//上下文对象
																	 final String customerId,//会员Id
																	 final String longitude,//经度
																	 final String latitude,//纬度
																	 final String sortType) {// 排序方式
		return Observable.create(new Observable.OnSubscribe<DeliveryTypeBean>() {
			@Override
			public void call(final Subscriber<? super DeliveryTypeBean> subscriber) {
				// The reply is parsed into DeliveryTypeBean; when the caller gives no delivery
				// type, the presenter takes the first entry of this list.
				RequestApi.getInstance().getDeliveryBusinessList(customerId, longitude, latitude,sortType, new StandardCallback(fragment, true,false) {
					@Override
					public void onResult(BaseAnalysis baseAnalysis) throws Exception {
						JsonAnalysis<DeliveryTypeBean> jsonAnalysis = new JsonAnalysis<>();
						DeliveryTypeBean model = jsonAnalysis.fromJson(baseAnalysis.getResult(), DeliveryTypeBean.class);

						subscriber.onNext(model);
						subscriber.onCompleted();
					}

					@Override
					public void onError(int i) {
						// Every error code is forwarded here, so any low-level failure ends the
						// stream and, in a chained cart load, fails the whole load.
						subscriber.onError(new Exception("网络异常！"));
					}

					@Override
					public void onError(BaseAnalysis baseAnalysis) {
						// The base callback handles the failed answer first, and only then does
						// the stream end with the server's message.
						super.onError(baseAnalysis);
						subscriber.onError(new Exception(baseAnalysis.msg()));
					}
				});
			}
		});
	}

}
