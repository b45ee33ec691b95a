/*
 * Drives the product SKU dialog: each public action builds a StandardCallback and hands it, with
 * the request data, to ProSkuDialogWork; on response the callback turns the server result into
 * calls on ProSkuDialogContract or ProSkuContract. The contracts and the ProDetailBean come in
 * through setters and must be set before a response arrives, because the callbacks use them
 * without null checks. Quantity and SKU id travel in a selection map under the keys PRONNUM and
 * SELECTSKUID. A successful buy also builds a query string for an H5 page from that map, the
 * detail bean and the stored live values.
 */
package app.zalletix.presenter.productDetail;

import android.app.Activity;
import android.view.View;

import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.productDetail.ProDetailBean;
import app.zalletix.model.javabean.productDetail.ProSkuInfoBean;

import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.module.common.StandardCallback;

import java.util.HashMap;
import java.util.Map;

public class ProSkuDialogPresenter {
    private ProSkuDialogContract dialogContract;
    private ProSkuContract skuContract;
    private Activity activity;
    private ProSkuDialogWork work;
    private ProDetailBean proDetailModel;
    /**
     * Live id and type read by buy's success callback; buy and the long addCartData overwrite
     * them, and the callback reads them when the response arrives rather than when the request is
     * made.
     */
    private String LiveId = "", LiveType = "";

    public ProSkuDialogPresenter(Activity act) {
        this.activity = act;
        work = new ProSkuDialogWork(act);
    }

    public void setDialogContract(ProSkuDialogContract dialogContract) {
        this.dialogContract = dialogContract;
    }

    public void setProDetailBean(ProDetailBean proDetailBean) {
        this.proDetailModel = proDetailBean;
    }

    public void setSkuContract(ProSkuContract skuContract) {
        this.skuContract = skuContract;
    }

    public void setLiveId(String liveId) {
        LiveId = liveId;
    }

    public void setLiveType(String liveType) {
        LiveType = liveType;
    }

    /**
     * 外卖配送购物车修改数量
     *
     * @param customerId 客户ID
     * @param itemId 商品条码
     * @param itemNum 商品数量
     * @param skuId 商品的skuId
     * @param countType 数量类型 1添加，2减少
     * @param storeId 门店id
     * @param stockType 这是影响到购物车加减数量接口返回的itemNum  0实体库存 1业务库存
     */
    public void changeCartNum(String customerId, String itemId, String itemNum, String skuId, int countType, String storeId,
            int stockType, View btn) {
        // setSafeBtn attaches btn to the callback, which the method's Javadoc ties to guarding
        // against repeated taps.
        work.changeCartNum(customerId, itemId, itemNum, skuId, countType, storeId, stockType, new StandardCallback(activity, true, true) {
            @Override
            public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                // The server's answer is forwarded, not the requested itemNum: localItemId, the
                // resulting itemNum and the sku flag go to takeAwayCartResult.
                String localItemId = baseAnalysis.getStringFromResult("localItemId");
                int prtNum = baseAnalysis.getIntFromResult("itemNum");
                int isHasSku = baseAnalysis.getIntFromResult("sku");
                dialogContract.takeAwayCartResult(localItemId, prtNum, isHasSku);
            }

            // Bare error codes are ignored here, so the dialog gets no callback for them.
            @Override
            public void onError(int errorCode) {
            }

            @Override
            public void onError(BaseAnalysis baseAnalysis) {
                // Default handling runs first, then the dialog is told with type 0 and no H5
                // parameters.
                super.onError(baseAnalysis);
                dialogContract.contractError(0, baseAnalysis, null);
            }
        }.setSafeBtn(btn));
    }

    /**
     * 加入购物车
     */
    public void addCartData(View btn, String customerId, String itemId, String itemType, String itemCount,
                                         String skuId, String storeId, int packageId, String StoreNo, String groupActivityId, String liveId,
                                         String liveType) {
        // Wraps the plain count and SKU id into the map form the full overload expects; guiderId
        // and TYPE are both fixed to "0".
        Map<String, String> selectValue = new HashMap<>();
        selectValue.put("PRONNUM", itemCount);
        selectValue.put("SELECTSKUID", skuId);

        addCartData(btn, customerId, itemId, itemType, selectValue, storeId, packageId, StoreNo, groupActivityId, "0", liveId, liveType, "0");
    }

    /**
     * 加入购物车
     *
     * @param btn 按钮防止多次点击
     * @param customerId 顾客ID
     * @param itemType 商品类型 0普通商品，1秒杀商品，2特卖商品
     * @param guiderId 导购
     * @param liveId 视频ID
     * @param liveType 视频类型 用于品牌直播和视频直播统计
     * @param TYPE 这是影响到购物车加减数量接口返回的itemNum  0实体库存 1业务库存
     */
    public void addCartData(View btn, String customerId, String itemId, String itemType, Map<String, String> selectValue,
                                         String storeId, int packageId, String StoreNo, String groupActivityId, String guiderId, String liveId,
                                         String liveType, String TYPE) {
        // Overwrites the stored live values that a later buy success callback would read.
        LiveId = liveId;
        LiveType = liveType;
        work.addCartData(customerId, itemId, itemType, selectValue, storeId, packageId, StoreNo, groupActivityId, liveId, liveType, TYPE, new StandardCallback(activity, true, true) {
            @Override
            public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                // Reports the requested count taken from the map and parsed to int, not a count
                // read from the response.
                dialogContract.addCartSuccess(BaseParser.parseInt(selectValue.get("PRONNUM")));
            }

            @Override
            public void onError(int errorCode) {
                // Unlike changeCartNum and buy, a bare error code is passed on through onErroe.
                dialogContract.onErroe(errorCode);
            }

            @Override
            public void onError(BaseAnalysis baseAnalysis) {
                super.onError(baseAnalysis);
                dialogContract.contractError(0, baseAnalysis, null);
            }
        });
    }

    /**
     * 立即购买
     *
     * @param btn
     * @param customerId
     * @param itemId
     * @param itemType  商品类型 0普通商品，1秒杀商品，2特卖商品
     * @param selectValue 用于进行提交订单接口的参数 购买数量，SKUid
     * @param storeId
     * @param packageId
     * @param guiderId 导购Id
     */
    public void buy(View btn, String customerId, String itemId, String itemType, Map<String, String> selectValue, String storeId,
        int packageId, String groupActivityId, String guiderId, String liveId, String liveType, int isConfirmGift, int isSendSelf,
        String TYPE, String promotionIds){
        // The fields are set before the request so the success callback, which reads LiveId and
        // LiveType, sees these values unless another call replaces them first.
        setLiveType(liveType);
        setLiveId(liveId);
        work.buy(customerId, itemId, itemType, selectValue, storeId, packageId, groupActivityId, guiderId, liveId, liveType, TYPE, promotionIds,new StandardCallback(activity, true, true) {
            @Override
            public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                String h5Params;
                // Giving to someone else (isConfirmGift 1, isSendSelf 0) uses the short
                // skuId/storeId/itemId form; isConfirmGift 1 with isSendSelf 1, or isConfirmGift
                // 0, takes the full cart form.
                if (isConfirmGift == 1 && isSendSelf == 0) {
                    h5Params = getSendToOtherH5Params(selectValue, storeId, itemId);
                } else {
                    h5Params = getBugH5Params(selectValue, storeId, packageId, LiveId, LiveType, guiderId, isConfirmGift);
                }
                // buyResult is delivered before the over-limit tip is read, and the try block
                // keeps any exception from the tip lookup or toast from escaping the callback
                // afterwards.
                dialogContract.buyResult(h5Params);
                try {
                    String msg = baseAnalysis.getStringFromResult("overLimitTips");
                    if (!StringUtils.isEmpty(msg)) {
                        ToastUtil.showToast(App.getContext(), msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errorCode) {
            }

            @Override
            public void onError(BaseAnalysis baseAnalysis) {
                super.onError(baseAnalysis);
                // The failure path passes type 1 and a full-form parameter string built through
                // the five-argument overload, so its live id and live type are empty.
                dialogContract.contractError(1, baseAnalysis, getBugH5Params(selectValue, storeId, packageId, guiderId, isConfirmGift));
            }
        }.setSafeBtn(btn));
    }

    //赠送给朋友参数
    private String getSendToOtherH5Params(Map<String, String> selectValue, String storeId, String itemId) {
        // For SKU 55, store 7 and item 900 this yields skuId=55&storeId=7&itemId=900; values are
        // inserted without URL encoding.
        StringBuffer params = new StringBuffer();
        params.append(String.format("skuId=%s", selectValue.get("SELECTSKUID")));
        params.append(String.format("&storeId=%s", storeId));
        params.append(String.format("&itemId=%s", itemId));
        return params.toString();
    }

    /**
     * sku控件，拉取数据
     */
    public void getItemSkuInfo(int storeId, int customerId, String itemId, String StockType) {
        // Uses the single-argument StandardCallback; the whole result is mapped onto
        // ProSkuInfoBean by JsonAnalysis and passed to skuContract, which must already be set.
        work.getItemSkuInfo(storeId, customerId, itemId, StockType, new StandardCallback(activity) {
            @Override
            public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                JsonAnalysis<ProSkuInfoBean> jsonAnalysis = new JsonAnalysis<>();
                ProSkuInfoBean skuInfoBean = jsonAnalysis.fromJson(baseAnalysis.getResult(), ProSkuInfoBean.class);
                skuContract.itemSkuInfo(skuInfoBean);
            }

            @Override
            public void onError(int errorCode) {
            }
        });
    }

    /**
     * 返回H5端的参数
     *
     * @param selectValue
     * @param storeId
     * @param packageId
     * @param guiderId
     * @param isConfirmGift
     * @return
     */
    private String getBugH5Params(Map<String, String> selectValue, String storeId, int packageId, String liveId,
                                      String liveType, String guiderId, int isConfirmGift) {
        StringBuffer params = new StringBuffer();
        // OnDemandFlag picks the format: 0 builds a storeCartItems[0] cart line, 1 builds a flat
        // businessItemId form, and any other value returns an empty string; proDetailModel must be
        // set.
        if (proDetailModel.getOnDemandFlag() == 0) {
            params.append(String.format("storeCartItems[0].checked=%s", "true"));
            params.append(String.format("&storeCartItems[0].addQuantity=%s", selectValue.get("PRONNUM")));
            params.append(String.format("&storeCartItems[0].skuId=%s", selectValue.get("SELECTSKUID")));
            params.append(String.format("&storeCartItems[0].tmallShopId=%s", Constants.getBusinessId()));
            params.append(String.format("&storeCartItems[0].localItemId=%s", proDetailModel.getLocalItemId()));
            params.append(String.format("&storeId=%s", storeId));
            params.append(String.format("&guideId=%s", guiderId));
            // isPromotionGift carries isConfirmGift as text, e.g. 1 becomes isPromotionGift=1.
            params.append(String.format("&isPromotionGift=%s", "" + isConfirmGift));
            // Cross-border and promotion fields are added only when the detail's ItemType is 1.
            if (proDetailModel.getItemType() == 1) {
                //标记是否跨境商品
                params.append(String.format("&storeCartItems[0].isCrossBorder=%s", proDetailModel.getIsCrossBorderProduct()));

                if (StringUtils.isEmpty(proDetailModel.getGroupActivityId())) {
                    String oldIsPromotionKey = "SELECTSKUIDGRISPROMOTION";
                    // Without a group activity the marker key decides: absent gives isPromotion=1,
                    // any stored value gives isPromotion=0.
                    String isPromotion = selectValue.get(oldIsPromotionKey) == null ? "1" : "0";
                    params.append(String.format("&isPromotion=%s", isPromotion));
                } else {
                    // With a group activity and packageId 3, the activity id is sent and
                    // isPromotion is forced to 1; other package ids send the map's marker value as
                    // it stands.
                    if(packageId == 3) {
                        params.append(String.format("&groupActivityId=%s", proDetailModel.getGroupActivityId()));
                        params.append(String.format("&isPromotion=%s", "1" ));
                    }else {
                        String oldIsPromotionKey2 = "SELECTSKUIDGRISPROMOTION";
                        String isPromotion = selectValue.get(oldIsPromotionKey2);
                        params.append(String.format("&isPromotion=%s", isPromotion));
                    }
                }
            }
            // Empty or null live values are written as blanks, so liveId and liveWatchType keys
            // are always present in the flag-0 form.
            params.append(String.format("&liveId=%s", StringUtils.isEmpty(liveId) ? "" : liveId));
            params.append(String.format("&liveWatchType=%s", StringUtils.isEmpty(liveType) ? "" : liveType));
        } else if (proDetailModel.getOnDemandFlag() == 1) {
            // For flag 1, store 7, SKU 55 and count 2 the string runs
            // storeId=7&businessItemId=…&skuId=55&easyAgentId=…&appFlag=4&addQuantity=2.
            params.append(String.format("storeId=%s", storeId));
            params.append(String.format("&businessItemId=%s", proDetailModel.getLocalItemId()));
            params.append(String.format("&skuId=%s", selectValue.get("SELECTSKUID")));
            // easyAgentId comes from the global Constants.cust, not from a parameter.
            params.append(String.format("&easyAgentId=%s", "" + Constants.cust.getCustomerId()));
            params.append(String.format("&appFlag=4&addQuantity=%s", selectValue.get("PRONNUM")));
        }
        return params.toString();
    }

    /**
     * 返回H5端的参数
     *
     * @param selectValue
     * @param storeId
     * @param packageId
     * @param guiderId
     * @param isConfirmGift
     * @return
     */
    private String getBugH5Params(Map<String, String> selectValue, String storeId, int packageId, String guiderId,
                                      int isConfirmGift) {
        // Delegates with empty live id and type, so liveId= and liveWatchType= end up blank.
        return getBugH5Params(selectValue, storeId, packageId, "", "", guiderId, isConfirmGift);
    }

}
