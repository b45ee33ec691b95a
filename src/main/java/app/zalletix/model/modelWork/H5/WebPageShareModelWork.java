/*
 * Fills in a ShareBean in place before an H5 page is shared, making changes chosen by the
 * WebPageBean's page type code. The activity given to the constructor is used only as the context
 * for Umeng analytics events. getShareBean runs the type switch first, then applies the general
 * fixes for title, content, target URL and image, and finally logs the bean. It returns nothing,
 * so callers read the changes back from the same ShareBean they passed in.
 */
package app.zalletix.model.modelWork.H5;

import android.app.Activity;

import app.zalletix.core.Constants;
import app.zalletix.model.javabean.H5.WebPageBean;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.common.Debug;
import com.umeng.analytics.MobclickAgent;

import welrevio.umengcenter.share.ShareBean;
import welrevio.umengcenter.share.engine.QRCodeExtra;

/**
 * H5分享信息 数据结构处理模型层
 */
public class WebPageShareModelWork {

    private Activity activity;


    public WebPageShareModelWork(Activity activity) {
        this.activity = activity;
    }


    /**
     * @param shareBean   分享SHARE_BEAN.
     * @param webPageBean 页面解析 WEB_PAGE_BEAN
     */
    public void getShareBean(ShareBean shareBean, WebPageBean webPageBean) {

        // Types 1 and 3 log an analytics event and attach a QR code caption, and type 5 only sets
        // the reserve-circle-text flag; any other type skips the switch and gets only the steps
        // below.
        switch (webPageBean.getWebPageType()) {
            case 1:
                MobclickAgent.onEvent(activity, "storeInfoEvent");
                QRCodeExtra extra = new QRCodeExtra();
                extra.setQrName("扫码查看更多资讯信息");
                shareBean.setExtra(extra);
                break;
            case 3:
                MobclickAgent.onEvent(activity, "discoverMainShareEvent");
                // The discover flag is appended here, before the common share parameters are
                // applied to the URL further down.
                shareBean.setTargetUrl(shareBean.getTargetUrl() + "&fromFound=1");//拼上发现标志
                QRCodeExtra extra2 = new QRCodeExtra();
                extra2.setQrName("扫码查看店铺主页");
                shareBean.setExtra(extra2);
                break;
            case 5:
                shareBean.setReserveCircleText(true);
                break;
        }

        if (webPageBean.getWebPageType() == 5) {
            shareBean.setTitle("很有意思哟，你也看看~");//统一title
        }
        /**内容*/
        if (StringUtils.isEmpty(shareBean.getContent()) && webPageBean.getWebPageType() == 5) {
            // The guide's business name is used only for type 5, and only when the page supplied
            // no share content.
            shareBean.setContent(Constants.cust.getGuideBean().getBusinessName());
        }
        /**url*/
        if (!StringUtils.isEmpty(shareBean.getTargetUrl())) {
            shareBean.setTargetUrl(H5UrlCommonParams.withCustomerShareCommonParams(shareBean.getTargetUrl()));
        }
        /**image*/
        if (StringUtils.isEmpty(shareBean.getImageDesc())) {
            shareBean.setImageDesc(Constants.getDefaultImageUrl());
        }
        // Type 14 is handled last, so the page's own title replaces whatever title the share bean
        // already carried.
        if (webPageBean.getWebPageType() == 14){
            shareBean.setTitle(webPageBean.getTitle());
        }

        Debug.d("shareBean:" + shareBean.toString());
    }

}
