/*
 * Renders each live-chat message as one row: it builds a display nick and then sets the text and
 * background by message type. A nick that matches a mobile-number pattern is masked. Rows are
 * recycled through convertView and looked up with ViewHolder. Finally, every row with a message
 * gets a translucent background.
 */
package app.zalletix.view.liveShow;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.zalletix.R;

import com.bean.CustomMsgBean;
import com.sylarix.androidframe.common.text.PatternUtil;
import com.sylarix.androidframe.common.text.SpannableStringUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.businessframe.Component.emojimaster.EmojiconTextView;
import com.sylarix.module.base.U1CityAdapter;
import com.util.SmilyUtil;
import com.sylarix.module.util.ViewHolder;

public class LiveShowChatAdapter extends U1CityAdapter<CustomMsgBean> {
    private SmilyUtil smilyUtil;
    public LiveShowChatAdapter(Context context) {
        super(context);
        smilyUtil = new SmilyUtil(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView==null){
            convertView= LayoutInflater.from(getContext()).inflate(R.layout.item_live_show_real_time_chat,null);
        }
        RelativeLayout msgMainLl= ViewHolder.get(convertView,R.id.item_live_show_real_time_chat_ll);
        EmojiconTextView userMsg= ViewHolder.get(convertView,R.id.item_user_msg_tv);
        CustomMsgBean customMsgBean=this.getModels().get(position);
        if (customMsgBean!=null){
            String nick = customMsgBean.getNick();
            String phoneNick="";
            // An empty or null nick leaves phoneNick as "", so the texts below start with an empty
            // name.
            if (!StringUtils.isEmpty(nick)){
                if (PatternUtil.isMobileNO(nick)){
                    // Keeps the first 3 and last 4 characters. An 11-digit number becomes its
                    // first three digits, four asterisks and its last four digits.
                    phoneNick = nick.substring(0, 3) + "****" + nick.substring(nick.length() - 4, nick.length());
                }else {
                    phoneNick=nick;
                }
            }
            // Type 0 is a chat line and type 1 is a system notice. Types 6 and 7 are fixed order
            // and cart texts, and type 8 shows the raw content. Types 6, 7 and 8 set no
            // background, so a recycled row keeps its earlier one. Unlisted types also keep the
            // recycled text.
            switch (customMsgBean.getMessageType()){
                case 0 :
                    msgMainLl.setBackgroundResource(R.drawable.shape_msg_content_bg);
                    String userNick=phoneNick+": ";
                    SpannableString content= smilyUtil.getSpannableString(customMsgBean.getContent(),getContext(),16);
                    SpannableStringBuilder stringBuilder=new SpannableStringBuilder(userNick);
                    // The colour span runs from 0 to userNick.length(), so both the nick and the
                    // ": " separator are red, while the appended content keeps the default colour.
                    userMsg.setText(SpannableStringUtil.getColoredText(stringBuilder,"#FF5252",0,userNick.length()));
                    if (content!=null){
                        userMsg.append(content);
                    };
                    break;
                case 1 :
                    msgMainLl.setBackgroundResource(R.drawable.shape_bg_ffd852);
                    if (StringUtils.isEmpty(phoneNick)){
                        userMsg.setText(customMsgBean.getContent());
                    }else{
                        // A notice about the cart or buying (购物车 or 购买) is shown as sent. Any
                        // other notice with a known nick is shown as an arrival line: the nick
                        // followed by 来了.
                        if (customMsgBean.getContent().contains("购物车")||customMsgBean.getContent().contains("购买")){
                            userMsg.setText(customMsgBean.getContent());
                        }else {
                            userMsg.setText(phoneNick+" 来了");
                        }
                    }
                    break;
                case 7 :
                    userMsg.setText(phoneNick+" 加入商品至购物车");
                    break;
                case 6 :
                    userMsg.setText(phoneNick+" 迫不及待下单了");
                    break;
                case 8 :
                    userMsg.setText(customMsgBean.getContent());
                    break;

            }
            // Drawable alpha runs from 0 to 255, so 70 leaves the background at roughly 27%
            // opacity.
            msgMainLl.getBackground().setAlpha(70);
        }
        return convertView;
    }

}
