/*
 * Shows one open group-buy entry on a product detail page: a round avatar, how many people are
 * still missing, a live countdown to the group's end, and a join button that opens that group's
 * detail screen. The layout is inflated and its child views are looked up once at construction,
 * and setData then fills them for each entry. The view owns a single CountDownUtil and reuses it.
 * Each setData cancels the running countdown before setCountDownTime installs a new tick listener
 * and restarts it.
 */
package app.zalletix.view.productDetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.model.javabean.productDetail.ProDetailBean;
import app.zalletix.utils.CountDownUtil;

import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.SpannableStringUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ProDetailGroupItemView extends RelativeLayout {

    private ImageView headerView;
    private TextView goToJoinGroupView;
    private TextView surplusNumView;
    private TextView surplusTimeView;
    /**
     * Countdown tick interval in milliseconds, so the remaining-time text updates once per second.
     */
    private final long SCHEDULE_TIME = 1000;
    private CountDownUtil countDownUtil;
    /**
     * Kept for the join button's click handler, which needs a Context to start the group detail
     * screen.
     */
    private Context context;

    public ProDetailGroupItemView(Context context) {
        this(context, null);
    }

    public ProDetailGroupItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProDetailGroupItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.item_group_pro_detail, this, true);
        headerView = (ImageView) findViewById(R.id.item_group_user_header_iv);
        goToJoinGroupView = (TextView) findViewById(R.id.go_to_join_group_tv);
        surplusNumView = (TextView) findViewById(R.id.item_group_surplus_tv);
        surplusTimeView = (TextView) findViewById(R.id.item_group_surplus_time_tv);

        countDownUtil = new CountDownUtil();

    }

    /**
     * A null group bean leaves the view unchanged. serverTime must use the same "yyyy-MM-dd
     * HH:mm:ss" format as the group end time, because the countdown length is the difference
     * between the two.
     */
    public void setData(final ProDetailBean.ProDetailGroupBean groupBean, String serverTime) {
        if (groupBean != null) {
            if (countDownUtil != null) {
                // Cancelling first stops an earlier countdown from still writing into
                // surplusTimeView when the view is rebound to another entry.
                countDownUtil.cancel();
            }
            setCountDownTime(groupBean.getGroupEndTime(), serverTime);
            surplusNumView.setText("还差" + groupBean.getSurplusNum() + "人成团");
            WelreVioImageLoader.getInstance().loadCircleImage(groupBean.getPicUrl(), R.drawable.img_default_customer, headerView);

            goToJoinGroupView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    UIHelper.startGroupOnDetail(context, groupBean.getGroupId(), false, false);
                }
            });
        }
    }

    /**
     * Example: an end time ten minutes after the server time gives 600000 ms, counted down in 1000
     * ms steps.
     */
    private void setCountDownTime(String endTime, String serverTime) {
        if (countDownUtil == null) {
            countDownUtil = new CountDownUtil();
        }

        countDownUtil.setCountdownListener(new CountDownUtil.CountdownListener() {
            @Override
            public void onTick(CharSequence countDownText) {
                String countDownString = String.format("剩余%s结束", countDownText);
                // The "剩余" prefix is two characters long, so the colour span from index 2 to
                // countDownText.length() + 2 covers exactly the countdown text; an 8-character
                // countdown is coloured from 2 to 10.
                surplusTimeView.setText(SpannableStringUtil.getColoredText(countDownString, getResources().getColor(R.color.cart_jiesuan_bg_red), 2, countDownText.length() + 2));
            }

            @Override
            public void onFinish() {
            }
        });
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date promotionEndTime = sdf.parse(endTime);
            Date serverTimeDate = sdf.parse(serverTime);
            long endCountdownMillisecond = promotionEndTime.getTime() - serverTimeDate.getTime();
            countDownUtil.startCountdown(endCountdownMillisecond, SCHEDULE_TIME, 3);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
