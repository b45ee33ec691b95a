/*
 * Copies a banner ad's fields into a BaseModel and opens it through UIHelper.startADDetail. The
 * context must be a BaseActivity, because it is cast to one.
 */
package app.zalletix.view.customizedView;

import android.content.Context;

import app.zalletix.center.UIHelper;
import app.zalletix.model.javabean.homepage.BannerAdBean;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.businessframe.framework.model.javabean.BaseModel;
import com.sylarix.module.base.BaseActivity;

public class SkipToAd {

    public static void doBannerAdClickIntent(Context context, BannerAdBean item) {
        BaseModel bm = new BaseModel();
        bm.setContent(item.getContent());
        // For advertisement type 3 with a non-empty link id, the link id becomes the model's URL.
        // In every other case it is stored as the link id, even when it is empty.
        if (!StringUtils.isEmpty(item.getLinkId()) && item.getAdvertisementType() == 3) {

            String url = item.getLinkId();
            bm.setUrl(url);
        } else {
            bm.setLinkId(item.getLinkId());
        }
        bm.setId(item.getAdvertisementId());
        bm.setPrice(item.getPrice());
        bm.setTitle(item.getTitle());
        bm.setType(item.getAdvertisementType());
        bm.setPicUrl(item.getBannerUrl());
        bm.setStoreId(item.getStoreId());
        UIHelper.startADDetail((BaseActivity) context, bm);
    }

}
