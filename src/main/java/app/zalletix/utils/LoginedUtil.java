/*
 * Returns true when Constants.hasLogined reports a session; otherwise starts LoginActivity from
 * the given activity and returns false, so callers should stop their action.
 */
package app.zalletix.utils;

import android.app.Activity;
import android.content.Intent;

import app.zalletix.core.Constants;
import app.zalletix.view.login.LoginActivity;

public class LoginedUtil {


    public static boolean checkLoginState(Activity activity) {
        if (Constants.hasLogined()) {
            return true;
        } else {
            Intent intent = new Intent();
            intent.setClass(activity, LoginActivity.class);
            activity.startActivity(intent);
            return false;
        }
    }

}
