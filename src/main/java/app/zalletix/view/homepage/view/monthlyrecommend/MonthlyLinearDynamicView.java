/*
 * Shows a homepage section of up to six recommended stores, each as a row with logo, name, slogan,
 * a follow toggle and up to three product thumbnails. getItemView inflates the section once and
 * caches it. setModel must run after getItemView because it fills the views found there, and it
 * rebuilds the rows only when the position changes or a refresh is forced. Each row keeps its
 * follow state in the follow button's background drawable level. The presenter made in the
 * constructor sends the follow or unfollow request, and the level changes only when the request
 * succeeds.
 */
package app.zalletix.view.homepage.view.monthlyrecommend;

import android.app.Activity;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.core.Constants;
import app.zalletix.event.EventBusManager;
import app.zalletix.model.jsonanalyis.shoppingCart.BusinessCommon;
import app.zalletix.store.StoreContract;
import app.zalletix.store.StoreListPresenter;
import app.zalletix.utils.ImageTools;
import app.zalletix.view.attention.PopCancelAttention;
import app.zalletix.view.homepage.base.IDynamicRecyleItemView;
import app.zalletix.view.homepage.tradingAreaModel.ModularData;
import app.zalletix.view.homepage.tradingAreaModel.SalerModel;
import app.zalletix.view.homepage.tradingAreaModel.TradingAreaBaseModel;

import com.base.BaseAppCompatActivity;
import com.base.mvp.BaseCallBack;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixsavo.RequestParams;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.utils.ListUtil;
import com.utils.NoDoubleClickListener;
import com.utils.imageUtils.SimpleImageOption;

import java.util.List;
import java.util.Map;

public class MonthlyLinearDynamicView implements IDynamicRecyleItemView, View.OnClickListener {

    /**
     * Root of the section; null until the first getItemView call, then reused by every later call.
     */
    private LinearLayout mView;

    private Activity mActivity;

    /**
     * Display options for both store logos and product pictures, with a default rectangle drawable
     * as placeholder.
     */
    private DisplayImageOptions headBannerOptions = SimpleImageOption.create(R.drawable.ic_default_rectangle);

    private TextView mTvMoreSaler, mTvRecommendSalerTitle;
    /**
     * Set only when a non-empty model is bound; the more link's click handler reads its id and
     * title.
     */
    private MonthlyRecommendModel mModel;

    private List<SalerModel> mSalerList;

    private LinearLayout mLlytMonthlyStyle1Root;

    public MonthlyLinearDynamicView(Activity activity) {
        mActivity = activity;
        if (mAttPresenter == null) {
            mAttPresenter = new StoreListPresenter(mActivity);
        }
    }

    @Override
    public View getItemView() {
        // Inflates and looks up the child views once; later calls return the same root.
        if (mView == null) {
            mView = (LinearLayout) LayoutInflater.from(mActivity).inflate(R.layout.monthly_linear_layout, null);

            mTvMoreSaler = mView.findViewById(R.id.mTvMoreSaler);
            mTvRecommendSalerTitle = mView.findViewById(R.id.mTvRecommendSalerTitle);
            mTvMoreSaler.setOnClickListener(this);

            mLlytMonthlyStyle1Root = mView.findViewById(R.id.mLlytMonthlyStyle1Root);
        }
        // Hidden on every call; setModel shows it again only when the model asks for it.
        mTvMoreSaler.setVisibility(View.INVISIBLE);
        return mView;
    }

    /**
     * Starts at -1 so the first bind always renders, e.g. position 0 differs from -1.
     */
    private int mCurrentPosition = -1;

    @Override
    public void setModel(TradingAreaBaseModel model, int position, boolean isFresh) {
        // A rebind at the same position without isFresh is skipped so rows are not rebuilt.
        // Example: bound at 3, then setModel(m, 3, false) does nothing, while setModel(m, 3, true)
        // rebuilds.
        if (mCurrentPosition != position || isFresh)//防止更新当前页面
        {
            mCurrentPosition = position;
            // An empty or null model hides the whole section; the position is already recorded, so
            // another bind at that position is skipped unless isFresh.
            if (model == null || model.getInnerModelList().size() == 0) {
                mView.setVisibility(View.GONE);
            } else {
                // Old rows are removed first, otherwise each rebuild would append rows to the
                // previous ones.
                if (mLlytMonthlyStyle1Root.getChildCount() > 0) {
                    mLlytMonthlyStyle1Root.removeAllViews();
                }
                mView.setVisibility(View.VISIBLE);
                // The base model must really be a MonthlyRecommendModel, or this cast throws
                // ClassCastException.
                mModel = (MonthlyRecommendModel) model;

                mTvRecommendSalerTitle.setText(this.mModel.getModularTitle());
                // The flag defaults to -1 in the model, so the link appears only when it was set
                // to exactly 1.
                if (this.mModel.getIsShowMore() == 1) {
                    mTvMoreSaler.setVisibility(View.VISIBLE);
                } else {
                    mTvMoreSaler.setVisibility(View.INVISIBLE);
                }

                mSalerList = mModel.getInnerModelList();
                // Caps the rows at six: 9 stores give 6 rows, 4 stores give 4.
                int count = mSalerList.size() > 6 ? 6 : mSalerList.size();
                for (int i = 0; i < count; i++) {
                    SalerModel saler = mSalerList.get(i);
                    View itemView = initSalerItemView(saler);
                    if (itemView != null) {
                        mLlytMonthlyStyle1Root.addView(itemView);
                    }

                }
            }
        }

    }

    /**
     * Inflates a new row for every store with no parent, so rows are never reused between binds.
     */
    private View initSalerItemView(SalerModel saler) {
        View linearItemView = LayoutInflater.from(mActivity).inflate(R.layout.monthly_recommend_saler_linear_item, null);
        initLinearItemViewWithSalerModel(linearItemView, saler);
        return linearItemView;
    }

    /**
     * One presenter shared by the follow buttons of all rows.
     */
    private StoreContract.StoreListPresenter mAttPresenter;

    private void initLinearItemViewWithSalerModel(View view, SalerModel model) {
        ImageView logo = view.findViewById(R.id.mIvMonthlyRecommendStoreLogo);
        final TextView titleTV = view.findViewById(R.id.mTvMonthlyRecommendStoreTitle);
        // The logo's parent container is the tap target that opens the store; Integer.parseInt
        // needs storeId to be a plain decimal string.
        ViewGroup parent = (ViewGroup) logo.getParent();
        parent.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                BusinessCommon.changeStore(mActivity, Integer.parseInt(model.getStoreId()));
            }
        });
        final ImageView follow = view.findViewById(R.id.mTvMonthlyRecommendStoreFollowed);
        TextView slogen = view.findViewById(R.id.mTvMonthlyRecommendStoreSlogan);
        LinearLayout picContent = view.findViewById(R.id.mLlytMonthlyRecommendStorePictureContent);

        // The drawable level starts from the model's follow status and is the row's only follow
        // state after that.
        follow.getBackground().setLevel(model.getFollowStatus());
        follow.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The level is read at click time, so it reflects earlier successful toggles; any
                // level other than 0 or 1 does nothing.
                int level = follow.getBackground().getLevel();
                if (level == 0) {
                    // Level 0 sends status 1; the level becomes 1 only in onSuccess, so a failed
                    // request leaves the button unchanged.
                    mAttPresenter.setIsAttentionStoreAction(getAttentionParams(BaseParser.parseInt(model.getStoreId()), 1), new BaseCallBack.SubmitCallback() {
                        @Override
                        public void onSuccess() {
                            ToastUtil.showToast(mActivity, "关注成功");
                            // Tells other listeners that store attention changed after a
                            // successful follow.
                            EventBusManager.refreshStoreAttention();
                            follow.getBackground().setLevel(1);
                        }

                        @Override
                        public void onFail() {

                        }
                    });
                } else if (level == 1) {
                    // Level 1 first shows a confirmation popup anchored on the button, and status
                    // 0 is sent only if the user confirms there.
                    PopCancelAttention.setPopCancelAttention(mActivity, v, new PopCancelAttention.OnItemBtClick() {
                        @Override
                        public void setNotAttention() {
                            mAttPresenter.setIsAttentionStoreAction(getAttentionParams(BaseParser.parseInt(model.getStoreId()), 0), new BaseCallBack.SubmitCallback() {
                                @Override
                                public void onSuccess() {
                                    ToastUtil.showToastLong(mActivity, "已经取消关注");
                                    EventBusManager.refreshStoreAttention();
                                    follow.getBackground().setLevel(0);
                                }

                                @Override
                                public void onFail() {

                                }
                            });
                        }
                    });
                }

            }
        });

        String title = model.getStoreName();
        // An empty name or the literal text "null" is shown as blank.
        if (TextUtils.isEmpty(title) || title.equals("null")) {
            title = "";
        }
        titleTV.setText(title);
        String storeLogo = model.getStoreLogo();
        ImageLoader.getInstance().displayImage(ImageTools.appendImageParams(storeLogo, 100), logo, headBannerOptions);
        String sign = model.getStoreSign();
        if (TextUtils.isEmpty(sign) || sign.equals("null")) {
            sign = "";
        }
        slogen.setText(sign);

        // The product array is converted to a list that may be null, hence the null check below.
        List<ModularData> products = ListUtil.fromArray(model.getProductList());

        if (products != null && products.size() > 0) {
            // Fills at most the first three slots of the picture row: 5 products fill slots 0 to
            // 2, 2 products fill slots 0 and 1. Each filled slot must be a RelativeLayout child of
            // picContent.
            for (int i = 0; i < Math.min(3, products.size()); i++) {
                final ModularData product = products.get(i);
                RelativeLayout imageWithLogo = (RelativeLayout) picContent.getChildAt(i);
                // The product is stored as the tag, and the click handler reads it back from the
                // view.
                imageWithLogo.setTag(product);
                imageWithLogo.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        if (v.getTag() != null && v.getTag() instanceof ModularData) {
                            ModularData item = (ModularData) v.getTag();
                            UIHelper.startGoodsDetail(mActivity, item.getLocalItemId() + "", item.getStoreId() + "");
                        }
                    }
                });
                TextView priceTv = imageWithLogo.findViewById(R.id.tv_price);
                // Price is shown with a yuan sign prefix followed by a space.
                priceTv.setText("￥ " + product.getMemberPrice());
                ImageView back = imageWithLogo.findViewById(R.id.imageview_back);
                ImageLoader.getInstance().displayImage(ImageTools.appendImageParams(product.getPicUrl(), 200), back, headBannerOptions);
            }
        }
    }

    /**
     * 关注门店
     */
    private RequestParams getAttentionParams(int storeId, int status) {
        // Builds the follow request; when no user is logged in, both CustomerId and StoreId are
        // sent as "0". Callers pass status 1 to follow and 0 to unfollow.
        RequestParams requestParams = new RequestParams();
        Map<String, String> params = new ArrayMap<>();
        params.put("CustomerId", Constants.hasLogined() ? String.valueOf(Constants.getCustomerId()) : "0");
        params.put("StoreId", Constants.hasLogined() ? String.valueOf(storeId) : "0");
        params.put("AttentionStatus", String.valueOf(status));
        requestParams.setTokenParams(params);
        return requestParams;
    }

    @Override
    public void onClick(View v) {
        // Only the more link reaches this handler; it opens the store list for this module and
        // needs the activity to be a BaseAppCompatActivity.
        switch (v.getId()) {
            case R.id.mTvMoreSaler:
                UIHelper.startStorePreferential((BaseAppCompatActivity) mActivity, mModel.getModularId(), mModel.getModularTitle());
                break;
        }
    }
}
