/*
 * Keeps the goods tag settings, such as the direct-mail and bonded icon URLs and sizes, in memory
 * and in SharedPreferences under "EXTRA_GOODS_TAG". setGoodsTag parses a JSON string into a
 * GoodsTagBean and stores it; the getters load it back from preferences on first use when memory
 * is empty. The icon URL getters return "" when no settings exist or the icon is switched off, and
 * the layout methods size a view only when the icon is shown, computing each pixel size once and
 * keeping it. One shared instance is used, and each getInstance call puts the caller's context
 * into it.
 */
package app.zalletix.model.modelWork.productList;

import android.content.Context;
import android.view.ViewGroup;

import app.zalletix.model.javabean.productList.GoodsTagBean;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.framework.model.sharedPreference.PreferencesUtils;
import com.sylarix.module.common.JsonAnalysis;

/**
 * 商品标识，存储相关配置信息
 */

public class GoodsTagModelWork {

    /**
     * Created once under a class lock; later calls reuse it and only replace its context.
     */
    private static GoodsTagModelWork instance;
    private Context context;

    /**
     * Null until setGoodsTag gets a non-empty string or a stored value is loaded from preferences.
     */
    private GoodsTagBean goodsTagBean;

    /**
     * 0 means not yet computed; once set, the sizes are kept for the life of the instance, so a
     * later setGoodsTag does not change them.
     */
    private int directIconWidth, directIconHeight;//直邮icon的宽、高
    private int boundIconWidth, boundIconHeight;//保税icon的宽、高

    private GoodsTagModelWork(Context context) {
        this.context = context;
    }

    public static GoodsTagModelWork getInstance(Context context) {
        if (instance == null) {
            synchronized (GoodsTagModelWork.class) {
                if (instance == null) {
                    instance = new GoodsTagModelWork(context);
                }
            }
        }
        // The caller's context replaces the previous one on every call, so preferences and size
        // lookups use the latest caller's context.
        instance.context = null;
        instance.context = context;

        return instance;
    }

    /**
     * Returns the cached bean first; otherwise reads and parses the stored JSON, and returns null
     * when nothing has been stored.
     */
    private GoodsTagBean getGoodsTag() {
        if (this.goodsTagBean != null) {
            return this.goodsTagBean;
        }

        String goodsTag = PreferencesUtils.getStringValue(context, "EXTRA_GOODS_TAG");
        if (!StringUtils.isEmpty(goodsTag)) {
            JsonAnalysis<GoodsTagBean> analysis = new JsonAnalysis<>();
            goodsTagBean = analysis.fromJson(goodsTag, GoodsTagBean.class);
        }

        return goodsTagBean;
    }

    public void setGoodsTag(String result) {
        // An empty string is ignored, so the previous settings stay in memory and in preferences.
        if (!StringUtils.isEmpty(result)) {
            JsonAnalysis<GoodsTagBean> analysis = new JsonAnalysis<>();
            goodsTagBean = analysis.fromJson(result, GoodsTagBean.class);
            // The parsed bean is serialised again and that text is stored, not the raw input
            // string.
            String tag = analysis.toJson(goodsTagBean);
            PreferencesUtils.putStringPreferences(context, "EXTRA_GOODS_TAG", tag);
        }
    }

    /**
     * 直邮icon地址
     */
    public String getDirectMailIconUrl() {
        GoodsTagBean goodsTagBean = getGoodsTag();
        String url = "";
        // Gives "" when no settings exist or the direct-mail icon is switched off, so callers get
        // a non-null string.
        if (goodsTagBean != null && goodsTagBean.isShowDirectMailIcon()) {
            url = goodsTagBean.getDirectMailIconUrl();
        }

        return url;
    }

    /**
     * 保税icon地址
     */
    public String getBondedIconUrl() {
        GoodsTagBean goodsTagBean = getGoodsTag();
        String url = "";
        if (goodsTagBean != null && goodsTagBean.isShowBondedIcon()) {
            url = goodsTagBean.getBondedIconUrl();
        }

        return url;
    }

    /**
     * 设置直邮icon的大小
     */
    public void getDirectMailIconLayoutParams(ViewGroup.LayoutParams layoutParams) {
        GoodsTagBean goodsTagBean = getGoodsTag();
        // With no context (after destory), no settings, or the icon switched off, the layout
        // params are left unchanged.
        if (context != null && goodsTagBean != null && goodsTagBean.isShowDirectMailIcon()) {
            // Computed from the bean only on the first call that reaches here, then reused.
            if (directIconWidth == 0) {
                directIconWidth = goodsTagBean.getDirectMailIconWidth(context);
            }

            if (directIconHeight == 0) {
                directIconHeight = goodsTagBean.getDirectMailIconHeight(context);
            }

            layoutParams.width = directIconWidth;
            layoutParams.height = directIconHeight;
        }

    }

    /**
     * Same flow as the direct-mail version, using the bonded icon flag and sizes.
     */
    public void getBondedIconLayoutParams(ViewGroup.LayoutParams layoutParams) {

        GoodsTagBean goodsTagBean = getGoodsTag();

        if (context != null && goodsTagBean != null && goodsTagBean.isShowBondedIcon()) {
            if (boundIconWidth == 0) {
                boundIconWidth = goodsTagBean.getBondedIconWidth(context);
            }
            if (boundIconHeight == 0) {
                boundIconHeight = goodsTagBean.getBondedIconHeight(context);
            }

            layoutParams.width = boundIconWidth;
            layoutParams.height = boundIconHeight;
        }

    }

    public void destory() {
        // Only the context is cleared; the cached bean and sizes stay, and the next getInstance
        // sets a new context.
        instance.context = null;
    }
}
