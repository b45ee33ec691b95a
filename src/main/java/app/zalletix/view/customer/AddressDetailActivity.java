/*
 * Collects, validates and submits one delivery address, either a new one or an existing
 * AddressBean passed in the intent, and can add real name, ID number and ID photos for
 * cross-border orders. initView fills the form from intent extras, and initData loads the
 * province/city/region list that backs the region picker. Choosing a map point returns through
 * onActivityResult, and a reverse geocode then rewrites the detail text. Saving has two phases:
 * saveAddress(true) validates and starts a POI search on the typed detail, and onPoiSearched
 * compares the found point with the chosen location before calling saveAddress(false), which
 * submits. Every step reads and writes the shared addressBean.
 */
package app.zalletix.view.customer;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.customer.AddressBean;
import app.zalletix.model.javabean.customer.ProvinceBean;
import app.zalletix.model.javabean.found.MapInfoBean;
import app.zalletix.model.javabean.productList.SpeedinessBean;
import app.zalletix.model.javabean.shoppingCart.DeliveryTypeBean;
import app.zalletix.utils.LocationContain;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.RealBaseActivity;
import app.zalletix.view.customView.PaddingDataCityChoose;
import app.zalletix.view.found.BasicMapActivity;
import app.zalletix.view.found.GetMapAddressesActivity;
import app.zalletix.view.found.GetMapLocationView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.android.volley.VolleyError;
import com.sylarix.androidframe.common.FastClickAvoider;
import com.sylarix.androidframe.common.file.image.ImageTransfer;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.EmojiFilter;
import com.sylarix.androidframe.common.text.PatternUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.customView.dialog.LoadingDialog;
import com.sylarix.businessframe.Component.pictureTaker.PictureTakeDialog;
import com.sylarix.businessframe.Component.pictureTaker.PictureTaker;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.Debug;
import com.sylarix.module.common.HttpCallBack;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.module.common.StandardCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新增/编辑收货地址
 */
public class AddressDetailActivity extends RealBaseActivity implements View.OnClickListener, GetMapLocationView.GetMapInfoData, PoiSearch.OnPoiSearchListener {
    private TextView title;
    private TextView rightBtn;
    private TextView tvArea;//地区
    private ImageView ivDefaultSwitcher;//默认地址开关

    private EditText etTelNum;//收货人手机号
    private EditText etReceiverName;//收货人名字
    private EditText etAddressDetail;//收货详细地址
    private MapView mMap;
    private TextView mOutsideTv;//在/不在 配送范围

    private PictureTakeDialog pictureTakeDialog;
    private PictureTaker pictureTaker;
    private LoadingDialog loadingDialog;

    private PoiSearch poiSearch;
    private PoiSearch.Query query;
    private PoiResult poiResult; // poi返回的结果
    GeocodeSearch geocoderSearch;
    /**
     * First POI coordinate found for the typed detail address. It is only assigned in
     * onPoiSearched and never reset, so a value from an earlier search remains when a later one
     * finds nothing.
     */
    private LatLng mTempLatLng;
    private AlertDialog mDialog;
    /**
     * AMap result code treated as success in both search callbacks; any other rCode is handled as
     * if nothing was found.
     */
    public static final int CODE_AMAP_SUCCESS = 1000;

    private EditText etRealname;
    private EditText etIdNumber;
    private ImageView ivIdCardPositive;
    private ImageView ivIdCardNegative;
    private RelativeLayout rlSaveDefault;

    /**
     * The address being built. The pickers, photo uploads and searches all write into it, and the
     * submit request reads every field from it. fromShopCarInit replaces it with a fresh instance
     * for a temporary address.
     */
    private AddressBean addressBean;
    /**
     * Stored so GetMapLocationView can receive it when fromShopCarInit builds the map.
     */
    private Bundle savedInstanceState;
    /**
     * Which ID photo the next picture belongs to: 1 for the front and 0 for the back. onClick sets
     * it before the picker opens, and postImage reads it again when the upload finishes.
     */
    private int picType;
    private String saveTip;
    /**
     * Set to 1 to show the ID section and store the ID fields on save. It comes from the bean in
     * edit mode, or from the "isCrossBorder" extra (default 0) for a new address.
     */
    private int isCrossBorder;
    /**
     * Request code for GetMapAddressesActivity. onActivityResult handles the map result only for
     * this code and only when data is non-null.
     */
    private static final int GET_MAP_ADD_ACTIVITY = 0;
    /**
     * Temporary address text and coordinates, kept as the strings read from extras in
     * fromShopCarInit and copied into the fresh bean unchanged.
     */
    private String mTempAddressStr;
    private String mTemplatitude;
    private String mTemplongitude;
    /**
     * Threshold in meters for the distance between the typed address's POI and the chosen
     * location. Above 3000 m the user must confirm before the save goes through.
     */
    private static final int DISTANCE = 3000;

    private List<ProvinceBean> provinceBeen = new ArrayList<>();
    PaddingDataCityChoose paddingDataCityChoose;
    private FastClickAvoider fastClickAvoider = new FastClickAvoider();
    private TextView locationTv;
    /**
     * City of the device location, from getMapInfo. onClick compares it with selectedCity to tell
     * the map screen whether the chosen city is the one the user is in.
     */
    private String currentCity;
    /**
     * City chosen in the region picker, from the edited bean, or from a map result. Its name is
     * also removed from detail text returned by the map screen.
     */
    private String selectedCity;
    /**
     * True when the cart passed an unsaved temporary address. Saving it then forces the address to
     * be the default.
     */
    private boolean isTempAddress;
    private MapInfoBean mapInfoBean = null;
    private boolean isOutSide;
    private String selectedRegionName;
    /**
     * Only when true does fromShopCarInit read the "region" extra and build the map view.
     */
    private boolean fromCar = false;
    /**
     * fromShopCarInit fills either this or delivery from the same "region" extra, depending on the
     * extra's type. Later code checks which of the two is non-null.
     */
    private SpeedinessBean speedinessBean;
    private DeliveryTypeBean delivery;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_address_detail, R.layout.title_default);
        // The field is assigned after the base-class setup call returns.
        this.savedInstanceState = savedInstanceState;
    }

    @Override
    public void initView() {
        // Carries location, city and delivery-area data to GetMapLocationView and to the map
        // address picker.
        mapInfoBean = new MapInfoBean();

        mapInfoBean.setLatLngs(delivery);

        mMap = (MapView) findViewById(R.id.get_map_top_map_mv);

        mOutsideTv = (TextView) findViewById(R.id.tv_outside);//在/不在 配送范围

        this.etReceiverName = (EditText) findViewById(R.id.et_receiver_name);
        // The name is capped at 15 characters and filtered for emoji while typing. saveAddress
        // further allows only letters and Chinese characters.
        etReceiverName.setFilters(new InputFilter[]{new EmojiFilter(), new InputFilter.LengthFilter(15)});

        this.etAddressDetail = (EditText) findViewById(R.id.et_address_detail);
        // The detail address is capped at 50 characters and filtered for emoji.
        etAddressDetail.setFilters(new InputFilter[]{new EmojiFilter(), new InputFilter.LengthFilter(50)});
        this.tvArea = (TextView) findViewById(R.id.tv_area);
        this.locationTv = (TextView) findViewById(R.id.location_tv);
        this.etTelNum = ((EditText) findViewById(R.id.et_tel_num));
        this.rlSaveDefault = (RelativeLayout) findViewById(R.id.rl_save_default);
        this.ivDefaultSwitcher = ((ImageView) findViewById(R.id.iv_default_switcher));
        this.etRealname = ((EditText) findViewById(R.id.et_real_name));
        this.etIdNumber = ((EditText) findViewById(R.id.et_idnumber));
        this.ivIdCardPositive = ((ImageView) findViewById(R.id.iv_idcard_positive));
        this.ivIdCardNegative = ((ImageView) findViewById(R.id.iv_idcard_negative));

        this.ivDefaultSwitcher.setOnClickListener(this);
        findViewById(R.id.location_rl).setOnClickListener(this);
        findViewById(R.id.rl_area).setOnClickListener(this);
        // Must run before the branch below, because that branch sets text on title and needs the
        // title view already bound.
        initTitle();
        // A serialized AddressBean in "key_addressInfo" selects edit mode. Otherwise a blank bean
        // is created for a new address.
        if (getIntent().getSerializableExtra("key_addressInfo") != null) {
            this.title.setText("编辑收货地址");
            saveTip = "修改成功!";
            addressBean = ((AddressBean) getIntent().getSerializableExtra("key_addressInfo"));
            this.etReceiverName.setText(addressBean.getReceiverName());
            this.etTelNum.setText(this.addressBean.getReceiverMobile());
            this.tvArea.setText(this.addressBean.getProvinceName() + " " + this.addressBean.getCityName() + " " + this.addressBean.getRegionName());
            selectedCity = addressBean.getCityName();
            selectedRegionName = addressBean.getRegionName();
            this.etAddressDetail.setText(this.addressBean.getDetailAdress());
            isCrossBorder = addressBean.getIsCrossBorderBusiness();
            // With no saved location the label shows the prompt text instead of an empty string.
            if (StringUtils.isEmpty(addressBean.getLocationAdress())) {
                this.locationTv.setText("选择小区/写字楼/学校");
            } else {
                StringUtils.setText(this.locationTv, this.addressBean.getLocationAdress());
            }


            // An address that is already default hides the "save as default" row, so it cannot be
            // unset from this screen.
            if (this.addressBean.getIsDefault() == 0) {
                this.ivDefaultSwitcher.setSelected(false);
            } else {
                this.ivDefaultSwitcher.setSelected(true);
                this.rlSaveDefault.setVisibility(View.GONE);
            }
        } else {
            this.title.setText("新增收货地址");
            saveTip = "保存成功!";
            addressBean = new AddressBean();
            isCrossBorder = getIntent().getIntExtra("isCrossBorder", 0);
            // A new address starts with delivery id "0" and is not default. Both values go to the
            // submit request unless the switch changes the flag.
            addressBean.setDeliveryId("0");
            this.addressBean.setIsDefault("0");
            // When the caller requires a default address, the switch is turned on and disabled so
            // onClick can never toggle it off.
            if ("default".equals(getIntent().getStringExtra("addressDefault"))) {
                this.ivDefaultSwitcher.setSelected(true);
                addressBean.setIsDefault("1");
                this.ivDefaultSwitcher.setEnabled(false);
            }

        }
        // The ID section appears only for cross-border addresses and not when the "quick" extra is
        // true.
        if (isCrossBorder == 1 && !getIntent().getBooleanExtra("quick", false)) {
            showCrossBorder();
        }

        // Must be read before fromShopCarInit, which does nothing unless fromCar is true.
        fromCar = getIntent().getBooleanExtra("fromCar", false);
        fromShopCarInit();

        // Runs after fromShopCarInit because that method sets isOutSide and isTempAddress. The
        // outside message overrides the temporary-address text. With neither flag the banner is
        // hidden. With only the temporary flag, the banner fromShopCarInit showed stays visible.
        if (isOutSide) {
            mOutsideTv.setText("当前地址不在配送范围，修改地址以确保商品顺利送达");
            mOutsideTv.setVisibility(View.VISIBLE);
        } else {
            if (!isTempAddress) {
                mOutsideTv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * In the cart flow, reads delivery-area data, the outside-range flag and any temporary address
     * from extras, then creates the map centered on the first delivery point.
     */
    private void fromShopCarInit() {
        if (fromCar) {
            LatLng latLng = null;
            try {
                // The "region" extra is first treated as a DeliveryTypeBean. If it holds another
                // type, the cast throws and the catch block reads it again as a SpeedinessBean.
                delivery = (DeliveryTypeBean) getIntent().getSerializableExtra("region");
                if (delivery.getCityDeliveryList() != null && delivery.getCityDeliveryList().size() > 0
                        && delivery.getCityDeliveryList().get(0).getDeliveryAreaLocationList() != null
                        && delivery.getCityDeliveryList().get(0).getDeliveryAreaLocationList().size() > 0) {
                    // The first location of the first city entry becomes the map center. When
                    // either list is null or empty, latLng stays null and that null is handed to
                    // GetMapLocationView.
                    latLng = new LatLng(Double.valueOf(delivery.getCityDeliveryList().get(0).
                            getDeliveryAreaLocationList().get(0).getLatitude()), Double.valueOf(delivery.getCityDeliveryList().get(0).
                            getDeliveryAreaLocationList().get(0).getLongitude()));
                }
            } catch (Exception e) {
                speedinessBean = (SpeedinessBean) getIntent().getSerializableExtra("region");
                // The delivery area is set on mapInfoBean here. The DeliveryTypeBean path instead
                // gets it when onClick opens the map screen.
                mapInfoBean.setLatLngs(speedinessBean);
                if (speedinessBean.getCityDeliveryList() != null && speedinessBean.getCityDeliveryList().size() > 0
                        && speedinessBean.getCityDeliveryList().get(0).getDeliveryAreaLocationList() != null
                        && speedinessBean.getCityDeliveryList().get(0).getDeliveryAreaLocationList().size() > 0) {
                    latLng = new LatLng(Double.valueOf(speedinessBean.getCityDeliveryList().get(0).
                            getDeliveryAreaLocationList().get(0).getLatitude()), Double.valueOf(speedinessBean.getCityDeliveryList().get(0).
                            getDeliveryAreaLocationList().get(0).getLongitude()));
                }
            }
            isOutSide = getIntent().getBooleanExtra("OutSide", false);
            isTempAddress = getIntent().getBooleanExtra("TempAddress", false);
            mTempAddressStr = getIntent().getStringExtra("TempAddressStr");
            mTemplatitude = getIntent().getStringExtra("TempLatitude");
            mTemplongitude = getIntent().getStringExtra("TempLongitude");
            // A temporary address replaces the bean with a fresh one holding only its text and
            // coordinates. The default row is hidden because saveAddress forces such an address to
            // default.
            if (isTempAddress) {///如果是临时地址
                mOutsideTv.setText("完善该地址后将自动保存为默认地址");
                mOutsideTv.setVisibility(View.VISIBLE);
                findViewById(R.id.rl_save_default).setVisibility(View.GONE);
                title.setText("编辑收货地址");
                saveTip = "修改成功!";
                StringUtils.setText(locationTv, mTempAddressStr);
                addressBean = new AddressBean();
                addressBean.setLocationAdress(mTempAddressStr);
                addressBean.setLongitude(mTemplongitude);
                addressBean.setLatitude(mTemplatitude);
            }
            // A switch already selected here is locked so it cannot be toggled.
            if (this.ivDefaultSwitcher.isSelected()) {
                this.ivDefaultSwitcher.setEnabled(false);
            }
            // The map view reports the device location back through getMapInfo once registered as
            // its listener below.
            GetMapLocationView getMapLocationView = new GetMapLocationView(this, false, mMap, 0, latLng,
                    mapInfoBean, savedInstanceState);
            getMapLocationView.setGetMapInfoDat(this);
        }

    }

    /**
     * Binds the title bar and wires the back and "save" buttons to onClick.
     */
    private void initTitle() {
        this.title = ((TextView) findViewById(R.id.tv_title));
        this.title.setTextSize(20);
        ImageButton backBtn = (ImageButton) findViewById(R.id.ibt_back);
        backBtn.setOnClickListener(this);

        this.rightBtn = ((TextView) findViewById(R.id.tv_rightBtn));
        this.rightBtn.setText("保存");
        this.rightBtn.setTextSize(16);
        this.rightBtn.setTextColor(getResources().getColor(R.color.text_baocun_bg));
        this.rightBtn.setVisibility(View.VISIBLE);
        this.rightBtn.setOnClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        // Loads the area list for this customer. The picker dialog only exists after this
        // response, so taps on the region row before then are ignored.
        RequestApi.getInstance().getAreaList(Constants.getCustomerId(this), new StandardCallback(this) {
            @Override
            public void onError(int errorCode) {

            }

            @Override
            public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                String info = baseAnalysis.getResult();
                String myinfo = new JSONObject(info).optString("areaList");
                // The raw areaList JSON is cached through SysHelper before being parsed into
                // ProvinceBean objects.
                SysHelper.saveSpeedinessAddress(myinfo);
                JsonAnalysis<ProvinceBean> analysis = new JsonAnalysis<>();
                provinceBeen = analysis.listFromJson(myinfo, ProvinceBean.class);
                showCityChooseDialog(provinceBeen);
                stopLoading();
            }
        });
        // The geocoder and its listener are set up here. doSearchQuery2 uses them when a map
        // result returns.
        geocoderSearch = new GeocodeSearch(this);
        //创建一个对geocoder搜索进行回调的接口
        setGeocoderSearch();

    }

    /**
     * Returns true only for a non-empty string made entirely of ASCII letters and characters in
     * the Chinese range U+4E00 to U+9FA5. For example "张三" and "Tom" pass, while "Tom Li" (space),
     * "张3" and "" fail.
     */
    public static boolean filterChineseLetter(String str) {
        boolean result = false;
        String regex = "^[A-Za-z\u4e00-\u9fa5]+$";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(str);
        result = m.matches();
        return result;
    }

    /**
     * Validates the form and then either starts the POI check (isIsHttp true) or submits to the
     * server (false). onPoiSearched is the code that calls it again with false.
     */
    private void saveAddress(boolean isIsHttp) {
        String telNum = this.etTelNum.getText().toString().trim();
        String receiverName = this.etReceiverName.getText().toString().trim();
        String area = this.tvArea.getText().toString();
        String addressDetail = this.etAddressDetail.getText().toString().trim();
        // The ID number is upper-cased before checking and storing, so a trailing "x" is saved as
        // "X".
        String idNumber = this.etIdNumber.getText().toString().toUpperCase();
        String realName = this.etRealname.getText().toString();
        // Checks run in this order, and the first failure shows a toast and stops. Name and mobile
        // are not written into the bean until the submit phase.
        if (StringUtils.isEmpty(receiverName.trim())) {
            ToastUtil.showToast(this, "请填写收货人信息！");
        } else if (!filterChineseLetter(receiverName.trim())) {
            ToastUtil.showToast(this, "收货人姓名只能输入中文和字母！");
        } else if (StringUtils.isBlank(telNum)) {
            ToastUtil.showToast(this, "请填写手机号码！");
        } else if (!PatternUtil.isMobileNO(telNum)) {
            ToastUtil.showToast(this, "手机号码格式不正确！");
        } else if (StringUtils.isEmpty(area)) {
            ToastUtil.showToast(this, "请选择省市区！");
        } else if (StringUtils.isEmpty(addressDetail.trim())) {
            ToastUtil.showToast(this, "请填写详细地址！");
        } else {
            addressBean.setDetailAdress(addressDetail);
            if (isCrossBorder == 1) {
                // A blank ID number is accepted; only a non-empty one must pass
                // SysHelper.isIdCardNum. Either way, both ID fields are copied into the bean.
                if (!StringUtils.isEmpty(idNumber)) {
                    if (!SysHelper.isIdCardNum(idNumber)) {
                        ToastUtil.showToast(this, "请填写正确的身份证号码！");
                        return;
                    }
                }
                addressBean.setCardNo(idNumber);
                addressBean.setRealName(realName);
            }
            // The detail address is already known to be non-empty here, so isIsHttp alone decides.
            // With true, only the POI search starts and this call returns without submitting.
            if (!StringUtils.isEmpty(addressDetail.trim()) && isIsHttp) {
                doSearchQuery(addressDetail);
            } else {
                addressBean.setReceiverMobile(telNum);
                addressBean.setReceiverName(receiverName);

                Debug.i(TAG, addressBean.toString());
                // A temporary address from the cart is always saved as default, whatever the
                // switch shows.
                if (isTempAddress) {
                    addressBean.setIsDefault("1");
                }
                // All fields come from addressBean, including the codes set by the region picker
                // or the map result and the coordinates set by the map result or the POI search.
                RequestApi.getInstance().submitDeliveryDetail(Constants.getCustomerId(this),
                        addressBean.getProvinceName(), addressBean.getCityName(),
                        addressBean.getRegionName(), addressBean.getProvinceCode(),
                        addressBean.getCityCode(), addressBean.getRegionCode(),
                        addressBean.getDetailAdress(),
                        addressBean.getIsDefault(), addressBean.getDeliveryId(),
                        addressBean.getReceiverName(), addressBean.getReceiverMobile(),
                        addressBean.getRealName(), addressBean.getCardNo(),
                        addressBean.getCardPositivePic(), addressBean.getCardNativePic(),
                        addressBean.getLocationAdress(),
                        addressBean.getLongitude(),
                        addressBean.getLatitude(),
                        "0",
                        new StandardCallback(this) {
                            @Override
                            public void onError(int errorCode) {

                            }

                            @Override
                            public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                                // Broadcasts a refresh so screens listening for
                                // ACTION_REFRESH_DELIVERYLIST reload their lists.
                                AddressDetailActivity.this.sendBroadcast(new Intent("ACTION_REFRESH_DELIVERYLIST"));
                                // Only the cart flow hands the saved bean back. It returns it as
                                // result code 1 when opened with "fromManage", and posts it on
                                // EventBus otherwise.
                                if (fromCar) {
                                    if (getIntent().getBooleanExtra("fromManage", false)) {///fromManage 返回 设置地址 再次定位
                                        Intent intent = new Intent();
                                        intent.putExtra("address", addressBean);
                                        setResult(1, intent);
                                    } else {
                                        EventBus.getDefault().post(addressBean);
                                    }
                                }
                                ToastUtil.showToast(AddressDetailActivity.this, saveTip);
                                finishAnimation();
                            }

                            @Override
                            public void onError(BaseAnalysis baseAnalysis) {
                                Debug.i(BaseActivity.TAG, baseAnalysis.getValue("Message").toString());

                            }
                        }.setSafeBtn(rightBtn));
            }
        }
    }

    /**
     * Builds the picker only on the first call. Later calls keep the existing dialog and ignore
     * the new list.
     */
    private void showCityChooseDialog(List<ProvinceBean> provinceBeen) {
        if (paddingDataCityChoose == null) {
            paddingDataCityChoose = new PaddingDataCityChoose(this, R.style.FullScreenDialog, null, provinceBeen);
            paddingDataCityChoose.setCityChooseListener(new PaddingDataCityChoose.CityChooseListener() {
                @Override
                public void onConfirm(String provinceName, String cityName, String regionName, String provinceCode, String cityCode, String regionCode) {
                    tvArea.setText(provinceName + " " + cityName + " " + regionName);
                    selectedCity = cityName;
                    selectedRegionName = regionName;
                    // If the bean already has a province and any new name is not contained in the
                    // old one, the detail and location fields are cleared. For example, changing
                    // the region from one district to another in the same city clears both fields.
                    // Coordinates in the bean are kept either way.
                    if (addressBean != null && !StringUtils.isEmpty(addressBean.getProvinceName())) {
                        // 省市区有变化时清空已填写的地址
                        if (!addressBean.getProvinceName().contains(provinceName)
                                || !addressBean.getCityName().contains(cityName)
                                || !addressBean.getRegionName().contains(regionName)) {
                            etAddressDetail.setText("");
                            locationTv.setText("选择小区/写字楼/学校");
                        }
                    }
                    addressBean.setCityName(cityName);
                    addressBean.setCityCode(cityCode);
                    addressBean.setProvinceName(provinceName);
                    addressBean.setProvinceCode(provinceCode);
                    addressBean.setRegionName(regionName);
                    addressBean.setRegionCode(regionCode);
                    paddingDataCityChoose.dismiss();
                }

                @Override
                public void onCancel() {
                }
            });
            // Shows the dialog as a full-width sheet along the bottom edge, with no decor padding
            // and height fitting its content.
            Window dialogWindow = paddingDataCityChoose.getWindow();
            dialogWindow.setWindowAnimations(R.style.PopupAnimation);
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
        }
    }

    /**
     * Reveals the ID section, wires both photo buttons, sets up the picture taker, and fills in
     * any saved name, ID number and photo URLs.
     */
    private void showCrossBorder() {
        findViewById(R.id.ll_crossborder).setVisibility(View.VISIBLE);
        this.ivIdCardPositive.setOnClickListener(this);
        this.ivIdCardNegative.setOnClickListener(this);
        initPicTakerConfig();
        this.etRealname.setText(addressBean.getRealName());
        this.etIdNumber.setText(addressBean.getCardNo());
        if (!StringUtils.isEmpty(addressBean.getCardPositivePic()))
            WelreVioImageLoader.getInstance().loadImage(addressBean.getCardPositivePic(), ivIdCardPositive);
        if (!StringUtils.isEmpty(addressBean.getCardNativePic()))
            WelreVioImageLoader.getInstance().loadImage(addressBean.getCardNativePic(), ivIdCardNegative);
    }

    /**
     * Pictures are limited to 800 pixels wide, and only non-null bitmaps are uploaded.
     */
    private void initPicTakerConfig() {
        this.pictureTaker = new PictureTaker(this, "/LDY");
        this.pictureTaker.setMaxWidth(800);
        this.pictureTaker.setOnTakePictureListener(new PictureTaker.OnTakePictureListener() {
            public void onPictureTaked(Bitmap pictureBitmap) {
                if (pictureBitmap != null)
                    postImage(pictureBitmap);
            }
        });
    }

    /**
     * Creates the loading dialog once and reuses it for later uploads.
     */
    private void showLoadingDialog() {
        if (this.loadingDialog == null) {
            this.loadingDialog = new LoadingDialog(this);
        }
        this.loadingDialog.show();
    }

    /**
     * Uploads an ID photo and, on success, stores the returned URL in the bean for the side given
     * by picType.
     */
    private void postImage(final Bitmap bitmp) {
        Constants.getCustomer(this);
        // Pending requests for this activity are cancelled before the upload starts.
        RequestApi.getInstance().cancleAll(this);
        Date date = new Date();
        String fileName;
        // The name is mobile_time_suffix. For a customer mobile M at epoch millis T with picType
        // 1, it gives "M_T_idCard_positivephoto.jpg"; any picType other than 1 or 0 gets the
        // generic suffix.
        if (this.picType == 1) {
            fileName = Constants.cust.getMobile() + "_" + date.getTime() + "_idCard_positivephoto.jpg";
        } else {
            if (this.picType == 0) {
                fileName = Constants.cust.getMobile() + "_" + date.getTime() + "_idCard_negativephoto.jpg";
            } else {
                fileName = Constants.cust.getMobile() + "_" + date.getTime() + "_idCard_photo.jpg";
            }
        }
        showLoadingDialog();
        // The bitmap is encoded to a string at quality 70 before sending.
        RequestApi.getInstance().postEasyPostImageTwoUrl(ImageTransfer.bitmap2String(bitmp, 70), fileName, new HttpCallBack(this) {
            @Override
            public void onSuccess(JSONObject response) {
                AddressDetailActivity.this.loadingDialog.dismiss();
                BaseAnalysis ba = new BaseAnalysis(response);
                Debug.d(BaseActivity.TAG, "response:" + response);
                // The "all" value in the result is stored as the picture URL. picType 1 fills the
                // front field and 0 the back; any other value only logs it.
                if (ba.success()) {
                    ToastUtil.showToastLong(AddressDetailActivity.this, "上传成功");
                    try {
                        if (AddressDetailActivity.this.picType == 1) {
                            AddressDetailActivity.this.addressBean.setCardPositivePic(ba.getStringFromResult("all"));
                            AddressDetailActivity.this.ivIdCardPositive.setImageBitmap(bitmp);
                        } else {
                            if (AddressDetailActivity.this.picType == 0) {
                                AddressDetailActivity.this.addressBean.setCardNativePic(ba.getStringFromResult("all"));
                                AddressDetailActivity.this.ivIdCardNegative.setImageBitmap(bitmp);
                            }
                        }
                        Debug.i(BaseActivity.TAG, ba.getStringFromResult("all"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    ToastUtil.showToast(AddressDetailActivity.this, "上传失败，请重试");
                }
            }

            @Override
            public void onFailure(VolleyError error) {
                // The loading dialog is dismissed on both success and network failure.
                AddressDetailActivity.this.loadingDialog.dismiss();
                ToastUtil.showToastLong(AddressDetailActivity.this, "上传失败，请重试");
            }
        });
    }

    /**
     * Returns a new bitmap rotated by angle degrees with filtering. For 90 or 270 the width and
     * height swap, for example 800x600 becomes 600x800.
     */
    public Bitmap rotaingImageView(int angle, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
                bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return resizedBitmap;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to the picture taker first, so photo results reach it whatever the
        // request code.
        if (this.pictureTaker != null) {
            this.pictureTaker.onActivityResult(data, requestCode);
        }
        Debug.d(TAG, "nPoiSearched requestCode==>" + requestCode + ";resultCode=" + resultCode + ";data=" + data);
        if (requestCode == GET_MAP_ADD_ACTIVITY && data != null) {
            MapInfoBean map = (MapInfoBean) data.getSerializableExtra("mapList");
            // An empty location name shows the prompt text rather than a blank label.
            if (StringUtils.isEmpty(map.getLocationAddress())) {//小区为空时显示提示文字
                locationTv.setText("选择小区/写字楼/学校");
            } else {
                StringUtils.setText(locationTv, map.getLocationAddress());
            }
            String detailAddress = map.getLocationDetailAddress();
            // The selected city name is removed from the returned detail. For example, with
            // selectedCity "X市" the detail "X市Y区Z路" becomes "Y区Z路".
            if (!StringUtils.isEmpty(detailAddress) && detailAddress.contains(selectedCity)) {
                detailAddress = detailAddress.replace(selectedCity, "");
            }
            // The reverse geocode is asynchronous. When it succeeds, its callback later replaces
            // the detail text set below with the geocoded address.
            doSearchQuery2(new LatLng(map.getLatitude(), map.getLongitude()));
            this.etAddressDetail.setText(detailAddress);
            addressBean.setLatitude(map.getLatitude() + "");
            addressBean.setLongitude(map.getLongitude() + "");
            addressBean.setLocationAdress(map.getLocationAddress());
            addressBean.setDetailAdress(detailAddress);
            // The banner is updated against whichever delivery area was loaded, with
            // speedinessBean checked first. With neither loaded, the banner is left as it was.
            if (speedinessBean != null) {
                if (LocationContain.contains(mMap, new LatLng(map.getLatitude(), map.getLongitude()), speedinessBean)) {//在范围内
                    mOutsideTv.setVisibility(View.GONE);
                } else {//不在
                    mOutsideTv.setVisibility(View.VISIBLE);
                }
            } else if (delivery != null) {
                if (LocationContain.contains(mMap, new LatLng(map.getLatitude(), map.getLongitude()), delivery)) {//在范围内
                    mOutsideTv.setVisibility(View.GONE);
                } else {//不在
                    mOutsideTv.setVisibility(View.VISIBLE);
                }
            }

            // The map's province, city and region are pushed into the picker, which then
            // refreshes. The area label, selection fields and bean codes are taken back from it so
            // all of them agree.
            paddingDataCityChoose.currentCity = map.getCurrentCity();

            paddingDataCityChoose.currentProvince = map.getProvince();
            paddingDataCityChoose.currentRegion = map.getSelectedRegionName();

            paddingDataCityChoose.currentProvinceCode = map.getProvinceCode();

            paddingDataCityChoose.currentCityCode = map.getCityCode();

            paddingDataCityChoose.currentRegionCode = map.getRegionCode();
            paddingDataCityChoose.update();
            this.tvArea.setText(paddingDataCityChoose.currentProvince + " " + paddingDataCityChoose.currentCity + " " + paddingDataCityChoose.getCurrentRegion());
            selectedCity = paddingDataCityChoose.currentCity;
            selectedRegionName = paddingDataCityChoose.currentRegion;
            addressBean.setCityName(paddingDataCityChoose.currentCity);
            addressBean.setCityCode(paddingDataCityChoose.currentCityCode);
            addressBean.setProvinceName(paddingDataCityChoose.currentProvince);
            addressBean.setProvinceCode(paddingDataCityChoose.currentProvinceCode);
            addressBean.setRegionName(paddingDataCityChoose.currentRegion);
            addressBean.setRegionCode(paddingDataCityChoose.currentRegionCode);
        }
    }

    @Override
    public void getMapInfo(AMapLocation map) {
        // Called by GetMapLocationView with the device location. It sets currentCity and the
        // starting coordinates for the map screen.
        currentCity = map.getCity();
        mapInfoBean.setLatitude(map.getLatitude());
        mapInfoBean.setLongitude(map.getLongitude());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_area:
                // Ignores rapid repeat taps and taps made before the area list has loaded.
                if (!fastClickAvoider.isFastClick() && paddingDataCityChoose != null) {
                    paddingDataCityChoose.show();
                }
                break;
            case R.id.location_rl://选择位置
                String detailStr = tvArea.getText().toString().trim();
                // The map picker opens only after an area is chosen, because it is scoped to the
                // selected city and region.
                if (!StringUtils.isEmpty(detailStr)) {
                    if (selectedCity.equals(currentCity)) {
                        mapInfoBean.setCurrentCity(true);
                    } else {
                        mapInfoBean.setCurrentCity(false);
                    }
                    // The boolean overload records whether the selected city matches, and the
                    // string overload records the city name itself.
                    mapInfoBean.setCurrentCity(currentCity);
                    mapInfoBean.setSelectedCity(selectedCity);
                    mapInfoBean.setSelectedRegionName(selectedRegionName);
                    mapInfoBean.setSelectedAddress(detailStr);
                    // With an empty location label the map screen gets zero coordinates. Otherwise
                    // it gets the bean's current coordinates as the point being edited.
                    if (StringUtils.isEmpty(locationTv.getText().toString())) {
                        mapInfoBean.setEditingLatitude(0);
                        mapInfoBean.setEditingLongitude(0);
                    } else {
                        mapInfoBean.setEditingLatitude(addressBean.getLatitude());
                        mapInfoBean.setEditingLongitude(addressBean.getLongitude());
                    }
                    // Here delivery is checked before speedinessBean. Only one is normally set, so
                    // either order picks the loaded area.
                    if (delivery != null) {
                        mapInfoBean.setLatLngs(delivery);
                    } else if (speedinessBean != null) {
                        mapInfoBean.setLatLngs(speedinessBean);
                    }
                    Debug.d(TAG, "nPoiSearched detailAddress=2=>" + addressBean.getLatitude() + ";=" + addressBean.getLongitude());
                    Intent getmapaddressesIntent = new Intent(this, GetMapAddressesActivity.class);
                    getmapaddressesIntent.putExtra("mapInfo", mapInfoBean);
                    getmapaddressesIntent.putExtra("fromDetail", true);
                    // The chosen point returns through onActivityResult with request code
                    // GET_MAP_ADD_ACTIVITY.
                    startActivityForResult(getmapaddressesIntent, GET_MAP_ADD_ACTIVITY, false);
                } else {
                    ToastUtil.showToast(getApplicationContext(), "请选择省市区！");
                }
                break;
            case R.id.iv_idcard_positive:
                // picType is set before the picker opens so postImage labels the upload correctly.
                // The picker dialog is created once and reused for both sides.
                this.picType = 1;
                if (this.pictureTakeDialog == null)
                    this.pictureTakeDialog = new PictureTakeDialog(this, this.pictureTaker);
                this.pictureTakeDialog.show();
                break;
            case R.id.iv_idcard_negative:
                this.picType = 0;
                if (this.pictureTakeDialog == null)
                    this.pictureTakeDialog = new PictureTakeDialog(this, this.pictureTaker);
                this.pictureTakeDialog.show();
                break;
            case R.id.iv_default_switcher:
                // The switch state and the bean's flag are toggled together, based on the bean's
                // current value.
                if (addressBean.getIsDefault() == 1) {
                    this.ivDefaultSwitcher.setSelected(false);
                    addressBean.setIsDefault("0");
                } else {
                    this.ivDefaultSwitcher.setSelected(true);
                    addressBean.setIsDefault("1");
                }
                break;
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.tv_location://定位到当前位置
                Intent mapintent = new Intent(this, BasicMapActivity.class);
                startActivity(mapintent, false);
                break;
            case R.id.tv_rightBtn:
                // Starts the two-phase save with the POI distance check.
                saveAddress(true);
                break;
        }

    }

    //保存时  验证 详细地址的 经纬度是否在设置的范围内
    protected void doSearchQuery(String text) {
        // Keyword search for the typed detail, limited to the bean's city and to the first page of
        // at most 20 results. The answer arrives in onPoiSearched.
        query = new PoiSearch.Query(text, "", addressBean.getCityName());// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        query.setPageSize(20);// 设置每页最多返回多少条poiitem
        query.setPageNum(0);// 设置查第一页
        query.setCityLimit(true);//设置只搜索指定城市
        poiSearch = new PoiSearch(getApplicationContext(), query);
        poiSearch.setOnPoiSearchListener(this);

        poiSearch.searchPOIAsyn();// 异步搜索
    }

    //根据经纬度搜索获取地址
    protected void doSearchQuery2(LatLng latLng) {
        LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
        // Looks for an address within 200 meters of the point. The answer arrives in the listener
        // set in setGeocoderSearch.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(query);
    }

    private void setGeocoderSearch() {

        // Turns a reverse-geocode result into detail text by removing the province, city and
        // district names from the formatted address.
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {

            //经纬度转换为地址
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                //解析result获取地址描述信息
                if (rCode != CODE_AMAP_SUCCESS || result == null || result.getRegeocodeAddress() == null
                        || result.getRegeocodeAddress().getFormatAddress() == null) {
                    return;
                }
                RegeocodeAddress formatAddress = result.getRegeocodeAddress();
                String addressDetail = formatAddress.getFormatAddress();
                // For example, a formatted address "A省B市C区D路1号" with those three names becomes
                // "D路1号", which is written to the field and to the bean.
                addressDetail = addressDetail.replace(formatAddress.getProvince(), "");
                addressDetail = addressDetail.replace(formatAddress.getCity(), "");
                addressDetail = addressDetail.replace(formatAddress.getDistrict(), "");
                etAddressDetail.setText(addressDetail);
                addressBean.setDetailAdress(addressDetail);
            }

            //地址转换为经纬度
            @Override
            public void onGeocodeSearched(GeocodeResult result, int rCode) {
            }
        });
    }


    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // Part two of the save. It takes the first POI for the typed detail and decides whether to
        // submit straight away or ask for confirmation first.
        if (rCode == CODE_AMAP_SUCCESS) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                // Results for any query other than the latest one are ignored.
                if (result.getQuery().equals(query)) { // 是否是同一条
                    poiResult = result;
                    // 取得第一页的poiitem数据，页数从数字0开始
                    List<PoiItem> poiItems = poiResult.getPois();
                    if (poiItems != null && poiItems.size() > 0) {
                        for (int i = 0; i < poiItems.size(); i++) {
                            PoiItem poiData = poiItems.get(i);
                            LatLonPoint point = poiData.getLatLonPoint();
                            // The loop stops at index 0, so only the first POI's coordinates are
                            // used.
                            if (i == 0) {
                                mTempLatLng = new LatLng(point.getLatitude(), point.getLongitude());
                                break;
                            }
                        }
                    }
                }
            }

        }
        if (mTempLatLng != null) {
            // With no map location chosen, the POI's coordinates become the address coordinates
            // and the save goes ahead.
            if (StringUtils.isEmpty(addressBean.getLocationAdress())) {
                addressBean.setLatitude(mTempLatLng.latitude + "");
                addressBean.setLongitude(mTempLatLng.longitude + "");
                saveAddress(false);
            } else {
                // Straight-line distance in meters between the POI and the chosen point. For
                // example, 4200 m exceeds 3000 and shows the dialog, while 1500 m submits
                // directly.
                float distance = AMapUtils.calculateLineDistance(mTempLatLng, new LatLng(addressBean.getLatitude(), addressBean.getLongitude()));
                if (distance > DISTANCE) {
                    if (mDialog == null) {
                        mDialog = new AlertDialog.Builder(this).create();
                    }
                    // The dialog is shown before its window content is replaced. The same dialog
                    // is reused on later saves.
                    mDialog.show();
                    mDialog.setCanceledOnTouchOutside(false);

                    Window window = mDialog.getWindow();
                    window.setContentView(R.layout.dialog_confirm_and_cancel);
                    TextView content_tv = (TextView) window.findViewById(R.id.content_tv);
                    content_tv.setText("您填写的详细地址：" + etAddressDetail.getText().toString() + "与您选择的定位地点坐标差异较大，可能会影响配送，是否确认该地址无误并继续保存");

                    TextView confirm_tv = (TextView) window.findViewById(R.id.confirm_tv);
                    TextView cancel_tv = (TextView) window.findViewById(R.id.cancel_tv);
                    confirm_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Confirming submits with the coordinates already in the bean, not the
                            // POI's.
                            saveAddress(false);
                            if (mDialog.isShowing()) {
                                mDialog.dismiss();
                            }
                        }
                    });
                    cancel_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mDialog.isShowing()) {
                                mDialog.dismiss();
                            }
                        }
                    });
                } else {
                    saveAddress(false);
                }
            }
        } else {
            // When no POI coordinate is available, the address is submitted without any distance
            // check.
            saveAddress(false);
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }
}
