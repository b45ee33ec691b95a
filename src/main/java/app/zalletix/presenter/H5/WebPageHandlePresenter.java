/*
 * Builds a WebPageBean for each kind of H5 page through WebPageModelWork's factory methods and
 * opens U1CityWebViewActivity with it. Many start methods first drop the request when their key
 * argument is empty, and the id-based ones also when it is "0". The remaining ones pass their
 * arguments through unchecked. Every path ends in startWebPage, which puts the bean into the
 * Intent and picks how to start the activity from the kind of Context held. The two order-check
 * methods also set a SysHelper flag before launching, so the last of them called decides its
 * value.
 */
package app.zalletix.presenter.H5;

import android.content.Context;
import android.content.Intent;

import app.zalletix.model.javabean.H5.WebPageBean;
import app.zalletix.model.modelWork.H5.WebPageModelWork;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.H5.U1CityWebViewActivity;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.base.BaseActivity;

public class WebPageHandlePresenter {
    /**
     * Used both to build the Intent and to start the activity; its runtime type decides which
     * start path startWebPage takes.
     */
    private Context context;

    public WebPageHandlePresenter(Context context) {
        this.context = context;
    }

    /**
     * 启动文章详情网页
     */
    public void startArticlePage(String id, String storeId) {
        // An empty id or the id "0" means there is nothing to show, so the call returns without
        // opening a page; for example, id "0" with any storeId does nothing.
        if (StringUtils.isEmpty(id) || "0".equals(id)) {
            return;
        }
        WebPageBean webPageBean = WebPageModelWork.createArticlePage(id, storeId);
        startWebPage(webPageBean);
    }

    /**
     * 启动公告详情网页
     */
    public void startNoticePage(String id) {
        if (StringUtils.isEmpty(id) || "0".equals(id)) {
            return;
        }
        WebPageBean webPageBean = WebPageModelWork.createNoticePage(id);
        startWebPage(webPageBean);
    }

    /**
     * 启动门店详情网页
     */
    public void startHomeStorePage(String id, String storeNid, String storeId, boolean isStore) {
        if (StringUtils.isEmpty(id) || "0".equals(id)) {
            return;
        }
        WebPageBean webPageBean = WebPageModelWork.createHomeShopPage(id, storeNid, storeId, isStore);
        startWebPage(webPageBean);
    }

    /**
     * 启动拉卡拉支付网页
     */
    public void startLAKALAPayPage(String orderNid, String multiOrderNo) {
        // Payment pages need a real order number; an empty orderNid or "0" opens nothing, and
        // multiOrderNo is not checked.
        if (StringUtils.isEmpty(orderNid) || "0".equals(orderNid)) {
            return;
        }
        WebPageBean webPageBean = WebPageModelWork.createLAKALAPayPage(orderNid, multiOrderNo);
        startWebPage(webPageBean);
    }

    /**
     * 启动网银支付网页
     */
    public void startNetBankPage(String orderNid, String multiOrderNo) {
        if (StringUtils.isEmpty(orderNid) || "0".equals(orderNid)) {
            return;
        }
        WebPageBean webPageBean = WebPageModelWork.createNetBankPayPage(orderNid, multiOrderNo);
        startWebPage(webPageBean);
    }

    /**
     * 启动银联支付网页
     */
    public void startUnionBankPage(String orderNid, String multiOrderNo) {
        if (StringUtils.isEmpty(orderNid) || "0".equals(orderNid)) {
            return;
        }
        WebPageBean webPageBean = WebPageModelWork.createUnionBankPayPage(orderNid, multiOrderNo);
        startWebPage(webPageBean);
    }

    /**
     * 启动订单核对网页
     */
    public void startOrderCheckPage(String h5param) {
        if (StringUtils.isEmpty(h5param)) {
            return;
        }
        // Clears the flag that startWaterOrderCheckPage sets, before the bean is built, so a
        // normal order check is not treated as a water order left over from an earlier call.
        SysHelper.setIsEWaterOrder(false);
        WebPageBean webPageBean = WebPageModelWork.createOrderCheckPage(h5param);
        startWebPage(webPageBean);
    }

    /**
     * 启动订单核对网页(水电费用)
     */
    public void startWaterOrderCheckPage(String h5param) {
        if (StringUtils.isEmpty(h5param)) {
            return;
        }
        // Marks the following check as a water and electricity order in shared SysHelper state; it
        // stays true until startOrderCheckPage clears it.
        SysHelper.setIsEWaterOrder(true);
        WebPageBean webPageBean = WebPageModelWork.createWaterOrderCheckPage(h5param);
        startWebPage(webPageBean);
    }

    /**
     * 启动送朋友页面
     */
    public void startSendGiftToOther(String h5param) {
        if (StringUtils.isEmpty(h5param)) {
            return;
        }
        WebPageBean webPageBean = WebPageModelWork.createSendToOtherPage(h5param);
        startWebPage(webPageBean);
    }

    /**
     * 自定义网页
     */
    public void startSelfCustomPage(String urlTitle, String url) {
        // Only the URL is required; an empty urlTitle is still passed on to the factory.
        if (StringUtils.isEmpty(url)) {
            return;
        }
        WebPageBean webPageBean = WebPageModelWork.createSelfCustomPage(urlTitle, url);
        startWebPage(webPageBean);
    }

    /**
     * 打开会员注册介绍网页
     */
    public void startRegisterIntroductionPage(String regIndication) {
        // No guard here, unlike the id-based methods: regIndication reaches the factory even when
        // empty.
        WebPageBean webPageBean = WebPageModelWork.createRegisterIntroductionPage(regIndication);
        startWebPage(webPageBean);
    }

    /**
     * 启动优惠券怎么用网页
     */
    public void startCashCouponIntroductionPage() {
        WebPageBean webPageBean = WebPageModelWork.createCashCouponIntroductionPage();
        startWebPage(webPageBean);
    }

    /**
     * 启动积分怎么用网页
     */
    public void startIntegerPointIntroductionPage() {
        WebPageBean webPageBean = WebPageModelWork.createIntegerPointIntroductionPage();
        startWebPage(webPageBean);
    }

    /**
     * 启动积分明细网页
     */
    public void startTotalPointPage() {
        WebPageBean webPageBean = WebPageModelWork.createTotalPointIntroductionPage();
        startWebPage(webPageBean);
    }

    /**
     * 启动会员介绍网页
     */
    public void startMemberIntroductionPage() {
        WebPageBean webPageBean = WebPageModelWork.createMemberIntroductionPage();
        startWebPage(webPageBean);
    }

    /**
     * 启动团购介绍网页
     */
    public void startGroupOnIntroductionPage() {
        WebPageBean webPageBean = WebPageModelWork.createGroupOnIntroductionPage();
        startWebPage(webPageBean);
    }

    /**
     * 启动扫码介绍网页
     */
    public void startScanPayIntroducePage() {
        WebPageBean webPageBean = WebPageModelWork.createScanPayIntroducePage();
        startWebPage(webPageBean);
    }

    /**
     * 启动积分兑换网页
     */
    public void startIntegralExchangePage(String couponId, String title) {
        // couponId and title are passed on unchecked.
        WebPageBean webPageBean = WebPageModelWork.createIntegralExchangePage(couponId, title);
        startWebPage(webPageBean);
    }

    /**
     * 启动领券网页
     */
    public void startGetCouponPage(String interestedProjectId,String couponId, String storeNid) {
        WebPageBean webPageBean = WebPageModelWork.createGetCouponPage(interestedProjectId,couponId, storeNid);
        startWebPage(webPageBean);
    }

    /**
     * 启动网页
     */
    public void startWebPage(WebPageBean webPageBean) {
        Intent it = new Intent(context, U1CityWebViewActivity.class);
        // The whole bean travels to the web view activity as an extra under this key.
        it.putExtra("WEB_PAGE_BEAN", webPageBean);
        // A BaseActivity starts the page through its own two-argument startActivity.
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).startActivity(it, false);
        } else {
            // Any other Context has no activity task to start into, so Android requires
            // FLAG_ACTIVITY_NEW_TASK; this covers, for example, an application context.
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(it);
        }
    }

    /**
     * 付款获赞
     */
    public void startPayForHitWebPage(String multiOrderNo) {
        // multiOrderNo is not checked for empty before the page is built.
        WebPageBean webPageBean = WebPageModelWork.createPayForHitsPage(multiOrderNo);
        startWebPage(webPageBean);
    }

    /**
     * 跳转到扫码订单核对页面
     */
    public void startScanOrderCheckPage(String h5Params) {
        // An empty parameter string opens nothing.
        if (StringUtils.isEmpty(h5Params)) {
            return;
        }
        WebPageBean webPageBean = WebPageModelWork.createScanOrderCheckPage(h5Params);
        startWebPage(webPageBean);
    }

    /**
     *    水电费H5支付
     * @param h5param  请求参数
     */
    public void startWaterH5Pay(String h5param) {
        if (StringUtils.isEmpty(h5param)) {
            return;
        }
        WebPageBean webPageBean = WebPageModelWork.createWaterPaypage(h5param);
        startWebPage(webPageBean);
    }

}
