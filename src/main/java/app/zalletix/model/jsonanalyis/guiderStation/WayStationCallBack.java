/*
 * Handles the server reply for a guider's station page. On success, onResult parses the guider
 * profile, a list of dynamic posts (each with pictures, linked goods and at most its first
 * comment), shop details, cash coupons and date-grouped photo albums into fields the caller reads
 * through getters. It then broadcasts a refresh action chosen by pageTag and ends the
 * pull-to-refresh. setDataLoader must be called before any reply arrives, and setSubbranchInfoBean
 * before a successful one, because both are dereferenced unchecked. Posts and coupons are rebuilt
 * on every reply, while photo groups build up across replies until a pull-down clears them.
 */
package app.zalletix.model.jsonanalyis.guiderStation;

import android.app.Activity;
import android.content.Intent;

import app.zalletix.model.javabean.GoodsBean;
import app.zalletix.model.javabean.comment.CommentBean;
import app.zalletix.model.javabean.coupon.CashCouponBean;
import app.zalletix.model.javabean.found.SubbranchInfoBean;
import app.zalletix.model.javabean.guiderStation.DarenDynamicBean;
import app.zalletix.model.javabean.guiderStation.NewphotosBean;
import app.zalletix.model.javabean.guiderStation.PhotosBean;
import app.zalletix.model.javabean.guiderStation.ShopGuideImageBean;
import app.zalletix.model.javabean.login.GuideBean;

import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.Debug;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.module.common.StandardCallback;
import com.sylarix.module.pulltorefresh.DataLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WayStationCallBack extends StandardCallback {
	private DataLoader dataLoader;
	private List<CashCouponBean> cashCoupons;
	private static final String TAG = "WayStationCallBack";
	private boolean textTag = false;
	/**
	 * One instance is reused for the life of the callback; each successful reply overwrites its
	 * fields.
	 */
	private GuideBean guideBean = new GuideBean();
	private boolean isTop = false;
	/**
	 * A value of TAB_DYNAMIC selects the dynamic refresh action; any other value selects the
	 * photos action.
	 */
	private int pageTag;
	private static final int TAB_DYNAMIC = 0;
	private static final int TAB_PHOTOS = 1;
	private Activity context;
	private List<DarenDynamicBean> darenDynamics;
	/**
	 * Not recreated per reply: each reply appends its groups, and only a pull-down clears them.
	 */
	private ArrayList<NewphotosBean> newPhotosList = new ArrayList<NewphotosBean>();
	private int dynamicsTotalCount;
	private int guiderAlbumListTotal;

	public WayStationCallBack(Activity context) {
		super(context, false, false);
		this.context = context;
	}

	/**
	 * Must be set before a successful reply, since onResult fills this object in place rather than
	 * creating one.
	 */
	public SubbranchInfoBean subbranchInfoBean;

	public void setSubbranchInfoBean(SubbranchInfoBean subbranchInfoBean) {
		this.subbranchInfoBean = subbranchInfoBean;
	}

	public SubbranchInfoBean getSubbranchInfoBean() {
		return subbranchInfoBean;
	}

	public void setDataLoader(DataLoader dataLoader) {
		this.dataLoader = dataLoader;
	}

	public void setPageTag(int pageTag) {
		this.pageTag = pageTag;
	}

	/**
	 * Progress marker: "start" on entry, "underway" once posts are parsed, "end" after the
	 * broadcast, "error" on failure.
	 */
	public String loadingState = "";

	@Override
	public void onResult(BaseAnalysis baseAnalysis) throws Exception {
		loadingState = "start";
		darenDynamics = new ArrayList<DarenDynamicBean>();
		// Runs before the success check, so a pull-down clears the photos even when the reply then
		// fails.
		if (dataLoader.isDrawDown() && !newPhotosList.isEmpty()) {
			newPhotosList.clear();
		}
		cashCoupons = new ArrayList<CashCouponBean>();

		Intent intent = new Intent();
		if (pageTag == TAB_DYNAMIC) {
			intent.setAction("ACTION_REFRESH_DYNAMIC_WELFARE");
		} else {
			intent.setAction("ACTION_REFRESH_PHOTOS_WELFARE");
		}
		// Nothing is parsed or broadcast unless success() holds.
		if (baseAnalysis.success()) {
			JSONObject json1;
			try {
				json1 = new JSONObject(baseAnalysis.getResult().toString());
				Debug.d(TAG, "json1:" + json1);

				// optInt yields 0 when "total" is absent.
				dynamicsTotalCount = json1.optInt("total");
				guideBean.setGuiderBack(json1.optString("guiderBack"));
				guideBean.setGuiderLogo(json1.optString("guiderLogo"));
				guideBean.setGuiderNick(json1.optString("guiderNick"));
				guideBean.setGuiderNotice(json1.optString("guiderNotice"));
				guideBean.setGuiderPhone(json1.optString("guiderPhone"));
				// getString throws when storeId is missing, which sends the whole reply to the
				// catch with no broadcast.
				guideBean.setStoreId(json1.getString("storeId"));
				guideBean.setGuiderId(json1.optString("guiderId"));
				
				if (json1 != null) {
					JSONArray jsonArray = json1.getJSONArray("guiderDynamicList");
					JSONObject jsonObj;
					for (int i = 0; i < jsonArray.length(); i++) {
						jsonObj = jsonArray.getJSONObject(i);

						// Only the first post decides isTop: 1 gives true, and any other or
						// missing value gives false. An empty list leaves isTop from the previous
						// reply.
						if (i == 0) {
							int topType = jsonObj.optInt("isTop");
							isTop = topType == 1 ? true : false;
						}
						DarenDynamicBean darenDynamicBean = new DarenDynamicBean();

						darenDynamicBean.setCreated(jsonObj.optString("created"));
						darenDynamicBean.setDynamicContents(jsonObj
								.optString("dynamicContents"));
						Debug.d(TAG, "title:" + jsonObj.optString("dynamicTitle"));

						darenDynamicBean
								.setPicUrl(jsonObj.optString("picUrl"));
						// getJSONArray makes picUrlList, localItems and commentContentList
						// required; a post missing any of them fails the whole reply.
						JSONArray picArray = jsonObj.getJSONArray("picUrlList");
						Debug.d(TAG, "picUrlList:" + picArray);
						ArrayList<ShopGuideImageBean> picUrlList = new ArrayList<ShopGuideImageBean>();
						for (int j = 0; j < picArray.length(); j++) {
							JSONObject jobj = picArray.optJSONObject(j);
							Debug.d(TAG, "halfUrl:" + jobj.optString("halfUrl"));
							ShopGuideImageBean shopGuideImageBean = new ShopGuideImageBean();
							shopGuideImageBean
									.setHalfUrl(jobj.optString("halfUrl"));
							shopGuideImageBean.setUrl(jobj
									.optString("url"));
							shopGuideImageBean.setHeight(jobj
									.optString("height"));
							shopGuideImageBean.setWidth(jobj
									.optString("width"));
							picUrlList.add(shopGuideImageBean);
						}
						darenDynamicBean.setPicUrlList(picUrlList);
						
						ArrayList<GoodsBean> goodsModels = new ArrayList<GoodsBean>();
						JSONArray goodsArray = jsonObj.getJSONArray("localItems");
						for (int j = 0; j < goodsArray.length(); j++) {
							JSONObject jobj = goodsArray.optJSONObject(j);
							Debug.d(TAG, "picUrl:" + jobj.optString("picUrl"));
							GoodsBean goodsModel = new GoodsBean();
							goodsModel.setPicUrl(jobj
									.optString("picUrl"));
							goodsModel.setTitle(jobj
									.optString("title"));
							goodsModel.setItemType(jobj
									.optString("itemType"));
							goodsModel.setLocalItemId(jobj
									.optString("localItemId"));
							goodsModel.setPromotionPrice(jobj
									.optString("promotionPrice"));
							// Depends on guideBean having been filled above, so goods take this
							// reply's store id.
							goodsModel.setStoreId(guideBean.getStoreId());
							goodsModels.add(goodsModel);
						}					
						darenDynamicBean.setGoodsModels(goodsModels);
						
						darenDynamicBean.setThemeId(jsonObj
								.optString("themeId"));
						darenDynamicBean.setPraiseNum(jsonObj
								.optString("praiseNum"));
						darenDynamicBean.setCommentTotal(jsonObj
								.optString("commentTotal"));
						darenDynamicBean.setIsPraised(jsonObj
								.optString("isPraised"));
						darenDynamicBean.setIsRead(jsonObj.optString("isRead"));

						// only the first comment is kept
						JSONArray commnetArray = jsonObj
								.getJSONArray("commentContentList");
						ArrayList<CommentBean> commentBeen = new ArrayList<CommentBean>();
						// Only index 0 is kept, so three comments give one CommentBean and none
						// gives an empty list. commentContent and commentName are required through
						// getString.
						for (int j = 0; j < commnetArray.length(); j++) {
							if (j == 0) {
								JSONObject commObject = commnetArray
										.getJSONObject(j);
								CommentBean model = new CommentBean();
								model.setCommentContent(commObject
										.getString("commentContent"));
								model.setCommenterId(commObject
										.optString("commenterId"));
								model.setCommentType(commObject
										.optString("commentType"));
								model.setCommentName(commObject
										.getString("commentName"));
								commentBeen.add(model);
							}
						}
						darenDynamicBean.setCommentContentList(commentBeen);

						darenDynamics.add(darenDynamicBean);
					}
					loadingState = "underway";
					subbranchInfoBean.setDistance(json1.optString("distance"));
					subbranchInfoBean.setStoreId(json1.getString("storeId"));
					subbranchInfoBean.setShopBack(json1.optString("shopBack"));
					subbranchInfoBean
							.setStoreLogo(json1.optString("storeLogo"));
					subbranchInfoBean
							.setStoreName(json1.optString("storeName"));
					// Each coupon element is turned back into its JSON string and mapped to a
					// CashCouponBean by JsonAnalysis.
					JSONArray couponArray = json1.getJSONArray("couponList");
					JsonAnalysis<CashCouponBean> cashAnalysis = new JsonAnalysis<CashCouponBean>();
					for (int i = 0; i < couponArray.length(); i++) {
						CashCouponBean cashCouponBean = cashAnalysis
								.fromJson(couponArray.get(i).toString(),
										CashCouponBean.class);
						cashCoupons.add(cashCouponBean);
					}

					// 最新照片
					guiderAlbumListTotal = json1.getInt("guiderAlbumListTotal");
					JSONArray array = json1.getJSONArray("guiderAlbumList");
					int photoTotal2 = 0;
					// photoTotal2 sums each group's "total", so groups of 3 and 5 give 8.
					for (int i = 0; i < array.length(); i++) {
						NewphotosBean newphotosBean = new NewphotosBean();
						JSONObject opt = array.optJSONObject(i);
						int total = opt.getInt("total");
						photoTotal2 += total;
						String date = opt.getString("albumDate");
						JSONArray photoJsonArray = opt.getJSONArray("albumList");
						ArrayList<PhotosBean> photoInfoList = new ArrayList<PhotosBean>();
						for (int j = 0; j < photoJsonArray.length(); j++) {
							JSONObject obt = (JSONObject) photoJsonArray.opt(j);
							PhotosBean model = new PhotosBean();
							model.setAlbumDate(obt.getString("albumDate"));
							// The int id is turned into a string by concatenation, so 42 becomes
							// "42".
							model.setAlbumPicId(obt.getInt("albumPicId") + "");
							model.setHalfUrl(obt.getString("halfUrl"));
							model.setUrl(obt.getString("url"));
							photoInfoList.add(model);
						}
						newphotosBean.setAlbumDate(date);
						newphotosBean.setTotal(total);
						newphotosBean.setAlbumList(photoInfoList);
						newPhotosList.add(newphotosBean);
					}
					// Replaces rather than adds, so this counts only this reply's groups even when
					// newPhotosList still holds earlier pages.
					photoTotal = photoTotal2;
				}
				loadingState = "end";
				// Sent after every field is set, so receivers reading the getters see the new
				// data.
				context.sendBroadcast(intent);
				dataLoader.getPullToRefreshAdapterViewBase()
						.onRefreshComplete();
			} catch (JSONException e) {
				loadingState = "error";
				dataLoader.getPullToRefreshAdapterViewBase()
						.onRefreshComplete();
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onError(int statusCode) {
		loadingState = "error";
		dataLoader.getPullToRefreshAdapterViewBase().onRefreshComplete();
	}

	public boolean isTop() {
		return isTop;
	}

	public void setTop(boolean isTop) {
		this.isTop = isTop;
	}

	private int photoTotal;

	/**
	 * Holds the posts from the last onResult call and is null before the first.
	 */
	public List<DarenDynamicBean> getDarenDynamicsDataList() {
		return darenDynamics;
	}

	public int getDynamicsTotalCount() {
		return dynamicsTotalCount;
	}

	/**
	 * Returns the live list, which keeps growing as further pages load.
	 */
	public ArrayList<NewphotosBean> getNewPhotosDataList() {
		return newPhotosList;
	}

	public int getGuiderAlbumListTotal() {
		return guiderAlbumListTotal;
	}

	public int getPhotoAllTotal() {
		return photoTotal;
	}

	public GuideBean getGuideModelData() {
		return guideBean;
	}

	public List<CashCouponBean> getCashCoupons() {
		return cashCoupons;
	}

}
