/*
 * Shows one upcoming live show, passed in as a serialized extra, and lets the viewer ask for its
 * start reminder. The hooks run in order: onCreate hands over the layout, initView binds and
 * styles the views, initData reads and renders the bean, and onDestroy releases the bindings.
 * Clicks reach onClick, which closes the screen, opens the channel list, or sends a reminder
 * request. The shared callback field handles the reply and updates both the bean and the two
 * reminder views.
 */
package app.zalletix.view.liveShow;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.model.javabean.liveShow.LiveBean;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

public class LiveTrailerActivity extends BaseActivity {
    @Bind(R.id.trailer_close_iv)
    ImageView trailerCloseIv;
    @Bind(R.id.trailer_title_tv)
    TextView trailerTitleTv;
    @Bind(R.id.trailer_anchor_header_iv)
    ImageView trailerAnchorHeaderIv;
    @Bind(R.id.trailer_anchor_nick_tv)
    TextView trailerAnchorNickTv;
    @Bind(R.id.trailer_anchor_info_ll)
    LinearLayout trailerAnchorInfoLl;
    @Bind(R.id.trailer_live_cover_iv)
    ImageView trailerLiveCoverIv;
    @Bind(R.id.trailer_cover_rl)
    RelativeLayout trailerCoverRl;
    @Bind(R.id.trailer_begin_time_tv)
    TextView trailerBeginTimeTv;
    @Bind(R.id.trailer_set_notice_btn)
    ImageButton trailerSetNoticeBtn;
    @Bind(R.id.trailer_has_notice_tv)
    TextView trailerHasNoticeTv;

    private LiveBean liveBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState, R.layout.activity_live_trailer, 0);
    }


    @Override
    public void initView() {
        super.initView();
        // Binding has to come before the paint access below, since trailerHasNoticeTv stays null
        // until ButterKnife fills it.
        ButterKnife.bind(this);
        Paint paint = trailerHasNoticeTv.getPaint();
        // setFlags replaces every paint flag with underline alone, which is why anti-aliasing is
        // switched back on in the next line.
        paint.setFlags(Paint.UNDERLINE_TEXT_FLAG);
        paint.setAntiAlias(true);
    }

    @Override
    public void initData() {
        super.initData();
        // With no LiveBean extra, liveBean stays null and the views keep their layout content.
        liveBean = (LiveBean) getIntent().getSerializableExtra("LiveBean");
        if (liveBean != null) {
            trailerTitleTv.setText(liveBean.getLiveTitle());
            trailerAnchorNickTv.setText(liveBean.getAnchorNick());
            WelreVioImageLoader.getInstance().loadCircleImage(liveBean.getAnchorLogoUrl(), R.drawable.img_default_guider, trailerAnchorHeaderIv);
            WelreVioImageLoader.getInstance().loadImage(liveBean.getLivePicUrl(), trailerLiveCoverIv);
            // The start time is shown as year-month-day hour:minute, followed by a fixed suffix.
            trailerBeginTimeTv.setText(StringUtils.format(liveBean.getStartTime(), "yyyy-MM-dd HH:mm") + " 开始");
            // A tips flag of 0 shows only the set button. Any other value shows only the
            // already-notified text.
            if (liveBean.getIsOpenTips() == 0) {
                trailerHasNoticeTv.setVisibility(View.GONE);
                trailerSetNoticeBtn.setVisibility(View.VISIBLE);
            } else {
                trailerHasNoticeTv.setVisibility(View.VISIBLE);
                trailerSetNoticeBtn.setVisibility(View.GONE);
            }

        }


    }

    @OnClick({R.id.trailer_close_iv, R.id.trailer_set_notice_btn, R.id.trailer_has_notice_tv, R.id.trailer_anchor_info_ll})
    public void onClick(View view) {
        // The anchor info row is routed here too, but it matches no case, so its clicks do
        // nothing.
        switch (view.getId()) {
            case R.id.trailer_close_iv:
                finishAnimation();
                break;
            case R.id.trailer_set_notice_btn:
                // Sends code 1, the same code the list adapter sends for a bean whose tips flag is
                // 0. The reply arrives in myStandardCallback.
                RequestApi.getInstance().submitLiveAdvanceNoticePush(liveBean.getLiveId(), 1, myStandardCallback.setSafeBtn(trailerSetNoticeBtn));
                break;
            case R.id.trailer_has_notice_tv:
                startActivity(new Intent(this, LiveShowChannelListViewActivity.class), false);
                break;
        }

    }

    /**
     * Created with the activity, so it exists before any click. On success it flips the bean's
     * tips flag between 0 and 1, then shows the notified text and hides the set button whatever
     * the flag now is. A failed reply toasts its message, and a transport error shows an error
     * toast.
     */
    StandardCallback myStandardCallback = new StandardCallback(this) {
        @Override
        public void onResult(BaseAnalysis analysis) throws Exception {
            if (analysis.success()) {
                if (liveBean.getIsOpenTips() == 0) {
                    liveBean.setIsOpenTips(1);
                } else if (liveBean.getIsOpenTips() == 1) {
                    liveBean.setIsOpenTips(0);
                }
                trailerHasNoticeTv.setVisibility(View.VISIBLE);
                trailerSetNoticeBtn.setVisibility(View.GONE);
            } else {
                ToastUtil.showToast(context, analysis.msg());
            }

        }

        @Override
        public void onError(int type) {
            ToastUtil.showErrorToast(context);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields after the base teardown has run.
        ButterKnife.unbind(this);
    }

}
