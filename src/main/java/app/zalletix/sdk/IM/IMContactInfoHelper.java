/*
 * Singleton holding three ContactInfo records built from login state in Constants: the user, the
 * current guide and a temporary guide from the order flow. Each init method does nothing when
 * nobody is logged in, so earlier values stay. The chat helper calls the guide inits before
 * reading names for the title.
 */
package app.zalletix.sdk.IM;

import app.zalletix.core.Constants;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.text.encode.MD5Util;

public class IMContactInfoHelper {

    private ContactInfo selfInfo = new ContactInfo();
    private ContactInfo guiderInfo = new ContactInfo();
    private ContactInfo tempGuideInfo = new ContactInfo();//临时导购信息

    /**
     * Holder idiom: the instance is created when getInstance first loads this class, and the JVM
     * guarantees a single, thread-safe initialization.
     */
    private static class ContactInfoHelperHolder{
        private static IMContactInfoHelper contactInfoHelper = new IMContactInfoHelper();
    }

    public static IMContactInfoHelper getInstance(){
        return ContactInfoHelperHolder.contactInfoHelper;
    }


    /**
     * 初始化自己的联系人信息
     */
    public void initSelfInfo(){
        if(Constants.hasLogined()){
            selfInfo.setId("ldy_" + Constants.getCustomerId());
            selfInfo.setNickName(Constants.cust.getUserNick());
            if (!StringUtils.isEmpty(Constants.cust.getCustomerLogo())) {
                selfInfo.setAvatarPath(Constants.cust.getCustomerLogo());
            } else {
                selfInfo.setAvatarPath(Constants.DEFAULT_CUSTOMER_LOGO);
            }
            // The password is derived from the customer id alone: the upper-cased MD5 of "LDY_"
            // plus the id, so it is the same on every login.
            String pwd = MD5Util.encrypt("LDY_" + Constants.getCustomerId()).toUpperCase();
            selfInfo.setPassword(pwd);
        }
    }

    public ContactInfo getSelfInfo() {
        return selfInfo;
    }

    public ContactInfo getGuiderInfo() {
        return guiderInfo;
    }

    /**
     * 初始化导购信息
     */
    public void initGuiderInfo(){
        if(Constants.hasLogined()){
            // The record is updated in place, so holders of the object returned earlier see the
            // change; a missing logo falls back to the default.
            guiderInfo.setId("dg_" + Constants.getmCurrentGuidebean().getGuiderId());
            if(!StringUtils.isEmpty(Constants.getmCurrentGuidebean().getGuiderLogo())){
                guiderInfo.setAvatarPath(Constants.getmCurrentGuidebean().getGuiderLogo());
            }else{
                guiderInfo.setAvatarPath(Constants.DEFAULT_GUIDER_LOGO);
            }
            guiderInfo.setNickName(Constants.getmCurrentGuidebean().getGuiderNick());
        }
    }

    /**
     * 临时导购信息
     */
    public void initTempGuideInfo(){
        if(Constants.hasLogined()){
            // A fresh object each time, unlike guiderInfo, so a previously returned record keeps
            // its old values.
            tempGuideInfo = new ContactInfo();
            tempGuideInfo.setId("dg_" + Constants.getmOrderCurrentGuidebean().getGuiderId());
            if(!StringUtils.isEmpty(Constants.getmOrderCurrentGuidebean().getGuiderLogo())){
                tempGuideInfo.setAvatarPath(Constants.getmOrderCurrentGuidebean().getGuiderLogo());
            }else{
                tempGuideInfo.setAvatarPath(Constants.DEFAULT_GUIDER_LOGO);
            }
            tempGuideInfo.setNickName(Constants.getmOrderCurrentGuidebean().getGuiderNick());
        }
    }

    public ContactInfo getTempGuideInfo(){
        // Rebuilds on every call; when logged out, the last built or empty record is returned.
        initTempGuideInfo();
        return tempGuideInfo;
    }

}
