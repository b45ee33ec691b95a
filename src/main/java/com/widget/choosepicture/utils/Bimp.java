/*
 * Adds one static flag, act_bool, false until set, to the inherited class.
 */
package com.widget.choosepicture.utils;

/**
 * 选图结果，与 app.zalletix.utils.Bimp 共用同一份列表；act_bool 为选完后是否关闭页面
 */
public class Bimp extends app.zalletix.utils.Bimp {
    public static boolean act_bool = false;
}
