/*
 * Wires a bottom tab bar inside any activity so that each tab returns to MainActivity and
 * announces which tab was chosen. The constructor looks up five tab views in the activity's
 * layout, so that layout must contain all five ids, and gives every tab one shared listener. On a
 * click the listener finishes the current activity, starts MainActivity, then posts an
 * HMBotomEvent carrying the tab's index on the default EventBus.
 */
package app.zalletix.view.customView;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.MainActivity;
import app.zalletix.view.shoppingcart.HMBotomEvent;

import org.greenrobot.eventbus.EventBus;

public class HMBottomTabSwitch {
    private Activity context;
    public TextView tab_home;                        //底部按钮栏

    public TextView tab_goods;
    public ImageView mIvTradingArea;
    public TextView tab_shop_cart;
    public TextView tab_me;

    public HMBottomTabSwitch(Activity context) {
        this.context = context;
        tab_home = (TextView) context.findViewById(R.id.tab_home);
        tab_goods = (TextView) context.findViewById(R.id.tab_goods);
        mIvTradingArea = (ImageView) context.findViewById(R.id.mIvTradingArea);
        tab_shop_cart = (TextView) context.findViewById(R.id.tab_shop_cart);
        tab_me = (TextView) context.findViewById(R.id.tab_me);
        tab_home.setOnClickListener(listener);
        tab_goods.setOnClickListener(listener);
        mIvTradingArea.setOnClickListener(listener);
        tab_shop_cart.setOnClickListener(listener);
        tab_me.setOnClickListener(listener);
    }

    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            context.finish();
            // Called right after finish so the push-right animations apply to this transition.
            context.overridePendingTransition(R.anim.push_right_in,R.anim.push_right_out);
            context.startActivity(new Intent(context, MainActivity.class));
            // Indices run home 0, goods 1, trading area 2, cart 3, me 4.
            switch (v.getId()) {
                case R.id.tab_home:
                    EventBus.getDefault().post(new HMBotomEvent(0));
                    break;
                case R.id.tab_goods:
                    EventBus.getDefault().post(new HMBotomEvent(1));
                    break;
                case R.id.mIvTradingArea:
                    EventBus.getDefault().post(new HMBotomEvent(2));
                    break;
                case R.id.tab_shop_cart:
                    EventBus.getDefault().post(new HMBotomEvent(3));
                    break;
                case R.id.tab_me:
                    EventBus.getDefault().post(new HMBotomEvent(4));
                    break;
            }
        }
    };

}
