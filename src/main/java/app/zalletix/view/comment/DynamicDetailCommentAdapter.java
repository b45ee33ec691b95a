/*
 * Renders each comment on a dynamic post as a list row with an avatar, nickname, badge, time,
 * emoji-capable text and a collapsible reply list. Rows are read straight from the list by
 * position. Taps on the comment text go through one shared listener, which finds the row from the
 * view tag and sends a broadcast. That broadcast asks for a delete when the current customer wrote
 * the comment, and for a reply otherwise. Comments of type 1 show the guider alias as their badge
 * and ignore taps.
 */
package app.zalletix.view.comment;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.ReplyBean;
import app.zalletix.model.javabean.comment.CommentBean;
import app.zalletix.utils.SysHelper;

import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.businessframe.Component.emojimaster.EmojiconTextView;
import com.sylarix.module.base.U1CityAdapter;
import com.sylarix.module.util.ViewHolder;

import java.util.List;

/**
 * 动态评论
 */
public class DynamicDetailCommentAdapter extends U1CityAdapter {
	private List<CommentBean> list;
	private Context context;
	
     public DynamicDetailCommentAdapter(Context context, List<CommentBean> list) {
   		this.context = context;
   		this.list = list;
   	}
	
	public int getCount() {
		// A null list is treated as empty, so the list shows no rows instead of failing.
		return list == null ? 0 : list.size();
	}

	public Object getItem(int arg0) {
		return null;
	}

	public long getItemId(int arg0) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null) {
			// Recycled rows are reused as they are, so every branch below must set visibility
			// explicitly or a row would keep the state of the comment it showed before.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_dynamic_comment, null);
		}	
		ImageView userHeader = (ImageView) ViewHolder.get(convertView,R.id.comment_user_header_iv);
		TextView userNickName = (TextView) ViewHolder.get(convertView,R.id.comment_user_nick_tv);
		TextView commentTime = (TextView) ViewHolder.get(convertView,R.id.comment_time_tv);
		TextView commentContent = (TextView) ViewHolder.get(convertView,R.id.comment_user_level);
		
		EmojiconTextView dynamicCommentContent = (EmojiconTextView) ViewHolder.get(convertView,R.id.dynamic_comment_content_tv);
		CollapsibleListView collapsibleListView = (CollapsibleListView) ViewHolder.get(convertView,R.id.dynamic_comment_reply_clv);
		dynamicCommentContent.setUseSystemDefault(false);
		// The position is stored on the view because the single shared listener has no other way
		// to know which comment was tapped.
		dynamicCommentContent.setTag(position);
		dynamicCommentContent.setOnClickListener(listener);
		CommentBean model = list.get(position);
		if(model != null) {
			List<ReplyBean> replyList = model.getReplyList();
			// getReplyList must not be null here; an empty list hides the reply section.
			if(replyList.size()!=0){
				collapsibleListView.setVisibility(View.VISIBLE);
				collapsibleListView.setDesc(replyList.size(),replyList, context,position);
			}else{
				collapsibleListView.setVisibility(View.GONE);
			}
			WelreVioImageLoader.getInstance().loadCircleImage(model.getCommentLogo(), R.drawable.img_default_customer, userHeader);
			userNickName.setText(model.getCommentName());
			// Badge rule: a VIP level wins and shows as "Lv." plus the level, e.g. "3" becomes
			// "Lv.3". Without one, type 1 comments show the guider alias and others hide the
			// badge.
			if(StringUtils.isEmpty(model.getVipLevel())){
				if(model.getCommentType()==1){
					commentContent.setVisibility(View.VISIBLE);
					commentContent.setText(SysHelper.getGuiderAlias(context));
				}else{
					commentContent.setVisibility(View.GONE);
				}
			}else{
				commentContent.setVisibility(View.VISIBLE);
				commentContent.setText("Lv."+model.getVipLevel());
			}
			
			commentTime.setText(model.getCommentTimeInfo());
			dynamicCommentContent.setText(model.getCommentContent());
			dynamicCommentContent.setVisibility(View.VISIBLE);
		}
		
		return convertView;
	}
	private View.OnClickListener listener=new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			// The tag was set to the row position in getView, so it indexes straight into list.
			int position = (Integer)v.getTag();
			CommentBean model = list.get(position);
			// Type 1 comments produce no broadcast at all.
			if(model.getCommentType()!=1){
				Intent intent = new Intent();
				intent.putExtra("model", model);
				// The receiver tells delete from reply only by the action string; the tapped
				// CommentBean travels as the "model" extra.
				if(model.getCommenterId()==Constants.getCustomerId()){
					intent.setAction("DETELE_DYNAMIC_COMMENT");
				}else {
					intent.setAction("REPLY_DYNAMIC_COMMENT");
				}
				context.sendBroadcast(intent);
			}
		
		}
    };
}
