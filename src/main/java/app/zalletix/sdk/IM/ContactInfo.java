/*
 * IM contact that is filled through setters and read through the IYWContact methods. id is exposed
 * as getUserId and nickName as getShowName. The app key is always the shared constant, not
 * per-contact data. The password field travels with the contact, but no IYWContact method returns
 * it.
 */
package app.zalletix.sdk.IM;

import app.zalletix.core.Constants;

import com.alibaba.mobileim.contact.IYWContact;

/**
 * IM联系人信息(自己、导购、客服)
 */
public class ContactInfo implements IYWContact {

    private String id;
    private String nickName;
    private String avatarPath;
    private String password;

    public void setId(String id) {
        this.id = id;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setAvatarPath(String avatarPath) {
        this.avatarPath = avatarPath;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public String getUserId() {
        return id;
    }

    @Override
    public String getAppKey() {
        return Constants.OPEN_IM_APPKEY;
    }

    @Override
    public String getAvatarPath() {
        return avatarPath;
    }

    @Override
    public String getShowName() {
        return nickName;
    }
}
