/*
 * Shows the goods of one full-reduction promotion for a store in a pull-to-refresh grid, under a
 * header that holds the banner, the tip text and a countdown or status line. initView reads
 * storeId and fullReduceId from the intent, binds views, builds the header and then the adapter.
 * The base class calls onDataPrepare for each page, and the callback hands every response to
 * showData. showData fills the promotion bean that startShare also reads, chooses between the
 * ended, empty and goods states, and in the goods state calls showActivityStatusInfo, which can
 * start a TimerUtil countdown that reloads the first page when it ends; onDestroy stops that timer
 * and unbinds the views.
 */
package app.zalletix.view.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.center.ShapeUtil;
import app.zalletix.center.SharePlatformCenter;
import app.zalletix.center.UIHelper;
import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.homepage.FullReduceListGoodsBean;
import app.zalletix.model.javabean.homepage.PromotionGoodsBean;
import app.zalletix.model.modelWork.H5.H5UrlCommonParams;
import app.zalletix.model.modelWork.productList.GoodsTagModelWork;
import app.zalletix.utils.TimerUtil;
import app.zalletix.view.MainActivity;
import app.zalletix.view.login.WelcomeActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.module.util.ListUtils;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.SpannableStringUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.businessframe.framework.model.file.image.PictureSpaceCenter;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;
import com.sylarix.module.pulltorefresh.PullToRefreshHeadableGridView;
import com.sylarix.module.widget.HeadableGridView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareBean;
import welrevio.umengcenter.share.ShareCenter;
import welrevio.umengcenter.share.engine.QRCodeExtra;
import welrevio.umengcenter.share.view.DefaultShareDialog;

/**
 * 满减活动商品列表
 */
public class ProFullCutActivity extends BaseAbsActivity<PullToRefreshHeadableGridView> implements View.OnClickListener{
    /** 满减营销说明提示信息 */
    @Bind(R.id.activity_full_cut_activity_title)
    TextView fullCutActivityTitle;
    /** 标题 */
    @Bind(R.id.tv_title)
    TextView tvTitle;
    /** 返回按钮 */
    @Bind(R.id.ibt_back)
    ImageButton ibtBack;
    /** 分享按钮 */
    @Bind(R.id.iv_share)
    ImageView ivShare;
    /** 购物车图标 */
    @Bind(R.id.shopping_cart_iv)
    ImageView shoppingCartIv;
    /** 广告banner图 */
    ImageView bannerIv;
    /**无数据显示图片控件 */
    @Bind(R.id.image_nogoods)
    ImageView imageNogoods;
    /** 没有数据显示 */
    @Bind(R.id.textNoneData)
    TextView textNoneData;
    /** 购物车购物件数*/
    @Bind(R.id.tv_add)
    TextView tvAdd;
    /** 去逛逛按钮，跳到首页*/
    @Bind(R.id.btn_goto)
    Button btnGoto;
    /* 商品列表 可拖拽*/
    @Bind(R.id.pull_to_refresh_adapter_view)
    PullToRefreshHeadableGridView pullToRefreshAdapterView;
    /** 可刷新的gridView容器*/
    HeadableGridView mHgv;
    /** 滚动到顶部的按钮*/
    @Bind(R.id.scroll_top_iv)
    ImageView scrollTopIv;
    /** 活动抬头布局*/
    protected View headView;
    /** 显示活动倒计时， 已结束*/
    private TextView countDownTimeTv;
    /** 提示信息*/
    TextView activityTitle;
    /** 无数据布局*/
    RelativeLayout listNoneData;
    /** 满减活动信息实体（所有信息）*/
    private FullReduceListGoodsBean fullReduceListGoodsBean = new FullReduceListGoodsBean();
    /**
     * Read from the "fullReduceId" intent extra in initView, and sent with every page request and
     * in the share link.
     */
    private String fullReduceId;
    /**
     * Read from the "storeId" intent extra before initAdapter runs, because the adapter is built
     * with it.
     */
    protected String storeId;
    /** 是否第一次加载,加载第二页的时候要通过该参数不要达到第一页的效果 true */
    protected boolean isFirstLoading = true;
    /** 活动状态：2 进行中（显示倒计时），4 已结束 */
    protected int fullReduceStatus;
    /** 结束时间毫秒值*/
    protected long endPromitionMillisecond;
    /**
     * Created at most once, while the status is 2 and time remains; stopped and nulled when a
     * later response has another status, and in onDestroy.
     */
    private TimerUtil timerUtil;
    
    /**
     * 满减活动信息回调
     */
   protected StandardCallback callback = new StandardCallback(this) {

        @Override
        public void onResult(BaseAnalysis baseAnalysis)
                throws Exception {//数据返回 处理数据
            // Every page, first or later, goes through showData.
            showData(baseAnalysis);
        }

        @Override
        public void onError(BaseAnalysis baseAnalysis) {
            /* 服务端异常返回的处理*/
            super.onError(baseAnalysis);

			// Server-side error: the cart and share icons are hidden, the server's message becomes
			// the empty text, and a null list with total 0 is passed so the base class shows the
			// empty state.
			shoppingCartIv.setVisibility(View.GONE);
			textNoneData.setText(baseAnalysis.msg());
			ivShare.setVisibility(View.GONE);

			// isFirstLoading, stored by onDataPrepare, tells the base class whether this result
			// replaces the list or adds to it.
			executeOnLoadDataSuccess(null, 0, isFirstLoading);

        }

        // A network failure only ends the refresh indicator; the list, header and texts stay as
        // they were.
        @Override
        public void onError(int type) {
        	/* 请求错误 网络不正常*/
            pullToRefreshAdapterViewBase
                    .onRefreshComplete();
        }
    };

    /**
    * 给显示的数据赋值
    */
    protected void showData(BaseAnalysis baseAnalysis) {
        JsonAnalysis<FullReduceListGoodsBean> jsonAnalysis = new JsonAnalysis<>();
        // If parsing gives null, nothing on the screen changes.
        fullReduceListGoodsBean = jsonAnalysis.fromJson(baseAnalysis.getResult(), FullReduceListGoodsBean.class);
        if (null != fullReduceListGoodsBean) {
        	headView.setVisibility(View.VISIBLE);
			//活动说明
			String fullReduceTip = "";
			// Tips are joined with "; " and none is added after the last one, so ["满100减10",
			// "满200减30"] becomes "以下商品满100减10; 满200减30" in both the floating title and the header
			// title; with no tips both keep their previous text.
			if (null != fullReduceListGoodsBean.getFullReduceTipsList() && fullReduceListGoodsBean.getFullReduceTipsList().length > 0) {
				for (int i = 0; i < fullReduceListGoodsBean.getFullReduceTipsList().length; i++) {
					if (i == (fullReduceListGoodsBean.getFullReduceTipsList().length - 1)) {
						fullReduceTip += fullReduceListGoodsBean.getFullReduceTipsList()[i];
					} else {
						fullReduceTip += (fullReduceListGoodsBean.getFullReduceTipsList()[i] + "; ");
					}
				}
				StringUtils.setText(fullCutActivityTitle, "以下商品" + fullReduceTip);
				StringUtils.setText(activityTitle, "以下商品" + fullReduceTip);
			}
            // Stored in the field before branching because showActivityStatusInfo reads the field,
            // not the bean.
            fullReduceStatus = fullReduceListGoodsBean.getFullReduceStatus();

            List<PromotionGoodsBean> goodsModel = fullReduceListGoodsBean.getItemList();
			//活动标题
            StringUtils.setText(tvTitle, fullReduceListGoodsBean.getFullReduceName());

            // Status 4 takes precedence over any returned items: a null list is passed with the
            // response's total, and the empty text is fixed to the ended message.
            if (fullReduceStatus == 4) {
            	/*活动已结束*/
				shoppingCartIv.setVisibility(View.GONE);
				ivShare.setVisibility(View.GONE);
				textNoneData.setText("当前门店活动已结束");
				executeOnLoadDataSuccess(null, baseAnalysis.getTotal(), isFirstLoading);
            }  else if (ListUtils.isEmpty(fullReduceListGoodsBean.getItemList())) {
            	/*商品信息获取list为空 -->没有商品信息*/
				shoppingCartIv.setVisibility(View.GONE);
				ivShare.setVisibility(View.GONE);
				textNoneData.setText("" + baseAnalysis.msg());
				executeOnLoadDataSuccess(null, baseAnalysis.getTotal(), isFirstLoading);
            } else {
            	/* 商品信息有数据的情况 */
            	ivShare.setVisibility(View.VISIBLE);
				// Only this branch updates the countdown or status line, so ended or empty
				// responses leave countDownTimeTv as it was.
				showActivityStatusInfo(fullReduceListGoodsBean);
				/*banner 设置*/
                if (!StringUtils.isEmpty(fullReduceListGoodsBean.getPicUrl())) {
                    bannerIv.setVisibility(View.VISIBLE);
                    String picUrl = PictureSpaceCenter.getHandledUrl(ProFullCutActivity.this,
                            fullReduceListGoodsBean.getPicUrl(), 800);
                    WelreVioImageLoader.getInstance().loadImage(picUrl, R.drawable.list_loading_goods2, bannerIv);
                } else {
                    bannerIv.setVisibility(View.GONE);
                }
                if (!StringUtils.isEmpty(fullReduceListGoodsBean.getPicUrlHeight())) {
                    // The server height is scaled by display width over 750, for example a 1080 px
                    // wide screen with picUrlHeight "375" gives 1080 / 750 × 375 = 540 px.
                    int adHeight = (int) (DimensUtil.getDisplayWidth(ProFullCutActivity.this) / 750F * BaseParser.parseInt(fullReduceListGoodsBean.getPicUrlHeight()));
                    LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, adHeight);
                    bannerIv.setLayoutParams(buttonParams);
                }
				if (goodsModel.size() > 0 ) {
					// The header has its own no-data block, separate from the empty state that
					// executeOnLoadDataSuccess controls.
					headView.findViewById(R.id.listNoneData).setVisibility(View.GONE);
					executeOnLoadDataSuccess(goodsModel, baseAnalysis.getTotal(), isFirstLoading);
				} else {
					// In this branch executeOnLoadDataSuccess is not called; only the share icon
					// is hidden and the header's no-data block is shown.
					ivShare.setVisibility(View.GONE);
					headView.findViewById(R.id.listNoneData).setVisibility(View.VISIBLE);
				}

			}
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The one-argument super.onCreate runs first, then the base class's overload receives the
        // content layout and the title layout. insertActivity here is paired with
        // App.clearActivity in onDestroy.
        super.onCreate(savedInstanceState);
        App.insertActivity(this);
        super.onCreate(savedInstanceState, R.layout.activity_full_cut,
        		R.layout.title_default);
    }

    /**
     * 清空任务栈并重新打开欢迎页
     */
    @Override
    protected void restartActivity() {
        // NEW_TASK with CLEAR_TASK leaves the welcome screen as the only activity in a fresh task.
        Intent intent = new Intent(this, WelcomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void initView() {
        super.initView();
        // Binding has to come before initEmptyView and initHeadView, which use btnGoto and
        // ivShare.
        ButterKnife.bind(this);
        storeId = getIntent().getStringExtra("storeId");
        fullReduceId = getIntent().getStringExtra("fullReduceId");
        //获得商品列表布局
        mHgv = pullToRefreshAdapterViewBase.getRefreshableView();
		initEmptyView();
		//初始化头布局
		initHeadView();
        //适配器
        initAdapter();
		/**
		 * 显示说明悬浮提示  设置滚动回顶部
		 */
      UIHelper.showTitleTipAndScrollTopArrow(pullToRefreshAdapterViewBase,fullCutActivityTitle,scrollTopIv);
    }

	@Override
	public void initAdapter() {
		// Assigns the base class's adapter field; initHeadView has already added the header by the
		// time this runs.
		adapter = new FullCutGoodsAdapter(this,storeId);
		initAdapter(adapter);
	}

    /**
     * 初始化头布局
     */
    private void initHeadView() {
		ivShare.setImageResource(R.drawable.ic_black_share_it);
		// Inflated with no parent; the banner, countdown and title views are then looked up inside
		// headView, not in the activity layout.
		headView = LayoutInflater.from(this).inflate(R.layout.item_pro_full_cut_head,null);
		pullToRefreshAdapterViewBase.getRefreshableView().addHeaderView(headView);
         bannerIv = (ImageView) headView.findViewById(R.id.banner_iv);
         countDownTimeTv = (TextView) headView.findViewById(R.id.activity_full_cut_head_view_time);
         activityTitle = (TextView) headView.findViewById(R.id.activity_full_cut_head_view_title);
    }
	/**
	 * 初始化空布局
	 */
	private void initEmptyView() {
		// Setting this activity as listener replaces the debouncing listener that ButterKnife.bind
		// put on btnGoto.
		ShapeUtil.getInstance().setLightTextColorStroke(btnGoto);
		btnGoto.setOnClickListener(this);
		// This default empty text is overwritten by onError and by the ended and empty branches of
		// showData.
		textNoneData.setText("当前门店活动已结束");
	}

    @Override
    protected void viewHandler() {
        super.viewHandler();

    }

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        // Returns null because item views come from FullCutGoodsAdapter.
        return null;
    }

    /**
     * 网络请求准备好数据
     */
    @Override
    protected void onDataPrepare(boolean isDrawDown) {
        // The flag is kept in a field because the shared callback runs later and needs it;
        // indexPage and getPageSize() from the base class pick the page, and the customer id is
        // turned into a string by concatenation.
        this.isFirstLoading = isDrawDown;
        callback.setEnableToastError(false);
        RequestApi.getInstance().getFullReduceItemList(
                Constants.getCustomerId() + "", indexPage, getPageSize(),
                fullReduceId, storeId,
                callback);
    }

    /**
     * 显示活动信息
     *
     * @param fullReduceListGoodsBean 实体
     */
    protected void showActivityStatusInfo(FullReduceListGoodsBean fullReduceListGoodsBean) {
        // Both endTime and serverTime are parsed with this pattern, for example "yyyy-MM-dd
        // HH:mm:ss" matches text like "…-.. ..:..:.." in that field order.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        String serverTime = fullReduceListGoodsBean.getServerTime();
        String endTime = fullReduceListGoodsBean.getEndTime();

        if (fullReduceStatus == 2) {
            countDownTimeTv.setTextColor(getResources().getColor(R.color.light_text_color));
            try {
                Date endPayDate = sdf.parse(endTime);
                Date serverDate = sdf.parse(serverTime);

                // Remaining time is measured against the server time from the same response, not
                // the device clock: an end 90 minutes after server time gives 5,400,000 ms. If
                // either parse fails, the field keeps its previous value, 0 at first, and no timer
                // starts.
                endPromitionMillisecond = endPayDate.getTime() - serverDate.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The null check means a countdown, once started, keeps its first duration; later
            // pages with status 2 do not restart it.
            if (endPromitionMillisecond > 0 && null == timerUtil) {
                timerUtil = new TimerUtil();
				timerUtil.setShowType(1);
                timerUtil.setCountdownListener(new TimerUtil.CountdownListener() {
                    @Override
                    public void onTick(SpannableStringBuilder countDownText) {
                        countDownTimeTv.setText(countDownText);
                    }

                    @Override
                    public void onFinish() {
                        // When the countdown reaches zero, getData(true) is called with the same
                        // true flag that onDataPrepare stores as isFirstLoading.
                        getData(true);
                    }
                });
                // Ticks every 1000 ms, each tick replacing the countdown text.
                timerUtil.startCountdown(endPromitionMillisecond, 1000);
            }
        } else {
            // Any status other than 2 stops a running timer so its ticks no longer overwrite the
            // status text set below.
            if (null != timerUtil) {
                timerUtil.onfinish();
                timerUtil = null;
            }

            String fullReduceStatusInfo = fullReduceListGoodsBean.getFullReduceStatusInfo();
            StringUtils.setText(countDownTimeTv, fullReduceStatusInfo);
			if (fullReduceStatus == 1) {
				// For status 1 the text is set again, colored with main_color, using 0 and length
				// minus 2 as the range bounds.
				countDownTimeTv.setText(SpannableStringUtil.getColoredText(fullReduceStatusInfo, getResources().getColor(R.color.main_color), 0, fullReduceStatusInfo.length()-2));
			}
        }
    }
	@Override
	@OnClick({R.id.ibt_back, R.id.scroll_top_iv, R.id.shopping_cart_iv, R.id.btn_goto, R.id.iv_share})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.scroll_top_iv:      //置顶
				// smoothScrollToPosition starts the animation and setSelection then jumps straight
				// to the first row; the button is hidden after the jump.
				mHgv.smoothScrollToPosition(0);
				mHgv.setSelection(0);
				scrollTopIv.setVisibility(View.GONE);
				break;
			case R.id.ibt_back:						//back
				finishAnimation();
				break;
			case R.id.shopping_cart_iv:			//购物车
				UIHelper.startShoppingCart(this);
				break;
			case R.id.btn_goto:						//去逛逛
				// Opens MainActivity, then broadcasts "ACTION_TO_HOME_FRAGMENT" for a receiver
				// there to handle.
				startActivity(new Intent(this, MainActivity.class), true);
				sendBroadcast(new Intent("ACTION_TO_HOME_FRAGMENT"));
				break;
			case R.id.iv_share:
				startShare(view);
				break;
			default:
				break;
		}
	}

	protected void startShare(View v) {
		// When no user is logged in, tapping share does nothing.
		if (Constants.hasLogined()) {

			String title = fullReduceListGoodsBean.getFullReduceName();
			// The five %s are filled in order with the H5 base URL, the BUSINESS_ID string,
			// fullReduceId, the guider id and storeId; app=1 is fixed.
			String targeturl = String.format("%s/easyPromotionFullCut?tmallShopId=%s&fullCutId=%s&guideId=%s&app=1&storeId=%s",
					Constants.getLdyH5Url(),
					getResources().getString(R.string.BUSINESS_ID),
					fullReduceId,
					Constants.cust.getGuideBean().getGuiderId(),
					storeId);

			String imageurl = "";
			// The image is the business logo when it is non-empty.
			if (!StringUtils.isEmpty(fullReduceListGoodsBean.getBusinessLogo())) {
				imageurl = fullReduceListGoodsBean.getBusinessLogo();
			}

			ShareBean shareData = new ShareBean();
			shareData.setTitle(title);
			shareData.setImageDesc(imageurl);
			shareData.setContent(fullReduceListGoodsBean.getShareSummary());
			// The link is passed through withCustomerShareCommonParams before it becomes the
			// target URL.
			shareData.setTargetUrl(H5UrlCommonParams.withCustomerShareCommonParams(targeturl));

			QRCodeExtra qrCodeExtra = new QRCodeExtra();
			qrCodeExtra.setQrName("扫码查看更多商品信息");
			shareData.setExtra(qrCodeExtra);
			// Platforms are chosen from shareData, so this has to follow the setters above.
			Platform[] platforms = SharePlatformCenter.getSharePlatform(shareData);
			// The dialog subclass only supplies resource ids for its background, tip color and
			// confirm button colors.
			ShareCenter.getInstance().share(this, shareData, platforms, new DefaultShareDialog(this) {

				@Override
				public int getBackgroundDrawableResource() {
					return R.drawable.share_dialog_bg;
				}

				@Override
				public int getTipColorResource() {
					return R.color.dark_text_color;
				}

				@Override
				public int getCofirmBtnColor() {
					return R.color.main_color;
				}

				@Override
				public int getCofirmBtnTextColor() {
					return R.color.white;
				}
			}, null);
		}

	}
	@Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the GoodsTagModelWork instance obtained with this activity.
        GoodsTagModelWork.getInstance(this).destory();
        // Stops the countdown so it no longer reloads data after the screen is gone.
        if (null != timerUtil) {
            timerUtil.onfinish();
            timerUtil = null;
        }
        // ButterKnife.unbind runs ProFullCutActivity$$ViewBinder.unbind, which nulls the bound
        // view fields, so they must not be used after this point.
        ButterKnife.unbind(this);
        App.clearActivity(this);
    }
}
