/*
 * Shows one information module as a header with an icon and a title, above a list whose rows each
 * carry a small picture, a title and a summary. A caller first calls createView, which inflates
 * the module layout once and binds the widget fields to it. It then calls setData, which fills the
 * header and sets an adapter that maps each InfoItemBean to a row. destoryView unbinds the fields.
 * setData writes through the bound fields, so createView must have run before it.
 */
package app.zalletix.view.customizedView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.customizedView.InfoBean;
import app.zalletix.model.javabean.customizedView.InfoItemBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.customView.ExactlyListView;
import com.sylarix.module.common.Debug;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.Map;

/**
 * 带小图的资讯列表视图
 */
public class InfoWithSmallPicView implements ICustomPageView<InfoBean> {
    private InfoBean mBean;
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

    private LayoutInflater mInflater;
    private Context mContext;

    /**
     * Inflated once and kept, so repeated createView calls return the same view.
     */
    private View mRootView;

    public InfoWithSmallPicView(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public View createView() {
        if (mRootView == null) {
            // Passing no parent inflates the layout without attaching it, so the caller must add
            // the returned view to a container.
            mRootView  = mInflater.inflate(R.layout.item_custom_page_info, null);
        }
        // Binding runs on every call, so the fields point at this root again even after
        // destoryView cleared them.
        ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    public void setParams(Map params) {
    }

    @Override
    public void setData(final InfoBean bean) {
        // bean.toString() is called first, so a null bean throws here before anything is shown.
        Debug.e(bean.toString());
        this.mBean = bean;
        // An empty icon or title leaves that header widget untouched, so values from an earlier
        // setData on the same instance stay visible.
        if (!StringUtils.isEmpty(bean.getModularIcon())) {
            WelreVioImageLoader.getInstance().loadImage(bean.getModularIcon(), R.drawable.list_loading_special_banner, mModuleIconIv);
        }
        if (!StringUtils.isEmpty(bean.getModularTitle())) {
            mModuleTitleTv.setText(bean.getModularTitle());
        }

        // Each item of getModularDataList becomes one row, drawn from the small-picture row
        // layout.
        mListView.setAdapter(new CommonAdapter<InfoItemBean>(mContext, R.layout.item_custom_page_info_with_small_pic_item, bean.getModularDataList()) {

            @Override
            protected void convert(ViewHolder viewHolder, InfoItemBean item, int position) {
                // Rows are recycled, so an empty field is reset rather than keeping the text or
                // image of an earlier item in that row.
                if (!StringUtils.isEmpty(item.getPicUrl())) {
                    WelreVioImageLoader.getInstance().loadImage(item.getPicUrl(), R.drawable.list_loading_special_banner, ((ImageView) (viewHolder.getView(R.id.pic_iv))));
                } else {
                    ((ImageView) (viewHolder.getView(R.id.pic_iv))).setImageResource(R.drawable.list_loading_special_banner);
                }
                if (!StringUtils.isEmpty(item.getTitle())) {
                    viewHolder.setText(R.id.title_tv, item.getTitle());
                } else {
                    viewHolder.setText(R.id.title_tv, "");
                }
                if (!StringUtils.isEmpty(item.getSummary())) {
                    viewHolder.setText(R.id.content_tv, item.getSummary());
                } else {
                    viewHolder.setText(R.id.content_tv, "");
                }
            }
        });
    }

    @Override
    public void destoryView() {
        ButterKnife.unbind(this);
    }
}
