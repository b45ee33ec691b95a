/*
 * Runs a camera screen that decodes QR and bar codes continuously and routes each result by the
 * launch tag. An untagged launch hands the text to ScanGoodsModelWork, the "login" tag resolves a
 * guide code and opens registration, and any other tag returns the text as the "code" extra. When
 * scan purchase is enabled, the screen finds a store by location or by the user's choice and looks
 * scanned bar codes up in that store. It adds items to the cart directly or through a SKU dialog,
 * and drives a small cart view through the SmallCartContract callbacks. Decoding is paused as soon
 * as a code is accepted and restarted on failures, dialog dismissal, a finished add or a return to
 * the screen, with isBarCodeViewParse keeping pause and resume from repeating. Gallery images are
 * decoded by ScannerPhotoUtil, which reports back through getPhotoResult.
 */
package app.zalletix.view.productList;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.center.UIHelper;
import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.homepage.AvailableGoodsBean;
import app.zalletix.model.javabean.login.GuideBean;
import app.zalletix.model.javabean.productDetail.ProDetailBean;
import app.zalletix.model.javabean.productDetail.ProSkuInfoBean;
import app.zalletix.model.javabean.shoppingCart.DisableGoodsBean;
import app.zalletix.model.javabean.shoppingCart.NewShoppingCartBean;
import app.zalletix.model.modelWork.login.RegisterScanModelWork;
import app.zalletix.model.modelWork.productList.ScanGoodsModelWork;
import app.zalletix.presenter.H5.WebPageHandlePresenter;
import app.zalletix.presenter.productDetail.ProSkuDialogContract;
import app.zalletix.presenter.productDetail.ProSkuDialogWork;
import app.zalletix.presenter.productDetail.ProductPresenter;
import app.zalletix.presenter.shoppingCart.SmallCartContract;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.RealBaseActivity;
import app.zalletix.view.customView.LocationForStoreSelectDialog;
import app.zalletix.view.login.GuiderCodeActivity;
import app.zalletix.view.login.RegisterActivity;
import app.zalletix.view.productDetail.ProSkuDialog;
import app.zalletix.view.productList.scanerbuy.model.ScanStoreModel;
import app.zalletix.view.productList.scanerbuy.view.BarCodeInputDialog;
import app.zalletix.view.productList.scanerbuy.view.GoodsDisplayDialog;
import app.zalletix.view.shoppingcart.SmallCartView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.google.zxing.ResultPoint;
import com.google.zxing.client.android.BeepManager;
import com.jakewharton.rxbinding.view.RxView;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.sylarix.androidframe.common.FastClickAvoider;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.permission.PermissionCallBack;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.customView.ExactlyListView;
import com.sylarix.businessframe.Component.ZXingScanner.ScannerPhotoUtil;
import com.sylarix.businessframe.common.permission.PermissionCenter;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.Debug;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.module.common.StandardCallback;
import com.sylarix.module.util.ListUtils;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import welrevio.amapcenter.BaseMapLocation;
import welrevio.amapcenter.LocationCenter;
import welrevio.amapcenter.OnceLocationBusiness;

import org.json.JSONException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 相机扫码
 */
public class ScannerCameraActivity extends RealBaseActivity implements ScannerPhotoUtil.PhotoScanResult,
        ProSkuDialog.IProSkuOperatorListener, ProSkuDialogContract, SmallCartContract {
    private final static String TAG = ScannerCameraActivity.class.getSimpleName();

    public final static String ACTIVITYTAG = "activityTag";// 扫码界面的类型,为空时表示无tag
    public final static String REGISTERBYGUILDER = "login";// 登录注册绑定导购进入扫码界面的标签
    public final static int SCANNERCAMERA = 100;// 扫码界面的intent代码
    private static final int REQUEST_CODE = 234;// 图片选择器的intent代码
    /**
     * This is a result code, not a request code. A return with request code 0 and this result
     * carries the chosen store into onActivityResult.
     */
    private static final int RESULT_SELECT_STORE = 1000;
    private BeepManager beepManager;
    /**
     * Holds the text of the last accepted scan; it is set in barcodeResult and cleared in onPause.
     */
    private String lastText;
    @Bind(R.id.barcode_scanner)
    DecoratedBarcodeView barcodeView;
    @Bind(R.id.ibt_back)
    ImageButton backIb;
    @Bind(R.id.back_iv)
    ImageView backIv;
    @Bind(R.id.tv_title)
    TextView titleTv;
    @Bind(R.id.mTestViewShow)
    ImageView mTestShow;
    @Bind(R.id.zxing_viewfinder_view)
    ScannerFinderView viewfinderView;

    @Bind(R.id.activity_scanner_camera_tips_tv)
    TextView codeToastTv;
    @Bind(R.id.photo_iv)
    TextView photoIv;
    @Bind(R.id.activity_scanner_camera_container_rl)
    RelativeLayout scanContainerRl;
    @Bind(R.id.activity_scanner_camera_crop_rl)
    RelativeLayout scanCropViewRl;

    private String activityTag;

    @Bind(R.id.title_rl)
    View titleRl;
    @Bind(R.id.activity_scanner_camera_default_title)
    View defaultTitle;
    @Bind(R.id.tv_register_by_guilder)
    TextView hintTv;
    @Bind(R.id.tv_go_guider_code)
    TextView goGuider;
    SmallCartView smallCartView;

    private boolean isOpenScanPurchase;
    /**
     * The store used for scan purchase, or null when none is chosen. While isOpenScanPurchase is
     * true, a null store makes barcodeResult ignore scans, and the cart methods dereference it, so
     * they need a store set.
     */
    private ScanStoreModel mCurrentStoreModel;
    private String cityName;
    private ProductPresenter productPresenter;
    private ProDetailBean currentProDetailBean;
    /**
     * The SKU picker is created once in resetViewForScanPay, and any dismissal of it restarts
     * decoding.
     */
    private ProSkuDialog mDialog;
    /**
     * Filled by the location-based store search; its first entry becomes the current store in
     * changetoStartScanForPay.
     */
    private List<ScanStoreModel> storeList = new ArrayList<>();
    private BarCodeInputDialog barCodeInputDialog;

    /**
     * True while decoding is paused. It starts true so that the first resumeBarCodeView really
     * resumes, and it is the guard that turns repeated pause or resume calls into no-ops.
     */
    private boolean isBarCodeViewParse = true;

    /**
     * barcodeResult consults this avoider, built with 1000, to drop results that follow an
     * accepted one too closely.
     */
    private FastClickAvoider fastClickAvoider = new FastClickAvoider(1000);

    /**
     * decodeContinuous registers this callback. Each result passes the guards below before any
     * work starts.
     */
    private BarcodeCallback callback = new BarcodeCallback() {
        @Override
        public void barcodeResult(BarcodeResult result) {

            // A null text, or a result the avoider reports as too fast, is dropped before decoding
            // is paused, so the camera keeps scanning.
            if (result.getText() == null || fastClickAvoider.isFastClick()) {
                // Prevent duplicate scans
                return;
            }

            if (isOpenScanPurchase && mCurrentStoreModel == null)//扫码购模式下,没有获取到选中的门店
                return;

            // Results are ignored while the goods choice dialog opened by showMoreGoodsDialog is
            // showing.
            if (null != goodsDisplayDialog && goodsDisplayDialog.isShowing())
                return;

            // Pausing before any request means one code yields one lookup. Every branch below has
            // to end in resumeBarCodeView, a dialog or finishing the screen, or the camera stays
            // paused.
            parseBarCodeView();

            lastText = result.getText();
            beepManager.playBeepSoundAndVibrate();
            Debug.d("********Decode********* :" + result);

            if (StringUtils.isEmpty(activityTag)) { //扫码
                if (isOpenScanPurchase && mCurrentStoreModel != null) {//扫码购模式下,按条码获取商品
                    // In scan-purchase mode a listener is registered on the shared
                    // ScanGoodsModelWork instance before setAnalysis is given the text. On an
                    // empty code the listener resumes scanning with a failure toast; otherwise it
                    // looks the code up in the current store.
                    ScanGoodsModelWork.getInstance(ScannerCameraActivity.this).setIsScanPay(new ScanGoodsModelWork.ScanBarCodePayListener() {
                        @Override
                        public void onGetBarCode(String barCode) {
                            if (StringUtils.isEmpty(barCode)) {
                                resumeBarCodeView();
                                ToastUtil.showToast(ScannerCameraActivity.this, "扫码失败!");
                            } else {
                                getItemListByBarCode(barCode);
                            }
                        }
                    });
                }

                // setAnalysis runs for every untagged scan; outside scan-purchase mode
                // mCurrentStoreModel may be null here.
                ScanGoodsModelWork.getInstance(ScannerCameraActivity.this).setAnalysis(lastText, mCurrentStoreModel);
            } else {//绑定导购员
                if (REGISTERBYGUILDER.equals(activityTag)) {
                    // decodeUrl resolves the text, and call then opens registration or restarts
                    // decoding.
                    RegisterScanModelWork.decodeUrl(ScannerCameraActivity.this, lastText, call);
                } else {
                    // Any other tag wants only the raw text. It is returned as the code extra with
                    // RESULT_OK, and the screen finishes.
                    Intent intent = new Intent();
                    intent.putExtra("code", lastText);
                    setResult(RESULT_OK, intent);
                    finishAnimation();
                }
            }
        }

        @Override
        public void possibleResultPoints(List<ResultPoint> resultPoints) {
        }
    };


    private ScannerPhotoUtil photoScanner;
    /**
     * Set by the flashlight branch of onClick so that onPause knows to switch the torch off.
     */
    private boolean isFlashhLightOn;

    @Bind(R.id.mFlashLight)
    TextView mFlashLight;


    /**
     * Receives the guide lookup result for both camera and gallery scans in the registration flow.
     */
    RegisterScanModelWork.RequestGuiderInfoCallBack call = new RegisterScanModelWork.RequestGuiderInfoCallBack() {
        @Override
        public void beforeRequest() {
        }

        @Override
        public void doCall(GuideBean bean) {
            // A found guide opens RegisterActivity with flag 100 and the guide code. A null bean
            // means no guide was resolved, so decoding restarts for another try.
            if (bean != null) {
                String code = bean.getGuiderCode();
                Intent intent = new Intent(ScannerCameraActivity.this, RegisterActivity.class);
                intent.putExtra("flag", 100);
                intent.putExtra("guiderId", code);
                startActivity(intent, true);
            } else {
                resumeBarCodeView();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The base-class overload receives the layout id. smallCartView is looked up only after
        // this call, so the layout is in place.
        onCreate(savedInstanceState, R.layout.activity_scanner_camera, 0);

        smallCartView = (SmallCartView) findViewById(R.id.smallCartView);
        // The activity itself listens to the cart view and receives the SmallCartContract
        // callbacks defined below.
        smallCartView.setSmallCartLister(this);

        if (SysHelper.isScanPayOpen()) {//功能未开放,不获取定位
            initLocationForScanPay();
        }
    }

    @Bind(R.id.mStoreChooseTv)
    TextView mStoreChooseTv;
    @Bind(R.id.mScanBuyIntroduceTv)
    TextView mScanBuyIntroduceTv;
    @Bind(R.id.mInputBarCodeTv)
    TextView mInputBarCodeTv;
    private LocationForStoreSelectDialog storeSelectDialog;

    private void initLocationForScanPay() {//扫码购获取定位信息
        // Whether the current SysHelper store already supports scan purchase decides between
        // locating the user and reusing that store.
        isOpenScanPurchase = SysHelper.isOpenScanPurchase(SysHelper.getCurrentStoreId(this));
        if (!isOpenScanPurchase) {//未获取门店信息
            // Location is started and then requested once. Success feeds the coordinates into the
            // store search; failure offers manual store choice.
            LocationCenter.getCenter().setStartLoc();
            LocationCenter.getCenter().getLocation(this, new OnceLocationBusiness.LocationInfoListener() {
                @Override
                public void getLocation(BaseMapLocation baseMapLocation) {//定位成功返回经纬度
                    // The position goes into the shared App context and is cached through
                    // SysHelper, besides driving the store search below.
                    App.getContext().customerLat = baseMapLocation.getLatitude();
                    App.getContext().customerLng = baseMapLocation.getLongitude();
                    App.getContext().customerCity = baseMapLocation.getCity();
                    cityName = baseMapLocation.getCity();
                    String cityCode = baseMapLocation.getCityCode();

                    SysHelper.cacheLocationData(App.getContext().customerLat, App.getContext().customerLng);

                    getStoreListByLocationInfo(cityCode, baseMapLocation.getLatitude(), baseMapLocation.getLongitude());
                }

                @Override
                public void setFailAction() {//失败弹框
                    showDialog("定位失败", "无法获取您的定位，手动选择门店", "选择门店");
                }
            });
        } else {//已经获得门店,直接弹框
            // A store model is assembled from the storeName intent extra and the current SysHelper
            // store id, and its name is shown in the chooser label before the prompt.
            String storeName = getIntent().getStringExtra("storeName");
            mCurrentStoreModel = new ScanStoreModel();
            mCurrentStoreModel.setStoreName(storeName);
            mCurrentStoreModel.setStoreId(SysHelper.getCurrentStoreId(this));
            mStoreChooseTv.setText(storeName);
            mStoreChooseTv.setVisibility(View.VISIBLE);
            showDialog("`", storeName + "支持扫码购，是否开启", "开始购物");
        }
    }

    private void getShoppCartData() {//获取购物车数据
        // Requires mCurrentStoreModel to be set. An empty result only shows a toast and leaves the
        // cart view as it was.
        RequestApi.getInstance().GetScanPurchaseStatistics(Constants.cust.getCustomerId(),
                mCurrentStoreModel.getStoreId(), new StandardCallback(this, true, true) {
                    @Override
                    public void onResult(BaseAnalysis analysis) throws Exception {
                        if (StringUtils.isEmpty(analysis.getResult())) {
                            ToastUtil.showToast(ScannerCameraActivity.this, "获取购物车数据异常！");
                        } else {
                            showShopCart(analysis);
                        }
                    }

                    @Override
                    public void onError(int type) {
                    }
                });
    }

    private void showShopCart(BaseAnalysis analysis) {
        try {
            // If reading shopCartNum or totalAmount throws JSONException, the trace is printed and
            // the cart view stays unchanged, because it is shown only after both reads succeed.
            int shopCartNum = analysis.getIntFromResult("shopCartNum");
            String totla = analysis.getStringFromResult("totalAmount");
            smallCartView.setVisibility(View.VISIBLE);
            smallCartView.setShopCartDatas(shopCartNum, totla, mCurrentStoreModel.getStoreName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void resetViewForScanPay(int storeId) {
        // isOpenScanPurchase is re-read from SysHelper for the given store. The SKU dialog, its
        // worker and the presenter are created only on the first enabled call, since mDialog
        // guards them.
        isOpenScanPurchase = SysHelper.isOpenScanPurchase(storeId);
        if (isOpenScanPurchase) {
            if (mDialog == null) {
                mDialog = new ProSkuDialog(this);
                // Any dismissal restarts the decoding that barcodeResult paused.
                mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        resumeBarCodeView();
                    }
                });
                mDialogWork = new ProSkuDialogWork(this);
                mDialog.setIProSkuOperatorListener(this);
                productPresenter = new ProductPresenter(this);
                productPresenter.setProDialogContract(this);
            }
        } else {
            // Without scan purchase the tutorial link is hidden.
            mScanBuyIntroduceTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView() {
        // Binding must come first, because every @Bind field used below is null until then.
        ButterKnife.bind(this);

        if (SysHelper.isScanPayOpen()) {//显示扫码购内容
            // Tapping anywhere on the camera area collapses an expanded cart list.
            barcodeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {//整个扫码区域,隐藏购物车
                    if (smallCartView != null && smallCartView.getShopCartViewVisible() == View.VISIBLE) {
                        smallCartView.setShopcartListViewVisibile(View.GONE);
                    }
                }
            });

            resetViewForScanPay(SysHelper.getCurrentStoreId(this));
        }

        // Requests camera permission. Both callbacks are empty, so the outcome changes nothing in
        // this class.
        getPermission();//相机权限

        // activityTag selects both the title variant shown here and the route taken in
        // barcodeResult.
        activityTag = getIntent().getStringExtra(ACTIVITYTAG);
        if (StringUtils.isEmpty(activityTag)) {//扫码

            titleRl.setVisibility(View.VISIBLE);
            defaultTitle.setVisibility(View.GONE);
            codeToastTv.setText("将店内二维码/条形码放入框中");
        } else {

            if (REGISTERBYGUILDER.equals(activityTag)) {//登录注册绑定导购员
                hintTv.setVisibility(View.VISIBLE);
                goGuider.setVisibility(View.VISIBLE);
                goGuider.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Manual guide-code entry opens with flag 100, and this screen finishes.
                        Intent intent = new Intent(ScannerCameraActivity.this, GuiderCodeActivity.class);
                        intent.putExtra("flag", 100);
                        startActivity(intent);
                        finishAnimation();
                    }
                });

                titleRl.setVisibility(View.VISIBLE);
                defaultTitle.setVisibility(View.GONE);
                codeToastTv.setVisibility(View.GONE);
            } else {
                titleTv.setText("扫码");

                titleRl.setVisibility(View.GONE);
                defaultTitle.setVisibility(View.VISIBLE);
                codeToastTv.setText("请将二维码放入框中");

                // stopLoading is posted, so it runs on a later main-thread turn, after initView
                // has returned.
                titleTv.post(new Runnable() {

                    @Override
                    public void run() {
                        stopLoading();
                    }

                });
            }
        }
        // initScanner relies on the bound views and on the tag set above.
        initScanner();
    }

    public void initScanner() {

        // decodeContinuous keeps delivering results to callback until the view is paused, which is
        // why barcodeResult pauses it on every accepted scan.
        barcodeView.decodeContinuous(callback);

        beepManager = new BeepManager(this);

        // The gallery decoder is obtained through getInstance and released in onDestroy with
        // ScannerPhotoUtil.destroy; its results arrive in getPhotoResult.
        photoScanner = ScannerPhotoUtil.getInstance(ScannerCameraActivity.this, "没有找到二维码或条形码");
        photoScanner.setPhotoScanResult(this);

        controlKeyboardLayout(scanContainerRl, scanCropViewRl);
    }

    /**
     * Keeps the finder overlay aligned with the crop frame after every global layout pass.
     */
    private void controlKeyboardLayout(final View root, final View view) {
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                //r will be populated with the coordinates of your view that area still visible.
                root.getWindowVisibleDisplayFrame(r);

                int[] location = new int[2];
                view.getLocationInWindow(location);

                //获取顶部的偏移高度
                final int top = location[1] - 150;
                // The overlay's top distance is the crop frame's window y minus 150, so a frame at
                // y=400 gives 250. It is recomputed on every layout, so the overlay follows any
                // move of the frame.
                viewfinderView.setTopDistance(top);

                Debug.d("rootInvisibleHeight", "rootInvisibleHeight location[1]=" + location[1] + ";top" + top);
            }
        });
    }

    private void getPermission() {
        PermissionCenter.getInstance().checkPermission(ScannerCameraActivity.this, new PermissionCallBack() {
            @Override
            public void onSuccess(String permission) {
            }

            @Override
            public void onfail(String permission) {
            }
        }, Manifest.permission.CAMERA);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // An expanded cart list is only collapsed, and decoding is left as it was. Otherwise
        // decoding restarts unless the gallery picker is open, because onActivityResult handles
        // that return.
        if (smallCartView != null && smallCartView.getShopCartViewVisible() == View.VISIBLE) {
            smallCartView.setShopcartListViewVisibile(View.GONE);
        } else if (!isToGetPhoto) {
            resumeBarCodeView();
        }

        StatService.onPageStart(this, "商品扫码查询");
    }

    /**
     * 切换为扫码购
     */
    public void changetoStartScanForPay() {
        // With nearby stores, the first one becomes current, is recorded as enabled, and the cart
        // is fetched. With none, the cart is fetched only if the current SysHelper store already
        // supports scan purchase; otherwise scan purchase is switched off.
        if (storeList != null && storeList.size() > 0) {
            mCurrentStoreModel = storeList.get(0);
            isOpenScanPurchase = true;
            // This runs before resetViewForScanPay, which re-reads the store's scan-purchase state
            // from SysHelper.
            SysHelper.catchIsOpenScanPurchase(mCurrentStoreModel.getStoreId(), 1);
            resetViewForScanPay(mCurrentStoreModel.getStoreId());
            mStoreChooseTv.setText(mCurrentStoreModel.getStoreName());

            getShoppCartData();
        } else {
            if (SysHelper.isOpenScanPurchase(SysHelper.getCurrentStoreId(this))) {//当前门店支持扫码购
                getShoppCartData();
            } else {
                mCurrentStoreModel = null;
                isOpenScanPurchase = false;
                mStoreChooseTv.setText("选择扫码购门店");
                mScanBuyIntroduceTv.setVisibility(View.GONE);
            }
        }
        mStoreChooseTv.setVisibility(View.VISIBLE);
        mInputBarCodeTv.setVisibility(View.VISIBLE);
    }

    /**
     * 根据定位获取门店列表
     *
     * @param cityCode 城市代码
     * @param lat      纬度
     * @param lng      经度
     */
    private void getStoreListByLocationInfo(String cityCode, double lat, double lng) {
        // The response's list field replaces storeList. An empty list prompts manual choice and
        // hides the tutorial link; otherwise the first store is offered with its address.
        RequestApi.getInstance().getStoreListByLocation(Constants.cust.getCustomerId(), "",
                Constants.getBusinessId(), lat + "", lng + "", cityName, 1, 2, "", 1, new StandardCallback(this) {
                    @Override
                    public void onResult(BaseAnalysis analysis) throws Exception {
                        JsonAnalysis<ScanStoreModel> jsonAnalysis = new JsonAnalysis<>();
                        List<ScanStoreModel> storeList = jsonAnalysis.listFromJson
                                (analysis.getStringFromResult("list"), ScanStoreModel.class);
                        // The local list shadows the field, so the field is assigned explicitly
                        // through the outer instance.
                        ScannerCameraActivity.this.storeList = storeList;

                        if (ScannerCameraActivity.this.storeList.size() == 0) {
                            showDialog("附近没有门店", "根据您的定位，没有找到相应的门店", "选择门店");
                            mStoreChooseTv.setText("选择扫码购门店");
                            mStoreChooseTv.setVisibility(View.VISIBLE);

                            mScanBuyIntroduceTv.setVisibility(View.GONE);
                        } else {
                            showDialog(ScannerCameraActivity.this.storeList.get(0).getStoreName() + "支持扫码购",
                                    ScannerCameraActivity.this.storeList.get(0).getAddress(), "开始购物");
                        }
                    }

                    @Override
                    public void onError(int type) {
                        showDialog("定位失败", "无法获取您的定位，手动选择门店", "选择门店");
                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Decoding pauses along with the screen, lastText is cleared, and the torch is switched
        // off if onClick turned it on. isFlashhLightOn and the button's level are left unchanged.
        parseBarCodeView();
        lastText = null;
        if (isFlashhLightOn && (barcodeView != null)) {
            barcodeView.setTorchOff();
        }

        StatService.onPageEnd(this, "商品扫码查询");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unbinding nulls the bound views. mDialog and storeSelectDialog are plain fields and stay
        // usable below.
        ButterKnife.unbind(this);

        ScannerPhotoUtil.destroy();

        // Location and the two dialogs are cleaned up only in scan-purchase mode, while the shared
        // ScanGoodsModelWork instance is released in every case.
        if (isOpenScanPurchase) {
            LocationCenter.getCenter().onDestroy();

            if ((mDialog != null) && mDialog.isShowing()) {
                mDialog.dismiss();
            }

            if ((storeSelectDialog != null) && storeSelectDialog.isShowing()) {
                storeSelectDialog.dismiss();
            }
        }

        ScanGoodsModelWork.getInstance(this).onDestroy();
    }

    public void photo() {
        // Reading an image needs storage permission. On refusal nothing happens, and decoding
        // keeps running.
        PermissionCenter.getInstance().checkPermission(this, new PermissionCallBack() {
            @Override
            public void onSuccess(String permission) {
                startPhotoScanter();
            }

            @Override
            public void onfail(String permission) {
            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private boolean isToGetPhoto;

    private void startPhotoScanter() {
        // isToGetPhoto stops onResume from restarting the camera while the picker is in front. It
        // is cleared when the pick is cancelled, when the image yields nothing, or when decoding
        // restarts.
        isToGetPhoto = true;
        parseBarCodeView();
        Intent innerIntent = new Intent();
        // Below API 19 the generic content picker is used, and from 19 on the document picker;
        // both ask for any image type.
        if (Build.VERSION.SDK_INT < 19) {
            innerIntent.setAction(Intent.ACTION_GET_CONTENT);
        } else {
            innerIntent.setAction(Intent.ACTION_OPEN_DOCUMENT);
        }
        innerIntent.setType("image/*");
        Intent wrapperIntent = Intent.createChooser(innerIntent, "选择二维码图片");
        startActivityForResult(wrapperIntent, REQUEST_CODE);
    }

    public void getItemListByBarCode(final String barCode) {//扫码获取商品
        // With no store selected, nothing is requested and decoding stays paused.
        if (mCurrentStoreModel != null) {
            RequestApi.getInstance().getItemListByBarCode(mCurrentStoreModel.getStoreId(), barCode,
                    new StandardCallback(this, true, true) {
                        @Override
                        public void onResult(BaseAnalysis analysis) throws Exception {
                            JsonAnalysis<ProDetailBean> jsonAnalysis = new JsonAnalysis<>();
                            List<ProDetailBean> itemList = jsonAnalysis.listFromJson
                                    (analysis.getStringFromResult("itemList"), ProDetailBean.class);
                            // A non-empty item list is handled further. An empty or missing list
                            // shows a toast and restarts decoding, and both error callbacks also
                            // restart it.
                            if ((itemList != null) && (itemList.size() > 0)) {
                                handleScanedProBeans(itemList);
                            } else {
                                ToastUtil.showToast(ScannerCameraActivity.this, "未获取到商品信息或商品暂未上架！");
                                resumeBarCodeView();
                            }
                        }

                        @Override
                        public void onError(BaseAnalysis baseAnalysis) {
                            super.onError(baseAnalysis);
                            resumeBarCodeView();
                        }

                        @Override
                        public void onError(int type) {
                            ToastUtil.showToast(ScannerCameraActivity.this, "未获取到商品信息或商品暂未上架！");
                            resumeBarCodeView();
                        }
                    });
        }
    }

    private void handleScanedProBeans(List<ProDetailBean> itemList) {
        if (itemList != null) {

            // A single item with status "0" goes straight to the SKU lookup with quantity 1;
            // otherwise it is reported out of stock and scanning restarts. Several items open the
            // choice dialog, and scanning stays paused.
            if (itemList.size() == 1) {
                ProDetailBean goodsModel = itemList.get(0);
                if (goodsModel.getItemStatus().equals("0")) {
                    requestItemSkuInfo(goodsModel, 1);
                } else if (!goodsModel.getItemStatus().equals("0")) {
                    resumeBarCodeView();
                    ToastUtil.showToast(ScannerCameraActivity.this, "商品库存不足");
                }
            } else if (itemList.size() > 1) {
                showMoreGoodsDialog(itemList);
            }
        }
    }

    private ProSkuDialogWork mDialogWork;

    /**
     * Stores the bean for addCart, then fetches its SKU data for the current store. Without a
     * bean, a worker or a store, it only restarts decoding.
     */
    public void requestItemSkuInfo(final ProDetailBean proDetailBean, final int itemNum) {
        currentProDetailBean = proDetailBean;
        if ((proDetailBean != null) && (mDialogWork != null) && (mCurrentStoreModel != null))
            mDialogWork.getItemSkuInfo(mCurrentStoreModel.getStoreId(),
                    Constants.cust.getCustomerId(),
                    proDetailBean.getLocalItemId(),
                    "",
                    new StandardCallback(this, true, true) {
                        @Override
                        public void onResult(BaseAnalysis analysis) throws Exception {
                            JsonAnalysis<ProSkuInfoBean> jsonAnalysis = new JsonAnalysis<>();
                            ProSkuInfoBean proSkuInfoBean = jsonAnalysis.fromJson(analysis.getResult(), ProSkuInfoBean.class);

                            // A zero stock count ends with a toast and restarts decoding. An item
                            // without SKU properties is added directly with SkuId "0" and itemNum
                            // units. Otherwise the SKU dialog is filled and shown so the user can
                            // pick.
                            if (proSkuInfoBean.getStoreCount() == 0) {
                                ToastUtil.showToast(ScannerCameraActivity.this, "库存不足");
                                resumeBarCodeView();
                            } else if (proSkuInfoBean.getSkuProps().length == 0) { //无sku属性
                                Map<String, String> map = new HashMap<>();
                                map.put("ItemId", proDetailBean.getLocalItemId());
                                map.put("ItemType", "1");
                                map.put("ItemCount", itemNum + "");//被选sku的商品数量
                                map.put("SkuId", "0");
                                map.put("StoreId", "");
                                map.put("StockType", "0");
                                map.put("CustomerId", Constants.cust.getCustomerId() + "");
                                map.put("LiveId", "");
                                map.put("LiveType", "");
                                map.put("DeliveryTypeId", "5");
                                map.put("ScanPurchaseStoreId", mCurrentStoreModel.getStoreId() + "");

                                map.put("IsVerifyExistGroupOrder", "0");
                                map.put("RegionCode", "");
                                // The presenter was given this activity as its dialog contract in
                                // resetViewForScanPay, so the outcome comes back through the
                                // contract methods here.
                                productPresenter.submitShopCart(null, map);
                            } else {
                                if (mDialog != null) {
                                    // The SKU response overwrites the scanned bean's display,
                                    // price and stock fields, with numeric values converted to
                                    // strings, before the bean feeds the dialog.
                                    proDetailBean.setTitle(proSkuInfoBean.getTitle());
                                    proDetailBean.setItemStatus(proSkuInfoBean.getItemStatus() + "");
                                    proDetailBean.setProStatus(proSkuInfoBean.getItemStatus() + "");
                                    proDetailBean.setPpathIdMap(proSkuInfoBean.getPpathIdMap());
                                    proDetailBean.setItemInfoList(proSkuInfoBean.getItemInfoList());
                                    proDetailBean.setPromotionLimitQuantity(proSkuInfoBean.getPromotionLimitQuantity() + "");
                                    proDetailBean.setPromotionDiscountTips(proSkuInfoBean.getPromotionLimitQuantityTips());
                                    proDetailBean.setPicUrl(proSkuInfoBean.getPicUrl());
                                    proDetailBean.setMaxCrossBorderProductAmount(proSkuInfoBean.getMaxCrossBorderProductAmount());
                                    proDetailBean.setStoreCount(proSkuInfoBean.getStoreCount() + "");
                                    proDetailBean.setStockTypeName(proSkuInfoBean.getStockTypeName());
                                    proDetailBean.setIsPromotion(proSkuInfoBean.getIsPromotion() + "");
                                    proDetailBean.setLevelName(proSkuInfoBean.getLevelName());
                                    proDetailBean.setPrice(proSkuInfoBean.getPrice());
                                    proDetailBean.setSkuProps(proSkuInfoBean.getSkuProps());

                                    proDetailBean.setMemberPrice(proDetailBean.getMemberPrice());
                                    proDetailBean.setExchangePoint(proDetailBean.getExchangePoint() + "");

                                    mDialog.setProData(proDetailBean, 0);
                                    mDialog.setBtnState(1);
                                    mDialog.show();
                                }
                            }
                        }

                        @Override
                        public void onError(int type) {
                            resumeBarCodeView();
                        }
                    });
        else {
            resumeBarCodeView();
        }
    }

    @Override
    public void getPhotoResult(int type, String recode) {
        Debug.d(TAG, "handleDecode ---------相册扫码-------->" + recode);

        // In the registration flow a gallery image takes the same decodeUrl route as a camera
        // scan.
        if (REGISTERBYGUILDER.equals(activityTag)) {//绑定导购
            RegisterScanModelWork.decodeUrl(this, recode, call);
        } else {
            // An empty result clears isToGetPhoto and restarts decoding on the main thread, and
            // bindToLifecycle ties the subscription to this activity.
            if (StringUtils.isEmpty(recode)) {
                isToGetPhoto = false;
                Observable.just(recode).compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        resumeBarCodeView();
                        isToGetPhoto = false;
                    }
                });
            } else {
                // A decoded image text goes to setAnalysis just like a camera scan, with the
                // current store or null.
                ScanGoodsModelWork.getInstance(this).setAnalysis(recode, mCurrentStoreModel);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful pick goes to the photo scanner, which reports to getPhotoResult. A
        // cancelled pick restarts the camera and clears isToGetPhoto explicitly, because
        // resumeBarCodeView clears it only when it actually resumes.
        if (requestCode == REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                switch (requestCode) {
                    case REQUEST_CODE://相册
                        photoScanner.photoResult(data);
                        break;
                }
            } else {
                resumeBarCodeView();
                isToGetPhoto = false;
            }
        }

        // Request code 0 is handled as the store chooser's return. RESULT_SELECT_STORE brings a
        // store in the storeModel bundle extra, and that store becomes current and enabled; any
        // other result only makes sure the chooser label is visible.
        if (requestCode == 0) {
            if (resultCode == RESULT_SELECT_STORE) {
                ScanStoreModel storeModel = (ScanStoreModel) data.getBundleExtra("storeModel").getSerializable("storeModel");
                if (storeModel != null) {
                    mCurrentStoreModel = storeModel;
                    isOpenScanPurchase = true;
                    SysHelper.catchIsOpenScanPurchase(mCurrentStoreModel.getStoreId(), 1);
                    resetViewForScanPay(mCurrentStoreModel.getStoreId());
                    mStoreChooseTv.setText(mCurrentStoreModel.getStoreName());
                    mStoreChooseTv.setVisibility(View.VISIBLE);

                    mInputBarCodeTv.setVisibility(View.VISIBLE);

                    getShoppCartData();
                }
            } else {
                if (mStoreChooseTv.getVisibility() == View.GONE) {
                    mStoreChooseTv.setText("选择扫码购门店");
                    mStoreChooseTv.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Each call replaces storeSelectDialog with a new dialog, so onDestroy can dismiss only the
     * latest one.
     */
    private void showDialog(String title, String content, String comfirmText) {
        storeSelectDialog = new LocationForStoreSelectDialog(ScannerCameraActivity.this, title, content, comfirmText);
        storeSelectDialog.show();
    }

    @OnClick({R.id.back_iv, R.id.mStoreChooseTv, R.id.mInputBarCodeTv, R.id.photo_iv, R.id.mFlashLight, R.id.ibt_back, R.id.mScanBuyIntroduceTv})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
            case R.id.back_iv:
                finishAnimation();
                break;
            case R.id.mStoreChooseTv://选择扫码购的门店
                UIHelper.startLocationForStoreListActivity(this);
                break;
            case R.id.mScanBuyIntroduceTv://查看扫码购的使用教程
                WebPageHandlePresenter webPageHandlePresenter = new WebPageHandlePresenter(this);
                webPageHandlePresenter.startScanPayIntroducePage();
                break;
            case R.id.mInputBarCodeTv://手动输入条形码
                // The manual input dialog is created once and reused, but its mode and store id
                // are refreshed on every open: the current store in scan-purchase mode, otherwise
                // the SysHelper store.
                if (barCodeInputDialog == null) {
                    barCodeInputDialog = new BarCodeInputDialog(this);
                }
                barCodeInputDialog.isScanPay(isOpenScanPurchase,
                        isOpenScanPurchase ? mCurrentStoreModel.getStoreId() : SysHelper.getCurrentStoreId(this));
                if (!barCodeInputDialog.isShowing())
                    barCodeInputDialog.show();
                break;
            case R.id.photo_iv:
                photo();
                break;
            case R.id.mFlashLight:
                try {
                    // The level of the top compound drawable (index 1) serves as the torch state.
                    // A click at level 0 switches the torch on and sets level 1, and a click at
                    // level 1 does the reverse. Any exception, such as a missing top drawable,
                    // leaves the flag false.
                    if (mFlashLight.getCompoundDrawables()[1].getLevel() == 0) {
                        isFlashhLightOn = true;
                        mFlashLight.getCompoundDrawables()[1].setLevel(1);
                        barcodeView.setTorchOn();
                    } else {
                        mFlashLight.getCompoundDrawables()[1].setLevel(0);
                        barcodeView.setTorchOff();
                        isFlashhLightOn = false;
                    }
                } catch (Exception e) {
                    isFlashhLightOn = false;
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void addCartSuccess(int addNum) {
        // After a successful add, the choice dialog closes, decoding restarts and the cart totals
        // are refreshed.
        ToastUtil.showToast(ScannerCameraActivity.this, "加入购物车成功");

        if (goodsDisplayDialog != null && goodsDisplayDialog.isShowing()) {
            goodsDisplayDialog.dismiss();
        }

        resumeBarCodeView();

        getShoppCartData();
    }

    @Override
    public void takeAwayCartResult(String localItemId, int itemNum, int sku) {

    }

    @Override
    public void buyResult(String html5Params) {

    }

    @Override
    public void contractError(int contractType, BaseAnalysis analysis, String h5Params) {
        // Unlike resumeBarCodeView, this resumes the view directly and leaves isBarCodeViewParse
        // unchanged.
        if (barcodeView != null) {
            barcodeView.resume();
        }
    }

    @Override
    public void onErroe(int type) {
        if (barcodeView != null) {
            barcodeView.resume();
        }
    }

    @Override
    public void buyNow(Map<String, String> selectValue, Button btn) {

    }

    /**
     * The SKU dialog calls this with the quantity under PRONNUM and the SKU id under SELECTSKUID;
     * the item id comes from currentProDetailBean, which requestItemSkuInfo set.
     */
    @Override
    public void addCart(Map<String, String> selectValue, Button btn) {
        Map<String, String> map = new HashMap<>();
        map.put("ItemId", currentProDetailBean.getLocalItemId());
        map.put("ItemType", "1");
        map.put("ItemCount", selectValue.get("PRONNUM"));//被选sku的商品数量
        map.put("SkuId", selectValue.get("SELECTSKUID"));
        map.put("StoreId", "");
        map.put("StockType", "0");
        map.put("CustomerId", Constants.cust.getCustomerId() + "");
        map.put("LiveId", "");
        map.put("LiveType", "");
        map.put("ScanPurchaseStoreId", mCurrentStoreModel.getStoreId() + "");

        map.put("IsVerifyExistGroupOrder", "0");
        productPresenter.submitShopCart(btn, map);
    }

    @Override
    public void onClose() {

    }

    /**
     * 重启解码
     */
    public void resumeBarCodeView() {
        // Resumes only when the flag says paused, so extra calls do nothing. A pending gallery
        // flag is cleared because the camera is live again.
        if ((barcodeView != null) && isBarCodeViewParse) {
            barcodeView.resume();
            isBarCodeViewParse = false;
            if (isToGetPhoto) {
                isToGetPhoto = false;
            }
        }
    }

    /**
     * 暂停解码
     */
    public void parseBarCodeView() {
        // Pauses only when the flag says running. Together with resumeBarCodeView this keeps pause
        // and resume calls strictly alternating on the view.
        if ((barcodeView != null) && !isBarCodeViewParse) {
            barcodeView.pause();
            isBarCodeViewParse = true;
        }
    }

    /**
     * smallCart CallBack
     */

    @Override
    public void getUpdateCartItemInfo() {
        // Fetches the cart list for the current store and hands it to reBuildShoppingCartBean
        // before it is shown.
        RequestApi.getInstance().getUpdateCartItemList(Constants.cust.getCustomerId() + "", "", "", "5", "",
                mCurrentStoreModel.getStoreId() + "", new StandardCallback(ScannerCameraActivity.this,true,true) {
                    @Override
                    public void onResult(BaseAnalysis analysis) throws Exception {
                        JsonAnalysis<NewShoppingCartBean> jsonAnalysis = new JsonAnalysis<>();
                        NewShoppingCartBean model = jsonAnalysis.fromJson(analysis.getResult(), NewShoppingCartBean.class);

                        reBuildShoppingCartBean(model);
                    }

                    @Override
                    public void onError(int type) {
                    }
                });
    }

    /**
     * Merges the cart groups of every store into one list and stamps each activity item and cart
     * item with its store id; two stores holding 2 and 1 groups give a list of 3. The model's list
     * is replaced only when the merged list is non-empty, and then the view is filled.
     */
    private void reBuildShoppingCartBean(NewShoppingCartBean model) {
        List<NewShoppingCartBean.ShoppingCartBean> shoppingCartList = new ArrayList<>();
        for (NewShoppingCartBean item : model.getStoreList()) {
            if (item.getShoppingCartList() != null && item.getShoppingCartList().size() > 0) {
                for (NewShoppingCartBean.ShoppingCartBean bean : item.getShoppingCartList()) {
                    for (NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean activityCartItem : bean.getCartActivityItemList()) {
                        activityCartItem.setStoreId(item.getStoreId());
                        for (NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean cartItem : activityCartItem.getCartItemList()) {
                            cartItem.setStoreId(item.getStoreId());
                        }
                    }
                }
                shoppingCartList.addAll(item.getShoppingCartList());
            }
        }
        if (shoppingCartList.size() > 0) {//购物车商品总数>0
            model.setShoppingCartList(shoppingCartList);
        }
        smallCartView.setShopcartGoodsDatas(model);
    }

    @Override
    public void numsAction(NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean bean, int num) {
        changeShopcartCount(bean, num);
    }

    @Override
    public void deleteCartItem(String cartItemId) {
        // A successful delete refreshes the totals; failures are silent.
        RequestApi.getInstance().deleteCartItem(Constants.cust.getCustomerId() + "", cartItemId,
                new StandardCallback(ScannerCameraActivity.this,true) {
                    @Override
                    public void onResult(BaseAnalysis analysis) throws Exception {
                        getShoppCartData();
                    }

                    @Override
                    public void onError(int type) {
                    }
                });
    }

    @Override
    public void submitCaculation(String jasonCartIds, final List<NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean> cartItems) {
        // A successful calculation opens the check-order page with params from
        // generateOrderCheckH5Params. An error with an empty result just refreshes the cart;
        // otherwise the invalid goods are listed in a dialog, and invalidCartTypeTips is shown as
        // a toast if present. A JSONException also falls back to a refresh.
        RequestApi.getInstance().submitNewShoppingCartCalc(Constants.cust.getCustomerId() + "", jasonCartIds, Constants.getBusinessId(),
                mCurrentStoreModel.getStoreId() + "", "5", "", new StandardCallback(this, true, false) {
                    @Override
                    public void onResult(BaseAnalysis analysis) throws Exception {
                        String params = generateOrderCheckH5Params(mCurrentStoreModel.getStoreId() + "", cartItems);
                        UIHelper.startScanCheckOrder(ScannerCameraActivity.this, params);
                    }

                    @Override
                    public void onError(BaseAnalysis baseAnalysis) {
                        try {
                            if(StringUtils.isEmpty(baseAnalysis.getResult())){
                                getShoppCartData();
                            }else{
                                JsonAnalysis<DisableGoodsBean> jsonAnalysis = new JsonAnalysis<>();
                                DisableGoodsBean model = jsonAnalysis.fromJson(baseAnalysis.getResult(), DisableGoodsBean.class);
                                showCheckGoodsStatusDialog(model);

                                String error = baseAnalysis.getStringFromResult("invalidCartTypeTips");
                                if (!StringUtils.isEmpty(error)) {
                                    ToastUtil.showToast(ScannerCameraActivity.this, error);
                                }
                            }


                        } catch (JSONException e) {
                            getShoppCartData();
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int type) {
                    }
                });
    }

    /**
     * 提交购物车商品状态错误弹框
     *
     * @param bean
     */
    private void showCheckGoodsStatusDialog(DisableGoodsBean bean) {
        if(bean==null){
            getShoppCartData();
        }else {
            // The dialog is shown before setContentView because AlertDialog installs its own
            // content on first show; setting the view afterwards replaces it. A null bean skips
            // the dialog and only refreshes.
            final AlertDialog dialog = new AlertDialog.Builder(this).create();
            dialog.show();

            View disableGoodsView = LayoutInflater.from(this).inflate(R.layout.dialog_shopping_cart_disable_goods, null);
            disableGoodsView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            dialog.setContentView(disableGoodsView);
            dialog.setCanceledOnTouchOutside(false);
            disableGoodsView.findViewById(R.id.mOldTitle).setVisibility(View.GONE);
            disableGoodsView.findViewById(R.id.mScanPayTitle).setVisibility(View.VISIBLE);

            ExactlyListView disableGoodsElv = (ExactlyListView) disableGoodsView.findViewById(R.id.disable_goods_elv);

            disableGoodsElv.setAdapter(new CommonAdapter<AvailableGoodsBean>(this, R.layout.dialog_shopping_cart_disable_goods_item, bean.getCartItemList()) {
                @Override
                protected void convert(ViewHolder viewHolder, AvailableGoodsBean item, int position) {
                    viewHolder.setText(R.id.goods_title_tv, item.getTitle());
                    viewHolder.setText(R.id.goods_sku_tv, item.getSkuProperty());
                    viewHolder.setText(R.id.status_tips_tv, item.getInvalidCartTypeTips());
                    viewHolder.setText(R.id.goods_num_tv, "X" + item.getItemNum());
                    WelreVioImageLoader.getInstance().loadImage(item.getPicUrl(), R.drawable.list_loading_goods2, (ImageView) viewHolder.getView(R.id.goods_pic_iv));

                    //最后一个隐藏分割线
                    View itemLine = viewHolder.getView(R.id.item_line);
                    // Only the last row hides its divider; with 3 items, position 2 hides it.
                    if (position == bean.getCartItemList().size() - 1) {
                        itemLine.setVisibility(View.GONE);
                    } else {
                        itemLine.setVisibility(View.VISIBLE);
                    }
                }
            });

            //清除无效商品
            RxView.clicks(disableGoodsView.findViewById(R.id.ok_tv)).throttleFirst(500, TimeUnit.MILLISECONDS).
                    subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            // Confirm clicks are throttled to the first one in each 500 ms window.
                            // Confirming closes the dialog and refreshes the cart.
                            dialog.dismiss();
                            getShoppCartData();
                        }
                    });
        }
    }

    /**
     * Builds the query string for the check-order page: the business id, then one cartItemId and
     * checked=true pair per item indexed from 0, then storeId and fixed fields. For items A and B
     * in store 7 it runs
     * &storeCartItems[0].cartItemId=A&storeCartItems[0].checked=true&storeCartItems[1].cartItemId=B...
     * and later &storeId=7, ending with &businessCartType=1&addressId=&pickUpStoreId=.
     */
    private String generateOrderCheckH5Params(String storeId, List<NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean> itemList) {
        StringBuffer sb = new StringBuffer();
        sb.append("tmallShopId=" + Constants.getBusinessId());
        int isPromotion = 0;

        if (!ListUtils.isEmpty(itemList)) {
            final int size = itemList.size();
            for (int i = 0; i < size; i++) {
                NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean bean = itemList.get(i);
                sb.append("&storeCartItems[" + i + "].cartItemId=" + bean.getItemCartId());
                sb.append("&storeCartItems[" + i + "].checked=true");

                // isPromotion is overwritten on each pass, so the last item's parsed flag is what
                // gets sent; with no items it stays 0.
                isPromotion = BaseParser.parseInt(bean.getIsPromotion());
            }
        }
        sb.append(String.format("&storeId=" + storeId));
        sb.append(String.format("&isPromotion=") + StringUtils.filterNull(isPromotion + ""));
        sb.append(String.format("&shopCartType=") + StringUtils.filterNull(""));
        sb.append(String.format("&businessCartType=") + "1");
        sb.append(String.format("&addressId=") + "");
        sb.append(String.format("&pickUpStoreId=") + "");

        return sb.toString();
    }

    /**
     * Sends num as the item's new count for the current store and refreshes the totals on success.
     */
    private void changeShopcartCount(NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean cartBean, final int num) {
        RequestApi.getInstance().getCartItemCountInfo(Constants.cust.getCustomerId() + "", cartBean.getItemCartId(), num + "",
                mCurrentStoreModel.getStoreId(), "", new StandardCallback(ScannerCameraActivity.this, true) {
                    @Override
                    public void onResult(BaseAnalysis analysis) throws Exception {
                        getShoppCartData();
                    }

                    @Override
                    public void onError(int type) {
                    }
                });
    }

    @Override
    public void clearShoppcart(String itemIds) {
        // Clearing the cart reuses the delete request with the given ids.
        deleteCartItem(itemIds);
    }

    /**
     * Leaves scan-purchase mode: no store is set, the chooser and manual input are visible, and
     * the tutorial and cart are hidden. The decoding state is not touched.
     */
    public void cancelScanpay() {
        mCurrentStoreModel = null;
        isOpenScanPurchase = false;

        mStoreChooseTv.setText("选择扫码购门店");
        mStoreChooseTv.setVisibility(View.VISIBLE);
        mScanBuyIntroduceTv.setVisibility(View.GONE);
        mInputBarCodeTv.setVisibility(View.VISIBLE);
        smallCartView.setVisibility(View.GONE);
    }

    private GoodsDisplayDialog goodsDisplayDialog;

    private void showMoreGoodsDialog(List<ProDetailBean> list) {
        // A new dialog is built only when none is showing, after each bean has been given the
        // current store id.
        if (goodsDisplayDialog == null || !goodsDisplayDialog.isShowing()) {
            for (ProDetailBean bean : list) {
                bean.setStoreId(mCurrentStoreModel.getStoreId());
            }
            goodsDisplayDialog = new GoodsDisplayDialog(this, list);
            goodsDisplayDialog.show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        int repeatCount = 0;
        boolean handled;
        // Back without repeat while the cart view is visible collapses an expanded list and
        // consumes the key. A collapsed list, or any other key, falls through to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == repeatCount && smallCartView != null && smallCartView.getVisibility() == View.VISIBLE) {
            if (smallCartView.getShopCartViewVisible() == View.VISIBLE) {
                smallCartView.setShopcartListViewVisibile(View.GONE);
                handled = true;
            } else {
                handled = super.onKeyDown(keyCode, event);
            }
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }
}
