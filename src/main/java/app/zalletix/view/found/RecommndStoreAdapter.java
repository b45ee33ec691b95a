/*
 * A list adapter for recommended stores. Each row shows the shop name, logo, a distance or city
 * line, and a big product image beside two stacked small ones. The three image sizes are computed
 * once from the screen width in the constructor, and the same LayoutParams objects are applied to
 * every row. A single shared click listener reads the row position from a view tag and opens the
 * shop's home page.
 */
package app.zalletix.view.found;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.core.App;
import app.zalletix.model.javabean.found.RecommendStoreBean;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.businessframe.common.text.TextHandleCenter;
import com.sylarix.businessframe.framework.model.file.image.PictureSpaceCenter;
import com.sylarix.businessframe.framework.model.file.image.SimpleImageOption;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.base.U1CityAdapter;
import com.sylarix.module.util.ViewHolder;
import com.umeng.analytics.MobclickAgent;

/**
 * 推荐店铺适配器
 */
public class RecommndStoreAdapter extends U1CityAdapter<RecommendStoreBean> {

    private DisplayImageOptions goodsOptions = SimpleImageOption.create(R.drawable.list_loading_goods2);
    private BaseActivity activity;
    private LinearLayout.LayoutParams bigImageLp, firstSmallImageLp, seconSmaLLImageLp;
    /**
     * Defaults to true; when set to false, rows show the store's city in place of a distance.
     */
    private boolean hasLocation = true;

    public void setHasLocation(boolean hasLocation) {
        this.hasLocation = hasLocation;
    }

    public RecommndStoreAdapter(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        initImageParams();
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    /**
     * 初始化
     */
    private void initImageParams() {
        //屏幕宽度
        int width = DimensUtil.getDisplayWidth(getContext());
        //边框的总宽度
        int borderTotalWidth = DimensUtil.dpToPixels(getContext(), 35);
        // Integer division happens before the multiply, so the big image is exactly twice the
        // small width. Example: a 1080 px screen at 3 px per dp gives a 105 px border,
        // (1080-105)/3 = 325, so big = 650 and small = 325.
        int bigImageWidth = (width - borderTotalWidth) / 3 * 2;
        int smallImageWidth = (width - borderTotalWidth) / 3 * 1;
        // Only the 5 dp gap is halved, because division binds tighter than subtraction. With 5 dp
        // = 15 px, the height is 325 - 7 = 318. Two small images plus the 15 px margin between
        // them come to 651 px, matching the 650 px big image.
        int smallImageHeight = smallImageWidth - DimensUtil.dpToPixels(getContext(), 5) / 2;

        bigImageLp = new LinearLayout.LayoutParams(bigImageWidth, bigImageWidth);
        firstSmallImageLp = new LinearLayout.LayoutParams(smallImageWidth, smallImageHeight);
        // The first small image gets only a left gap. The second also gets a top gap, which
        // separates it from the first one stacked above it.
        firstSmallImageLp.setMargins(DimensUtil.dpToPixels(getContext(), 5), 0, 0, 0);
        seconSmaLLImageLp = new LinearLayout.LayoutParams(smallImageWidth, smallImageHeight);
        seconSmaLLImageLp.setMargins(DimensUtil.dpToPixels(getContext(), 5), DimensUtil.dpToPixels(getContext(), 5), 0, 0);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled row is reused as-is, and every field below is rebound on each call so no
            // data leaks from the previous position.
            convertView = inflater.inflate(R.layout.item_found_favor_shop, null);
        }
        RecommendStoreBean recommendStoreBean = getItem(position);
        // The position is stored on the row itself because one listener instance serves all rows
        // and reads it back on click.
        convertView.setTag(R.id.tag_position, position);
        convertView.setOnClickListener(onClickListener);
        //店名
        TextView nameTv = ViewHolder.get(convertView, R.id.tv_favor_shop_name);
        StringUtils.setText(nameTv, recommendStoreBean.getTmallShopName());

        //店铺logo
        CircularImageView picRiv = ViewHolder.get(convertView, R.id.riv_favor_shop_pic);
        WelreVioImageLoader.getInstance().loadImage(recommendStoreBean.getTmallShopLogo(), R.drawable.list_loading_goods2, picRiv);

        //距离
        TextView distanceTv = ViewHolder.get(convertView, R.id.tv_favor_shop_distance);
        if (hasLocation) {
            distanceTv.setText(TextHandleCenter.getDistanceText(recommendStoreBean.getDistance()));
        } else {
            StringUtils.setText(distanceTv, recommendStoreBean.getCity());
        }

        //推荐商品图片地址
        String[] imageUrls = recommendStoreBean.getLocalItemUrl();
        ImageView bigImageIv = ViewHolder.get(convertView, R.id.iv_favor_store_big_image);
        // Sizes are reapplied on every bind, so the width computed in the constructor holds even
        // for reused rows.
        bigImageIv.setLayoutParams(bigImageLp);

        ImageView firstSmallImageIv = ViewHolder.get(convertView, R.id.iv_favor_store_first_small_image);
        firstSmallImageIv.setLayoutParams(firstSmallImageLp);

        ImageView secondSmallImageIv = ViewHolder.get(convertView, R.id.iv_favor_store_second_small_image);
        secondSmallImageIv.setLayoutParams(seconSmaLLImageLp);

        /**
         * 有推荐商品图片
         */
        if (imageUrls != null && imageUrls.length >= 3) {

            String bigImg = PictureSpaceCenter.getHandledUrl(App.getContext(), imageUrls[0], 500);
            String firstSmallImg = PictureSpaceCenter.getHandledUrl(App.getContext(), imageUrls[1], 250);
            String secondSmallImg = PictureSpaceCenter.getHandledUrl(App.getContext(), imageUrls[2], 250);

            WelreVioImageLoader.getInstance().loadImage(bigImg, R.drawable.list_loading_goods2, bigImageIv);
            WelreVioImageLoader.getInstance().loadImage(firstSmallImg, R.drawable.list_loading_goods2, firstSmallImageIv);
            WelreVioImageLoader.getInstance().loadImage(secondSmallImg, R.drawable.list_loading_goods2, secondSmallImageIv);
        } else {//无推荐商品图片
            // Each image view is reloaded in this branch as well, so a recycled row never keeps
            // the previous store's product images.
            WelreVioImageLoader.getInstance().loadImage("", R.drawable.list_loading_goods2, bigImageIv);
            WelreVioImageLoader.getInstance().loadImage("", R.drawable.list_loading_goods2, firstSmallImageIv);
            WelreVioImageLoader.getInstance().loadImage("", R.drawable.list_loading_goods2, secondSmallImageIv);
        }
        return convertView;
    }

    //事件
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reads the row position set in getView. A null item or an empty shop id means no
            // navigation and no analytics event.
            Integer position = (Integer) v.getTag(R.id.tag_position);
            RecommendStoreBean recommendStoreBean = getItem(position);
            if (recommendStoreBean != null) {
                String strId = recommendStoreBean.getTmallShopId();
                if (!StringUtils.isEmpty(strId)) {
                    MobclickAgent.onEvent(activity, "discoverMainStoreEvent");
                    // The shop id and the numeric store id, converted to a string, are both
                    // passed. The analytics event above fires only when navigation happens.
                    UIHelper.startShopHome((BaseActivity) getContext(), strId, recommendStoreBean.getStoreId() + "", false);
                }
            }
        }
    };
}
