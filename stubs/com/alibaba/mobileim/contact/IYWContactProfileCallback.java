// Stand-in for Alibaba OpenIM: the app's contact profiles.
package com.alibaba.mobileim.contact;

import android.content.Intent;

public interface IYWContactProfileCallback {
    IYWContact onFetchContactInfo(String userId);

    Intent onShowProfileActivity(String userId);
}
