/*
 * Validates mobile numbers with a whole-string regex; null returns false instead of throwing.
 */
package com.sylarix.androidframe.common.text;

import java.util.regex.Pattern;

public class PatternUtil {

    /**
     * 11位、1开头的手机号
     */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && Pattern.matches("^1\\d{10}$", mobile);
    }
}
