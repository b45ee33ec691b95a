// Stand-in for Umeng share: global switches the app sets at start.
package com.umeng.socialize;

public class Config {
    public static boolean isUmengSina;
    public static boolean DEBUG;
}
