/*
 * Renders one custom-page module of items, each with a row of goods thumbnails. createView
 * inflates the layout once, caches it, and binds the annotated fields through ButterKnife; setData
 * then fills the header icon and title and gives the list an adapter whose rows rebuild their
 * thumbnail row. A thumbnail tap opens SubbranchInfoActivity with that goods bean as an extra.
 * createView must come before setData, since the fields are null until bound, and destoryView
 * unbinds them.
 */
package app.zalletix.view.customizedView;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.customizedView.InfoBean;
import app.zalletix.model.javabean.customizedView.InfoItemBean;
import app.zalletix.view.found.SubbranchInfoActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.customView.ExactlyListView;
import com.sylarix.businessframe.framework.model.file.image.PictureSpaceCenter;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.Map;

public class InfoWithGoodsView implements ICustomPageView<InfoBean> {

    @Bind(R.id.module_icon_iv)
    ImageView mModuleIconIv;
    @Bind(R.id.module_title_tv)
    TextView mModuleTitleTv;
    @Bind(R.id.module_more_tv)
    TextView mModuleMoreTv;
    @Bind(R.id.module_head_rl)
    LinearLayout mModuleHeadRl;
    @Bind(R.id.list_view)
    ExactlyListView mListView;

    /**
     * Cached root; later createView calls return the same view instead of inflating again.
     */
    private View mRootView;
    private Context mContext;
    private LayoutInflater mInflater;
    private InfoBean mBean;

    public InfoWithGoodsView(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public View createView() {
        if (mRootView == null) {
            mRootView = mInflater.inflate(R.layout.item_custom_page_info, null);
        }
        // Binding runs on every call, even with a cached root, so fields cleared by destoryView
        // are bound again.
        ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    public void setParams(Map params) {

    }

    @Override
    public void setData(InfoBean data) {
        mBean = data;

        // Icon and title are set only when non-empty; otherwise the views keep what they already
        // showed.
        if (!StringUtils.isEmpty(data.getModularIcon())) {
            WelreVioImageLoader.getInstance().loadImage(data.getModularIcon(), R.drawable.ic_img_default, mModuleIconIv);
        }
        if (!StringUtils.isEmpty(data.getModularTitle())) {
            mModuleTitleTv.setText(data.getModularTitle());
        }

        // A new adapter is made on every setData, and data must not be null.
        mListView.setAdapter(new CommonAdapter<InfoItemBean>(mContext, R.layout.item_custom_page_info_with_goods_item, data.getModularDataList()) {
            @Override
            protected void convert(ViewHolder holder, InfoItemBean item, int position) {
                LinearLayout containerLl = holder.getView(R.id.container_ll);
                if (!StringUtils.isEmpty(item.getPicUrl())) {
                    WelreVioImageLoader.getInstance().loadImage(item.getPicUrl(), R.drawable.ic_img_default, holder.<ImageView>getView(R.id.pic_iv));
                }
                if (!StringUtils.isEmpty(item.getTitle())) {
                    holder.setText(R.id.title_tv, item.getTitle());
                }

                // Image views from an earlier item are removed before the images of this item are
                // appended, so a recycled row shows only its own images.
                containerLl.removeAllViews();
                // Each item's goods list must not be null; one 75 dp wide image view is created
                // per goods bean, so a row's length follows its goods count.
                for (int i = 0; i < item.getItemList().size(); i++) {
                    ImageView godosIv = new ImageView(mContext);
                    // Declared final so the click listener below can capture it; each thumbnail
                    // opens its own goods bean.
                    final InfoItemBean.InfoGoodsBean infoGoodsBean = item.getItemList().get(i);
                    godosIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.setClass(mContext, SubbranchInfoActivity.class);
                            intent.putExtra("infoGoodsBean", infoGoodsBean);
                            mContext.startActivity(intent);
                        }
                    });
                    // Thumbnails without a picture URL are still added and clickable, but no image
                    // is loaded into them.
                    if (!StringUtils.isEmpty(infoGoodsBean.getPicUrl())) {
                        String picUrl = PictureSpaceCenter.getHandledUrl(mContext,infoGoodsBean.getPicUrl(),500);
                        WelreVioImageLoader.getInstance().loadImage(picUrl, R.drawable.ic_img_default, godosIv);
                    }
                    // The width is converted from dp, but setMargins takes raw pixels, so the
                    // margins change on-screen size with screen density.
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DimensUtil.dpToPixels(mContext, 75), ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp.setMargins(10, 20, 10, 20);
                    godosIv.setLayoutParams(lp);
                    containerLl.addView(godosIv);
                }
            }
        });
    }

    @Override
    public void destoryView() {
        // After this the bound fields are null; call createView again before setData.
        ButterKnife.unbind(this);
    }
}
