/*
 * Logs the "orderMessage" extra of any received broadcast as a payment error and shows the same
 * text in a toast.
 */
package app.zalletix.sdk.pay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.sylarix.androidframe.common.toast.ToastUtil;

public class OrderBroadcastReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
        Log.e("TAG", "支付异常："+intent.getStringExtra("orderMessage"));
        ToastUtil.showToast(context, intent.getStringExtra("orderMessage"));
    }
}
