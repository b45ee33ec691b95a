/*
 * Shows the items of one discount package in a list and keeps a DiscountBottomBean in step with
 * the hosting DiscountPackageActivity. loadData asks the presenter for the item list, sending the
 * package id, the current quantity and the bean's SKU JSON. The presenter answers through
 * showListData or showEmptyView, and both pass the bean to the activity under this fragment's
 * package position. Tapping a row's SKU text stores that row in position and requests SKU info;
 * itemSkuInfo opens the dialog. buyNow records the choice per row in sparse arrays and reloads,
 * and the adapter reads those arrays when it binds rows.
 */
package app.zalletix.view.discountpackage;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.discountpackage.DiscountBottomBean;
import app.zalletix.model.javabean.discountpackage.DiscountPackageBean;
import app.zalletix.model.javabean.discountpackage.DiscountPackageBean.PackageItem;
import app.zalletix.model.javabean.discountpackage.PackageItemSkuBean;
import app.zalletix.model.javabean.discountpackage.TemSkuInfoBean;
import app.zalletix.model.javabean.productDetail.ProSkuInfoBean;
import app.zalletix.presenter.discountpackage.DiscountPackageContract;
import app.zalletix.presenter.discountpackage.DiscountPackagePresenter;
import app.zalletix.presenter.productDetail.ProSkuContract;
import app.zalletix.presenter.productDetail.ProSkuPresenter;
import app.zalletix.view.productDetail.ProSkuNewDialog;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.base.BaseFragment;
import com.sylarix.module.common.Debug;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 优惠套装列表
 */
public class DiscountPackageFragment extends BaseFragment implements DiscountPackageContract.FragmentView, ProSkuContract {
    /**
     * Argument keys written by newInstance; the package and store ids are read back in initView,
     * and the position is read whenever the bean is handed to the activity.
     */
    public static final String   PACKAGE_ID       = "package_id";
    public static final String   PACKAGE_POSITION = "package_position";
    public static final String   STORE_ID         = "storeId";

    @Bind(R.id.recycler_view)
    RecyclerView         mRecyclerView;
    /**
     * Filled from the arguments in initView. mStoreId is sent with SKU lookups, while loadData
     * takes its store id from Constants.cust instead.
     */
    private String       mPackageId    = "";
    private String       mStoreId      = "";
    /**
     * Scratch holder for the most recently built SKU entry, from either buyNow or row binding;
     * each value is also put into itemInfoArray.
     */
    private PackageItemSkuBean packageItemInfoBean;//套装商品sku
    /**
     * SKU entry per adapter position, handed to discountBottomBean in showListData. Rows without a
     * SKU choice store id "0", rows with a server default store that SKU, and dialog choices
     * overwrite an entry.
     */
    private SparseArray<PackageItemSkuBean> itemInfoArray = new SparseArray<>();
    /**
     * Created in the constructor, so it is never null. It carries the quantity, the maximum
     * quantity, the increase flag and the package bean that the activity receives.
     */
    private DiscountBottomBean     discountBottomBean;//套装主实体
    private DiscountPackageContract.Presenter mPresenter;
    private PackageListAdapter                adapter;
    @Bind(R.id.discount_package_empty_view)
    View                                      emptyView;
    @Bind(R.id.empty_view_text_tv)
    TextView                                  emptyTv;

    private ProSkuNewDialog       skuDialog;//sku选择弹窗
    private ProSkuPresenter proSkuPresenter;//查询sku信息presenter
    /**
     * Positions whose SKU came from the dialog. Once a position is true, convert stops showing and
     * storing that row's server-supplied default SKU.
     */
    private SparseBooleanArray hasSku = new SparseBooleanArray();//装从sku列表传递过来的标识
    /**
     * Picture and price chosen in the dialog, per position; convert prefers these over the item's
     * own values.
     */
    private SparseArray<TemSkuInfoBean> temSkuInfoArray = new SparseArray<>();//临时sku信息

    /**
     * Row whose SKU dialog is pending. Row clicks set it, and itemSkuInfo and buyNow read it, so
     * it must be set before the SKU info arrives.
     */
    private int position;//列表position

    /**
     * Packs the list position, package id and store id into the arguments; the other lifecycle
     * methods depend on them being present.
     */
    public static DiscountPackageFragment newInstance(int position, String packageId, String storeId) {
        Bundle bundle = new Bundle();
        bundle.putString(PACKAGE_ID, packageId);
        bundle.putInt(PACKAGE_POSITION, position);
        bundle.putString(STORE_ID, storeId);
        DiscountPackageFragment fragment = new DiscountPackageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public DiscountPackageFragment() {
        discountBottomBean = new DiscountBottomBean();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the package layout through the base fragment, binds the views, then sets up a
        // vertical list with an adapter that starts empty.
        View view = super.onCreateView(inflater, container, R.layout.fragment_discount_package, false, false);
        ButterKnife.bind(this, view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new PackageListAdapter(R.layout.item_discount_package);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Sends a request only if initView has already created mPresenter; otherwise nothing is
        // fetched here.
        loadData();
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate, before any row can be clicked. Registering this fragment as the SKU
        // contract routes lookup results to itemSkuInfo.
        proSkuPresenter = new ProSkuPresenter(getActivity());
        proSkuPresenter.setSkuContract(this);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void initView() {
        // getArguments is assumed non-null, which holds when the fragment comes from newInstance.
        mPackageId = getArguments().getString(PACKAGE_ID);
        mStoreId = getArguments().getString(STORE_ID);
        mPresenter = new DiscountPackagePresenter(this);
        skuDialog = new ProSkuNewDialog(getActivity());
        skuDialog.setSkuOperationListener(new ProSkuNewDialog.SkuOperationListener() {
            @Override
            public void buyNow(Map<String, Object> selectValue, Button btn) {
                // An empty selected-SKU string only shows the row's select prompt again. Otherwise
                // the visible row is patched at once, the choice is stored per position, and the
                // list is reloaded.
                if (!StringUtils.isEmpty(selectValue.get("KEY_SELECT_SKU").toString())) {
                    adapter.getViewByPosition(mRecyclerView, position, R.id.sku_list_tv).setVisibility(View.GONE);
                    adapter.getViewByPosition(mRecyclerView, position, R.id.has_sku_tv).setVisibility(View.VISIBLE);
                    ((TextView) adapter.getViewByPosition(mRecyclerView, position, R.id.has_sku_tv)).setText(selectValue.get("KEY_SELECT_SKU").toString());
                    ((TextView) adapter.getViewByPosition(mRecyclerView, position, R.id.member_price_tv)).setText("¥" + selectValue.get("KEY_SELECT_PRICE").toString());
                    WelreVioImageLoader.getInstance().loadImage(selectValue.get("KEY_SELECT_IMG").toString(), ((ImageView) adapter.getViewByPosition(mRecyclerView, position, R.id.pic_iv)));
                    PackageItem packageItem = adapter.getData().get(position);
                    // The SKU id in the map is cast to String, and the item id comes from the row
                    // at position.
                    packageItemInfoBean = new PackageItemSkuBean((String) selectValue.get("SkuId"), packageItem.getLocalItemId());
                    packageItemInfoBean.setSkuText(selectValue.get("KEY_SELECT_SKU").toString());
                    itemInfoArray.put(position, packageItemInfoBean);
                    // Marks the row so that later binds show this choice instead of the server
                    // default.
                    hasSku.put(position, true);//从sku弹出过来的标识
                    temSkuInfoBean = new TemSkuInfoBean(selectValue.get("KEY_SELECT_IMG").toString(), selectValue.get("KEY_SELECT_PRICE").toString());//临时sku 选择后的主图和价格
                    temSkuInfoArray.put(position, temSkuInfoBean);
                    // Re-evaluates the bottom bean first, then loadData asks the server again
                    // using the updated SKU JSON and quantity.
                    onSkuNotify();
                    loadData();
                } else {
                    adapter.getViewByPosition(mRecyclerView, position, R.id.sku_list_tv).setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void addCart(Map<String, Object> selectValue, Button btn) {

            }
        });
    }

    public void loadData() {
        if (mPresenter != null) {
            // The JSON comes from the bean's SKU data, which showListData links to itemInfoArray.
            String json = discountBottomBean.getSkuJson();
            Debug.d("maxNum json:" + json);
            // The customer id is turned into a string by concatenation, and the current quantity
            // with String.valueOf.
            mPresenter.getPackageItemList(Constants.cust.getCustomerId() + "", Constants.cust.getGuideBean().getStoreId(), mPackageId, String.valueOf(discountBottomBean.getCurrentNum()), json);
        }
    }

    @Override
    public BaseActivity getAppContext() {
        return (BaseActivity) getActivity();
    }

    @Override
    public void showListData(DiscountPackageBean bean) {
        Debug.e(bean.toString());
        emptyView.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        // Replacing the adapter data rebinds the rows, and binding fills itemInfoArray again.
        adapter.setNewData(bean.getPackageItemList());
        discountBottomBean.setDiscountPackageBean(bean);
        discountBottomBean.setSkuBeen(itemInfoArray);//保存所有的sku信息
        // Clamps the quantity to the parsed maximum. For example, current 5 with max "3" becomes 3
        // and disables increase; current 2 with max "3" is left alone.
        if (discountBottomBean.getCurrentNum() > BaseParser.parseInt(bean.getMaxPackageNum())) {
            discountBottomBean.setCurrentNum(BaseParser.parseInt(bean.getMaxPackageNum()));
            discountBottomBean.setDisIncrease(true);
        }
        discountBottomBean.setMaxNum(BaseParser.parseInt(bean.getMaxPackageNum()));
        // After a layout pass of the list, onSkuNotify runs again, because convert updates
        // itemInfoArray while rows are laid out.
        mRecyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                onSkuNotify();
            }
        });
        ((DiscountPackageActivity) getActivity()).setDiscountBottomBean(getArguments().getInt(PACKAGE_POSITION), discountBottomBean);
        ((DiscountPackageActivity) getActivity()).setEmptyNotify(false, null);
    }

    @Override
    public void showEmptyView(String errorCode, String errorMsg) {
        // These five codes show the empty panel with the message. Any other code shows a toast and
        // leaves the list as it was.
        if ("001".equals(errorCode) || "002".equals(errorCode) || "003".equals(errorCode) || "004".equals(errorCode) || "005".equals(errorCode)) {
            emptyView.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            StringUtils.setText(emptyTv, errorMsg);
        } else {
            ToastUtil.showToast(App.getContext(), errorMsg);
        }
        // Clearing the package bean makes onSkuNotify skip restoring the maximum until data
        // arrives again.
        discountBottomBean.setDiscountPackageBean(null);
        ((DiscountPackageActivity) getActivity()).setDiscountBottomBean(getArguments().getInt(PACKAGE_POSITION), discountBottomBean);
        ((DiscountPackageActivity) getActivity()).setEmptyNotify(true, errorMsg);
    }

    //选择sku后
    public void onSkuNotify() {
        // If any SKU is still unselected, the quantity and the maximum are forced to 1 and
        // increase is disabled. Otherwise the maximum is reparsed from the package. Increase is
        // enabled only when that maximum exceeds the current quantity: max 3 with current 1
        // enables it, while max 3 with current 3 leaves the flag unchanged.
        if (discountBottomBean.hasNoSelectedSku()) {
            discountBottomBean.setCurrentNum(1);
            discountBottomBean.setMaxNum(1);
            discountBottomBean.setDisIncrease(true);
        } else {
            if (discountBottomBean.getDiscountPackageBean() != null) {
                discountBottomBean.setMaxNum(BaseParser.parseInt(discountBottomBean.getDiscountPackageBean().getMaxPackageNum()));
                if (discountBottomBean.getMaxNum() > discountBottomBean.getCurrentNum()) {
                    discountBottomBean.setDisIncrease(false);
                }
            }
        }
        ((DiscountPackageActivity) getActivity()).setDiscountBottomBean(getArguments().getInt(PACKAGE_POSITION), discountBottomBean);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; anything that touches mRecyclerView or emptyView after this
        // would reach null fields.
        ButterKnife.unbind(this);
    }

    public DiscountBottomBean getDiscountBottomBean() {
        return discountBottomBean;
    }

    @Override
    public void itemSkuInfo(ProSkuInfoBean proSkuInfoBean) {
        // A stock count of zero means no dialog opens and nothing else happens.
        if (proSkuInfoBean.getStoreCount() != 0) {//判断商品是否有货
            int num = adapter.getData().get(position).getItemNum();
            // The row's item quantity goes to the dialog with the SKU data.
            skuDialog.setProDetailBean(proSkuInfoBean, 0, num);
            //设置sku弹窗显示类型
            skuDialog.setOperationType(1);
            // The SKU text currently displayed in the row is passed on so the dialog starts with
            // that selection.
            String sku = ((TextView) adapter.getViewByPosition(mRecyclerView, position, R.id.has_sku_tv)).getText().toString().trim();
            skuDialog.setSelectSkuNameGroup(new StringBuffer(sku), num + "");
            skuDialog.show();
        }
    }

    /**
     * Binds package items to rows. The SKU views are driven by temSkuInfoArray, itemInfoArray and
     * hasSku, all keyed by adapter position.
     */
    public class PackageListAdapter extends BaseQuickAdapter<PackageItem, BaseViewHolder> {
        PackageListAdapter(int layoutResId, List<PackageItem> data) {
            super(layoutResId, data);
        }

        PackageListAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final PackageItem item) {
            String rmb = helper.getConvertView().getContext().getResources().getString(R.string.RMB);
            // A non-null entry means the dialog chose this row's picture and price.
            TemSkuInfoBean infoBean = temSkuInfoArray.get(helper.getAdapterPosition());
            WelreVioImageLoader.getInstance().loadImage(infoBean == null ? item.getPicUrl() : infoBean.getPic(), (ImageView) helper.getView(R.id.pic_iv));
            if (!StringUtils.isEmpty(item.getTitle())) {
                helper.setText(R.id.title_tv, item.getTitle());
            } else {
                helper.setText(R.id.title_tv, "");
            }
            //数量
            if (item.getItemNum() > 0) {
                helper.setText(R.id.num_tv, "X" + item.getItemNum());
            } else {
                helper.setText(R.id.num_tv, "");
            }
            //价格
            if (!StringUtils.isEmpty(item.getPrice())) {
                // The check uses the item's own price, but the value shown comes from the dialog
                // choice when one exists; it is parsed as a double and formatted.
                helper.setText(R.id.member_price_tv,
                        rmb + StringUtils.formatPrice(BaseParser.parseDouble(infoBean == null ? item.getPrice() : infoBean.getPrice())));
            } else {
                helper.setText(R.id.member_price_tv, "");
            }

            //是否显示"仅剩几件"
            if (item.getLocalItemId().equals(discountBottomBean.getLackItemId())) {//仅剩几件
                helper.setVisible(R.id.store_num_tv, true);
                String count;
                // The count comes from the chosen SKU entry when the item has SKUs, has no default
                // SKU text and has a stored entry; otherwise the item's store count is used.
                if (item.isHasSku() && StringUtils.isEmpty(item.getSkuInfo()) && itemInfoArray.get(helper.getAdapterPosition()) != null) {
                    count = String.valueOf(itemInfoArray.get(helper.getAdapterPosition()).getSkuCount());
                } else {
                    count = item.getStoreCount();
                }
                helper.setText(R.id.store_num_tv, "仅剩" + count + "件");
            } else {
                helper.setVisible(R.id.store_num_tv, false);
            }

            //是否显示请选择
            if (item.getIsHasSku() == 1) {//子商品有sku
                // A server default SKU is shown disabled and stored for this position unless the
                // dialog has already set a choice here.
                if (!StringUtils.isEmpty(item.getSkuInfo()) && !hasSku.get(helper.getAdapterPosition())) {//子商品有sku默认可选中
                    helper.setVisible(R.id.sku_tv, true);
                    helper.setVisible(R.id.sku_list_tv, false);
                    helper.setText(R.id.sku_tv, item.getSkuInfo());
                    helper.getView(R.id.sku_tv).setEnabled(false);
                    packageItemInfoBean = new PackageItemSkuBean(item.getSkuId(), item.getLocalItemId());
                    itemInfoArray.put(helper.getAdapterPosition(), packageItemInfoBean);
                } else {
                    // A stored entry with SKU text counts as selected; without one the select
                    // prompt is shown.
                    if (itemInfoArray.get(helper.getAdapterPosition()) != null && !StringUtils.isEmpty
                            (itemInfoArray.get(helper.getAdapterPosition()).getSkuText())) {//已选中的sku
                        helper.setText(R.id.has_sku_tv, itemInfoArray.get(helper.getAdapterPosition()).getSkuText());
                        helper.setVisible(R.id.has_sku_tv, true);
                        helper.setVisible(R.id.sku_list_tv, false);
                        helper.setVisible(R.id.sku_tv, false);
                    } else {//未选择sku,显示请选择
                        helper.setVisible(R.id.sku_tv, false);
                        helper.setVisible(R.id.has_sku_tv, false);
                        helper.setVisible(R.id.sku_list_tv, true);
                    }
                }
            } else {
                // Items without SKUs are stored with SKU id "0", so they never count as
                // unselected.
                helper.setVisible(R.id.sku_tv, true);
                helper.setVisible(R.id.sku_list_tv, false);
                packageItemInfoBean = new PackageItemSkuBean("0", item.getLocalItemId());
                itemInfoArray.put(helper.getAdapterPosition(), packageItemInfoBean);
            }
            helper.getView(R.id.sku_list_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is saved before the request; itemSkuInfo reads it when the
                    // result arrives.
                    position = helper.getAdapterPosition();
                    showSkuDialog(item);
                }
            });
            helper.getView(R.id.has_sku_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //sku弹窗
                    showSkuDialog(item);
                    // Here the position is set after the request is sent, and it is read once the
                    // result comes back.
                    position = helper.getAdapterPosition();
                }
            });
            helper.getView(R.id.pic_iv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the item's detail screen using its local item id.
                    UIHelper.startGoodsDetail(getActivity(), item.getLocalItemId());
                }
            });
        }
    }

    /**
     * Builds the lookup parameters from the item, package and store ids. The request goes out only
     * for items flagged as having SKUs, and the result comes back through itemSkuInfo.
     */
    private void showSkuDialog(final PackageItem item) {
        Map<String, Object> map = new HashMap<>();
        map.put("ItemId", item.getLocalItemId());
        map.put("PackageId", mPackageId);
        map.put("StoreId", mStoreId);
        if (item.getIsHasSku() == 1) {
            proSkuPresenter.getItemSkuInfo(map);
        }
    }

    /**
     * Scratch holder for buyNow's picture and price; each value is also put into temSkuInfoArray.
     */
    private TemSkuInfoBean temSkuInfoBean;
}
