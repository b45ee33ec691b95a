/*
 * Groups live-show trailers by live date into sections for a pinned-header list, and lets each row
 * toggle that show's start reminder. initSectionMap fills two maps: days gives each new date the
 * next section index, and map holds each section's beans in arrival order. The header and row
 * methods read straight from map. A row's reminder icon sends a request, and on success the bean's
 * flag is flipped and the list redrawn. The context passed in must be an Activity, because each
 * row listener casts it when built.
 */
package app.zalletix.view.liveShow;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.model.javabean.liveShow.LiveTrailerBean;

import com.sylarix.module.util.ListUtils;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;
import com.sylarix.module.pinnedheaderlistview.SectionedBaseAdapter;
import com.sylarix.module.util.ViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrailerSectionedAdapter extends SectionedBaseAdapter {
    private LayoutInflater mInflater;

    /**
     * Maps a section index to that section's beans. Indexes run from 0 with no gaps because they
     * are taken from sectionIndex.
     */
    private Map<Integer, List<LiveTrailerBean>> map = new HashMap();
    /**
     * Maps a live date string to its section index. A date seen again reuses its section instead
     * of opening a new one.
     */
    private Map<String, Integer> days = new HashMap<>();
    /**
     * The next section index to hand out, reset to 0 only on a refresh.
     */
    int sectionIndex = 0;
    private Context mContext;

    public TrailerSectionedAdapter(Context context) {
        super(context);
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Rows fetch beans from map directly, so no item objects or ids are exposed through these two
     * methods.
     */
    @Override
    public Object getItem(int section, int position) {
        return null;
    }

    @Override
    public long getItemId(int section, int position) {
        return 0;
    }

    @Override
    public int getSectionCount() {
        return map == null ? 0 : map.size();
    }

    @Override
    public int getCountForSection(int section) {
        return map.get(section).size();
    }

    @Override
    public View getItemView(int section, final int position, View view, ViewGroup parent) {
        LiveTrailerBean bean = map.get(section).get(position);
        // Recycled row views are reused as they are, so texts, images and visibilities are set
        // again on each bind, not only when inflated.
        view = null == view ? LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_tralier, null) : view;
        WelreVioImageLoader.getInstance().loadImage(bean.getLivePicUrl(), (ImageView) ViewHolder.get(view, R.id.iv_live_trailer_pic));
        WelreVioImageLoader.getInstance().loadRoundImage(bean.getAnchorLogoUrl(), (ImageView) ViewHolder.get(view, R.id.iv_live_trailer_logo), 9);

        TextView tv_title = (TextView) ViewHolder.get(view, R.id.tv_live_trailer_title);
        StringUtils.setText(tv_title, bean.getLiveTitle());

        TextView tv_live_trailer_anchor_nick = (TextView) ViewHolder.get(view, R.id.tv_live_trailer_anchor_nick);
        StringUtils.setText(tv_live_trailer_anchor_nick, bean.getAnchorNick());

        TextView tv_live_trailer_time = (TextView) ViewHolder.get(view, R.id.tv_live_trailer_time);
        StringUtils.setText(tv_live_trailer_time, bean.getLiveTime());

        FrameLayout frly_live_trailer_time = (FrameLayout) ViewHolder.get(view, R.id.frly_live_trailer_time);
        ImageView iv_live_trailer_is_notify = (ImageView) ViewHolder.get(view, R.id.iv_live_trailer_is_notify);
        if (bean.isOpenTips() == 0) {
            iv_live_trailer_is_notify.setBackgroundResource(R.drawable.ic_notify_close);
        } else if (bean.isOpenTips() == 1) {
            iv_live_trailer_is_notify.setBackgroundResource(R.drawable.ic_notify_open);
        }

        // A fresh listener is made on each bind and captures this row's bean, so a click acts on
        // the bean now shown.
        iv_live_trailer_is_notify.setOnClickListener(new MyClickListener(bean, mContext));

        // The time label shows by default and is hidden when the previous row in the same section
        // has an equal time. For example, times T1, T1, T2 show labels on rows 0 and 2 only.
        frly_live_trailer_time.setVisibility(View.VISIBLE);
        if (position > 0) {
            LiveTrailerBean lastBean = map.get(section).get(position - 1);
            String lastTime = lastBean.getLiveTime();
            String nowTime = bean.getLiveTime();
            if (lastTime != null && lastTime.equals(nowTime)) {
                frly_live_trailer_time.setVisibility(View.GONE);
            }
        }

        // Only rows of the last section show the border image.
        if (section == (map.size()-1)) {
            ViewHolder.get(view,R.id.item_live_tralier_border_iv).setVisibility(View.VISIBLE);
        } else {
            ViewHolder.get(view,R.id.item_live_tralier_border_iv).setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        LinearLayout layout = null;
        if (convertView == null) {
            layout = (LinearLayout) mInflater.inflate(R.layout.item_live_triler_section_head, null);
        } else {
            layout = (LinearLayout) convertView;
        }
        // The header date is taken from the section's first bean; every bean in a section shares
        // that date.
        if (!ListUtils.isEmpty(map.get(section))) {
            String liveDate = map.get(section).get(0).getLiveDate();
            TextView tv = (TextView) layout.findViewById(R.id.tv_date);
            parseTime(liveDate, tv);
        }
        // Only section 0 sets the notify label visible.
        if (section == 0) {
            layout.findViewById(R.id.tv_notify).setVisibility(View.VISIBLE);
        }
        return layout;
    }

    private void parseTime(String liveTime, TextView textView) {
        String nowTime = "";
        // Converts a yyyy-MM-dd string to yyyy.MM.dd. If parsing fails, the stack trace is printed
        // and the text is set empty. An empty input leaves the text view untouched.
        if (!StringUtils.isEmpty(liveTime)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy.MM.dd");

            try {
                Date parse = sdf.parse(liveTime);
                nowTime = sdf2.format(parse);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            textView.setText(nowTime);
        }
    }

    /**
     * isDrawDown marks a refresh that discards all sections before adding the list; otherwise the
     * list is appended. For example, a refresh with dates A, A, B gives days {A:0, B:1} and map
     * {0:[a1, a2], 1:[b1]}. A later page with A and C then adds its A bean to section 0 and opens
     * section 2 for C. Beans with an empty date are skipped.
     */
    public void initSectionMap(boolean isDrawDown,List<LiveTrailerBean> list) {
       if(isDrawDown){
           map.clear();
           days.clear();
           sectionIndex = 0;
       }
        // An empty list adds nothing; sections are cleared only on a refresh, then the list is redrawn.
        if (list.isEmpty()) {
            if (isDrawDown) {
                map.clear();
                days.clear();
            }
            notifyDataSetChanged();
        } else {
            for (int i = 0; i < list.size(); i++) {
                LiveTrailerBean model = list.get(i);
                if (!StringUtils.isEmpty(model.getLiveDate())){
                    if (days.get(model.getLiveDate()) == null) {
                        days.put(model.getLiveDate(), sectionIndex);
                        map.put(sectionIndex, new ArrayList<LiveTrailerBean>());
                        sectionIndex++;
                    }
                    // The section is looked up through days, so a bean of a known date lands in
                    // its existing section even when it comes from a later page.
                    List<LiveTrailerBean> orderBeen = map.get(days.get(model.getLiveDate()));
                    orderBeen.add(model);
                }
            }
            notifyDataSetChanged();
        }

    }

    /**
     * Handles one row's reminder icon. Flag 1 sends code 2, flag 0 sends code 1, and any other
     * value sends nothing.
     */
    private class MyClickListener implements View.OnClickListener {
        private Context context;
        private LiveTrailerBean bean;

        public MyClickListener(LiveTrailerBean bean, Context context) {
            this.bean = bean;
            this.context = context;
        }

        @Override
        public void onClick(View v) {
            if (bean.isOpenTips() == 1) {
                RequestApi.getInstance().submitLiveAdvanceNoticePush(bean.getLiveId(), 2, myStandardCallback.setSafeBtn(v));
            } else if (bean.isOpenTips() == 0) {
                RequestApi.getInstance().submitLiveAdvanceNoticePush(bean.getLiveId(), 1, myStandardCallback.setSafeBtn(v));
            }
        }

        /**
         * Built with each listener, so mContext must be an Activity. On success it flips the
         * bean's flag between 0 and 1 and notifies the adapter so the row's icon is redrawn.
         * Failures toast the reply message or show an error toast.
         */
        StandardCallback myStandardCallback = new StandardCallback((Activity)mContext) {
            @Override
            public void onResult(BaseAnalysis analysis) throws Exception {
                if (analysis.success()) {
                    if (bean.isOpenTips() == 0) {
                        bean.setOpenTips(1);
                    } else if (bean.isOpenTips() == 1) {
                        bean.setOpenTips(0);
                    }
                    notifyDataSetChanged();

                } else {
                    ToastUtil.showToast(context, analysis.msg());
                }
            }

            @Override
            public void onError(int type) {
                ToastUtil.showErrorToast(context);
            }
        };

    }

}
