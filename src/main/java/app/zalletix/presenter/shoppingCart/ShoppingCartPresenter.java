/*
 * Drives the shopping-cart screen: each method runs one ShoppingCartModel request, or two chained
 * ones, subscribed on an io thread, delivered on the Android main thread and bound to the
 * fragment's lifecycle. Outcomes become view calls: the cart load shows and hides the loading
 * state, count changes and deletions ask the view to refresh, settlement opens the order check
 * page or a goods-status dialog, and the delivery-type load shows its list.
 */
package app.zalletix.presenter.shoppingCart;

import app.zalletix.model.javabean.shoppingCart.DeliveryTypeBean;
import app.zalletix.model.javabean.shoppingCart.DisableGoodsBean;
import app.zalletix.model.javabean.shoppingCart.NewShoppingCartBean;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.common.Debug;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.module.util.ListUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ShoppingCartPresenter implements ShoppingCartContract.Presenter {

    private ShoppingCartContract.View mView;
    private ShoppingCartContract.Model mModel;

    public ShoppingCartPresenter(ShoppingCartContract.View mView) {
        this.mView = mView;
        this.mModel = new ShoppingCartModel();
    }

    @Override
    public void getUpdateCartItemList(final String customerId, final String storeId, final String jsonItemCartIds, final String deliveryTypeId, final String pickStoreId,
                                      final String longitude, final String latitude, final String sortType) {
        // Loading is shown before the request and hidden on both success and error, so a failed
        // load does not leave the indicator up.
        mView.showLoading();

        Observable<NewShoppingCartBean> o ;
        // With no delivery type given, the delivery-type list is fetched first and its first entry
        // supplies the type; longitude, latitude and sortType are used only on this path.
        if(StringUtils.isEmpty(deliveryTypeId)){// 未指定配送方式时取配送方式列表的第一项
	        o = mModel.getDeliveryBusinessList(mView.getAppContext(), customerId, longitude, latitude, sortType)
			        .flatMap(new Func1<DeliveryTypeBean, Observable<NewShoppingCartBean>>() {
				        @Override
				        public Observable<NewShoppingCartBean> call(DeliveryTypeBean deliveryTypeBean) {
					        // Falls back to an empty id when the delivery list is empty; example:
					        // types with ids "3" and "8" give "3", and an empty list gives "".
					        String typeId = "";
					        if (!ListUtils.isEmpty(deliveryTypeBean.getDeliveryTypeList())){
						        typeId = deliveryTypeBean.getDeliveryTypeList().get(0).getDeliveryTypeId();
					        }
					        // The cart request is built inside flatMap, so it is sent only after
					        // the delivery list has arrived; a failure of either request reaches
					        // the one error handler below.
					        return mModel.getUpdateCartItemList(mView.getAppContext(),customerId,storeId,jsonItemCartIds,typeId,pickStoreId);
				        }
			        });

        }else{
	         o = mModel.getUpdateCartItemList(mView.getAppContext(),customerId,storeId,jsonItemCartIds,deliveryTypeId,pickStoreId);
        }
        // Lifecycle binding, threading and handlers are applied once to whichever chain was built,
        // so both branches end the same way.
        o.compose(mView.getAppContext().<NewShoppingCartBean>bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<NewShoppingCartBean>() {
                           @Override
                           public void call(NewShoppingCartBean newShoppingCartBean) {

                               mView.hideLoading();
                               mView.showShoppingCartList(newShoppingCartBean);
                           }
                       },
                    new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            mView.hideLoading();
                            mView.showError(throwable);
                            // The message is also logged, next to the error shown in the view.
                            Debug.e(throwable.getMessage());
                        }
                    }
            );
    }

    @Override
    public void getCartItemCountInfo(String customerId, String itemCartId, String itemNum, String storeId, String stockType) {
        mModel.getCartItemCountInfo(mView.getAppContext(), customerId, itemCartId, itemNum, storeId, stockType)
            .compose(mView.getAppContext().<String>bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<String>() {
                @Override
                public void call(String s) {
                    // A successful count change is followed by a full reload, not a local update.
                    mView.refreshList();
                }
            },
            new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    // The toast shows the server message or the network-error text, and the list
                    // is reloaded after a rejected change just as after an accepted one.
                    mView.toast(throwable.getMessage());
                    mView.refreshList();
                }
            });
    }

    @Override
    public void deleteCartItem(String customerId, String itemCartIds) {
        mModel.deleteCartItem(mView.getAppContext(), customerId, itemCartIds)
            .compose(mView.getAppContext().<String>bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                    new Action1<String>() {
                        @Override
                        public void call(String s) {
                            // A successful deletion reloads the cart list.
                            mView.refreshList();
                        }
                    }
            );
    }

    @Override
    public void submitNewShoppingCartCalc(final String customerId, String jsonItemCartIds, final String businessId, final String storeId, final String deliveryTypeId, String pickStoreId) {
        mModel.submitNewShoppingCartCalc(mView.getAppContext(), customerId, jsonItemCartIds, businessId, storeId, deliveryTypeId, pickStoreId)
            .compose(mView.getAppContext().<String>bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<String>() {
                           @Override
                           public void call(String s) {
                               // Navigation uses the storeId given to this call; the reply string
                               // is not read.
                               mView.toOrderCheckPage(storeId);
                           }
                       },
                    new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // The message is expected to be the server's raw result JSON, as
                            // ShoppingCartModel sets it from getResult(); a message StringUtils
                            // treats as empty shows no dialog.
                            if (!StringUtils.isEmpty(throwable.getMessage())) {
                                JsonAnalysis<DisableGoodsBean> jsonAnalysis = new JsonAnalysis<>();
                                // Whatever non-empty message arrives goes to the same
                                // DisableGoodsBean parser before the dialog is shown.
                                DisableGoodsBean model = jsonAnalysis.fromJson(throwable.getMessage(), DisableGoodsBean.class);
                                mView.showCheckGoodsStatusDialog(model);
                            }
                        }
                    });
    }

	@Override
	public void getDeliveryBusinessList(String customerId,String longitude,String latitude,String sortType) {
		mModel.getDeliveryBusinessList(mView.getAppContext(),customerId,longitude,latitude,sortType)
				.compose(mView.getAppContext().<DeliveryTypeBean>bindToLifecycle())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(
						new Action1<DeliveryTypeBean>() {
							@Override
							public void call(DeliveryTypeBean bean) {
								// Hands the parsed delivery-type list to the view as it is,
								// without picking an entry.
								mView.showDeliveryBusinessList(bean);
							}
						},
						new Action1<Throwable>() {
							@Override
							public void call(Throwable throwable) {

							}
						}
				);
	}
}
