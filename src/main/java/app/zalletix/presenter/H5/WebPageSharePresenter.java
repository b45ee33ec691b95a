/*
 * Gathers share data for a web page and opens a share dialog. getHidShareParams sets the target
 * URL and asks the JS handler to read hidden share fields from the page. Those values arrive later
 * and land in the same ShareBean through setTitle, setSummary and setImageUrl. share first fetches
 * customer details, stores them as the share config, and lets WebPageShareModelWork complete the
 * bean. It then opens an integral-reward dialog for page types 1 and 19 when the config enables
 * it, and a default styled dialog otherwise. share uses whatever the bean holds when the response
 * arrives.
 */
package app.zalletix.presenter.H5;

import android.app.Activity;
import android.support.annotation.NonNull;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.center.SharePlatformCenter;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.H5.WebPageBean;
import app.zalletix.model.javabean.share.ShareBusinessConfigBean;
import app.zalletix.model.modelWork.H5.WebPageShareModelWork;
import app.zalletix.sdk.umeng.share.IntegralShareCallBack;
import app.zalletix.utils.SysHelper;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import welrevio.umengcenter.share.ShareBean;
import welrevio.umengcenter.share.ShareCenter;
import welrevio.umengcenter.share.view.DefaultShareDialog;
import welrevio.umengcenter.share.view.DoubleTipsShareDialog;

public class WebPageSharePresenter {
    /**
     * One ShareBean for the presenter's lifetime; since the setters skip empty values, a field
     * keeps its earlier value until a non-empty one replaces it.
     */
    private ShareBean shareBean = new ShareBean();
    private WebSourceJsHandler webSourceJsHandler;
    public WebPageSharePresenter(@NonNull WebSourceJsHandler webSourceJsHandler) {
        this.webSourceJsHandler = webSourceJsHandler;
    }

    /**
     * 获取隐藏在网页中分享的参数
     */
    public void getHidShareParams(WebPageBean webPageBean) {
        // Only share pages get the target URL and the hidden-field requests; for other pages the
        // bean is left as it is.
        if (webPageBean.isSharePage()) {
            shareBean.setTargetUrl(webPageBean.getWebPageUrl());
            // These calls only inject scripts; the values come back asynchronously through
            // WebSourceJsHandler.showSource, not as return values.
            webSourceJsHandler.getShareTitle();
            webSourceJsHandler.getShareContent();
            webSourceJsHandler.getSharePicUrl();
        }
    }

    public void setTitle(String title) {
        // Skipping empty input keeps a blank hidden field from wiping a title already set.
        if (!StringUtils.isEmpty(title)) {
            shareBean.setTitle(title);
        }
    }

    public void setSummary(String summary) {
        if (!StringUtils.isEmpty(summary)) {
            shareBean.setContent(summary);
        }
    }

    public void setImageUrl(String picUrl) {
        if (!StringUtils.isEmpty(picUrl)) {
            shareBean.setImageDesc(picUrl);
        }
    }

    /**
     * 分享网页
     */
    public void share(final WebPageBean webPageBean, final Activity activity) {
        int customerId = Constants.getCustomerId();
        // The share config is refreshed from this response on every share, before the dialog
        // choice reads it.
        RequestApi.getInstance().getCustomerDetailInfo(customerId, new StandardCallback(activity, false, false) {
            @Override
            public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                try {
                    SysHelper.setShareBusinessConfig(baseAnalysis);
                    WebPageShareModelWork webPageShareModelWork = new WebPageShareModelWork(activity);
                    // Completes shareBean for this page before any dialog uses it.
                    webPageShareModelWork.getShareBean(shareBean, webPageBean);
                    ShareBusinessConfigBean shareBusinessConfigBean = SysHelper.getShareBusinessConfig();
                    // Article pages (type 1) with article integral enabled get a reward callback
                    // with share type 2 and the page id; the per-share and maximum integral counts
                    // are turned into strings by appending "".
                    if (webPageBean.getWebPageType() == 1 && shareBusinessConfigBean.isOpenShareArticleSendIntegral()) {
                        IntegralShareCallBack integralShareCallBack = new IntegralShareCallBack(activity);
                        integralShareCallBack.setShareType(2);
                        integralShareCallBack.setShareTypeId(webPageBean.getId());
                        DoubleTipsShareDialog doubleTipsShareDialog = new DoubleTipsShareDialog(activity);
                        doubleTipsShareDialog.setIntegralTipInfo(shareBusinessConfigBean.getShareArticleIntegralNum() + "", shareBusinessConfigBean.getMaxArticleIntegralNum() + "", 2);
                        ShareCenter.getInstance().share(activity, shareBean, SharePlatformCenter.getSharePlatform(shareBean), doubleTipsShareDialog, integralShareCallBack);
                    } else if (webPageBean.getWebPageType() == 19 && shareBusinessConfigBean.isOpenShareItemSendIntegral()) {
                        IntegralShareCallBack integralShareCallBack = new IntegralShareCallBack(activity);
                        integralShareCallBack.setShareType(1);
                        integralShareCallBack.setShareTypeId(webPageBean.getId());
                        DoubleTipsShareDialog doubleTipsShareDialog = new DoubleTipsShareDialog(activity);
                        doubleTipsShareDialog.setIntegralTipInfo(shareBusinessConfigBean.getShareItemIntegralNumString(), shareBusinessConfigBean.getMaxItemIntegralNumString(), 1);
                        ShareCenter.getInstance().share(activity, shareBean, SharePlatformCenter.getSharePlatform(shareBean), doubleTipsShareDialog, integralShareCallBack);
                    } else {
                        // Every other case, including types 1 and 19 with rewards switched off,
                        // gets a default dialog styled with app resources and no share callback.
                        DefaultShareDialog dialog = new DefaultShareDialog(activity) {
                            @Override
                            public int getBackgroundDrawableResource() {
                                return R.drawable.share_dialog_bg;
                            }

                            @Override
                            public int getTipColorResource() {
                                return R.color.dark_text_color;
                            }

                            @Override
                            public int getCofirmBtnColor() {
                                return R.color.main_color;
                            }

                            @Override
                            public int getCofirmBtnTextColor() {
                                return R.color.white;
                            }
                        };
                        ShareCenter.getInstance().share(activity, shareBean, SharePlatformCenter.getSharePlatform(shareBean), dialog, null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // A failed customer-detail request silently skips sharing.
            @Override
            public void onError(int errorCode) {
            }
        });
    }

}
