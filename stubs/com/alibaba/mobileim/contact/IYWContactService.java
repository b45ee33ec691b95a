// Stand-in for Alibaba OpenIM: contacts. A contact is known by its user id only.
package com.alibaba.mobileim.contact;

public class IYWContactService {
    public IYWContact getWXIMContact(final String userId) {
        return new IYWContact() {
            @Override
            public String getUserId() {
                return userId;
            }

            @Override
            public String getAppKey() {
                return null;
            }

            @Override
            public String getAvatarPath() {
                return null;
            }

            @Override
            public String getShowName() {
                return userId;
            }
        };
    }

    /**
     * The callback is dropped here. OpenIM asks this callback for the app's user names and
     * avatars.
     */
    public void setContactProfileCallback(IYWContactProfileCallback callback) {
    }
}
