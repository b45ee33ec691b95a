/*
 * Loads SKU data for an item from a loosely typed request map and hands the parsed ProSkuInfoBean
 * to the ProSkuContract set through setSkuContract. The PARAM_ constants name map keys and server
 * field names; getItemSkuInfo reads only the store, item and package entries from the map.
 */
package app.zalletix.presenter.productDetail;

import android.app.Activity;
import android.content.Context;

import app.zalletix.api.RequestApi;
import app.zalletix.model.javabean.productDetail.ProSkuInfoBean;

import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.module.common.StandardCallback;

import java.util.Map;

public class ProSkuPresenter {
    //配送方式编号
    public static final String PARAM_DELIVER_TYPR_ID = "DeliveryTypeId";
    //捆绑包编号
    public static final String PARAM_PACKAGE_ID = "PackageId";

    //客户编号
    public static final String PARAM_CUSTOMER_ID = "CustomerId";
    //商品编号
    public static final String PARAM_ITEM_ID = "ItemId";
    //商品类型
    public static final String PARAM_ITEM_TYPE = "ItemType";
    //商品数量
    public static final String PARAM_ITEM_COUNT = "ItemCount";
    //商品Sku编号
    public static final String PARAM_SKU_ID = "SkuId";
    //商品地区编号
    public static final String PARAM_REGION_CODE = "RegionCode";
    //门店ID
    public static final String PARAM_STORE_ID = "StoreId";

    //是否促销
    public static final String PARAM_IS_PROMOTION = "";
    //团购活动编号
    public static final String PARAM_GROUP_ACTIVITY_ID = "GroupActivityId";
    //是否会判断当前会员是否存在待付款的同款拼团订单
    public static final String PARAM_IS_VERIFY_EXIST_GROUP_ORDER = "IsVerifyExistGroupOrder";
    //视频直播ID
    public static final String PARAM_LIVE_ID = "LiveId";
    //用于视频直播和品牌直播统计
    public static final String PARAM_LIVE_TYPE = "LiveType";
    //这是影响到购物车加减数量接口返回的itemNum  0实体库存 1业务库存
    public static final String PARAM_STOCK_TYPE = "StockType";

    private Context context;
    private ProSkuContract skuContract;

    public ProSkuPresenter(Context context) {
        this.context = context;
    }

    public void setSkuContract(ProSkuContract skuContract) {
        this.skuContract = skuContract;
    }

    /**
     * 拉取SKU接口数据
     * @param map
     */
    public void getItemSkuInfo(Map<String, Object> map) {
        // Values are cast to String, so the map must hold Strings under these keys; a missing key
        // yields null.
        String storeId = (String) map.get(PARAM_STORE_ID);
        String itemId = (String) map.get(PARAM_ITEM_ID);
        // Stock type is always sent as 0, whatever the map holds.
        String StockType = "0";//0实体库存 1业务库存
        String PackageId = (String) map.get(PARAM_PACKAGE_ID);
        // The constructor's Context is cast to Activity here, so it must be one, and skuContract
        // must be set before the response arrives.
        RequestApi.getInstance().getItemSkuInfo(storeId,itemId,PackageId, StockType, new StandardCallback((Activity)context) {
            @Override
            public void onResult(BaseAnalysis child) throws Exception {
                JsonAnalysis<ProSkuInfoBean> jsonAnalysis = new JsonAnalysis<>();
                ProSkuInfoBean skuInfoBean = jsonAnalysis.fromJson(child.getResult(), ProSkuInfoBean.class);
                skuContract.itemSkuInfo(skuInfoBean);
            }

            @Override
            public void onError(int errorType) {

            }
        });
    }
}
