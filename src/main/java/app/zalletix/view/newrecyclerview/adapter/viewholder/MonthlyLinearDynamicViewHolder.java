/*
 * Renders a homepage block of recommended stores inside one item view. The constructor binds the
 * views, hides the "more" label and creates the store presenter. setData hides the whole item when
 * there is no model or no stores; otherwise it clears the container and adds one inflated row for
 * each of the first six stores. Each row shows name, logo, slogan and up to three product
 * pictures, opens the store or a goods page on tap, and switches follow state through the
 * presenter, keeping that state in the follow button's background drawable level. The "more" tap
 * reads mModel, so setData must have run first.
 */
package app.zalletix.view.newrecyclerview.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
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
import app.zalletix.view.homepage.tradingAreaModel.ModularData;
import app.zalletix.view.homepage.tradingAreaModel.SalerModel;
import app.zalletix.view.homepage.view.monthlyrecommend.MonthlyRecommendModel;
import app.zalletix.view.newrecyclerview.bean.BaseDataBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.base.mvp.BaseCallBack;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixsavo.RequestParams;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.utils.ListUtil;
import com.utils.NoDoubleClickListener;
import com.utils.imageUtils.SimpleImageOption;

import java.util.List;
import java.util.Map;

/**
 * @desc 首页模板化 线性的推荐店铺(最多6个)
 */

public class MonthlyLinearDynamicViewHolder implements View.OnClickListener {

    @Bind(R.id.mTvMoreSaler)
    TextView mTvMoreSaler;
    @Bind(R.id.mLlytMonthlyStyle1Root)
    LinearLayout mLlytMonthlyStyle1Root;

    /**
     * The item root, cast to LinearLayout; the constructor fails if the item view is another type.
     * Its visibility hides or shows the whole block.
     */
    private LinearLayout mView;
    private Context context;
    /**
     * Shared by the follow buttons of every row this holder builds.
     */
    private StoreContract.StoreListPresenter mAttPresenter;
    @Bind(R.id.mTvRecommendSalerTitle)
    TextView mTvRecommendSalerTitle;

    public MonthlyLinearDynamicViewHolder(View itemView) {
        context = itemView.getContext();
        // Binding has to come before the next lines, which use the injected fields.
        ButterKnife.bind(this, itemView);
        mView = (LinearLayout) itemView;

        mTvMoreSaler.setVisibility(View.INVISIBLE);
        if (mAttPresenter == null) {
            mAttPresenter = new StoreListPresenter(context);
        }
    }

    private MonthlyRecommendModel mModel;
    private List<SalerModel> mSalerList;

    /**
     * A model with 8 stores yields 6 rows and a model with 4 yields 4. A null model or an empty
     * list hides the item and returns before any view is touched.
     */
    public void setData(BaseDataBean<MonthlyRecommendModel> baseDataBean) {
        mModel = baseDataBean.getData();
        //设置数据
        if (mModel == null || mModel.getInnerModelList().size() == 0) {
            //隐藏view
            mView.setVisibility(View.GONE);
            return;
        } else {
            // The holder can be given new data again, so old rows are removed first; without this,
            // each call would append another set of rows.
            if (mLlytMonthlyStyle1Root.getChildCount() > 0) {
                mLlytMonthlyStyle1Root.removeAllViews();
            }
            //显示view
            mView.setVisibility(View.VISIBLE);
        }

        mTvRecommendSalerTitle.setText(mModel.getModularTitle());
        // A value of 1 shows the label and attaches this holder as its listener. Any other value
        // makes it INVISIBLE, so its space is kept, and detaches the listener so a hidden label
        // cannot be tapped.
        if (mModel.getIsShowMore() == 1) {
            //显示更多
            mTvMoreSaler.setVisibility(View.VISIBLE);
            mTvMoreSaler.setOnClickListener(this);
        } else {
            mTvMoreSaler.setVisibility(View.INVISIBLE);
            mTvMoreSaler.setOnClickListener(null);
        }

        mSalerList = mModel.getInnerModelList();
        // Caps the rows at six: for 9 stores count stays 6, and for 5 stores count becomes 5.
        int count = 6;
        if (mSalerList.size() <= 6) count = mSalerList.size();
        for (int i = 0; i < count; i++) {
            SalerModel saler = mSalerList.get(i);
            View itemView = initSalerItemView(saler);
            if (itemView != null)
                mLlytMonthlyStyle1Root.addView(itemView);
        }

    }

    private View initSalerItemView(SalerModel saler) {
        // With a null parent, the layout params on the row's XML root are not applied when it is
        // inflated.
        View linearItemView = LayoutInflater.from(context).inflate(R.layout.monthly_recommend_saler_linear_item, null);
        initLinearItemViewWithSalerModel(linearItemView, saler);
        return linearItemView;
    }

    private void initLinearItemViewWithSalerModel(View view, SalerModel model) {
        ImageView logo = (ImageView) view.findViewById(R.id.mIvMonthlyRecommendStoreLogo);
        TextView titleTV = (TextView) view.findViewById(R.id.mTvMonthlyRecommendStoreTitle);
        // 进入单店首页
        ((ViewGroup) logo.getParent()).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                BusinessCommon.changeStore((Activity) context, Integer.parseInt(model.getStoreId()));
            }
        });

        //判断是否关注
        final ImageView follow = (ImageView) view.findViewById(R.id.mTvMonthlyRecommendStoreFollowed);
        TextView slogen = (TextView) view.findViewById(R.id.mTvMonthlyRecommendStoreSlogan);
        LinearLayout picContent = (LinearLayout) view.findViewById(R.id.mLlytMonthlyRecommendStorePictureContent);

        // The drawable level records follow state: 0 means not followed and 1 means followed. It
        // starts from the model's follow status.
        follow.getBackground().setLevel(model.getFollowStatus());
        follow.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The level is read at tap time, so it reflects earlier successful toggles,
                // because each onSuccess updates it.
                int level = follow.getBackground().getLevel();

                // When not followed, the presenter sends a follow request with status 1. Only on
                // success does the code show a toast, broadcast a refresh and set the level to 1.
                // onFail leaves the level unchanged.
                if (level == 0) {
                    //关注
                    mAttPresenter.setIsAttentionStoreAction(getAttentionParams(BaseParser.parseInt(model.getStoreId()), 1), new BaseCallBack.SubmitCallback() {
                        @Override
                        public void onSuccess() {
                            ToastUtil.showToast(context, "关注成功");
                            EventBusManager.refreshStoreAttention();
                            follow.getBackground().setLevel(1);
                        }

                        @Override
                        public void onFail() {
                        }
                    });
                } else if (level == 1) {
                    PopCancelAttention.setPopCancelAttention(context, v, new PopCancelAttention.OnItemBtClick() {
                        @Override
                        public void setNotAttention() {
                            //取消关注
                            mAttPresenter.setIsAttentionStoreAction(getAttentionParams(BaseParser.parseInt(model.getStoreId()), 0), new BaseCallBack.SubmitCallback() {
                                @Override
                                public void onSuccess() {
                                    ToastUtil.showToastLong(context, "已经取消关注");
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
        // A literal "null" string is shown as empty text, the same as a missing name.
        if (TextUtils.isEmpty(title) || title.equals("null")) {
            title = "";
        }
        titleTV.setText(title);
        String storeLogo = model.getStoreLogo();
        // Logos request size 100 through appendImageParams, and product pictures further down
        // request size 200.
        ImageLoader.getInstance().displayImage(ImageTools.appendImageParams(storeLogo, 100), logo, headBannerOptions);

        String sign = model.getStoreSign();
        if (TextUtils.isEmpty(sign) || sign.equals("null")) {
            sign = "";
        }

        slogen.setText(sign);

        //3张图片的点击

        List<ModularData> products = ListUtil.fromArray(model.getProductList());
        // At most three products are shown. The i-th child of picContent must be a RelativeLayout.
        // Because each row is freshly inflated, slots without a product keep the layout's default
        // content.
        if (products != null && products.size() > 0) {
            for (int i = 0; i < Math.min(3, products.size()); i++) {

                final ModularData product = products.get(i);

                RelativeLayout imageWithLogo = (RelativeLayout) picContent.getChildAt(i);
                // The product is stored as the tag so the click listener reads it back from the
                // tapped view.
                imageWithLogo.setTag(product);

                imageWithLogo.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        //   传item 数据
                        if (v.getTag() != null && v.getTag() instanceof ModularData) {
                            ModularData item = (ModularData) v.getTag();
                            // Appending "" turns the numeric ids into the strings that
                            // startGoodsDetail takes.
                            UIHelper.startGoodsDetail(context, item.getLocalItemId() + "", item.getStoreId() + "");
                        }
                    }
                });
                TextView priceTv = (TextView) imageWithLogo.findViewById(R.id.tv_price);
                priceTv.setText("￥ " + product.getMemberPrice());

                ImageView back = (ImageView) imageWithLogo.findViewById(R.id.imageview_back);
                ImageLoader.getInstance().displayImage(ImageTools.appendImageParams(product.getPicUrl(), 200), back, headBannerOptions);


            }
        }

    }

    /**
     * This placeholder option set is shared by the store logo and the product pictures. Field
     * initializers run before the constructor body, so it is ready before any row is built.
     */
    private DisplayImageOptions headBannerOptions = SimpleImageOption.create(R.drawable.ic_default_rectangle);
    private int mCurrentPosition = -1;

    //不跳转，只设置关注
    private RequestParams getAttentionParams(int storeId, int status) {
        // When nobody is logged in, both CustomerId and StoreId are sent as "0". For customer 42
        // following store 7, the params are CustomerId "42", StoreId "7" and AttentionStatus "1".
        RequestParams requestParams = new RequestParams();
        Map<String, String> params = new ArrayMap<>();
        // 用户id（未登录传CustomerId=0）
        params.put("CustomerId", Constants.hasLogined() ? String.valueOf(Constants.getCustomerId()) : "0");
        // 店铺ID（未登录传StoreId=0）
        params.put("StoreId", Constants.hasLogined() ? String.valueOf(storeId) : "0");
        //1为 关注 0为 取消关注
        params.put("AttentionStatus", String.valueOf(status));
        requestParams.setTokenParams(params);
        return requestParams;
    }


    @Override
    public void onClick(View v) {
        // Only the "more" label is handled. The context must be a BaseActivity, and mModel
        // supplies the module id and title for the next screen.
        switch (v.getId()) {
            case R.id.mTvMoreSaler:
                //点击更多
                UIHelper.startStorePreferential((BaseActivity) context, mModel.getModularId(), mModel.getModularTitle());
                break;
        }
    }


}
