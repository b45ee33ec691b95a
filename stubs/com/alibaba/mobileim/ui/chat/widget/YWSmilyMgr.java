// Stand-in for Alibaba OpenIM: the chat smileys. The stand-in has 90, shortcuts
// "/:000" to "/:089", all drawn with the framework's star (the SDK's own art is not here).
package com.alibaba.mobileim.ui.chat.widget;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class YWSmilyMgr {
    private static final int COUNT = 90;

    public static List<String> getShortCuts() {
        List<String> shortCuts = new ArrayList<>();
        for (int i = 0; i < COUNT; i++) shortCuts.add(String.format(Locale.US, "/:%03d", i));
        return shortCuts;
    }

    public static List<Integer> getSmilyRes() {
        return Collections.nCopies(COUNT, android.R.drawable.star_big_on);
    }
}
