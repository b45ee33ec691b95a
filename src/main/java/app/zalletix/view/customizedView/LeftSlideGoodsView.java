/*
 * Builds one horizontally scrolling goods module: showView inflates the container and must run
 * before setData, which looks up views inside it. setData configures the RecyclerView and adapter
 * from a HomeGoodsModulesBean, shows either an ad banner or a title bar according to the module
 * style, and scales the banner height to the screen width. The instance is the adapter's click
 * listener: a goods click logs an analytics event and opens goods detail, while the more card and
 * the banner both start NationalPavilionActivity with the module id, the page type parsed to an
 * int and the store id.
 */
package app.zalletix.view.customizedView;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.core.App;
import app.zalletix.model.javabean.homepage.HomeGoodsModulesBean;
import app.zalletix.model.modelWork.productList.GoodsTagModelWork;
import app.zalletix.view.homepage.NationalPavilionActivity;

import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.businessframe.framework.model.file.image.PictureSpaceCenter;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.Debug;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;

public class LeftSlideGoodsView implements LeftSildeHorizontalAdapter.GoodsViewClick {
    private LayoutInflater mInflater;
    private Context mContext;
    private View leftSlideGoodsView;
    /**
     * Kept from the latest setData call so the click handlers read the same module and page type.
     */
    private HomeGoodsModulesBean mHomeGoodsModulesBean;
    private String mPageType;
    /**
     * Keeps its value across setData calls on the same instance.
     */
    private boolean isWithAdLeftslideView = false;
    private DecimalFormat df = new DecimalFormat("0.00");
    private GoodsTagModelWork goodsTagModelWork;

    public LeftSlideGoodsView(Context mContext) {
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
        this.goodsTagModelWork = GoodsTagModelWork.getInstance(mContext);
    }

    public View showView() {
        leftSlideGoodsView = mInflater.inflate(R.layout.layout_left_slide_goods_view, null);
        return leftSlideGoodsView;
    }

    public void setData(HomeGoodsModulesBean homeGoodsModulesBean, String pageType) {
        mHomeGoodsModulesBean = homeGoodsModulesBean;
        mPageType = pageType;
        Debug.e(pageType + "----pageType----");
        RecyclerView recyclerView = (RecyclerView) leftSlideGoodsView.findViewById(R.id.left_slide_content);

        recyclerView.setHasFixedSize(true);
        // Keeps up to 10 detached goods-card holders for reuse.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 10);
        recyclerView.addItemDecoration(new SpaceItemDecoration(5));//增加item之间的间距
        // Horizontal manager that never reports vertical scrolling, so this list only moves
        // sideways.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // The adapter receives the flag for this module's style; other styles keep the field's
        // current value, which is false on the first call.
        if (homeGoodsModulesBean.getModularType() == 1 && (homeGoodsModulesBean.getModularStyle() == 0 || homeGoodsModulesBean.getModularStyle() == 3)) {
            isWithAdLeftslideView = homeGoodsModulesBean.getModularStyle() == 0;
        }
        LeftSildeHorizontalAdapter adapter = new LeftSildeHorizontalAdapter(goodsTagModelWork, isWithAdLeftslideView, homeGoodsModulesBean.getModularDataList());
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(linearLayoutManager);


        LinearLayout modularTitleLl = (LinearLayout) leftSlideGoodsView.findViewById(R.id.modular_title_ll);
        TextView tvModularTitle = (TextView) leftSlideGoodsView.findViewById(R.id.modular_title);
        ImageView adImageView = (ImageView) leftSlideGoodsView.findViewById(R.id.ad_image_view);
        RelativeLayout adImageRl = (RelativeLayout) leftSlideGoodsView.findViewById(R.id.ad_image_rl);
        // Type 1 with style 0 shows the banner and hides the title bar, style 3 does the reverse;
        // any other combination leaves both as the layout inflated them.
        if (homeGoodsModulesBean.getModularStyle() == 0 && homeGoodsModulesBean.getModularType() == 1) {
            isWithAdLeftslideView = true;
            adImageRl.setVisibility(View.VISIBLE);
            modularTitleLl.setVisibility(View.GONE);
        } else if (homeGoodsModulesBean.getModularStyle() == 3 && homeGoodsModulesBean.getModularType() == 1) {
            isWithAdLeftslideView = false;
            adImageRl.setVisibility(View.GONE);
            modularTitleLl.setVisibility(View.VISIBLE);
        }

        if (!StringUtils.isEmpty(homeGoodsModulesBean.getModularTitle())) {
            tvModularTitle.setText(homeGoodsModulesBean.getModularTitle());
        }

        if (!StringUtils.isEmpty(homeGoodsModulesBean.getAdvertisementPicUrl())) {
            String url = PictureSpaceCenter.getHandledUrl(App.getContext(), homeGoodsModulesBean.getAdvertisementPicUrl(), 800);
            WelreVioImageLoader.getInstance().loadImage(url, R.drawable.list_loading_goods2, adImageView);
        } else {
            // Without an ad URL the banner container is hidden, even for style 0.
            adImageRl.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty("" + homeGoodsModulesBean.getAdvertisementHeight())) {
            // The height is scaled against a 750-wide design: a display width of 1080 gives a
            // scale of 1.44, so an advertisementHeight of 300 becomes 432; the int cast drops any
            // fraction.
            float scale = DimensUtil.getDisplayWidth(mContext) / 750f;
            int mHeight = (int) (scale * homeGoodsModulesBean.getAdvertisementHeight());
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mHeight);
            adImageView.setLayoutParams(layoutParams);
        }

        if (!StringUtils.isEmpty("" + homeGoodsModulesBean.getIsShowMore())) {
            // The adapter is already attached, and isShowMore notifies it, so the more card
            // appears at once.
            if (homeGoodsModulesBean.getIsShowMore() == 1) {
                adapter.isShowMore();
            }
        }

        adImageRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The banner opens NationalPavilionActivity for this module, putting the store id
                // as a string.
                intent.putExtra("ModularId", mHomeGoodsModulesBean.getModularId());
                intent.putExtra("modularType", BaseParser.parseInt(mPageType));
                intent.putExtra("storeId", mHomeGoodsModulesBean.getStoreId() + "");
                Debug.e(mHomeGoodsModulesBean.getModularId() + "");
                intent.setClass(mContext, NationalPavilionActivity.class);
                mContext.startActivity(intent);
            }
        });
    }


    @Override
    public void onGoodsViewClick(int position) {
        // Style 0 and style 3 of type 1 log different events; other combinations log none. The
        // position indexes the same list the adapter was built from, and the cast requires
        // mContext to be a BaseActivity.
        if (mHomeGoodsModulesBean.getModularStyle() == 0 && mHomeGoodsModulesBean.getModularType() == 1) {
            MobclickAgent.onEvent(mContext, "CustomHomePageAdAndGoodsForGoodsClickEvent");
        } else if (mHomeGoodsModulesBean.getModularStyle() == 3 && mHomeGoodsModulesBean.getModularType() == 1) {
            MobclickAgent.onEvent(mContext, "CustomHomePageSlideForGoodsClickEvent");
        }
        UIHelper.startGoodsDetail((BaseActivity) mContext, String.valueOf(mHomeGoodsModulesBean.getModularDataList().get(position).getLocalItemId()),
                "" + mHomeGoodsModulesBean.getModularDataList().get(position).getStoreId());
    }

    @Override
    public void onMoreViewClick() {
        // Logs this event whatever the module style, then starts the same activity as the banner,
        // with storeId put as getStoreId returns it.
        MobclickAgent.onEvent(mContext, "CustomHomePageAdAndGoodsForAdClickEvent");
        Intent intent = new Intent();
        intent.putExtra("ModularId", mHomeGoodsModulesBean.getModularId());
        intent.putExtra("modularType", BaseParser.parseInt(mPageType));
        intent.putExtra("storeId", mHomeGoodsModulesBean.getStoreId());
        Debug.e(mHomeGoodsModulesBean.getModularId() + "");
        intent.setClass(mContext, NationalPavilionActivity.class);
        mContext.startActivity(intent);
    }

}
