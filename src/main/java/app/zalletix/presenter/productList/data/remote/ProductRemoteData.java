/*
 * Implements ProductData against a remote service: each method builds a RemoteCallBack on the
 * stored Context and sends the parameters to RemoteApi's shared instance under a fixed service
 * name. When the reply comes back, the callback parses the BaseAnalysis result JSON into product
 * models with JsonAnalysis and passes them to the caller's callback, usually with the total from
 * getTotal(). Every call is asynchronous and returns at once. Only the coupon lookup passes
 * transport (VolleyError) failures on to its caller.
 */
package app.zalletix.presenter.productList.data.remote;

import android.content.Context;

import app.zalletix.api.RemoteApi;
import app.zalletix.presenter.productList.data.ProductData;
import app.zalletix.product.model.ProDetailModel;
import app.zalletix.product.model.ProModuleModels;
import app.zalletix.product.model.ProNationalModel;
import app.zalletix.product.model.ProPromotionListModel;
import app.zalletix.product.model.ProductCategoryListModel;
import app.zalletix.product.model.ProductCategoryModel;
import app.zalletix.product.model.ProductListModel;
import app.zalletix.product.model.ProductModel;

import com.android.volley.VolleyError;
import com.base.mvp.BaseCallBack;
import com.ixsavo.BaseAnalysis;
import com.ixsavo.JsonAnalysis;
import com.ixsavo.RemoteCallBack;
import com.ixsavo.RequestParams;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.utils.ListUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * 产品列表界面获取产品预处理逻辑类
 */
public class ProductRemoteData implements ProductData {

    private static ProductRemoteData INSTANCE = null;

    /**
     * Passed to every RemoteCallBack this class creates, so it must stay valid until the replies
     * arrive.
     */
    private Context mContext;

    public ProductRemoteData(Context context) {
        mContext = context;
    }

    /**
     * Parses the reply as a category list object holding an array, rather than as a bare list.
     */
    @Override
    public void getProListByCateData(RequestParams params, final LoadListCallback callback) {

        RemoteCallBack callBack = new RemoteCallBack(mContext) {
            @Override
            public void onSuccess(BaseAnalysis baseAnalysis) {
                JsonAnalysis<ProductCategoryListModel> resultJsonAnalysis = new JsonAnalysis<>();

                try {
                    // Takes the whole result string, unlike getCategoryListData, which reads a
                    // named field.
                    ProductCategoryListModel productCategoryList = resultJsonAnalysis.fromJson(baseAnalysis.getResult(), ProductCategoryListModel.class);
                    // Turns the category array into a List before handing it to the caller.
                    List<ProductCategoryModel> list = ListUtil.fromArray(productCategoryList.getCategoryList());
                    callback.onLoadedList(list, baseAnalysis.getTotal());
                } catch (Exception e) {
                    // Any exception during parsing or conversion, not only JSON errors, gives the
                    // caller null with a total of 0.
                    callback.onLoadedList(null, 0);
                }

            }

            @Override
            public void onFailure(BaseAnalysis baseAnalysis) {

            }

            @Override
            public void onFailure(VolleyError volleyError) {

            }
        };

        // Uses a different service name from getCategoryListData, although both return
        // ProductCategoryModel items.
        RemoteApi.getInstance().requestService("EasySupport.GetProductCategoryList", params, callBack);
    }

    @Override
    public void getCategoryListData(RequestParams params, final LoadListCallback callback) {

        RemoteCallBack callBack = new RemoteCallBack(mContext) {
            @Override
            public void onSuccess(BaseAnalysis baseAnalysis) {
                JsonAnalysis<ProductCategoryModel> resultJsonAnalysis = new JsonAnalysis<>();
                List<ProductCategoryModel> list = null;
                try {
                    // Reads only the "firstLevelList" field of the result, so nested levels are
                    // left to the model parser.
                    list = resultJsonAnalysis.listFromJson(baseAnalysis.getStringFromResult("firstLevelList"), ProductCategoryModel.class);
                    callback.onLoadedList(list, baseAnalysis.getTotal());
                } catch (JSONException e) {
                    e.printStackTrace();
                    // If parsing throws, list is usually still null, so the caller gets null with
                    // a total of 0.
                    callback.onLoadedList(list, 0);

                }

            }

            @Override
            public void onFailure(BaseAnalysis baseAnalysis) {

            }

            @Override
            public void onFailure(VolleyError volleyError) {

            }
        };

        RemoteApi.getInstance().requestService("EasySupport.GetItemCategoryList", params, callBack);
    }

    @Override
    public void getProductListData(RequestParams params, final LoadListCallback callback) {

        RemoteCallBack callBack = new RemoteCallBack(mContext) {
            @Override
            public void onSuccess(BaseAnalysis baseAnalysis) {

                try {
                    JsonAnalysis<ProductModel> analysis = new JsonAnalysis<>();
                    // An empty result gives the caller an empty list and a total of 0 without
                    // trying to parse.
                    if (StringUtils.isEmpty(baseAnalysis.getResult())) {
                        callback.onLoadedList(new ArrayList(), 0);
                    } else {
                        // The product items sit under the "localItems" field, while the total
                        // comes from the reply itself.
                        List<ProductModel> proList = analysis.listFromJson(baseAnalysis.getStringFromResult("localItems"), ProductModel.class);

                        callback.onLoadedList(proList, baseAnalysis.getTotal());
                    }
                } catch (JSONException e) {
                    // A JSONException here is only printed, so the caller's callback is not called
                    // at all.
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(BaseAnalysis baseAnalysis) {

            }

            @Override
            public void onFailure(VolleyError volleyError) {

            }
        };

        RemoteApi.getInstance().requestService("EasySupport.GetNewSearchProductListByKeyword", params, callBack);
    }

    @Override
    public void setProductLikeStatus(RequestParams params, final SubmitCallback callback) {

        // The favour call carries no data back: success and server failure map onto onSuccess and
        // onFail.
        RemoteCallBack callBack = new RemoteCallBack(mContext) {
            @Override
            public void onSuccess(BaseAnalysis baseAnalysis) {
                callback.onSuccess();
            }

            @Override
            public void onFailure(BaseAnalysis baseAnalysis) {
                callback.onFail();
            }

            @Override
            public void onFailure(VolleyError volleyError) {

            }
        };

        RemoteApi.getInstance().requestService("EasySupport.SubmitFavor", params, callBack);
    }

    @Override
    public void getProDetailData(RequestParams params, final LoadCallbackByErrorCode<ProDetailModel> callback) {
        // showRemoteError is chained onto the anonymous callback, and its return value is what
        // gets sent, so it returns the RemoteCallBack.
        RemoteCallBack callBack = new RemoteCallBack(mContext) {
            @Override
            public void onSuccess(BaseAnalysis baseAnalysis) {
                JsonAnalysis<ProDetailModel> analysis = new JsonAnalysis<>();
                // The whole result is parsed as one ProDetailModel.
                ProDetailModel proDetail = analysis.fromJson(baseAnalysis.getResult(), ProDetailModel.class);
                callback.onLoadedSuccess(proDetail);
            }

            @Override
            public void onFailure(BaseAnalysis baseAnalysis) {
                JsonAnalysis<ProDetailModel> analysis = new JsonAnalysis<>();
                // The failure reply is parsed the same way as success, so the caller gets whatever
                // detail the server sent with the error.
                ProDetailModel proDetail = analysis.fromJson(baseAnalysis.getResult(), ProDetailModel.class);
                // Passes the server status with the model so the caller can tell failure kinds
                // apart.
                callback.onLoadedFail(proDetail, baseAnalysis.getStatus());
            }

            @Override
            public void onFailure(VolleyError volleyError) {

            }
        }.showRemoteError(true, true);

        RemoteApi.getInstance().requestService("EasySupport.GetProductDetail", params, callBack);
    }

    @Override
    public void buyNow(Map<String, String> params, final SubmitByErrorMessageCallback callback) {
        // Configured with showRemoteError(false, false), unlike the detail request's (true, true).
        RemoteCallBack callBack = new RemoteCallBack(mContext) {
            @Override
            public void onSuccess(BaseAnalysis baseAnalysis) {
                JsonAnalysis<ProDetailModel> analysis = new JsonAnalysis<>();
                ProDetailModel model = analysis.fromJson(baseAnalysis.getResult(), ProDetailModel.class);
                // Success reports no data to the caller.
                callback.onSuccess();
            }

            @Override
            public void onFailure(BaseAnalysis baseAnalysis) {
                // Hands back status, message and raw result string as separate values.
                callback.onFail(baseAnalysis.getStatus(), baseAnalysis.getMsg(), baseAnalysis.getResult());
            }

            @Override
            public void onFailure(VolleyError volleyError) {

            }
        }.showRemoteError(false, false);

        RemoteApi.getInstance().requestService("EasySupport.BuyNow", params, callBack);
    }

    @Override
    public void getCountryItemList(Map<String, String> params, final LoadCallback<ProNationalModel> callback) {
        RemoteCallBack callBack = new RemoteCallBack(mContext) {
            @Override
            public void onSuccess(BaseAnalysis baseAnalysis) {

                // Builds the model by hand instead of parsing the whole result, because the title
                // and the item list are separate fields.
                JsonAnalysis<ProductModel> analysis = new JsonAnalysis<>();
                ProNationalModel model = new ProNationalModel();

                try {
                    // Reads "countryTitle" first; if any field read throws, the caller is never
                    // called.
                    String countryTitle = baseAnalysis.getStringFromResult("countryTitle");
                    model.setCountryTitle(countryTitle);

                    String listJsonResult = baseAnalysis.getStringFromResult("countryItemList");
                    // The "countryItemList" field is parsed as a list of ProductModel.
                    List<ProductModel> list = analysis.listFromJson(listJsonResult, ProductModel.class);
                    model.setCountryItemList(list);

                    // Called only after both the title and the list have been read.
                    callback.onLoadedSuccess(model);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(BaseAnalysis baseAnalysis) {

            }

            @Override
            public void onFailure(VolleyError volleyError) {

            }
        };

        RemoteApi.getInstance().requestService("EasySupport.GetCountryItemList", params, callBack);
    }

    @Override
    public void getModularItemList(Map<String, String> params, final LoadCallback<ProModuleModels> callback) {
        RemoteCallBack callBack = new RemoteCallBack(mContext) {

            @Override
            public void onSuccess(BaseAnalysis baseAnalysis) {

                JsonAnalysis<ProductModel> analysis = new JsonAnalysis<>();
                // Fills a ProModuleModels field by field from named result fields, in the same way
                // as the country list.
                ProModuleModels model = new ProModuleModels();

                try {
                    String modularTitle = baseAnalysis.getStringFromResult("modularTitle");
                    model.setModularTitle(modularTitle);

                    String modularBannerUrl = baseAnalysis.getStringFromResult("modularBannerUrl");
                    model.setModularBannerUrl(modularBannerUrl);

                    String modularBannerHeight = baseAnalysis.getStringFromResult("modularBannerHeight");
                    // The banner height comes as a string and is turned into an int with
                    // BaseParser.parseInt.
                    model.setModularBannerHeight(BaseParser.parseInt(modularBannerHeight));

                    String listJsonResult = baseAnalysis.getStringFromResult("modularItemList");
                    // Items come from "modularItemList".
                    List<ProductModel> list = analysis.listFromJson(listJsonResult, ProductModel.class);
                    model.setModularItemList(list);

                    // The paging total comes from the reply rather than the result body.
                    model.setTotalCount(baseAnalysis.getTotal());

                    // Reached only if every field read above succeeded; a JSONException is printed
                    // and the caller is not called.
                    callback.onLoadedSuccess(model);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(BaseAnalysis baseAnalysis) {

            }

            @Override
            public void onFailure(VolleyError volleyError) {

            }
        };
        RemoteApi.getInstance().requestService("EasySupport.GetModularItemList", params, callBack);
    }

    @Override
    public void getPromotionItemList(Map<String, String> params, final LoadCallback<ProPromotionListModel> callback) {
        RemoteCallBack callBack = new RemoteCallBack(mContext) {
            @Override
            public void onSuccess(BaseAnalysis baseAnalysis) {
                JsonAnalysis<ProPromotionListModel> analysis = new JsonAnalysis<>();
                // Parses the whole result as a ProPromotionListModel.
                ProPromotionListModel promotionpListGoodsModel = analysis.fromJson(baseAnalysis.getResult(), ProPromotionListModel.class);
                // Adds the reply total to the model so the caller can page.
                promotionpListGoodsModel.setTotalCount(baseAnalysis.getTotal());

                callback.onLoadedSuccess(promotionpListGoodsModel);
            }

            @Override
            public void onFailure(BaseAnalysis baseAnalysis) {
                // On server failure the caller always receives a fresh, non-null model.
                ProPromotionListModel promotionpListGoodsModel = new ProPromotionListModel();
                // Only status "001" sets anything on that model: promotion status becomes the
                // string "4".
                if (baseAnalysis.getStatus().equals("001")) {
                    promotionpListGoodsModel.setPromotionStatus(String.valueOf(4));
                }

                // For any other status the model passed to onLoadedFail stays at its defaults.
                callback.onLoadedFail(promotionpListGoodsModel);
            }

            @Override
            public void onFailure(VolleyError volleyError) {

            }
        };

        RemoteApi.getInstance().requestService("EasySupport.GetPromotionItemList", params, callBack);
    }

    @Override
    public void getProductListByCouponRecordId(Map<String, String> params, final LoadCallback<ProductListModel> callback) {
        RemoteCallBack callBack = new RemoteCallBack(mContext) {
            @Override
            public void onSuccess(BaseAnalysis baseAnalysis) {

                JsonAnalysis<ProductListModel> analysis = new JsonAnalysis<>();
                // The whole result is parsed as a ProductListModel.
                ProductListModel model = analysis.fromJson(baseAnalysis.getResult(), ProductListModel.class);
                // Adds the reply total to the parsed model.
                model.setTotal(baseAnalysis.getTotal());
                callback.onLoadedSuccess(model);
            }

            @Override
            public void onFailure(BaseAnalysis baseAnalysis) {
                // A server failure reports null, so the caller must handle a missing model.
                callback.onLoadedFail(null);
            }

            @Override
            public void onFailure(VolleyError volleyError) {
                // A transport failure is reported the same way as a server failure, with null.
                callback.onLoadedFail(null);
            }
        };
        // Sent with the plain parameter map, like the other map-based methods above.
        RemoteApi.getInstance().requestService("EasySupport.GetProductListByCouponRecordId", params, callBack);
    }
}
