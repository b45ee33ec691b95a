package app.zalletix.view.newrecyclerview.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.core.SqliteUtils;
import app.zalletix.model.javabean.homepage.HomeHeadBean;
import app.zalletix.model.javabean.login.GuideBean;
import app.zalletix.sdk.IM.GetUnReadHelper;
import app.zalletix.sdk.IM.IMContactInfoHelper;
import app.zalletix.sdk.IM.IMHelper;
import app.zalletix.sdk.IM.UnifiedCustomerService;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.newrecyclerview.bean.BaseDataBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.framework.model.sharedPreference.PreferencesUtils;
import com.sylarix.businessframe.common.text.TextHandleCenter;
import com.umeng.analytics.MobclickAgent;

/**
 * 功能:首页导购信息
 */
public class NewGuideInfoHolder implements View.OnClickListener {
    private Context mContext;
    @Bind(R.id.item_home_shop_guide_rl)
    LinearLayout shopGuideRl;

    @Bind(R.id.guider_contact_unread_tv)
    TextView unReadTv;
    //距离
    @Bind(R.id.item_home_shop_guide_distance_tv)
    TextView shopGuideDistanceTv;
    private GetUnReadHelper getUnReadHelper;
    @Bind(R.id.item_home_shop_guide_border_view)
    View shopGuideBorderView;

    @Bind(R.id.item_home_shop_guide_message_rl)
    RelativeLayout guiderMessageRl;
    @Bind(R.id.item_home_shop_guide_iv)
    ImageView shopGuideIv;
    @Bind(R.id.item_home_shop_guide_shop_name_tv)
    TextView shopNameTv;
    @Bind(R.id.item_home_shop_guide_name_tv)
    TextView shopGuideNameTv;
    //专属别名
    @Bind(R.id.item_home_shop_guide_shop_guideralias_tv)
    TextView guiderAliasTv;

    private GuideBean guideBean;
    private String distance;//门店到店铺的距离

    private String dist = "";       //最新的距离
    private Handler handler;

    public NewGuideInfoHolder(View itemView) {

        ButterKnife.bind(this, itemView);
        this.mContext = itemView.getContext();
        shopGuideRl.setOnClickListener(this);
        getUnReadHelper = new GetUnReadHelper(unReadTv);
        getUnReadHelper.setShowText(true);
    }


    public void setData(BaseDataBean<HomeHeadBean> baseDataBean) {
        HomeHeadBean homeHeadBean = baseDataBean.getData();
        distance = homeHeadBean.getDistance();
        if (SysHelper.isChangeLogin()) {
            reInitIM();
        } else {
            IMHelper.getInstance().initIM(getUnReadHelper);
        }

        if (homeHeadBean.getGuiderId() == 0) {
            shopGuideRl.setVisibility(View.GONE);
            shopGuideRl.getLayoutParams().height = 0;
        } else {
            shopGuideRl.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            shopGuideRl.requestLayout();
            shopGuideRl.setVisibility(View.VISIBLE);
            guiderMessageRl.setOnClickListener(this);
            shopGuideIv.setOnClickListener(this);
            shopGuideRl.setOnClickListener(this);
            guideBean = new GuideBean();
            guideBean.setGuiderLogo(homeHeadBean.getGuiderLogo());
            guideBean.setGuiderNick(homeHeadBean.getGuiderNick());
            guideBean.setGuiderBack(homeHeadBean.getGuiderBack());
            guideBean.setBusinessId(homeHeadBean.getBusinessId());
            guideBean.setBusinessName(homeHeadBean.getBusinessName());
            guideBean.setBusinessLogo(homeHeadBean.getBusinessLogo());
            guideBean.setGuiderId(homeHeadBean.getGuiderId() + "");
            guideBean.setStoreId(homeHeadBean.getStoreId() + "");
            guideBean.setStoreName(homeHeadBean.getStoreName());
            guideBean.setGuiderPhone(homeHeadBean.getGuiderMobile());
            Constants.setCurrentGuidebean(guideBean);
            Constants.setmHomeStoreGuideBean(guideBean);

            StringUtils.setText(shopNameTv, guideBean.getStoreName());
            SqliteUtils.getInstance(App.getContext()).updateGuideInfo(guideBean);
            Constants.getCustomer(App.getContext());
            if (UnifiedCustomerService.isUseUnionServiceOnly()
                    || UnifiedCustomerService.isUseCustomerServiceByDefault()) {
                shopGuideNameTv.setText("在线客服");
                guiderAliasTv.setVisibility(View.GONE);
                shopGuideIv.setImageResource(R.drawable.img_default_server);
            } else {
                guiderAliasTv.setVisibility(View.VISIBLE);
                StringUtils.setText(guiderAliasTv, "专属" + SysHelper.getGuiderAlias(App.getContext()));
                if (Constants.hasLogined()) {
                    shopGuideNameTv.setText(guideBean.getGuiderNick());
                    String guiderLogo = guideBean.getGuiderLogo();
                    WelreVioImageLoader.getInstance().loadCircleImage(guiderLogo, R.drawable.img_default_guider, shopGuideIv);
                }
            }

            dist = "";
            dist = homeHeadBean.getDistance();
            if (null == handler) {
                handler = new Handler();
            }
            //获取定位信息
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    boolean hasLocation;
                    if (App.getContext().customerLat != 0 || App.getContext().customerLng != 0) {
                        hasLocation = true;
                    } else {
                        hasLocation = false;
                    }
                    //延迟3秒以获得经纬度，距离
                    if (hasLocation && !StringUtils.isEmpty(dist)) {
                        String distanceString = TextHandleCenter.getDistanceText(BaseParser.parseDouble(dist));
                        PreferencesUtils.putStringPreferences(App.getContext(), "distance", distanceString);
                        shopGuideDistanceTv.setText(distanceString);
                        shopGuideBorderView.setVisibility(View.VISIBLE);
                    } else {
                        shopGuideDistanceTv.setText(TextHandleCenter.getDistanceText(BaseParser.parseDouble(distance)));
                        shopGuideBorderView.setVisibility(View.GONE);
                    }
                }
            }, 3000);
        }

    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(App.getContext(), "storeGuiderEvent");
        MobclickAgent.onEvent(App.getContext(), "storeWangwangEvent");
        Constants.setCurrentGuidebean(guideBean);
        Constants.setmHomeStoreGuideBean(guideBean);
        IMContactInfoHelper.getInstance().initGuiderInfo();
        IMContactInfoHelper.getInstance().initSelfInfo();
        if (UnifiedCustomerService.isUseUnionServiceOnly()
                || UnifiedCustomerService.isUseCustomerServiceByDefault()) {
            IMHelper.getInstance().contactEService((Activity) mContext);
        } else if (getUnReadHelper != null) {
            IMHelper.getInstance().contactGuider((Activity) mContext, getUnReadHelper);
        }
    }

    private void reInitIM() {
        if (IMHelper.getInstance().getYWIMKitObj() != null) {
            IMHelper.getInstance().reInit(getUnReadHelper);
            App.getContext().sendBroadcast(new Intent("ACTION_REFRESH_MAINACTIVITY"));
        }
    }
}
