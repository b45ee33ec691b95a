/*
 * Shows one shopping guide's station page: a header with the guide's avatar, name, store, distance
 * and coupon count, and below it a pull-to-refresh list with two tabs, the guide's dynamics feed
 * and photo album. initView builds the title, header and DataLoader, then installs a data source
 * that asks RequestApi for the guide info and passes the reply to WayStationCallBack, which holds
 * the parsed lists. The field tabTag is shared state: it sets which cached callback list is fed to
 * the loader, which row layout WayStationAdapter builds, and which footers handledView shows.
 * Broadcasts and EventBus events either reload from the server or redraw the header and the active
 * tab from cached callback data.
 */
package app.zalletix.view.guiderStation;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.center.SharePlatformCenter;
import app.zalletix.center.UIHelper;
import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.core.SqliteUtils;
import app.zalletix.event.ChangeDynamicNumEvent;
import app.zalletix.model.javabean.GoodsBean;
import app.zalletix.model.javabean.comment.CommentBean;
import app.zalletix.model.javabean.coupon.CashCouponBean;
import app.zalletix.model.javabean.found.SubbranchInfoBean;
import app.zalletix.model.javabean.guiderStation.DarenDynamicBean;
import app.zalletix.model.javabean.guiderStation.NewphotosBean;
import app.zalletix.model.javabean.guiderStation.PhotosBean;
import app.zalletix.model.javabean.guiderStation.ShopGuideImageBean;
import app.zalletix.model.javabean.login.GuideBean;
import app.zalletix.model.jsonanalyis.guiderStation.WayStationCallBack;
import app.zalletix.model.modelWork.H5.H5UrlCommonParams;
import app.zalletix.sdk.IM.GetUnReadHelper;
import app.zalletix.sdk.IM.IMContactInfoHelper;
import app.zalletix.sdk.IM.IMHelper;
import app.zalletix.sdk.IM.MessageUnReadBean;
import app.zalletix.sdk.IM.UnifiedCustomerService;
import app.zalletix.utils.LoginedUtil;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.RealBaseActivity;
import app.zalletix.view.coupon.RobWelfareActivity;
import app.zalletix.view.found.SubbranchInfoActivity;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.FastClickAvoider;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.SpannableStringUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.customView.ExactlyGridView;
import com.sylarix.androidframe.customView.ExactlyListView;
import com.sylarix.androidframe.framework.model.sharedPreference.PreferencesUtils;
import com.sylarix.businessframe.Component.emojimaster.EmojiconTextView;
import com.sylarix.businessframe.Component.pictureSaver.MagnifyImageSaveTool;
import com.sylarix.businessframe.Component.pictureSaver.ShopGuideDialog;
import com.sylarix.businessframe.common.text.TextHandleCenter;
import com.sylarix.businessframe.framework.model.file.image.FastBlurLoaderListener;
import com.sylarix.businessframe.framework.model.file.image.PictureSpaceCenter;
import com.sylarix.businessframe.framework.model.javabean.BaseModel;
import com.sylarix.module.base.U1CityAdapter;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;
import com.sylarix.module.pulltorefresh.DataLoader;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;
import com.sylarix.module.util.NetUtil;
import com.sylarix.module.util.ViewHolder;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareBean;
import welrevio.umengcenter.share.ShareCenter;
import welrevio.umengcenter.share.engine.QRCodeExtra;
import welrevio.umengcenter.share.view.DefaultShareDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also serves as the DataLoader view handler (handledView adjusts footers after each load) and as
 * the avatar dialog's listener (settings and longClick open the image save dialog).
 */
public class WayStationActivity extends RealBaseActivity implements View.OnClickListener, DataLoader.ViewHandler, ShopGuideDialog.DialogShopGuide {

    private static final String TAG = "WayStationActivity";

    private ImageView backIv;
    private ImageView photoIv;
    private ImageView headBackgroundIv;
    private ImageView headBackgroundOverlayIv;
    private ImageView guideV;
    private ImageView sharesIv;
    private TextView tvTitle;
    private TextView nameTv;
    private TextView locationTv;
    private TextView dynamicTv;
    private TextView photosTv;
    private TextView shopNameTv;
    private TextView welfareNumberTv;
    private View headView;
    private View unReadTv;
    /**
     * Replaced by a new bean each time the data source runs and handed to the callback before the
     * request. setHeadDatas reads store background, store name and distance from it, and the
     * contact click reads its store id.
     */
    private SubbranchInfoBean model;
    /**
     * Taken from the launching intent. When true, every header redraw sends
     * ACTION_REFRESH_CUSTOMER_HOME.
     */
    private boolean hasToCallRefresh = false;
    /**
     * Current tab. Only the two tab clicks in onClick change it. The adapter, handledView,
     * setNotNet and the broadcast handler all read it.
     */
    private int tabTag = 0;
    //导购站tab
    private static final int TAB_DYNAMIC = 0;
    /**
     * handledView and setNotNet compare tabTag with the literal 0, so TAB_DYNAMIC must keep the
     * value 0 for those branches to match.
     */
    private static final int TAB_PHOTOS = 1;
    /**
     * All photos of every album date group in one list. It is rebuilt each time a
     * StickyGridAdapter is built, and a photo click uses it to give the viewer the whole album and
     * the clicked index.
     */
    private List<PhotosBean> photoList = new ArrayList<>();//相片列表
    /**
     * Shared by the photo grid clicks, so a rapid second tap does not open the viewer twice.
     */
    private FastClickAvoider fastClickAvoider = new FastClickAvoider();
    private MagnifyImageSaveTool imageSaveTool;
    private double latitude;
    private double longitude;
    private String city;

    /**
     * Guide avatar URL set by setHeadDatas. The avatar dialog, the save dialog and the guide share
     * image all read it, so it is empty or null until the first header load.
     */
    private String url;
    private PullToRefreshListView mListView;

    private RelativeLayout isTopRl;
    private RelativeLayout dynamicRl;
    private RelativeLayout photosRl;
    //判断进入页面顶部栏是否浮现
    private boolean isRlIn;
    private WayStationAdapter adapter;
    private LayoutInflater layoutInflater;

    /**
     * Parses the guide-info reply and keeps the dynamics list, the photo groups, their totals,
     * coupons, the guide bean and the loading state. setPageTag tells it which tab's list is
     * current.
     */
    private WayStationCallBack wayStationCallBack;
    private DataLoader wayStationDataLoader1;

    private GuideBean guideBean;//导购bean

    /**
     * Guide id from the launching intent, defaulting to 0 when the extra is absent.
     */
    private int guiderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Base-class overload that takes the content layout and the title-bar overlay layout.
        super.onCreate(savedInstanceState, R.layout.activity_waystation, R.layout.title_shopguide_new_overlay);
        // Registers the actions handled in onReceiveBroadCast through the base class's receiver
        // support.
        setFilter();
        Intent it = getIntent();
        if (it != null) {
            // Defaults to false, so the customer-home refresh broadcast is only sent when the
            // caller asks for it.
            hasToCallRefresh = it.getBooleanExtra("EXTRA_HAS_TO_CALL_REFREASH", false);
        }

        guiderId = it.getIntExtra("guiderId", 0);
        //EVEnbus允许动态订阅和解除 事件订阅
        EventBus.getDefault().register(this);
    }


    private void setFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_REFRESH_FOR_ROB_WELFARE");
        intentFilter.addAction("ACTION_REFRESH_DYNAMIC_WELFARE");
        intentFilter.addAction("ACTION_REFRESH_PHOTOS_WELFARE");
        intentFilter.addAction("UPDATE_LIKE_NUM");
        intentFilter.addAction("UPDATE_FIRST_COMMENT");
        setIntentFilter(intentFilter);
    }

    /**
     * Two actions need a server reload; the other two only redraw from data the callback already
     * holds. A redraw passes the loader's current isDrawDown so the list keeps its refresh or
     * append mode.
     */
    @Override
    public void onReceiveBroadCast(Context context, Intent intent) {

        String action = intent.getAction();

        if ("ACTION_REFRESH_FOR_ROB_WELFARE".equals(action)) { //页面刷新数据

            // Installs the data source again so the loader fetches fresh guide info.
            onDataPrepare(true);
        } else if ("ACTION_REFRESH_DYNAMIC_WELFARE".equals(action)) //朋友圈刷新统计
        {

            // Redraws the header from the callback's cached guide bean and coupons. The list is
            // re-fed only if the dynamics tab is showing, so the photo rows are not replaced by
            // dynamic items.
            setHeadDatas();
            if (tabTag == TAB_DYNAMIC)
            wayStationDataLoader1.executeOnLoadDataSuccess(wayStationCallBack.getDarenDynamicsDataList(),
                    wayStationCallBack.getDynamicsTotalCount(), wayStationDataLoader1.isDrawDown());
        } else if ("ACTION_REFRESH_PHOTOS_WELFARE".equals(action)) {
            // Same rule for the photos tab: cached photo groups are only pushed while that tab is
            // active, because the adapter casts items by tabTag.
            if (tabTag == TAB_PHOTOS)
            wayStationDataLoader1.executeOnLoadDataSuccess(wayStationCallBack.getNewPhotosDataList(),
                    wayStationCallBack.getGuiderAlbumListTotal(), wayStationDataLoader1.isDrawDown());

        } else if ("UPDATE_LIKE_NUM".equals(action)) {

        } else if ("UPDATE_FIRST_COMMENT".equals(action)) {

        }

        // The base class still gets every action after the local handling.
        super.onReceiveBroadCast(context, intent);
    }

    /**
     * @param messageUnReadBean event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageUnReadBean messageUnReadBean) {
        if (messageUnReadBean.isRead()) {
            unReadTv.setVisibility(View.GONE);
        } else {
            unReadTv.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void initView() {

        super.initView();
        mListView = (PullToRefreshListView) findViewById(R.id.pull_to_refresh_adapter_view);
        imageSaveTool = new MagnifyImageSaveTool();
        initTitle();
        initHeadView();
        initDataLoader();
        onDataPrepare(true);
        setPage(tabTag);

    }

    @Override
    public void initData() {
        super.initData();
    }


    /**
     * Does nothing when the user is not logged in, so no data source is installed and no guide
     * info is requested. Otherwise it installs a source that the loader calls with its own pull
     * direction.
     */
    private void onDataPrepare(boolean isDrawDown) {
        if (Constants.hasLogined()) {
            wayStationDataLoader1.setDataSource(new DataLoader.DataSource() {

                @Override
                public void onDataPrepare(boolean isDrawDown) {
                    // A fresh bean is given to the callback before each request, so the header
                    // reads only the store data from the latest reply.
                    model = new SubbranchInfoBean();
                    wayStationCallBack.setSubbranchInfoBean(model);
                    // The page index comes from the loader, so a load-more pass asks for the next
                    // page. The guider id is read from the intent again, defaulting to 0.
                    RequestApi.getInstance().getNewGuiderInfo(Constants.getCustomerId(), getIntent().getIntExtra("guiderId", 0), wayStationDataLoader1.getIndexPage(), wayStationCallBack);
                }
            });
        }
    }

    /**
     * 初始化数据加载器
     */
    private void initDataLoader() {
        // The callback gets this activity and the loader so it can push parsed results into the
        // list. Page tag 0 starts it on the dynamics tab, matching the initial tabTag.
        wayStationCallBack = new WayStationCallBack(this);
        wayStationDataLoader1 = new DataLoader(this, mListView);
        wayStationDataLoader1.setViewHandler(this);
        adapter = new WayStationAdapter();
        wayStationDataLoader1.setAdapter(adapter);
        wayStationCallBack.setPageTag(0);
        wayStationCallBack.setDataLoader(wayStationDataLoader1);
    }

    /**
     * 动态数据加载器重加载（用于view展示）
     */
    private void dynamicDataLoader() {
        // The page tag is set before the cached dynamics list and its total are pushed, so the
        // callback and the adapter agree on the item type.
        wayStationCallBack.setPageTag(TAB_DYNAMIC);
        wayStationDataLoader1.executeOnLoadDataSuccess(wayStationCallBack.getDarenDynamicsDataList(), wayStationCallBack.getDynamicsTotalCount(), wayStationDataLoader1.isDrawDown());
    }

    /**
     * 初始化标题栏
     */
    private void initTitle() {
        backIv = (ImageView) findViewById(R.id.ibt_back);
        backIv.setOnClickListener(this);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        // TextView.setTextSize with one argument uses scaled pixels, so this is 20sp.
        tvTitle.setTextSize(20);
        // Title is the guide alias from SysHelper followed by the character 说.
        tvTitle.setText(SysHelper.getGuiderAlias(this) + "说");
        sharesIv = (ImageView) findViewById(R.id.unread_share_iv);
        sharesIv.setOnClickListener(this);
        // Only the back and share icons are applied by setTitleIcon.
        setTitleIcon(R.drawable.ic_back, R.drawable.ic_black_wangwang, R.drawable.ic_black_share_it);
    }

    /**
     * 初始化头部
     */
    private void initHeadView() {
        // Builds the header that scrolls with the list. It holds the guide info, the tab bar and
        // the unread dot, and wires their clicks to onClick.
        layoutInflater = getLayoutInflater();
        headView = this.layoutInflater.inflate(R.layout.head_shop_guide, null);
        dynamicTv = (TextView) headView.findViewById(R.id.head_shop_guide_dynamic_tv);
        photosTv = (TextView) headView.findViewById(R.id.head_shop_guide_photos_tv);
        locationTv = (TextView) headView.findViewById(R.id.head_shop_guide_path_tv);
        locationTv.setOnClickListener(this);
        headView.findViewById(R.id.center_rl).setOnClickListener(this);
        headBackgroundIv = (ImageView) headView.findViewById(R.id.head_shop_guide_background_iv);
        headBackgroundOverlayIv = (ImageView) headView.findViewById(R.id.head_shop_guide_background_overlay_iv);
        // When SysHelper.isMabao() is true the overlay stays hidden, even though setHeadDatas
        // still sets its image later.
        if (SysHelper.isMabao()) {
            headBackgroundOverlayIv.setVisibility(View.GONE);
        }
        photoIv = (ImageView) headView.findViewById(R.id.head_shop_guide_photo_riv);
        photoIv.setOnClickListener(this);
        nameTv = (TextView) headView.findViewById(R.id.head_shop_guide_title_tv);
        nameTv.setOnClickListener(this);
        headView.findViewById(R.id.center_v).setOnClickListener(this);

        TextView contentTv = (TextView) headView.findViewById(R.id.head_shop_guide_content_tv);
        contentTv.setOnClickListener(this);
        // INVISIBLE keeps the contact button's space in the layout when only the union customer
        // service is in use.
        if (UnifiedCustomerService.isUseUnionServiceOnly())
            contentTv.setVisibility(View.INVISIBLE);
        else {
            contentTv.setVisibility(View.VISIBLE);
        }

        shopNameTv = (TextView) headView.findViewById(R.id.head_shop_name_tv);
        guideV = (ImageView) headView.findViewById(R.id.head_shop_guide_top_iv);
        guideV.setOnClickListener(this);
        welfareNumberTv = (TextView) headView.findViewById(R.id.head_shop_guide_number_tv);

        unReadTv = headView.findViewById(R.id.head_shop_guide_im_note_tv);
        // The first dot state comes from the stored unread count. onEvent and the GetUnReadHelper
        // given to IMHelper update it afterwards.
        int count = PreferencesUtils.getIntPreferences(this, "UN_READ_COUNT");
        if (count > 0)
            unReadTv.setVisibility(View.VISIBLE);
        else
            unReadTv.setVisibility(View.GONE);


        // Sticky bar shown only when the callback reports the guide as top. isRlIn remembers that
        // so setPage can restore it.
        isTopRl = (RelativeLayout) headView.findViewById(R.id.head_shop_guide_stick_ll);
        dynamicRl = (RelativeLayout) headView.findViewById(R.id.head_shop_guide_dynamic_rl);
        dynamicRl.setOnClickListener(this);
        photosRl = (RelativeLayout) headView.findViewById(R.id.head_shop_guide_photos_rl);
        photosRl.setOnClickListener(this);
        // Added before initDataLoader sets the adapter. On Android versions before API 19,
        // ListView accepts headers only before setAdapter.
        mListView.getRefreshableView().addHeaderView(headView);
        // Re-initialises the IM helper with a listener bound to this page's unread dot.
        IMHelper.getInstance().reInit(new GetUnReadHelper(unReadTv));
    }

    /**
     * @param resrltBackId    返回箭头
     * @param resrltChatId    聊天图标
     * @param resrltSharekId  分享图标
     */
    private void setTitleIcon(int resrltBackId, int resrltChatId, int resrltSharekId) {
        backIv.setImageResource(resrltBackId);
        sharesIv.setImageResource(resrltSharekId);
    }

    /**
     * 根据页签显示对应DataLoader数据
     *
     * @param pageTag 页签标志位
     */
    private void setPage(int pageTag) {
        // Switching to dynamics shows the sticky bar again only if the last header load said so.
        // Switching to photos always hides it.
        switch (pageTag) {
            case TAB_DYNAMIC:
                if (isRlIn == true) {
                    isTopRl.setVisibility(View.VISIBLE);
                }
                dynamic();
                break;
            case TAB_PHOTOS:
                isTopRl.setVisibility(View.GONE);
                photos();
                break;
            default:
                break;
        }

    }

    /**
     * 动态
     */
    private void dynamic() {
        // With no network the tab's empty-state footer is shown, but the cached list is still
        // rendered below.
        if (!NetUtil.isNetworkConnected(this)) {
            setNotNet();
        }
        // Passes the tabTag field, which onClick has already set, rather than the setPage
        // argument.
        toggleIndicator(tabTag);
        //加载动态数据
        dynamicDataLoader();
    }

    /**
     * 相册
     */
    private void photos() {
        if (!NetUtil.isNetworkConnected(this)) {
            setNotNet();
        }
        toggleIndicator(tabTag);
        // Refreshes the loader, then switches the callback to the photos page and pushes its
        // cached groups and album total.
        wayStationDataLoader1.refresh();
        wayStationCallBack.setPageTag(TAB_PHOTOS);
        wayStationDataLoader1.executeOnLoadDataSuccess(wayStationCallBack.getNewPhotosDataList(), wayStationCallBack.getGuiderAlbumListTotal(), wayStationDataLoader1.isDrawDown());


    }


    /**
     * 设置头部导购信息
     */
    private void setHeadDatas() {
        // Needs the callback to have parsed a guide bean and a coupon list, and model to be set,
        // because all three are dereferenced without null checks. It also resets the tab labels to
        // the dynamics colours.
        setDynamicsTextColor();
        guideBean = wayStationCallBack.getGuideModelData();

        String guiderBack = model.getShopBack();
        if (!StringUtils.isEmpty(guiderBack)) {
            // A background image is drawn blurred with radius 20 and gets the lighter overlay
            // shape. Without one, the default station backdrop is used instead.
            FastBlurLoaderListener fastBlurLoaderListener = new FastBlurLoaderListener(this, headBackgroundIv, 20);
            WelreVioImageLoader.getInstance().getBitmap(this, guiderBack, fastBlurLoaderListener);
            headBackgroundOverlayIv.setImageResource(R.drawable.shape_shop_guider_head_back);
        } else {
            headBackgroundOverlayIv.setImageResource(R.drawable.guide_station_head_back);
        }

        url = guideBean.getGuiderLogo();
        WelreVioImageLoader.getInstance().loadCircleImage(url, R.drawable.img_default_guider, photoIv);
        if (!StringUtils.isEmpty(guideBean.getGuiderNick())) {
            nameTv.setText(guideBean.getGuiderNick());
        }
        shopNameTv.setText(model.getStoreName());
        // The distance is rounded to two decimals and parsed back before being formatted. For
        // example 1.23456 becomes "1.23", then 1.23, which is passed to TextHandleCenter.
        DecimalFormat format = new DecimalFormat("0.00");
        String disStr = TextHandleCenter.getDistanceText(BaseParser.parseDouble(format.format(model.getDistance())));
        locationTv.setText("距离" + disStr);
        List<CashCouponBean> cashCouponBeen = wayStationCallBack.getCashCoupons();
        int size = cashCouponBeen.size();
        // With coupons the welfare entry shows, and characters 0 to 1 (the first digit) are
        // coloured red. For example, 3 coupons give "3张券可抢" with "3" in red. With none the entry
        // is hidden and the text cleared.
        if (size > 0) {
            guideV.setVisibility(View.VISIBLE);
            welfareNumberTv.setText(SpannableStringUtil.getColoredText(size + "张券可抢", "#ff0000", 0, 1));
        } else {
            guideV.setVisibility(View.GONE);
            welfareNumberTv.setText("");
        }
        //刷新导购bean
        SqliteUtils.getInstance(this).updateGuideInfo(guideBean);
        //刷新用户
        Constants.getCustomer(this);
        if (hasToCallRefresh)
            sendBroadcast(new Intent("ACTION_REFRESH_CUSTOMER_HOME"));
        // isTop both shows or hides the sticky bar now and is remembered in isRlIn for later tab
        // switches.
        if (wayStationCallBack.isTop()) {
            isRlIn = true;
            isTopRl.setVisibility(View.VISIBLE);
        } else {
            isTopRl.setVisibility(View.GONE);
            isRlIn = false;
        }
    }

    /**
     * Highlights the tab label and shows the indicator under the chosen tab. Any tag other than
     * TAB_DYNAMIC is treated as photos.
     */
    private void toggleIndicator(int tag) {
        View dynamicIndicatorView = headView.findViewById(R.id.head_shop_guide_dynamic_indicator_view);
        View photosIndicatorView = headView.findViewById(R.id.head_shop_guide_photos_indicator_view);
        if (tag == TAB_DYNAMIC) {
            setDynamicsTextColor();

            dynamicIndicatorView.setVisibility(View.VISIBLE);
            photosIndicatorView.setVisibility(View.INVISIBLE);
        } else {
            dynamicTv.setTextColor(Color.parseColor("#848484"));
            dynamicTv.setText("动态");
            photosTv.setTextColor(getResources().getColor(R.color.main_color));
            photosTv.setText("相册");
            photosIndicatorView.setVisibility(View.VISIBLE);
            dynamicIndicatorView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Dynamics label in the main colour, photos label grey, with both texts reset.
     */
    private void setDynamicsTextColor() {
        dynamicTv.setTextColor(getResources().getColor(R.color.main_color));
        dynamicTv.setText("动态");
        photosTv.setTextColor(Color.parseColor("#848484"));
        photosTv.setText("相册");
    }


    /**
     * One adapter serves both tabs. getItem is cast to DarenDynamicBean or NewphotosBean by
     * tabTag, so the loader's data must be switched together with tabTag, as setPage and the
     * broadcast handler do.
     */
    class WayStationAdapter extends U1CityAdapter {
        /**
         * 获取各tag下的view
         *
         * @param position    索引位置
         * @param convertView 单项view
         * @param parent      item父组件
         * @return 子组件View
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            if (tabTag == TAB_DYNAMIC) {
                final DarenDynamicBean model = (DarenDynamicBean) getItem(position);
                // Each call inflates a new row instead of using convertView, so the nested
                // adapter-null checks below always find no adapter and attach fresh ones.
                view = null;

                if (view == null) {
                    view = layoutInflater.inflate(R.layout.item_shop_guide, null);
                }

                final LinearLayout shopGuideLl = ViewHolder.get(view, R.id.item_shop_guide_ll);
                //单张图片
                final ImageView oneImageIv = ViewHolder.get(view, R.id.item_shop_guide_one_image_iv);
                //两张图
                final View twoImageLl = ViewHolder.get(view, R.id.item_shop_guide_two_image_layout);
                final ImageView twoImageaIv = ViewHolder.get(view, R.id.item_shop_guide_two_image_a_iv);
                final ImageView twoImagebIv = ViewHolder.get(view, R.id.item_shop_guide_two_image_b_iv);

                final TextView dateTv = ViewHolder.get(view, R.id.item_shop_guide_date_tv);
                final TextView shareTv = ViewHolder.get(view, R.id.item_shop_guide_share_tv);  //分享按钮
                final ExactlyGridView shopGuideEgv = ViewHolder.get(view, R.id.item_shop_guide_egv);
                final TextView contentTv = ViewHolder.get(view, R.id.item_shop_guide_content_tv);
                final TextView likeTv = ViewHolder.get(view, R.id.item_shop_guide_like_tv);
                final TextView commentTv = ViewHolder.get(view, R.id.item_shop_guide_comment_tv);  //评论item

                EmojiconTextView firstCommentTv = ViewHolder.get(view, R.id.item_shop_guide_first_comment_tv);
                final ExactlyGridView shopGuideGoodsEgv = ViewHolder.get(view, R.id.item_shop_guide_goods_egv);  //导购货品展示
                final ExactlyListView shopOneGoodsLv = ViewHolder.get(view, R.id.item_shop_one_goods_lv);

                //给可以点击的textview加tag（分享、点赞、）该方法中获取不到和position有关的值
                shareTv.setTag(model);
                shareTv.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        startShare(v);
                    }
                });
                likeTv.setTag(model);
                likeTv.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        setSubmitDynamicFavor(v);
                    }
                });
                //给可以点击的textview加position（评论、整个item）
                commentTv.setTag(R.id.tag_position, position);
                commentTv.setOnClickListener(onCommentClickListener);
                firstCommentTv.setUseSystemDefault(false);
                firstCommentTv.setTag(R.id.tag_position, position);
                firstCommentTv.setOnClickListener(onDynmicClickListener);

                // Comment count label: 0 shows "评论", over 999 shows "999+", otherwise the number.
                // For example 1500 gives "999+" and 42 gives "42".
                if (model.getCommentTotal() == 0) {
                    commentTv.setText("评论");
                } else if (model.getCommentTotal() > 999) {
                    commentTv.setText("999+");
                } else {
                    StringUtils.setText(commentTv, "" + model.getCommentTotal());
                }


                ArrayList<CommentBean> commentContentList = model.getCommentContentList();
                // The first comment reads "name:  content". The colour span runs to the name's
                // length plus one so the colon is included: a name "Ann" colours characters 0 to
                // 4, "Ann:". If the list has entries but the first has no name, the view's
                // visibility is left as inflated.
                if (null != commentContentList && commentContentList.size() > 0) {
                    CommentBean commentBean = commentContentList.get(0);
                    if (null != commentBean && !StringUtils.isEmpty(commentBean.getCommentName())) {
                        String content = commentBean.getCommentName() + ":"
                                + "  " + commentBean.getCommentContent();
                        firstCommentTv.setVisibility(View.VISIBLE);
                        firstCommentTv.setText(SpannableStringUtil.getColoredText(content, WayStationActivity.this.getResources().getColor(R.color.normal_text_color),
                                0, commentBean.getCommentName().length() + 1));
                    }
                } else {
                    firstCommentTv.setVisibility(View.GONE);
                }
                // Flag 1 gets the main colour and the selected icon; 0 gets the light colour and
                // the default icon. Any other value keeps the inflated style. The count is set in
                // every case.
                if (model.getIsPraised() == 1) {
                    likeTv.setTextColor(getResources().getColor(R.color.main_color));
                    StringUtils.setText(likeTv, "" + model.getPraiseNum());
                    likeTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.way_ic_selected, 0, 0, 0);

                } else if (model.getIsPraised() == 0) {
                    likeTv.setTextColor(getResources().getColor(R.color.light_text_color));
                    StringUtils.setText(likeTv, "" + model.getPraiseNum());
                    likeTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.way_ic_fabulous, 0, 0, 0);
                }
                StringUtils.setText(likeTv, "" + model.getPraiseNum());


                // Nested adapters are attached once per row view and then only get new data.
                if (shopGuideEgv.getAdapter() == null) {
                    ShopGuideImageAdapter adapter = new ShopGuideImageAdapter(WayStationActivity.this);//展示图片adapter
                    shopGuideEgv.setAdapter(adapter);
                }
                if (shopGuideGoodsEgv.getAdapter() == null) {
                    ShopGuideGoodsAdapter goodsAdapter = new ShopGuideGoodsAdapter(WayStationActivity.this);
                    shopGuideGoodsEgv.setAdapter(goodsAdapter);
                }
                if (shopOneGoodsLv.getAdapter() == null) {
                    ShopGuideGoodsAdapter oneGoodsAdapter = new ShopGuideGoodsAdapter(WayStationActivity.this);
                    shopOneGoodsLv.setAdapter(oneGoodsAdapter);
                }
                String created = model.getCreated();
                if (!StringUtils.isEmpty(created)) {
                    // A 19-character "yyyy-MM-dd HH:mm:ss" value keeps the date, three spaces and
                    // substring(10, 16). That substring starts with the space before the hour, so
                    // the result is "yyyy-MM-dd" followed by four spaces and "HH:mm", without
                    // seconds. Other lengths are shown as they are.
                    if (created.length() == 19) {
                        created = created.substring(0, 10) + "   " + created.substring(10, 16);//截取掉秒数字段
                    }
                    dateTv.setText(created);
                }
                if (!StringUtils.isEmpty(model.getDynamicContents())) {
                    contentTv.setText(model.getDynamicContents());
                }
                ArrayList<ShopGuideImageBean> shopGuideImageBeen = model.getPicUrlList();
                // Picture layout by count: 1 uses the single large image; 5 shows the first two
                // large and the other three in a 3-column grid; 2 uses full width in 2 columns; 4
                // uses 2 columns; any other count uses 3 columns. The grid width is based on
                // display width W and a 44dp inset.
                if (null != shopGuideImageBeen) {
                    int space = 44;
                    ViewGroup.LayoutParams lp = shopGuideEgv.getLayoutParams();
                    if (shopGuideImageBeen.size() == 1) {
                        oneImageIv.setVisibility(View.VISIBLE);
                        shopGuideEgv.setVisibility(View.GONE);
                        String url = shopGuideImageBeen.get(0).getHalfUrl();
                        WelreVioImageLoader.getInstance().loadImage(url, R.drawable.list_loading_goods2, oneImageIv);
                    } else if (shopGuideImageBeen.size() == 5) {
                        twoImageLl.setVisibility(View.VISIBLE);
                        WelreVioImageLoader.getInstance().loadImage(shopGuideImageBeen.get(0).getHalfUrl(), R.drawable.list_loading_goods2, twoImageaIv);
                        WelreVioImageLoader.getInstance().loadImage(shopGuideImageBeen.get(1).getHalfUrl(), R.drawable.list_loading_goods2, twoImagebIv);
                        // 去掉已在上方两张大图中展示的前两张
                        shopGuideImageBeen = new ArrayList<>(shopGuideImageBeen);
                        shopGuideImageBeen.remove(0);
                        shopGuideImageBeen.remove(0);
                        // Width is W - 44dp + 20dp, that is W - 24dp. On a 1080px display at
                        // density 3 this is 1080 - 132 + 60 = 1008px.
                        lp.width = (DimensUtil.getDisplayWidth(WayStationActivity.this) - DimensUtil.dpToPixels(WayStationActivity.this, space)) + DimensUtil.dpToPixels(WayStationActivity.this, 20);
                        shopGuideEgv.setNumColumns(3);
                    } else if (shopGuideImageBeen.size() == 2) {
                        lp.width = (DimensUtil.getDisplayWidth(WayStationActivity.this));
                        shopGuideEgv.setNumColumns(2);
                    } else if (shopGuideImageBeen.size() == 4) {
                        // Width is (W - 44dp) * 2 / 3 + 130dp. At 1080px and density 3 this is 948
                        // * 2 / 3 = 632, plus 390, giving 1022px.
                        lp.width = ((DimensUtil.getDisplayWidth(WayStationActivity.this) - DimensUtil.dpToPixels(WayStationActivity.this, space)) * 2 / 3) + DimensUtil.dpToPixels(WayStationActivity.this, 130);
                        shopGuideEgv.setNumColumns(2);
                    } else {
                        shopGuideEgv.setNumColumns(3);
                        lp.width = (DimensUtil.getDisplayWidth(WayStationActivity.this) - DimensUtil.dpToPixels(WayStationActivity.this, space)) + DimensUtil.dpToPixels(WayStationActivity.this, 20);
                    }
                    shopGuideEgv.setLayoutParams(lp);
                    ShopGuideImageAdapter shopGuideImageAdapter = (ShopGuideImageAdapter) shopGuideEgv.getAdapter();
                    // The grid adapter also receives the dynamic's theme id along with the picture
                    // list.
                    shopGuideImageAdapter.setData(shopGuideImageBeen);
                    shopGuideImageAdapter.setDynamicId(model.getThemeId());
                }

                ArrayList<GoodsBean> goodsModels = model.getGoodsModels();
                // Expects a non-null goods list. One item uses the single-row list and two or more
                // use the grid. With none, only the grid is hidden; the single list keeps its
                // inflated visibility.
                if (goodsModels.size() > 0) {
                    if (goodsModels.size() == 1) { //当朋友圈中关联的货品数量为1时
                        shopOneGoodsLv.setVisibility(View.VISIBLE);
                        shopGuideGoodsEgv.setVisibility(View.GONE);
                        ((ShopGuideGoodsAdapter) shopOneGoodsLv.getAdapter()).setData(goodsModels);
                    } else {
                        shopGuideGoodsEgv.setVisibility(View.VISIBLE);
                        shopOneGoodsLv.setVisibility(View.GONE);
                        ((ShopGuideGoodsAdapter) shopGuideGoodsEgv.getAdapter()).setData(goodsModels);
                    }
                } else {
                    shopGuideGoodsEgv.setVisibility(View.GONE);
                }
                // The whole card carries its position like the comment views, so the shared click
                // listener can find the item.
                shopGuideLl.setTag(R.id.tag_position, position);
                shopGuideLl.setOnClickListener(onDynmicClickListener);//点击item
            } else {
                // Photos tab row: one album date group with its count, date and a grid of that
                // group's photos.
                NewphotosBean newphotosBean = (NewphotosBean) getItem(position);
                view = null;

                if (view == null) {
                    view = layoutInflater.inflate(R.layout.item_newphotos_myphotos, null);
                }

                ExactlyGridView gvPhotos = ViewHolder.get(view, R.id.gv_data);
                TextView tvDate = ViewHolder.get(view, R.id.tv_date_newphotos);
                TextView tvNumber = ViewHolder.get(view, R.id.tv_num_shopguidenew);
                tvNumber.setText(newphotosBean.getTotal() + " 张");
                tvDate.setText(newphotosBean.getAlbumDate());
                if (gvPhotos.getAdapter() == null) {
                    // Building this adapter also rebuilds photoList from all groups, so a photo
                    // click can page through every album photo.
                    StickyGridAdapter stickyGridAdapter = new StickyGridAdapter(WayStationActivity.this, newphotosBean.getAlbumList());
                    gvPhotos.setAdapter(stickyGridAdapter);
                }
            }

            return view;
        }


        /**
         * Reads the position stored in the tag, marks the dynamic as read, then opens its detail
         * with flag 1. The card and first-comment listener below opens it with -1.
         */
        private View.OnClickListener onCommentClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int position = ((Integer) v.getTag(R.id.tag_position)).intValue();
                final DarenDynamicBean darenDynamicBean = (DarenDynamicBean) getItem(position);

                handleDynamicNum(darenDynamicBean);//小卡片刷新到详情
                setDynamicDetail(darenDynamicBean, 1);
            }
        };
        private View.OnClickListener onDynmicClickListener = new View.OnClickListener() {//评论点击内容

            @Override
            public void onClick(View v) {
                int position = ((Integer) v.getTag(R.id.tag_position)).intValue();
                final DarenDynamicBean darenDynamicBean = (DarenDynamicBean) getItem(position);

                handleDynamicNum(darenDynamicBean);//小卡片刷新到详情
                setDynamicDetail(darenDynamicBean, -1);
            }
        };

        /**
         * 提交动态点赞
         */
        private void setSubmitDynamicFavor(final View v) {

            // Toggles the like. favorType 1 is sent when the item is not yet liked and 0 when it
            // is. On success the bean is updated locally, for example a count of 5 becomes 6 on
            // like and 4 on unlike, stored as a string.
            final DarenDynamicBean model = (DarenDynamicBean) v.getTag();
            int favorType;
            if (model.getIsPraised() == 0) {
                favorType = 1;  //未点赞param=1
            } else {
                favorType = 0;
            }
            RequestApi.getInstance().submitDynamicPraise(Constants.getCustomerId() + "", model.getThemeId(), favorType, new StandardCallback(WayStationActivity.this) {

                @Override
                public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                    if (baseAnalysis.success()) {
                        if (model.getIsPraised() == 1) {
                            model.setIsPraised("0");
                            model.setPraiseNum((model.getPraiseNum() - 1) + "");

                            ((TextView) v).setCompoundDrawables(App.getContext().getResources().getDrawable(R.drawable.way_ic_fabulous), null, null, null);
                        } else {
                            ((TextView) v).setCompoundDrawables(App.getContext().getResources().getDrawable(R.drawable.way_ic_selected), null, null, null);
                            model.setIsPraised("1");
                            model.setPraiseNum((model.getPraiseNum() + 1) + "");
                        }
                        // Rebinding redraws the tapped row from the updated bean, and
                        // getData(true) then asks the loader to load again.
                        notifyDataSetChanged();
                        wayStationDataLoader1.getData(true);
                    }

                }

                @Override
                public void onError(int state) {

                }
            });

        }

        /**
         * 分享动态
         *
         * @param v
         */
        private void startShare(View v) {
            // Share link: the H5 base URL plus "/dynamicDetail?id=<theme id>&version=new" and
            // "&shareAgentId=<customer id>", wrapped with the common share parameters. The image
            // is the first picture's half URL, or empty when there are no pictures. Nothing
            // happens if the tag holds no bean.
            DarenDynamicBean darenDynamicBean = (DarenDynamicBean) v.getTag();

            if (darenDynamicBean != null) {
                String dynamicId = darenDynamicBean.getThemeId();
                String title = "很有意思哟，你也看看~";
                String targeturl = String.format("%s/dynamicDetail?id=%s&version=new", Constants.getLdyH5Url(), dynamicId);
                String imageurl = "";
                if (darenDynamicBean.getPicUrlList() != null && darenDynamicBean.getPicUrlList().size() > 0) {
                    imageurl = darenDynamicBean.getPicUrlList().get(0).getHalfUrl();
                }

                ShareBean shareData = new ShareBean();
                shareData.setTitle(title);
                shareData.setContent(darenDynamicBean.getDynamicContents());
                shareData.setImageDesc(imageurl);

                shareData.setTargetUrl(H5UrlCommonParams.withCustomerShareCommonParams(targeturl + "&shareAgentId=" + Constants.getCustomerId()));
                QRCodeExtra qrCodeExtra = new QRCodeExtra();
                qrCodeExtra.setQrName("扫码查看更多动态信息");
                shareData.setExtra(qrCodeExtra);
                shareData.setReserveCircleText(true);

                // SharePlatformCenter chooses the target platforms from the share data. The dialog
                // subclass only sets its background and colour resources.
                Platform[] platforms = SharePlatformCenter.getSharePlatform(shareData);
                ShareCenter.getInstance().share(WayStationActivity.this, shareData, platforms, new DefaultShareDialog(WayStationActivity.this) {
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
                }, null);
            }
        }
    }


    /**
     * 列表View处理
     */
    @Override
    public void handledView() {
        // Called by the DataLoader after it handles data, and only acts when online. On the
        // dynamics tab with rows, the "no more" footer appears once totalCount <= page * pageSize.
        // For example, total 25 with page size 10 shows it on page 3 (25 <= 30) but not on page 2
        // (25 > 20). The photos tab shows it whenever there are rows.
        if (NetUtil.isNetworkConnected(this)) {
            if (adapter.getCount() > 0) { //不为空则，更新footerview
                if (tabTag == 0) {
                    if (wayStationDataLoader1.getTotalCount() <= wayStationDataLoader1.getIndexPage()
                            * wayStationDataLoader1.getPageSize()) {
                        wayStationDataLoader1.setFooter(R.layout.footer_adapterview_none_data);
                        wayStationDataLoader1.setFooterVisible(View.VISIBLE);
                    }
                } else {
                    wayStationDataLoader1.setFooter(R.layout.footer_adapterview_none_data);
                    wayStationDataLoader1.setFooterVisible(View.VISIBLE);
                }
            } else {

                // An empty list gets the tab's empty layout. It is made visible only once the
                // callback's loadingState is "end" or "error", so it does not flash while a load
                // is running. loadingState must be non-null here.
                if (tabTag == 0) {
                    wayStationDataLoader1.setFooter(R.layout.way_dynamic_none_date);
                } else {
                    wayStationDataLoader1.setFooter(R.layout.way_photos_none_date);
                }
                if (wayStationCallBack != null && (wayStationCallBack.loadingState.equals("end") || wayStationCallBack.loadingState.equals("error"))) {
                    wayStationDataLoader1.setFooterVisible(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Chooses the dynamics or photos offline footer by tabTag and shows it at once.
     */
    private void setNotNet() {
        if (tabTag == 0) {
            wayStationDataLoader1.setFooter(R.layout.empty_view_dynamic);
        } else {
            wayStationDataLoader1.setFooter(R.layout.empty_view_photos);
        }
        wayStationDataLoader1.setFooterVisible(View.VISIBLE);
    }


    /**
     * Posts ChangeDynamicNumEvent only for an item whose read flag is "0", then marks it "1"
     * locally, so reopening the same card does not post again. The flag must be non-null.
     */
    private void handleDynamicNum(DarenDynamicBean model) {
        if (model.getIsRead().equals("0")) {
            EventBus.getDefault().post(new ChangeDynamicNumEvent());
            model.setIsRead("1");
        }
    }

    private void setDynamicDetail(DarenDynamicBean model, int commentFlag) {

        String dynamicId = model.getThemeId();

        // The comment flag is passed through unchanged: 1 from the comment button, -1 from the
        // card or first comment.
        UIHelper.startDynamicDetail(this,dynamicId,commentFlag);

    }
    @Override
    public void settings(
            ShopGuideDialog shopGuideDialog) {
        // Both dialog callbacks open the save dialog for the avatar URL held in url.
        imageSaveTool.setSaveDialog(this, url);
    }

    @Override
    public void longClick(ShopGuideDialog shopGuideDialog) {
        imageSaveTool.setSaveDialog(this, url);
    }


    /**
     * 照片item
     */
    public class StickyGridAdapter extends BaseAdapter {

        private List<PhotosBean> list;

        public StickyGridAdapter(Context context, ArrayList<PhotosBean> list) {
            if (!photoList.isEmpty()) {
                photoList.clear();
            }
            for (NewphotosBean newphotosBean : wayStationCallBack.getNewPhotosDataList()) {
                photoList.addAll(newphotosBean.getAlbumList());
            }
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public PhotosBean getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PhotosBean model = getItem(position);
            String path = model.getHalfUrl();
            if (convertView == null) {
                // Unlike the outer adapter, this one reuses convertView and inflates against the
                // parent without attaching.
                convertView = layoutInflater.inflate(R.layout.item_photos_grida, parent, false);
            }

            ImageView imageView = ViewHolder.get(convertView, R.id.item_grida_image);
            // The tag stores the photo bean itself, so the click can find the bean in photoList
            // with indexOf. A bean not found there gives -1.
            imageView.setTag(R.id.tag_position, model);
            imageView.setOnClickListener(listener);

            // Thumbnails load from the half URL via PictureSpaceCenter, while the viewer built on
            // click uses each photo's full URL.
            path = PictureSpaceCenter.getHandledUrl(WayStationActivity.this, path, 200);
            WelreVioImageLoader.getInstance().loadImage(path, R.drawable.list_loading_goods2, imageView);

            return convertView;
        }

        View.OnClickListener listener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Builds viewer models from the full photoList rather than this row's list, so the
                // viewer opens at the clicked photo's position in the whole album.
                if (fastClickAvoider.isFastClick() == false) {
                    List<BaseModel> baseModels = new ArrayList<BaseModel>();
                    PhotosBean po = (PhotosBean) v.getTag(R.id.tag_position);
                    int position = photoList.indexOf(po);
                    for (PhotosBean model : photoList) {
                        BaseModel baseModel = new BaseModel();
                        baseModel.setPicUrl(model.getUrl());
                        baseModels.add(baseModel);
                    }
                    if (null != list) {
                        imageSaveTool.setDatas(WayStationActivity.this, baseModels, position);
                        imageSaveTool.setShowDown(v);
                    }
                }
            }
        };

    }


    @Override
    protected void onPause() {

        super.onPause();
        // Ends the analytics page session under the same page name that onResume starts.
        MobclickAgent.onPause(this);
        StatService.onPageEnd(this, "导购小站");//统计页面



    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests registered for this activity so callbacks do not reach views after
        // destroy, and ends the EventBus registration from onCreate.
        RequestApi.getInstance().cancleAll(this);
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected void onResume() {

        super.onResume();
        MobclickAgent.onResume(this);
        StatService.onPageStart(this, "导购小站");//统计页面
        // Reloads the customer if none is cached, since the share click reads Constants.cust.
        if (Constants.cust == null)
            Constants.getCustomer(this);
    }


    /**
     * 进入门店详情
     */
    private void startSubbranchInfoActivity() {
        // guideBean is set only by setHeadDatas, so store-detail clicks do nothing until the first
        // header load finishes.
        if (guideBean == null)
            return;
        MobclickAgent.onEvent(this, "guiderBranchDetailEvent");
        Intent intent = new Intent(this, SubbranchInfoActivity.class);
        intent.putExtra("storeId", guideBean.getStoreId());
        startActivity(intent, false);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning result, whatever its codes, refreshes the list.
        wayStationDataLoader1.refresh();
    }

    @Override
    public void onClick(View view) {
        // The guide name, the centre area, the centre view and the distance label all open the
        // store detail page.
        switch (view.getId()) {

            case R.id.ibt_back:
                finishAnimation();
                break;

            case R.id.head_shop_guide_photo_riv:// 导购头像
                MobclickAgent.onEvent(this, "guiderHeaderEvent");
                // The avatar dialog opens only once a logo URL has been loaded; the dialog's
                // callbacks then open the save dialog.
                if (!StringUtils.isEmpty(url)) {
                    new ShopGuideDialog(this).setShopGuideDialog(this).setQRString(url).show();
                }
                break;
            case R.id.head_shop_guide_title_tv: //导购名称
                startSubbranchInfoActivity();
                break;
            case R.id.center_rl:
                startSubbranchInfoActivity();
                break;
            case R.id.head_shop_guide_content_tv: //点击联系导购
                // Only after the login check passes: the store id is parsed and saved as the
                // station id, the guide is set as current, IM contact info for both sides is
                // prepared, and then the chat opens with the unread-dot listener.
                if (LoginedUtil.checkLoginState(this)) {
                    MobclickAgent.onEvent(this, "guiderContactEvent");
                    PreferencesUtils.putIntPreferences(this, "guide_station_id", BaseParser.parseInt(model.getStoreId()));
                    Constants.setCurrentGuidebean(guideBean);
                    IMContactInfoHelper.getInstance().initGuiderInfo();
                    IMContactInfoHelper.getInstance().initSelfInfo();
                    IMHelper.getInstance().contactGuider(this, new GetUnReadHelper(unReadTv), false);

                }
                break;
            case R.id.center_v:
                startSubbranchInfoActivity();
                break;
            case R.id.head_shop_guide_path_tv:
                startSubbranchInfoActivity();
                break;
            case R.id.head_shop_guide_top_iv://点击抢福利或发现福利栏
                MobclickAgent.onEvent(this, "guiderWelfareEvent");
                startActivity(new Intent(this, RobWelfareActivity.class));
                break;
            case R.id.head_shop_guide_dynamic_rl:
                MobclickAgent.onEvent(this, "guiderTabDynamicEvent");
                // tabTag is set before setPage because setPage, toggleIndicator and the adapter
                // all read the field.
                tabTag = TAB_DYNAMIC;
                setPage(tabTag);
                break;
            case R.id.head_shop_guide_photos_rl:
                MobclickAgent.onEvent(this, "guiderTabPhotosEvent");
                tabTag = TAB_PHOTOS;
                setPage(tabTag);
                break;

            case R.id.unread_share_iv:

                // Guide share needs guideBean. The image falls back to the default image URL when
                // no avatar URL has loaded.
                if (guideBean != null) {
                    MobclickAgent.onEvent(this, "guiderShareEvent");

                    ShareBean shareBean = new ShareBean();
                    shareBean.setTitle("快来认领一个24小时为你服务的专属" + SysHelper.getGuiderAlias(this) + "吧~");

                    if (!StringUtils.isEmpty(url))
                        shareBean.setImageDesc(url);
                    else
                        shareBean.setImageDesc(Constants.getDefaultImageUrl());

                    // The guide id in the link comes from the home-store guide bean when one is
                    // set, otherwise from this page's guide bean.
                    String targetUrl = Constants.getLdyH5Url() + "/shoppingExclusiveGuide?guideId=" +(Constants.getmHomeStoreGuideBean()==null ? guideBean.getGuiderId() : Constants.getmHomeStoreGuideBean().getGuiderId()) + "&shareAgentId=" + Constants.getCustomerId();

                    shareBean.setTargetUrl(H5UrlCommonParams.withCustomerShareCommonParams(targetUrl));

                    // The content comes from the cached customer's guide bean: its nick if
                    // present, otherwise a newline followed by the business name. Constants.cust
                    // must be loaded, which onResume tries to ensure.
                    String shopName = Constants.cust.getGuideBean().getBusinessName();

                    if (!StringUtils.isEmpty(Constants.cust.getGuideBean().getGuiderNick())) {
                        shareBean.setContent(Constants.cust.getGuideBean().getGuiderNick());
                    } else {
                        shareBean.setContent("\n" + shopName);
                    }
                    QRCodeExtra qrCodeExtra = new QRCodeExtra();
                    qrCodeExtra.setQrName("扫码认领专属" + SysHelper.getGuiderAlias(this));
                    shareBean.setExtra(qrCodeExtra);
                    Platform[] platforms = SharePlatformCenter.getSharePlatform(shareBean);
                    ShareCenter.getInstance().share(this, shareBean, platforms, new DefaultShareDialog(this) {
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
                    }, null);

                }
            default:
                break;
        }
    }

}
