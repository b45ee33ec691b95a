/*
 * Shows one shop-guide dynamic: the dynamic id and customer id are sent to the server, and the
 * parsed detail fills a ListView whose header holds the image banner, linked products, author,
 * praise row and comment summary, whose rows are comments and whose footer lists recommended
 * dynamics. Commenting and deleting reload the whole detail on success, while praising and
 * replying update local state in place. Reply and delete requests come in as broadcasts while the
 * screen is resumed. The fields replyId, replyInputHeader, parentPosition and replyContentMap
 * carry a reply target from those broadcasts to the input box and the send button.
 */
package app.zalletix.view.guiderStation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.center.SharePlatformCenter;
import app.zalletix.center.UIHelper;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.ReplyBean;
import app.zalletix.model.javabean.comment.CommentBean;
import app.zalletix.model.javabean.guiderStation.PraiseBean;
import app.zalletix.model.javabean.guiderStation.ProductBean;
import app.zalletix.model.javabean.guiderStation.ShopGuideDynamicBean;
import app.zalletix.model.javabean.guiderStation.ShopGuideDynamicDetailBean;
import app.zalletix.model.modelWork.H5.H5UrlCommonParams;
import app.zalletix.sdk.IM.IMHelper;
import app.zalletix.sdk.IM.UnifiedCustomerService;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.BannerAdapter;
import app.zalletix.view.RealBaseActivity;
import app.zalletix.view.comment.DynamicAllCommentActivity;
import app.zalletix.view.comment.DynamicDetailCommentAdapter;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.customView.BannerViewPager;
import com.sylarix.androidframe.customView.ExactlyListView;
import com.sylarix.businessframe.Component.emojimaster.EmojiconEditText;
import com.sylarix.businessframe.Component.emojimaster.EmojiconGridFragment;
import com.sylarix.businessframe.Component.emojimaster.EmojiconsFragment;
import com.sylarix.businessframe.Component.emojimaster.emoji.Emojicon;
import com.sylarix.businessframe.framework.model.javabean.BaseModel;
import com.sylarix.module.base.U1CityAdapter;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.module.common.StandardCallback;
import com.sylarix.module.widget.BaseDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Pattern;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareBean;
import welrevio.umengcenter.share.ShareCenter;
import welrevio.umengcenter.share.view.DefaultShareDialog;

/**
 * @category 店员动态详情
 */
public class ShopGuideDynamicDetailActivity extends RealBaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener, View.OnTouchListener {

    /**
     * Parsed detail from the latest successful load; null until then. The share and praise
     * handlers read it directly, so they assume a load has already succeeded.
     */
    private ShopGuideDynamicDetailBean shopGuideDynamicDetail;
    /**
     * Rebuilt on every load; onPageSelected reads its count to draw the page counter.
     */
    private BannerAdapter bannerAdapter;
    /**
     * Wraps commentBeen itself, so changes to that list appear only after notifyDataSetChanged.
     */
    private DynamicDetailCommentAdapter adapter;

    // 触摸除输入框外时候用到
    private RelativeLayout productDetailLayout;

    /**
     * Type tags for showDeleteDialog, telling it whether to cast its payload to CommentBean or
     * ReplyBean.
     */
    private static final int DELETE_COMMENT = 0;
    private static final int DELETE_REPLY = 1;

    private ImageView ivShare;
    /**
     * Seeded from getIsPraised()==1 on each load and flipped by every tap on the like icon.
     */
    private boolean hasLike = false;

    /**
     * Kept in a field so the dialog's own click handler can dismiss it; each showDeleteDialog call
     * replaces it.
     */
    BaseDialog dialog = null;

    /**
     * True while the emoji panel is visible. Both keyboard helpers hide the panel and clear this
     * flag, so the panel and the keyboard are not left open together.
     */
    private boolean hasShowEmoji = false;

    private RelativeLayout clickLikeLayout;
    private ImageView likeView;
    private TextView likeNumView;

    private RelativeLayout pariseTotalLayout;
    private GridView pariseGridView;
    private TextView pariseTotalView;

    private TextView totalCommentView;
    private TextView commentAllView;

    private LinearLayout commentEditLayout;
    private ImageView emojiView;
    private EmojiconEditText commentInputEdit;
    private TextView sendCommentView;
    /**
     * Read from the intent extras; sent with the detail, comment and praise requests and built
     * into the share link.
     */
    private String dynamicId;
    private FrameLayout emojiLayout;

    /**
     * Backing list of the comment adapter. It is cleared and refilled on each successful load,
     * shrunk by the delete dialog, and indexed by parentPosition when a reply arrives; the
     * copy-on-write list gives readers a snapshot while these writes happen.
     */
    private CopyOnWriteArrayList<CommentBean> commentBeen = new CopyOnWriteArrayList<>();

    private ListView  commentListView;
    private ExactlyListView  elvDynamicProList;
    private ExactlyListView  egRecommDynamicList;
    private BannerViewPager bvpDynamicDetail;
    private TextView tvDynamicTitle;
    private TextView tvGuiderName;
    private TextView tvCrerateTime;
    private ImageView rivGuiderImage;
    private TextView tvImagePageCount;
    private LinearLayout commentToplayout;
    /**
     * Taken from the detail. 0 hides the comment bar, and only 1 lets a reply broadcast on a
     * comment open reply mode. It is also passed to the all-comments screen.
     */
    private int isEnabledComment;

    private View headerView;
    private View footerView;

    /**
     * When 1, the first load opens the keyboard and then resets this to 0. Reloads through
     * initData read the extra again, but the reload from onActivityResult calls getDynamicDetail
     * directly and keeps the reset.
     */
    private int isComment;// 是否需要弹出键盘

    /**
     * Built as "#回复#" + name + ":" and shown as the hint while replying. A non-empty value makes
     * the send button post a reply instead of a comment. hideSoftInputFromWindow sets it back to
     * "".
     */
    private String replyInputHeader = null;

    /**
     * Drafts keyed by reply target. onTouch saves one when the user touches outside the input, and
     * showSoftInputWindow restores it when the same replyId is targeted again.
     */
    private Map<Long, String> replyContentMap = new HashMap<>();// 存放回复对象id对应的回复内容

    private boolean isToReply = false;

    /**
     * Index in commentBeen of the comment whose reply list gets the new ReplyBean. It is found by
     * a scan for a reply to a comment, and taken from the broadcast's extra, default 0, for a
     * reply to a reply.
     */
    private int parentPosition;// 记录回复所在的父评论位置

    private Context context;

    /**
     * Target of the current reply and the key into replyContentMap. It starts at 0 and is set to
     * -1 by hideSoftInputFromWindow.
     */
    private long replyId;//回复对象id
    int screenHeight = 0;//屏幕高度
    /**
     * A quarter of screenHeight using integer division: 1920 gives 480 and 1281 gives 320.
     */
    int keyHeight = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes the page layout and the title-bar layout to the base activity; the view lookups
        // in initView depend on both.
        super.onCreate(savedInstanceState, R.layout.activity_shop_guide_dynamic_datail, R.layout.title_default);
        // Kept so that toasts inside callbacks can use the activity, since "this" there refers to
        // the callback object.
        context = this;
        //获取屏幕高度
        screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();
        //阀值设置为屏幕高度的1/4
        keyHeight = screenHeight / 4;
    }

    @Override
    protected void onPause() {
        // Pairs with the registration in onResume, so comment and reply broadcasts are handled
        // only while this screen is in the foreground; any sent while it is paused are not
        // received here.
        super.onPause();
        unregisterReceiver(receiver);
        StatService.onPageEnd(this, "动态详情");
    }

    @Override
    public void initView() {
        super.initView();
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("动态详情");
        tvTitle.setTextSize(20);
        // Hidden again when loading fails, which keeps the share handler from running without
        // detail data.
        ivShare = (ImageView) findViewById(R.id.iv_share);
        Drawable drawable = getResources().getDrawable(R.drawable.ic_title_share);
        ivShare.setBackgroundDrawable(drawable);
        ivShare.setVisibility(View.VISIBLE);

        // Root of the page. It is emptied when loading fails, and it is one of the touch targets
        // that collapse the input.
        productDetailLayout = (RelativeLayout) findViewById(R.id.activity_product_detail_ll);

        // Inflated with no parent and attached with addHeaderView, so it scrolls together with the
        // comment rows.
        headerView = LayoutInflater.from(this).inflate(R.layout.header_dynamic_comment, null);
        bvpDynamicDetail =  (BannerViewPager) headerView.findViewById(R.id.bvpDynamicDetail);
        tvImagePageCount = (TextView) headerView.findViewById(R.id.tvImagePageCount);
        elvDynamicProList = (ExactlyListView) headerView.findViewById(R.id.elvDynamicProList);
        tvDynamicTitle = (TextView) headerView.findViewById(R.id.tvDynamicTitle);
        tvGuiderName = (TextView) headerView.findViewById(R.id.tvGuiderName);
        tvCrerateTime = (TextView) headerView.findViewById(R.id.tvCrerateTime);
        rivGuiderImage = (ImageView) headerView.findViewById(R.id.rivGuiderImage);

        clickLikeLayout = (RelativeLayout) headerView.findViewById(R.id.click_like_ll);
        likeView = (ImageView) headerView.findViewById(R.id.dynamic_detail_like_iv);
        likeNumView = (TextView) headerView.findViewById(R.id.dynamic_detail_like_num_tv);

        pariseTotalLayout = (RelativeLayout) headerView.findViewById(R.id.dynamic_like_users_rl);
        pariseGridView = (GridView) headerView.findViewById(R.id.like_users_headers_gv);
        pariseTotalView = (TextView) headerView.findViewById(R.id.like_total_tv);


        commentToplayout = (LinearLayout) headerView.findViewById(R.id.dynamic_comment_head_ll);
        commentAllView = (TextView) headerView.findViewById(R.id.comment_all_tv);
        totalCommentView = (TextView) headerView.findViewById(R.id.total_comment_tv);

        commentEditLayout = (LinearLayout) findViewById(R.id.dynamic_publish_comment_ll);
        emojiView = (ImageView) findViewById(R.id.emoji_iv);
        commentInputEdit = (EmojiconEditText) findViewById(R.id.dynamic_comment_content_et);
        sendCommentView = (TextView) findViewById(R.id.send_comment_tv);
        emojiLayout = (FrameLayout) findViewById(R.id.emoji_fl);

        // The emoji fragment is placed once while the panel is hidden; from then on, toggling the
        // panel only changes its visibility.
        emojiLayout.setVisibility(View.GONE);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.emoji_fl, EmojiconsFragment.newInstance(false))
                .commit();

        // The footer's recommended-list container stays hidden until initRecommDynamicList
        // receives data.
        footerView = LayoutInflater.from(this).inflate(R.layout.footer_dynamic_comment, null);
        egRecommDynamicList= (ExactlyListView) footerView.findViewById(R.id.egRecommDynamicList);

        commentListView  = (ListView) findViewById(R.id.dynamic_comments_list_lv);
        // Header and footer are added before setAdapter, which older ListView versions require.
        commentListView.addHeaderView(headerView);
        commentListView.addFooterView(footerView);
        commentListView.setHeaderDividersEnabled(false);
        commentListView.setFooterDividersEnabled(false);
        commentListView.setOverscrollFooter(getResources().getDrawable(R.color.white));
        // commentBeen is still empty at this point; getDynamicDetail fills it.
        adapter = new DynamicDetailCommentAdapter(this, commentBeen);


        commentListView.setAdapter(adapter);

        // Runs last because it uses headerView, footerView and every view looked up above.
        setListener();
    }

    @Override
    public void initData() {
        super.initData();
        // Also called after a comment is posted or deleted, which reads the same extras again and
        // reloads the whole page.
        Intent intent =getIntent();
        if(intent!=null){
            //获取动态id
            dynamicId = (String)intent.getExtras().get("dynamicId");
            // Defaults to 0, meaning the keyboard is not opened on load.
            isComment= intent.getIntExtra("isComment"  ,0);
            getDynamicDetail();//获取动态详情
        }
    }


    private void getDynamicDetail() {

        // The customer id is turned into a string by concatenating it with "".
        Map<String, String> params = new HashMap<>();
        params.put("CustomerId", Constants.getCustomerId()+"");
        params.put("DynamicId",dynamicId);

        StandardCallback standardCallback = new StandardCallback(this,true) {
            @Override
            public void onResult(BaseAnalysis baseAnalysis) {

                // On success the page is rebuilt from the response; otherwise the root layout is
                // emptied and sharing is hidden.
                if (baseAnalysis.success()){

                    //先清除上一次数据
                    commentBeen.clear();

                    JsonAnalysis<ShopGuideDynamicDetailBean> jsonAnalysis = new JsonAnalysis<ShopGuideDynamicDetailBean>();
                  // If parsing yields null nothing else is updated, but the comment list has
                  // already been cleared.
                  shopGuideDynamicDetail =jsonAnalysis.fromJson(baseAnalysis.getResult(),ShopGuideDynamicDetailBean.class);

                    if (shopGuideDynamicDetail!=null){
                        //动态标题
                        StringUtils.setText(tvDynamicTitle,shopGuideDynamicDetail.getDynamicTitle());
                        //店员昵称
                        StringUtils.setText(tvGuiderName,shopGuideDynamicDetail.getGuiderName());
                        //创建时间
                        StringUtils.setText(tvCrerateTime,shopGuideDynamicDetail.getCreated());
                        //店员头像
                        WelreVioImageLoader.getInstance().loadCircleImage(shopGuideDynamicDetail.getGuiderLogo(), R.drawable.img_default_guider, rivGuiderImage);
                      //轮播图
                        initBannerData(shopGuideDynamicDetail.getPicUrlList());
                        //关联商品
                        initProList( shopGuideDynamicDetail.getLocalItemList());
                        //推荐动态数据
                        initRecommDynamicList(shopGuideDynamicDetail.getRecommDynamicList());
                        //评论集合
                        commentBeen.addAll(shopGuideDynamicDetail.getCommentList());
                        //初始化评论
                        initComment(shopGuideDynamicDetail.getCommentTotal());
                        //初始化点赞
                        initPraise(shopGuideDynamicDetail.getPraiseList(),shopGuideDynamicDetail.getPraiseTotal());
                        // Only a server value of exactly 1 counts as praised.
                        hasLike=shopGuideDynamicDetail.getIsPraised()==1;
                        // The false argument repaints the icon and count from the loaded data; it
                        // sends no request and no broadcast.
                        updatePraiseView(false);

                        isEnabledComment = shopGuideDynamicDetail.getIsEnabledComment();

                        // 0 hides the input bar, and any other value shows it.
                        if(isEnabledComment==0){
                            commentEditLayout.setVisibility(View.GONE);
                        }else{
                            commentEditLayout.setVisibility(View.VISIBLE);
                            // The keyboard opens only once per launch; after that the flag is
                            // reset to 0.
                            if(isComment==1){
                                isComment=0;
                                showSoftInputWindow();
                            }else {
                                // Besides hiding the keyboard, this clears the input and any reply
                                // target left over from before the reload.
                                hideSoftInputFromWindow();
                            }
                        }
                    }

                }else {
                    // An unsuccessful result leaves a blank page, the same as
                    // onError(BaseAnalysis) does.
                    productDetailLayout.removeAllViews();
                    ivShare.setVisibility(View.GONE);
                }
            }

            // Left empty, so this error path changes nothing on screen.
            @Override
            public void onError(int i) {

            }

            @Override
            public void onError(BaseAnalysis baseAnalysis) {
                productDetailLayout.removeAllViews();
                ivShare.setVisibility(View.GONE);
            }
        };
        // Asynchronous; every view update happens in onResult.
        RequestApi.getInstance().getDynamicDetail(params,standardCallback);
    }



    private void setListener() {
        findViewById(R.id.ibt_back).setOnClickListener(this);
        Button btnContactGuider = (Button) headerView.findViewById(R.id.btnContactGuider);
        // The button label joins a fixed prefix with the guider alias from SysHelper.
        btnContactGuider.setText("联系" +SysHelper.getGuiderAlias(this));
        btnContactGuider.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        bvpDynamicDetail.setOnPageChangeListener(this);

        likeView.setOnClickListener(this);

        // When only the unified customer service is in use, the button becomes INVISIBLE and keeps
        // its space in the layout.
        if (UnifiedCustomerService.isUseUnionServiceOnly()) {
            btnContactGuider.setVisibility(View.INVISIBLE);
        } else {
            btnContactGuider.setVisibility(View.VISIBLE);
        }

        commentAllView.setOnClickListener(this);

        emojiView.setOnClickListener(this);
        sendCommentView.setOnClickListener(this);

        // In reply mode, a delete key-down while the trimmed text equals the header exactly
        // cancels the reply: the text is cleared and the input collapses. For example, with header
        // "#回复#Ann:", text "#回复#Ann:" plus delete ends reply mode, while "#回复#Ann:x" does not.
        commentInputEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                String commentContent = commentInputEdit.getText().toString().trim();
                if (!StringUtils.isEmpty(replyInputHeader) && (keyCode == KeyEvent.KEYCODE_DEL)
                        && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    if (commentContent.equals(replyInputHeader)) {
                        commentInputEdit.setText("");
                        replyInputHeader = "";
                        hideSoftInputFromWindow();
                    }
                }
                // Returning false lets the EditText still handle the key itself.
                return false;
            }
        });
        // Any touch on the input opens the keyboard and hides the emoji panel. It returns false so
        // the EditText still takes focus and places the cursor.
        commentInputEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                showSoftInputWindow();
                return false;
            }
        });

        // Touches on the root, the list, the header and the footer all go to onTouch, which saves
        // the draft and collapses the input.
        productDetailLayout.setOnTouchListener(this);
        commentListView.setOnTouchListener(this);

        headerView.setOnTouchListener(this);
        footerView.setOnTouchListener(this);
    }

    /**
     * Besides hiding the keyboard and the emoji panel, this ends reply mode: replyId becomes -1,
     * the header becomes "", the text is cleared and the default hint returns. Callers that need
     * the reply target must read it before calling this.
     */
    private void hideSoftInputFromWindow() {
        InputMethodManager imm = (InputMethodManager) commentInputEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The hide call is made only while the input method manager reports itself active.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(commentInputEdit.getApplicationWindowToken(), 0);
        }
        if (hasShowEmoji) {
            emojiLayout.setVisibility(View.GONE);
            hasShowEmoji = false;
        }
        replyId = -1;
        replyInputHeader = "";
        commentInputEdit.setText("");
        commentInputEdit.setHint("我可以说点什么吗...");
    }

    /**
     * Focuses the input, asks for the keyboard, hides the emoji panel and restores any non-empty
     * draft saved under the current replyId, with the cursor placed at its end.
     */
    private void showSoftInputWindow() {
        commentInputEdit.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) commentInputEdit.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(commentInputEdit, 0);
        if (hasShowEmoji) {
            emojiLayout.setVisibility(View.GONE);
            hasShowEmoji = false;
        }
        // onTouch saves drafts under any replyId except 0, so a plain comment draft is stored
        // under -1 and restored here when the input is touched again.
        if (replyContentMap.containsKey(replyId)) {
            String content = replyContentMap.get(replyId);
            if (!StringUtils.isEmpty(content)) {
                commentInputEdit.setText(replyContentMap.get(replyId));
                commentInputEdit.setSelection(replyContentMap.get(replyId).length());
            }
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            // The panel is made visible before hideSoftInputFromWindow runs, but hasShowEmoji is
            // still false at that point, so the helper leaves the panel shown; the flag is set
            // only afterwards. The helper also clears the text and any reply target.
            case R.id.emoji_iv:
                if (!hasShowEmoji) {
                    commentInputEdit.requestFocus();
                    emojiLayout.setVisibility(View.VISIBLE);
                    hideSoftInputFromWindow();
                    hasShowEmoji = true;
                } else {
                    hasShowEmoji = false;
                    emojiLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.send_comment_tv:
                String content = commentInputEdit.getText().toString().trim();
                // An empty header means there is no reply target, so the text is posted as a plain
                // comment.
                if (StringUtils.isEmpty(replyInputHeader)) {
                    if (StringUtils.isEmpty(content)) {
                        ToastUtil.showToastLong(context, "评论内容不能为空~");
                        return;
                    }
                    // The length is counted in chars after trimming, so 140 Chinese characters
                    // pass and 141 do not.
                    if (content.length() > 140) {
                        ToastUtil.showToastLong(context, "评论最多可输入140个汉字~");
                        return;
                    }
                    // The text has already been read into content, so clearing the input here does
                    // not affect what is posted.
                    hideSoftInputFromWindow();
                    //提交评论
                    submitDynamicComment(content);

                    return;
                }

                // 回复头含有用户昵称，按字面去除
                String replyContent = content.replaceFirst(Pattern.quote(replyInputHeader), "");
                // Example: with header "#回复#Ann:" and text "#回复#Ann:hello", the reply sent is
                // "hello". If the typed text lacks the header, it is sent unchanged.
                if (StringUtils.isEmpty(replyContent)) {
                    ToastUtil.showToastLong(context, "回复内容不能为空~");
                    return;
                }
                if (replyContent.length() > 140) {
                    ToastUtil.showToastLong(context, "回复内容不能超过140个汉字");
                    return;
                }

                //提交回复（先于 hideSoftInputFromWindow，后者把 replyId 复位为 -1）
                submitDynamicReply(replyContent,1,replyId);

                // The reply was submitted with the target captured first, so resetting reply state
                // here is safe for that request.
                hideSoftInputFromWindow();


                break;

            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.btnContactGuider:
                // The analytics event is recorded before the chat is opened.
                MobclickAgent.onEvent(this, "guiderDetailContactEvent");
                IMHelper.getInstance().contactGuider(this, null, false);
                break;

            case R.id.dynamic_detail_like_iv:

                // Each tap toggles the praise state and tells the server about it right away.
                updatePraiseView(true);
                break;

            // Request code 1. onActivityResult checks only the result code, and a result code of 2
            // reloads this page.
            case R.id.comment_all_tv:
                Intent intent = new Intent(this, DynamicAllCommentActivity.class);
                intent.putExtra("dynamicId",dynamicId);
                intent.putExtra("isEnabledComment",isEnabledComment);
                startActivityForResult(intent, 1, false);
                break;
            case R.id.iv_share:
                MobclickAgent.onEvent(this, "guiderDetailShareEvent");
                String title = "很有意思哟，你也看看~";
                // For example, id "42" gives "<H5 base>/dynamicDetail?id=42&version=new", which is
                // then passed through withCustomerShareCommonParams.
                String targeturl =String.format("%s/dynamicDetail?id=%s&version=new",Constants.getLdyH5Url(), dynamicId);
                String imageurl = "";
                // The first picture becomes the share image; with no pictures an empty string is
                // used.
                if (shopGuideDynamicDetail.getPicUrlList()!=null&&shopGuideDynamicDetail.getPicUrlList().length > 0) {
                    imageurl = shopGuideDynamicDetail.getPicUrlList()[0];
                }
                ShareBean shareData = new ShareBean();
                shareData.setTitle(title);
                shareData.setContent(shopGuideDynamicDetail.getDynamicTitle());
                shareData.setImageDesc(imageurl);
                shareData.setTargetUrl(H5UrlCommonParams.withCustomerShareCommonParams(targeturl));
                shareData.setReserveCircleText(true);

                // The target platforms are chosen from the share data.
                Platform[] share_media = SharePlatformCenter.getSharePlatform(shareData);
                // The dialog subclass only supplies styling resource ids; the share flow itself
                // belongs to ShareCenter.
                ShareCenter.getInstance().share(this, shareData, share_media, new DefaultShareDialog(this){
                    @Override
                    public int getBackgroundDrawableResource() {
                        return R.drawable.share_dialog_bg;
                    }

                    @Override
                    public int getTipColorResource() {
                        return R.color.dark_text_color;
                    }

                    @Override
                    public int getCofirmBtnColor(){
                        return R.color.main_color;
                    }

                    @Override
                    public int getCofirmBtnTextColor(){
                        return R.color.white;
                    }
                }, null);
                break;
        }
    }

    /**
     * true means a user tap: the state flips, the count changes by one, a request is sent and a
     * broadcast goes out. false only repaints from the current state. Example: total 5 and not
     * praised; a tap shows 6, stores 6, submits 1 and broadcasts 6, and a second tap goes back to
     * 5 and submits 0.
     */
    private void updatePraiseView(boolean isUpdate) {
        if (isUpdate) {
            if (!hasLike) {
                hasLike = true;
                likeView.setImageResource(R.drawable.ic_point_like);
                // The text is set from the old total plus one before the field is updated, so the
                // text and the field end up equal.
                likeNumView.setText((shopGuideDynamicDetail.getPraiseTotal() + 1) + "");

                shopGuideDynamicDetail.setPraiseTotal(shopGuideDynamicDetail.getPraiseTotal() + 1);
                likeNumView.setTextColor(Color.WHITE);
                submitDynamicPraise(1);
            } else {
                hasLike = false;
                likeView.setImageResource(R.drawable.ic_not_point_like);
                likeNumView.setText((shopGuideDynamicDetail.getPraiseTotal() - 1) + "");

                shopGuideDynamicDetail.setPraiseTotal(shopGuideDynamicDetail.getPraiseTotal() - 1);
                likeNumView.setTextColor(getResources().getColor(R.color.light_text_color));
                submitDynamicPraise(0);
            }

            // Sends the new total under action UPDATE_LIKE_NUM to any receiver registered for it.
            Intent intent = new Intent();
            intent.putExtra("likeNum", shopGuideDynamicDetail.getPraiseTotal());
            intent.setAction("UPDATE_LIKE_NUM");
            sendBroadcast(intent);
        } else {
            if (!hasLike) {
                likeView.setImageResource(R.drawable.ic_not_point_like);
                likeNumView.setTextColor(getResources().getColor(R.color.light_text_color));
            } else {
                likeView.setImageResource(R.drawable.ic_point_like);
                likeNumView.setTextColor(Color.WHITE);
            }
            // The repaint path shows the stored total unchanged.
            likeNumView.setText(shopGuideDynamicDetail.getPraiseTotal() + "");
        }
    }

    /**
     * Creates one BaseModel per picture URL; a null or empty array gives an empty banner.
     */
    private void initBannerData(String[] picsPathList) {
        ArrayList<BaseModel> banners = new ArrayList<BaseModel>();
        BaseModel baseModel = new BaseModel();
        if (picsPathList!=null&&picsPathList.length>0) {
            for(int i=0;i<picsPathList.length;i++) {
                baseModel = new BaseModel();
                baseModel.setPicUrl(picsPathList[i]);
                banners.add(baseModel);
            }
        }
        // 350dp converted to pixels; at density 3 this is 1050 px.
        int height = DimensUtil.dpToPixels(this, 350);                  //计算banner广告图的高度
        bannerAdapter = new BannerAdapter(this, banners, height, ImageView.ScaleType.CENTER_CROP, 1);
        bvpDynamicDetail.setAdapter(bannerAdapter);
        // The counter appears only with more than one image and starts at "1/n", for example
        // "1/3". With one image or none, the counter keeps its layout visibility.
        if (bannerAdapter.getCount() > 1){
            tvImagePageCount.setText("1/"+bannerAdapter.getCount());
            tvImagePageCount.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Copies the array into a list and shows it with a view-holder adapter; tapping an item opens
     * that goods detail. With a null or empty array, no adapter or listener is set.
     */
    private void initProList(ProductBean[] localItemList) {

        if(localItemList!=null&&localItemList.length>0){

            List<ProductBean> result =new ArrayList<>();
            for(int i =0;i<localItemList.length;i++){
                result.add(localItemList[i]);
            }
            final U1CityAdapter<ProductBean> adapter = new U1CityAdapter<ProductBean>();
            adapter.addData(result);
            adapter.setOnGetViewListener(new U1CityAdapter.OnGetViewListener() {
                @Override
                public View onGetView(int position, View convertView, ViewGroup parent) {
                    proListViewHolder viewHolder;
                    // The first time a row is created it is inflated and its views are cached in
                    // the tag; after that the holder is reused from the tag.
                    if (convertView == null) {
                        viewHolder = new proListViewHolder();
                        convertView = LayoutInflater.from(ShopGuideDynamicDetailActivity.this).inflate(R.layout.list_item_shopguide_dynamic_pro, null);
                        viewHolder.tvProName = (TextView) convertView.findViewById(R.id.tvProName);
                        viewHolder.tvPrice = (TextView) convertView.findViewById(R.id.tvPrice);
                        viewHolder.ivProPic = (ImageView) convertView.findViewById(R.id.ivProPic);
                        convertView.setTag(viewHolder);
                    } else {
                        viewHolder = (proListViewHolder) convertView.getTag();
                    }

                   ProductBean product = adapter.getItem(position);

                   StringUtils.setText(viewHolder.tvProName,product.getTitle());
                    // The price gets a yuan-sign prefix.
                    StringUtils.setText(viewHolder.tvPrice, "¥" + product.getPrice());
                    WelreVioImageLoader.getInstance().loadImage(product.getPicUrl(), R.drawable.list_loading_goods2, viewHolder.ivProPic);

                    return convertView;
                }
            });
            elvDynamicProList.setAdapter(adapter);
            elvDynamicProList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ProductBean item = adapter.getItem(position);
                    // The store id is turned into a string before being passed on.
                    UIHelper.startGoodsDetail(ShopGuideDynamicDetailActivity.this,item.getLocalItemId(), item.getStoreId() + "");

                }
            });

        }

    }



    @Override
    public void onEmojiconBackspaceClicked(View v) {
        // The emoji fragment's backspace deletes from the comment input, not from whichever view
        // has focus.
        EmojiconsFragment.backspace(commentInputEdit);
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        // The chosen emoji is inserted into the comment input.
        EmojiconsFragment.input(commentInputEdit, emojicon);
    }


    /**
     * While the input has focus, saves the trimmed text under replyId unless it is 0, then clears
     * the input, removes focus and collapses the keyboard, which also ends reply mode. It returns
     * false so scrolling and clicks go on normally.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (commentInputEdit.isFocused()) {
            if (replyId != 0) {
                replyContentMap.put(replyId, commentInputEdit.getText().toString().trim());
            }

            commentInputEdit.setText("");
            commentInputEdit.clearFocus();

            hideSoftInputFromWindow();
        }

        return false;
    }

    /**
     * The footer section is shown only when there is data. Each row shows the item's title and its
     * first picture, and tapping a row opens that dynamic through UIHelper.
     */
    private void initRecommDynamicList(ShopGuideDynamicBean[] recommDynamicList) {
        if(recommDynamicList!=null&&recommDynamicList.length>0){
            footerView.findViewById(R.id.llRecommDynamicList).setVisibility(View.VISIBLE);
            List<ShopGuideDynamicBean> result =new ArrayList<>();
            for(int i =0;i<recommDynamicList.length;i++){
                result.add(recommDynamicList[i]);
            }
            final U1CityAdapter<ShopGuideDynamicBean> adapter = new U1CityAdapter<ShopGuideDynamicBean>();
            adapter.addData(result);
            adapter.setOnGetViewListener(new U1CityAdapter.OnGetViewListener() {
                @Override
                public View onGetView(int position, View convertView, ViewGroup parent) {
                    recommDynamicViewHolder viewHolder;
                    if (convertView == null) {
                        viewHolder = new recommDynamicViewHolder();
                        convertView = LayoutInflater.from(ShopGuideDynamicDetailActivity.this).inflate(R.layout.list_item_shopguide_dynamic_recommpro, null);
                        viewHolder.tvRocommProName= (TextView) convertView.findViewById(R.id.tvRocommProName);
                        viewHolder.ivRecommProPic = (ImageView) convertView.findViewById(R.id.ivRecommProPic);
                        convertView.setTag(viewHolder);
                    } else {
                        viewHolder = (recommDynamicViewHolder) convertView.getTag();
                    }
                    ShopGuideDynamicBean shopGuideDynamic = adapter.getItem(position);

                    StringUtils.setText(viewHolder.tvRocommProName,shopGuideDynamic.getDynamicTitle());
                    // Always uses element 0 of the item's picture array.
                    WelreVioImageLoader.getInstance().loadImage(shopGuideDynamic.getDynamicPicUrl()[0], R.drawable.list_loading_goods2, viewHolder.ivRecommProPic);

                    return convertView;
                }
            });
            egRecommDynamicList.setAdapter(adapter);
            egRecommDynamicList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ShopGuideDynamicBean model = adapter.getItem(position);
                    UIHelper.startDynamicDetail(ShopGuideDynamicDetailActivity.this, model.getDynamicId(), -1);
                }
            });
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {


    }

    @Override
    public void onPageSelected(int i) {
        // The index is zero-based: page index 1 of 3 shows "2/3".
        tvImagePageCount.setText((i+1)+"/"+bannerAdapter.getCount());
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }


    /**
     * Caches the row views of the linked-products list.
     */
    private static class proListViewHolder {
        TextView tvProName;
        TextView tvPrice;
        ImageView ivProPic;
    }

    /**
     * Caches the row views of the recommended list.
     */
    private static class  recommDynamicViewHolder{
        TextView tvRocommProName;
        ImageView ivRecommProPic;
    }

    /**
     * A total of 0 or less hides the row. Above 6 the "等N人喜欢" text is shown, so 8 shows 8; at 6 or
     * below the text is INVISIBLE, keeping its space. Called on load and after each praise
     * response, each time with a new adapter.
     */
    private void initPraise(List<PraiseBean> praiseList, int praiseTotal) {

        if(praiseTotal<=0){
            pariseTotalLayout.setVisibility(View.GONE);
        }else {

            pariseTotalLayout.setVisibility(View.VISIBLE);
            if(praiseTotal>6){
                pariseTotalView.setVisibility(View.VISIBLE);
                pariseTotalView.setText("等"+praiseTotal+"人喜欢");
            }else {
                pariseTotalView.setVisibility(View.INVISIBLE);
            }

            DynamicDetailPraiseAdapter praiseAdapter = new DynamicDetailPraiseAdapter(this,praiseList);
            pariseGridView.setAdapter(praiseAdapter);
        }

    }


    /**
     * Writes the total into the header. 0 hides the header, and more than 6 shows the "all
     * comments" link, so 7 shows it and 6 does not.
     */
    private void initComment(int commentTotal) {

        totalCommentView.setText("全部评论(" + commentTotal + ")" );

        if(commentTotal==0){
            commentToplayout.setVisibility(View.GONE);
        }else{
            commentToplayout.setVisibility(View.VISIBLE);
            if(commentTotal<=6){
                commentAllView.setVisibility(View.GONE);
            }else{
                commentAllView.setVisibility(View.VISIBLE);
            }
        }
        // Needed because commentBeen was refilled just before this call.
        adapter.notifyDataSetChanged();
    }


    /**
     * id is the broadcast's model object, cast according to type. On confirm, a comment is removed
     * locally and then deleted on the server, while a reply is deleted only on the server; either
     * success reloads the page.
     */
    private void showDeleteDialog(final Object id, final int type) {
        dialog = new BaseDialog(this, R.layout.dialog_dynamic_detele, R.style.dialog_common) {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.dialog_cancel_btn:
                        dialog.dismiss();
                        break;
                    case R.id.dialog_submit_btn:

                        if (type == DELETE_COMMENT) {
                            CommentBean model = (CommentBean) id;
                            // Removal uses CommentBean equality. The reload after a successful
                            // delete rebuilds the list from the server anyway.
                            commentBeen.remove(model);
                            deleteComment(model.getCommentId());
                        } else {
                            ReplyBean model = (ReplyBean) id;
                            deleteReply(model.getReplyId());
                        }
                        dialog.dismiss();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void initView() {
                super.initView();
                TextView message = (TextView) findViewById(R.id.dialog_detele_message_tv);

                if (type == DELETE_COMMENT) {
                    message.setText("确定要删除该条评论吗，\n删除后将无法找回。");
                } else {
                    message.setText("确定要删除该条回复吗，\n删除后将无法找回。");
                }

                findViewById(R.id.dialog_cancel_btn).setOnClickListener(this);
                findViewById(R.id.dialog_submit_btn).setOnClickListener(this);
            }

        };
        // init runs first so the dialog window exists before its size is set.
        dialog.init();
        Window window = dialog.getWindow();
        // The width is the display width minus 60 px, so a 1080 px display gives 1020.
        window.setLayout(DimensUtil.getDisplayWidth(this) - 60, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Showing is skipped if the dialog is already visible.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }


    //删除评论
    private void deleteComment(long commentId) {
        // On success it shows a toast and calls initData, which reads the intent again and reloads
        // the page; the empty error handler makes a failure silent.
        RequestApi.getInstance().deleteDynamicComment(Constants.getCustomerId()+"",commentId+"",new StandardCallback(this,true) {
            @Override
            public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                ToastUtil.showToastLong(context, "删除成功");
                initData();
            }

            @Override
            public void onError(int i) {

            }
        });
    }


    private void deleteReply(long replyId) {

        // Same flow as deleteComment: a toast and a full reload on success, and nothing on a
        // numeric error.
        RequestApi.getInstance().deleteDynamicReply(Constants.getCustomerId()+"",replyId+"",new StandardCallback(this,true) {
            @Override
            public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                ToastUtil.showToastLong(context, "删除成功");
                initData();
            }

            @Override
            public void onError(int i) {

            }
        });


    }


    /**
     * On success it clears the input, reloads the page, broadcasts UPDATE_FIRST_COMMENT with the
     * posted text and collapses the input.
     */
    private void submitDynamicComment(final String comment){
        RequestApi.getInstance().submitDynamicComment(Constants.getCustomerId()+"",dynamicId,comment,new StandardCallback(this,true) {
            @Override
            public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                ToastUtil.showToastLong(context, "评论成功");
                commentInputEdit.setText("");
                initData();
                Intent intent = new Intent();
                intent.setAction("UPDATE_FIRST_COMMENT");
                intent.putExtra("comment", comment);
                sendBroadcast(intent);
                hideSoftInputFromWindow();
            }

            @Override
            public void onError(int i) {

            }

            @Override
            public void onError(BaseAnalysis baseAnalysis) {
                super.onError(baseAnalysis);
            }
        });
    }


    /**
     * The replyId parameter is the value captured at send time, before hideSoftInputFromWindow
     * sets the field to -1, so the draft removal uses the original target. parentPosition,
     * however, is read when the response arrives.
     */
    private void submitDynamicReply(String replyContent, int replyType,final long replyId){
        RequestApi.getInstance().submitDynamicReply(Constants.getCustomerId()+"",replyId,replyType,replyContent,new StandardCallback(this,true) {
            @Override
            public void onResult(BaseAnalysis baseAnalysis) throws Exception {

                JsonAnalysis<ReplyBean> jsonAnalysis = new JsonAnalysis<ReplyBean>();
                ReplyBean replyBean=jsonAnalysis.fromJson(baseAnalysis.getResult(), ReplyBean.class);

                // The parsed reply is appended to the reply list of the comment at parentPosition
                // and shown without reloading the page.
                commentBeen.get(parentPosition).getReplyList().add(replyBean);
                adapter.notifyDataSetChanged();

                commentInputEdit.setText("");
                commentInputEdit.clearFocus();

                hideSoftInputFromWindow();
                // Drops the saved draft for this target, so reopening it starts empty.
                replyContentMap.put(replyId, null);
                replyContentMap.remove(replyId);
            }

            @Override
            public void onError(int i) {

            }
            @Override
            public void onError(BaseAnalysis baseAnalysis) {
                super.onError(baseAnalysis);
            }
        });
    }

    //点赞 1点赞 0取消点赞
    private void submitDynamicPraise(int isPraised ){
        // 1 praises and 0 cancels. The response's praiseList and praiseTotal redraw the praise row
        // through initPraise; likeNumView is left with the count set on the tap.
        RequestApi.getInstance().submitDynamicPraise(Constants.getCustomerId()+"",dynamicId,isPraised,new StandardCallback(this,true) {
            @Override
            public void onResult(BaseAnalysis baseAnalysis) throws Exception {

                JsonAnalysis<PraiseBean> jsonAnalysis = new JsonAnalysis<PraiseBean>();
                List<PraiseBean> praiseBeanList=jsonAnalysis.listFromJson(baseAnalysis.getStringFromResult("praiseList"), PraiseBean.class);
                int  praiseTotal  =baseAnalysis.getIntFromResult("praiseTotal");
                initPraise(praiseBeanList,praiseTotal);
            }

            @Override
            public void onError(int i) {

            }

            @Override
            public void onError(BaseAnalysis baseAnalysis) {
                super.onError(baseAnalysis);
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, "动态详情");
        // Listens for the delete and reply actions; registered here and unregistered in onPause.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("DETELE_DYNAMIC_COMMENT");
        intentFilter.addAction("DETELE_DYNAMIC_REPLY");
        intentFilter.addAction("REPLY_DYNAMIC_COMMENT");
        intentFilter.addAction("REPLY_DYNAMIC");

        registerReceiver(receiver,intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Delete actions open the confirmation dialog with the serialized model. A reply on a comment
     * is honoured only when isEnabledComment is 1: comment type 0 collapses the input, and other
     * types enter reply mode on that comment. A reply on a reply always enters reply mode.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("DETELE_DYNAMIC_COMMENT")) {
                CommentBean model = (CommentBean) intent.getSerializableExtra("model");
                showDeleteDialog(model, DELETE_COMMENT);
            } else if (intent.getAction().equals("DETELE_DYNAMIC_REPLY")) {
                ReplyBean model = (ReplyBean) intent.getSerializableExtra("model");
                showDeleteDialog(model, DELETE_REPLY);
            } else if (intent.getAction().equals("REPLY_DYNAMIC_COMMENT")) {
                CommentBean model = (CommentBean) intent.getSerializableExtra("model");

                if (isEnabledComment == 1) {
                    if (model.getCommentType() == 0) {
                        hideSoftInputFromWindow();
                    } else {
                        replyInputHeader = "#回复#" + (model.getCommentName()) + ":";
                        commentInputEdit.setHint(replyInputHeader);
                        replyId = model.getCommentId();
                        // Scans every comment; the last one with a matching id wins, and if none
                        // matches, parentPosition keeps its earlier value.
                        for (int i = 0; i < commentBeen.size(); i++) {
                            if (commentBeen.get(i).getCommentId() == replyId) {
                                parentPosition = i;
                            }
                        }
                        isToReply = false;
                        showSoftInputWindow();
                    }
                }
            } else if (intent.getAction().equals("REPLY_DYNAMIC")) {
                ReplyBean model = (ReplyBean) intent.getSerializableExtra("model");

                // Defaults to 0 when the sender gives no position.
                parentPosition = intent.getIntExtra("parentPosition", 0);
                replyInputHeader = "#回复#" + (model.getFromName()) + ":";
                commentInputEdit.setHint(replyInputHeader);
                replyId = model.getReplyId();
                isToReply = true;
                showSoftInputWindow();
            }

        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked: 2 calls getDynamicDetail directly, which does not read
        // isComment again, and every other code is ignored.
        switch (resultCode) {
            case 2:
                getDynamicDetail();
                break;
            default:
                break;
        }
    }

}
