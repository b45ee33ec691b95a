/*
 * Shows a module as an icon and title above a list. Each row of the list has a picture, a title
 * and a strip of goods thumbnails. The constructor binds the view fields and makes the list
 * non-focusable. setData fills the header from the InfoBean and sets a fresh CommonAdapter over
 * the module's data list. The adapter's convert fills one row, and each thumbnail opens
 * SubbranchInfoActivity with its goods entry.
 */
package app.zalletix.view.newrecyclerview.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.core.App;
import app.zalletix.model.javabean.customizedView.InfoBean;
import app.zalletix.model.javabean.customizedView.InfoItemBean;
import app.zalletix.view.found.SubbranchInfoActivity;
import app.zalletix.view.newrecyclerview.bean.BaseDataBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.customView.ExactlyListView;
import com.sylarix.businessframe.framework.model.file.image.PictureSpaceCenter;
import com.sylarix.businessframe.framework.model.file.image.SimpleImageOption;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

public class StoreNewsWithGoodsHolder {
    @Bind(R.id.module_icon_iv)
    ImageView moduleIconIv;
    @Bind(R.id.module_title_tv)
    TextView moduleTitleTv;
    @Bind(R.id.module_more_tv)
    TextView moduleMoreTv;
    @Bind(R.id.remain_time_tv)
    TextView remainTimeTv;
    @Bind(R.id.module_head_rl)
    LinearLayout moduleHeadRl;
    @Bind(R.id.list_view)
    ExactlyListView listView;
    private DisplayImageOptions mOptions;
    private Context mContext;

    public StoreNewsWithGoodsHolder(View itemView) {
        mOptions = SimpleImageOption.create(R.drawable.list_loading_special_banner);
        mContext = itemView.getContext();
        ButterKnife.bind(this, itemView);
        listView.setFocusable(false);
    }

    public void setData(BaseDataBean<InfoBean> baseDataBean) {
        InfoBean bean = baseDataBean.getData();
        // The icon and the title are set only when non-empty; otherwise those views keep whatever
        // they already showed.
        if (!StringUtils.isEmpty(bean.getModularIcon())) {
            WelreVioImageLoader.getInstance().loadImage(bean.getModularIcon(), R.drawable.list_loading_goods2, moduleIconIv);
        }
        if (!StringUtils.isEmpty(bean.getModularTitle())) {
            moduleTitleTv.setText(bean.getModularTitle());
        }

        // A new adapter is built on every setData call, so the list follows the latest module's
        // data list. The adapter gets the application Context, while the thumbnails and their
        // click intents use mContext from the row's view.
        listView.setAdapter(new CommonAdapter<InfoItemBean>
                (App.getContext(), R.layout.item_custom_page_info_with_goods_item, bean.getModularDataList()) {
            @Override
            protected void convert(ViewHolder viewHolder, final InfoItemBean item, int position) {
                LinearLayout containerLl = viewHolder.getView(R.id.container_ll);
                if (!StringUtils.isEmpty(item.getPicUrl())) {
                    WelreVioImageLoader.getInstance().loadImage(item.getPicUrl(), R.drawable.list_loading_goods2, (ImageView) viewHolder.getView(R.id.pic_iv));
                }
                if (!StringUtils.isEmpty(item.getTitle())) {
                    viewHolder.setText(R.id.title_tv, item.getTitle());
                }
                // containerLl is cleared first, so a recycled row view shows only this item's
                // thumbnails each time convert runs for it.
                containerLl.removeAllViews();
                // One thumbnail is added for each goods entry, so a row with four entries gets
                // four 75 dp wide image views in containerLl.
                for (int i = 0; i < item.getItemList().size(); i++) {
                    ImageView godosIv = new ImageView(mContext);
                    // Held final so each click listener sends its own entry rather than the last
                    // one in the loop.
                    final InfoItemBean.InfoGoodsBean infoGoodsBean = item.getItemList().get(i);
                    godosIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent();
                            intent.setClass(mContext, SubbranchInfoActivity.class);
                            // The entry travels under the key infoGoodsBean, so the receiving
                            // activity must read it with that same key.
                            intent.putExtra("infoGoodsBean", infoGoodsBean);
                            mContext.startActivity(intent);
                        }
                    });
                    if (!StringUtils.isEmpty(infoGoodsBean.getPicUrl())) {
                        // The URL is first passed through PictureSpaceCenter.getHandledUrl with
                        // 500, and list_loading_goods2 is given to the loader with it.
                        WelreVioImageLoader.getInstance().loadImage(PictureSpaceCenter.getHandledUrl(mContext,infoGoodsBean.getPicUrl(),500), R.drawable.list_loading_goods2, godosIv);
                    }
                    // Width is fixed at 75 dp and height follows the content; the margins are raw
                    // pixels.
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                            DimensUtil.dpToPixels(mContext, 75), LinearLayout.LayoutParams.WRAP_CONTENT);
                    lp.setMargins(10, 20, 10, 20);
                    godosIv.setLayoutParams(lp);
                    containerLl.addView(godosIv);
                }
            }
        });
    }
}
