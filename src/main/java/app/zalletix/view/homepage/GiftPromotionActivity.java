/*
 * Shows a gift-promotion goods list in place of the full-cut content of its parent screen.
 * onDataPrepare requests one page of gift items, and showData parses it. showData then hides the
 * share, hot-sale, title and cart views and sets the gift title. It also sizes an optional banner
 * and marks each item as a gift before passing the page to executeOnLoadDataSuccess.
 */
package app.zalletix.view.homepage;

import android.view.View;
import android.widget.LinearLayout;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.model.javabean.homepage.GiftPromotionListBean;
import app.zalletix.model.javabean.homepage.PromotionGoodsBean;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sylarix.module.util.ListUtils;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.businessframe.framework.model.file.image.PictureSpaceCenter;
import com.sylarix.businessframe.framework.model.file.image.SimpleImageOption;
import com.sylarix.module.common.BaseAnalysis;

import java.util.List;

/**
 * 赠品活动商品列表
 */
public class GiftPromotionActivity extends ProFullCutActivity {
	private GiftPromotionListBean mGiftPromotionListBean;//接口数据

	@Override
	protected void onDataPrepare(boolean isDrawDown) {
		// Kept so the later executeOnLoadDataSuccess call knows whether this page came from a
		// pull-down refresh.
		isFirstLoading = isDrawDown;
		callback.setEnableToastError(false);
		// Pages through the gift list with the parent's indexPage and getPageSize for this store.
		RequestApi.getInstance().getGiftPromotionItemList(indexPage, getPageSize(),storeId, callback);
	}
	@Override
	protected void showData(BaseAnalysis analysis) {
		JsonAnalysis<GiftPromotionListBean> jsonAnalysis = new JsonAnalysis<>();
		mGiftPromotionListBean = jsonAnalysis.fromJson(analysis.getResult(), GiftPromotionListBean.class);
		// The share icon is hidden whatever the response holds; startShare is empty to match.
		ivShare.setVisibility(View.GONE);
		// A response that fails to parse leaves every view unchanged and reports no load result.
		if (null != mGiftPromotionListBean) {
			headView.setVisibility(View.VISIBLE);
			findViewById(R.id.hot_sale_ll).setVisibility(View.GONE);
			fullCutActivityTitle.setVisibility(View.GONE);
			activityTitle.setVisibility(View.GONE);
			List<PromotionGoodsBean> goodsModel = mGiftPromotionListBean.getItemList();
			StringUtils.setText(tvTitle,mGiftPromotionListBean.getGiftTitle());
			shoppingCartIv.setVisibility(View.GONE);
			//更新数据显示
			if (ListUtils.isEmpty(goodsModel)) {
				textNoneData.setText("暂无内容！");
				// An empty page still reports success, with null items and the server total, so
				// the list can settle its paging state.
				executeOnLoadDataSuccess(null, analysis.getTotal(), isFirstLoading);
			} else {
				if(!StringUtils.isEmpty(mGiftPromotionListBean.getAdPicUrl())){//若广告图片存在
					// Banner height keeps a 750:450 ratio to the screen width, e.g. 1080px wide
					// gives 1080 / 750 * 450 = 648px.
					int adHeight = (int) (DimensUtil.getDisplayWidth(this) / 750.0F * 450.0F);
					bannerIv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,adHeight));
					bannerIv.setVisibility(View.VISIBLE);

					String picUrl = PictureSpaceCenter.getHandledUrl(this, mGiftPromotionListBean.getAdPicUrl(), 800);
					ImageLoader.getInstance().displayImage(picUrl, bannerIv,
							SimpleImageOption.create(R.drawable.list_loading_goods2));
				}else{
					bannerIv.setVisibility(View.GONE);
				}
				if (goodsModel.size() > 0) {
					for (PromotionGoodsBean goodsModelDataBean : goodsModel) {
						// Every item is flagged as a gift before binding, so code that checks
						// isGift == 1 treats the whole list as gifts.
						goodsModelDataBean.setIsGift(1);
					}
					//内容绑定
					headView.findViewById(R.id.listNoneData).setVisibility(View.GONE);
					executeOnLoadDataSuccess(goodsModel, analysis.getTotal(),
							isFirstLoading);
				}else{
					headView.findViewById(R.id.listNoneData).setVisibility(View.VISIBLE);
				}
			}
		}
	}
	/**
	 * Left empty; the share entry is hidden in showData.
	 */
	@Override
	protected void startShare(View view) {

	}
}
