/*
 * Renders an information module as a header with an optional icon and title, above a fully
 * expanded list of info items. The constructor binds the views through ButterKnife and must run
 * before setData. setData stores the module bean, fills the header, then builds a fresh
 * CommonAdapter over the bean's item list, which formats each row by item type. The click listener
 * looks up the tapped item in that same stored bean and opens its article detail with the current
 * store id.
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
import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.customView.ExactlyListView;
import com.sylarix.businessframe.framework.model.file.image.SimpleImageOption;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

/**
 * 资讯
 */
public class StoreNewsWithTitleHolder {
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

    private Context mContext;

    private DisplayImageOptions mOptions = SimpleImageOption.create(R.drawable.list_loading_special_banner);

    /**
     * Module last passed to setData; the item click listener reads its list, so click positions
     * refer to this bean's data.
     */
    private InfoBean bean;

    public StoreNewsWithTitleHolder(View itemView) {

        mContext = itemView.getContext();
        ButterKnife.bind(this, itemView);
        // Stops the nested list from taking focus away from the surrounding view.
        listView.setFocusable(false);
    }

    public void setData(BaseDataBean<InfoBean> infoBean) {

        bean = infoBean.getData();

        // The icon loads only when a URL is present; otherwise the image view keeps its previous
        // content, and the title below works the same way.
        if (!StringUtils.isEmpty(bean.getModularIcon())) {

            WelreVioImageLoader.getInstance().loadImage(bean.getModularIcon(), R.drawable.list_loading_goods2, moduleIconIv);
        }

        // The more link is hidden on every call, so this module never shows it.
        moduleMoreTv.setVisibility(View.GONE);

        if (!StringUtils.isEmpty(bean.getModularTitle())) {

            moduleTitleTv.setText(bean.getModularTitle());
        }


        // The header hides only when both icon and title are empty, so a title with no icon still
        // shows the header row.
        if (StringUtils.isEmpty(bean.getModularIcon()) && StringUtils.isEmpty(bean.getModularTitle())) {

            moduleHeadRl.setVisibility(View.GONE);
        } else {

            moduleHeadRl.setVisibility(View.VISIBLE);
        }

        // A new adapter is built on every setData call, directly over the bean's list, and
        // inflates its rows with the application context.
        CommonAdapter<InfoItemBean> commonAdapter = new CommonAdapter<InfoItemBean>(App.getContext(),R.layout.item_custom_page_info_with_title_item,bean.getModularDataList()) {
            @Override
            protected void convert(ViewHolder viewHolder, InfoItemBean item, int i) {

                ImageView imageView = viewHolder.getView(R.id.pic_iv);

                if (!StringUtils.isEmpty(item.getPicUrl())){
                    WelreVioImageLoader.getInstance().loadImage(item.getPicUrl(),R.drawable.list_loading_goods2,imageView);
                }

                if (!StringUtils.isEmpty(item.getTitle())){

                    viewHolder.setText(R.id.title_tv,item.getTitle());
                }

                TextView subTite = viewHolder.getView(R.id.subtitle_tv);

                ImageView activityStatusIv = viewHolder.getView(R.id.activity_status_iv);


                // Status icon visibility changes only for guiderActivity items that have a status:
                // "1" shows it, while "0" and "2" hide it. Any other value or type leaves the
                // visibility as it was.
                if (!StringUtils.isEmpty(item.getActiveStatus())) {

                    if (!StringUtils.isEmpty(item.getType()) && item.getType().equals("guiderActivity")) {

                        if (item.getActiveStatus().equals("0")) {
                            activityStatusIv.setVisibility(View.GONE);
                        } else if (item.getActiveStatus().equals("1")) {
                            activityStatusIv.setVisibility(View.VISIBLE);
                        } else if (item.getActiveStatus().equals("2")) {
                            activityStatusIv.setVisibility(View.GONE);
                        }
                    }
                }


                // The type picks the status icon and the subtitle. Activities show a date range,
                // while news and knowledge items show the created value followed by a suffix.
                if (!StringUtils.isEmpty(item.getType())){

                    if (item.getType().equals("guiderActivity")) {

                        viewHolder.setImageResource(R.id.activity_status_iv, R.drawable.ic_activity);

                        if (!StringUtils.isEmpty(item.getStartTime()) && !StringUtils.isEmpty(item.getEndTime())) {
                            // Each time value keeps only the text before its first space, so a
                            // date followed by a time shows just the date part. A value with no
                            // space is kept whole.
                            subTite.setText("活动时间：" + item.getStartTime().split(" ")[0] + " 至 " + item.getEndTime().split(" ")[0]);
                        }

                    } else if (item.getType().equals("guiderNew")) {

                        viewHolder.setImageResource(R.id.activity_status_iv, R.drawable.ic_special);

                        if (!StringUtils.isEmpty(item.getCreated())) {
                            subTite.setText(item.getCreated() + "发布");
                        }

                    } else if (item.getType().equals("guiderKnowledge")) {

                        viewHolder.setImageResource(R.id.activity_status_iv, R.drawable.ic_info);

                        if (!StringUtils.isEmpty(item.getCreated())) {
                            subTite.setText(item.getCreated() + "发布");
                        }
                    }

                }

            }
        };

        listView.setAdapter(commonAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The position indexes into the stored bean's list, which is the same list the
                // adapter displays.
                UIHelper.startArticleDetail(mContext, bean.getModularDataList().get(position).getItemWikipediaId(),SysHelper.getCurrentStoreId(mContext));

            }
        });

    }
}
