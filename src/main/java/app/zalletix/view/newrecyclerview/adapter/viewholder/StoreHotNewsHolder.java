package app.zalletix.view.newrecyclerview.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.customizedView.InfoBean;
import app.zalletix.model.javabean.customizedView.InfoItemBean;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.customizedView.RollingCarouselView;
import app.zalletix.view.homepage.ActivityNewsActivity;
import app.zalletix.view.newrecyclerview.bean.BaseDataBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.framework.model.sharedPreference.PreferencesUtils;
import com.sylarix.module.common.Debug;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Plain holder, not a ViewHolder, for the hot-news strip: an icon, a rolling carousel of titles
 * and an unread badge.
 */
public class StoreHotNewsHolder {

    @Bind(R.id.hot_news_border_tv)
    TextView hotNewsBorderTv;
    @Bind(R.id.hot_news_iv)
    ImageView hotNewsIv;
    @Bind(R.id.hot_news_border_view)
    View hotNewsBorderView;
    @Bind(R.id.hot_news_message_note_tv)
    TextView hotNewsMessageNoteTv;
    @Bind(R.id.rolling_carousel_news_view)
    RollingCarouselView rollingCarouselNewsView;
    @Bind(R.id.hot_news_ll)
    LinearLayout hotNewsLl;
    private int pageType;


    private Context context;
    private View itemView;
    private InfoBean infoBean;
    private InfoItemBean infoItemBean;

    public StoreHotNewsHolder(View itemView, Context context, final int pageType) {
        this.pageType = pageType;
        this.context = context;
        this.itemView = itemView;
        ButterKnife.bind(this, itemView);
        rollingCarouselNewsView.setOnItemClickListener(new RollingCarouselView.OnItemClickListener() {
            @Override
            public void onItemClick(int i, View view) {
                // infoBean stays null until setHotNewsData has run; unlike showNotice, this check
                // assumes it is already set.
                if (null != infoBean.getModularDataList() && infoBean.getModularDataList().size() > 0) {
                    infoBean.getModularDataList().get(i).setHasRead(1);
                    hotNewsMessageNoteTv.setVisibility(View.INVISIBLE);
                    // The read flag is stored per article and per customer, so another customer
                    // signed in on the same device still sees the item as unread.
                    PreferencesUtils.putIntPreferences(context, "FIRST_INDEX_STOREHOTNEWS_" + infoBean.getModularDataList().get(i).getItemWikipediaId() + "_" + Constants.getCustomerId(), 1);
                    UIHelper.startArticleDetail(context, "" + infoBean.getModularDataList().get(i).getItemWikipediaId(), SysHelper.getCurrentStoreId(context));
                }
            }

            @Override
            public void showNotice(int i) {
                // showNotice fires as the carousel advances. The badge shows only while the
                // current item is unread (hasRead == 0).
                if (null != infoBean && null != infoBean.getModularDataList() && infoBean.getModularDataList().size() > 0) {
                    infoItemBean = infoBean.getModularDataList().get(i);
                    int isReadInfo = infoItemBean.getHasRead();
                    if (isReadInfo == 0) {
                        hotNewsMessageNoteTv.setVisibility(View.VISIBLE);
                    } else {
                        hotNewsMessageNoteTv.setVisibility(View.INVISIBLE);
                    }
                }

            }
        });
        hotNewsLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(context, "homeHotNews");
                int storeId = 0;
                // Only pageType 0 passes the current store; any other type sends storeId 0 to the
                // news list.
                if (pageType == 0) {
                    storeId = SysHelper.getCurrentStoreId(context);
                }
                Intent intent = new Intent(context, ActivityNewsActivity.class);
                intent.putExtra("storeId", storeId);
                // NEW_TASK is needed because context may not be an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    public void setHotNewsData(BaseDataBean<InfoBean> info) {
        infoBean = info.getData();
        // Preference lookups run on a new thread and write hasRead back into the shared list. The
        // carousel below is filled at once, so badges may show stale read state until this
        // finishes.
        Observable.from(infoBean.getModularDataList())
                .map(new Func1<InfoItemBean, String>() {
                    @Override
                    public String call(InfoItemBean infoItemBean) {
                        // Packs "id_flag", for example "123_1". The split below assumes the
                        // article id contains no underscore.
                        return infoItemBean.getItemWikipediaId() + "_" + PreferencesUtils.getIntPreferences(context, "FIRST_INDEX_STOREHOTNEWS_" + infoItemBean.getItemWikipediaId() + "_" + Constants.getCustomerId(), 0);
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        String wikiId = s.split("_")[0];
                        for (InfoItemBean item : infoBean.getModularDataList()) {
                            // This compares with equals, so getItemWikipediaId must return a
                            // non-null object; a null id throws here.
                            if (item.getItemWikipediaId().equals(wikiId)) {
                                item.setHasRead(BaseParser.parseInt(s.split("_")[1]));
                            }
                        }
                    }
                });
        // This null check comes after infoBean has already been dereferenced above, so a null data
        // bean fails before reaching it.
        if (null != infoBean) {
            WelreVioImageLoader.getInstance().loadImage(infoBean.getModularIcon(), R.drawable.img_hot_news, hotNewsIv);
            if (infoBean.getModularDataList().size() > 0) {
                if (null != itemView) {
                    itemView.setVisibility(View.VISIBLE);
                }
                addNews(infoBean.getModularDataList());
            } else {
                if (null != itemView) {
                    // An empty list collapses the item to 0×0 as well as hiding it, so the
                    // RecyclerView reserves no space for it. The cast requires the view to be a
                    // RecyclerView child.
                    RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                    param.height = 0;
                    param.width = 0;
                    itemView.setLayoutParams(param);
                    itemView.setVisibility(View.GONE);

                }

            }

        }
    }

    private void addNews(List<InfoItemBean> list) {
        List<View> views = new ArrayList<>();
        for (InfoItemBean infoBean : list) {
            Debug.i(" **** infoItemBean ********" + infoBean.getTitle());
            TextView textView = new TextView(App.getContext());
            // Each title fills the carousel page, is kept to one line and is cut with an ellipsis
            // at the end.
            textView.setLayoutParams(new ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT));
            textView.setTextColor(App.getContext().getResources().getColor(R.color.normal_text_color));
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setTextSize(15);
            textView.setSingleLine();
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setText(infoBean.getTitle());
            views.add(textView);
        }

        rollingCarouselNewsView.setViews(views);
    }

    public View getItemView() {
        return itemView;
    }
}
