/*
 * RelativeLayout card for one live show on a product page, inflated from item_live_info_pro, with
 * its child views looked up once in the constructor. initViewData fills in the image and title,
 * then branches on the live status. Status 3 shows twinkleView, starts its animation and makes a
 * tap call getRTMPPlayURL. Any other status shows the hour text and the arrow, and a tap calls
 * getVODPlayURL.
 */
package app.zalletix.view.productDetail.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.liveShow.LiveInfoBean;
import app.zalletix.presenter.liveShow.LiveShowPlayPresenter;
import app.zalletix.utils.LivingViewUtil;

import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;

public class ProLiveInfoItemView extends RelativeLayout {
    PorterShapeImageView livePicIv;
    private TextView liveTitleTv;
    private TextView liveStatusTv;
    private ImageView toLiveIv;
    private FrameLayout liveInfoLayout;
    private ImageView twinkleView;
    private LinearLayout statusLl;

    private Context context;

    public ProLiveInfoItemView(Context context) {
        this(context, null);
    }

    public ProLiveInfoItemView(Context context, AttributeSet attrSet) {
        this(context, attrSet, 0);
    }

    public ProLiveInfoItemView(Context context, AttributeSet attrSet, int defStyle) {
        super(context, attrSet, defStyle);

        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.item_live_info_pro, this, true);
        livePicIv = (PorterShapeImageView) findViewById(R.id.live_pic_iv);
        liveTitleTv = (TextView) findViewById(R.id.live_title_tv);
        liveStatusTv = (TextView) findViewById(R.id.live_status_tv);
        toLiveIv = (ImageView) findViewById(R.id.to_live_iv);
        liveInfoLayout = (FrameLayout) findViewById(R.id.item_live_info_fl);
        twinkleView = (ImageView) findViewById(R.id.twinkle_view);
        statusLl = (LinearLayout) findViewById(R.id.status_ll);
    }

    /**
     * The bean must be non-null. Each call replaces the card's click listener, so the last bean
     * passed decides which URL is requested.
     */
    public void initViewData(final LiveInfoBean liveInfoBean) {
        WelreVioImageLoader.getInstance().loadRoundImage(liveInfoBean.getLivePicUrl(),R.drawable.list_loading_banner,livePicIv);
        liveTitleTv.setText(liveInfoBean.getLiveTitle());

        // Alpha runs from 0 to 255, so 70 makes the status strip's background about 27% opaque.
        statusLl.getBackground().setAlpha(70);
        // 3 = 直播中
        if (liveInfoBean.getLiveStatus() == 3) {
            liveStatusTv.setText("直播中");
            toLiveIv.setVisibility(GONE);
            twinkleView.setVisibility(VISIBLE);
            LivingViewUtil.startAnim(twinkleView);
            liveInfoLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The context is cast to Activity only when the card is tapped, so a card
                    // built from a non-Activity context fails at that point.
                    LiveShowPlayPresenter liveShowPlayModelWork = new LiveShowPlayPresenter((Activity) context);
                    liveShowPlayModelWork.getRTMPPlayURL(liveInfoBean.getLiveId());
                }
            });

        } else {
            twinkleView.setVisibility(GONE);
            liveStatusTv.setText(liveInfoBean.getLiveHour());
            toLiveIv.setVisibility(VISIBLE);
            // Clearing the compound drawables leaves only the hour text in the status view.
            liveStatusTv.setCompoundDrawables(null, null, null, null);
            liveInfoLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    LiveShowPlayPresenter liveShowPlayModelWork = new LiveShowPlayPresenter((Activity) context);
                    // The same live id is passed here, but to getVODPlayURL instead of
                    // getRTMPPlayURL.
                    liveShowPlayModelWork.getVODPlayURL(liveInfoBean.getLiveId());
                }
            });
        }
    }
}
