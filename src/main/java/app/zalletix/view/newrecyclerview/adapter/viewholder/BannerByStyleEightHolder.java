/*
 * Shows three banner ads in a one-big, two-small layout inside a RecyclerView row. setData loads
 * the images of the first three list items and wires each view to open its ad. The static
 * doBannerAdClickIntent turns a BannerAdBean into a BaseModel and hands it to
 * UIHelper.startADDetail.
 */
package app.zalletix.view.newrecyclerview.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.model.javabean.homepage.BannerAdBean;
import app.zalletix.view.newrecyclerview.bean.BaseDataBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.businessframe.framework.model.file.image.SimpleImageOption;
import com.sylarix.businessframe.framework.model.javabean.BaseModel;
import com.sylarix.module.base.BaseActivity;

import java.util.List;

public class BannerByStyleEightHolder extends RecyclerView.ViewHolder {

    private DisplayImageOptions options;
    private Context mContext;
    @Bind(R.id.banner_left_big_iv)
    ImageView leftBannerView;
    @Bind(R.id.banner_right_small_one_iv)
    ImageView rightTopBannerView;
    @Bind(R.id.banner_right_small_two_iv)
    ImageView rightBottomBannerView;

    public BannerByStyleEightHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
        mContext = itemView.getContext();
        options = SimpleImageOption.create(R.drawable.ic_img_default);
    }

    /**
     * Needs at least three items: with fewer, loading the images throws IndexOutOfBoundsException,
     * and any items past the third are ignored.
     */
    public void setData(final BaseDataBean<List<BannerAdBean>> bean) {
        final List<BannerAdBean> list = bean.getData();
        // The listeners capture the list, so a click reads the item at click time.
        leftBannerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doBannerAdClickIntent(mContext, list.get(0));
            }
        });
        rightTopBannerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doBannerAdClickIntent(mContext, list.get(1));
            }
        });
        rightBottomBannerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doBannerAdClickIntent(mContext, list.get(2));
            }
        });
        WelreVioImageLoader.getInstance().loadImage(list.get(0).getBannerUrl(), R.drawable.list_loading_goods2, leftBannerView);
        WelreVioImageLoader.getInstance().loadImage(list.get(1).getBannerUrl(), R.drawable.list_loading_goods2, rightTopBannerView);
        WelreVioImageLoader.getInstance().loadImage(list.get(2).getBannerUrl(), R.drawable.list_loading_goods2, rightBottomBannerView);
    }


    /**
     * The context must be a BaseActivity, because it is cast before the detail screen starts.
     */
    public static void doBannerAdClickIntent(Context context, BannerAdBean bannerAdBean) {
        BaseModel baseModel = new BaseModel();
        baseModel.setContent(bannerAdBean.getContent());
        // A link id containing "http" is sent as a URL, and any other value, empty included, is
        // sent as a link id.
        if (!StringUtils.isEmpty(bannerAdBean.getLinkId()) && bannerAdBean.getLinkId().contains("http")) {
            baseModel.setUrl(bannerAdBean.getLinkId());
        } else {
            baseModel.setLinkId(bannerAdBean.getLinkId());
        }
        baseModel.setId(bannerAdBean.getAdvertisementId());
        baseModel.setPrice(bannerAdBean.getPrice());
        baseModel.setTitle(bannerAdBean.getTitle());
        baseModel.setType(bannerAdBean.getAdvertisementType());
        baseModel.setPicUrl(bannerAdBean.getBannerUrl());
        baseModel.setStoreId(bannerAdBean.getStoreId());
        UIHelper.startADDetail((BaseActivity) context, baseModel);
    }
}
