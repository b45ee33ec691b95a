/*
 * Shows a module as an optional header above a list of article rows, each with a picture, a title
 * and a summary. The constructor binds the view fields, hides the more link and registers one item
 * click listener. setData stores the InfoBean in bean and sets a new adapter over its data list.
 * The click listener reads bean when a click happens, so it uses the module from the most recent
 * setData call.
 */
package app.zalletix.view.newrecyclerview.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.core.App;
import app.zalletix.model.javabean.customizedView.InfoBean;
import app.zalletix.model.javabean.customizedView.InfoItemBean;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.newrecyclerview.bean.BaseDataBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.customView.ExactlyListView;
import com.sylarix.businessframe.framework.model.file.image.SimpleImageOption;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

public class StoreNewsWithSmallPicHolder {
    private DisplayImageOptions mOptions;
    /**
     * Shared between setData, which assigns it, and the item click listener, which reads it.
     */
    InfoBean bean;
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
    private Context mContext;
    private int pageType;

    public StoreNewsWithSmallPicHolder(View itemView, final int pageType) {
        mOptions = SimpleImageOption.create(R.drawable.list_loading_goods2);
        mContext = itemView.getContext();
        ButterKnife.bind(this, itemView);
        this.pageType = pageType;
        // INVISIBLE rather than GONE keeps the space of the more link in the header layout.
        mModuleMoreTv.setVisibility(View.INVISIBLE);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // With pageType 1 the store id is an empty string. With any other value it is the
                // current store id, turned into a String by concatenating it with an empty string.
                String storeId = (pageType == 1) ? "" : SysHelper.getCurrentStoreId(mContext) + "";
                // The position i indexes bean's data list directly, which matches the rows because
                // the adapter is built over that same list.
                UIHelper.startArticleDetail(App.getContext(), bean.getModularDataList().get(i).getItemWikipediaId(), storeId);
            }
        });
        mListView.setFocusable(false);
    }

    public void setData(BaseDataBean<InfoBean> infobean) {
        bean = infobean.getData();
        // The header is hidden only when both icon and title are empty. Otherwise each is shown or
        // hidden on its own, so an icon-only module shows just the icon.
        if (StringUtils.isEmpty(bean.getModularIcon()) && StringUtils.isEmpty(bean.getModularTitle())) {
            mModuleHeadRl.setVisibility(View.GONE);
        } else {
            mModuleHeadRl.setVisibility(View.VISIBLE);
            if (!StringUtils.isEmpty(bean.getModularIcon())) {
                WelreVioImageLoader.getInstance().loadImage(bean.getModularIcon(), R.drawable.list_loading_goods2, mModuleIconIv);
                mModuleIconIv.setVisibility(View.VISIBLE);
            } else {
                mModuleIconIv.setVisibility(View.GONE);
            }
            if (!StringUtils.isEmpty(bean.getModularTitle())) {
                mModuleTitleTv.setText(bean.getModularTitle());
                mModuleTitleTv.setVisibility(View.VISIBLE);
            } else {
                // The text is cleared so an earlier module's title does not stay in the hidden
                // view.
                mModuleTitleTv.setText("");
                mModuleTitleTv.setVisibility(View.GONE);
            }
        }
        mListView.setAdapter(new CommonAdapter<InfoItemBean>
                (App.getContext(), R.layout.item_custom_page_info_with_small_pic_item, bean.getModularDataList()) {
            @Override
            protected void convert(ViewHolder viewHolder, final InfoItemBean item, int position) {
                if (!StringUtils.isEmpty(item.getPicUrl())) {
                    // Row pictures are displayed with Universal Image Loader directly, using
                    // mOptions built in the constructor from list_loading_goods2.
                    ImageLoader.getInstance().displayImage(item.getPicUrl(), (ImageView) viewHolder.getView(R.id.pic_iv), mOptions);
                }
                if (!StringUtils.isEmpty(item.getTitle())) {
                    viewHolder.setText(R.id.title_tv, item.getTitle());
                }
                if (!StringUtils.isEmpty(item.getSummary())) {
                    viewHolder.setText(R.id.content_tv, item.getSummary());
                }
            }
        });
    }
}
