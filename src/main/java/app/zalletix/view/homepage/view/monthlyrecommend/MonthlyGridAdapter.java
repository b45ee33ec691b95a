/*
 * A RecyclerView adapter that binds each SalerModel into one cell of a two-column store grid. Each
 * cell gets the store name, a background image sized from the screen width, a round logo, and a
 * click that switches to that store. The base RecycleBaseAdapter inflates the item layout and
 * calls convertViewHolder for each item.
 */
package app.zalletix.view.homepage.view.monthlyrecommend;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.jsonanalyis.shoppingCart.BusinessCommon;
import app.zalletix.view.homepage.tradingAreaModel.SalerModel;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.utils.imageUtils.SimpleImageOption;
import com.widget.RoundedImageView;
import com.widget.irecyclerview.BaseViewHolder;
import com.widget.irecyclerview.RecycleBaseAdapter;

public class MonthlyGridAdapter extends RecycleBaseAdapter<SalerModel> {
	/**
	 * Placeholder options for the round logo. option below supplies the placeholder for the
	 * background image.
	 */
	private DisplayImageOptions roundOption = SimpleImageOption.create(R.drawable.ic_no_picture);
	private DisplayImageOptions option = SimpleImageOption.create(R.drawable.store_with_logo_iv_bg);

	public MonthlyGridAdapter(Context mContext) {
		// Passes the item layout to the base adapter, which inflates it for each view holder.
		super(mContext, R.layout.item_tradingarea_grid_store);
	}

	@Override
	public void convertViewHolder(BaseViewHolder holder, final SalerModel salerModel) {
		ImageView mIvStoreBg = (ImageView) holder.getView(R.id.mIvStoreBg);
		RoundedImageView mRivStoreLogo = (RoundedImageView) holder.getView(R.id.mRivStoreLogo);

		TextView mTvStoreTitle = (TextView) holder.getView(R.id.mTvStoreTitle);
		// An empty name leaves the TextView as it was, so a recycled cell can keep the text from
		// its earlier binding.
		if(!StringUtils.isEmpty(salerModel.getStoreName())){
			mTvStoreTitle.setText(salerModel.getStoreName());
		}

		/* 高度基于宽度的0.5倍 */
		int width = (DimensUtil.getDisplayWidth(mContext) - DimensUtil.dpToPixels(mContext, 45.0F)) / 2;
		// Width is half of the screen width minus 45dp, and the height is half of that width. On a
		// 1080px screen at density 3, 45dp is 135px, so the width is (1080 - 135) / 2 = 472 and
		// the height is 236.
		ViewGroup.LayoutParams ivlp = mIvStoreBg.getLayoutParams();
		ivlp.height = width / 2;
		ivlp.width = width;
		mIvStoreBg.setLayoutParams(ivlp);

		/* 加载图片 */
		ImageLoader.getInstance().displayImage(salerModel.getStoreUrl(), mIvStoreBg, option);
		ImageLoader.getInstance().displayImage(salerModel.getStoreLogo(), mRivStoreLogo, roundOption);

		mIvStoreBg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// mContext is cast to Activity, so the adapter has to be built with an Activity
				// context. The store id is parsed with BaseParser.parseInt.
				BusinessCommon.changeStore((Activity)mContext, BaseParser.parseInt(salerModel.getStoreId()));
			}
		});
	}
}
