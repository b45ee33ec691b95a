/*
 * Renders the cart as a list of groups, each with nested lists of activity blocks and items, and
 * drives the presenter for loading, count changes, deletion and settlement. onDataPrepare requests
 * the delivery types and the cart together; showDeliveryBusinessList stores mDeliveryTypeBean and
 * computes zone minimums and address range, which the cart rendering then reads to label and
 * enable the settle buttons. Selection lives in mItemCartIdsList and is sent as JSON with each
 * cart reload, while the returned isSelected flags drive the check boxes. Edit mode travels as an
 * IsEditStatus event that this fragment posts and handles itself; sticky address, pickup and
 * reload events change shared fields and trigger reloads.
 */
package app.zalletix.view.shoppingcart;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.EventPostCenter;
import app.zalletix.center.UIHelper;
import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.customer.AddressBean;
import app.zalletix.model.javabean.found.MapInfoBean;
import app.zalletix.model.javabean.homepage.AvailableGoodsBean;
import app.zalletix.model.javabean.logstics.StoreSelfPickUpBean;
import app.zalletix.model.javabean.shoppingCart.DeliveryTypeBean;
import app.zalletix.model.javabean.shoppingCart.DisableGoodsBean;
import app.zalletix.model.javabean.shoppingCart.NewShoppingCartBean;
import app.zalletix.presenter.shoppingCart.ShoppingCartContract;
import app.zalletix.presenter.shoppingCart.ShoppingCartPresenter;
import app.zalletix.utils.LocationContain;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.MainActivity;
import app.zalletix.view.customView.ConfirmAndCancelDialog;
import app.zalletix.view.customView.EditNumEditText;
import app.zalletix.view.customView.ShoppingCartDeliveryTypeView;
import app.zalletix.view.customer.AddressDetailActivity;
import app.zalletix.view.customer.SpeedAddressManagerActivity;
import app.zalletix.view.dailog.RechargeDialog;
import app.zalletix.view.found.GetMapAddressesActivity;
import app.zalletix.view.homepage.ProFullCutActivity;
import app.zalletix.view.logistics.SelfPickupActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.jakewharton.rxbinding.view.RxView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.SpannableStringUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.customView.ExactlyListView;
import com.sylarix.androidframe.customView.dialog.EditTextDialog;
import com.sylarix.androidframe.customView.dialog.LoadingDialog;
import com.sylarix.androidframe.customView.dialog.TipsDialog;
import com.sylarix.businessframe.framework.model.file.image.SimpleImageOption;
import com.sylarix.module.base.BaseAbsFragment;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.base.BaseFragment;
import com.sylarix.module.common.Debug;
import com.sylarix.module.pulltorefresh.PullToRefreshBase;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;
import com.sylarix.module.util.ListUtils;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import welrevio.amapcenter.BaseMapLocation;
import welrevio.amapcenter.LocationCenter;
import welrevio.amapcenter.OnceLocationBusiness;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 新的购物车页面 (包括跨境业务)
 */

public class NewShoppingCartFragment extends BaseAbsFragment<PullToRefreshListView> implements ShoppingCartContract.View {

    /**
     * Used in this class only as the first argument of LocationContain.contains, in the
     * zone-minimum and address-range checks; nothing here draws on the map.
     */
    @Bind(R.id.map)
    MapView map;
    @Bind(R.id.top_bar)
    RelativeLayout mTopBar;
    TextView mTitleTv;
    CheckedTextView mRightBtn;
    /**
     * Address row of the delivery header; hidden when the selected delivery type id is "1", or
     * when the cart has no items usable for the selected type.
     */
    LinearLayout mAddressLl;
    LinearLayout mDeliveryTypeLl;

    /**
     * Sent as the store id with every cart reload; nothing in this class reassigns it, so every
     * request carries "0".
     */
    private String storeId = "0";
    /**
     * Taken from the launching intent, or from the BUSINESS_ID string resource when the intent has
     * none; sent only with the settlement request.
     */
    private String businessId;
    /**
     * Current selection sent to the server. Each entry is a one-key map such as {"itemCartId":
     * "12"}. Checking an item appends an entry without looking for an existing one, while
     * unchecking removes every entry with that id. It is cleared on a delivery-tab switch and on a
     * reload event, and rebuilt from the displayed flags at settlement.
     */
    private List<Map<String, String>> mItemCartIdsList = new ArrayList<>();
    /**
     * Filled only by generateSelectCartItemList when settling, and read afterwards by
     * generateOrderCheckH5Params to list the settled items.
     */
    private List<NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean> mSelectCartItemList = new ArrayList<>();
    /**
     * Delete mode. Set from the IsEditStatus event and forced back to false when the cart has no
     * groups or no usable items; it switches the settle buttons between deleting and settling.
     */
    private boolean mEditStatus = false;
    /**
     * Reassigned on each onGetView call, so it always holds the adapter of the row built most
     * recently.
     */
    private CommonAdapter<NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean> mShoppingCartActivityItemAdapter;
    private DisplayImageOptions mDisplayImageOptions = SimpleImageOption.create(R.drawable.list_loading_goods2);
    private ShoppingCartContract.Presenter mPresenter;
    /**
     * Set from the cart response ("1" means true); when true, each group other than types "4" and
     * "5" gets its own header with a select-all box and its own footer with totals and a settle
     * button.
     */
    private boolean mIsCrossBorderBusiness = false;
    /**
     * Index into both the delivery-type list and the tab views in mDeliveryTypeContainerLl; set by
     * a tab tap and reset to 0 when a reloaded list is empty or shorter.
     */
    private int mDeliveryTypePosition = 0;
    /**
     * Id of the selected delivery type; empty until initDeliveryType or a tab tap sets it, and
     * sent with cart reloads, settlement and the order-check parameters.
     */
    private String mDeliveryTypeId = "";
    /**
     * Formats amounts with two decimals, e.g. 12.5 gives "12.50" and 3 gives "3.00".
     */
    private DecimalFormat df = new DecimalFormat("0.00");
    /**
     * Both coordinates start from the cached customer position, are replaced by the one-shot
     * location fix and by an AddressBean event, and are sent as strings in both requests.
     */
    private double mLongitude = 0.0;
    private double mLatitude = 0.0;
    private DeliveryTypeBean mDeliveryTypeBean;
    /**
     * Whether the delivery point lies inside the delivery area. Set by checkHasAddressContains
     * after each delivery list and directly by an AddressBean event; for business type "2" it
     * decides whether settling is allowed or a change-address prompt appears.
     */
    private boolean mHasAddressContains = false;
    private String mSelfPickStoreName;
    /**
     * Pickup store id. Taken from the delivery list until the address has been changed, then from
     * the StoreSelfPickUpBean event; sent with cart reloads, settlement and the order-check
     * parameters.
     */
    private String mSelfPickStoreId;
    /**
     * Sent as addressId in the order-check parameters; comes from the delivery list or an
     * AddressBean event.
     */
    private String mAddressId;
    /**
     * Lowest order total for delivery, set by calMinDeliveryAmount; 0 when there are no zones,
     * which lets any total pass the comparison.
     */
    private double mMinDeliveryAmount = 0.0;
    /**
     * Chooses between the default-address coordinates and the customer coordinates. Starts from
     * the intent extra, then is overwritten by each delivery list (until the address changes) and
     * by the AddressBean event.
     */
    private boolean mIsDefaultAddress = false;
    private boolean mHasTempAddress = false;
    /**
     * Set true by the address and pickup events and never cleared in this class. Once set,
     * showDeliveryBusinessList stops overwriting the pickup store, address id and default flag,
     * and the settle-button code stops recomputing the zone minimum.
     */
    private boolean mHasChangeAddress = false;
    /**
     * Read from the intent; in checkHasAddressContains it selects a simpler address-label rule.
     */
    private boolean mIsFromFastSendPage = false;
    /**
     * Set when neither a default nor a location address exists; the address click then passes
     * "addressDefault" to the next screen.
     */
    private boolean mIsAddAddress = false;
    /**
     * Header holding the delivery tabs, address row and empty-cart tips; added once in
     * initDeliveryHeadView and removed when there are no delivery types or only type id "1".
     */
    private View mDeliveryTypeHeadView;
    private CommonAdapter<DeliveryTypeBean.DeliveryTypeItemBean> mDeliveryTypeItemAdapter;
    /**
     * Holds prebuilt tab views in the layout; child i is shown for delivery type i, so it must
     * contain at least as many children as the server returns types.
     */
    private LinearLayout mDeliveryTypeContainerLl;
    /**
     * Order total at or above which the delivery fee is waived; set with the minimum by
     * calMinDeliveryAmount, and 0 hides the tip.
     */
    private double mMaxFreeDeliveryAmount;
    /**
     * Read from the intent and sent as a string with both the delivery-list and cart requests.
     */
    private int mSortType;
    RelativeLayout mNotCrossBorderSettleBarLl;
    LinearLayout mCalResultLl;
    CheckedTextView mNotCrossBorderSettleBtn;
    private TextView mAddressTv;
    private TextView mFreeDeliveryFeeTipsTv;
    private TextView mDeliveryTypeTipsTv;
    private TextView mSendTimeTipsTv;
    private LinearLayout mCartNoGoodsLl;
    private TextView mCartNoGoodsTipsTv;
    private boolean mHasCrossBorderGoods = false;//判断购物车内是不是有跨境商品
    /**
     * Last cart response. Several click handlers read getShoppingCartList().get(0) from it, so
     * they depend on a response with at least one group having arrived.
     */
    private NewShoppingCartBean mNewShoppingCartBean;
    /**
     * Created lazily by showLoading and reused; onDestroy dismisses it and drops the reference.
     */
    private LoadingDialog mLoadingDialog;
    /**
     * Select-all box of the bottom bar; it is updated from the IsNotCrossBorderFullChecked event
     * rather than by reading the cart directly.
     */
    CheckBox mNotCrossBorderFullCheckedCb;
    /**
     * Reassigned in every footer built by setCrossBorderFooterView, so it refers to the button of
     * the last footer created.
     */
    private CheckedTextView mCrossBorderSettleBtn;
    /**
     * Changes only when a delivery tab is tapped: 1 when the chosen type has business type "2",
     * otherwise 0; it starts at 0 until the first tap.
     */
    private int mStockType =0;//配送业务为同城配送时为1，修改商品数量时提交

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, R.layout.fragment_shopping_cart_new, false, true);
    }

    /**
     * The order here matters: ButterKnife binds before any view is read, and EventBus registration
     * delivers any pending sticky address, pickup or reload events during this call. The intent
     * extras are read before bindEvent, and initPtr must run before bindEvent because bindEvent
     * subscribes to mAddressTv, which initPtr creates.
     */
    @Override
    public void initView() {
        // The presenter is created before anything else so that every later request and callback
        // can use it.
        mPresenter = new ShoppingCartPresenter(this);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        super.initView();
        initTopbar();
        initLoaction();
        Intent intent = getActivity().getIntent();
        businessId = intent.getStringExtra("businessId");
        mIsDefaultAddress = intent.getBooleanExtra("isDefaultAddress", false);
        mIsFromFastSendPage = intent.getBooleanExtra("isFromFastSendPage", false);//是否从快送页面进入
        mSortType = intent.getIntExtra("sortType", 0);
        // With no businessId in the intent, the page is treated as top-level: the back button is
        // hidden and the id falls back to the BUSINESS_ID string resource.
        if (StringUtils.isEmpty(businessId)) {
            findViewById(R.id.ibt_back).setVisibility(View.GONE);
            businessId = getResources().getString(R.string.BUSINESS_ID);
        } else {
            findViewById(R.id.ibt_back).setVisibility(View.VISIBLE);
        }
        mNotCrossBorderSettleBarLl = (RelativeLayout) findViewById(R.id.not_cross_border_settle_bar);
        mCalResultLl = (LinearLayout) findViewById(R.id.cal_result_ll);
        mNotCrossBorderSettleBtn = (CheckedTextView) findViewById(R.id.not_cross_border_settle_btn);
        mFreeDeliveryFeeTipsTv = (TextView) findViewById(R.id.free_delivery_fee_tips_tv);
        // initPtr inflates the delivery header that defines mAddressTv, so it must come before
        // bindEvent.
        initPtr();
        bindEvent();
    }

    /**
     * Seeds the coordinates from the cached customer position, then asks for one location fix that
     * overwrites them. Requests already sent before the fix arrives use the cached values; on
     * failure the cached values stay.
     */
    private void initLoaction() {
        mLongitude = App.getContext().customerLng;
        mLatitude = App.getContext().customerLat;

        LocationCenter.getCenter().getLocation(getActivity(), new OnceLocationBusiness.LocationInfoListener() {
            @Override
            public void getLocation(BaseMapLocation aMapLocation) {
                mLongitude = aMapLocation.getLongitude();
                mLatitude = aMapLocation.getLatitude();
            }

            @Override
            public void setFailAction() {

            }
        });
    }

    /**
     * Runs on each load. Both requests read the current coordinates, delivery type id and pickup
     * store id, so a tab switch or address event that changes those fields before reloading
     * changes what is requested.
     */
    @Override
    protected void onDataPrepare(boolean isDrawPullDown) {
        // The delivery list and the cart are requested together. Rendering the cart reads
        // mDeliveryTypeBean only once that response has arrived.
        mPresenter.getDeliveryBusinessList(String.valueOf(Constants.getCustomerId()), mLongitude + "", mLatitude + "", mSortType + "");
        requestShoppingCartNetData();
    }

    /**
     * Refreshes the cart count through EventPostCenter, then sends the current selection JSON, the
     * delivery type, the pickup store and the coordinates. The cart response comes back through
     * showShoppingCartList. Selection, tab and address handlers call this after updating state, so
     * the server sees their change.
     */
    private void requestShoppingCartNetData() {
        EventPostCenter.getInstance().refreshShopCartNum();
        mPresenter.getUpdateCartItemList(String.valueOf(Constants.getCustomerId()), storeId, generateItemCartIds(mItemCartIdsList), mDeliveryTypeId, mSelfPickStoreId, mLongitude + "", mLatitude + "", mSortType + "");
    }


    /**
     * Prepares the list: builds the adapter, removes the base footer and turns pulling off, since
     * the cart loads in a single request.
     */
    private void initPtr() {
        initAdapter();
        getPullToRefreshAdapterViewBase().getRefreshableView().removeFooterView(getFooterLl());
        getPullToRefreshAdapterViewBase().setMode(PullToRefreshBase.Mode.DISABLED);//默认不开启下拉加载更多功能
        initDeliveryHeadView();
    }


    /**
     * Inflates the delivery header once and keeps references to its views; later code only shows,
     * hides or removes this same header.
     */
    private void initDeliveryHeadView() {
        mDeliveryTypeHeadView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_shopping_cart_delivery_type_head, null);
        getPullToRefreshAdapterViewBase().getRefreshableView().addHeaderView(mDeliveryTypeHeadView);
        mDeliveryTypeTipsTv = ButterKnife.findById(mDeliveryTypeHeadView, R.id.delivery_type_tips);
        mAddressTv = ButterKnife.findById(mDeliveryTypeHeadView, R.id.address_tv);
        mDeliveryTypeLl = ButterKnife.findById(mDeliveryTypeHeadView, R.id.delivery_type_ll);
        mAddressLl = ButterKnife.findById(mDeliveryTypeHeadView, R.id.address_ll);
        mDeliveryTypeContainerLl = ButterKnife.findById(mDeliveryTypeHeadView, R.id.delivery_type_container_ll);
        mSendTimeTipsTv = ButterKnife.findById(mDeliveryTypeHeadView, R.id.send_time_tips_tv);
        mCartNoGoodsLl = ButterKnife.findById(mDeliveryTypeHeadView, R.id.cart_no_goods_ll);
        mCartNoGoodsTipsTv = ButterKnife.findById(mDeliveryTypeHeadView, R.id.cart_no_goods_tips_tv);
    }

    /**
     * The right top-bar button toggles delete mode; its text switches between "删除" and "取消".
     */
    private void initTopbar() {
        mTitleTv = ButterKnife.findById(findViewById(R.id.top_bar), R.id.tv_title);
        mTitleTv.setText("购物车");
        mTitleTv.setTextSize(20);
        mRightBtn = ButterKnife.findById(findViewById(R.id.top_bar), R.id.ctv_rightBtn);
        mRightBtn.setVisibility(View.VISIBLE);
        mRightBtn.setText("删除");
    }

    /**
     * Wires the page-level clicks. Each uses RxView with throttleFirst, so repeated taps within
     * 500 ms (1 s for the address row) fire once.
     */
    private void bindEvent() {
        mNotCrossBorderFullCheckedCb = ButterKnife.findById(findViewById(R.id.not_cross_border_settle_bar), R.id.cb);
        RxView.clicks(ButterKnife.findById(findViewById(R.id.not_cross_border_settle_bar), R.id.full_checked_ll))
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The box is flipped first and its new state decides whether each item is
                        // added to or removed from the selection.
                        mNotCrossBorderFullCheckedCb.setChecked(!mNotCrossBorderFullCheckedCb.isChecked());
                        // This assumes the regular cart has exactly one group, as the original
                        // comment says; every activity block in it is toggled.
                        if (!ListUtils.isEmpty(mNewShoppingCartBean.getShoppingCartList())) {
                            //由于不会包含跨境模块，所以直接获取列表的第一个数量
                            for (NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean cartActivityItemBean : mNewShoppingCartBean.getShoppingCartList().get(0).getCartActivityItemList()) {
                                for (NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean cartItemBean : cartActivityItemBean.getCartItemList()) {
                                    // Every item of every activity block is added or removed, so a
                                    // select-all tap touches the whole group.
                                    generateSelectIdList(mNotCrossBorderFullCheckedCb.isChecked(), cartItemBean);
                                }
                            }
                        }
                        // Reloading sends the new selection, and the returned isSelected flags
                        // redraw the item boxes and, through the sticky event, this box.
                        requestShoppingCartNetData();
                    }
                });

        // Flips the button and posts IsEditStatus; this fragment also subscribes to that event,
        // and its handler sets mEditStatus, hides the totals and redraws the list.
        RxView.clicks(mRightBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                mRightBtn.setChecked(!mRightBtn.isChecked());
                mRightBtn.setText(mRightBtn.isChecked() ? "取消" : "删除");
                EventBus.getDefault().post(new ShoppingCartEvent().new IsEditStatus(mRightBtn.isChecked()));
            }
        });
        RxView.clicks(findViewById(R.id.ibt_back)).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                getActivity().finish();
            }
        });
        // Posts a sticky ToMainFragment event so the main screen can pick it up after starting,
        // and starts MainActivity only when the host is not already one.
        RxView.clicks(findViewById(R.id.to_go_home)).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                EventBus.getDefault().postSticky(new ShoppingCartEvent().new ToMainFragment(true));
                if (!(getActivity() instanceof MainActivity)) {
                    startActivity(new Intent(getActivity(), MainActivity.class), true);
                }
            }
        });
        // In delete mode, removes the selected items of the first group. Otherwise, for business
        // type "2" with a default-address flag, a flag of "0" prompts for a new address and an
        // out-of-range address prompts a change; any other case settles the first group.
        RxView.clicks(mNotCrossBorderSettleBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (mEditStatus) {
                    // Uses only the first group, since this bottom bar is shown only for carts
                    // that are not cross-border.
                    mPresenter.deleteCartItem("" + Constants.getCustomerId(), generateDeleteItemCartIds(mNewShoppingCartBean.getShoppingCartList().get(0)));
                } else {
                    // Reads mDeliveryTypeBean without a null check, so this path expects the
                    // delivery list to have arrived.
                    if (!ListUtils.isEmpty(mDeliveryTypeBean.getDeliveryTypeList())) {
                        DeliveryTypeBean.DeliveryTypeItemBean item = mDeliveryTypeBean.getDeliveryTypeList().get(mDeliveryTypePosition);
                        if (item.getDeliveryBusinessType().equals("2") && !StringUtils.isEmpty(mDeliveryTypeBean.getIsSetDefaultAddress())) {
                            if (mDeliveryTypeBean.getIsSetDefaultAddress().equals("0")) {
                                showAddDeliveryAddressDialog();
                                return;
                            } else {
                                if (!mHasAddressContains) {
                                    showChangeDeliveryAddressDialog();
                                    return;
                                }
                            }
                        }
                    }
                    // Settles the first group; toSettle rebuilds the selection from its flags
                    // before submitting.
                    toSettle(mNewShoppingCartBean.getShoppingCartList().get(0));
                }
            }
        });

        // Opens the screen matching the selected delivery type. Without delivery data, or with a
        // type that lacks an id or business type, the tap does nothing.
        RxView.clicks(mAddressTv).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                Intent intent = new Intent();
                if (mDeliveryTypeBean == null || ListUtils.isEmpty(mDeliveryTypeBean.getDeliveryTypeList())) {
                    return;
                }
                DeliveryTypeBean.DeliveryTypeItemBean deliveryTypeItemBean = mDeliveryTypeBean.getDeliveryTypeList().get(mDeliveryTypePosition);
                if (deliveryTypeItemBean == null || StringUtils.isEmpty(deliveryTypeItemBean.getDeliveryTypeId()) || StringUtils.isEmpty(deliveryTypeItemBean.getDeliveryBusinessType())) {
                    return;
                }
                // For business type "2", passes the whole delivery bean, range and
                // temporary-address flags, the cross-border flag as 1 or 0, and the customer
                // location for the next screen.
                if (deliveryTypeItemBean.getDeliveryBusinessType().equals("2")) {
                    intent.putExtra("fromCar", true);
                    intent.putExtra("region", mDeliveryTypeBean);
                    intent.putExtra("OutSide", !mHasAddressContains);
                    intent.putExtra("TempAddress", !mIsDefaultAddress);
                    intent.putExtra("isCrossBorder", mIsCrossBorderBusiness ? 1 : 0);
                    intent.putExtra("TempAddressStr", mDeliveryTypeBean.getCustomerLocationAddress());
                    intent.putExtra("TempLatitude", mDeliveryTypeBean.getCustomerLatitude());
                    intent.putExtra("TempLongitude", mDeliveryTypeBean.getCustomerLongitude());
                    // mIsAddAddress is set in checkHasAddressContains when there is neither a
                    // default nor a location address.
                    if (mIsAddAddress) {
                        intent.putExtra("addressDefault", "default");
                    }
                    // Without a default address and without a location address, the map picker
                    // opens instead of the address list.
                    if (!mIsDefaultAddress && !mDeliveryTypeBean.getIsSetLocationAddress().equals("1")) {
                        MapInfoBean mapInfoBean = new MapInfoBean();
                        mapInfoBean.setCurrentCity(App.getContext().customerCity);
                        mapInfoBean.setSelectedCity(App.getContext().customerCity);
                        mapInfoBean.setCurrentCity(true);
                        // The cached location is a comma-separated pair read as latitude then
                        // longitude; "31.2,121.4" gives latitude 31.2 and longitude 121.4. An
                        // empty cache leaves the editing position unset.
                        String location = SysHelper.getCacheLocation();
                        if (!StringUtils.isEmpty(location)) {
                            double longitude = BaseParser.parseDouble(location.split(",")[1]);
                            double latitude = BaseParser.parseDouble(location.split(",")[0]);
                            mapInfoBean.setEditingLatitude(latitude);
                            mapInfoBean.setEditingLongitude(longitude);
                        }
                        mapInfoBean.setLatLngs(mDeliveryTypeBean);
                        intent.putExtra("mapInfo", mapInfoBean);
                        intent.setClass(getActivity(), GetMapAddressesActivity.class);
                    } else {
                        intent.setClass(getActivity(), SpeedAddressManagerActivity.class);
                    }
                } else if (deliveryTypeItemBean.getDeliveryBusinessType().equals("3")) {
                    intent.putExtra("storeId", mSelfPickStoreId);
                    intent.setClass(getActivity(), SelfPickupActivity.class);
                } else {
                    // Any other business type has no address screen, so nothing is started.
                    return;
                }
                getActivity().startActivity(intent);
            }
        });
    }


    /**
     * Rebuilds mItemCartIdsList and mSelectCartItemList from the group's displayed isSelected
     * flags, so the submitted ids match what is shown. Then it sends the selection, businessId,
     * the group's store id, delivery type and pickup store. mSelectCartItemList is used later by
     * generateOrderCheckH5Params.
     */
    private void toSettle(NewShoppingCartBean.ShoppingCartBean cartItemListBean) {
        generateSelectCartItemList(cartItemListBean);
        mPresenter.submitNewShoppingCartCalc(String.valueOf(Constants.getCustomerId()), generateItemCartIds(mItemCartIdsList), businessId, cartItemListBean.getStoreId() + "", mDeliveryTypeId, mSelfPickStoreId);

    }

    /**
     * Left empty because pulling is disabled in initPtr.
     */
    @Override
    public void onRefresh() {

    }

    /**
     * Builds each group row from a freshly inflated view with no convertView reuse, so every row
     * starts with no headers or footers and the count guards add exactly one of each. Groups of
     * trade type "4" or "5" get the disabled-goods header and clear footer; other groups get the
     * cross-border ones only in a cross-border cart.
     */
    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        final NewShoppingCartBean.ShoppingCartBean shoppingCartBean = (NewShoppingCartBean.ShoppingCartBean) getAdapter().getModels().get(position);

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shopping_cart_new, null);

        final ExactlyListView activityElv = ButterKnife.findById(view, R.id.shopping_cart_item_elv);
        if (shoppingCartBean.getCartItemTradeType().equals("4") || shoppingCartBean.getCartItemTradeType().equals("5")) {
            setDisableGoodsHeadView(activityElv, shoppingCartBean);
            setClearGoodsFootView(activityElv, shoppingCartBean);
        } else if (mIsCrossBorderBusiness) {
            setCrossBorderHeadView(activityElv, shoppingCartBean);
            setCrossBorderFooterView(activityElv, shoppingCartBean);
        }
        // Each activity block becomes a nested row filled by setCartActivityItemData; the group's
        // trade type is passed down because the disabled-item renderer chooses its fields by it.
        mShoppingCartActivityItemAdapter = new CommonAdapter<NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean>(parent.getContext(), R.layout.item_shopping_cart_new, shoppingCartBean.getCartActivityItemList()) {
            @Override
            protected void convert(ViewHolder vh, NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean model, int position) {
                setCartActivityItemData(vh.getConvertView(), model, shoppingCartBean.getCartItemTradeType());
            }

        };
        activityElv.setAdapter(mShoppingCartActivityItemAdapter);

        return view;
    }


    /**
     * Adds one header with the group title; a title containing "以下商品不支持" is partly coloured with
     * the main colour, and any other title is shown plain.
     */
    private void setDisableGoodsHeadView(ExactlyListView activityElv, NewShoppingCartBean.ShoppingCartBean item) {
        if (activityElv.getHeaderViewsCount() == 0) {
            View headView = LayoutInflater.from(view.getContext()).inflate(R.layout.layout_shopping_cart_disabled_goods_head, null);
            activityElv.addHeaderView(headView);
            TextView disableGoodsTitleTv = ButterKnife.findById(headView, R.id.disabled_goods_title);
            if (!StringUtils.isEmpty(item.getCartItemTradeTypeTitle()) && item.getCartItemTradeTypeTitle().contains("以下商品不支持")) {
                disableGoodsTitleTv.setText(SpannableStringUtil.getColoredText(item.getCartItemTradeTypeTitle(), getResources().getColor(R.color.main_color), 7));
            } else {
                disableGoodsTitleTv.setText(item.getCartItemTradeTypeTitle());
            }
        }
    }

    /**
     * Adds one header showing the business name from the last cart response; the count guard keeps
     * it from being added twice.
     */
    private void setNotCrossBorderBusinessHeadView(ExactlyListView activityElv) {
        if (activityElv.getHeaderViewsCount() == 0) {
            View notCrossBorderHeadView = LayoutInflater.from(getActivity()).inflate(R.layout.item_shopping_cart_not_cross_border_head, null);
            activityElv.addHeaderView(notCrossBorderHeadView);
            TextView shopNameTv = (TextView) notCrossBorderHeadView.findViewById(R.id.tv_shop_name);
            shopNameTv.setText(mNewShoppingCartBean.getBusinessName());
        }
    }

    /**
     * Adds one footer whose button deletes every item of the group; it reads "清空失效宝贝" for type "4"
     * and "清空" otherwise. The type passed on equals the group's own type for both "4" and "5", so
     * generateClearGoodsIds collects all of the group's items.
     */
    private void setClearGoodsFootView(ExactlyListView activityElv, final NewShoppingCartBean.ShoppingCartBean item) {
        if (activityElv.getFooterViewsCount() == 0) {
            View clearDisableGoodsFootView = LayoutInflater.from(getActivity()).inflate(R.layout.item_shopping_cart_clear_disable_goods, null);
            activityElv.addFooterView(clearDisableGoodsFootView);
            TextView clearGoodsTv = (TextView) clearDisableGoodsFootView.findViewById(R.id.clear_goods_tv);
            clearGoodsTv.setText(item.getCartItemTradeType().equals("4") ? "清空失效宝贝" : "清空");
            RxView.clicks(clearGoodsTv).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    mPresenter.deleteCartItem("" + Constants.getCustomerId(), generateClearGoodsIds(item, item.getCartItemTradeType().equals("4") ? "4" : "5"));
                }
            });
        }
    }

    /**
     * Fills one activity block. Blocks of type "-1" use the disabled layout without a click
     * listener; all others use the regular layout, and tapping an item opens its details.
     */
    private void setCartActivityItemData(View view, final NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean item, final String disableGoodsType) {
        final ExactlyListView cartItemElv = ButterKnife.findById(view, R.id.shopping_cart_item_elv);
        CommonAdapter<NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean> adapter;
        if (item.getCartActivityItemType().equals("-1")) {
            adapter = new CommonAdapter<NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean>(view.getContext(), R.layout.item_shopping_cart_disable_new, item.getCartItemList()) {
                @Override
                protected void convert(ViewHolder vh, final NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean model, int position) {
                    setDisableCartItemData(vh, model, disableGoodsType);
                }
            };
        } else {
            adapter = new CommonAdapter<NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean>(view.getContext(), R.layout.item_shopping_cart_new_item, item.getCartItemList()) {
                @Override
                protected void convert(ViewHolder vh, final NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean model, final int position) {
                    setCartItemData(vh, model, item);
                }
            };
            // List positions include header rows. With one header, a tap at position 3 maps to
            // item index 2.
            cartItemElv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (!ListUtils.isEmpty(mDeliveryTypeBean.getDeliveryTypeList())) {
                        DeliveryTypeBean.DeliveryTypeItemBean deliveryTypeItemBean = mDeliveryTypeBean.getDeliveryTypeList().get(mDeliveryTypePosition);
                        if (deliveryTypeItemBean.getDeliveryBusinessType().equals("2") && deliveryTypeItemBean.getDeliveryTypeId().equals("2")) {//同城配送并且是同城配送类型则进入同城店铺
                            if (cartItemElv.getHeaderViewsCount() > 0) {
                                UIHelper.startGoodsDetail(getActivity(), item.getCartItemList().get(position - cartItemElv.getHeaderViewsCount()).getLocalItemId(), item.getStoreId() + "", "1");
                            } else {
                                UIHelper.startGoodsDetail(getActivity(), item.getCartItemList().get(position).getLocalItemId(), item.getStoreId() + "", "1");
                            }
                        } else {
                            // Outside the case above, the store id is taken from the tapped item
                            // itself rather than from the activity block.
                            if (cartItemElv.getHeaderViewsCount() > 0) {
                                UIHelper.startGoodsDetail(getActivity(), item.getCartItemList().get(position - cartItemElv.getHeaderViewsCount()).getLocalItemId(), item.getCartItemList().get(position - cartItemElv.getHeaderViewsCount()).getStoreId() + "");
                            } else {
                                UIHelper.startGoodsDetail(getActivity(), item.getCartItemList().get(position).getLocalItemId(), item.getCartItemList().get(position).getStoreId() + "");
                            }
                        }
                    }
                }
            });
        }
        cartItemElv.setAdapter(adapter);
    }

    //设置禁用宝贝数据
    private void setDisableCartItemData(ViewHolder vh, NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean model, String disableGoodsType) {
        // For type "5", the item shows count, member price and, in the tips slot, the sku text;
        // for other types the tips slot shows the invalid reason and the sku goes in its own
        // field. Empty values leave the field as inflated.
        WelreVioImageLoader.getInstance().loadImage(model.getPicUrl(), R.drawable.list_loading_goods2, (ImageView) vh.getView(R.id.goods_pic_iv));
        vh.setText(R.id.goods_title_tv, model.getTitle());
        if (disableGoodsType.equals("5")) {
            if (!StringUtils.isEmpty(model.getItemNum())) {
                vh.setText(R.id.goods_num_tv, "X" + model.getItemNum());
            }
            if (!StringUtils.isEmpty(model.getMemberPrice())) {
                vh.setText(R.id.goods_price_tv, "¥" + model.getMemberPrice());
            }
            if (!StringUtils.isEmpty(model.getSkuProperty())) {
                vh.setText(R.id.invalid_cart_type_tips_tv, model.getSkuProperty());
            }
        } else {
            if (!StringUtils.isEmpty(model.getInvalidCartTypeTips())) {
                vh.setText(R.id.invalid_cart_type_tips_tv, model.getInvalidCartTypeTips());
            }
            if (!StringUtils.isEmpty(model.getSkuProperty())) {
                vh.setText(R.id.goods_sku_tv, model.getSkuProperty());
            }
        }
    }

    //跨境购物底部栏目
    private void setCrossBorderFooterView(ExactlyListView cartItemElv, final NewShoppingCartBean.ShoppingCartBean item) {
        // Adds one footer per group with goods total, tax, grand total, an optional multi-item tip
        // and a settle button whose text and enabled state follow edit mode, delivery type and
        // zone minimum.
        if (cartItemElv.getFooterViewsCount() == 0) {
            View cossBorderFooterView = LayoutInflater.from(view.getContext()).inflate(R.layout.item_shopping_cart_new_footer, null);
            cartItemElv.addFooterView(cossBorderFooterView);
            TextView totalGoodsAmountTv = ButterKnife.findById(cossBorderFooterView, R.id.total_goods_amount_tv);
            // Amounts come as strings, are parsed and shown with two decimals; "12.5" displays as
            // "商品总额：¥12.50".
            totalGoodsAmountTv.setText("商品总额：¥" + df.format(BaseParser.parseDouble(item.getItemTotalAmount())));
            TextView taxAmountTv = ButterKnife.findById(cossBorderFooterView, R.id.tax_amount_tv);
            taxAmountTv.setText("税费：¥" + df.format(BaseParser.parseDouble(item.getTaxAmount())));
            TextView totalAmountTv = ButterKnife.findById(cossBorderFooterView, R.id.total_amount_tv);
            totalAmountTv.setText(SpannableStringUtil.getColoredText("合计（不含运费）：¥" + df.format(BaseParser.parseDouble(item.getTotalAmount())), getResources().getColor(R.color.cart_jiesuan_bg_red), 9));
            TextView buyMultiItemTipsTv = ButterKnife.findById(cossBorderFooterView, R.id.buy_multi_item_tips_tv);
            buyMultiItemTipsTv.setVisibility(!StringUtils.isEmpty(item.getBuyMultiItemTips()) ? View.VISIBLE : View.GONE);
            buyMultiItemTipsTv.setText(item.getBuyMultiItemTips());
            TextView freeDeliveryFeeTipsTv = ButterKnife.findById(cossBorderFooterView, R.id.free_delivery_fee_tips_tv);
            mCrossBorderSettleBtn = ButterKnife.findById(cossBorderFooterView, R.id.cross_border_settle_btn);
            // A first pass: with a multi-item tip present, the button is active only in delete
            // mode with a selection, so settling is blocked while the tip shows.
            if (StringUtils.isEmpty(item.getBuyMultiItemTips())) {
                mCrossBorderSettleBtn.setChecked(hasSelect(item));
                mCrossBorderSettleBtn.setEnabled(hasSelect(item));
            } else {
                mCrossBorderSettleBtn.setChecked(mEditStatus && hasSelect(item));
                mCrossBorderSettleBtn.setEnabled(mEditStatus && hasSelect(item));
            }
            // When delivery types are known, this block sets the button state again, replacing the
            // first pass.
            if (mDeliveryTypeBean != null && !ListUtils.isEmpty(mDeliveryTypeBean.getDeliveryTypeList())) {
                String deliveryBusinessType = mDeliveryTypeBean.getDeliveryTypeList().get(mDeliveryTypePosition).getDeliveryBusinessType();
                // Types "1" and "3" have no minimum: the button just needs a selection.
                if (deliveryBusinessType.equals("1") || deliveryBusinessType.equals("3")) {
                    mCrossBorderSettleBtn.setText(mEditStatus ? "删除" : "去结算");
                    mCrossBorderSettleBtn.setChecked(hasSelect(item));
                    mCrossBorderSettleBtn.setEnabled(hasSelect(item));
                } else {
                    // The zone minimum is recomputed from the default-address or location
                    // coordinates, unless the user has changed address, in which case the values
                    // already set are kept.
                    if (!mHasChangeAddress) {
                        if (!StringUtils.isEmpty(mDeliveryTypeBean.getIsSetDefaultAddress()) && mDeliveryTypeBean.getIsSetDefaultAddress().equals("1")) {
                            calMinDeliveryAmount(BaseParser.parseDouble(mDeliveryTypeBean.getLatitude()), BaseParser.parseDouble(mDeliveryTypeBean.getLongitude()));
                        } else {
                            calMinDeliveryAmount(BaseParser.parseDouble(mDeliveryTypeBean.getLat()), BaseParser.parseDouble(mDeliveryTypeBean.getLng()));
                        }
                    }
                    // The group total is compared with the zone minimum. For example, with a
                    // minimum of 20 and a total of 25, the button reads "去结算" and is active only
                    // with a selection and an in-range address or in delete mode.
                    if (BaseParser.parseDouble(item.getTotalAmount()) >= mMinDeliveryAmount) {
                        mCrossBorderSettleBtn.setText(mEditStatus ? "删除" : "去结算");
                        boolean hasSelect = hasSelect(item);
                        mCrossBorderSettleBtn.setChecked((hasSelect && (mHasAddressContains || mCrossBorderSettleBtn.getText().equals("删除"))) ? true : false);
                        mCrossBorderSettleBtn.setEnabled((hasSelect && (mHasAddressContains || mCrossBorderSettleBtn.getText().equals("删除"))) ? true : false);
                    } else {
                        if (mHasAddressContains) {
                            // Below the minimum and in range, the button shows the minimum
                            // followed by "元起送" and stays disabled outside delete mode; out of
                            // range it simply reads "去结算".
                            mCrossBorderSettleBtn.setText(!mEditStatus ? StringUtils.formatPrice(mMinDeliveryAmount) + "元起送" : "删除");
                        } else {
                            mCrossBorderSettleBtn.setText(!mEditStatus ? "去结算" : "删除");
                        }
                        if (mEditStatus) {
                            boolean hasSelect = hasSelect(item);
                            mCrossBorderSettleBtn.setChecked(hasSelect);
                            mCrossBorderSettleBtn.setEnabled(hasSelect);
                        } else {
                            mCrossBorderSettleBtn.setChecked(false);
                            mCrossBorderSettleBtn.setEnabled(false);
                        }
                    }
                    // The free-delivery tip is visible only when there is a nonzero threshold and
                    // the address is in range.
                    if (mMaxFreeDeliveryAmount != 0.00 && mHasAddressContains) {
                        freeDeliveryFeeTipsTv.setVisibility(View.VISIBLE);
                    } else {
                        freeDeliveryFeeTipsTv.setVisibility(View.GONE);
                    }
                    // With a threshold of 50, a total of 60 reads "已为您减免配送费" and a total of 30
                    // reads "满50元免配送费", with the amount formatted by StringUtils.formatPrice.
                    if (BaseParser.parseDouble(item.getTotalAmount()) >= mMaxFreeDeliveryAmount) {
                        freeDeliveryFeeTipsTv.setText("已为您减免配送费");
                    } else {
                        freeDeliveryFeeTipsTv.setText("满" + StringUtils.formatPrice(mMaxFreeDeliveryAmount) + "元免配送费");
                    }
                }
            } else {
                mCrossBorderSettleBtn.setText(!mEditStatus ? "去结算" : "删除");
            }

            // Trade type "0" groups hide the goods-total and tax lines, leaving only the grand
            // total.
            if (item.getCartItemTradeType().equals("0")) {
                totalGoodsAmountTv.setVisibility(View.GONE);
                taxAmountTv.setVisibility(View.GONE);
            }
            // Same flow as the bottom-bar button, applied to this group: in delete mode it deletes
            // the group's selected items, otherwise it checks the address for business type "2"
            // and then settles.
            RxView.clicks(mCrossBorderSettleBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    if (mEditStatus) {
                        mPresenter.deleteCartItem("" + Constants.getCustomerId(), generateDeleteItemCartIds(item));
                    } else {
                        if (!ListUtils.isEmpty(mDeliveryTypeBean.getDeliveryTypeList())) {
                            //判断是否是同城配送且是否含有默认地址
                            DeliveryTypeBean.DeliveryTypeItemBean typeItemBean = mDeliveryTypeBean.getDeliveryTypeList().get(mDeliveryTypePosition);
                            if (typeItemBean.getDeliveryBusinessType().equals("2") && !StringUtils.isEmpty(mDeliveryTypeBean.getIsSetDefaultAddress())) {
                                if (mDeliveryTypeBean.getIsSetDefaultAddress().equals("0")) {
                                    showAddDeliveryAddressDialog();
                                    return;
                                } else {
                                    if (!mHasAddressContains) {
                                        showChangeDeliveryAddressDialog();
                                        return;
                                    }
                                }
                            }
                        }
                        toSettle(item);
                    }
                }
            });
            // Tapping the tax line shows the group's tax explanation in a non-cancelable tip
            // dialog.
            RxView.clicks(taxAmountTv).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    showMsgDialog(item.getTaxTips());
                }
            });

        }
    }

    /**
     * Both amounts are reset to 0 first, so a null bean or an empty zone list leaves no minimum
     * and no free-delivery tip.
     */
    private void calMinDeliveryAmount(double customerLat, double customerLng) {
        mMinDeliveryAmount = 0.00;
        mMaxFreeDeliveryAmount = 0.00;
        if (mDeliveryTypeBean != null) {
            List<DeliveryTypeBean.CityDeliveryBean> cityDeliveryBeen = mDeliveryTypeBean.getCityDeliveryList();
            // Takes the lowest minimum among the zones the customer is inside. Zone 0 is the
            // start, and is replaced by any later zone the point lies in while zone 0 does not
            // hold it. Example: zones with minimums 30, 20 and 25, with the customer in the second
            // and third, give 20. Zone 0's amounts are kept when no zone holds the point.
            if (!ListUtils.isEmpty(cityDeliveryBeen)) {
                mMinDeliveryAmount = BaseParser.parseDouble(cityDeliveryBeen.get(0).getMinDeliveryAmount());
                mMaxFreeDeliveryAmount = BaseParser.parseDouble(cityDeliveryBeen.get(0).getMaxFreeDeliveryAmount());
                // The free-delivery threshold always comes from the same zone as the chosen
                // minimum; the two are never mixed across zones.
                boolean inZone = LocationContain.contains(map, new LatLng(customerLat, customerLng), cityDeliveryBeen.get(0));
                if (cityDeliveryBeen.size() > 1) {
                    for (int i = 1; i < cityDeliveryBeen.size(); i++) {
                        DeliveryTypeBean.CityDeliveryBean cityDeliveryBean = cityDeliveryBeen.get(i);
                        // Once the point is known to be in a zone, later zones are tested only if
                        // their minimum is lower, which skips needless geometry checks.
                        if (!inZone || mMinDeliveryAmount > BaseParser.parseDouble(cityDeliveryBean.getMinDeliveryAmount())) {
                            if (LocationContain.contains(map, new LatLng(customerLat, customerLng), cityDeliveryBean)) {
                                mMinDeliveryAmount = BaseParser.parseDouble(cityDeliveryBean.getMinDeliveryAmount());
                                mMaxFreeDeliveryAmount = BaseParser.parseDouble(cityDeliveryBean.getMaxFreeDeliveryAmount());
                                inZone = true;
                            }
                        }
                    }
                }
            }
        }

    }

    //提示用户添加配送地址
    private void showAddDeliveryAddressDialog() {
        // Prompts for a new address; confirming opens the address editor with the delivery bean
        // and "addressDefault", then dismisses the prompt.
        final ConfirmAndCancelDialog dialog = new ConfirmAndCancelDialog();
        dialog.show(getActivity());
        dialog.setText("您还未设置收货地址");
        dialog.getConfirmBtn().setText("新建地址");
        dialog.getConfirmBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("fromCar", true);
                intent.putExtra("region", mDeliveryTypeBean);
                intent.putExtra("addressDefault", "default");
                intent.setClass(getActivity(), AddressDetailActivity.class);
                getActivity().startActivity(intent);
                dialog.dismiss();
            }
        });
    }

    //提示用户修改配送地址
    private void showChangeDeliveryAddressDialog() {
        // Prompts for a different address when the current one is out of range; confirming opens
        // the address list with the delivery bean.
        final ConfirmAndCancelDialog dialog = new ConfirmAndCancelDialog();
        dialog.show(getActivity());
        dialog.setText("您当前的地址不在配送范围内，建议您更换配送地址");
        dialog.getConfirmBtn().setText("修改地址");
        dialog.getConfirmBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("fromCar", true);
                intent.putExtra("region", mDeliveryTypeBean);
                intent.setClass(getActivity(), SpeedAddressManagerActivity.class);
                getActivity().startActivity(intent);
                dialog.dismiss();
            }
        });
    }


    /**
     * Joins the ids of the group's selected items with commas for deletion. With items 7 and 9
     * selected the result is "7,9"; with none it is "".
     */
    private String generateDeleteItemCartIds(NewShoppingCartBean.ShoppingCartBean item) {
        StringBuffer sb = new StringBuffer();
        for (NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean cartActivityItemBeen : item.getCartActivityItemList()) {
            for (NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean cartItemBean : cartActivityItemBeen.getCartItemList()) {
                if (cartItemBean.getIsSelected().equals("1")) {
                    sb.append(cartItemBean.getItemCartId() + ",");
                }
            }
        }
        // The trailing comma is dropped only when the buffer is non-empty and ends with one;
        // otherwise the empty string is returned.
        return !StringUtils.isEmpty(sb.toString()) && sb.toString().endsWith(",") ? sb.toString().substring(0, sb.toString().length() - 1) : "";
    }

    /**
     * Binds one regular item: image, title, price, sku, count editor, limit and stock tips, check
     * box, and the link to the activity's full-reduction page. Each tap handler captures this item
     * and these parsed numbers at bind time.
     */
    private void setCartItemData(ViewHolder vh, final NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean model, final NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean item) {
        //设置普通宝贝以及活动宝贝显示内容
        WelreVioImageLoader.getInstance().loadImage(model.getPicUrl(), R.drawable.list_loading_goods2, (ImageView) vh.getView(R.id.goods_pic_iv));
        if (!StringUtils.isEmpty(model.getTitle())) {
            vh.setText(R.id.goods_title_tv, model.getTitle());
        }
        if (!StringUtils.isEmpty(model.getMemberPrice())) {
            vh.setText(R.id.goods_price_tv, "¥" + model.getMemberPrice());
        }
        if (!StringUtils.isEmpty(model.getSkuProperty())) {
            vh.setText(R.id.goods_sku_tv, model.getSkuProperty());
        }
        // Tapping the number field opens a dialog for typing the count; the plus and minus buttons
        // go through the listener set below.
        final EditNumEditText goodsNumEet = (EditNumEditText) vh.getView(R.id.goods_num_eet);
        goodsNumEet.setText(model.getItemNum());
        goodsNumEet.getEditNumEt().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditNumDialog(model);
            }
        });
        TextView goodsNumTv = (TextView) vh.getView(R.id.goods_num_tv);
        goodsNumTv.setText("X" + model.getItemNum());

        final TextView limitBuyTips = (TextView) vh.getView(R.id.limit_buy_tips);
        final TextView promotionLimitiQuantityTipsTv = (TextView) vh.getView(R.id.promotion_limit_buy_tips);
        // Parsed once at bind time; the listeners below compare against these values, not against
        // whatever the editor shows later.
        final int limitItemNum = BaseParser.parseInt(model.getLimitItemNum());
        final int itemNum = BaseParser.parseInt(model.getItemNum());
        final int storeCount = BaseParser.parseInt(model.getStoreCount());
        final String promotionLimitQuantitTips = model.getPromotionLimitQuantityTips();
        int buyItemNum = BaseParser.parseInt(model.getBuyItemNum());

        // Text depends on how many were bought before: limit 5 with 0 bought gives "限购5件", with 2
        // bought "限购5件，您还可购买3件", and with 5 bought "限购5件，已购买5件".
        if (buyItemNum == 0) {
            limitBuyTips.setText("限购" + limitItemNum + "件");
        } else {
            if (limitItemNum > buyItemNum) {
                limitBuyTips.setText("限购" + limitItemNum + "件，您还可购买" + (limitItemNum - buyItemNum) + "件");
            } else if ((limitItemNum <= buyItemNum)) {
                limitBuyTips.setText("限购" + limitItemNum + "件，已购买" + buyItemNum + "件");
            }
        }
        if (!StringUtils.isEmpty(promotionLimitQuantitTips)) {
            promotionLimitiQuantityTipsTv.setText(promotionLimitQuantitTips);
            promotionLimitiQuantityTipsTv.setVisibility(View.VISIBLE);
        } else {
            promotionLimitiQuantityTipsTv.setText("");
            promotionLimitiQuantityTipsTv.setVisibility(View.GONE);
        }
        // Visibility changes only when the over-limit flag is present; "1" shows the tip and any
        // other value hides it.
        if (!StringUtils.isEmpty(model.getIsOverLimitItemNum())) {
            limitBuyTips.setVisibility(model.getIsOverLimitItemNum().equals("1") ? View.VISIBLE : View.GONE);
        }
        final CheckBox checkCb = (CheckBox) vh.getView(R.id.cb);
        // The box shows the server's flag; a tap changes the local selection and reloads rather
        // than editing the flag directly.
        checkCb.setChecked(model.getIsSelected().equals("1") ? true : false);
        // Every bind posts a sticky event computed over the first group, which the
        // IsNotCrossBorderFullChecked handler uses to set the bottom select-all box and, in delete
        // mode, the bar button.
        EventBus.getDefault().postSticky(new ShoppingCartEvent().new IsNotCrossBorderFullChecked(isFullCheck(mNewShoppingCartBean.getShoppingCartList().get(0)), hasSelect(mNewShoppingCartBean.getShoppingCartList().get(0))));

        //购买数量超过库存时显示剩余库存
        TextView storeNumTv = (TextView) vh.getView(R.id.store_num_tv);
        // Shows "仅剩N件" only when the count exceeds stock, e.g. a count of 5 with stock 3 shows
        // "仅剩3件".
        storeNumTv.setText("仅剩" + model.getStoreCount() + "件");
        storeNumTv.setVisibility(isShowStoreNumTips(model) ? View.VISIBLE : View.GONE);

        // Flips the box, adds or removes this item in the selection, and reloads so the server
        // flags and totals update.
        RxView.clicks(vh.getView(R.id.check_rl)).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                checkCb.setChecked(!checkCb.isChecked());
                generateSelectIdList(checkCb.isChecked(), model);
                requestShoppingCartNetData();
            }
        });
        View itemLine = vh.getView(R.id.item_line);
        // Hides the divider above the first item of the block.
        if (vh.getItemPosition() == 0) {
            itemLine.setVisibility(View.GONE);
        }
        // The reduce and increase handlers only send requests; the new count appears after the
        // presenter reports back and the cart reloads.
        goodsNumEet.setOnEditNumChangeListener(new EditNumEditText.OnEditNumChangeListener() {
            @Override
            public void onDisReduce(boolean isDisReduce) {

            }

            @Override
            public void onDisInCrease(boolean isDisIncrease) {

            }

            @Override
            public void onReduceNumClick(EditText editText, int num) {
                // If the bound count already exceeds stock, either button resets the count to the
                // stock, e.g. count 5 with stock 3 sends 3.
                if (itemNum > storeCount) {
                    toast("库存不足");
                    changeGoodsNum(model, storeCount + "");
                } else {
                    // Going below 1 asks to delete the item and puts 1 back in the editor; the
                    // item is removed only if the user confirms.
                    if (num < 1) {
                        showCofirmDialog(model.getItemCartId(), "确定要删除该商品吗？");
                        editText.setText("1");
                    } else {
                        changeGoodsNum(model, num + "");
                    }
                }
            }

            @Override
            public void onIncreaseNumClick(EditText editText, int addNum) {
                if (itemNum > storeCount) {
                    toast("库存不足");
                    changeGoodsNum(model, storeCount + "");
                } else {
                    // A limit of 0 means no limit. With limit 2, trying to reach 3 shows a toast
                    // and restores the bound count.
                    if (limitItemNum > 0 && addNum > limitItemNum) {
                        toast("已达到限购数量，不能购买更多了哦~");
                        editText.setText(itemNum + "");
                    } else {
                        changeGoodsNum(model, addNum + "");
                    }
                }
            }
        });
        final LinearLayout fullReduceGoLl = (LinearLayout) vh.getView(R.id.full_reduce_go_ll);
        TextView fullReduceSubTitleTv = (TextView) vh.getView(R.id.full_reduce_subtitle_tv);
        // The subtitle link appears only on the first item of a block that has a subtitle, so each
        // activity shows it once.
        if (!StringUtils.isEmpty(item.getCartActivityItemSubTitle()) && vh.getItemPosition() == 0) {
            fullReduceSubTitleTv.setText(item.getCartActivityItemSubTitle());
            fullReduceGoLl.setVisibility(View.VISIBLE);
        } else {
            fullReduceGoLl.setVisibility(View.GONE);
        }
        // Opens the full-reduction page for this activity and the item's store.
        RxView.clicks(fullReduceGoLl).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                Intent intent = new Intent();
                intent.putExtra("fullReduceId", item.getCartActivityItemTypeId());
                intent.putExtra("storeId", model.getStoreId() + "");
                intent.setClass(getActivity(), ProFullCutActivity.class);
                startActivity(intent, false);
            }
        });
    }

    /**
     * Deletes the given ids only when the user confirms; the message is set after show.
     */
    private void showCofirmDialog(final String catItemIds, String msg) {
        RechargeDialog rd = new RechargeDialog(getActivity(), R.style.TotalBuildDialog);
        rd.setMyClick(new RechargeDialog.MyClick() {
            @Override
            public void toClickSave() {
                mPresenter.deleteCartItem("" + Constants.getCustomerId(), catItemIds);
            }
        });
        rd.show();
        rd.setTv_hit(msg);
    }

    /**
     * Starts the dialog with the current count and passes the typed text straight to
     * changeGoodsNum; input the dialog rejects shows "数量输入错误".
     */
    private void showEditNumDialog(final NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean cartItemBean) {
        final EditTextDialog editTextDialog = new EditTextDialog();
        editTextDialog.show(getActivity());
        editTextDialog.setText(cartItemBean.getItemNum());
        editTextDialog.setOnOkClickListener(new EditTextDialog.OnOkClickListener() {
            @Override
            public void onOkClick(String text) {
                changeGoodsNum(cartItemBean, text);
            }

            @Override
            public void onErrorClick() {
                ToastUtil.showToast(getActivity(), "数量输入错误");
            }
        });
    }

    /**
     * Sends the new count for one cart item with its store id and mStockType; the result arrives
     * through the presenter's view callbacks.
     */
    private void changeGoodsNum(NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean model, String itemNum) {
        mPresenter.getCartItemCountInfo(String.valueOf(Constants.getCustomerId()), model.getItemCartId(), itemNum, model.getStoreId() + "",mStockType+"");
    }

    /**
     * True when the requested count exceeds the remaining stock; equal counts do not show the tip.
     */
    private boolean isShowStoreNumTips(NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean model) {
        int storeCount = BaseParser.parseInt(model.getStoreCount());
        int itemNum = BaseParser.parseInt(model.getItemNum());
        return itemNum > storeCount;
    }

    /**
     * Wraps the selection as JSON, e.g. two entries give
     * {"ItemCartIds":[{"itemCartId":"7"},{"itemCartId":"9"}]}; an empty or null list gives ""
     * instead of an empty array.
     */
    public String generateItemCartIds(List<Map<String, String>> list) {
        if (ListUtils.isEmpty(list)) {
            return "";
        }
        // This loop and the next line only write debug logs; they do not change the result.
        for (int i = 0; i < list.size(); i++) {
            Map<String, String> listMap = list.get(i);
            Set<Map.Entry<String, String>> listSet = listMap.entrySet();
            Iterator<Map.Entry<String, String>> listI = listSet.iterator();
            while (listI.hasNext()) {
                Debug.d("proguard item:" + listI.next().getValue());
            }
        }
        Debug.d("proguard list:" + JSON.toJSONString(list));
        StringBuffer sb = new StringBuffer();
        sb.append("{\"ItemCartIds\":");
        sb.append(JSON.toJSONString(list));
        sb.append("}");
        return sb.toString();
    }


    /**
     * Adds one group header with its title and a select-all box, checked when every item of the
     * group is selected.
     */
    private void setCrossBorderHeadView(ExactlyListView activityElv, final NewShoppingCartBean.ShoppingCartBean item) {
        if (activityElv.getHeaderViewsCount() == 0) {
            View activityHeadView = LayoutInflater.from(getActivity()).inflate(R.layout.item_shopping_cart_item_new_header, null);
            activityElv.addHeaderView(activityHeadView);
            TextView shopNameTv = ButterKnife.findById(activityHeadView, R.id.shop_name_tv);
            if (!StringUtils.isBlank(item.getCartItemTradeTypeTitle())) {
                shopNameTv.setText(item.getCartItemTradeTypeTitle());
            }
            final CheckBox checkCb = ButterKnife.findById(activityHeadView, R.id.cb);
            checkCb.setChecked(isFullCheck(item));
            // Like the bottom-bar select-all, but limited to this group's items; it reloads
            // afterwards so the server flags redraw the boxes.
            RxView.clicks(ButterKnife.findById(activityHeadView, R.id.full_checked_ll)).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    checkCb.setChecked(!checkCb.isChecked());
                    for (NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean cartActivityItemBeen : item.getCartActivityItemList()) {
                        for (NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean cartItemBean : cartActivityItemBeen.getCartItemList()) {
                            generateSelectIdList(checkCb.isChecked(), cartItemBean);
                        }
                    }
                    requestShoppingCartNetData();
                }
            });
        }
    }



    /**
     * Dismisses a showing loading dialog, unbinds views and unregisters from EventBus only if
     * registered, so a second call does not throw.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
        ButterKnife.unbind(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Override
    public BaseFragment getAppContext() {
        return this;
    }

    @Override
    public void toast(String msg) {
        ToastUtil.showToast(getActivity(), msg);
    }

    /**
     * Handles each cart response: stores it, sets the bottom bar and delete button, checks for
     * usable goods, sets the first group's total and bar button, then hands the groups to the
     * list. mDeliveryTypeBean may still be null here when the cart answers before the delivery
     * list.
     */
    @Override
    public void showShoppingCartList(NewShoppingCartBean bean) {
        mNewShoppingCartBean = bean;
        // Cross-border carts use per-group footers, and a cart of only invalid goods has nothing
        // to settle, so in both cases the bottom bar is hidden.
        if ("1".equals(bean.getIsCrossBorderBusiness()) || isAllDisableGoods(bean)) {
            mNotCrossBorderSettleBarLl.setVisibility(View.GONE);
        } else {
            mNotCrossBorderSettleBarLl.setVisibility(View.VISIBLE);
        }
        // An empty cart leaves delete mode and hides the delete button.
        if (ListUtils.isEmpty(bean.getShoppingCartList())) {
            mRightBtn.setVisibility(View.GONE);
            mRightBtn.setText("删除");
            mRightBtn.setChecked(false);
            mEditStatus = false;
        } else {
            mRightBtn.setVisibility(View.VISIBLE);
            mDeliveryTypeHeadView.setVisibility(View.VISIBLE);
        }
        mIsCrossBorderBusiness = bean.getIsCrossBorderBusiness().equals("1") ? true : false;
        // checkEffectiveGoods reads mNewShoppingCartBean, so it must run after the assignment
        // above.
        checkEffectiveGoods();
        checkHasCrossBorderGoods();
        if (!ListUtils.isEmpty(bean.getShoppingCartList())) {
            // The bottom bar total comes from the first group only.
            TextView goodsTotalPrice = (TextView) mCalResultLl.findViewById(R.id.tv_total_goods_price);
            TextView view = (TextView) mCalResultLl.findViewById(R.id.tvSaveUpTotalPrice);
            NewShoppingCartBean.ShoppingCartBean shoppingCartBean = bean.getShoppingCartList().get(0);
            goodsTotalPrice.setText(SpannableStringUtil.getColoredText("合计：¥" + df.format(BaseParser.parseDouble(shoppingCartBean.getTotalAmount())), getResources().getColor(R.color.cart_jiesuan_bg_red), 4));
            // mDeliveryTypeBean stays null until showDeliveryBusinessList has run at least once.
            if (mDeliveryTypeBean != null && !ListUtils.isEmpty(mDeliveryTypeBean.getDeliveryTypeList())) {
                String deliveryBusinessType = mDeliveryTypeBean.getDeliveryTypeList().get(mDeliveryTypePosition).getDeliveryBusinessType();
                // Types "1" and "3" have no minimum: settling needs only a selection.
                if (deliveryBusinessType.equals("1") || deliveryBusinessType.equals("3")) {
                    mNotCrossBorderSettleBtn.setText(mEditStatus ? "删除" : "去结算");
                    boolean hasSelect = hasSelect(shoppingCartBean);
                    mNotCrossBorderSettleBtn.setChecked(hasSelect);
                    mNotCrossBorderSettleBtn.setEnabled(hasSelect);
                } else {
                    // Unless the address was changed by an event, the minimum is recomputed from
                    // the default-address or location coordinates.
                    if (!mHasChangeAddress) {
                        if (!StringUtils.isEmpty(mDeliveryTypeBean.getIsSetDefaultAddress()) && mDeliveryTypeBean.getIsSetDefaultAddress().equals("1")) {
                            calMinDeliveryAmount(BaseParser.parseDouble(mDeliveryTypeBean.getLatitude()), BaseParser.parseDouble(mDeliveryTypeBean.getLongitude()));
                        } else {
                            calMinDeliveryAmount(BaseParser.parseDouble(mDeliveryTypeBean.getLat()), BaseParser.parseDouble(mDeliveryTypeBean.getLng()));
                        }
                    }

                    // At or above the minimum, the bar button is active only with a selection and
                    // an in-range address.
                    if (BaseParser.parseDouble(shoppingCartBean.getTotalAmount()) >= mMinDeliveryAmount) {
                        mNotCrossBorderSettleBtn.setText(mEditStatus ? "删除" : "去结算");
                        mNotCrossBorderSettleBtn.setChecked(hasSelect(shoppingCartBean) && mHasAddressContains ? true : false);
                        mNotCrossBorderSettleBtn.setEnabled(hasSelect(shoppingCartBean) && mHasAddressContains ? true : false);
                    } else {
                        // Below the minimum, an in-range address shows the minimum amount with
                        // "元起送", and an out-of-range one shows "去结算"; both stay disabled outside
                        // delete mode.
                        if (mHasAddressContains) {
                            mNotCrossBorderSettleBtn.setText(!mEditStatus ? StringUtils.formatPrice(mMinDeliveryAmount) + "元起送" : "删除");
                        } else {
                            mNotCrossBorderSettleBtn.setText(!mEditStatus ? "去结算" : "删除");
                        }
                        if (mEditStatus) {
                            mNotCrossBorderSettleBtn.setChecked(hasSelect(shoppingCartBean) && mHasAddressContains);
                            mNotCrossBorderSettleBtn.setEnabled(hasSelect(shoppingCartBean) && mHasAddressContains);
                        } else {
                            mNotCrossBorderSettleBtn.setChecked(false);
                            mNotCrossBorderSettleBtn.setEnabled(false);
                        }
                    }
                }
            } else {
                mNotCrossBorderSettleBtn.setText(!mEditStatus ? "去结算" : "删除");
            }
        }
        // A null group list is replaced with an empty one, so the list is always given a non-null
        // collection and a count of 0.
        if (null == bean.getShoppingCartList()) {
            bean.setShoppingCartList(new ArrayList<NewShoppingCartBean.ShoppingCartBean>());
            executeOnLoadDataSuccess(bean.getShoppingCartList(), 0, true);
        } else {
            executeOnLoadDataSuccess(bean.getShoppingCartList(), bean.getShoppingCartList().size(), true);
        }

    }

    /**
     * Sets mHasCrossBorderGoods when any item in any group is flagged "1"; this method only ever
     * sets it to true, never back to false.
     */
    private void checkHasCrossBorderGoods() {
        if (mNewShoppingCartBean == null || ListUtils.isEmpty(mNewShoppingCartBean.getShoppingCartList())) {
            return;
        }
        for (NewShoppingCartBean.ShoppingCartBean shoppingCartBean : mNewShoppingCartBean.getShoppingCartList()) {
            for (NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean cartActivityItemBean : shoppingCartBean.getCartActivityItemList()) {
                for (NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean cartItemBean : cartActivityItemBean.getCartItemList()) {
                    if (cartItemBean.getIsCrossBorderProduct().equals("1")) {
                        mHasCrossBorderGoods = true;
                        break;
                    }
                }
            }
        }
    }

    /**
     * 是否有有效商品
     */
    private void checkEffectiveGoods() {
        // Counts a group as usable when its trade type is neither "4" nor "5". Without usable
        // goods it shows the empty tip, hides the delete button and leaves delete mode; the
        // IsEditStatus post then brings the totals bar and button text into line.
        boolean hasEffectiveGoods = false;
        if (!ListUtils.isEmpty(mNewShoppingCartBean.getShoppingCartList())) {
            for (NewShoppingCartBean.ShoppingCartBean item : mNewShoppingCartBean.getShoppingCartList()) {
                if (item.getCartItemTradeType().equals("4") || item.getCartItemTradeType().equals("5")) {
                    continue;
                } else {
                    hasEffectiveGoods = true;
                    break;
                }
            }
        }
        mCartNoGoodsLl.setVisibility(hasEffectiveGoods ? View.GONE : View.VISIBLE);
        if (!hasEffectiveGoods) {
            mRightBtn.setVisibility(View.GONE);
            mRightBtn.setText("删除");
            mEditStatus = false;
            mRightBtn.setChecked(false);
        } else {
            mRightBtn.setVisibility(View.VISIBLE);
            mDeliveryTypeHeadView.setVisibility(View.VISIBLE);
        }
        EventBus.getDefault().post(new ShoppingCartEvent().new IsEditStatus(mRightBtn.isChecked()));
        // The empty tip names the selected delivery type, and the address row is hidden when
        // nothing can be delivered, or shown again for type id "2".
        if (mDeliveryTypeBean != null && !ListUtils.isEmpty(mDeliveryTypeBean.getDeliveryTypeList())) {
            mCartNoGoodsTipsTv.setText("购物车内无可" + mDeliveryTypeBean.getDeliveryTypeList().get(mDeliveryTypePosition).getDeliveryTypeName() + "商品\n请选择其他配送业务");
            if (!hasEffectiveGoods) {
                mAddressLl.setVisibility(View.GONE);
            } else if (hasEffectiveGoods && mDeliveryTypeBean.getDeliveryTypeList().get(mDeliveryTypePosition).getDeliveryTypeId().equals("2")) {

                mAddressLl.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * For a cart with flag "0", true only when every group is of type "4"; any other cart,
     * including an empty one, returns true. showShoppingCartList ORs this with the cross-border
     * flag, so both cases hide the bar.
     */
    private boolean isAllDisableGoods(NewShoppingCartBean bean) {
        boolean isAllDisable = true;
        if (bean.getIsCrossBorderBusiness().equals("0")) {
            for (NewShoppingCartBean.ShoppingCartBean shoppingCartBean : bean.getShoppingCartList()) {
                if (!shoppingCartBean.getCartItemTradeType().equals("4")) {
                    isAllDisable = false;
                    break;
                }
            }
        }
        return isAllDisable;
    }

    /**
     * Only an explicit "0" counts as unchecked, so a group without items, or with items of any
     * other flag, counts as fully checked.
     */
    public boolean isFullCheck(NewShoppingCartBean.ShoppingCartBean shoppingCartBean) {
        boolean fullChecked = true;
        for (NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean cartActivityItemBeen : shoppingCartBean.getCartActivityItemList()) {
            for (NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean cartItemBean : cartActivityItemBeen.getCartItemList()) {
                if (cartItemBean.getIsSelected().equals("0")) {
                    fullChecked = false;
                }
            }
        }
        return fullChecked;
    }

    /**
     * True as soon as one item in the group has the flag "1"; an empty group gives false.
     */
    public boolean hasSelect(NewShoppingCartBean.ShoppingCartBean shoppingCartBean) {
        boolean select = false;
        for (NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean cartActivityItemBeen : shoppingCartBean.getCartActivityItemList()) {
            for (NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean cartItemBean : cartActivityItemBeen.getCartItemList()) {
                if (!StringUtils.isEmpty(cartItemBean.getIsSelected()) && cartItemBean.getIsSelected().equals("1")) {
                    select = true;
                }
            }
        }
        return select;
    }

    /**
     * 判断购物车条目是否选中进行增加和删除
     */
    public void generateSelectIdList(boolean isChecked, NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean cartItemBean) {
        // Checked items are appended without checking for duplicates; unchecking removes every
        // entry whose id matches.
        Debug.e("generateSelectIdList isChecked:" + isChecked);
        if (isChecked) {
            Map<String, String> map = new HashMap<>();
            map.put("itemCartId", cartItemBean.getItemCartId());
            mItemCartIdsList.add(map);
            Debug.d(TAG, "proguard: itemCartId:" + cartItemBean.getItemCartId());
        } else {
            Iterator<Map<String, String>> iterator = mItemCartIdsList.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().get("itemCartId").equals(cartItemBean.getItemCartId())) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Clears both lists and refills them from items flagged "1", keeping the id list and the item
     * list in the same order.
     */
    private void generateSelectCartItemList(NewShoppingCartBean.ShoppingCartBean bean) {
        mSelectCartItemList.clear();
        mItemCartIdsList.clear();
        for (NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean cartActivityItemBean : bean.getCartActivityItemList()) {
            for (NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean cartItemBean : cartActivityItemBean.getCartItemList()) {
                if (!StringUtils.isEmpty(cartItemBean.getIsSelected()) && cartItemBean.getIsSelected().equals("1")) {
                    mSelectCartItemList.add(cartItemBean);
                    Map<String, String> map = new HashMap<>();
                    map.put("itemCartId", cartItemBean.getItemCartId());
                    mItemCartIdsList.add(map);
                }
            }
        }
    }

    /**
     * Joins every item id of a group whose trade type matches and then drops the last character,
     * the trailing comma; "4,6," becomes "4,6".
     */
    private String generateClearGoodsIds(NewShoppingCartBean.ShoppingCartBean item, String tradeType) {
        StringBuffer sb = new StringBuffer();
        if (item.getCartItemTradeType().equals(tradeType)) {
            for (NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean cartActivityItemBean : item.getCartActivityItemList()) {
                for (NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean cartItemBean : cartActivityItemBean.getCartItemList()) {
                    sb.append(cartItemBean.getItemCartId() + ",");
                }
            }
        }
        return sb.toString().substring(0, sb.toString().length() - 1);
    }

    /**
     * Reuses one dialog and also schedules a dismissal three seconds later, so the spinner closes
     * even if hideLoading is never called.
     */
    @Override
    public void showLoading() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(getActivity());
        }
        mLoadingDialog.show();
        mLoadingDialog.setLoadingText("");
        Observable.timer(3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                            mLoadingDialog.dismiss();
                        }
                    }
                });

    }

    @Override
    public void hideLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * On a failed request the delete button is hidden and the base class is told loading finished.
     */
    @Override
    public void showError(Throwable e) {
        mRightBtn.setVisibility(View.GONE);
        executeOnLoadFinish();
    }

    /**
     * Reloads only the cart, keeping the current selection, delivery type and pickup store.
     */
    @Override
    public void refreshList() {
        requestShoppingCartNetData();
    }

    /**
     * Builds the order-check parameters from the last settled selection and opens the order-check
     * page.
     */
    @Override
    public void toOrderCheckPage(String storeId) {
        String params = generateOrderCheckH5Params(storeId);
        UIHelper.startCheckOrder((BaseActivity) getActivity(), params);
    }

    /**
     * Builds a query string such as
     * "tmallShopId=5&storeCartItems[0].cartItemId=11&storeCartItems[0].checked=true&storeId=3&isPromotion=0&shopCartType=2&businessCartType=2&addressId=8&pickUpStoreId=4".
     * businessCartType falls back to "1" when no delivery types exist.
     */
    private String generateOrderCheckH5Params(String storeId) {
        StringBuffer sb = new StringBuffer();
        sb.append("tmallShopId=" + Constants.getCustomerId());
        int isPromotion = 0;
        if (!ListUtils.isEmpty(mSelectCartItemList)) {
            for (int i = 0, size = mSelectCartItemList.size(); i < size; i++) {
                NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean bean = mSelectCartItemList.get(i);
                sb.append("&storeCartItems[" + i + "].cartItemId=" + bean.getItemCartId());
                sb.append("&storeCartItems[" + i + "].checked=true");
                // Each pass overwrites isPromotion, so the value sent is that of the last selected
                // item.
                isPromotion = BaseParser.parseInt(bean.getIsPromotion());
            }
        }
        sb.append(String.format("&storeId=" + storeId));
        sb.append(String.format("&isPromotion=") + StringUtils.filterNull(isPromotion + ""));
        sb.append(String.format("&shopCartType=") + StringUtils.filterNull(mDeliveryTypeId));
        if (!ListUtils.isEmpty(mDeliveryTypeBean.getDeliveryTypeList())) {
            sb.append(String.format("&businessCartType=") + StringUtils.filterNull(mDeliveryTypeBean.getDeliveryTypeList().get(mDeliveryTypePosition).getDeliveryBusinessType()));
        } else {
            sb.append(String.format("&businessCartType=") + "1");
        }
        sb.append(String.format("&addressId=") + StringUtils.filterNull(mAddressId));
        sb.append(String.format("&pickUpStoreId=") + StringUtils.filterNull(mSelfPickStoreId));
        return sb.toString();
    }

    /**
     * Lists the goods whose status stopped them from settling; the dialog ignores outside taps,
     * and its OK button closes it and reloads the cart.
     */
    @Override
    public void showCheckGoodsStatusDialog(final DisableGoodsBean bean) {
        if (bean != null) {
            final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                    .create();
            dialog.show();
            View disableGoodsView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_shopping_cart_disable_goods, null);
            disableGoodsView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            dialog.setContentView(disableGoodsView);
            dialog.setCanceledOnTouchOutside(false);
            ExactlyListView disableGoodsElv = (ExactlyListView) disableGoodsView.findViewById(R.id.disable_goods_elv);
            disableGoodsElv.setAdapter(new CommonAdapter<AvailableGoodsBean>(getActivity(), R.layout.dialog_shopping_cart_disable_goods_item, bean.getCartItemList()) {
                @Override
                protected void convert(ViewHolder vh, AvailableGoodsBean model, int position) {
                    vh.setText(R.id.goods_title_tv, model.getTitle());
                    vh.setText(R.id.goods_sku_tv, model.getSkuProperty());
                    vh.setText(R.id.status_tips_tv, model.getInvalidCartTypeTips());
                    vh.setText(R.id.goods_num_tv, "X" + model.getItemNum());
                    WelreVioImageLoader.getInstance().loadImage(model.getPicUrl(), R.drawable.list_loading_goods2, (ImageView) vh.getView(R.id.goods_pic_iv));
                    View itemLine = vh.getView(R.id.item_line);
                    // The last row hides its divider and every other row shows it, since rows can
                    // be reused.
                    if (position == bean.getCartItemList().size() - 1) {
                        itemLine.setVisibility(View.GONE);
                    } else {
                        itemLine.setVisibility(View.VISIBLE);
                    }
                }
            });
            RxView.clicks(disableGoodsView.findViewById(R.id.ok_tv)).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    dialog.dismiss();
                    refreshList();
                }
            });
        }
    }

    /**
     * Shows a message the user must confirm; confirming also redraws the cart list.
     */
    @Override
    public void showMsgDialog(String msg) {
        final TipsDialog dialog = new TipsDialog();
        dialog.show(getActivity());
        dialog.setText(msg);
        dialog.getDialog().setCancelable(false);
        dialog.getConfirmBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getAdapter().notifyDataSetChanged();
                dialog.dismiss();
            }
        });
    }

    /**
     * Handles the delivery-type response. It stores the bean, keeps the tab position valid,
     * refreshes pickup and address fields unless an event already changed them, rebuilds the tabs,
     * computes the zone minimum and address range, and then either hides the header, shows a
     * single type as a label, or shows the tabs.
     */
    @Override
    public void showDeliveryBusinessList(DeliveryTypeBean bean) {
        mDeliveryTypeBean = bean;
        // A reloaded list may be shorter, so a position past its end falls back to the first type.
        if (ListUtils.isEmpty(bean.getDeliveryTypeList()) || mDeliveryTypePosition >= bean.getDeliveryTypeList().size()) {
            mDeliveryTypePosition = 0;
        }
        // After an address or pickup event, those choices win over the server defaults until the
        // page is recreated.
        if (!mHasChangeAddress) {
            mSelfPickStoreName = bean.getStoreName();
            mSelfPickStoreId = bean.getStoreId();
            mAddressId = bean.getDeliveryId();
            mIsDefaultAddress = StringUtils.isEmpty(bean.getIsSetDefaultAddress()) ? false : bean.getIsSetDefaultAddress().equals("1") ? true : false;
        }
        // initDeliveryType sets mDeliveryTypeId, which the cart request and settlement send.
        initDeliveryType();
        // With a default address the zone check uses its latitude and longitude; otherwise it uses
        // the customer's location coordinates.
        if (mIsDefaultAddress) {
            calMinDeliveryAmount(BaseParser.parseDouble(bean.getLatitude()), BaseParser.parseDouble(bean.getLongitude()));
        } else {
            calMinDeliveryAmount(BaseParser.parseDouble(bean.getCustomerLatitude()), BaseParser.parseDouble(bean.getCustomerLongitude()));
        }
        checkHasAddressContains(bean);
        if (!StringUtils.isEmpty(bean.getDeliveryTips())) {
            mSendTimeTipsTv.setText(bean.getDeliveryTips());
        }
        // One type with id "1" removes the whole header; one other type replaces the tabs with a
        // label; two or more show the tabs.
        if (!ListUtils.isEmpty(bean.getDeliveryTypeList())) {
            if (bean.getDeliveryTypeList().size() == 1) {
                if ("1"
                        .equals(bean.getDeliveryTypeList().get(0).getDeliveryTypeId())) {
                    if (getPullToRefreshAdapterViewBase().getRefreshableView().getHeaderViewsCount() > 0) {
                        getPullToRefreshAdapterViewBase().getRefreshableView().removeHeaderView(mDeliveryTypeHeadView);

                    }
                } else {
                    // For a single type, business type "2" gets a partly coloured label with the
                    // delivery promise and shows the time tip; type "3" hides the time tip.
                    DeliveryTypeBean.DeliveryTypeItemBean deliveryTypeItemBean = bean.getDeliveryTypeList().get(0);
                    if (deliveryTypeItemBean.getDeliveryBusinessType().equals("2")) {
                        mDeliveryTypeTipsTv.setText(SpannableStringUtil.getColoredText(deliveryTypeItemBean.getDeliveryTypeName() + "（同城下单24小时内送货上门）", getResources().getColor(R.color.light_text_color), 3));
                        mSendTimeTipsTv.setVisibility(View.VISIBLE);
                    } else if (deliveryTypeItemBean.getDeliveryBusinessType().equals("3")) {

                        mSendTimeTipsTv.setVisibility(View.GONE);
                        mDeliveryTypeTipsTv.setText(deliveryTypeItemBean.getDeliveryTypeName());
                    } else {
                        mSendTimeTipsTv.setVisibility(View.VISIBLE);

                        mDeliveryTypeTipsTv.setText(deliveryTypeItemBean.getDeliveryTypeName());
                    }
                    mDeliveryTypeContainerLl.setVisibility(View.GONE);
                }
            } else {
                // Two or more types show the tab row and hide the single-type label.
                mDeliveryTypeTipsTv.setVisibility(View.GONE);
                mDeliveryTypeContainerLl.setVisibility(View.VISIBLE);
            }
        } else {
            if (getPullToRefreshAdapterViewBase().getRefreshableView().getHeaderViewsCount() > 0) {
                getPullToRefreshAdapterViewBase().getRefreshableView().removeHeaderView(mDeliveryTypeHeadView);

            }
        }
    }

    /**
     * Sets mHasAddressContains from the delivery point chosen by address mode and business type,
     * then writes the address label. Business types other than "2" and "3" with a default address
     * leave the range flag unchanged. The fast-send branch ignores the range result when writing
     * the label.
     */
    private void checkHasAddressContains(DeliveryTypeBean bean) {
        // An empty or null delivery-type list from the server has no type to check against, so
        // nothing is done here.
        if (ListUtils.isEmpty(bean.getDeliveryTypeList())) {
            return;
        }
        DeliveryTypeBean.DeliveryTypeItemBean typeItemBean = bean.getDeliveryTypeList().get(mDeliveryTypePosition);
        // A default address uses its own coordinates for business type "2" and the lat/lng fields
        // for type "3"; otherwise the customer location is used.
        if (mIsDefaultAddress) {
            if (typeItemBean.getDeliveryBusinessType().equals("2")) {
                mHasAddressContains = LocationContain.contains(map, new LatLng(BaseParser.parseDouble(bean.getLatitude()), BaseParser.parseDouble(bean.getLongitude())), bean);
            } else if (typeItemBean.getDeliveryBusinessType().equals("3")) {
                mHasAddressContains = LocationContain.contains(map, new LatLng(BaseParser.parseDouble(bean.getLat()), BaseParser.parseDouble(bean.getLng())), bean);
            }
        } else {
            mHasAddressContains = LocationContain.contains(map, new LatLng(BaseParser.parseDouble(bean.getCustomerLatitude()), BaseParser.parseDouble(bean.getCustomerLongitude())), bean);
        }
        if (mIsFromFastSendPage) {
            if (mIsDefaultAddress) {
                if (typeItemBean.getDeliveryBusinessType().equals("2")) {
                    mAddressTv.setVisibility(View.VISIBLE);
                    mAddressTv.setText(SpannableStringUtil.getColoredText("送至：" + bean.getLocationAdress(), getResources().getColor(R.color.light_text_color), 0, 3));

                } else if (typeItemBean.getDeliveryBusinessType().equals("3")) {
                    mAddressTv.setVisibility(View.GONE);
                }
            } else {
                if (!StringUtils.isEmpty(bean.getCustomerLocationAddress())) {
                    mAddressTv.setText(SpannableStringUtil.getColoredText("送至：" + bean.getCustomerLocationAddress(), getResources().getColor(R.color.light_text_color), 0, 3));
                }
            }
        } else {
            // Business type "2" always shows the label: the address when in range, an edit prompt
            // when not, or the server's tip when no address exists; type "3" hides it.
            if (!ListUtils.isEmpty(bean.getDeliveryTypeList())) {
                DeliveryTypeBean.DeliveryTypeItemBean itemBean = bean.getDeliveryTypeList().get(mDeliveryTypePosition);
                if (itemBean.getDeliveryBusinessType().equals("2")) {
                    mAddressTv.setVisibility(View.VISIBLE);
                    if (mIsDefaultAddress) {
                        if (mHasAddressContains) {
                            mAddressTv.setText(SpannableStringUtil.getColoredText("送至：" + bean.getLocationAdress(), getResources().getColor(R.color.light_text_color), 0, 3));
                        } else {
                            mAddressTv.setText("您设置的地址不在配送范围，重新编辑");
                        }
                    } else {
                        // Without a default, the customer location counts as an address when
                        // either the default or the location flag is "1".
                        if ((!StringUtils.isEmpty(bean.getIsSetDefaultAddress()) && bean.getIsSetDefaultAddress().equals("1")) || (!StringUtils.isEmpty(bean.getIsSetLocationAddress()) && bean.getIsSetLocationAddress().equals("1"))) {
                            mAddressTv.setText(SpannableStringUtil.getColoredText("送至：" + bean.getCustomerLocationAddress(), getResources().getColor(R.color.light_text_color), 0, 3));
                        } else {
                            mAddressTv.setText(bean.getWithoutDefaultAdressTips());
                            mIsAddAddress = true;
                        }
                    }
                } else if (itemBean.getDeliveryBusinessType().equals("3")) {
                    mAddressTv.setVisibility(View.GONE);
                }
            }

        }
    }

    /**
     * Shows one tab per delivery type and subscribes to its clicks. A tab starts checked, with its
     * id stored, only when there are several types and the position is 0; a single type leaves
     * mDeliveryTypeId unchanged. An empty list removes the whole header instead.
     */
    private void initDeliveryType() {
        if (!ListUtils.isEmpty(mDeliveryTypeBean.getDeliveryTypeList())) {
            for (int i = 0, size = mDeliveryTypeBean.getDeliveryTypeList().size(); i < size; i++) {
                // Assumes the container already holds a ShoppingCartDeliveryTypeView at index i; a
                // shorter layout would not provide a tab for every type.
                final ShoppingCartDeliveryTypeView childView = (ShoppingCartDeliveryTypeView) mDeliveryTypeContainerLl.getChildAt(i);
                childView.setVisibility(View.VISIBLE);
                childView.setText(mDeliveryTypeBean.getDeliveryTypeList().get(i).getDeliveryTypeName());
                if (size > 1 && i == 0 && i == mDeliveryTypePosition) {
                    childView.setCheck(true);
                    mDeliveryTypeId = mDeliveryTypeBean.getDeliveryTypeList().get(i).getDeliveryTypeId();
                    if (mDeliveryTypeBean.getDeliveryTypeList().get(i).getDeliveryTypeId().equals("2")) {
                        mSendTimeTipsTv.setVisibility(View.VISIBLE);
                    } else {
                        mSendTimeTipsTv.setVisibility(View.GONE);
                    }
                    if (!StringUtils.isEmpty(mDeliveryTypeId) && mDeliveryTypeId.equals("1")) {
                        mAddressLl.setVisibility(View.GONE);
                    } else {
                        mAddressLl.setVisibility(View.VISIBLE);
                    }

                }
                // Tapping the checked tab does nothing. Any other tab becomes the only checked
                // one, stores its position and id, clears the selection and reloads through
                // getData(true), and sets the address row, time tip and mStockType for the new
                // type.
                RxView.clicks(childView).throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (!childView.isChecked()) {
                            for (int j = 0; j < mDeliveryTypeContainerLl.getChildCount(); j++) {
                                ((ShoppingCartDeliveryTypeView) mDeliveryTypeContainerLl.getChildAt(j)).setCheck(false);
                            }
                            childView.setCheck(true);
                            mDeliveryTypePosition = mDeliveryTypeContainerLl.indexOfChild(childView);
                            mDeliveryTypeId = mDeliveryTypeBean.getDeliveryTypeList().get(mDeliveryTypePosition).getDeliveryTypeId();
                            mCartNoGoodsLl.setVisibility(View.GONE);
                            // The selection is cleared because the items available depend on the
                            // delivery type.
                            mItemCartIdsList.clear();
                            getData(true);
                            if (!StringUtils.isEmpty(mDeliveryTypeId) && mDeliveryTypeId.equals("1")) {
                                mAddressLl.setVisibility(View.GONE);
                            } else {
                                mAddressLl.setVisibility(View.VISIBLE);
                            }
                            if (mDeliveryTypeId.equals("2")) {
                                mSendTimeTipsTv.setVisibility(View.VISIBLE);
                            } else {
                                mSendTimeTipsTv.setVisibility(View.GONE);
                            }
                            DeliveryTypeBean.DeliveryTypeItemBean deliveryTypeItemBean = mDeliveryTypeBean.getDeliveryTypeList().get(mDeliveryTypePosition);
                            if (deliveryTypeItemBean.getDeliveryBusinessType().equals("2")) {
                                mStockType = 1;
                            } else {
                                mStockType = 0;
                            }
                        }
                    }
                });
            }
        } else {
            if (getPullToRefreshAdapterViewBase().getRefreshableView().getHeaderViewsCount() > 0) {
                getPullToRefreshAdapterViewBase().getRefreshableView().removeHeaderView(mDeliveryTypeHeadView);

            }
        }
    }

    private boolean hasContainExpress(DeliveryTypeBean bean) {
        boolean flag = false;
        if (bean == null) {
            flag = false;
        }
        for (DeliveryTypeBean.DeliveryTypeItemBean deliveryTypeItemBean : bean.getDeliveryTypeList()) {
            if (deliveryTypeItemBean.getDeliveryTypeId().equals("1")) {
                flag = true;
            }
        }
        return flag;
    }


    /**
     * Also receives the events this fragment posts. In delete mode the totals are hidden and the
     * bar button reads "删除"; the list is redrawn so footer buttons pick up the new mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShoppingCartEvent.IsEditStatus event) {
        mCalResultLl.setVisibility(event.isEditStatus ? View.GONE : View.VISIBLE);
        mNotCrossBorderSettleBtn.setText(event.isEditStatus ? "删除" : "去结算");
        mEditStatus = event.isEditStatus;
        getAdapter().notifyDataSetChanged();
    }

    /**
     * In delete mode the bar button follows whether anything is selected; the select-all box is
     * always updated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShoppingCartEvent.IsNotCrossBorderFullChecked event) {
        if (mEditStatus) {
            mNotCrossBorderSettleBtn.setChecked(event.hasSelect);
            mNotCrossBorderSettleBtn.setEnabled(event.hasSelect);
        }
        mNotCrossBorderFullCheckedCb.setChecked(event.isNotCrossBorderFullChecked);
    }

    /**
     * Sticky, so a reload request posted before this page registered is still delivered. It clears
     * the selection before reloading the cart.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ShoppingCartEvent.ReloadData event) {
        if (event.reloadData) {
            mItemCartIdsList.clear();
            requestShoppingCartNetData();
        }
    }

    /**
     * Applies an address chosen on another screen and marks the address as changed. It then calls
     * getData(true) rather than requestShoppingCartNetData; when the delivery list comes back,
     * checkHasAddressContains sets the range flag again from the server coordinates.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(AddressBean event) {
        mAddressId = event.getDeliveryId() + "";
        mIsDefaultAddress = event.getIsDefault() == 1;
        mHasAddressContains = event.getInRange() == 1;
        mLatitude = event.getLatitude();
        mLongitude = event.getLongitude();
        mHasChangeAddress = true;
        getData(true);
    }

    /**
     * Applies a pickup store chosen on another screen: shows it in the address label, sends its id
     * with later requests, and reloads only the cart.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(StoreSelfPickUpBean event) {
        mAddressTv.setText(SpannableStringUtil.getColoredText("自提门店：" + event.getStoreName(),
                getResources().getColor(R.color.light_text_color), 0, 5));
        mSelfPickStoreId = event.getStoreId();
        mHasChangeAddress = true;
        requestShoppingCartNetData();
    }

}
