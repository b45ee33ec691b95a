/*
 * Shows a monthly recommended-stores block as a paged banner. setModel takes a
 * MonthlyRecommendModel, keeps at most six SalerModel entries and hands them to MyBannerAdapter,
 * which asks mOnShowSalerItemListener to build each store card. A card shows the logo, name,
 * slogan, up to three products and a follow toggle. The follow state lives in the drawable level
 * of the follow button's background, 0 for not followed and 1 for followed. Follow changes go
 * through one shared StoreListPresenter, and getItemView has to run before setModel.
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
import com.viewpagerindicator.LinePageIndicator;
import com.widget.BannerViewPager;

import java.util.List;
import java.util.Map;

public class MonthlyBannerPageDynamicView implements IDynamicRecyleItemView,View.OnClickListener{
	private LinearLayout mView;
	private TextView mTvRecommendSalerTitle;
	private BannerViewPager mBannerViewpager;
	/**
	 * Placeholder options shared by the store logos and product images on every card.
	 */
	private DisplayImageOptions mOptions = SimpleImageOption.create(R.drawable.ic_default_rectangle);
	private MyBannerAdapter mAdapter;
	private TextView mTvMoreSaler;
	private LinePageIndicator mLinePageIndicator;
	private Activity mActivity;
	/**
	 * Created once in the constructor and shared by the follow buttons of all cards.
	 */
	private StoreListPresenter mAttPresenter;

	public MonthlyBannerPageDynamicView(Activity activity) {
		this.mActivity = activity;
		mAttPresenter = new StoreListPresenter(this.mActivity);
	}

	@Override
	public View getItemView() {
		// The layout is inflated and wired only on the first call. The adapter, title, more link
		// and page indicator are all created here.
		if(mView==null) {
			mView = (LinearLayout) LayoutInflater.from(mActivity).inflate(R.layout.monthly_bannerpager_layout, null);
			mBannerViewpager = (BannerViewPager)mView.findViewById(R.id.bvp_trading_area_banner);
			// The adapter does not build page views itself. It calls back into
			// mOnShowSalerItemListener for each SalerModel.
			mAdapter = new MyBannerAdapter(362, mOnShowSalerItemListener);
			mBannerViewpager.setAdapter(mAdapter);
			mTvRecommendSalerTitle = (TextView)mView.findViewById(R.id.mTvRecommendSalerTitle);
			mTvMoreSaler = (TextView)mView.findViewById(R.id.mTvMoreSaler);
			mTvMoreSaler.setOnClickListener(this);
			mLinePageIndicator = (LinePageIndicator) mView.findViewById(R.id.monthly_recommend_pageindeicator);
			// Binds the indicator to the pager, so the indicator follows page changes.
			mLinePageIndicator.setViewPager(mBannerViewpager);
		}
		return mView;
	}
	private MonthlyRecommendModel mModel;
	private int mCurrentPosition = -1;
	@Override
	public void setModel(TradingAreaBaseModel model, int position, boolean isFresh) {
		// Rebinds only when the position changes or isFresh is set. -1 as the start value makes
		// the first call always bind.
		if(mCurrentPosition !=position || isFresh) {
			mCurrentPosition = position;
			// A null or empty model hides the whole block with GONE.
			if (model != null && model.getInnerModelList().size() != 0) {
				mView.setVisibility(View.VISIBLE);
				mModel = (MonthlyRecommendModel) model;
				mTvRecommendSalerTitle.setText(mModel.getModularTitle());
				// Only a flag of 1 shows the more link. Other values make it INVISIBLE, which
				// keeps its space in the header.
				if (mModel.getIsShowMore() == 1) {
					mTvMoreSaler.setVisibility(View.VISIBLE);
				} else {
					mTvMoreSaler.setVisibility(View.INVISIBLE);
				}
				mSalerList = mModel.getInnerModelList();
				// Zero or one store means a single page, so the indicator is hidden. Two or more
				// stores show it.
				if (mSalerList.size() <= 1) {
					mLinePageIndicator.setVisibility(View.INVISIBLE);
				} else {
					mLinePageIndicator.setVisibility(View.VISIBLE);
				}
				// Keeps only the first six stores. With nine stores, entries 0 to 5 are shown.
				// subList is a view backed by mSalerList, not a separate list.
				if (mSalerList.size() > 6) {
					List<SalerModel> subList = mSalerList.subList(0, 6);
					mAdapter.setDatas(subList);
				} else {
					mAdapter.setDatas(mSalerList);
				}
				// Returns to the first page after each rebind, so a refreshed block does not open
				// on a page left over from earlier data.
				mBannerViewpager.setCurrentItem(0);
			} else {
				mView.setVisibility(View.GONE);
			}
		}
	}

	private List<SalerModel> mSalerList;
	private MyBannerAdapter.OnShowItemViewListener mOnShowSalerItemListener = new MyBannerAdapter.OnShowItemViewListener() {

		@Override
		public View onShow(SalerModel myBannerModel) {
			View v = initSalerItemView(myBannerModel);
			return v;
		}
	};
	/**
	 * Inflates a new card on every call and fills it from the given store.
	 */
	private View initSalerItemView(SalerModel saler) {
		View linearItemView = LayoutInflater.from(mActivity).inflate(R.layout.monthly_recommend_saler_linear_item, null);
		initLinearItemViewWithSalerModel(linearItemView,saler);

		return linearItemView;
	}

	private void initLinearItemViewWithSalerModel(View view, final SalerModel model) {
		ImageView logo = (ImageView) view.findViewById(R.id.mIvMonthlyRecommendStoreLogo);
		final TextView titleTV = (TextView) view.findViewById(R.id.mTvMonthlyRecommendStoreTitle);
		// The click area is the logo's parent, not the logo itself. The store id string is parsed
		// to an int for changeStore.
		ViewGroup parent = (ViewGroup) logo.getParent();
        parent.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                BusinessCommon.changeStore(mActivity, Integer.parseInt(model.getStoreId()));
            }
        });

		final ImageView follow = (ImageView) view.findViewById(R.id.mTvMonthlyRecommendStoreFollowed);
		TextView slogen = (TextView) view.findViewById(R.id.mTvMonthlyRecommendStoreSlogan);
		LinearLayout  picContent = (LinearLayout) view.findViewById(R.id.mLlytMonthlyRecommendStorePictureContent);
        // The background's drawable level holds the follow state, starting from the model's
        // followStatus.
        follow.getBackground().setLevel(model.getFollowStatus());
        follow.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The level is read at click time, so it reflects any change made by an earlier
                // successful request on this card.
                int status = follow.getBackground().getLevel();
                // Not followed: sends AttentionStatus 1. On success it shows a toast, broadcasts
                // an attention refresh and sets the level to 1. onFail leaves the level unchanged.
                if (status == 0) {
                    mAttPresenter.setIsAttentionStoreAction(getAttentionParams(BaseParser.parseInt(model.getStoreId()), 1), new BaseCallBack.SubmitCallback() {
                        @Override
                        public void onSuccess() {
                            ToastUtil.showToast(mActivity, "关注成功");
                            EventBusManager.refreshStoreAttention();
                            follow.getBackground().setLevel(1);
                        }

                        @Override
                        public void onFail() {
                        }
                    });
                } else if (status == 1) {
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
		// The literal text "null" is treated like an empty name, so it is never shown.
		if (TextUtils.isEmpty(title) || title.equals("null")) {
			title = "";
		}
		titleTV.setText(title);


		String storeLogo=model.getStoreLogo();
		ImageLoader.getInstance().displayImage(ImageTools.appendImageParams(storeLogo,100), logo, mOptions);
        String sign = model.getStoreSign();
        if(TextUtils.isEmpty(sign)||sign.equals("null")){
            sign = "";
        }
        slogen.setText(sign);
        // Fills up to three product slots. Slot i is child i of picContent, so the layout has to
        // supply at least that many RelativeLayout children.
        List<ModularData> products = ListUtil.fromArray(model.getProductList());
        if(products != null &&products.size() > 0){
            int count = Math.min(3,products.size());
            for(int i=0;i<count;i++){
                ModularData product = products.get(i);
				RelativeLayout imageWithLogo = (RelativeLayout) picContent.getChildAt(i);
				// The product is stored as the view's tag, and the click handler reads it back
				// from the tag, not from the loop variable.
				imageWithLogo.setTag(product);
				imageWithLogo.setOnClickListener(new NoDoubleClickListener() {
					@Override
					protected void onNoDoubleClick(View v) {
						if(v.getTag()!=null&&v.getTag() instanceof ModularData){
							ModularData item = (ModularData) v.getTag();
							UIHelper.startGoodsDetail(mActivity, item.getLocalItemId() + "", item.getStoreId()+"");
						}
					}
				});
                TextView priceTv = (TextView) imageWithLogo.findViewById(R.id.tv_price);
                // The price is shown with a yuan sign and a space in front of the member price.
                priceTv.setText("￥ " + product.getMemberPrice());
				ImageView back = (ImageView) imageWithLogo.findViewById(R.id.imageview_back);
				ImageLoader.getInstance().displayImage(ImageTools.appendImageParams(product.getPicUrl(), 200), back , mOptions);
            }
        }
	}
	/**
	 * Builds the token request for a follow change. If the user is not logged in, CustomerId and
	 * StoreId are both sent as "0". Logged in as customer 42, following store 7 gives CustomerId
	 * "42", StoreId "7" and AttentionStatus "1".
	 */
	private RequestParams getAttentionParams(int storeId, int status) {
		RequestParams requestParams = new RequestParams();
		Map<String, String> params = new ArrayMap<>();
		params.put("CustomerId", Constants.hasLogined() ? String.valueOf(Constants.getCustomerId()) : "0");
		params.put("StoreId", Constants.hasLogined() ? String.valueOf(storeId) : "0");
		params.put("AttentionStatus", String.valueOf(status) );
		requestParams.setTokenParams(params);
		return requestParams;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.mTvMoreSaler:
				//点击更多
				UIHelper.startStorePreferential((BaseAppCompatActivity) mActivity, mModel.getModularId(),mModel.getModularTitle());
				break;
			default:
				break;
		}
	}
}
