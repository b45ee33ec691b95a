/*
 * Lays out a horizontal row of up to five banner images that split the screen width equally, then
 * loads each banner's image and opens the banner on tap. ButterKnife fills the view fields in the
 * constructor. setData then stores the list, tags each slot with its index, sizes the slots, hides
 * the fifth slot for shorter lists and loads the images. Loading happens either at once or from a
 * layout-change callback. onViewClicked reads the same stored list, so a tap only works after
 * setData has run.
 */
package app.zalletix.view.newrecyclerview.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.zalletix.R;
import app.zalletix.model.javabean.homepage.BannerAdBean;
import app.zalletix.view.customizedView.BannerFactory;
import app.zalletix.view.newrecyclerview.bean.BaseDataBean;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.display.IOSDisplayTransfer;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;

import java.util.List;

public class SmaillPicHorizontalViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.pic_main)
    LinearLayout mMainLayout;
    @Bind(R.id.img1)
    ImageView img1;
    @Bind(R.id.img2)
    ImageView img2;
    @Bind(R.id.img3)
    ImageView img3;
    @Bind(R.id.img4)
    ImageView img4;
    @Bind(R.id.img5)
    ImageView img5;
    /**
     * Three param sets: the middle slots share params, the first slot uses firstParams, and the
     * last visible slot uses lastParams, which also has a right margin.
     */
    private LinearLayout.LayoutParams params;
    private LinearLayout.LayoutParams lastParams;
    private LinearLayout.LayoutParams firstParams;
    private BannerAdBean data = null;
    private Context context;
    private List<BannerAdBean> list;
    /**
     * The gap between slots in dp. At 0, every margin is 0 pixels and the gaps take no width.
     */
    private float divideWidth = 0;
    private static final int SIZEFIVE = 5;
    private static final int SIZEFOUR = 4;

    /**
     * infoType is accepted but not read here. The context comes from the item view and is kept for
     * sizing and for the click handler.
     */
    public SmaillPicHorizontalViewHolder(View itemView, int infoType) {
        super(itemView);
        context = itemView.getContext();
        ButterKnife.bind(this, itemView);
    }

    public void setData(BaseDataBean bean) {
        // The list must not be empty, because its size is the divisor in the width calculation
        // below.
        list = ((List<BannerAdBean>) bean.getData());
        int size = list.size();
        // These index tags are how onViewClicked maps a tapped slot back to its list entry.
        img1.setTag(R.id.indexTag, 0);
        img2.setTag(R.id.indexTag, 1);
        img3.setTag(R.id.indexTag, 2);
        img4.setTag(R.id.indexTag, 3);
        img5.setTag(R.id.indexTag, 4);
        // Example: a 1080 px screen with a gap of 0 and four items gives (1080 - 0*5)/4 = 270 px
        // per slot.
        int imgSize = (DimensUtil.getDisplayWidth(context) - DimensUtil.dpToPixels(context, divideWidth) * (size + 1)) / size;
        // All three param sets get the same width and the same height, which is converted from the
        // module height.
        params = new LinearLayout.LayoutParams(imgSize, IOSDisplayTransfer.caculateHeightFromApple(context, bean.getModularHeight()));
        lastParams = new LinearLayout.LayoutParams(imgSize, IOSDisplayTransfer.caculateHeightFromApple(context, bean.getModularHeight()));
        firstParams = new LinearLayout.LayoutParams(imgSize, IOSDisplayTransfer.caculateHeightFromApple(context, bean.getModularHeight()));
        params.leftMargin = DimensUtil.dpToPixels(context, divideWidth);
        firstParams.leftMargin = DimensUtil.dpToPixels(context, divideWidth);
        lastParams.leftMargin = DimensUtil.dpToPixels(context, divideWidth);
        lastParams.rightMargin = DimensUtil.dpToPixels(context, divideWidth);
        // The old height is saved before the params are replaced, so the check further down can
        // tell whether the row's height changed.
        int oldHeight = img1.getLayoutParams().height;
        img1.setLayoutParams(firstParams);
        img2.setLayoutParams(params);
        img3.setLayoutParams(params);
        // With exactly four items, the fourth slot is the last one shown and gets the right
        // margin.
        if (size == SIZEFOUR) {
            img4.setLayoutParams(lastParams);
        } else {
            img4.setLayoutParams(params);
        }

        // With five items, the fifth slot gets the right margin. With fewer, it is hidden. With
        // more than five, it keeps the middle params.
        if (list.size() == SIZEFIVE) {
            img5.setLayoutParams(lastParams);
        } else {
            img5.setLayoutParams(params);
            if (size < SIZEFIVE) {
                img5.setVisibility(View.GONE);
            }
        }
        // Runs after img1's bounds change and reads the list field at that moment, so it loads
        // from the list given by the latest setData.
        img1.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Only indexes 0 to 4 match a case, so at most the first five banners are loaded.
                for (int i = 0; i < list.size(); i++) {
                    switch (i) {
                        case 0:
                            WelreVioImageLoader.getInstance().loadImage(list.get(0).getBannerUrl(), img1);
                            break;
                        case 1:
                            WelreVioImageLoader.getInstance().loadImage(list.get(1).getBannerUrl(), img2);
                            break;
                        case 2:
                            WelreVioImageLoader.getInstance().loadImage(list.get(2).getBannerUrl(), img3);
                            break;
                        case 3:
                            WelreVioImageLoader.getInstance().loadImage(list.get(3).getBannerUrl(), img4);
                            break;
                        case 4:
                            WelreVioImageLoader.getInstance().loadImage(list.get(4).getBannerUrl(), img5);
                            // Slot 5 is made visible only when a fifth item exists. It is hidden
                            // above for shorter lists.
                            img5.setVisibility(View.VISIBLE);
                            break;
                    }
                }
            }
        });
        // Layout-change callbacks fire only when a view's bounds actually change. If the height is
        // the same as before, the images are loaded here directly.
        if (oldHeight == img1.getLayoutParams().height) {
            for (int i = 0; i < list.size(); i++) {
                switch (i) {
                    case 0:
                        WelreVioImageLoader.getInstance().loadImage(list.get(0).getBannerUrl(), img1);
                        break;
                    case 1:
                        WelreVioImageLoader.getInstance().loadImage(list.get(1).getBannerUrl(), img2);
                        break;
                    case 2:
                        WelreVioImageLoader.getInstance().loadImage(list.get(2).getBannerUrl(), img3);
                        break;
                    case 3:
                        WelreVioImageLoader.getInstance().loadImage(list.get(3).getBannerUrl(), img4);
                        break;
                    case 4:
                        WelreVioImageLoader.getInstance().loadImage(list.get(4).getBannerUrl(), img5);
                        img5.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }
    }


    @OnClick({R.id.img1, R.id.img2, R.id.img3, R.id.img4, R.id.img5})
    public void onViewClicked(View view) {
        // The tag is the slot index set in setData. Hidden slots cannot be tapped, so the index
        // stays within the list.
        int tag = (Integer) view.getTag(R.id.indexTag);
        // The tapped banner is handed to BannerFactory together with this holder's context.
        BannerFactory.doBannerAdClickIntent(context, list.get(tag));
    }


}
