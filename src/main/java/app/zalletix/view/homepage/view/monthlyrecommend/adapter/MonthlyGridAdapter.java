/*
 * Binds each SalerModel into a grid cell: it sets the store name, sizes the banner image from the
 * screen width, loads the banner and the logo through the shared ImageLoader with separate
 * placeholders, and makes a banner tap switch to that store. The base adapter supplies the item
 * layout from the constructor and calls convertViewHolder once per bound item.
 */
package app.zalletix.view.homepage.view.monthlyrecommend.adapter;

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
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.utils.imageUtils.SimpleImageOption;
import com.widget.RoundedImageView;
import com.widget.irecyclerview.BaseViewHolder;
import com.widget.irecyclerview.RecycleBaseAdapter;

public class MonthlyGridAdapter extends RecycleBaseAdapter<SalerModel> {
    /**
     * Placeholder options for the round logo; the banner uses its own placeholder in the field
     * below.
     */
    private DisplayImageOptions roundOption = SimpleImageOption.create(R.drawable.ic_no_picture);
    private DisplayImageOptions option = SimpleImageOption.create(R.drawable.store_with_logo_iv_bg);

    public MonthlyGridAdapter(Context context) {
        super(context, R.layout.item_tradingarea_grid_store);
    }

    @Override
    public void convertViewHolder(BaseViewHolder holder, final SalerModel salerModel) {
        ImageView mIvStoreBg = (ImageView) holder.getView(R.id.mIvStoreBg);
        RoundedImageView mRivStoreLogo = (RoundedImageView) holder.getView(R.id.mRivStoreLogo);
        TextView mTvStoreTitle = (TextView) holder.getView(R.id.mTvStoreTitle);
        // The title is written only when the store name is non-empty; otherwise the view's current
        // text is not touched.
        if (!StringUtils.isEmpty(salerModel.getStoreName())) {
            mTvStoreTitle.setText(salerModel.getStoreName());
        }
        // Two columns share the screen width minus 45dp of spacing; at 1080px and density 3 that
        // is (1080 - 135) / 2 = 472px wide, and the next lines make the banner 236px tall (2:1).
        int width = (DimensUtil.getDisplayWidth(mContext) - DimensUtil.dpToPixels(mContext, 45)) / 2;
        ViewGroup.LayoutParams ivlp = mIvStoreBg.getLayoutParams();
        ivlp.height = width / 2;
        ivlp.width = width;
        mIvStoreBg.setLayoutParams(ivlp);

        ImageLoader.getInstance().displayImage(salerModel.getStoreUrl(), mIvStoreBg, option);
        ImageLoader.getInstance().displayImage(salerModel.getStoreLogo(), mRivStoreLogo, roundOption);
        mIvStoreBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The store id string must parse as an int, or parseInt throws
                // NumberFormatException, and mContext must be an Activity for the cast to succeed.
                BusinessCommon.changeStore((Activity) mContext, Integer.parseInt(salerModel.getStoreId()));
            }
        });
    }
}
