/*
 * Wires every view field of DeatilSendGiftActivity to its layout view and releases those
 * references again. bind looks each id up in the source through the ButterKnife Finder and casts
 * the view to the field's declared type, and unbind sets the same fields back to null. The
 * activity calls ButterKnife.bind in initView and ButterKnife.unbind in onDestroy, so the fields
 * hold views only between those two calls. Every lookup is required, so the layout must contain
 * every id here, including those in sections the activity hides.
 */
package app.zalletix.view.sendgift;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

import com.sylarix.androidframe.customView.ExactlyListView;

/**
 * The bound T lets bind assign the package-private fields of DeatilSendGiftActivity, or of a
 * subclass, directly. The binder and the activity must therefore stay in the same package,
 * app.zalletix.view.sendgift.
 */
public class DeatilSendGiftActivity$$ViewBinder<T extends DeatilSendGiftActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One View local is reused for every lookup. Each findRequiredView result goes straight to
        // castView, which casts it to the type of the field being assigned, for example
        // ImageButton for ibtBack and ExactlyListView for mRemarkListView.
        View view;
        // findRequiredView throws rather than returning null when the id is absent, and the quoted
        // text naming the field is what the failure message reports; keep it in step with the
        // field name when renaming.
        view = finder.findRequiredView(source, R.id.ibt_back, "field 'ibtBack'");
        target.ibtBack = finder.castView(view, R.id.ibt_back, "field 'ibtBack'");
        // ibt_back, pb_loading, tv_title and tv_gift_bus are the title bar views; right after
        // binding, the activity sets the title text and hides tvGiftBus.
        view = finder.findRequiredView(source, R.id.pb_loading, "field 'pbLoading'");
        target.pbLoading = finder.castView(view, R.id.pb_loading, "field 'pbLoading'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_gift_bus, "field 'tvGiftBus'");
        target.tvGiftBus = finder.castView(view, R.id.tv_gift_bus, "field 'tvGiftBus'");
        // ll_metome through tv_get_goodstime form the section the activity fills when the gift
        // type is "3": recipient name, phone and address, the goods picture, title and price, then
        // the order totals and timestamps.
        view = finder.findRequiredView(source, R.id.ll_metome, "field 'llMetome'");
        target.llMetome = finder.castView(view, R.id.ll_metome, "field 'llMetome'");
        view = finder.findRequiredView(source, R.id.tv_firstline_name, "field 'tvFirstlineName'");
        target.tvFirstlineName = finder.castView(view, R.id.tv_firstline_name, "field 'tvFirstlineName'");
        view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
        target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
        view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
        target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
        view = finder.findRequiredView(source, R.id.iv_content_left, "field 'ivContentLeft'");
        target.ivContentLeft = finder.castView(view, R.id.iv_content_left, "field 'ivContentLeft'");
        view = finder.findRequiredView(source, R.id.tv_name_something, "field 'tvNameSomething'");
        target.tvNameSomething = finder.castView(view, R.id.tv_name_something, "field 'tvNameSomething'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
        target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
        view = finder.findRequiredView(source, R.id.tv_code, "field 'tv_code'");
        target.tv_code = finder.castView(view, R.id.tv_code, "field 'tv_code'");
        // The activity hides isGet in the type "3" section, but it is still looked up and cast
        // here like every other field.
        view = finder.findRequiredView(source, R.id.is_get, "field 'isGet'");
        target.isGet = finder.castView(view, R.id.is_get, "field 'isGet'");
        view = finder.findRequiredView(source, R.id.tv_price2, "field 'tvPrice2'");
        target.tvPrice2 = finder.castView(view, R.id.tv_price2, "field 'tvPrice2'");
        view = finder.findRequiredView(source, R.id.tv_score, "field 'tvScore'");
        target.tvScore = finder.castView(view, R.id.tv_score, "field 'tvScore'");
        view = finder.findRequiredView(source, R.id.tv_goods_num, "field 'tvGoodsNum'");
        target.tvGoodsNum = finder.castView(view, R.id.tv_goods_num, "field 'tvGoodsNum'");
        view = finder.findRequiredView(source, R.id.tv_real_pay, "field 'tvRealPay'");
        target.tvRealPay = finder.castView(view, R.id.tv_real_pay, "field 'tvRealPay'");
        view = finder.findRequiredView(source, R.id.tv_order_number, "field 'tvOrderNumber'");
        target.tvOrderNumber = finder.castView(view, R.id.tv_order_number, "field 'tvOrderNumber'");
        view = finder.findRequiredView(source, R.id.tv_order_time, "field 'tvOrderTime'");
        target.tvOrderTime = finder.castView(view, R.id.tv_order_time, "field 'tvOrderTime'");
        view = finder.findRequiredView(source, R.id.tv_pay_time, "field 'tvPayTime'");
        target.tvPayTime = finder.castView(view, R.id.tv_pay_time, "field 'tvPayTime'");
        view = finder.findRequiredView(source, R.id.tv_send_goostime, "field 'tvSendGoostime'");
        target.tvSendGoostime = finder.castView(view, R.id.tv_send_goostime, "field 'tvSendGoostime'");
        view = finder.findRequiredView(source, R.id.tv_get_goodstime, "field 'tvGetGoodstime'");
        target.tvGetGoodstime = finder.castView(view, R.id.tv_get_goodstime, "field 'tvGetGoodstime'");
        // ll_to_friend opens the type "1" section; the ids from here through tv_get_goodstime2,
        // together with scrollview and listview, are what that branch of show() reads.
        view = finder.findRequiredView(source, R.id.ll_to_friend, "field 'llToFriend'");
        target.llToFriend = finder.castView(view, R.id.ll_to_friend, "field 'llToFriend'");
        // The id scrollview and the field scrollView differ only in case, and listview maps to
        // mRemarkListView. The description string uses the field name, not the id, so a
        // missing-view error points at the Java field.
        view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollView'");
        target.scrollView = finder.castView(view, R.id.scrollview, "field 'scrollView'");
        view = finder.findRequiredView(source, R.id.listview, "field 'mRemarkListView'");
        target.mRemarkListView = finder.castView(view, R.id.listview, "field 'mRemarkListView'");
        // ll_top_head and its children make up the header row for the part of the gift not yet
        // received, with tv_to_otherhead as the share trigger.
        view = finder.findRequiredView(source, R.id.ll_top_head, "field 'll_top_head'");
        target.ll_top_head = finder.castView(view, R.id.ll_top_head, "field 'll_top_head'");
        view = finder.findRequiredView(source, R.id.iv_good_bg_head, "field 'iv_good_bg_head'");
        target.iv_good_bg_head = finder.castView(view, R.id.iv_good_bg_head, "field 'iv_good_bg_head'");
        view = finder.findRequiredView(source, R.id.tv_name_head, "field 'tv_name_head'");
        target.tv_name_head = finder.castView(view, R.id.tv_name_head, "field 'tv_name_head'");
        view = finder.findRequiredView(source, R.id.tv_price_head, "field 'tv_price_head'");
        target.tv_price_head = finder.castView(view, R.id.tv_price_head, "field 'tv_price_head'");
        view = finder.findRequiredView(source, R.id.is_get_hit_head, "field 'is_get_hit_head'");
        target.is_get_hit_head = finder.castView(view, R.id.is_get_hit_head, "field 'is_get_hit_head'");
        view = finder.findRequiredView(source, R.id.tv_to_otherhead, "field 'tv_to_otherhead'");
        target.tv_to_otherhead = finder.castView(view, R.id.tv_to_otherhead, "field 'tv_to_otherhead'");
        // The fields with a trailing 2 repeat the order summary of the type "3" section under
        // separate ids, so each section keeps its own price, points, count, paid amount, order
        // number and times.
        view = finder.findRequiredView(source, R.id.tv_price2_2, "field 'tv_price2_2'");
        target.tv_price2_2 = finder.castView(view, R.id.tv_price2_2, "field 'tv_price2_2'");
        view = finder.findRequiredView(source, R.id.tv_score2, "field 'tvScore2'");
        target.tvScore2 = finder.castView(view, R.id.tv_score2, "field 'tvScore2'");
        view = finder.findRequiredView(source, R.id.tv_goods_num2, "field 'tvGoodsNum2'");
        target.tvGoodsNum2 = finder.castView(view, R.id.tv_goods_num2, "field 'tvGoodsNum2'");
        view = finder.findRequiredView(source, R.id.tv_real_pay2, "field 'tvRealPay2'");
        target.tvRealPay2 = finder.castView(view, R.id.tv_real_pay2, "field 'tvRealPay2'");
        view = finder.findRequiredView(source, R.id.tv_order_number2, "field 'tvOrderNumber2'");
        target.tvOrderNumber2 = finder.castView(view, R.id.tv_order_number2, "field 'tvOrderNumber2'");
        view = finder.findRequiredView(source, R.id.tv_order_time2, "field 'tvOrderTime2'");
        target.tvOrderTime2 = finder.castView(view, R.id.tv_order_time2, "field 'tvOrderTime2'");
        view = finder.findRequiredView(source, R.id.tv_pay_time2, "field 'tvPayTime2'");
        target.tvPayTime2 = finder.castView(view, R.id.tv_pay_time2, "field 'tvPayTime2'");
        view = finder.findRequiredView(source, R.id.tv_send_goostime2, "field 'tvSendGoostime2'");
        target.tvSendGoostime2 = finder.castView(view, R.id.tv_send_goostime2, "field 'tvSendGoostime2'");
        view = finder.findRequiredView(source, R.id.tv_get_goodstime2, "field 'tvGetGoodstime2'");
        target.tvGetGoodstime2 = finder.castView(view, R.id.tv_get_goodstime2, "field 'tvGetGoodstime2'");
        // ll_friend_to_me and the fields ending in 3 make up the type "2" section; the activity
        // hides ll_code_parent in that section.
        view = finder.findRequiredView(source, R.id.ll_friend_to_me, "field 'llFriendtome'");
        target.llFriendtome = finder.castView(view, R.id.ll_friend_to_me, "field 'llFriendtome'");
        view = finder.findRequiredView(source, R.id.tv_firstline_name3, "field 'tvFirstlineName3'");
        target.tvFirstlineName3 = finder.castView(view, R.id.tv_firstline_name3, "field 'tvFirstlineName3'");
        view = finder.findRequiredView(source, R.id.tv_phone3, "field 'tvPhone3'");
        target.tvPhone3 = finder.castView(view, R.id.tv_phone3, "field 'tvPhone3'");
        view = finder.findRequiredView(source, R.id.tv_address3, "field 'tvAddress3'");
        target.tvAddress3 = finder.castView(view, R.id.tv_address3, "field 'tvAddress3'");
        view = finder.findRequiredView(source, R.id.iv_content_left3, "field 'ivContentLeft3'");
        target.ivContentLeft3 = finder.castView(view, R.id.iv_content_left3, "field 'ivContentLeft3'");
        view = finder.findRequiredView(source, R.id.tv_name_something3, "field 'tvNameSomething3'");
        target.tvNameSomething3 = finder.castView(view, R.id.tv_name_something3, "field 'tvNameSomething3'");
        view = finder.findRequiredView(source, R.id.tv_price3, "field 'tvPrice3'");
        target.tvPrice3 = finder.castView(view, R.id.tv_price3, "field 'tvPrice3'");
        view = finder.findRequiredView(source, R.id.ll_code_parent, "field 'll_code_parent'");
        target.ll_code_parent = finder.castView(view, R.id.ll_code_parent, "field 'll_code_parent'");
        view = finder.findRequiredView(source, R.id.tv_yanzhengma3, "field 'tvYanzhengma3'");
        target.tvYanzhengma3 = finder.castView(view, R.id.tv_yanzhengma3, "field 'tvYanzhengma3'");
        view = finder.findRequiredView(source, R.id.is_get3, "field 'isGet3'");
        target.isGet3 = finder.castView(view, R.id.is_get3, "field 'isGet3'");
        view = finder.findRequiredView(source, R.id.tv_ordernum2_3, "field 'tvOrdernum23'");
        target.tvOrdernum23 = finder.castView(view, R.id.tv_ordernum2_3, "field 'tvOrdernum23'");
        view = finder.findRequiredView(source, R.id.tv_by_3, "field 'tvBy3'");
        target.tvBy3 = finder.castView(view, R.id.tv_by_3, "field 'tvBy3'");
        view = finder.findRequiredView(source, R.id.tv_zhengyan, "field 'tvZhengyan'");
        target.tvZhengyan = finder.castView(view, R.id.tv_zhengyan, "field 'tvZhengyan'");
        // rl_kefu, with its phone and hours text views, is the customer service row the activity
        // shows after any non-null model arrives, whichever section is active.
        view = finder.findRequiredView(source, R.id.rl_kefu, "field 'rl_kefu'");
        target.rl_kefu = finder.castView(view, R.id.rl_kefu, "field 'rl_kefu'");
        view = finder.findRequiredView(source, R.id.tv_service_phone, "field 'tv_service_phone'");
        target.tv_service_phone = finder.castView(view, R.id.tv_service_phone, "field 'tv_service_phone'");
        view = finder.findRequiredView(source, R.id.tv_service_time, "field 'tv_service_time'");
        target.tv_service_time = finder.castView(view, R.id.tv_service_time, "field 'tv_service_time'");
    }

    /**
     * unbind clears every field that bind assigned, in the same order, so the activity holds no
     * view references after onDestroy; code that touches these fields afterwards gets a
     * NullPointerException. A field added to bind needs a matching line here.
     */
    @Override
    public void unbind(T target) {
        target.ibtBack = null;
        target.pbLoading = null;
        target.tvTitle = null;
        target.tvGiftBus = null;
        target.llMetome = null;
        target.tvFirstlineName = null;
        target.tvPhone = null;
        target.tvAddress = null;
        target.ivContentLeft = null;
        target.tvNameSomething = null;
        target.tvPrice = null;
        target.tv_code = null;
        target.isGet = null;
        target.tvPrice2 = null;
        target.tvScore = null;
        target.tvGoodsNum = null;
        target.tvRealPay = null;
        target.tvOrderNumber = null;
        target.tvOrderTime = null;
        target.tvPayTime = null;
        target.tvSendGoostime = null;
        target.tvGetGoodstime = null;
        target.llToFriend = null;
        target.scrollView = null;
        target.mRemarkListView = null;
        target.ll_top_head = null;
        target.iv_good_bg_head = null;
        target.tv_name_head = null;
        target.tv_price_head = null;
        target.is_get_hit_head = null;
        target.tv_to_otherhead = null;
        target.tv_price2_2 = null;
        target.tvScore2 = null;
        target.tvGoodsNum2 = null;
        target.tvRealPay2 = null;
        target.tvOrderNumber2 = null;
        target.tvOrderTime2 = null;
        target.tvPayTime2 = null;
        target.tvSendGoostime2 = null;
        target.tvGetGoodstime2 = null;
        target.llFriendtome = null;
        target.tvFirstlineName3 = null;
        target.tvPhone3 = null;
        target.tvAddress3 = null;
        target.ivContentLeft3 = null;
        target.tvNameSomething3 = null;
        target.tvPrice3 = null;
        target.ll_code_parent = null;
        target.tvYanzhengma3 = null;
        target.isGet3 = null;
        target.tvOrdernum23 = null;
        target.tvBy3 = null;
        target.tvZhengyan = null;
        target.rl_kefu = null;
        target.tv_service_phone = null;
        target.tv_service_time = null;
    }
}
