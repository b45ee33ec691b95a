// Stand-in for Alibaba OpenIM: the resources of the application given to SysUtil.setApplication.
package com.alibaba.mobileim;

import android.content.res.Resources;

import com.alibaba.wxlib.util.SysUtil;

public class YWChannel {
    public static Resources getResources() {
        return SysUtil.getApplication().getResources();
    }
}
