/*
 * Runs a shopping cart screen where the user picks a delivery type, sees or changes the delivery
 * address or pickup store, selects, edits and deletes cart items, and goes on to checkout. Loading
 * has two steps: initData asks the presenter for delivery types, and showDeliveryBusinessList,
 * given such a list, stores it, picks mDeliveryTypePosition and calls getCartListData, which
 * requests the cart that showShoppingCartList renders. Clicks, and results from other screens, are
 * posted as sticky ShoppingCartEvent objects keyed by an integer eventType. onEvent turns each
 * handled type into a presenter call, a dialog or a reload. Many fields carry state between these
 * steps, such as the address ID, the pickup store and the range flags, and mTempBean passes a
 * snapshot of them to the cart adapter.
 */
package app.zalletix.view.shoppingcart;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.EventPostCenter;
import app.zalletix.center.UIHelper;
import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.customer.AddressBean;
import app.zalletix.model.javabean.found.MapInfoBean;
import app.zalletix.model.javabean.logstics.StoreSelfPickUpBean;
import app.zalletix.model.javabean.shoppingCart.DeliveryTypeBean;
import app.zalletix.model.javabean.shoppingCart.DisableGoodsBean;
import app.zalletix.model.javabean.shoppingCart.NewShoppingCartBean;
import app.zalletix.presenter.shoppingCart.ShoppingCartContract;
import app.zalletix.presenter.shoppingCart.ShoppingCartPresenter;
import app.zalletix.utils.Kv;
import app.zalletix.utils.LocationContain;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.MainActivity;
import app.zalletix.view.customer.AddressDetailActivity;
import app.zalletix.view.customer.SpeedAddressManagerActivity;
import app.zalletix.view.found.GetMapAddressesActivity;
import app.zalletix.view.homepage.ProFullCutActivity;
import app.zalletix.view.logistics.SelfPickupActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.text.SpannableStringUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.base.BaseFragment;
import com.sylarix.module.common.Debug;
import com.sylarix.module.util.ListUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Implements the cart View contract. The presenter is built in initView with this fragment, and
 * contract callbacks such as showShoppingCartList, showDeliveryBusinessList and toOrderCheckPage
 * update the screen.
 */
public class ModityShopCartFragment extends BaseFragment implements ShoppingCartContract.View {

    /**
     * These ten fields are filled by the generated view binder in initView and set to null in
     * onDestroyView, so they hold views only between those two calls.
     */
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.toolbar_title)
    TextView mToolbarTitleTv;
    @Bind(R.id.right_text_ctv)
    CheckedTextView mRightTextCtv;
    @Bind(R.id.footer_settle_cl)
    ConstraintLayout mFooterSettleCl;
    @Bind(R.id.total_amount_tv)
    TextView mTotalAmountTv;
    @Bind(R.id.full_check_cb)
    CustomCheckBoxView mFullCheckCb;
    @Bind(R.id.settle_btn)
    CheckedTextView mSettleBtn;
    @Bind(R.id.map)
    MapView map;
    @Bind(R.id.free_delivery_fee_tips_tv)
    TextView mFreeDeliveryFeeTipsTv;
    @Bind(R.id.cart_list_rv)
    RecyclerView mCartListRv;
    private ShoppingCartContract.Presenter mPresenter;
    private CartListAdapter mCartListAdapter;
    /**
     * Views from the delivery-type header. They are found by ID in initHeadView rather than bound
     * by ButterKnife, because the header is inflated on its own and added to the cart adapter.
     */
    TextView mSingleDeliveryTypeNameTv;
    TextView mDeliveryTypeTipsTv;
    RecyclerView mDeliveryTypeRv;
    LinearLayout mDeliveryTypeContainerLl;
    TextView mDeliveryAddressTv;
    private DeliveryTypeAdapter mDeliveryTypeAdapter;
    /**
     * Text form of the sortType extra, "0" when the extra is absent. It is sent with both the
     * delivery-type request and the cart request.
     */
    private String mSortType;
    private String mBusinessId;
    /**
     * True while the toolbar toggle is in edit mode. In that mode the settle button deletes the
     * selected items instead of going to checkout.
     */
    private boolean mEditStatus;
    View mEmptyView;
    /**
     * The last cart response. generateSelectIdList reads the current selection from it before each
     * reload, so before the first response the selection sent is empty.
     */
    private NewShoppingCartBean mNewShoppingCartBean;
    /**
     * Filled by eventType 4 just before submitNewShoppingCartCalc, and read back by
     * generateOrderCheckH5Params when the order page opens.
     */
    private List<NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean> mSelectCartItemList = new ArrayList<>();
    private DeliveryTypeBean mDeliveryTypeBean;
    /**
     * ID of the selected delivery type. It is set in getCartListData and sent with the cart, item
     * count and calc requests.
     */
    private String mDeliveryTypeId;
    /**
     * Whether the chosen address lies in a delivery range. setDeliveryAddress computes it with
     * LocationContain, eventType 9 overwrites it from the picked address, and toSettle blocks
     * checkout for business type "2" while it is false.
     */
    private boolean mHasAddressContains = false;
    /**
     * Set when business type "2" has neither a default nor a location address. toDeliveryAddress
     * then adds the addressDefault extra.
     */
    private boolean mIsAddAddress = false;
    /**
     * Index into mDeliveryTypeBean's delivery type list. Every get(mDeliveryTypePosition) in this
     * class assumes it stays below that list's size; it is reset to 0 when a new list is too short.
     */
    private int mDeliveryTypePosition = 0;
    /**
     * Starts from the isDefaultAddress extra. getCartListData replaces it with the server flag
     * unless the fast-send page opened the cart or the pickup store was changed, and eventType 9
     * replaces it from the picked address.
     */
    private boolean mIsDefaultAddress = false;
    private boolean mIsFromFastSendPage = false;
    private boolean mIsFromNextDayPage = false;
    /**
     * Falls back to the guide bean's store ID in getIntentData when the extra is empty, so every
     * presenter call gets a store ID from one of the two sources.
     */
    private String mStoreId = "";
    /**
     * Starts from the RegionCode extra and is replaced by a next-day region code in
     * getCartListData when the server reports one.
     */
    private String mRegionCode = "";
    private String mAddressId;
    LinearLayout mCartNoGoodsLl;
    TextView mCartNoGoodsTipsTv;
    /**
     * Coordinates held as text. They come first from the app context and then from an address
     * picked through eventType 9, and are sent with the delivery-type and cart requests.
     */
    private String mLongitude;
    private String mLatitude;
    /**
     * 1 when the clicked delivery type has business type "2", else 0; it is only written in the
     * chip click handler.
     */
    private int mStockType = 0;
    /**
     * Once true, showShoppingCartList no longer recomputes the free-delivery threshold through
     * calMinDeliveryAmount, so that threshold stays at its reset value of 0.
     */
    private boolean mHasChangeAddress = false;
    private String mSelfPickStoreId;
    private String mSelfPickStoreName;
    /**
     * Set by eventType 6. After that, the store ID and store name from the server no longer
     * replace the pickup store the user chose.
     */
    private boolean mHasChangePickStore = false;
    /**
     * Follows the cart's isCrossBorderBusiness flag. When true, the total is hidden and the footer
     * shows only in edit mode.
     */
    private boolean mIsCrossBorderBusiness = false;
    /**
     * Written only by calMinDeliveryAmount and passed to the adapter through mTempBean.
     */
    private double mMinDeliveryAmount = 0;
    TextView mChooseDeliveryAddressTv;
    LinearLayout mNextDayNoGoodsLl;


    /**
     * True only when setDeliveryAddress found a next-day address in range. While it is false and
     * type ID "4" is selected, showShoppingCartList shows the header without any cart rows.
     */
    private boolean mHasNextDayDeliveryAddress = false;

    /**
     * Overwritten by eventType 10 before loading restarts.
     */
    private int mNexDayAddressType = 2;

    /**
     * A single snapshot object, reused and handed to the cart adapter after each cart response and
     * each edit toggle.
     */
    private TempBean mTempBean = new TempBean();

    ImageView mXuLine;
    ImageView mColorLine;
    /**
     * Order total at or above which the delivery fee is waived. It is reset to 0 at the start of
     * each showShoppingCartList, so it stays 0 unless business type "2" or "4" sets it.
     */
    private double mMaxFreeDeliveryAmount;

    @Override
    public void onRefresh() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, R.layout.fragment_new_shopping_cart, false, false);
    }

    @Override
    public void initView() {
        // Binding has to come first, because every step below touches bound views.
        ButterKnife.bind(this, view);
        mPresenter = new ShoppingCartPresenter(this);
        // Extras are read before the toolbar and the lists are set up; initData later relies on
        // the coordinates and sort type set here.
        getIntentData();
        initToolbar();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mCartListRv.setLayoutManager(layoutManager);
        mCartListAdapter = new CartListAdapter(null);
        mCartListAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mCartListRv.setAdapter(mCartListAdapter);
        mCartListRv.setHasFixedSize(true);
        mCartListRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int space = DimensUtil.dpToPixels(view.getContext(), 10);
                // While the header is present it sits at adapter position 0. So each cart row gets
                // a 10 dp gap above it, but the header does not.
                if (parent.getChildAdapterPosition(view) != 0) {
                    outRect.top = space;
                }
            }
        });
        // The empty view is attached now but disabled. It is turned on only when a response shows
        // an empty cart or no delivery types.
        mEmptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_shopping_cart_empty_view, null);
        mCartListAdapter.setEmptyView(mEmptyView);
        mCartListAdapter.isUseEmpty(false);
        initHeadView();
        // bindEvent looks up to_go_home inside mEmptyView, so the empty view must be inflated
        // before it runs.
        bindEvent();
        // Registering delivers any pending sticky ShoppingCartEvent at once. That is why it comes
        // last, after all views and adapters exist.
        EventBus.getDefault().register(this);
    }

    private void bindEvent() {

        // throttleFirst keeps the first click and drops any others within 500 ms, so a double tap
        // cannot flip edit mode twice.
        RxView.clicks(mRightTextCtv)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The toggle's checked state is the source of edit mode. It is flipped
                        // here, copied into mEditStatus, and also read directly by the settle
                        // click handler.
                        mRightTextCtv.setChecked(!mRightTextCtv.isChecked());
                        mEditStatus = mRightTextCtv.isChecked();
                        mRightTextCtv.setText(mEditStatus ? "完成" : "编辑");
                        mSettleBtn.setText(mEditStatus ? "删除" : "去结算");
                        mTotalAmountTv.setVisibility(mEditStatus ? View.GONE : View.VISIBLE);
                        mTempBean.setEditStatus(mEditStatus);
                        mCartListAdapter.setTempBean(mTempBean);
                        // Redraws the rows so they can read the new edit flag from mTempBean.
                        mCartListAdapter.notifyDataSetChanged();
                        // A cross-border cart has no checkout footer, so the footer appears only
                        // while deleting in edit mode.
                        if (mIsCrossBorderBusiness) {
                            mFooterSettleCl.setVisibility(mEditStatus ? View.VISIBLE : View.GONE);
                        } else {
                            mFooterSettleCl.setVisibility(View.VISIBLE);
                        }
                    }
                });

        RxView.clicks(mEmptyView.findViewById(R.id.to_go_home))
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // No onEvent branch handles eventType 22, so this sticky event stays
                        // stored. When the host is not MainActivity, a MainActivity is started as
                        // well.
                        EventBus.getDefault().postSticky(new ShoppingCartEvent(Kv.create("eventType", 22)));
                        if (!(getActivity() instanceof MainActivity)) {
                            startActivity(new Intent(getActivity(), MainActivity.class), true);
                        }
                    }
                });

        // Marks every item in the cached cart as selected or unselected. It then posts eventType
        // 1, not sticky, so onEvent reloads the cart through getCartListData, which sends the new
        // selection.
        mFullCheckCb.setOnCheckChangeListener(new CustomCheckBoxView.OnCheckChangeListener() {
            @Override
            public void checkChange(boolean isCheck) {
                toggleSelectAllGoods(isCheck);
                EventBus.getDefault().post(new ShoppingCartEvent(Kv.create("eventType", 1)));
            }
        });

        // Allows one click per second. In edit mode it posts eventType 2 with the comma-joined IDs
        // of the selected items across all groups. Otherwise it posts eventType 12 with only the
        // first group, which onEvent passes to toSettle.
        RxView.clicks(mSettleBtn)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Together, these two guards make a click before the first cart response,
                        // or on an empty cart, do nothing.
                        if (mNewShoppingCartBean == null) {
                            return;
                        }
                        List<NewShoppingCartBean.ShoppingCartBean> shoppingCartList = mNewShoppingCartBean.getShoppingCartList();
                        if (ListUtils.isEmpty(shoppingCartList)) {
                            return;
                        }
                        NewShoppingCartBean.ShoppingCartBean shoppingCartBean = shoppingCartList.get(0);
                        if (mRightTextCtv.isChecked()) {
                            EventBus.getDefault().postSticky(new ShoppingCartEvent(Kv.create("eventType", 2).set("goodsId", generateDeleteItemCartIds(shoppingCartList))));
                        } else {
                            EventBus.getDefault().postSticky(new ShoppingCartEvent(Kv.create("eventType", 12).set("shoppingCartBean", shoppingCartBean)));
                        }
                    }
                });

    }

    /**
     * Checks the address before checkout when the selected business type is "2" and the
     * default-address flag is present. Example: with isSetDefaultAddress "0" and
     * isSetLocationAddress "0", it posts eventType 11 with dialogType 1, and the add-address
     * dialog appears. With an address out of range (mHasAddressContains false), it posts
     * dialogType 2 and the change-address dialog appears. Any other type, or an empty flag, goes
     * straight to eventType 4.
     */
    private void toSettle(NewShoppingCartBean.ShoppingCartBean shoppingCartBean) {
        if (mDeliveryTypeBean != null) {
            List<DeliveryTypeBean.DeliveryTypeItemBean> deliveryTypeList = mDeliveryTypeBean.getDeliveryTypeList();
            if (!ListUtils.isEmpty(deliveryTypeList)) {
                DeliveryTypeBean.DeliveryTypeItemBean typeItemBean = deliveryTypeList.get(mDeliveryTypePosition);
                if (typeItemBean.getDeliveryBusinessType().equals("2") && !StringUtils.isEmpty(mDeliveryTypeBean.getIsSetDefaultAddress())) {
                    //没配送地址
                    if (mDeliveryTypeBean.getIsSetDefaultAddress().equals("0") && mDeliveryTypeBean.getIsSetLocationAddress().equals("0")) {
                        EventBus.getDefault().postSticky(new ShoppingCartEvent(Kv.create("eventType", 11).set("dialogType", 1)));
                        return;
                    }
                    //地址不在配送范围
                    if (!mHasAddressContains) {
                        EventBus.getDefault().postSticky(new ShoppingCartEvent(Kv.create("eventType", 11).set("dialogType", 2)));
                        return;
                    }
                }
            }
        }
        // Only the selected items of this one group are sent. eventType 4 stores them for the
        // order page and starts the calc request.
        List<NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean> cartItemBeanList = generateSelectCartItemList(shoppingCartBean);
        EventBus.getDefault().postSticky(new ShoppingCartEvent(Kv.create("eventType", 4).set("selectCartItemList", cartItemBeanList)));
    }

    /**
     * Flattens the group's activity blocks into one list of their selected items, in list order. A
     * group with no selected items gives an empty list.
     */
    private List<NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean> generateSelectCartItemList(NewShoppingCartBean.ShoppingCartBean shoppingCartBean) {
        List<NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean> cartItemBeanList = new ArrayList<>();
        if (!ListUtils.isEmpty(cartItemBeanList)) {
            cartItemBeanList.clear();
        }
        for (NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean cartActivityItemBean : shoppingCartBean.getCartActivityItemList()) {
            for (NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean cartItemBean : cartActivityItemBean.getCartItemList()) {
                if (cartItemBean.getIsSelectedNew()) {
                    cartItemBeanList.add(cartItemBean);
                }
            }
        }
        return cartItemBeanList;
    }

    /**
     * True when any item in any group is selected. break leaves only the innermost loop, but the
     * flag never turns back to false, so the result is the same. Both the checked and the enabled
     * state of the settle button follow this result.
     */
    private boolean hasSelectItem(NewShoppingCartBean newShoppingCartBean) {
        boolean hasSelectItem = false;
        for (NewShoppingCartBean.ShoppingCartBean shoppingCartBean : newShoppingCartBean.getShoppingCartList()) {
            for (NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean cartActivityItemBean : shoppingCartBean.getCartActivityItemList()) {
                for (NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean cartItemBean : cartActivityItemBean.getCartItemList()) {
                    if (cartItemBean.getIsSelectedNew()) {
                        hasSelectItem = true;
                        break;
                    }
                }
            }
        }
        return hasSelectItem;
    }

    /**
     * Writes "1" or "0" into each item's selection. Empty item lists are skipped, and with no
     * cached cart nothing changes.
     */
    private void toggleSelectAllGoods(boolean ischeck) {
        if (mNewShoppingCartBean != null) {
            List<NewShoppingCartBean.ShoppingCartBean> shoppingCartList = mNewShoppingCartBean.getShoppingCartList();
            if (!ListUtils.isEmpty(shoppingCartList)) {
                for (NewShoppingCartBean.ShoppingCartBean shoppingCartBean : shoppingCartList) {
                    for (NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean cartActivityItemBean : shoppingCartBean.getCartActivityItemList()) {
                        List<NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean> cartItemList = cartActivityItemBean.getCartItemList();
                        if (!ListUtils.isEmpty(cartItemList)) {
                            for (NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean cartItemBean : cartItemList) {
                                cartItemBean.setIsSelected(ischeck ? "1" : "0");
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters before unbinding, so no handler runs after the views are cleared. Sticky
        // events posted in the meantime stay stored until the next register.
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

    /**
     * Builds the delivery-type header: type chips, tips line, address row, divider images and the
     * no-goods notices. It adds the header to the cart adapter and wires the chip and address
     * clicks. showDeliveryBusinessList or showShoppingCartList may later remove this header, and
     * after that these fields still point at the detached views.
     */
    private void initHeadView() {
        View deliveryTypeView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_delivery_type, null);
        mCartListAdapter.addHeaderView(deliveryTypeView);
        mDeliveryTypeRv = (RecyclerView) deliveryTypeView.findViewById(R.id.delivery_type_rv);
        mDeliveryTypeContainerLl = (LinearLayout) deliveryTypeView.findViewById(R.id.delivery_type_container_ll);
        mSingleDeliveryTypeNameTv = (TextView) deliveryTypeView.findViewById(R.id.single_delivery_type_name_tv);
        mDeliveryTypeTipsTv = (TextView) deliveryTypeView.findViewById(R.id.delivery_type_tips_tv);
        mDeliveryAddressTv = (TextView) deliveryTypeView.findViewById(R.id.delivery_address_tv);
        mXuLine = (ImageView) deliveryTypeView.findViewById(R.id.xu_line);
        mColorLine = (ImageView) deliveryTypeView.findViewById(R.id.color_line);
        mCartNoGoodsLl = (LinearLayout) deliveryTypeView.findViewById(R.id.cart_no_goods_ll);
        mCartNoGoodsTipsTv = (TextView) deliveryTypeView.findViewById(R.id.cart_no_goods_tips_tv);
        mNextDayNoGoodsLl = (LinearLayout) deliveryTypeView.findViewById(R.id.next_day_no_goods_ll);
        mChooseDeliveryAddressTv = (TextView) deliveryTypeView.findViewById(R.id.choose_delivery_address_tv);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // Horizontal, so the delivery types show as one scrolling row of chips.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mDeliveryTypeRv.setLayoutManager(layoutManager);
        mDeliveryTypeAdapter = new DeliveryTypeAdapter(R.layout.item_delivery_type, null);
        mDeliveryTypeAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mDeliveryTypeRv.setAdapter(mDeliveryTypeAdapter);
        mDeliveryTypeRv.setHasFixedSize(true);
        mDeliveryTypeRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int space = DimensUtil.dpToPixels(view.getContext(), 10);
                // The first chip gets 10 dp on both sides and the others 10 dp on the right only.
                // With three chips, every gap, from the left edge to past the last chip, is 10 dp.
                if (mDeliveryTypeRv.getChildAdapterPosition(view) == 0) {
                    outRect.left = space;
                    outRect.right = space;
                } else {
                    outRect.right = space;
                }
            }
        });
        mDeliveryTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicking the chip that is already selected does nothing. Otherwise the check
                // mark moves and mDeliveryTypePosition is updated. That update must happen before
                // validateDeliveryTipsAndAddress and setDeliveryAddress, which both read it, and
                // the cart is then reloaded for the new type.
                if (mDeliveryTypePosition != position) {
                    if (mDeliveryTypeBean != null) {
                        List<DeliveryTypeBean.DeliveryTypeItemBean> deliveryTypeList = mDeliveryTypeBean.getDeliveryTypeList();
                        // Clearing every chip first leaves the clicked one as the only checked
                        // chip.
                        for (DeliveryTypeBean.DeliveryTypeItemBean b : deliveryTypeList) {
                            b.setCheck(false);
                        }

                        deliveryTypeList.get(position).setCheck(true);
                        mDeliveryTypePosition = position;
                        DeliveryTypeBean.DeliveryTypeItemBean deliveryTypeItemBean = deliveryTypeList.get(position);
                        String deliveryTypeId = deliveryTypeItemBean.getDeliveryTypeId();
                        String deliveryBusinessType = deliveryTypeItemBean.getDeliveryBusinessType();
                        validateDeliveryTipsAndAddress(deliveryTypeId);
                        setDeliveryAddress(mDeliveryTypeBean);
                        adapter.notifyDataSetChanged();

                        if (deliveryBusinessType.equals("2")) {
                            mStockType = 1;
                        } else {
                            mStockType = 0;
                        }
                        Drawable rightArrowDrawable = getActivity().getResources().getDrawable(R.drawable.right_arrow);
                        Drawable leftLocationDrawable = getActivity().getResources().getDrawable(R.drawable.ic_location_empty);
                        String isCrossStorePick = mDeliveryTypeBean.getIsCrossStorePick();
                        // For type ID "3" with isCrossStorePick "0" the right arrow is dropped.
                        // This matches toDeliveryAddress, which returns without opening the store
                        // picker when isCrossStorePick is "0".
                        if (deliveryTypeId.equals("3")) {
                            if (isCrossStorePick.equals("0")) {
                                mDeliveryAddressTv.setCompoundDrawablesWithIntrinsicBounds(leftLocationDrawable, null, null, null);
                            } else {
                                mDeliveryAddressTv.setCompoundDrawablesWithIntrinsicBounds(leftLocationDrawable, null, rightArrowDrawable, null);
                            }
                        } else {
                            mDeliveryAddressTv.setCompoundDrawablesWithIntrinsicBounds(leftLocationDrawable, null, rightArrowDrawable, null);
                        }

                    }

                    // Runs even when mDeliveryTypeBean is null; in that case getCartListData keeps
                    // the previous mDeliveryTypeId.
                    getCartListData(mDeliveryTypeBean);
                }
            }
        });
        // The address row and the choose-address button (below) both open the same picker, each
        // allowing one click per second.
        RxView.clicks(mDeliveryAddressTv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        toDeliveryAddress();
                    }
                });

        RxView.clicks(mChooseDeliveryAddressTv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        toDeliveryAddress();
                    }
                });
    }

    /**
     * Opens the address or store picker for the selected delivery type. For business types other
     * than "2" and "3", nothing is started.
     */
    private void toDeliveryAddress() {
        Intent intent = new Intent();
        if (mDeliveryTypeBean == null) return;
        List<DeliveryTypeBean.DeliveryTypeItemBean> deliveryTypeList = mDeliveryTypeBean.getDeliveryTypeList();
        if (ListUtils.isEmpty(deliveryTypeList)) return;
        DeliveryTypeBean.DeliveryTypeItemBean deliveryTypeItemBean = deliveryTypeList.get(mDeliveryTypePosition);
        if (deliveryTypeItemBean == null) return;
        String deliveryTypeId = deliveryTypeItemBean.getDeliveryTypeId();
        String deliveryBusinessType = deliveryTypeItemBean.getDeliveryBusinessType();
        deliveryTypeItemBean.getDeliveryTypeName();
        if (StringUtils.isBlank(deliveryTypeId) || StringUtils.isBlank(deliveryBusinessType)) return;
        if (deliveryBusinessType.equals("2")) {
            intent.putExtra("fromCar", true);
            intent.putExtra("region", mDeliveryTypeBean);
            intent.putExtra("OutSide", !mHasAddressContains);
            intent.putExtra("TempAddress", !mIsDefaultAddress);
            // Before the cart response arrives, or without the flag, this counts as not
            // cross-border.
            intent.putExtra("isCrossBorder", mNewShoppingCartBean != null && "1".equals(mNewShoppingCartBean.getIsCrossBorderBusiness()) ? 1 : 0);
            intent.putExtra("TempAddressStr", mDeliveryTypeBean.getCustomerLocationAddress());
            intent.putExtra("TempLatitude", mDeliveryTypeBean.getCustomerLatitude());
            intent.putExtra("TempLongitude", mDeliveryTypeBean.getCustomerLongitude());
            if (mIsAddAddress) {
                intent.putExtra("addressDefault", "default");
            }
            // With a default address, or with isSetLocationAddress "1", the address list opens.
            // Otherwise the map picker opens, centred from the cached location when there is one.
            if (mIsDefaultAddress || mDeliveryTypeBean.getIsSetLocationAddress().equals("1")) {
                intent.setClass(getActivity(), SpeedAddressManagerActivity.class);
            } else {
                MapInfoBean mapInfo = new MapInfoBean();
                mapInfo.setCurrentCity(App.getContext().customerCity);
                mapInfo.setSelectedCity(App.getContext().customerCity);
                mapInfo.setCurrentCity(true);

                String cacheLocation = SysHelper.getCacheLocation();
                if (!StringUtils.isEmpty(cacheLocation)) {

                    // The cached location is read as latitude, comma, longitude: for "30.5,114.3"
                    // the latitude is 30.5 and the longitude 114.3.
                    double longitude = BaseParser.parseDouble(cacheLocation.split(",")[1]);
                    double latitude = BaseParser.parseDouble(cacheLocation.split(",")[0]);

                    mapInfo.setEditingLatitude(latitude);
                    mapInfo.setEditingLongitude(longitude);
                }
                mapInfo.setLatLngs(mDeliveryTypeBean);

                intent.putExtra("mapInfo", mapInfo);
                intent.setClass(getActivity(), GetMapAddressesActivity.class);
            }
        } else if (deliveryBusinessType.equals("3")) {
            intent.putExtra("storeId", mSelfPickStoreId);
            intent.setClass(getActivity(), SelfPickupActivity.class);
            // The intent is already built here, but when isCrossStorePick is "0" the store picker
            // is not started.
            if (mDeliveryTypeBean.getIsCrossStorePick().equals("0")) return;
        } else {
            // In this branch the tips line is changed to the type's name before returning.
            mDeliveryTypeTipsTv.setText(deliveryTypeItemBean.getDeliveryTypeName());
            return;
        }
        getActivity().startActivity(intent);
    }

    private void getIntentData() {
        // Reads the launch extras from the host activity's intent. Empty store or business IDs
        // fall back to the guide bean in Constants.cust. sortType defaults to 0 and is kept as
        // text, e.g. "0". The coordinates come from the app context, not from the intent.
        Intent intent = getActivity().getIntent();
        mBusinessId = intent.getStringExtra("businessId");
        mSortType = "" + intent.getIntExtra("sortType", 0);
        mIsDefaultAddress = intent.getBooleanExtra("isDefaultAddress", false);
        mStoreId = intent.getStringExtra("storeId");
        mRegionCode = intent.getStringExtra("RegionCode");
        mIsFromFastSendPage = intent.getBooleanExtra("isFromFastSendPage", false);
        mIsFromNextDayPage = intent.getBooleanExtra("isFromNextDayPage", false);
        if (StringUtils.isEmpty(mStoreId)) {
            mStoreId = Constants.cust.getGuideBean().getStoreId();
        }
        if (StringUtils.isEmpty(mBusinessId)) {
            mBusinessId = Constants.cust.getGuideBean().getBusinessId();
        }
        mLongitude = App.getContext().customerLng + "";
        mLatitude = App.getContext().customerLat + "";
    }

    @Override
    public void initData() {
        super.initData();
        // Requests the delivery types for the customer at mLongitude and mLatitude. eventType 9
        // and 10 call initData again after an address change, so the whole load sequence reruns
        // with the new coordinates.
        mPresenter.getDeliveryBusinessList(Constants.cust.getCustomerId() + "", mLongitude, mLatitude, mSortType);
    }

    private void initToolbar() {
        // Installs the bound toolbar as the action bar. The back arrow is shown only when the host
        // is not MainActivity, and tapping it finishes the host activity.
        if (mToolbar != null) {
            ((AppCompatActivity) getActivity()).setSupportActionBar(mToolbar);
        }
        ActionBar supportActionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowTitleEnabled(false);
            supportActionBar.setDisplayHomeAsUpEnabled(!(getActivity() instanceof MainActivity));
        }
        mToolbarTitleTv.setText("购物车");
        mToolbarTitleTv.setVisibility(View.VISIBLE);
        mToolbarTitleTv.setTextSize(20);

        // The edit toggle starts visible; showShoppingCartList hides it again when the cart has no
        // effective goods.
        mRightTextCtv.setVisibility(View.VISIBLE);
        mRightTextCtv.setText("编辑");
        mRightTextCtv.setTextColor(getActivity().getResources().getColor(R.color.dark_text_color));

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }


    @Override
    public BaseFragment getAppContext() {
        return this;
    }

    @Override
    public void toast(String msg) {
        ToastUtil.showToast(getActivity(), msg);
    }

    @Override
    public void showShoppingCartList(NewShoppingCartBean newShoppingCartBean) {
        // Reset so that a business type other than "2" or "4" keeps no threshold left over from an
        // earlier response.
        mMaxFreeDeliveryAmount = 0;
        mDeliveryTypeContainerLl.setVisibility(View.VISIBLE);
        mFullCheckCb.getCbText().setVisibility(View.VISIBLE);
        // A null response skips straight to the mTempBean update at the end, so the adapter still
        // gets the current delivery state.
        if (newShoppingCartBean != null) {
            mNewShoppingCartBean = newShoppingCartBean;
            // Posts the cart count as eventType 21, which onEvent does not handle, so it stays
            // stored.
            EventBus.getDefault().postSticky(new ShoppingCartEvent(Kv.create("eventType", 21).set("cartNum", newShoppingCartBean.getCartNum())));
            boolean hasEffectiveGoods = hasEffectiveGoods(newShoppingCartBean);
            // hasEffectiveGoods also shows or hides the no-goods notice in the header.
            mRightTextCtv.setVisibility(hasEffectiveGoods ? View.VISIBLE : View.GONE);
            // The footer's visibility is set again further down, and the last setting wins. For a
            // cart that is not cross-border it ends visible unless the cart list is empty, even
            // when there are no effective goods.
            mFooterSettleCl.setVisibility(hasEffectiveGoods ? View.VISIBLE : View.GONE);

            if (ListUtils.isEmpty(newShoppingCartBean.getShoppingCartList())) {
                mCartListAdapter.isUseEmpty(true);
            }
            if (!StringUtils.isEmpty(newShoppingCartBean.getIsCrossBorderBusiness())) {
                mIsCrossBorderBusiness = newShoppingCartBean.getIsCrossBorderBusiness().equals("1");
            }
            List<NewShoppingCartBean.ShoppingCartBean> shoppingCartList = newShoppingCartBean.getShoppingCartList();
            // mDeliveryTypeBean stays null until showDeliveryBusinessList has run at least once.
            List<DeliveryTypeBean.DeliveryTypeItemBean> deliveryTypeList = mDeliveryTypeBean == null ? null : mDeliveryTypeBean.getDeliveryTypeList();
            if (mIsCrossBorderBusiness) {
                mFooterSettleCl.setVisibility(hasEffectiveGoods && mEditStatus ? View.VISIBLE : View.GONE);
                mTotalAmountTv.setVisibility(View.GONE);
            } else {
                mFooterSettleCl.setVisibility(View.VISIBLE);
                mTotalAmountTv.setVisibility(View.VISIBLE);
                //底部的钱显示
                if (!ListUtils.isEmpty(shoppingCartList)) {
                    NewShoppingCartBean.ShoppingCartBean shoppingCartBean = shoppingCartList.get(0);
                    // Colouring starts at index 4, after the four-character label, so only the
                    // amount is highlighted.
                    mTotalAmountTv.setText(
                            SpannableStringUtil.getColoredText("合计：¥" + StringUtils.formatPrice(BaseParser.parseDouble(shoppingCartBean.getTotalAmount())), getResources().getColor(R.color.main_color), 4)
                    );
                    if (!ListUtils.isEmpty(deliveryTypeList)) {
                        DeliveryTypeBean.DeliveryTypeItemBean deliveryTypeItemBean = deliveryTypeList.get(mDeliveryTypePosition);
                        String deliveryBusinessType = deliveryTypeItemBean.getDeliveryBusinessType();

                        //同城配送，判断免配送费文案
                        if (deliveryBusinessType.equals("2")) {
                            //同城配送的最少起送价钱应该按照区域来走
                            if (!mHasChangeAddress) {
                                // The threshold comes from the delivery region that contains the
                                // default address coordinates when isSetDefaultAddress is "1", and
                                // from lat and lng otherwise. After an address change this step is
                                // skipped and mMaxFreeDeliveryAmount stays 0, so the tip is hidden
                                // below.
                                if (!StringUtils.isEmpty(mDeliveryTypeBean.getIsSetDefaultAddress()) && mDeliveryTypeBean.getIsSetDefaultAddress().equals("1")) {
                                    calMinDeliveryAmount(BaseParser.parseDouble(mDeliveryTypeBean.getLatitude()), BaseParser.parseDouble(mDeliveryTypeBean.getLongitude()));
                                } else {
                                    calMinDeliveryAmount(BaseParser.parseDouble(mDeliveryTypeBean.getLat()), BaseParser.parseDouble(mDeliveryTypeBean.getLng()));
                                }
                            }
                            double totalAmount = BaseParser.parseDouble(shoppingCartBean.getTotalAmount());
                            // Example: with a threshold of 39, a total of 25.5 shows the
                            // spend-to-waive text with 39, and a total of 40 shows that the fee is
                            // waived.
                            if (totalAmount >= mMaxFreeDeliveryAmount) {
                                mFreeDeliveryFeeTipsTv.setText("已为您减免配送费");
                            } else {
                                mFreeDeliveryFeeTipsTv.setText("满¥" + StringUtils.formatPrice(mMaxFreeDeliveryAmount) + "元即免配送费");
                            }
                        } else if (deliveryBusinessType.equals("4")) {
                            // Business type "4" uses the fixed next-day threshold from the
                            // delivery types instead of a region lookup.
                            mMaxFreeDeliveryAmount = BaseParser.parseDouble(mDeliveryTypeBean.getNextDayMaxFreeDeliveryAmount());
                            if (BaseParser.parseDouble(shoppingCartBean.getTotalAmount()) >= mMaxFreeDeliveryAmount) {
                                mFreeDeliveryFeeTipsTv.setText("已为您减免配送费");
                            } else {
                                mFreeDeliveryFeeTipsTv.setText("满¥" + StringUtils.formatPrice(mMaxFreeDeliveryAmount) + "元即免配送费");
                            }
                        }

                        // A threshold of 0 hides the tip whatever its text, and so does a cart
                        // with no effective goods.
                        if (mMaxFreeDeliveryAmount > 0 && hasEffectiveGoods) {
                            mFreeDeliveryFeeTipsTv.setVisibility(View.VISIBLE);
                        } else {
                            mFreeDeliveryFeeTipsTv.setVisibility(View.GONE);
                        }
                    }
                }
            }

            // An empty cart hides the footer, whatever the branches above decided.
            if (ListUtils.isEmpty(shoppingCartList)) {
                mFooterSettleCl.setVisibility(View.GONE);
            }

            // The settle button is checked and enabled only while at least one item is selected.
            mSettleBtn.setChecked(hasSelectItem(newShoppingCartBean));
            mSettleBtn.setEnabled(hasSelectItem(newShoppingCartBean));
            boolean hasItemFullCheck = hasItemFullCheck(newShoppingCartBean);
            // hasItemFullCheck returns true for a cart with no effective groups, so the AND keeps
            // select-all unchecked in that case.
            mFullCheckCb.setCheck(hasItemFullCheck && hasEffectiveGoods);
            // With no delivery types, the header is removed and the plain cart list with its empty
            // view is shown.
            if (ListUtils.isEmpty(deliveryTypeList)) {
                mCartListAdapter.setNewData(shoppingCartList);
                mCartListAdapter.setHeaderAndEmpty(false);
                mCartListAdapter.isUseEmpty(true);
                mNextDayNoGoodsLl.setVisibility(View.GONE);
                if (mCartListAdapter.getHeaderLayoutCount() > 0) {
                    mCartListAdapter.removeAllHeaderView();
                }
            } else {
                DeliveryTypeBean.DeliveryTypeItemBean deliveryTypeItemBean = deliveryTypeList.get(mDeliveryTypePosition);
                // For type ID "4" without a next-day address in range, the rows are cleared and
                // only the header shows, with the next-day notice in place of the no-goods notice.
                // setHeaderAndEmpty(true) together with isUseEmpty(false) keeps the header and
                // shows no empty view.
                if (deliveryTypeItemBean.getDeliveryTypeId().equals("4")) {
                    if (!mHasNextDayDeliveryAddress) {
                        mCartListAdapter.setHeaderAndEmpty(true);
                        mCartListAdapter.setNewData(null);
                        mCartListAdapter.isUseEmpty(false);
                        mCartNoGoodsLl.setVisibility(View.GONE);
                        mNextDayNoGoodsLl.setVisibility(View.VISIBLE);
                    } else {
                        mCartListAdapter.setNewData(shoppingCartList);
                        mCartListAdapter.setHeaderAndEmpty(false);
                        mCartListAdapter.isUseEmpty(true);
                        mNextDayNoGoodsLl.setVisibility(View.GONE);
                    }
                } else {
                    mCartListAdapter.setNewData(shoppingCartList);
                    mCartListAdapter.setHeaderAndEmpty(false);
                    mCartListAdapter.isUseEmpty(true);
                    mNextDayNoGoodsLl.setVisibility(View.GONE);
                }
            }
        }

        // Runs for null responses too, so the adapter and the edit toggle share one up-to-date
        // snapshot.
        mTempBean.setDeliveryTypeBean(mDeliveryTypeBean);
        mTempBean.setDeliveryTypePosition(mDeliveryTypePosition);
        mTempBean.setHasAddressContains(mHasAddressContains);
        mTempBean.setHasChangeAddress(mHasChangeAddress);
        mTempBean.setCrossBorderBusiness(mIsCrossBorderBusiness);
        mTempBean.setMinDeliveryAmount(mMinDeliveryAmount);
        mTempBean.setMaxFreeDeliveryAmount(mMaxFreeDeliveryAmount);
        mTempBean.setRegionCode(mRegionCode);
        mCartListAdapter.setTempBean(mTempBean);
    }

    @Override
    public void showLoading() {
        startLoading();
    }

    @Override
    public void hideLoading() {
        stopLoading();
    }

    @Override
    public void refreshList() {
        // Reloads the cart through the same sticky eventType 1 path that other changes use.
        EventBus.getDefault().postSticky(new ShoppingCartEvent(Kv.create("eventType", 1)));
    }

    @Override
    public void toOrderCheckPage(String dataFromResponse) {
        // The host activity must be a BaseActivity, or the cast below fails.
        String params = generateOrderCheckH5Params(dataFromResponse);
        UIHelper.startCheckOrder((BaseActivity) getActivity(), params);
    }

    /**
     * Builds the order-page query string in a fixed order. Example: with selected items 11 and 12
     * it begins
     * tmallShopId=B&storeCartItems[0].cartItemId=11&storeCartItems[0].checked=true&storeCartItems[1].cartItemId=12&storeCartItems[1].checked=true.
     * It then adds storeId from the response, followed by isPromotion, shopCartType,
     * businessCartType, addressId and pickUpStoreId.
     */
    private String generateOrderCheckH5Params(String dataFromResponse) {
        StringBuilder data = new StringBuilder();
        data.append("tmallShopId=" + mBusinessId);
        int isPromotion = 0;
        if (!ListUtils.isEmpty(mSelectCartItemList)) {
            int size = mSelectCartItemList.size();
            for (int i = 0; i < size; i++) {
                NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean cartItemBean = mSelectCartItemList.get(i);
                data.append("&" + "storeCartItems[" + i + "]" + ".cartItemId=" + cartItemBean.getItemCartId());
                data.append("&" + "storeCartItems[" + i + "]" + ".checked=true");
                // Each pass overwrites isPromotion, so the value sent is the last selected item's,
                // or 0 when nothing was selected.
                isPromotion = BaseParser.parseInt(cartItemBean.getIsPromotion());
            }
        }
        data.append(String.format("&storeId=" + dataFromResponse));
        data.append(String.format("&isPromotion=") + StringUtils.filterNull("" + isPromotion));
        data.append(String.format("&shopCartType=") + StringUtils.filterNull(mDeliveryTypeId));
        // businessCartType is left out entirely when no delivery types have been loaded, and is
        // "1" when the loaded list is empty.
        if (mDeliveryTypeBean != null) {
            List<DeliveryTypeBean.DeliveryTypeItemBean> deliveryTypeList = mDeliveryTypeBean.getDeliveryTypeList();
            if (!ListUtils.isEmpty(deliveryTypeList)) {
                data.append(String.format("&businessCartType=") + StringUtils.filterNull(deliveryTypeList.get(mDeliveryTypePosition).getDeliveryBusinessType()));
            } else {
                data.append(String.format("&businessCartType=") + "1");
            }
        }
        data.append(String.format("&addressId=") + StringUtils.filterNull(mAddressId));
        data.append(String.format("&pickUpStoreId=") + StringUtils.filterNull(mSelfPickStoreId));
        return data.toString();
    }

    @Override
    public void showCheckGoodsStatusDialog(DisableGoodsBean disableGoodsBean) {
        // Lists the items that cannot be bought. Confirming posts eventType 1 to reload the cart,
        // and a null bean shows nothing.
        if (disableGoodsBean != null) {
            new MaterialDialog.Builder(getActivity())
                    .title("以下商品暂不能购买")
                    .adapter(new GoodsCannotBuyListAdapter(R.layout.dialog_shopping_cart_disable_goods_item, disableGoodsBean.getCartItemList()), new LinearLayoutManager(getActivity()))
                    .positiveText("确定")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            EventBus.getDefault().postSticky(new ShoppingCartEvent(Kv.create("eventType", 1)));
                        }
                    }).show();
        }
    }

    @Override
    public void showMsgDialog(String msg) {

    }

    @Override
    public void showDeliveryBusinessList(DeliveryTypeBean deliveryTypeBean) {
        // Stores the delivery types and chooses the selected one. Opening from the next-day or
        // fast-send page preselects type ID "4" or "2"; otherwise the previous position is kept.
        // It then lays out the header, updates the tips and address for that type, and ends by
        // loading the cart. deliveryTypeBean must not be null.
        mDeliveryTypeBean = deliveryTypeBean;
        List<DeliveryTypeBean.DeliveryTypeItemBean> deliveryTypeList = deliveryTypeBean.getDeliveryTypeList();
        //从下一日达页面过来的
        if (mIsFromNextDayPage) {
            mDeliveryTypePosition = customDeliverySelectedStyleWithFromPage(deliveryTypeList, "4");
            //从极速送达页面过来的
        } else if (mIsFromFastSendPage) {
            mDeliveryTypePosition = customDeliverySelectedStyleWithFromPage(deliveryTypeList, "2");
        }
        // Example: a stored position of 2, with a new list of two types, is reset to 0.
        if (ListUtils.isEmpty(deliveryTypeList) || mDeliveryTypePosition >= deliveryTypeList.size()) {
            mDeliveryTypePosition = 0;
        }
        if (ListUtils.isEmpty(deliveryTypeList)) {
            mDeliveryTypeContainerLl.setVisibility(View.GONE);
        } else {
            mDeliveryTypeContainerLl.setVisibility(View.VISIBLE);
            DeliveryTypeBean.DeliveryTypeItemBean deliveryTypeItemBean;
            String deliveryTypeId;
            // A single type shows as plain text instead of chips, and type ID "1" removes the
            // whole header.
            if (deliveryTypeList.size() == 1) {
                mSingleDeliveryTypeNameTv.setVisibility(View.VISIBLE);
                mDeliveryTypeRv.setVisibility(View.GONE);
                mDeliveryTypeTipsTv.setVisibility(View.GONE);
                deliveryTypeItemBean = deliveryTypeList.get(0);
                deliveryTypeId = deliveryTypeItemBean.getDeliveryTypeId();
                String deliveryTypeName = deliveryTypeItemBean.getDeliveryTypeName();
                if (deliveryTypeId.equals("1")) {
                    if (mCartListAdapter.getHeaderLayoutCount() > 0) {
                        mCartListAdapter.removeAllHeaderView();
                    }
                } else if (deliveryTypeId.equals("4")) {
                    // The tips in parentheses after the name are coloured and set to 10 dp from
                    // index name.length() to the end. For a three-character name, that means
                    // everything from index 3 on.
                    SpannableStringBuilder sb1 = SpannableStringUtil.getColoredText(deliveryTypeName + "（" + deliveryTypeBean.getNextDayServiceTips() + "）", getResources().getColor(R.color.light_text_color), deliveryTypeName.length());
                    SpannableStringBuilder sb2 = SpannableStringUtil.getDifferentSizeText(new SpannableStringBuilder(sb1), DimensUtil.dpToPixels(getActivity(), 10), deliveryTypeName.length(), sb1.length());
                    mSingleDeliveryTypeNameTv.setText(sb2);
                } else {
                    mSingleDeliveryTypeNameTv.setText(deliveryTypeName);
                }
            } else {
                mSingleDeliveryTypeNameTv.setVisibility(View.GONE);
                mDeliveryTypeRv.setVisibility(View.VISIBLE);
                mDeliveryTypeTipsTv.setVisibility(View.VISIBLE);
                // With several types, the chip at the current position is checked before the list
                // is handed to the chip adapter.
                deliveryTypeItemBean = deliveryTypeList.get(mDeliveryTypePosition);
                deliveryTypeItemBean.setCheck(true);
                mDeliveryTypeAdapter.setNewData(deliveryTypeList);
            }
            // This line is reached only with a non-empty list, so deliveryTypeItemBean was
            // assigned in one of the two branches.
            deliveryTypeId = deliveryTypeItemBean.getDeliveryTypeId();
            validateDeliveryTipsAndAddress(deliveryTypeId);
            setDeliveryAddress(deliveryTypeBean);
        }
        getCartListData(deliveryTypeBean);
    }

    //这个是从极速达或者是次日达页面过来默认选择的配送信息
    private int customDeliverySelectedStyleWithFromPage(List<DeliveryTypeBean.DeliveryTypeItemBean> deliveryTypeList, String type) {
        // Returns the index of the first type whose ID equals type, or 0 when none matches. An
        // empty list also gives 0, which the caller's check then accepts.
        for (int i = 0; i < deliveryTypeList.size(); i++) {
            DeliveryTypeBean.DeliveryTypeItemBean deliveryTypeItemBean = deliveryTypeList.get(i);
            String deliveryTypeId = deliveryTypeItemBean.getDeliveryTypeId();
            if (deliveryTypeId.equals(type)) {
                return i;
            }
        }
        return 0;
    }

    private boolean hasEffectiveGoods(NewShoppingCartBean newShoppingCartBean) {
        // A group counts as effective when its trade type is neither "4" nor "5". Besides
        // returning the answer, this method shows the no-goods notice when there are no such
        // groups and fills its text with the selected type's name.
        if (newShoppingCartBean == null) return false;

        boolean hasEffectiveGoods = false;
        List<NewShoppingCartBean.ShoppingCartBean> shoppingCartList = newShoppingCartBean.getShoppingCartList();
        if (!ListUtils.isEmpty(shoppingCartList)) {
            for (NewShoppingCartBean.ShoppingCartBean shoppingCartBean : shoppingCartList) {
                String cartItemTradeType = shoppingCartBean.getCartItemTradeType();
                if (!cartItemTradeType.equals("4") && !cartItemTradeType.equals("5")) {
                    hasEffectiveGoods = true;
                    break;
                }
            }
        }

        mCartNoGoodsLl.setVisibility(hasEffectiveGoods ? View.GONE : View.VISIBLE);

        if (mDeliveryTypeBean != null) {
            List<DeliveryTypeBean.DeliveryTypeItemBean> deliveryTypeList = mDeliveryTypeBean.getDeliveryTypeList();
            if (!ListUtils.isEmpty(deliveryTypeList)) {
                mCartNoGoodsTipsTv.setText("购物车内无可" + deliveryTypeList.get(mDeliveryTypePosition).getDeliveryTypeName() + "商品\n请选择其他配送业务");
            }
        }
        return hasEffectiveGoods;
    }

    private void getCartListData(DeliveryTypeBean deliveryTypeBean) {
        // Sets request state from the delivery types, then asks the presenter for the cart. The
        // selection sent comes from the previous response, which is how select-all and other local
        // changes reach the server.
        if (deliveryTypeBean != null) {
            if (!ListUtils.isEmpty(deliveryTypeBean.getDeliveryTypeList())) {
                DeliveryTypeBean.DeliveryTypeItemBean deliveryTypeItemBean = deliveryTypeBean.getDeliveryTypeList().get(mDeliveryTypePosition);
                mDeliveryTypeId = deliveryTypeItemBean.getDeliveryTypeId();
            }
            // After the user picks a store through eventType 6, the server's store ID and
            // default-address flag no longer replace local state.
            if (!mHasChangePickStore) {
                if (!StringUtils.isEmpty(deliveryTypeBean.getStoreId())) {
                    mSelfPickStoreId = deliveryTypeBean.getStoreId();
                }
                // When the fast-send page opened the cart, its own isDefaultAddress extra is kept;
                // otherwise the server flag replaces it.
                if (!mIsFromFastSendPage && !StringUtils.isEmpty(deliveryTypeBean.getIsSetDefaultAddress())) {
                    mIsDefaultAddress = deliveryTypeBean.getIsSetDefaultAddress().equals("1");
                }
            }

            //次日达
            String nextDayIsSetCustomerAddress = deliveryTypeBean.getNextDayIsSetCustomerAddress();
            String nextDayIsSetDefaultAddress = deliveryTypeBean.getNextDayIsSetDefaultAddress();
            String nextDayCustomerRegionCode = deliveryTypeBean.getNextDayCustomerRegionCode();
            String nextDayRegionCode = deliveryTypeBean.getNextDayRegionCode();
            // The next-day customer address's region takes priority over the default one. If
            // neither flag is "1", mRegionCode keeps its value.
            if (!StringUtils.isEmpty(nextDayIsSetCustomerAddress) && nextDayIsSetCustomerAddress.equals("1")) {
                if (!StringUtils.isEmpty(nextDayCustomerRegionCode)) {
                    mRegionCode = nextDayCustomerRegionCode;
                }
            } else if (!StringUtils.isEmpty(nextDayIsSetDefaultAddress) && nextDayIsSetDefaultAddress.equals("1")) {
                if (!StringUtils.isEmpty(nextDayRegionCode)) {
                    mRegionCode = nextDayRegionCode;
                }
            }

        }
        // refreshShopCartNum runs on every reload, even when deliveryTypeBean is null.
        EventPostCenter.getInstance().refreshShopCartNum();
        mPresenter.getUpdateCartItemList(String.valueOf(Constants.cust.getCustomerId()), mStoreId, generateSelectIdList(mNewShoppingCartBean), mDeliveryTypeId, mSelfPickStoreId, mLongitude, mLatitude, "" + mSortType);
    }

    private void setDeliveryAddress(DeliveryTypeBean deliveryTypeBean) {
        // Fills the tips line and address row for the selected type's business type, and updates
        // the range and address flags that toSettle and showShoppingCartList read. Business type
        // "2" tests the default address and then the location address against the delivery range.
        // Type "4" uses the server's range flags, and type "3" shows the pickup store. Any other
        // type leaves the row unchanged.
        if (deliveryTypeBean != null) {
            List<DeliveryTypeBean.DeliveryTypeItemBean> deliveryTypeList = deliveryTypeBean.getDeliveryTypeList();
            if (!ListUtils.isEmpty(deliveryTypeList)) {
                DeliveryTypeBean.DeliveryTypeItemBean deliveryTypeItemBean = deliveryTypeList.get(mDeliveryTypePosition);
                String deliveryBusinessType = deliveryTypeItemBean.getDeliveryBusinessType();
                if (deliveryBusinessType.equals("2")) {
                    if (!StringUtils.isEmpty(deliveryTypeBean.getDeliveryTips())) {
                        mDeliveryTypeTipsTv.setText(deliveryTypeBean.getDeliveryTips());
                    } else {
                        mDeliveryTypeTipsTv.setText("");
                    }
                    //判断是否默认地址
                    if (mIsDefaultAddress) {
                        mHasAddressContains = LocationContain.contains(map, new LatLng(BaseParser.parseDouble(deliveryTypeBean.getLatitude()), BaseParser.parseDouble(deliveryTypeBean.getLongitude())), deliveryTypeBean);
                        if (mHasAddressContains) {
                            mAddressId = deliveryTypeBean.getDeliveryId();
                            // Only the three-character label at indices 0 to 3 is coloured.
                            mDeliveryAddressTv.setText(SpannableStringUtil.getColoredText("送至：" + deliveryTypeBean.getLocationAdress(), getResources().getColor(R.color.light_text_color), 0, 3));
                        } else {
                            //判断是不是临时地址
                            if (!StringUtils.isEmpty(deliveryTypeBean.getIsSetLocationAddress()) && deliveryTypeBean.getIsSetLocationAddress().equals("1")) {
                                mHasAddressContains = LocationContain.contains(map, new LatLng(BaseParser.parseDouble(deliveryTypeBean.getCustomerLatitude()), BaseParser.parseDouble(deliveryTypeBean.getCustomerLongitude())), deliveryTypeBean);
                                if (mHasAddressContains) {
                                    mAddressId = deliveryTypeBean.getCustomerDeliveryId();
                                    mDeliveryAddressTv.setText(SpannableStringUtil.getColoredText("送至：" + deliveryTypeBean.getCustomerLocationAddress(), getResources().getColor(R.color.light_text_color), 0, 3));
                                } else {
                                    mDeliveryAddressTv.setText("您设置的地址不在配送范围，重新编辑");
                                }
                            } else {
                                mDeliveryAddressTv.setText("您设置的地址不在配送范围，重新编辑");
                            }
                        }
                    } else {
                        //判断是不是临时地址
                        if (!StringUtils.isEmpty(deliveryTypeBean.getIsSetLocationAddress()) && deliveryTypeBean.getIsSetLocationAddress().equals("1")) {
                            mHasAddressContains = LocationContain.contains(map, new LatLng(BaseParser.parseDouble(deliveryTypeBean.getCustomerLatitude()), BaseParser.parseDouble(deliveryTypeBean.getCustomerLongitude())), deliveryTypeBean);
                            if (mHasAddressContains) {
                                mAddressId = deliveryTypeBean.getCustomerDeliveryId();
                                mDeliveryAddressTv.setText(SpannableStringUtil.getColoredText("送至：" + deliveryTypeBean.getCustomerLocationAddress(), getResources().getColor(R.color.light_text_color), 0, 3));
                            } else {
                                mDeliveryAddressTv.setText("您设置的地址不在配送范围，重新编辑");
                            }
                        } else {
                            // With no address at all, the server's prompt is shown and
                            // mIsAddAddress is set. mHasAddressContains keeps its previous value
                            // on this path.
                            mDeliveryAddressTv.setText(deliveryTypeBean.getWithoutDefaultAdressTips());
                            mIsAddAddress = true;
                        }
                    }
                } else if (deliveryBusinessType.equals("4")) {
                    //下一日达
                    if (!StringUtils.isEmpty(deliveryTypeBean.getNextDayServiceTips())) {
                        mDeliveryTypeTipsTv.setText(deliveryTypeBean.getNextDayServiceTips());
                    } else {
                        mDeliveryTypeTipsTv.setText("");
                    }
                    //判断是否有设置收货地址，并且是否在配送范围之内
                    if (!StringUtils.isEmpty(deliveryTypeBean.getNextDayIsSetCustomerAddress()) && deliveryTypeBean.getNextDayIsSetCustomerAddress().equals("1")) {
                        //有临时地址且在配送范围之内
                        if (!StringUtils.isEmpty(deliveryTypeBean.getNextDayIsCustomerRange()) && deliveryTypeBean.getNextDayIsCustomerRange().equals("1")) {
                            // A next-day customer address in range wins. mAddressId and
                            // mHasNextDayDeliveryAddress follow whichever address is used.
                            mAddressId = deliveryTypeBean.getNextDayCustomerDeliveryId();
                            mDeliveryAddressTv.setText(SpannableStringUtil.getColoredText("配送区域：" + deliveryTypeBean.getNextDayCustomerProvinceName() + " " + deliveryTypeBean.getNextDayCustomerCityName() + " " + deliveryTypeBean.getNextDayCustomerRegionName(), getResources().getColor(R.color.light_text_color), 0, 5));
                            mHasNextDayDeliveryAddress = true;
                            //没有临时地址，且在默认地址在配送范围之内
                        } else if (!StringUtils.isEmpty(deliveryTypeBean.getNextDayIsSetDefaultAddress()) && deliveryTypeBean.getNextDayIsSetDefaultAddress().equals("1")) {
                            // mAddressId takes the default next-day address even when that address
                            // turns out to be out of range.
                            mAddressId = deliveryTypeBean.getNextDayDeliveryId();
                            if (!StringUtils.isEmpty(deliveryTypeBean.getNextDayIsRange()) && deliveryTypeBean.getNextDayIsRange().equals("1")) {// 次日达配送的地址范围（0：没在配送范围内，1：在配送范围）
                                mDeliveryAddressTv.setText(SpannableStringUtil.getColoredText("配送区域：" + deliveryTypeBean.getNextDayProvinceName() + " " + deliveryTypeBean.getNextDayCityName() + " " + deliveryTypeBean.getNextDayRegionName(), getResources().getColor(R.color.light_text_color), 0, 5));
                                mHasNextDayDeliveryAddress = true;
                            } else {
                                mDeliveryAddressTv.setText("请选择配送服务区域");
                                mHasNextDayDeliveryAddress = false;
                            }
                        } else {
                            mDeliveryAddressTv.setText("请选择配送服务区域");
                            mHasNextDayDeliveryAddress = false;
                        }
                    } else {
                        //没有临时地址，且在默认地址在配送范围之内
                        if (!StringUtils.isEmpty(deliveryTypeBean.getNextDayIsSetDefaultAddress()) && deliveryTypeBean.getNextDayIsSetDefaultAddress().equals("1")) {
                            mAddressId = deliveryTypeBean.getNextDayDeliveryId();
                            if (!StringUtils.isEmpty(deliveryTypeBean.getNextDayIsRange()) && deliveryTypeBean.getNextDayIsRange().equals("1")) {// 次日达配送的地址范围（0：没在配送范围内，1：在配送范围）
                                mDeliveryAddressTv.setText(SpannableStringUtil.getColoredText("配送区域：" + deliveryTypeBean.getNextDayProvinceName() + " " + deliveryTypeBean.getNextDayCityName() + " " + deliveryTypeBean.getNextDayRegionName(), getResources().getColor(R.color.light_text_color), 0, 5));
                                mHasNextDayDeliveryAddress = true;
                            } else {
                                mDeliveryAddressTv.setText("请选择配送服务区域");
                                mHasNextDayDeliveryAddress = false;
                            }
                        } else {
                            mDeliveryAddressTv.setText("请选择配送服务区域");
                            mHasNextDayDeliveryAddress = false;
                        }
                    }
                } else if (deliveryBusinessType.equals("3")) {
                    String storePickTips = deliveryTypeBean.getStorePickTips();
                    if (!StringUtils.isEmpty(storePickTips)) {
                        mDeliveryTypeTipsTv.setText(storePickTips);
                    } else {
                        mDeliveryTypeTipsTv.setText("");
                    }

                    // The server's store name is used until the user picks a store through
                    // eventType 6. The label colours its five-character prefix.
                    if (!mHasChangePickStore) {
                        if (!StringUtils.isEmpty(deliveryTypeBean.getStoreName())) {
                            mSelfPickStoreName = deliveryTypeBean.getStoreName();
                        }
                    }
                    mDeliveryAddressTv.setText(SpannableStringUtil.getColoredText("自提门店：" + mSelfPickStoreName, getResources().getColor(R.color.light_text_color), 0, 5));
                }
            }
        }
    }

    private void validateDeliveryTipsAndAddress(String deliveryTypeId) {
        // Type ID "1" hides the address row and both divider images. The tips line is hidden for
        // "1" and "4" and shown for every other ID. The texts themselves are set afterwards by
        // setDeliveryAddress.
        if (deliveryTypeId.equals("1")) {
            mDeliveryAddressTv.setVisibility(View.GONE);
            mXuLine.setVisibility(View.GONE);
            mColorLine.setVisibility(View.GONE);
        } else {
            mDeliveryAddressTv.setVisibility(View.VISIBLE);
            mXuLine.setVisibility(View.VISIBLE);
            mColorLine.setVisibility(View.VISIBLE);
        }
        if (deliveryTypeId.equals("1") || deliveryTypeId.equals("4")) {
            mDeliveryTypeTipsTv.setVisibility(View.GONE);
        } else {
            mDeliveryTypeTipsTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handles ShoppingCartEvent on the main thread, including sticky events posted before
     * registration. Each handled type removes its event afterwards, so it is not delivered again
     * at the next register. Unknown types return early and stay stored. EventBus keeps one sticky
     * event per class, so a newer ShoppingCartEvent replaces an older one.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ShoppingCartEvent event) {
        if (event.getParams() == null) return;
        // Every event must carry an integer eventType; this cast unboxes it.
        int eventType = (int) event.getParams().get("eventType");

        switch (eventType) {
            case 1:
                getCartListData(mDeliveryTypeBean);
                break;
            case 2:
                // goodsId is the comma-joined string from generateDeleteItemCartIds, and the items
                // are deleted only after the user confirms.
                final String goodsId = (String) event.getParams().get("goodsId");
                new MaterialDialog.Builder(getActivity())
                        .content("确定删除商品？")
                        .positiveText("确定")
                        .negativeText("取消")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                mPresenter.deleteCartItem(Constants.cust.getCustomerId() + "", goodsId);
                            }
                        }).show();
                break;
            case 4:
                // Replaces the stored selection, then asks for the calc. The IDs sent with it are
                // taken from the cached cart, not from the list just stored.
                if (!ListUtils.isEmpty(mSelectCartItemList)) {
                    mSelectCartItemList.clear();
                }
                mSelectCartItemList.addAll((List<NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean>) event.getParams().get("selectCartItemList"));
                mPresenter.submitNewShoppingCartCalc(Constants.cust.getCustomerId() + "", generateSelectIdList(mNewShoppingCartBean), mBusinessId, mStoreId, mDeliveryTypeId, mSelfPickStoreId);
                break;
            case 5:
                // Deletes straight away, with no confirmation dialog, unlike eventType 2.
                String clearCartItemIds = (String) event.getParams().get("clearCartItemIds");
                Debug.e(clearCartItemIds);
                mPresenter.deleteCartItem(Constants.cust.getCustomerId() + "", clearCartItemIds);
                break;
            case 6:
                // The chosen store replaces the row text and the store ID only when those values
                // are non-empty. mHasChangePickStore stops later reloads from restoring the
                // server's store.
                StoreSelfPickUpBean selfPickupData = (StoreSelfPickUpBean) event.getParams().get("selfPickupData");
                if (!StringUtils.isEmpty(selfPickupData.getStoreName())) {
                    mDeliveryAddressTv.setText(SpannableStringUtil.getColoredText("自提门店：" + selfPickupData.getStoreName(), getResources().getColor(R.color.light_text_color), 0, 5));
                }
                if (!StringUtils.isEmpty(selfPickupData.getStoreId())) {
                    mSelfPickStoreId = selfPickupData.getStoreId();
                }
                mHasChangePickStore = true;
                //刷新购物车数据
                EventBus.getDefault().postSticky(new ShoppingCartEvent(Kv.create("eventType", 1)));
                break;
            case 7:
                // Asks for count info for one item with its new quantity, the current store and
                // the type ID.
                String cartItemId = (String) event.getParams().get("goodsId");
                String goodsNum = (String) event.getParams().get("goodsNum");
                mPresenter.getCartItemCountInfo(Constants.cust.getCustomerId() + "", cartItemId, goodsNum, mStoreId, mDeliveryTypeId);

                break;
            case 8:
                String cartActivityItemTypeId = (String) event.getParams().get("cartActivityItemTypeId");
                toFullReducePage(cartActivityItemTypeId);
                break;
            case 9:
                // Takes the ID, default flag, range flag and coordinates from the picked address.
                // It then marks the address as changed and restarts loading from initData with the
                // new coordinates.
                AddressBean addressBean = (AddressBean) event.getParams().get("deliveryAddressData");
                if (!StringUtils.isEmpty(addressBean.getDeliveryId() + "")) {
                    mAddressId = addressBean.getDeliveryId() + "";
                }
                if (!StringUtils.isEmpty(addressBean.getIsDefault() + "")) {
                    mIsDefaultAddress = (addressBean.getIsDefault() + "").equals("1") ? true : false;

                }
                if (!StringUtils.isEmpty(addressBean.getInRange() + "")) {
                    mHasAddressContains = (addressBean.getInRange() + "").equals("1") ? true : false;
                }
                if (!StringUtils.isEmpty(addressBean.getLatitude() + "")) {
                    mLatitude = addressBean.getLatitude() + "";
                }
                if (!StringUtils.isEmpty(addressBean.getLongitude() + "")) {
                    mLongitude = addressBean.getLongitude() + "";
                }
                mHasChangeAddress = true;
                initData();
                break;
            case 10:
                // Stores the next-day address type and restarts loading in the same way as
                // eventType 9.
                mNexDayAddressType = (int) event.getParams().get("nexDayAddressType");
                mHasChangeAddress = true;
                initData();
                break;
            case 11:
                // Both dialog types are posted by toSettle: 1 asks the user to add an address, and
                // 2 asks for a different one.
                int dialogType = (int) event.getParams().get("dialogType");
                if (dialogType == 1) {
                    showAddDeliveryAddressDialog();
                } else if (dialogType == 2) {
                    showChangeDeliveryAddressDialog();
                }
                break;
            case 12:
                // Carries the first cart group from the settle click; toSettle decides between an
                // address dialog and eventType 4.
                NewShoppingCartBean.ShoppingCartBean shoppingCartBean = (NewShoppingCartBean.ShoppingCartBean) event.getParams().get("shoppingCartBean");
                toSettle(shoppingCartBean);
                break;
            default:
                return;
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    public void showError(Throwable throwable) {

    }

    private boolean hasItemFullCheck(NewShoppingCartBean newShoppingCartBean) {
        // True when every item, in every group whose trade type is neither "4" nor "5", is
        // selected. Groups with those two trade types are ignored, and a cart with no other groups
        // gives true. Example: a type "1" group holding one selected and one unselected item gives
        // false.
        boolean hasItemFullCheck = true;
        for (NewShoppingCartBean.ShoppingCartBean shoppingCartBean : newShoppingCartBean.getShoppingCartList()) {
            String cartItemTradeType = shoppingCartBean.getCartItemTradeType();
            if (!cartItemTradeType.equals("4") && !cartItemTradeType.equals("5")) {
                for (NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean cartActivityItemBean : shoppingCartBean.getCartActivityItemList()) {
                    for (NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean cartItemBean : cartActivityItemBean.getCartItemList()) {
                        if (!cartItemBean.getIsSelectedNew()) {
                            hasItemFullCheck = false;
                            break;
                        }
                    }
                }
            }
        }
        return hasItemFullCheck;
    }

    private void toFullReducePage(String cartActivityItemTypeId) {
        // Opens ProFullCutActivity for one activity block, passing its type ID and the current
        // store.
        Intent intent = new Intent();
        intent.putExtra("fullReduceId", cartActivityItemTypeId);
        intent.putExtra("storeId", mStoreId);
        intent.setClass(getActivity(), ProFullCutActivity.class);
        getActivity().startActivity(intent);
    }

    private String generateSelectIdList(NewShoppingCartBean newShoppingCartBean) {
        // Serialises the selected item IDs of the whole cart to JSON with fastjson, then renames
        // every occurrence of itemCartIds to ItemCartIds. Returns "" when there is no cached cart
        // or nothing is selected, so the first cart request sends an empty selection.
        String data = "";
        if (newShoppingCartBean != null) {
            ItemCartIds itemCartIds = new ItemCartIds();
            List<ItemCartIds.ItemCartId> itemCartIdList = new ArrayList<>();
            for (NewShoppingCartBean.ShoppingCartBean shoppingCartBean : newShoppingCartBean.getShoppingCartList()) {
                for (NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean cartActivityItemBean : shoppingCartBean.getCartActivityItemList()) {
                    for (NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean cartItemBean : cartActivityItemBean.getCartItemList()) {
                        ItemCartIds.ItemCartId itemCartId = new ItemCartIds().new ItemCartId();
                        if (cartItemBean.getIsSelectedNew()) {
                            itemCartId.setItemCartId(cartItemBean.getItemCartId());
                            itemCartIdList.add(itemCartId);
                        }
                    }
                    itemCartIds.setItemCartIds(itemCartIdList);
                }
            }
            data = JSON.toJSONString(itemCartIds);
            Debug.e(data);
            if (ListUtils.isEmpty(itemCartIds.getItemCartIds())) {
                data = "";
            } else {
                if (data.contains("itemCartIds")) {
                    data = data.replace("itemCartIds", "ItemCartIds");
                }
            }
        }
        return data;
    }

    private String generateDeleteItemCartIds(List<NewShoppingCartBean.ShoppingCartBean> shoppingCartList) {
        // Joins the IDs of the selected items with commas and drops the trailing comma. IDs 11 and
        // 12 build "11,12,", which is cut to "11,12"; with no selection the result is "".
        StringBuilder stringBuilder = new StringBuilder();
        if (!ListUtils.isEmpty(shoppingCartList)) {
            for (NewShoppingCartBean.ShoppingCartBean shoppingCartBean : shoppingCartList) {
                shoppingCartBean.getCartActivityItemList();
                if (!ListUtils.isEmpty(shoppingCartBean.getCartActivityItemList()))
                    for (NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean cartActivityItemBeen : shoppingCartBean.getCartActivityItemList()) {
                        List<NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean> cartItemList = cartActivityItemBeen.getCartItemList();
                        if (!ListUtils.isEmpty(cartItemList)) {
                            for (NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean cartItemBean : cartItemList) {
                                if (cartItemBean.getIsSelectedNew()) {
                                    stringBuilder.append(cartItemBean.getItemCartId() + ",");
                                }
                            }
                        }
                    }
            }
        }
        return !StringUtils.isEmpty(stringBuilder.toString()) ? stringBuilder.toString().substring(0, stringBuilder.toString().length() - 1) : "";
    }

    private void showAddDeliveryAddressDialog() {
        // The positive button opens AddressDetailActivity with the delivery types and the
        // addressDefault flag, so a new address can be created.
        new MaterialDialog.Builder(getContext())
                .content("您还未设置收货地址")
                .positiveText("新建地址")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        Intent intent = new Intent();
                        intent.putExtra("fromCar", true);
                        intent.putExtra("region", mDeliveryTypeBean);
                        intent.putExtra("addressDefault", "default");
                        intent.setClass(getContext(), AddressDetailActivity.class);
                        getContext().startActivity(intent);
                    }
                }).show();
    }

    private void showChangeDeliveryAddressDialog() {
        // The positive button opens SpeedAddressManagerActivity with the delivery types, so
        // another address can be chosen.
        new MaterialDialog.Builder(getContext())
                .content("您当前的地址不在配送范围内，建议您更换配送地址")
                .positiveText("修改地址")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        Intent intent = new Intent();
                        intent.putExtra("fromCar", true);
                        intent.putExtra("region", mDeliveryTypeBean);
                        intent.setClass(getContext(), SpeedAddressManagerActivity.class);
                        getContext().startActivity(intent);
                    }
                }).show();
    }

    //计算同城配送的最小起送价钱
    private void calMinDeliveryAmount(double lat, double lng) {
        // Both amounts start from the first region, and are 0 when there are no regions or no
        // delivery types. A later region replaces them only when the point lies inside it and
        // either no region matched yet or its minimum is lower. Example: the first region has
        // minimum 30 and contains the point, and the second has minimum 20 and also contains it,
        // so the second region's two amounts win. If the point is in no region, the first region's
        // amounts remain.
        mMinDeliveryAmount = 0;
        mMaxFreeDeliveryAmount = 0;
        if (mDeliveryTypeBean != null) {
            List<DeliveryTypeBean.CityDeliveryBean> cityDeliveryBeanList = mDeliveryTypeBean.getCityDeliveryList();
            if (!ListUtils.isEmpty(cityDeliveryBeanList)) {
                mMinDeliveryAmount = BaseParser.parseDouble(cityDeliveryBeanList.get(0).getMinDeliveryAmount());
                mMaxFreeDeliveryAmount = BaseParser.parseDouble(cityDeliveryBeanList.get(0).getMaxFreeDeliveryAmount());
                boolean inRegion = LocationContain.contains(map, new LatLng(lat, lng), cityDeliveryBeanList.get(0));
                if (cityDeliveryBeanList.size() > 1) {
                    for (int i = 1; i < cityDeliveryBeanList.size(); i++) {
                        DeliveryTypeBean.CityDeliveryBean cityDeliveryBean = cityDeliveryBeanList.get(i);
                        if (!inRegion || mMinDeliveryAmount > BaseParser.parseDouble(cityDeliveryBean.getMinDeliveryAmount())) {
                            //判断是否在范围内
                            if (LocationContain.contains(map, new LatLng(lat, lng), cityDeliveryBean)) {
                                mMinDeliveryAmount = BaseParser.parseDouble(cityDeliveryBean.getMinDeliveryAmount());
                                mMaxFreeDeliveryAmount = BaseParser.parseDouble(cityDeliveryBean.getMaxFreeDeliveryAmount());
                                inRegion = true;
                            }
                        }
                    }
                }
            }
        }
    }
}
