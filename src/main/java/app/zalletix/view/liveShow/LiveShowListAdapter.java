/*
 * Turns a list of live-show beans into list rows, choosing one of two row layouts from each item's
 * type. Live-room rows show a cover, a circular anchor avatar, a twinkling mask, a viewer count, a
 * title and a nickname, and can show a footer. Playback rows show a cover, a title, a nickname, an
 * hour label and a rounded avatar. Tapping a row's content area sends the item's live id to one
 * presenter, which every row shares: live rooms ask for an RTMP URL and playbacks for a VOD URL.
 */
package app.zalletix.view.liveShow;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.liveShow.LiveBean;
import app.zalletix.presenter.liveShow.LiveShowPlayPresenter;

import com.sylarix.androidframe.common.anim.AnimUtil;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.base.U1CityAdapter;
import com.sylarix.module.util.ViewHolder;

public class LiveShowListAdapter extends U1CityAdapter<LiveBean> {

    private LiveShowPlayPresenter liveShowPlayPresenter;

    public LiveShowListAdapter(Context context) {
        super(context);

        // The cast means the adapter must be built with an Activity context; any other Context
        // throws ClassCastException here, before any row exists.
        liveShowPlayPresenter = new LiveShowPlayPresenter((Activity)context);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final LiveBean item = getItem(position);

        // Item type 1 is a live room, 2 is a playback; the last live room before a playback shows a footer
        boolean next = false;
        // Checking the last position first keeps getItem(position + 1) in range: with 3 items,
        // position 2 skips the lookahead and never shows the footer.
        if(position != getCount() - 1 && item.getItemType() == 1){
            LiveBean nextItem = getItem(position+1);
            if(nextItem.getItemType() == 2){
                next = true;
            }
        }

            // Only types 1 and 2 are handled; any other type matches no case, so the convertView
            // passed in is returned untouched.
            switch (item.getItemType()) {
                case 1:
                    // A fresh row is inflated on every call, whether or not a recycled convertView
                    // was passed in.
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_live_liveroom, null);

                    WelreVioImageLoader.getInstance().loadImage(item.getLivePicUrl(), (ImageView) ViewHolder.get(convertView, R.id.item_live_room_live_pic));
                    WelreVioImageLoader.getInstance().loadCircleImage(item.getAnchorLogoUrl(), R.drawable.img_default_guider, (ImageView) ViewHolder.get(convertView, R.id.iv_live_room_anchor_logo));

                    ImageView liveShowMaskView = ViewHolder.get(convertView, R.id.item_live_room_mask_iv);
                    AnimUtil.twinkle(liveShowMaskView);

                    TextView tvNum = ViewHolder.get(convertView, R.id.tv_live_looking_num);
                    // The count is an int, so it is joined to an empty string to get text.
                    StringUtils.setText(tvNum, "" + item.getNum());

                    TextView tvTitle = ViewHolder.get(convertView, R.id.tv_live_room_title);
                    StringUtils.setText(tvTitle, item.getLiveTitle());

                    TextView tvNick = ViewHolder.get(convertView, R.id.tv_live_room_anchor_nick);
                    StringUtils.setText(tvNick, item.getAnchorNick());

                    // The head section is shown only for items flagged to show it, so one list can
                    // group rows under headers.
                    ViewHolder.get(convertView, R.id.llyt_live_room_head).setVisibility(item.isShowHead() ? View.VISIBLE : View.GONE);

                    // The listener captures the final item, so a tap always uses the bean bound at
                    // this position.
                    ViewHolder.get(convertView, R.id.llyt_live_room_content).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            liveShowPlayPresenter.getRTMPPlayURL(item.getLiveId());
                        }
                    });
                    // Drawable alpha runs from 0 to 255, so 90 makes the anchor-info background
                    // about 35% opaque.
                    ViewHolder.get(convertView, R.id.anchor_info_rl).getBackground().setAlpha(90);
                    // The footer is set both ways so it never depends on the layout's default
                    // visibility.
                    if (next) {
                        ViewHolder.get(convertView, R.id.latest_footer).setVisibility(View.VISIBLE);
                    } else {
                        ViewHolder.get(convertView, R.id.latest_footer).setVisibility(View.GONE);
                    }
                    break;
                case 2:
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_live_playback, null);

                    WelreVioImageLoader.getInstance().loadImage(item.getLivePicUrl(), (ImageView) convertView.findViewById(R.id.iv_live_play_back_live_pic));

                    TextView tvPlayBackTitle = convertView.findViewById(R.id.tv_play_back_title);
                    StringUtils.setText(tvPlayBackTitle, item.getLiveTitle());

                    TextView tvPlayBackNick = convertView.findViewById(R.id.tv_play_back_nick);
                    StringUtils.setText(tvPlayBackNick, item.getAnchorNick());

                    TextView tvPlayBackHour = convertView.findViewById(R.id.tv_play_back_live_hour);
                    StringUtils.setText(tvPlayBackHour, item.getLiveHour());

                    WelreVioImageLoader.getInstance().loadRoundImage(item.getAnchorLogoUrl(), (ImageView) convertView.findViewById(R.id.iv_play_back_anchor_logo), 13);

                    convertView.findViewById(R.id.llyt_play_back_head).setVisibility(item.isShowHead() ? View.VISIBLE : View.GONE);

                    convertView.findViewById(R.id.rlyt_live_play_back_content).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Playback rows ask for the on-demand URL of the same live id rather
                            // than the RTMP stream.
                            liveShowPlayPresenter.getVODPlayURL(item.getLiveId());
                        }
                    });
                    break;

            }


        return convertView;
    }
}
