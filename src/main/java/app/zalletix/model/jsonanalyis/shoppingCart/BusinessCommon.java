/*
 * Shared helpers for shop screens: showing the cart count badge, acting on scanned codes,
 * switching and following stores, opening a chat with a guider, reading query parameters from URLs
 * and loading the province list. setShopCarNum is an instance method because it also uses the
 * per-instance ConstantsInfoModelWork; all other methods are static. Scan handling reads scanType
 * and scanId from the parsed code. For store and guider codes it ends in changeStore, which clears
 * the home store guide and opens one store dialog at a time, guarded by a static flag that is
 * reset when the dialog is dismissed. Network work goes through RequestApi or presenters with
 * callbacks, and the results act on the given Activity.
 */
package app.zalletix.model.jsonanalyis.shoppingCart;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import app.zalletix.api.RequestApi;
import app.zalletix.center.UIHelper;
import app.zalletix.core.Constants;
import app.zalletix.event.RefreshStoreAttentionEvent;
import app.zalletix.guide.GuiderPresenter;
import app.zalletix.guide.model.GuideModel;
import app.zalletix.model.javabean.customer.ProvinceBean;
import app.zalletix.model.javabean.login.GuideBean;
import app.zalletix.model.modelWork.ConstantsInfoModelWork;
import app.zalletix.sdk.IM.GetUnReadHelper;
import app.zalletix.sdk.IM.IMContactInfoHelper;
import app.zalletix.sdk.IM.IMHelper;
import app.zalletix.sdk.IM.UnifiedCustomerService;
import app.zalletix.store.StoreContract;
import app.zalletix.store.StoreListPresenter;
import app.zalletix.utils.ScanCodeParseHelper;
import app.zalletix.view.customView.NumTextViewBgHandler;
import app.zalletix.view.dailog.OpenStoreDailog;

import com.base.mvp.BaseCallBack;
import com.ixsavo.RequestParams;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.module.common.StandardCallback;
import com.umeng.analytics.MobclickAgent;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.text.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class BusinessCommon {

	/**
	 * 提供给所有需要传递数量进行改变的时候提供公共方法
	 * 
	 * @param activity
	 * @param tvShopCarNum
	 * @param businessId
	 * @param storeId
     */
	public void setShopCarNum(final Activity activity, final TextView tvShopCarNum, int businessId, int storeId, final int roundWidth, final int padding) {
		RequestApi.getInstance().getShopCartCount("" + Constants.getCustomerId(), "" + businessId, "" + storeId, new StandardCallback(activity) {

			@Override
			public void onResult(BaseAnalysis analysis) {
				try {
					// A num above 99 is shown as "99+" and a positive num as its digits. Zero or a
					// negative num hides the badge but keeps its layout space (INVISIBLE). For
					// example, 150 shows "99+" and 7 shows "7".
					int num = analysis.getIntFromResult("num");

					if (num > 0) {
						// The background is sized from the displayed text, using the given
						// roundWidth and padding, before the text is set.
						NumTextViewBgHandler numTextViewBgHandler = new NumTextViewBgHandler(tvShopCarNum,activity);
						tvShopCarNum.setVisibility(View.VISIBLE);
						if (num > 99) {
							numTextViewBgHandler.handleBackgroundView("99+",roundWidth,padding);
							tvShopCarNum.setText("99+");

						} else {
							numTextViewBgHandler.handleBackgroundView(num+"",roundWidth,padding);
							tvShopCarNum.setText(num + "");
						}
					} else {
						tvShopCarNum.setVisibility(View.INVISIBLE);
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

            // On error the badge is left as it was.
            @Override
            public void onError(int type) {

            }
        });
        // This is called after the count request is issued, not from its callback, so it does not
        // wait for the count.
        constantsInfoModelWork.getConstantsInfo(activity);
	}

	/**
	 * 提供给所有需要传递数量进行改变的时候提供公共方法
	 * @param activity
	 * @param tvShopCarNum
	 * @param businessId
	 * @param storeId
     */
	public void setShopCarNum(final Activity activity, final TextView tvShopCarNum, int businessId, int storeId){
		// Uses a default badge roundWidth of 12 and padding of 3.
		setShopCarNum(activity,tvShopCarNum,businessId,storeId,12,3);
	}

	/**
     * 提供给所有调用扫一扫功能使用的处理结果
     * 
     * @param activity
     * @param result
     */
    public static void operatorScanResult(Activity activity, String result) {
        // An empty result does nothing. A non-empty result that parses to no pairs is shown as a
        // short toast of the raw text.
        if (!StringUtils.isEmpty(result)) {
            Map<String, String> map = ScanCodeParseHelper.parse(result);
            if (map != null && map.size() > 0) {
                String scanType = "";
                if (map.containsKey("scanType")) {
                    scanType = map.get("scanType");
                }
                String scanId = "";
                if (map.containsKey("scanId")) {
                    scanId = map.get("scanId");
                }

                // Both scanType and scanId must be non-empty to take the typed switch; otherwise
                // the guideId and businessItemId keys are tried in turn.
                if (!TextUtils.isEmpty(scanType) && !TextUtils.isEmpty(scanId)) {
                    switch (BaseParser.parseInt(0, scanType)) {
                    case 1:
                        // 门店
                        int storeId = BaseParser.parseInt(0, scanId);
                        // A store id that is not positive is ignored without a message.
                        if (storeId > 0) {
                           changeStore(activity, storeId);
                        }
                        break;
                    // Type 2 has no action.
                    case 2:
                        // 活动
                        break;
                    case 3:
                        // 导购
                        int guiderId = BaseParser.parseInt(scanId);

                        // Type 3 looks up the guider, then follows that guider's store with
                        // AttentionStatus 1 and FromType 1. Only after that request succeeds does
                        // it post RefreshStoreAttentionEvent and switch store.
                        GuiderPresenter guiderPresenter = new GuiderPresenter(activity);
                        Map<String, String> guiderParam = new HashMap<>();
                        guiderParam.put("GuiderId", "" + guiderId);
                        guiderPresenter.getGuiderInfoByGuiderId(guiderParam, new BaseCallBack.LoadCallback<GuideModel>() {
							@Override
							public void onLoadedSuccess(final GuideModel guideModel) {
								String sId = guideModel.getStoreId();
								// 门店关注及切换门店
								if (!TextUtils.isEmpty(sId)) {
									StoreContract.StoreListPresenter presenter = new StoreListPresenter(activity);
									RequestParams requestParams = new RequestParams();
									Map<String, String> params;
									// ArrayMap is available from API 19, so older devices use
									// HashMap; both hold the same parameters.
									if (Build.VERSION.SDK_INT >= 19) {
										params = new ArrayMap<>();
									} else {
										params = new HashMap<>();
									}
									params.put("CustomerId", String.valueOf(Constants.getCustomerId()));
									params.put("StoreId", String.valueOf(sId));
									params.put("GuiderId", String.valueOf(guiderId));
									params.put("AttentionStatus", String
											.valueOf(1));
									params.put("FromType", String
											.valueOf(1));
									requestParams.setTokenParams(params);

									presenter.setIsAttentionStoreAction(requestParams, new BaseCallBack.SubmitCallback
											() {
										@Override
										public void onSuccess() {

											// The event and the store switch happen only if the
											// store id parses to a positive int.
											int sIdInt = BaseParser.parseInt(0, sId);
											if (sIdInt > 0) {
												// 通知门店列表刷新
												RefreshStoreAttentionEvent refreshStoreAttentionEvent = new
														RefreshStoreAttentionEvent();
												EventBus.getDefault().post(refreshStoreAttentionEvent);
												changeStore(activity, sIdInt);
											}
										}

										@Override
										public void onFail() {
											ToastUtil.showToastLong(activity, "找不到相关信息");
										}
									});
								}
							}

							@Override
							public void onLoadedFail(GuideModel data) {
								ToastUtil.showToastLong(activity, "找不到相关信息");
							}
						});
                        break;
                    // Type 4 opens goods detail with scanId as the item and the map's storeId,
                    // which is null if the code has none.
                    case 4:
                        // 商品
                        UIHelper.startGoodsDetail(activity, scanId, map.get("storeId"));
                        break;
                    // Any other type shows a long not-found toast.
                    default:
                        ToastUtil.showToastLong(activity, "找不到相关信息");
                        break;
                    }
                } else if (map.containsKey("guideId")) {
                    String guideId = map.get("guideId");
                    int guideStoreId = BaseParser.parseInt(0, map.get("storeId"));
                    if (!StringUtils.isEmpty(guideId) && guideStoreId > 0) {
                        // 门店关注及切换门店
						StoreContract.StoreListPresenter presenter = new StoreListPresenter(activity);
						RequestParams requestParams = new RequestParams();
						Map<String, String> params;
						if (Build.VERSION.SDK_INT >= 19) {
							params = new ArrayMap<>();
						} else {
							params = new HashMap<>();
						}
						params.put("CustomerId", String.valueOf(Constants.getCustomerId()));
						params.put("StoreId", String.valueOf(guideStoreId));
						params.put("GuiderId", guideId);
						params.put("AttentionStatus", String
								.valueOf(1));
						params.put("FromType", String
								.valueOf(1));
						requestParams.setTokenParams(params);
                        presenter.setIsAttentionStoreAction(requestParams, new BaseCallBack.SubmitCallback() {
							@Override
							public void onSuccess() {
								changeStore(activity, guideStoreId);
							}

							@Override
							public void onFail() {
								ToastUtil.showToastLong(activity, "找不到相关信息");
							}
						});
                    }
                } else if (map.containsKey("businessItemId")) {
                    String itemId = map.get("businessItemId");
                    String storeId = map.get("storeId");
                    UIHelper.startGoodsDetail(activity, itemId, storeId);
                } else {
                    ToastUtil.showToastLong(activity, result);
                }
            } else {
                ToastUtil.showToast(activity, result);
            }
        }
    }

    /**
     * This instance field is used only by setShopCarNum, so those overloads need a BusinessCommon
     * instance.
     */
    private ConstantsInfoModelWork constantsInfoModelWork = new ConstantsInfoModelWork();
    /**
     * The flag is shared across all callers, so a second changeStore call while the dialog is up
     * is ignored. Only the dialog's dismiss listener clears it.
     */
    private static boolean changeDialogIsShowing = false;

    public static void changeStore(final Activity activity, int storeId) {
        // The stored home store guide is cleared on every call, even when the dialog is already
        // showing and no new one opens.
        Constants.setmHomeStoreGuideBean(null);
        if (!changeDialogIsShowing) {
            changeDialogIsShowing = true;
            OpenStoreDailog openStoreDailog = new OpenStoreDailog(activity);
            openStoreDailog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface dialog) {
                    changeDialogIsShowing = false;
                }
            });
            openStoreDailog.setStoreId(storeId);
            openStoreDailog.show();
        }
    }

    public static void contactGuiderOrService(final Activity activity, int guiderId, final GetUnReadHelper getUnReadHelper) {
        Map<String, String> params = new HashMap<>();
        params.put("GuiderId", "" + guiderId);
        // Once the guider is loaded, and only for a logged-in user with a parsed guider, it
        // becomes the current guider and chat contact info is set up. Two analytics events are
        // then logged, and chat opens either with the unified service or directly with the guider.
        RequestApi.getInstance().getGuiderInfoByGuiderId(guiderId, new StandardCallback(activity) {

            @Override
            public void onResult(BaseAnalysis analysis) throws Exception {
                JsonAnalysis<GuideBean> jsonAnalysis = new JsonAnalysis<GuideBean>();
                GuideBean guiderBean = jsonAnalysis.fromJson(analysis.getResult(), GuideBean.class);

                if (Constants.hasLogined()) {
                    if (null != guiderBean) {
                        Constants.setCurrentGuidebean(guiderBean);
                        IMContactInfoHelper.getInstance().initGuiderInfo();
                        IMContactInfoHelper.getInstance().initSelfInfo();

                        MobclickAgent.onEvent(activity, "storeGuiderEvent");
                        MobclickAgent.onEvent(activity, "storeWangwangEvent");
                        //是否开启统一客服
                        if(UnifiedCustomerService.isEnableCustomerService()){
                            IMHelper.getInstance().contactEService(activity);
                        }else{
                            IMHelper.getInstance().contactGuider(activity, getUnReadHelper);
                        }
                    }
                }
            }


            @Override
            public void onError(int type) {

            }
        });
    }

    /**
     * Walks ContextWrapper base contexts until an Activity is found. It returns null for a null
     * context or for a chain that ends in a context that is neither an Activity nor a wrapper.
     */
    public static Activity scanForActivity(Context cont) {
        if (cont == null)
            return null;
        else if (cont instanceof Activity)
            return (Activity) cont;
        else if (cont instanceof ContextWrapper)
            return scanForActivity(((ContextWrapper) cont).getBaseContext());

        return null;
    }

    /**
     * 描述：截取url中问号前的部分.
     *
     * @param strURL the url
     * @return the string
     */
    public static String UrlPage(String strURL) {
        String strPage = null;
        String s = strURL.trim().toLowerCase();
        String[] arrSplit = s.split("[?]");
        if (s.length() > 0 && arrSplit.length > 1) {
            if (arrSplit[0] != null) {
                strPage = arrSplit[0];
            }
        }
        return strPage;
    }

    /**
     * 去掉url中的路径，留下请求参数部分.
     *
     * @param strURL the string
     * @return the url param
     */
    private static String TruncateUrlPage(String strURL) {
        String strAllParam = null;
        // Returns the lowercase text between the first and second "?", or null when there is none.
        // For example, "a?K=V&x" gives "k=v&x".
        String s = strURL.trim().toLowerCase();
        String[] arrSplit = s.split("[?]");
        if (s.length() > 1 && arrSplit.length > 1) {
            if (arrSplit[1] != null) {
                strAllParam = arrSplit[1];
            }
        }
        return strAllParam;
    }

    /**
     * 描述：解析出url参数中的键值对.
     *
     * @param url the url
     * @return the map
     */
    public static Map<String, String> URLRequest(String url) {
        Map<String, String> mapRequest = new HashMap<>();
        String strUrlParam = TruncateUrlPage(url);
        // A URL with no query part gives an empty map, never null.
        if (strUrlParam == null) {
            return mapRequest;
        }
        // 每个键值为一组.
        String[] arrSplit = strUrlParam.split("[&]");
        // Keys and values are lowercase because TruncateUrlPage lowercases the URL. A pair without
        // "=" maps to "", a later duplicate key overwrites an earlier one, and for "a=b=c" only
        // "b" is kept. For example, "x?A=1&b" gives {a=1, b=}.
        for (String strSplit : arrSplit) {
            String[] arrSplitEqual = strSplit.split("[=]");
            // 解析出键值.
            if (arrSplitEqual.length > 1) {
                mapRequest.put(arrSplitEqual[0], arrSplitEqual[1]);
            } else {
                mapRequest.put(arrSplitEqual[0], "");
            }
        }
        return mapRequest;
    }

    public static void getProvinceData(final Context context, final GetProvinceDataListener getProvinceDataListener) {
        // The context is cast to BaseActivity, so callers must pass one.
        RequestApi.getInstance().getAreaList(Constants.getCustomerId(context), new StandardCallback((BaseActivity) context) {
            @Override
            public void onResult(BaseAnalysis analysis) throws Exception {
                String info = analysis.getResult();
                // The "areaList" value of the result object is parsed into provinces, and a null
                // listener drops the result.
                String myinfo = new JSONObject(info).optString("areaList");
                JsonAnalysis<ProvinceBean> mJsonAnalysis = new JsonAnalysis<ProvinceBean>();

                List<ProvinceBean> mProvinces = mJsonAnalysis.listFromJson(myinfo, ProvinceBean.class);
                if (getProvinceDataListener != null) {
                    getProvinceDataListener.onGetData(mProvinces);
                }
            }

            @Override
            public void onError(int type) {
            }
        });
    }

    /**
     * Receives the parsed province list from getProvinceData.
     */
    public interface GetProvinceDataListener {
        void onGetData(List<ProvinceBean> provinces);
    }
}
