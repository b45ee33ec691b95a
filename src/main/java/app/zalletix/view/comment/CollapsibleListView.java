/*
 * Shows the replies under one parent item, collapsed to two rows when there are three or more,
 * with a toggle text that switches between the first two and all of them. setDesc fills a shared
 * data list that the inner adapter reads, and lookForMoreOrHideLess refills that list and notifies
 * the adapter on each toggle. The expand state is kept per parent position in a map owned by this
 * view instance and reapplied when setDesc sees that position again. Tapping a reply broadcasts a
 * delete or a reply request, depending on whether the signed-in customer wrote it or received it.
 */
package app.zalletix.view.comment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.ReplyBean;

import com.sylarix.androidframe.common.text.SpannableStringUtil;
import com.sylarix.androidframe.customView.ExactlyListView;
import com.sylarix.module.util.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollapsibleListView extends LinearLayout {
    /**
     * Also the number of rows shown while collapsed; setDesc and lookForMoreOrHideLess use the
     * literal 2 for the same limit.
     */
    private static final int DEFAULT_MAX_LINE_COUNT         = 2;// 默认显示的行数
    private static final int COLLAPSIBLE_STATE_SPREAD       = 2;// 可展开的
    private static final int COLLAPSIBLE_STATE_SHRINK       = 1;// 可收缩的
    private static final int COLLAPSIBLE_STATE_NONE         = 0;// 无需展开或收缩

    private Context context;
    private ExactlyListView exactlyListView;
    private CommentAdapter baseAdapter;
    private        List<ReplyBean> list;//回复总数据
    private        int         totalItems;//回复总条数
    private String           shrink = "收起";
    private String           spread = "显示全部";
    /**
     * After any toggle, 1 means two rows are shown, 2 means all rows are shown and 0 means the
     * toggle is hidden.
     */
    private int mState;// 0 正常 ，1 收缩 2 展开
    private TextView    descOp;
    /**
     * Keys are parent positions and values are saved mState values; entries are only ever added or
     * overwritten.
     */
    private Map<Integer,Integer> stateList = new HashMap<>();//存储状态
    /**
     * The adapter holds this same list object, so rows change by clearing and refilling it and
     * then calling notifyDataSetChanged.
     */
    private List<ReplyBean> adapterList = new ArrayList<>();// listView数据源
    public CollapsibleListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = inflate(context, R.layout.collapsible_listview, this);
        // Inflating with this as root returns this view, so the negative top padding lands on
        // CollapsibleListView itself.
        view.setPadding(0, -1, 0, 0);
        exactlyListView = (ExactlyListView) view.findViewById(R.id.collapsible_list_view);
        descOp = (TextView) view.findViewById(R.id.desc_op_tv);
    }
    public CollapsibleListView(Context context) {
        this(context, null);
    }
    /**
     * 设置描述信息
     */
    public void setDesc(int total,List<ReplyBean> contentList, Context con, final int parentPosition) {
        this.list = contentList;
        this.context = con;
        this.totalItems = total;
        adapterList.clear();
        // total decides whether the toggle shows, while contentList supplies the rows; with a
        // total of three or more, contentList must hold at least two items or subList throws.
        if (total < DEFAULT_MAX_LINE_COUNT + 1) {//不足三条不要展开
            descOp.setVisibility(GONE);
            adapterList.addAll(list);
            mState = COLLAPSIBLE_STATE_NONE;
        } else {
            adapterList.addAll(list.subList(0,2));
            mState = COLLAPSIBLE_STATE_SHRINK;//默认显示两条 收回状态
            descOp.setVisibility(VISIBLE);
            // For example, a total of 5 shows items 0 and 1 with the text 显示全部5条回复.
            spread = "显示全部" + totalItems + "条回复";
            descOp.setText(spread);
        }

        // The click listener is attached on every call, so a recycled view saves the toggle under
        // the position it shows now.
        //给展开/收起按钮赋值
        descOp.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                lookForMoreOrHideLess();
                stateList.put(parentPosition,mState);
            }
        });
        // A known position is restored by setting the opposite state and running one toggle, which
        // flips it back: a saved 2 sets 1, the toggle shows all rows and leaves 2; a saved 1 sets
        // 2, the toggle shows two rows and leaves 1.
        if (!stateList.containsKey(parentPosition)){
            stateList.put(parentPosition,mState);
        }else {
            int state = stateList.get(parentPosition);
            if (state == 1)
                mState = 2;
            else mState = 1;
            lookForMoreOrHideLess();
        }
        // A new adapter is built on every call over the shared adapterList; in the restore branch
        // the previous adapter was notified first.
        baseAdapter = new CommentAdapter(con,adapterList,parentPosition);
        exactlyListView.setAdapter(baseAdapter);
    }
    /**
     * 加载更多&收起
     */
    private void lookForMoreOrHideLess() {
        adapterList.clear();
        // Uses the loaded list's size, not totalItems, so two or fewer loaded replies turn the
        // toggle off even when the total is larger.
        if (list.size() <= 2){
            mState = COLLAPSIBLE_STATE_NONE;
            descOp.setVisibility(View.GONE);
        }else {
            descOp.setVisibility(View.VISIBLE);
            // From state 2 a tap collapses to two rows with the down arrow; from state 1 it
            // expands to all rows with the up arrow. With state 0 and more than two items, neither
            // branch runs and the rows stay empty.
            if (mState == COLLAPSIBLE_STATE_SPREAD) {//2
                descOp.setText(spread);
                Drawable drawable = context.getResources().getDrawable(R.drawable.ic_drop_down_yel);
                descOp.setCompoundDrawablesWithIntrinsicBounds(null,null,drawable,null);
                descOp.setCompoundDrawablePadding(8);
                mState = COLLAPSIBLE_STATE_SHRINK;
                List<ReplyBean> subList = list.subList(0, 2);
                adapterList.addAll(subList);
            } else if (mState == COLLAPSIBLE_STATE_SHRINK) {//1
                descOp.setText(shrink);
                Drawable drawable = context.getResources().getDrawable(R.drawable.ic_drop_up_yel);
                descOp.setCompoundDrawablesWithIntrinsicBounds(null,null,drawable,null);
                descOp.setCompoundDrawablePadding(8);
                mState = COLLAPSIBLE_STATE_SPREAD;
                List<ReplyBean> subList = list;
                adapterList.addAll(subList);
            }
            baseAdapter.notifyDataSetChanged();
        }
    }
    /**
     * 使用自定义的适配器
     *
     */
    class CommentAdapter extends BaseAdapter {
        private List<ReplyBean> listStr;//回复数据源
        private Context context;
        private int parentPosition;

        public CommentAdapter(Context context,List<ReplyBean> list,int parentPosition) {
            this.context = context;
            this.listStr = list;
            this.parentPosition = parentPosition;
        }
        @Override
        public int getCount() {
            return listStr.size();
        }
        @Override
        public Object getItem(int position) {
            return null;
        }
        @Override
        public long getItemId(int position) {
            return 0;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Inflating with a null parent means the row's root layout params from XML are not
                // applied.
                convertView = LayoutInflater.from(context).inflate(R.layout.item_comment_reply,null);
            }
            TextView txtContent = ViewHolder.get(convertView,R.id.item_reply_content_tv);
            // A fresh listener is set on every bind so it carries the row index of the data shown
            // now.
            txtContent.setOnClickListener(new ReplyClickListener(parentPosition,position));
            ReplyBean model = listStr.get(position);
            // A null entry leaves the recycled row's previous text in place.
            if (model != null) {
                String text = model.getFromName() + " : " + model.getReplyContent();
                // The colored span runs from 0 to the trimmed sender name's length plus 2; for
                // "Ann : hi" the end is 5, just past the colon.
                txtContent.setText(SpannableStringUtil.getColoredText(text,getResources().getColor(R.color.normal_text_color),0,model.getFromName().trim().length() + 2));
            }
            return convertView;
        }
    }
    /**
     * Reads the reply from adapterList by row index at click time. The author check runs first and
     * sends a delete broadcast, a match on the addressee sends a reply broadcast, and any other
     * customer's tap does nothing.
     */
    private class ReplyClickListener implements OnClickListener {
        private int parentPosition;//在列表中的位置
        private int childPosition;//在评论列表中的位置
        public ReplyClickListener(int parentPosition, int childPosition) {
            this.parentPosition = parentPosition;
            this.childPosition = childPosition;
        }
        @Override
        public void onClick(View v) {
            ReplyBean model = adapterList.get(childPosition);
            if(Constants.getCustomerId() == model.getFromId()){
                Intent intent = new Intent();
                intent.setAction("DETELE_DYNAMIC_REPLY");
                intent.putExtra("parentPosition", parentPosition);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // putExtra only accepts ReplyBean if it is Serializable or Parcelable.
                intent.putExtra("model",model);
                context.sendBroadcast(intent);
            }else if(Constants.getCustomerId() == model.getToId()){
                Intent intent = new Intent();
                intent.setAction("REPLY_DYNAMIC");
                intent.putExtra("parentPosition", parentPosition);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("model",model);
                context.sendBroadcast(intent);
            }
        }
    }
}
