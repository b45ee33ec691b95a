/*
 * Shows the signed-in customer's comment replies as a paged pull-to-refresh list built on a base
 * list activity. onDataPrepare records whether the load came from a pull-down and requests the
 * current page. The shared callback parses the "commentReplyList" array and passes it, with the
 * total and that flag, back to the base class. Each row shows the replier, time, dynamic title,
 * images and a reply line with both names colored, and tapping a row opens that dynamic's detail
 * screen. Page statistics start in onResume and end in onPause.
 */
package app.zalletix.view.comment;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.comment.CommenReplyBean;
import app.zalletix.view.guiderStation.ShopGuideDynamicDetailActivity;
import app.zalletix.view.login.WelcomeActivity;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.SpannableStringUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.businessframe.framework.model.file.image.PictureSpaceCenter;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.module.common.StandardCallback;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;
import com.sylarix.module.util.ViewHolder;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class CommentReplyActivity     extends    BaseAbsActivity<PullToRefreshListView>  {

    private static final String TAG = CommentReplyActivity.class.getSimpleName();
    private boolean isDrawDown;
    private boolean isDrwaDown;

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ibt_back:
                    finishAnimation();
                    break;
            }
        }
    };
    @Override
    public void initView() {
        super.initView();
        ((ImageView) findViewById(R.id.image_nogoods)).setImageResource(R.drawable.empty_image_article);
        TextView noRecordTextView = (TextView) findViewById(R.id.textNoneData);
        noRecordTextView.setText("暂无内容，先去其他地方逛逛吧！");
        noRecordTextView.setTextSize(16);
        noRecordTextView.setTextColor(getResources().getColor(R.color.light_text_color));
        findViewById(R.id.ibt_back).setOnClickListener(onClickListener);
        ((TextView)findViewById(R.id.tv_title)).setText("评论回复");
        // setDividerHeight must come after setDivider, because setDivider resets the height from
        // the drawable; together they leave a 10-pixel empty gap between rows.
        this.pullToRefreshAdapterViewBase.getRefreshableView().setDivider(null);
        this.pullToRefreshAdapterViewBase.getRefreshableView().setDividerHeight(10);
        this.pullToRefreshAdapterViewBase.getRefreshableView().setHeaderDividersEnabled(false);
        setFooterViewBgColor(R.color.background_color);
        // Runs last, after the list view and empty-state views are configured.
        initAdapter();
    }

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {

        CommenReplyBean bean=(CommenReplyBean) getModels().get(position);

        if (convertView == null) {
            convertView = LayoutInflater.from(this).inflate(R.layout.item_commentreply, null);
        }

        TextView tvName = ViewHolder.get(convertView, R.id.tv_name);
        TextView tvDate = ViewHolder.get(convertView, R.id.tv_date);
        TextView tvCommentReply = ViewHolder.get(convertView, R.id.tv_comment_reply);
        TextView tvTitle = ViewHolder.get(convertView, R.id.item_goods_title_tv);
        ImageView ivGood = ViewHolder.get(convertView, R.id.item_goods_iv);
        ImageView ivGuider = ViewHolder.get(convertView, R.id.iv_guider);
        RelativeLayout dynamicdetailRl= ViewHolder.get(convertView, R.id.rl_dynamicdetail);
        // The position tag is how the shared listener finds this row's bean when it is clicked.
        dynamicdetailRl.setTag(position);
        dynamicdetailRl.setOnClickListener(listener);
        // With a null bean, only the click wiring is updated and the row keeps its recycled
        // content.
        if (bean!=null){

            StringUtils.setText(tvName,  bean.getGuiderName());
            StringUtils.setText(tvDate, bean.getReplyTime());
            StringUtils.setText(tvTitle,  bean.getDynamicTitle());

            String picUrl = PictureSpaceCenter.getHandledUrl(this, bean.getPicUrl(),266);
            String guiderpicUrl = PictureSpaceCenter.getHandledUrl(this, bean.getGuiderLogo(), 266);
            WelreVioImageLoader.getInstance().loadImage(picUrl, R.drawable.list_loading_goods2, ivGood);
            WelreVioImageLoader.getInstance().loadCircleImage(guiderpicUrl,  R.drawable.img_default_customer, ivGuider);

            // "回复：@" is four characters, so the second span starts at the replier's name length
            // plus 4. For replier "Ann" and customer "Bob", the spans are 0–3 and 7–10.
            SpannableStringBuilder sb=new SpannableStringBuilder(bean.getGuiderName()+"回复：@"+ bean.getCustomerName()+bean.getReplyContent());

            SpannableStringUtil.getColoredText(sb,"#5a84b3",0,bean.getGuiderName().length());
            SpannableStringUtil.getColoredText(sb,"#5a84b3",bean.getGuiderName().length()+4,bean.getGuiderName().length()+4+bean.getCustomerName().length());

            tvCommentReply.setText(sb);
        }
        return convertView;
    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent;
            // Reads the position stored by onGetView to fetch the clicked bean.
            int position=(Integer) v.getTag();
            CommenReplyBean info = (CommenReplyBean) getModels().get(position);

            switch (v.getId()) {
                case R.id.rl_dynamicdetail:
                    intent=new Intent(CommentReplyActivity.this, ShopGuideDynamicDetailActivity.class);
                    // The id is sent as a string by concatenating it with an empty string.
                    intent.putExtra("dynamicId", info.getDynamicId()+"");
                    startActivity(intent,false);
                    break;
            }
        }
    };


    /**
     * 显示规则：nickName不为空时显示nickName，
     * 否则显示remarkName，
     * 都为空时返回空串
     *
     */
    public static String CuiderNameSort(String remarkName,String nickName){
        String name="";
        if (!StringUtils.isEmpty(nickName)){
            name=nickName;
        }else if(!StringUtils.isEmpty(remarkName)){
            name=remarkName;
        }
        return name;
    }

    private StandardCallback callback = new StandardCallback(this) {
        @Override
        public void onResult(BaseAnalysis baseAnalysis) throws Exception {
            JsonAnalysis<CommenReplyBean> jsonAnalysis = new JsonAnalysis<>();
            List<CommenReplyBean> listreply = jsonAnalysis.listFromJson(baseAnalysis.getStringFromResult("commentReplyList"), CommenReplyBean.class);
            // Passes the isDrawDown field set in onDataPrepare, so the flag always comes from the
            // latest request.
            executeOnLoadDataSuccess(listreply,baseAnalysis.getTotal(), isDrawDown);
        }
        @Override
        public void onError(int i) {
            // On failure, only the refresh indicator is stopped and the current list data stays as
            // it is.
            pullToRefreshAdapterViewBase.onRefreshComplete();
        }
    };

    @Override
    protected void onDataPrepare(boolean isDrawDown) {
        this.isDrawDown = isDrawDown;
        getRecordData(isDrawDown);
    }

    private void getRecordData(boolean isDrawDown){
        this.isDrwaDown = isDrawDown;
        // The page index comes from the base class's indexPage, and the customer id is sent as a
        // string.
        RequestApi.getInstance().getCommentReplyList(
                Constants.getCustomerId() + "",
                indexPage,
                getPageSize(),
                callback);
    }
    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        // After the normal lifecycle call, the base class overload takes the content layout and
        // title layout for this screen.
        onCreate(arg0, R.layout.activity_commentreply_list, R.layout.title_default);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // The same page name goes to onPageEnd in onPause so the start and end calls pair up.
        StatService.onPageStart(this, "评论回复");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        StatService.onPageEnd(this, "评论回复");
    }

    @Override
    protected void restartActivity() {
        Intent intent = new Intent(this,WelcomeActivity.class);
        // NEW_TASK with CLEAR_TASK clears the current task, so WelcomeActivity becomes its only
        // activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
