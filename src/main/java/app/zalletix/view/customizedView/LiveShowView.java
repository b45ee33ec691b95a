/*
 * Builds a home-page module that lists live shows: a header with an icon, a title and a channel
 * link, above a list. Each row shows a cover, an anchor avatar, a title, a nick name, an audience
 * count and a status badge. createView inflates the root once and binds the widgets. setData fills
 * the header, installs a row adapter over the bean's list, and wires row clicks to the play
 * presenter and header clicks to the channel list screen. destoryView unbinds the widgets.
 */
package app.zalletix.view.customizedView;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.liveShow.LiveShowBean;
import app.zalletix.presenter.liveShow.LiveShowPlayPresenter;
import app.zalletix.view.liveShow.LiveShowChannelListViewActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.customView.ExactlyListView;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.Debug;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class LiveShowView implements ICustomPageView<LiveShowBean> {

    @Bind(R.id.module_icon_iv)
    ImageView mModuleIconIv;
    @Bind(R.id.module_title_tv)
    TextView mModuleTitleTv;
    @Bind(R.id.module_more_tv)
    TextView mModuleMoreTv;
    @Bind(R.id.module_head_rl)
    LinearLayout mModuleHeadRl;
    @Bind(R.id.live_show_list_view)
    ExactlyListView mLiveShowListView;

    private View mRootView;
    private Context mContext;
    private LayoutInflater mInflater;
    private LiveShowBean mBean;
    /**
     * Resolves play addresses for tapped rows. It is built in the constructor from the context,
     * which must be an Activity or the cast throws a ClassCastException.
     */
    private LiveShowPlayPresenter liveShowPlayPresenter;

    public LiveShowView(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        liveShowPlayPresenter = new LiveShowPlayPresenter((Activity) context);
    }

    @Override
    public View createView() {
        // Inflated once per instance; later calls only rebind the fields to the same root.
        if (mRootView == null) {
            mRootView = mInflater.inflate(R.layout.item_custom_page_live_show, null);
        }
        ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    public void setData(LiveShowBean data) {
        // data must be non-null, because toString is called on it before anything else.
        Debug.e(data.toString());
        mBean = data;
        if (!StringUtils.isEmpty(data.getModularIcon())) {
            WelreVioImageLoader.getInstance().loadImage(data.getModularIcon(), R.drawable.list_loading_special_banner, mModuleIconIv);
        }
        if (!StringUtils.isEmpty(data.getModularTitle())) {
            mModuleTitleTv.setText(data.getModularTitle());
        }
        mModuleMoreTv.setText("进入频道");
        // A new adapter is built on every call, with the bean's modular data list as the row
        // source.
        final CommonAdapter adapter = new CommonAdapter<LiveShowBean.LiveShowModularData>(mContext, R.layout.item_custom_page_live_show_item_1, data.getModularDataList()) {

            @Override
            protected void convert(ViewHolder viewHolder, LiveShowBean.LiveShowModularData item, int position) {
                // Cover and avatar load only when their URLs are non-empty; the avatar is drawn as
                // a circle, with a default customer image as its placeholder.
                if (!StringUtils.isEmpty(item.getLivePicUrl())) {
                    WelreVioImageLoader.getInstance().loadImage(item.getLivePicUrl(), R.drawable.list_loading_special_banner, (ImageView) viewHolder.getView(R.id.live_show_pic_iv));
                }

                if (!StringUtils.isEmpty(item.getAnchorLogoUrl())) {
                    WelreVioImageLoader.getInstance().loadCircleImage(item.getAnchorLogoUrl(), R.drawable.img_default_customer, (ImageView) viewHolder.getView(R.id.anchor_iv));
                }

                // Title and nick name are reset to an empty string when missing, so a recycled row
                // never shows the previous item's text.
                if (!StringUtils.isEmpty(item.getLiveTitle())) {
                    viewHolder.setText(R.id.live_show_title_tv, item.getLiveTitle());
                } else {
                    viewHolder.setText(R.id.live_show_title_tv, "");
                }

                if (!StringUtils.isEmpty(item.getAnchorNick())) {
                    viewHolder.setText(R.id.live_show_nick_name_tv, item.getAnchorNick());
                } else {
                    viewHolder.setText(R.id.live_show_nick_name_tv, "");
                }

                // The audience count is written only when it is present.
                if (!StringUtils.isEmpty(item.getAudienceNum())) {
                    viewHolder.setText(R.id.look_num_tv, item.getAudienceNum());
                }

                // Rows are recycled, so the badge is cleared before the status is applied.
                ((ImageView) viewHolder.getView(R.id.live_show_status_iv)).setImageDrawable(null);
                viewHolder.setText(R.id.live_show_status_text_tv, "");
                if (StringUtils.isEmpty(item.getLiveStatus())) {
                    return;
                }

                // Status "3" shows the live badge and "4" the playback badge with the hour; the
                // other statuses show no badge.
                if (item.getLiveStatus().equals("1") || item.getLiveStatus().equals("2")) {

                } else if (item.getLiveStatus().equals("3")) {
                    viewHolder.setImageResource(R.id.live_show_status_iv, R.drawable.ic_live_show_ing);
                    viewHolder.setText(R.id.live_show_status_text_tv, "直播中");
                } else if (item.getLiveStatus().equals("4")) {
                    viewHolder.setImageResource(R.id.live_show_status_iv, R.drawable.ic_playback);
                    viewHolder.setText(R.id.live_show_status_text_tv, item.getLiveHour());
                } else if (item.getLiveStatus().equals("5")) {

                }
            }
        };
        mLiveShowListView.setAdapter(adapter);
        mLiveShowListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row is fetched from the adapter by the clicked position, and a null item
                // ends the click.
                LiveShowBean.LiveShowModularData item = (LiveShowBean.LiveShowModularData) adapter.getItem(position);
                if (item == null)
                    return;

                // Items with no status do nothing.
                if (StringUtils.isEmpty(item.getLiveStatus()))
                    return;
                // Status drives the action: "3" requests a live RTMP address and "4" a recorded
                // VOD address for the item's live id. "1", "2", "5" and any other value do
                // nothing.
                if (item.getLiveStatus().equals("1") || item.getLiveStatus().equals("2")) {

                } else if (item.getLiveStatus().equals("3")) {
                    liveShowPlayPresenter.getRTMPPlayURL(item.getLiveId());
                } else if (item.getLiveStatus().equals("4")) {
                    liveShowPlayPresenter.getVODPlayURL(item.getLiveId());
                } else if (item.getLiveStatus().equals("5")) {

                }



            }
        });
        // bindEvent runs on every setData call and adds a new subscription to the header clicks
        // each time.
        bindEvent();
    }

    @Override
    public void destoryView() {
        ButterKnife.unbind(this);
    }

    @Override
    public void setParams(Map params) {

    }

    public void bindEvent() {
        // throttleFirst lets the first click through and drops the rest for one second. For
        // example, clicks at 0 s, 0.4 s and 1.2 s open the screen at 0 s and 1.2 s only. The
        // handler runs on the main thread.
        RxView.clicks(mModuleHeadRl).throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                Intent intent = new Intent(mContext, LiveShowChannelListViewActivity.class);
                // A BaseActivity context starts the screen through its own two-argument
                // startActivity, and any other context uses the plain platform call.
                if (mContext instanceof BaseActivity) {
                    ((BaseActivity) mContext).startActivity(intent, false);
                } else {
                    mContext.startActivity(intent);
                }
            }
        });

    }
}
