/*
 * Fills one live show module on a list page: a header with an icon, a title and a fixed channel
 * link, plus a fully expanded list of live show rows. The constructor binds the header views and
 * creates the play presenter. setData copies the module's rows into the shared list, installs a
 * fresh ListAdapter that reads that list directly, fills the header and wires the taps. A row tap
 * asks the presenter for a play URL based on the live status, and the header opens the channel
 * list. A tap on a row's inner item layout opens the live page through AdLiveShowPresenter.
 */
package app.zalletix.view.newrecyclerview.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.liveShow.LiveShowBean;
import app.zalletix.presenter.liveShow.AdLiveShowPresenter;
import app.zalletix.presenter.liveShow.LiveShowPlayPresenter;
import app.zalletix.utils.LivingViewUtil;
import app.zalletix.view.liveShow.LiveShowChannelListViewActivity;
import app.zalletix.view.newrecyclerview.bean.BaseDataBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.customView.ExactlyListView;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.Debug;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 直播动态列表
 */

public class LiveShowListViewHolder {

    /**
     * Taken from the item view in the constructor; it also serves as the Activity for the play
     * presenter and as the starting point for the channel screen.
     */
    private Context mContext;

    /**
     * Built from mContext and used by the adapter to inflate each row.
     */
    private LayoutInflater mInflater;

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
    private LiveShowBean mBean;
    /**
     * Replaced by a new instance on every setData call; the row click listener reads items through
     * it.
     */
    private ListAdapter mAdapter;
    
    /**
     * Created once per holder and reused for every row tap that asks for a play URL.
     */
    private LiveShowPlayPresenter liveShowPlayPresenter;
    

    /**
     * False before setData has installed an adapter, or when the module had no rows; true once at
     * least one row is in the adapter.
     */
    public boolean hasData() {
        return mLiveShowListView != null && mLiveShowListView.getAdapter() != null && mLiveShowListView.getAdapter().getCount() > 0;
    }

    /**
     * The item view's context must be an Activity, because it is cast for the presenter; any other
     * context throws ClassCastException here, before the views are bound.
     */
    public LiveShowListViewHolder(View itemView) {
        mContext = itemView.getContext();
        mInflater = LayoutInflater.from(mContext);
        liveShowPlayPresenter = new LiveShowPlayPresenter((Activity) mContext);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Owned by the outer holder and read directly by ListAdapter, so the rows shown always come
     * from this list and not from a copy inside the adapter.
     */
    private List<LiveShowBean.LiveShowModularData> list = new ArrayList<>();

    /**
     * bean.getData() and its modular data list must be non-null; the log line already calls size()
     * on that list and throws otherwise.
     */
    public void setData(BaseDataBean<LiveShowBean> bean) {
        Debug.e("============= " + bean.getData().getModularDataList().size() + " ============ ");
        // Clearing before copying makes a repeated call show only the new module's rows, not the
        // old rows followed by the new ones.
        list.clear();
        list.addAll(bean.getData().getModularDataList());
        mAdapter = new ListAdapter();
        mLiveShowListView.setAdapter(mAdapter);
        mLiveShowListView.setFastScrollEnabled(false);
        mLiveShowListView.setFocusable(false);
        mLiveShowListView.invalidate();
        mBean = bean.getData();
        // Icon and title are set only when non-empty, so a blank value keeps whatever this holder
        // showed before.
        if (!StringUtils.isEmpty(mBean.getModularIcon())) {
            WelreVioImageLoader.getInstance().loadImage(mBean.getModularIcon(), mModuleIconIv);
        }

        if (!StringUtils.isEmpty(mBean.getModularTitle())) {
            mModuleTitleTv.setText(mBean.getModularTitle());
        }
        mModuleMoreTv.setText("进入频道");
        // Live status codes: "1" and "2" do nothing on tap, "3" requests a live RTMP play URL, "4"
        // requests a replay VOD play URL, and "5" does nothing. A missing status does nothing.
        mLiveShowListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LiveShowBean.LiveShowModularData liveShowModularData = (LiveShowBean.LiveShowModularData) mAdapter.getItem(position);
                if (liveShowModularData == null)return;
                if (StringUtils.isEmpty(liveShowModularData.getLiveStatus()))return;
                if (liveShowModularData.getLiveStatus().equals("1") || liveShowModularData.getLiveStatus().equals("2")){
//                不跳转
                }else if (liveShowModularData.getLiveStatus().equals("3")){//直播中
                    liveShowPlayPresenter.getRTMPPlayURL(liveShowModularData.getLiveId());
                }else if(liveShowModularData.getLiveStatus().equals("4")){//重播
                    liveShowPlayPresenter.getVODPlayURL(liveShowModularData.getLiveId());
                }else if (liveShowModularData.getLiveStatus().equals("5")){
                }
            }
        });
        bindEvent();
    }
    /**
     * throttleFirst passes the first tap and drops any others within the next second: taps at 0
     * ms, 400 ms and 1200 ms open the channel screen only at 0 ms and 1200 ms.
     */
    public void bindEvent() {
        RxView.clicks(mModuleHeadRl)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        Intent intent = new Intent(mContext, LiveShowChannelListViewActivity.class);
                        // A BaseActivity host gets its own two-argument startActivity; any other
                        // context uses the plain Android call.
                        if (mContext instanceof BaseActivity) {
                            ((BaseActivity) mContext).startActivity(intent, false);
                        } else {
                            mContext.startActivity(intent);
                        }
                    }
                });
    }
    /**
     * Declared as an inner, non-static class so it reads the outer list and inflater directly;
     * getCount is simply the list's size.
     */
    class ListAdapter extends BaseAdapter {
        class ViewHolder {
            @Bind(R.id.live_show_pic_iv)
            ImageView liveShowPicIv;
            @Bind(R.id.live_show_status_iv)
            ImageView liveShowStatusIv;
            @Bind(R.id.live_show_status_text_tv)
            TextView liveShowStatusTextTv;
            @Bind(R.id.look_num_tv)
            TextView lookNumTv;
            @Bind(R.id.live_show_title_tv)
            TextView liveShowTitleTv;
            @Bind(R.id.anchor_iv)
            ImageView anchorIv;
            @Bind(R.id.live_show_nick_name_tv)
            TextView liveShowNickNameTv;
            @Bind(R.id.play_time_tv)
            TextView playTimeTv;
            @Bind(R.id.play_status_ll)
            LinearLayout playStatusLl;
            @Bind(R.id.live_show_item_ll)
            LinearLayout liveShowItemLl;

            /**
             * Storing the holder as the row's tag lets getView fetch it again when Android hands
             * back a recycled row.
             */
            ViewHolder(View view) {
                ButterKnife.bind(this, view);
                view.setTag(this);
            }
        }

        public ListAdapter() {
            Debug.e("list size == " + list.size());
        }

        public void setData(List<LiveShowBean.LiveShowModularData> data) {
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list != null ? list.get(position) : null;
        }

        /**
         * Every row reports the same id, 0, so ids cannot tell rows apart.
         */
        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, final ViewGroup parent) {
            ViewHolder viewHolder;
            // A null convertView means a fresh row, inflated without a parent; otherwise the
            // recycled row's tag holds its ViewHolder.
            if (null == convertView) {
                convertView = mInflater.inflate(R.layout.item_custom_page_live_show_item_1, null);
                viewHolder = new ViewHolder(convertView);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            final LiveShowBean.LiveShowModularData item = list.get(position);
            Debug.e(item.toString());
            if (!StringUtils.isEmpty(item.getLivePicUrl())) {
                WelreVioImageLoader.getInstance().loadImage(item.getLivePicUrl(), viewHolder.liveShowPicIv);
            }
            if (!StringUtils.isEmpty(item.getAnchorLogoUrl())) {
                WelreVioImageLoader.getInstance().loadCircleImage(item.getAnchorLogoUrl(), viewHolder.anchorIv);
            }

            // Title and nickname are cleared when empty so a recycled row does not show the
            // previous item's text; the audience count below is set only when present.
            if (!StringUtils.isEmpty(item.getLiveTitle())) {
                viewHolder.liveShowTitleTv.setText(item.getLiveTitle());
            } else {
                viewHolder.liveShowTitleTv.setText("");
            }

            if (!StringUtils.isEmpty(item.getAnchorNick())) {
                viewHolder.liveShowNickNameTv.setText(item.getAnchorNick());
            } else {
                viewHolder.liveShowNickNameTv.setText("");
            }
            if (!StringUtils.isEmpty(item.getAudienceNum())) {
                viewHolder.lookNumTv.setText(item.getAudienceNum());
            }
            // A missing status skips this whole block, so the status image, the status text and
            // the visibilities keep whatever the recycled row had.
            if (!StringUtils.isEmpty(item.getLiveStatus())) {
                if (item.getLiveStatus().equals("1")) {
                } else if (item.getLiveStatus().equals("2")) {//未开播

                    viewHolder.playTimeTv.setVisibility(View.VISIBLE);

                    if (!StringUtils.isEmpty(item.getStartTime())) {
                        Debug.e(item.getStartTime());
                        // The start time is parsed as yyyy-MM-dd HH:mm:ss and shown as MM-dd
                        // HH:mm, which drops the year and the seconds.
                        viewHolder.playTimeTv.setText("开播时间：" + StringUtils.formatStrToStr(item.getStartTime(), "yyyy-MM-dd HH:mm:ss", "MM-dd HH:mm"));
                    }
                } else if (item.getLiveStatus().equals("3")) {//直播中
                    viewHolder.liveShowStatusIv.setImageResource(R.drawable.ic_live_show_ing);
                    viewHolder.liveShowStatusTextTv.setText("直播中");
                    // Only the live status starts the indicator animation on the status image.
                    LivingViewUtil.startAnim(viewHolder.liveShowStatusIv);
                } else if (item.getLiveStatus().equals("4")) {//回放
                    viewHolder.liveShowStatusIv.setImageResource(R.drawable.ic_playback);
                    viewHolder.liveShowStatusTextTv.setText(item.getLiveHour());
                } else if (item.getLiveStatus().equals("5")) {
                }
                // Live and replay rows show the audience count and the play status and hide the
                // start time; every other non-empty status, including unknown codes, does the
                // reverse.
                if (item.getLiveStatus().equals("3") || item.getLiveStatus().equals("4")) {
                    viewHolder.lookNumTv.setVisibility(View.VISIBLE);
                    viewHolder.playStatusLl.setVisibility(View.VISIBLE);
                    viewHolder.playTimeTv.setVisibility(View.GONE);
                } else {
                    viewHolder.lookNumTv.setVisibility(View.GONE);
                    viewHolder.playStatusLl.setVisibility(View.GONE);
                    viewHolder.playTimeTv.setVisibility(View.VISIBLE);
                }
            }

            // Taps on the inner item layout are throttled to one per second and open the live page
            // for this row's item, which is captured as final for the callback.
            RxView.clicks(viewHolder.liveShowItemLl)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            // The live id is turned into a String by appending an empty string,
                            // then handed to the presenter together with the list's context.
                            AdLiveShowPresenter.getInstance(parent.getContext(), item.getLiveId() + "").doIntentLivePage();
                        }
                    });
            return convertView;
        }
    }
}
