/*
 * Paged list of all comments on one dynamic, with an optional input bar for posting. The base list
 * activity drives paging through onDataPrepare, and results go back through
 * executeOnLoadDataSuccess together with the total count. Broadcasts carrying a comment or reply
 * switch the input into reply mode by filling replyInputHeader and replyId. A successful send
 * clears reply mode, sets result code 2 and reloads from the first page. The input bar and reply
 * handling work only when the intent's isEnabledComment is 1.
 */
package app.zalletix.view.comment;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.ReplyBean;
import app.zalletix.model.javabean.comment.CommentBean;
import app.zalletix.view.login.WelcomeActivity;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.module.common.StandardCallback;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;

/**
 * 动态的全部评论（GetDynamicCommentList 分页），可发评论；点他人的评论或回复即回复对方。
 * 发表成功后结果码为 2，动态详情据此重新加载。
 */
public class DynamicAllCommentActivity extends BaseAbsActivity<PullToRefreshListView> implements View.OnClickListener {

    private String dynamicId;
    /**
     * 1 shows the input bar and accepts reply broadcasts; the default 0 hides both.
     */
    private int isEnabledComment;
    private EditText commentInputEdit;
    /**
     * Empty means the next send posts a new comment; otherwise it holds the hint text and the send
     * goes as a reply to replyId.
     */
    private String replyInputHeader = "";
    private long replyId;//回复对象id
    /**
     * Kept so the callback can pass on the refresh or load-more flag; one field serves every
     * request, so the callback sees the latest request's value.
     */
    private boolean isDrawDown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_dynamic_all_comment, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        dynamicId = getIntent().getStringExtra("dynamicId");
        isEnabledComment = getIntent().getIntExtra("isEnabledComment", 0);
        ((TextView) findViewById(R.id.tv_title)).setText("全部评论");
        findViewById(R.id.ibt_back).setOnClickListener(this);
        findViewById(R.id.send_comment_tv).setOnClickListener(this);
        commentInputEdit = (EditText) findViewById(R.id.dynamic_comment_content_et);
        findViewById(R.id.dynamic_publish_comment_ll).setVisibility(isEnabledComment == 1 ? View.VISIBLE : View.GONE);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("REPLY_DYNAMIC_COMMENT");
        intentFilter.addAction("REPLY_DYNAMIC");
        // These are the two actions handled in onReceiveBroadCast: one carries a CommentBean and
        // the other a ReplyBean, both under the extra "model".
        setIntentFilter(intentFilter);
        initAdapter();
    }

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        // 行视图与动态详情的评论列表相同
        return new DynamicDetailCommentAdapter(this, getModels()).getView(position, convertView, parent);
    }

    @Override
    protected void onDataPrepare(boolean isDrawDown) {
        this.isDrawDown = isDrawDown;
        // indexPage is kept by the base class, and getPageSize sets how many comments each request
        // asks for.
        RequestApi.getInstance().getDynamicCommentList(Constants.getCustomerId() + "", getPageSize(), indexPage, dynamicId, new StandardCallback(this) {
            @Override
            public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                executeOnLoadDataSuccess(new JsonAnalysis<CommentBean>().listFromJson(baseAnalysis.getStringFromResult("commentList"), CommentBean.class),
                        baseAnalysis.getTotal(), DynamicAllCommentActivity.this.isDrawDown);
            }

            @Override
            public void onError(int i) {
                // Ends the pull-to-refresh indicator when the load fails.
                pullToRefreshAdapterViewBase.onRefreshComplete();
            }
        });
    }

    @Override
    public void onReceiveBroadCast(Context context, Intent intent) {
        super.onReceiveBroadCast(context, intent);
        // With commenting disabled the input bar is hidden, so reply requests are ignored.
        if (isEnabledComment != 1) {
            return;
        }
        if ("REPLY_DYNAMIC_COMMENT".equals(intent.getAction())) {
            CommentBean model = (CommentBean) intent.getSerializableExtra("model");
            // The header goes into the hint, not the text, so the sent content never includes it.
            // Example: replying to a comment by user A sets the hint to "#回复#A:" and replyId to
            // that comment's id.
            replyInputHeader = "#回复#" + model.getCommentName() + ":";
            replyId = model.getCommentId();
        } else {
            ReplyBean model = (ReplyBean) intent.getSerializableExtra("model");
            replyInputHeader = "#回复#" + model.getFromName() + ":";
            replyId = model.getReplyId();
        }
        commentInputEdit.setHint(replyInputHeader);
        // Focuses the input and opens the keyboard so the reply can be typed at once.
        commentInputEdit.requestFocus();
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(commentInputEdit, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.send_comment_tv:
                // The content is trimmed first, so input made only of whitespace counts as empty.
                String content = commentInputEdit.getText().toString().trim();
                if (StringUtils.isEmpty(content)) {
                    // The message names a reply or a comment according to the current mode.
                    ToastUtil.showToastLong(this, StringUtils.isEmpty(replyInputHeader) ? "评论内容不能为空~" : "回复内容不能为空~");
                    return;
                }
                // Example: 141 characters after trimming are refused, while exactly 140 are sent.
                if (content.length() > 140) {
                    ToastUtil.showToastLong(this, "最多可输入140个汉字~");
                    return;
                }
                StandardCallback callback = new StandardCallback(this, true) {
                    @Override
                    public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                        ToastUtil.showToastLong(DynamicAllCommentActivity.this, StringUtils.isEmpty(replyInputHeader) ? "评论成功" : "回复成功");
                        // Clearing the header ends reply mode, so the next send is a new comment
                        // again; the hint goes back to the default prompt.
                        replyInputHeader = "";
                        commentInputEdit.setText("");
                        commentInputEdit.setHint("我可以说点什么吗...");
                        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(commentInputEdit.getWindowToken(), 0);
                        // Result code 2 tells the caller that something was posted.
                        setResult(2);
                        // Reloads from the first page so the new entry appears.
                        getData(true);
                    }

                    @Override
                    public void onError(int i) {
                    }
                };
                // Once a reply target is set, every send goes to submitDynamicReply until one
                // succeeds; a new broadcast only switches the target.
                if (StringUtils.isEmpty(replyInputHeader)) {
                    RequestApi.getInstance().submitDynamicComment(Constants.getCustomerId() + "", dynamicId, content, callback);
                } else {
                    RequestApi.getInstance().submitDynamicReply(Constants.getCustomerId() + "", replyId, 1, content, callback);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void restartActivity() {
        // Relaunches from the welcome screen: NEW_TASK together with CLEAR_TASK removes every
        // existing activity of the task first.
        Intent intent = new Intent(this, WelcomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
