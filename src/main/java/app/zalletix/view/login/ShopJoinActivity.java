/*
 * Shows a shop's logo, name and signature taken from the intent extra and lets the user join that
 * shop with one request. initView reads the parcelable into shopModel and attaches one shared
 * click listener to the join and back views. initData then fills the views from that same model. A
 * join tap, filtered by FastClickAvoider, calls addStore. On success addStore toasts, broadcasts a
 * refresh and closes the screen; otherwise it only toasts.
 */
package app.zalletix.view.login;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.center.BroadCastManager;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.login.TmallShopBean;
import app.zalletix.view.RealBaseActivity;

import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.FastClickAvoider;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.Debug;
import com.sylarix.module.common.HttpCallBack;

import org.json.JSONObject;

/**
 * <p><code>ShopJoinActivity</code>门店介绍
 */
public class ShopJoinActivity extends RealBaseActivity {
    /**
     * The default instance is overwritten in initView by the parcelable intent extra.
     */
    private TmallShopBean shopModel = new TmallShopBean();
    private FastClickAvoider fastClickAvoider = new FastClickAvoider();

    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_join:
                    // Rapid repeat taps are ignored so a double tap does not send the join request
                    // twice.
                    if (!fastClickAvoider.isFastClick()) {
                        addStore();
                    }
                    break;
                case R.id.ibt_back:
                    finishAnimation();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState, R.layout.activity_shop_join, R.layout.title_default);
    }

    @Override
    public void initView() {
        ((TextView) this.findViewById(R.id.tv_title)).setText("门店介绍");
        shopModel = this.getIntent().getParcelableExtra("EXTRA_TMALLSHOP_MESSAGE");
        this.findViewById(R.id.ibt_back).setOnClickListener(onClickListener);
        TextView joinTv = (TextView) this.findViewById(R.id.tv_join);
        joinTv.setOnClickListener(onClickListener);
        if (shopModel.getIsAdd() == 1) {
            // This must come after setOnClickListener, since setting a listener makes the view
            // clickable again; an isAdd of 1 leaves the button greyed, relabelled and unable to
            // reach addStore.
            joinTv.setClickable(false);
            joinTv.setBackgroundResource(R.drawable.bg_shop_join_disable_btn);
            joinTv.setText("已加入");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page start here and the end in onPause must use the same page name so the stats
        // service can pair them.
        StatService.onPageStart(this, "门店介绍");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "门店介绍");
    }

    @Override
    public void initData() {
        if (shopModel != null) {
            ImageView shopLogoIv = (ImageView) this.findViewById(R.id.iv_shopLogo);
            WelreVioImageLoader.getInstance().loadCircleImage(shopModel.getTmallShopLogo(), shopLogoIv);
            // Name and signature replace the layout's text only when non-empty, so blank values
            // keep whatever the layout shows.
            if (!StringUtils.isEmpty(shopModel.getTmallShopName()))
                ((TextView) this.findViewById(R.id.tv_guideNick)).setText(shopModel.getTmallShopName());
            if (!StringUtils.isEmpty(shopModel.getTmallShopSignature()))
                ((TextView) this.findViewById(R.id.tv_shopIntroduction)).setText(shopModel.getTmallShopSignature());
        }
    }

    /**
     * 加入门店
     */
    public void addStore() {
        // Sends the customer id from Constants with the shop's tmall shop id and store id; the
        // callback is tied to this activity for its toasts and finish.
        RequestApi.getInstance().addStore(Constants.getCustomerId(), shopModel.getTmallShopId(), shopModel.getStoreId(),
                new HttpCallBack(this) {

                    @Override
                    public void onSuccess(JSONObject t) {
                        Debug.e(BaseActivity.TAG, "GetGuiderInfoByGuiderCode:" + t);
                        BaseAnalysis analysis = new BaseAnalysis(t);
                        // BaseAnalysis parses the response; when it is not a success the server's
                        // Message value is shown, and the string concatenation turns a null value
                        // into the text null.
                        if (analysis.success()) {
                            ToastUtil.showToast(ShopJoinActivity.this, "添加成功");
                            BroadCastManager.refreshFound(ShopJoinActivity.this);
                            finishAnimation();
                        } else {
                            ToastUtil.showToast(ShopJoinActivity.this, analysis.getValue("Message") + "");
                        }
                    }

                    @Override
                    public void onFailure(VolleyError error) {
                        // A Volley transport failure only shows a generic toast and leaves the
                        // screen open.
                        ToastUtil.showToast(ShopJoinActivity.this, "添加失败");
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press, with repeat count 0, closes with the finishing animation;
        // both paths return false, reporting the key as not consumed.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            finishAnimation();
            return false;
        }
        return false;
    }


}
