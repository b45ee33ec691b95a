/*
 * Shows a pull-to-refresh list of live and replay entries, with a header holding a banner and an
 * advance-notice carousel. onDataPrepare requests the channel list. On success it marks the first
 * live entry (type 1) and the first replay entry (type 2) to show a section head. On pull-down it
 * also rebuilds the header, then hands the entries to executeOnLoadDataSuccess. A sticky
 * LiveChannelRefreshEvent triggers a pull-down style reload. viewHandler puts an empty-state
 * footer under the header when there are no rows.
 */
package app.zalletix.view.liveShow;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.customizedView.CustomModularBean;
import app.zalletix.model.javabean.liveShow.LiveBean;
import app.zalletix.model.javabean.liveShow.LiveChannelResponse;
import app.zalletix.presenter.customizedView.CustomViewFactory;
import app.zalletix.view.customizedView.RollingCarouselView;

import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.Debug;
import com.sylarix.module.common.StandardCallback;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 作用：直播频道
 */

public class LiveShowChannelListViewActivity extends BaseAbsActivity<PullToRefreshListView> implements View.OnClickListener {

    private ListView refreshView;
    private LinearLayout linearLayout;
    /**
     * These two flags persist across page loads, so each section head appears once across all
     * loaded pages. addLiveDataToList resets them on every pull-down.
     */
    private boolean isLiveRoomHead = true;
    private boolean isPlayBackHead = true;
    /**
     * Stays true until the first pull-down result arrives, so that first rebuild skips removing a
     * header that was never added.
     */
    private boolean isFitst = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState, R.layout.activity_simple_list, R.layout.title_default_with_title_icon);
    }

    @Override
    public void initView() {
        super.initView();
        setShowHeadViewOrFootView(true);
        ((LinearLayout) findViewById(R.id.activity_simple_list_ll)).setBackgroundResource(R.drawable.img_beijing);
        initTitle();

        // Header container; it needs AbsListView layout params because it is added to the ListView
        // as a header view.
        linearLayout = new LinearLayout(this);
        linearLayout.setLayoutParams(new AbsListView.LayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT)));
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        refreshView = pullToRefreshAdapterViewBase.getRefreshableView();
        refreshView.setOnItemClickListener(this);
        adapter = new LiveShowListAdapter(this);
        initAdapter(adapter);
        // Registered here and unregistered in onDestroy. Because the subscription is sticky, a
        // refresh event posted before registration is still delivered once registration happens.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initTitle() {
        ImageButton ivb = (ImageButton) findViewById(R.id.ibt_back);
        ivb.setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText("直播");
        ((ImageView) findViewById(R.id.iv_title)).setBackgroundResource(R.drawable.ic_live_channel_title);
        ((ImageView) findViewById(R.id.empty_view_iv)).setImageResource(R.drawable.empty_image_live_show);
        ((TextView) findViewById(R.id.empty_view_tv)).setText("暂时没有直播");
    }

    @Override
    protected void viewHandler() {
        super.viewHandler();
        // A transparent empty-state footer appears only when the header holds views and the list
        // has no rows. In every other case, an existing footer is hidden.
        if (linearLayout.getChildCount() > 0 && getCount() == 0) {
            setFooter(R.layout.empty_view_live_show_channel);
            getFooterLl().setBackgroundColor(getResources().getColor(android.R.color.transparent));
        } else {
            if (getFooterLl() != null) {
                getFooterLl().setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(LiveChannelRefreshEvent event) {
        getData(true);
    }

    @Override
    protected void onDataPrepare(final boolean isDrawDown) {
        RequestApi.getInstance().getLiveChannelList(Constants.cust.getCustomerId(), indexPage, new StandardCallback(this) {
            @Override
            public void onResult(BaseAnalysis analysis) throws Exception {
                List<LiveBean> mDatas = new ArrayList<LiveBean>();
                analysis.getJsonArray("liveBannerList");
                // The banner data is kept as a raw JSON string and passed unparsed to the banner
                // view factory in addViewToHead.
                String liveBannerList1 = analysis.getStringFromResult("liveBannerList");
                JsonAnalysis<LiveChannelResponse> jsonAnalysis = new JsonAnalysis<>();
                LiveChannelResponse bean = jsonAnalysis.fromJson(analysis.getResult(), LiveChannelResponse.class);
                // If the response cannot be mapped, mDatas stays empty, but
                // executeOnLoadDataSuccess is still called below so the load finishes.
                if (bean != null) {
                    List<LiveBean> liveAdvanceNoticeList = bean.getLiveAdvanceNoticeList();
                    List<LiveBean> liveList = bean.getLiveList();
                    addLiveDataToList(liveList, mDatas, isDrawDown);


                    // The header is rebuilt only on pull-down. Later pages leave it alone. After
                    // the first rebuild, the old header is detached before being cleared and
                    // refilled.
                    if (isDrawDown) {
                        if (isFitst) {
                            isFitst = false;
                        } else {
                            refreshView.removeHeaderView(linearLayout);
                        }
                        linearLayout.removeAllViews();
                        addViewToHead(liveBannerList1, liveAdvanceNoticeList);
                        // The header is attached only when it has children, so an empty header
                        // never takes a row in the list.
                        if (linearLayout.getChildCount() > 0)
                            refreshView.addHeaderView(linearLayout);

                    }
                }
                executeOnLoadDataSuccess(mDatas, analysis.getTotal(), isDrawDown);

            }

            @Override
            public void onError(int type) {
                // Stops the pull-to-refresh spinner so the list does not stay in the refreshing
                // state after a failed request.
                pullToRefreshAdapterViewBase.onRefreshComplete();
                ToastUtil.showErrorToast(LiveShowChannelListViewActivity.this);
            }
        });
    }

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        return null;
    }


    /**
     * Copies entries into mDatas in order and flags section heads. Example: a pull-down page with
     * types [1,1,2,2] flags the first 1 and the first 2. A following page with [2,1] flags
     * nothing, because both flags are already false. Other types are added unflagged, and a null
     * or empty list adds nothing.
     */
    private void addLiveDataToList(List<LiveBean> listData, List<LiveBean> mDatas, boolean isDrawDown) {
        if (isDrawDown) {
            isLiveRoomHead = true;
            isPlayBackHead = true;
        }
        if (listData != null && listData.size() > 0)
            for (LiveBean bean : listData) {
                switch (bean.getLiveType()) {
                    case 1:
                        if (isLiveRoomHead) {
                            bean.setShowHead(isLiveRoomHead);
                            isLiveRoomHead = false;
                        }
                        break;
                    case 2:
                        if (isPlayBackHead) {
                            bean.setShowHead(isPlayBackHead);
                            isPlayBackHead = false;
                        }
                        break;
                }
                mDatas.add(bean);
            }
    }

    /**
     * Builds at most three notice views from the front of the list. A list of 5 yields 3 views and
     * a list of 2 yields 2.
     */
    private List<View> addAdvanceNoticeViews(List<LiveBean> list, TextView liveTimeView) {

        List<View> views = new ArrayList<>();

        int size = list.size();
        // The condition i + 1 <= size is the same as i < size, so the loop stops at the smaller of
        // 3 and the list size.
        for (int i = 0; i < 3 && i + 1 <= size; i++) {

            RelativeLayout moreView = (RelativeLayout) LayoutInflater.from(LiveShowChannelListViewActivity.this).inflate(R.layout.item_live_notece, null);
            ImageView logo = (ImageView) moreView.findViewById(R.id.live_notice_anchor_logo);
            TextView title = (TextView) moreView.findViewById(R.id.live_notice_title);
            TextView nick = (TextView) moreView.findViewById(R.id.live_notice_anchor_nick);
            TextView startTime = (TextView) moreView.findViewById(R.id.live_notice_start_time);

            // Reformats the start time from the full "yyyy-MM-dd HH:mm:ss" pattern to the shorter
            // "MM-dd HH:mm". On a ParseException, the time text is left unset and the view is
            // still added.
            DateFormat formatString = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat dayFormat = new SimpleDateFormat("MM-dd HH:mm");
            try {
                Date date = formatString.parse(list.get(i).getStartTime());
                String time = dayFormat.format(date);
                StringUtils.setText(startTime, time);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            WelreVioImageLoader.getInstance().loadCircleImage(list.get(i).getAnchorLogoUrl(), logo);
            StringUtils.setText(title, list.get(i).getLiveTitle());
            StringUtils.setText(nick, list.get(i).getAnchorNick());

            views.add(moreView);
        }
        return views;
    }


    /**
     * Fills the header container in a fixed order: banner first, then the notice carousel. The
     * banner is built only from a non-empty JSON string, as modular style "1" with height "60". If
     * the factory returns null, nothing is added for it.
     */
    private void addViewToHead(String liveBannerList, List<LiveBean> liveAdvanceNoticeList) {
        View view = null;
        Debug.d("liveBannerList = " + liveBannerList);
        if (!StringUtils.isEmpty(liveBannerList)) {
            CustomModularBean modularModel = new CustomModularBean();
            modularModel.setModularStyle("1");
            modularModel.setModularHeight("60");
            modularModel.setModularDataList(liveBannerList);
            view = CustomViewFactory.createBannerView(this, modularModel);
        }
        if (view != null) {
            linearLayout.addView(view);
        }
        // The carousel frame is added only when there is at least one advance notice.
        if (liveAdvanceNoticeList != null&&liveAdvanceNoticeList.size()>0) {

            View v = getLayoutInflater().inflate(R.layout.item_live_notice_frame, null);
            RollingCarouselView carouselView = (RollingCarouselView) v.findViewById(R.id.live_rv);
            TextView liveTimeView = (TextView) v.findViewById(R.id.live_notice_time_view);
            carouselView.setViews(addAdvanceNoticeViews(liveAdvanceNoticeList, liveTimeView));

            carouselView.setOnItemClickListener(new RollingCarouselView.OnItemClickListener() {
                @Override
                public void onItemClick(int position, View view) {
                    // Every carousel item opens the same trailer screen; the clicked position is
                    // not used.
                    Intent intent =new Intent(LiveShowChannelListViewActivity.this,LiveShowTrailerActivity.class);
                    startActivity(intent,false);
                }

                @Override
                public void showNotice(int position) {



                }
            });
            carouselView.getInAnimation().setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            linearLayout.addView(v);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 返回
            case R.id.ibt_back:
                // The title back button closes the screen through the base class's
                // finishAnimation.
                finishAnimation();
                break;
            default:
                break;
        }
    }

}
