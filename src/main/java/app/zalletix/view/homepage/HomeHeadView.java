/*
 * Builds the header bar of a home page: it inflates its own layout, binds the child views and
 * shows or hides them according to the title type given to setTitleType. A scrolling screen
 * reports direction and offset to invalidataTopBarAlpha, which switches between two styles through
 * changeHeaderView and resetHeaderView, with mIsTransparent making each switch happen once per
 * crossing. onClick starts a product search or a scanner screen from the activity found at
 * construction, and the text setters fill the location line and remember a store name for the
 * scanner.
 */
package app.zalletix.view.homepage;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.found.MapInfoBean;
import app.zalletix.model.javabean.login.GuideBean;
import app.zalletix.model.jsonanalyis.shoppingCart.BusinessCommon;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.found.GetMapAddressesActivity;
import app.zalletix.view.message.MessageView;
import app.zalletix.view.productList.ScannerCameraActivity;
import app.zalletix.view.productList.scanerbuy.scannerutils.CaptureActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.base.BaseActivity;

public class HomeHeadView extends LinearLayout {

    /**
     * Title types for setTitleType; they decide which icons show, which store id a search uses and
     * which views the scroll styling touches.
     */
    public static final int TIELETYPE_STOREHOME = 1;
    public static final int TIELETYPE_TRADINGAREAHOME = 2;
    /**
     * Request code sent with the camera permission request, so the host activity can recognise the
     * answer in its permission callback.
     */
    public static final int REQUEST_PERMISSION_CAMERA_CODE = 100;

    @Bind(R.id.mHeader)
    RelativeLayout mHeader;
    @Bind(R.id.mShadow)
    View mShadow;
    @Bind(R.id.mLlytLeftMenu)
    LinearLayout mLlytLeftMenu;
    @Bind(R.id.mIvScan)
    ImageView mIvScan;
    @Bind(R.id.mIvHomeStoreCategory)
    ImageView mIvHomeStoreCategory;
    @Bind(R.id.tv_loc)
    TextView tv_loc;
    @Bind(R.id.mTvStoreTitle)
    TextView mTvStoreTitle;
    @Bind(R.id.mRlytHomeStoreCenter)
    RelativeLayout mRlytHomeStoreCenter;
    @Bind(R.id.mHomeStoreHeadSearch)
    ImageView mHomeStoreHeadSearch;
    @Bind(R.id.mIvMessage)
    ImageView mIvHomestoreMessage;
    @Bind(R.id.mTvMsgNum)
    TextView mTvMsgNum;
    @Bind(R.id.messageView)
    MessageView mMessageView;

    /**
     * Gate for the scan icon: while false, a tap on it does nothing; it stays false until
     * setCanScan(true) is called.
     */
    private boolean canScan;

    private Activity mActivity;

    public boolean isCanScan() {
        return canScan;
    }

    public void setCanScan(boolean canScan) {
        this.canScan = canScan;
    }

    public static final int UP = 1;
    public static final int DOWN = 0;

    private Context mContext;

    /**
     * True while the transparent style is shown. changeHeaderView acts only when it is true and
     * resetHeaderView only when it is false, and each flips it, so repeated scroll events past the
     * threshold do not apply the same change again.
     */
    private boolean mIsTransparent = false;

    private int mTitleType;
    private String storeName;

    /**
     * 在Java代码里new HomeHeadView的时候会调用。
     */
    public HomeHeadView(Context context) {
        super(context);
        // mContext must be set before iniView, which inflates with it; mActivity is the activity
        // that scanForActivity resolves from the context, used later to start screens and request
        // permissions.
        mContext = context;
        mActivity = BusinessCommon.scanForActivity(context);
        iniView();
    }

    /**
     * 在layout布局文件中使用的时候调用
     */
    public HomeHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mActivity = BusinessCommon.scanForActivity(context);
        mContext = context;
        iniView();
    }

    /**
     * 在有style 样式的时候调用
     */
    public HomeHeadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mActivity = BusinessCommon.scanForActivity(context);
        mContext = context;
        iniView();
    }

    private void iniView() {
        LayoutInflater.from(mContext).inflate(R.layout.title_home, this, true);
        ButterKnife.bind(this);
        mMessageView.setmOnSetGuiderListener(new MessageView.OnSetGuiderBeanListener() {
            @Override
            public void setGuider() {
                // When the message view reports it, the current guide state is replaced by a fresh
                // GuideBean.
                Constants.setCurrentGuidebean(new GuideBean());
            }
        });
        // Attaching a listener makes the header clickable, so taps on its empty area are consumed
        // here instead of reaching views behind it.
        mHeader.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    public void setTitleType(int type) {
        mTitleType = type;
        // Only the two known types change visibility; any other value is stored but leaves the
        // views as inflated. The store home shows the location line, while the trading-area home
        // hides the category icon.
        switch (type) {
            case TIELETYPE_STOREHOME:
                mIvScan.setVisibility(View.VISIBLE);
                tv_loc.setVisibility(VISIBLE);
                break;
            case TIELETYPE_TRADINGAREAHOME:
                mIvScan.setVisibility(View.VISIBLE);
                mIvHomeStoreCategory.setVisibility(GONE);
                break;
        }
    }

    public void initLocationShow() {
        String loc = SysHelper.getCacheAddress();
        // An address on the application context takes priority over the cached one; when both are
        // empty, the location line keeps its current text and visibility.
        if (!StringUtils.isEmpty(App.getContext().address)) {
            loc = App.getContext().address;
        }
        if (!StringUtils.isEmpty(loc)) {
            tv_loc.setVisibility(VISIBLE);
            tv_loc.setText("" + loc);
            tv_loc.setTextColor(getResources().getColor(R.color.dark_text_color));
        }
    }

    public void setNewTitleName(String name) {
        tv_loc.setTextColor(getResources().getColor(R.color.dark_text_color));
        tv_loc.setText(name);
        tv_loc.setVisibility(VISIBLE);
        tv_loc.invalidate();
    }

    public void setNewTitleNameByNoLoc(String name) {
        // The text changes only while the location line is visible, and a null name becomes an
        // empty string; the store name is stored either way.
        if (tv_loc.getVisibility() == VISIBLE) {
            tv_loc.setText(StringUtils.isEmpty(name) ? "" : name);
            tv_loc.setTextColor(getResources().getColor(R.color.dark_text_color));
        }
        setStoreName(name);
    }

    /**
     * 跳转到地图选择
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void tzMap() {
        // 使用地图定位
        MapInfoBean bean = new MapInfoBean();
        bean.setCurrentCity(App.getContext().customerCity);
        bean.setSelectedCity(App.getContext().customerCity);
        bean.setCurrentCity(true);
        bean.setLatitude(App.getContext().customerLat);
        bean.setLongitude(App.getContext().customerLng);
        Intent intent = new Intent(getContext(), GetMapAddressesActivity.class);
        intent.putExtra("mapInfo", bean);
        intent.putExtra("fromLoc", "loc");
        mActivity.startActivity(intent);
    }

    public void setTitle(String title) {
        mTvStoreTitle.setText(title);
    }

    @OnClick({R.id.mLlytLeftMenu, R.id.mIvScan, R.id.mRlytHomeStoreCenter, R.id.mHomeStoreHeadSearch})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mLlytLeftMenu:
                switch (mTitleType){
                    case TIELETYPE_STOREHOME:
                        break;

                }

                break;
            case R.id.mHomeStoreHeadSearch://搜索
                switch (mTitleType) {
                    case TIELETYPE_STOREHOME:
                        // The store home searches within the current store's id while the
                        // trading-area home passes 0; both casts require the host activity to be a
                        // BaseActivity.
                        UIHelper.startProSearch((BaseActivity) mActivity, SysHelper.getCurrentStoreId(mContext));
                        break;
                    case TIELETYPE_TRADINGAREAHOME:
                        UIHelper.startProSearch((BaseActivity) mActivity, 0);
                        break;
                }

                break;
            case R.id.mIvScan://扫一扫
                if (!canScan) {
                    return;
                }
                // From API 23 on, camera permission is checked at run time: if it is denied, the
                // request goes out with code 100 and the method returns, so the scanner opens only
                // on a later tap once permission is granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (mActivity == null) {
                        return;
                    }
                    // 检查权限
                    if (mActivity.checkSelfPermission(Manifest.permission.CAMERA)
                            == PackageManager.PERMISSION_DENIED) {
                        mActivity.requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSION_CAMERA_CODE);
                        return;
                    }
                }

                Intent intent;
                // SysHelper picks between the two scanner screens. When scan purchase is enabled
                // for the current store, the remembered store name travels with the intent, and
                // the result returns to the host activity under request code 0.
                if (SysHelper.useZbarScan()) {
                    intent = new Intent(mActivity, CaptureActivity.class);
                } else {
                    intent = new Intent(mActivity, ScannerCameraActivity.class);
                }
                if (SysHelper.isOpenScanPurchase(SysHelper.getCurrentStoreId(mActivity))) {
                    intent.putExtra("storeName", storeName);
                }
                mActivity.startActivityForResult(intent, 0);
                break;
        }
    }

    public void changeHeaderView() {
        if (mIsTransparent) {
            mIsTransparent = false;
            if (mTitleType == TIELETYPE_STOREHOME) {
                // The drawable level selects the icon's image: moving from 0 to 1 applies the
                // scrolled style, and requiring level 0 first keeps the change from running twice.
                if (mIvHomeStoreCategory.getDrawable() != null && mIvHomeStoreCategory.getDrawable().getLevel() == 0) {
                    mIvHomeStoreCategory.getDrawable().setLevel(1);
                    mRlytHomeStoreCenter.setVisibility(View.INVISIBLE);
                    mIvHomestoreMessage.getBackground().setLevel(1);
                    mTvStoreTitle.setVisibility(View.VISIBLE);
                    mHomeStoreHeadSearch.setVisibility(VISIBLE);
                }
            } else if (mTitleType == TIELETYPE_TRADINGAREAHOME) {
                if (mIvScan.getBackground() != null && mIvScan.getBackground().getLevel() == 0) {
                    mIvScan.getBackground().setLevel(1);
                    mIvHomestoreMessage.getBackground().setLevel(1);
                }
            }
        }
    }

    public void resetHeaderView() {
        if (!mIsTransparent) {
            mIsTransparent = true;
            mShadow.setVisibility(View.GONE);
            if (mTitleType == TIELETYPE_STOREHOME) {
                // The reverse of changeHeaderView, which also hides the shadow: the store home
                // brings back the store center and hides the title and search icon.
                if (mIvHomeStoreCategory.getBackground().getLevel() == 1) {
                    mIvHomeStoreCategory.getBackground().setLevel(0);
                    mRlytHomeStoreCenter.setVisibility(View.VISIBLE);
                    mIvHomestoreMessage.getBackground().setLevel(0);
                    mTvStoreTitle.setVisibility(View.GONE);
                    mHomeStoreHeadSearch.setVisibility(GONE);
                }
            } else if (mTitleType == TIELETYPE_TRADINGAREAHOME) {
                if (mIvScan.getBackground().getLevel() == 1) {
                    mIvScan.getBackground().setLevel(0);
                    mIvHomestoreMessage.getBackground().setLevel(0);
                    mRlytHomeStoreCenter.setVisibility(View.VISIBLE);
                    mHomeStoreHeadSearch.setVisibility(GONE);
                }
            }
        }
    }

    /**
     * 隐藏头部菜单样式
     *
     * @param direction
     * @param currentY
     */
    public void invalidataTopBarAlpha(int direction, float currentY) {
        // Offset 100 is the threshold: up at 100 or more runs changeHeaderView, down below 100
        // runs resetHeaderView, and any other pair, such as up at 40, changes nothing.
        if (direction == UP && currentY >= 100) {
            changeHeaderView();
        } else if (direction == DOWN && currentY < 100) {
            resetHeaderView();
        }
    }

    public void showNoTrandlant() {
        // Setting the flag first means the following call, up at exactly 100, passes both checks
        // and runs changeHeaderView, which leaves the header in its scrolled style with no shadow.
        mIsTransparent = true;
        invalidataTopBarAlpha(UP, 100);
        mShadow.setVisibility(View.GONE);
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

}
