/*
 * Shows one information module as a header above a list of article rows. Each row has a cover
 * image, a title, a type-specific badge and a date line, and tapping a row opens that item's
 * article detail. createView inflates and binds the layout once. setData fills the header,
 * installs the row adapter and sets the click listener, and destoryView unbinds the fields, so
 * setData needs createView to have run first. The item's type string decides how each row is
 * styled.
 */
package app.zalletix.view.customizedView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.model.javabean.customizedView.InfoBean;
import app.zalletix.model.javabean.customizedView.InfoItemBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.customView.ExactlyListView;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.Debug;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.Map;

/**
 * 带有各种标签的视图
 */
public class InfoWithTitleView implements ICustomPageView<InfoBean> {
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

    private View mRootView;

    public InfoWithTitleView(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public View createView() {
        if (mRootView == null) {
            mRootView = mInflater.inflate(R.layout.item_custom_page_info, null);
        }
        // Binding again on each call keeps the fields valid after a previous destoryView.
        ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    public void setParams(Map params) {
    }

    @Override
    public void setData(final InfoBean bean) {
        // A null bean fails at toString() before any widget changes.
        Debug.e(bean.toString());
        this.mBean = bean;
        if (!StringUtils.isEmpty(bean.getModularIcon())) {
            WelreVioImageLoader.getInstance().loadImage(bean.getModularIcon(), R.drawable.list_loading_special_banner, mModuleIconIv);
        }
        // The more link is hidden on every setData in this module.
        mModuleMoreTv.setVisibility(View.GONE);
        if (!StringUtils.isEmpty(bean.getModularTitle())) {
            mModuleTitleTv.setText(bean.getModularTitle());
        }

        // The header is hidden only when both icon and title are empty; either one alone keeps it
        // shown.
        if (StringUtils.isEmpty(bean.getModularIcon()) && StringUtils.isEmpty(bean.getModularTitle())) {
            mModuleHeadRl.setVisibility(View.GONE);
        } else {
            mModuleHeadRl.setVisibility(View.VISIBLE);
        }

        mListView.setAdapter(new CommonAdapter<InfoItemBean>(mContext, R.layout.item_custom_page_info_with_title_item, bean.getModularDataList()) {

            @Override
            protected void convert(ViewHolder viewHolder, InfoItemBean item, int position) {
                final ImageView coverIv = ((ImageView) (viewHolder.getView(R.id.pic_iv)));
                if (!StringUtils.isEmpty(item.getPicUrl())) {
                    WelreVioImageLoader.getInstance().loadImage(item.getPicUrl(), R.drawable.list_loading_special_banner, coverIv);
                }

                if (!StringUtils.isEmpty(item.getTitle())) {
                    viewHolder.setText(R.id.title_tv, item.getTitle());
                }

                // Because the label and badge are cleared before the type checks, each branch
                // below only has to set what it shows.
                TextView typeLabel = (TextView)viewHolder.getView(R.id.subtitle_tv);
                typeLabel.setText("");
                ((ImageView) viewHolder.getView(R.id.activity_status_iv)).setImageDrawable(null);

                // Only guiderActivity items with a non-empty status get an activity badge. Status
                // "1" picks the in-progress icon, and any other value picks the plain activity
                // icon.
                if (!StringUtils.isEmpty(item.getActiveStatus()) && !StringUtils.isEmpty(item.getType()) && item.getType().equals("guiderActivity")) {
                    if (item.getActiveStatus().equals("1")) {
                        viewHolder.setImageResource(R.id.activity_status_iv, R.drawable.ic_activity_ing);
                    } else {
                        viewHolder.setImageResource(R.id.activity_status_iv, R.drawable.ic_activity);
                    }
                }
                // Other type values set no badge or label, so the row shows them cleared.
                if (!StringUtils.isEmpty(item.getType())) {
                    if (item.getType().equals("guiderActivity")) {
                        if (!StringUtils.isEmpty(item.getStartTime()) && !StringUtils.isEmpty(item.getEndTime())) {
                            // split(" ")[0] keeps the text before the first space of each time, so
                            // a value like "D T" shows only "D"; a time without a space is shown
                            // whole.
                            typeLabel.setText("活动时间：" + item.getStartTime().split(" ")[0] + " 至 " + item.getEndTime().split(" ")[0]);
                        }
                    } else if (item.getType().equals("guiderNew")) {
                        // News and knowledge items get a fixed badge whatever their status, and
                        // their label is the creation time followed by a published suffix.
                        viewHolder.setImageResource(R.id.activity_status_iv, R.drawable.ic_special);
                        if (!StringUtils.isEmpty(item.getCreated())) {
                            typeLabel.setText(item.getCreated() + "发布");
                        }
                    } else if (item.getType().equals("guiderKnowledge")) {
                        viewHolder.setImageResource(R.id.activity_status_iv, R.drawable.ic_info);
                        if (!StringUtils.isEmpty(item.getCreated())) {
                            typeLabel.setText(item.getCreated() + "发布");
                        }
                    }
                }
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is used directly as an index into getModularDataList, the same list the
                // adapter shows. The cast requires mContext to be a BaseActivity, or the tap
                // throws ClassCastException.
                UIHelper.startArticleDetail(((BaseActivity) mContext), bean.getModularDataList().get(position).getItemWikipediaId(),0);
            }
        });
    }

    @Override
    public void destoryView() {
        ButterKnife.unbind(this);
    }
}
