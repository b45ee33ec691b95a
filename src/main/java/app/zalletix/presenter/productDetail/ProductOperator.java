/*
 * Builds the cart submission query string for a product and runs a server-side check before
 * purchase, turning the server's reply into an interceptor callback. generateOrderParams only
 * assembles text from the detail bean, the SKU map and the store and group ids. buyProduct first
 * rewrites the group ids on the BuyProParams it is given, then copies them into a request map and
 * sends it through RequestApi. The anonymous StandardCallback maps the reply's status string to a
 * BuyProIntercetor constant, with a ContentValues payload. The caller gets the outcome only
 * through the interceptor, never through a return value.
 */
package app.zalletix.presenter.productDetail;

import android.content.ContentValues;

import app.zalletix.api.RequestApi;
import app.zalletix.model.javabean.productDetail.ProDetailBean;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.Debug;
import com.sylarix.module.common.StandardCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class ProductOperator {

  private BaseActivity context;

  /**
   * Each call builds a new operator bound to the given activity; nothing is cached, so two calls
   * return two separate instances.
   */
  public static ProductOperator getInstance(BaseActivity context) {
    return createOperator(context);
  }

  private static synchronized ProductOperator createOperator(BaseActivity context) {
    return new ProductOperator(context);
  }

  private ProductOperator(BaseActivity context) {
    this.context = context;
  }

  /**
   * 生成提交订单参数
   */
  public String generateOrderParams(ProDetailBean detailBean, Map<String, String>skuData,
                                    String headGroupId,String storeId,boolean isGroup){
    // Every value goes in through %s, so a missing map entry or a null bean field appears as the
    // literal text null. Example: with PRONNUM "2", SELECTSKUID "55" and storeId "9", the string
    // begins
    // storeCartItems[0].checked=true&storeCartItems[0].addQuantity=2&storeCartItems[0].skuId=55.
    StringBuilder result = new StringBuilder();
    result.append(String.format("storeCartItems[0].checked=%s","true"));
    result.append(String.format("&storeCartItems[0].addQuantity=%s", skuData.get("PRONNUM")));
    result.append(String.format("&storeCartItems[0].skuId=%s", skuData.get("SELECTSKUID")));
    result.append(String.format("&storeCartItems[0].tmallShopId=%s", detailBean.getBusinessId()));
    result.append(String.format("&storeCartItems[0].localItemId=%s", detailBean.getLocalItemId()));
    result.append(String.format("&storeId=%s", storeId));
    // Only item type 1 gets the cross-border flag and the promotion or group fields; for any other
    // type the string ends after storeId.
    if(detailBean.getItemType()==1){//普通商品
      result.append(String.format("&storeCartItems[0].isCrossBorder=%s", detailBean.getIsCrossBorderProduct()));
      if(StringUtils.isEmpty(detailBean.getGroupActivityId())){//非团购商品
        // isPromotion is "1" when SELECTSKUIDGRISPROMOTION is absent or null, and "0" when it
        // holds any value, even an empty one.
        result.append(String.format("&isPromotion=%s", skuData.get("SELECTSKUIDGRISPROMOTION")==null?"1":"0"));
      }else{//参与团购商品
        if(isGroup){
          result.append(String.format("&groupActivityId=%s", detailBean.getGroupActivityId()));
          // A null, non-numeric or non-positive headGroupId parses to 0 because the exception is
          // swallowed, and then groupDetailId is left out. Example: "37" appends
          // &groupDetailId=37, while "abc" appends nothing.
          int groupIdNumForm = 0;
          try {
            groupIdNumForm = Integer.parseInt(headGroupId);
          }catch (Exception e){}
          if(groupIdNumForm>0){
            result.append(String.format("&groupDetailId=%s", headGroupId));
          }
          // In group mode, isPromotion is always "1", whatever the SKU map holds.
          result.append(String.format("&isPromotion=%s", "1"));
        }else{
          // Unlike the non-group branch, the map value is sent as it is, not turned into 1 or 0.
          result.append(String.format("&isPromotion=%s", skuData.get("SELECTSKUIDGRISPROMOTION")));
        }
      }
    }

    return result.toString();
  }

  /**
   * A mutable holder passed to buyProduct. Its groupId or groupActivityId is overwritten in place
   * there, so the caller's object shows the change afterwards.
   */
  public static class BuyProParams{
    public String customerId;
    public String proId;
    public String proType;
    public String proCount;
    public String skuId;
    public String stockType;
    public String storeId;
    public String groupId;
    public String groupActivityId;
    public String isVerifyExistGroupOrder;
  }

  /**
   * Codes passed to onIntercepte. NOT_INTERCEPTE marks a passed check and comes with empty
   * ContentValues; ERROR carries the numeric failure type under the key "type".
   */
  public interface BuyProIntercetor {

    int NOT_INTERCEPTE = 0;
    int STORE_NOT_ENOUGH = 1;
    int PRO_SOLD_OUT = 2;
    int COUNT_BREAK_LIMIT = 3;
    int BUY_TOO_MACH = 4;
    int PRESELL_OVER = 5;
    int OPEN_GROUP_ORDER_NOT_PAY = 6;
    int JOIN_GROUP_NOT_PAY = 7;
    int GROUP_FINISHED = 8;
    int WAITTING_GROUP_COMPLETE = 9;
    int GROUP_COMPLETED = 10;
    int GROUP_ACTIVITY_FINISHED = 11;
    int JOIN_GROUP_YET = 12;
    //请求错误
    int ERROR = 13;

    /**
     * 拦截器
     * @param interceptType 拦截类型
     * @param params 参数
     */
    void onIntercepte(int interceptType,ContentValues params);
  }


  /**
   * 进入购买前的检查
   * @param bParams 购买参数
   * @param intercetor 拦截器
   */
  public void buyProduct(BuyProParams bParams,final BuyProIntercetor intercetor){
    // Leaves at most one group id non-zero. A positive groupId forces groupActivityId to "0";
    // otherwise groupId becomes "0". Example: groupId "12" keeps 12 and sets the activity id to
    // "0", while groupId null becomes "0". The status checks below depend on this.
    int groupIdNumForm = 0;
    try {
      groupIdNumForm = Integer.parseInt(bParams.groupId);
    }catch (Exception e){}
    if(groupIdNumForm>0){
      bParams.groupActivityId = "0";
    }else{
      bParams.groupId = "0";
    }

    // The values are the raw strings from bParams, so any that stayed null are put into the map as
    // null.
    Map<String,String>params = new HashMap<>();
    params.put("CustomerId", bParams.customerId);
    params.put("ItemId", bParams.proId);
    params.put("ItemType", bParams.proType);
    params.put("ItemCount", bParams.proCount);
    params.put("SkuId", bParams.skuId);
    params.put("StoreId", bParams.storeId);
    params.put("GroupId", bParams.groupId);
    params.put("GroupActivityId", bParams.groupActivityId);
    params.put("IsVerifyExistGroupOrder", bParams.isVerifyExistGroupOrder);
    params.put("StockType", bParams.stockType);

    StandardCallback callback = new StandardCallback(context,false,false) {
      @Override
      public void onResult(BaseAnalysis analysis) {
        // Success reaches the interceptor only when one was supplied.
        if(intercetor!=null){
          intercetor.onIntercepte(BuyProIntercetor.NOT_INTERCEPTE,new ContentValues());
        }
      }

      @Override
      public void onError(int type) {
        ContentValues values = new ContentValues();
        values.put("type",type);
        intercetor.onIntercepte(BuyProIntercetor.ERROR,values);
      }

      @Override
      public void onError(BaseAnalysis baseAnalysis) {
        ContentValues values = new ContentValues();
        // The status is compared as an exact string, so "0010" and "010" are different codes. A
        // status not listed here, or a group status whose id check fails, calls the interceptor
        // not at all.
        String status = baseAnalysis.getStatus();
        values.put("msg",baseAnalysis.getValue("Message"));

        int activityId = 0;
        int groupId = 0;
        switch (status){
          case "001":
            intercetor.onIntercepte(BuyProIntercetor.STORE_NOT_ENOUGH,values);
            break;
          case "002":
            intercetor.onIntercepte(BuyProIntercetor.PRO_SOLD_OUT,values);
            break;
          case "003":
            intercetor.onIntercepte(BuyProIntercetor.COUNT_BREAK_LIMIT,values);
            break;
          case "004":
            {
              // Example: proCount "3" gives BUY_TOO_MACH, while null, "0" or a non-number gives
              // PRESELL_OVER.
              int number = 0;
              try {
                number = Integer.parseInt(bParams.proCount);
              }catch (Exception e){}
              int interceptType = BuyProIntercetor.PRESELL_OVER;
              if(number>0){
                interceptType = BuyProIntercetor.BUY_TOO_MACH;
              }
              intercetor.onIntercepte(interceptType,values);
            }
            break;
          case "005":
            {
              // This case reports only when groupActivityId is positive, which after the
              // normalization above means groupId was not positive. If reading orderId or orderNo
              // fails, the error is logged and the interceptor is still called with whatever was
              // already put.
              activityId = 0;
              try {
                activityId = Integer.parseInt(bParams.groupActivityId);
              }catch (Exception e){}
              if(activityId>0){
                try{
                  values.put("orderId",baseAnalysis.getStringFromResult("orderId"));
                  values.put("orderNo",baseAnalysis.getStringFromResult("orderNo"));
                }catch (Exception e){
                  Debug.e(e.getMessage());
                }
                intercetor.onIntercepte(BuyProIntercetor.OPEN_GROUP_ORDER_NOT_PAY,values);
              }
            }
            break;
          case "006":
            {
              activityId = 0;
              try {
                activityId = Integer.parseInt(bParams.groupActivityId);
              }catch (Exception e){}
              if(activityId>0){
                try {
                  values.put("orderId",baseAnalysis.getStringFromResult("orderId"));
                  values.put("orderNo",baseAnalysis.getStringFromResult("orderNo"));
                }catch (Exception e){
                  Debug.e(e.getMessage());
                }
                intercetor.onIntercepte(BuyProIntercetor.JOIN_GROUP_NOT_PAY,values);
              }
            }
            break;
          case "007":
            {
              // Like 005 and 006, this case is gated on groupActivityId, but it adds nothing to
              // the message payload.
              activityId = 0;
              try {
                activityId = Integer.parseInt(bParams.groupActivityId);
              }catch (Exception e){}
              if(activityId>0){
                intercetor.onIntercepte(BuyProIntercetor.GROUP_FINISHED,values);
              }
            }
            break;
          case "008":
            {
              activityId = 0;
              try {
                activityId = Integer.parseInt(bParams.groupActivityId);
              }catch (Exception e){}
              if(activityId>0){
                intercetor.onIntercepte(BuyProIntercetor.WAITTING_GROUP_COMPLETE,values);
              }
            }
            break;
          case "009":
            {
              // Statuses 009, 0010 and 0011 are gated on groupId instead. Because of the
              // normalization, these and the activity-gated cases cannot both fire for the same
              // request.
              groupId = 0;
              try {
                groupId = Integer.parseInt(bParams.groupId);
              }catch (Exception e){}
              if(groupId>0){
                intercetor.onIntercepte(BuyProIntercetor.GROUP_COMPLETED,values);
              }
            }
            break;
          case "0010":
            {
              groupId = 0;
              try {
                groupId = Integer.parseInt(bParams.groupId);
              }catch (Exception e){}
              if(groupId>0){
                try {
                  // Only JSONException is caught here, whereas the orderId reads in the other
                  // cases catch any Exception.
                  values.put("groupDetailId",baseAnalysis.getStringFromResult("groupDetailId"));
                }catch (JSONException e){
                  Debug.e(e.getMessage());
                }
                intercetor.onIntercepte(BuyProIntercetor.JOIN_GROUP_YET,values);
              }
            }
            break;
          case "0011":
            {
              groupId = 0;
              try {
                groupId = Integer.parseInt(bParams.groupId);
              }catch (Exception e){}
              if(groupId>0){
                try {
                  values.put("orderId",baseAnalysis.getStringFromResult("orderId"));
                  values.put("orderNo",baseAnalysis.getStringFromResult("orderNo"));
                }catch (Exception e){
                  Debug.e(e.getMessage());
                }
                // Reports the same JOIN_GROUP_NOT_PAY as status 006, but here it is reached
                // through a positive groupId rather than an activity id.
                intercetor.onIntercepte(BuyProIntercetor.JOIN_GROUP_NOT_PAY,values);
              }
            }
            break;
        }
      }
    };

    // Sends the request. Every outcome is delivered later through the callback above.
    RequestApi.getInstance().submitBuyItem(params,callback);
  }
}
