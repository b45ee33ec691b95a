/*
 * Registers a contact profile callback on the IM kit so that user IDs resolve to display info.
 * Each lookup rebuilds the self and guider info. It then returns the self contact, the guider
 * contact, a customer-service contact built from the stored nick, or null. initProfileCallback
 * does nothing while IMHelper has no YWIMKit, so it only works once that kit exists.
 */
package app.zalletix.sdk.IM;

import android.content.Intent;

import app.zalletix.core.Constants;

import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.contact.IYWContactProfileCallback;
import com.alibaba.mobileim.contact.IYWContactService;
import com.sylarix.androidframe.common.text.StringUtils;

/**
 * 用户信息帮助类
 *
 */
public class IMUserProfileHelper {

    public static void initProfileCallback() {

        final YWIMKit mIMKit = IMHelper.getInstance().getYWIMKitObj();
        if (mIMKit != null) {

            IYWContactService contactManager = mIMKit.getIMCore()
                    .getContactService(); // 获取联系人管理模块
            // 设置自定义用户信息
            contactManager
                    .setContactProfileCallback(new IYWContactProfileCallback() { // 设置联系人信息、群信息提供回调，详见IYWContactProfileCallback的说明

                        // Always returns null, so no profile Intent is supplied for any user.
                        public Intent onShowProfileActivity(String userId) {
                            return null;
                        }

                        /**
                         * 获取用户自定义信息，该方法不能做耗时操作
                         */
                        public IYWContact onFetchContactInfo(String userId) {

                            IMContactInfoHelper contactInfoHelper = IMContactInfoHelper
                                    .getInstance();
                            // Both infos are re-initialised on every call before their IDs are
                            // read, so each lookup compares against current values.
                            contactInfoHelper.initSelfInfo();
                            contactInfoHelper.initGuiderInfo();
                            String selfId = contactInfoHelper.getSelfInfo().getUserId();
                            String guiderId = contactInfoHelper.getGuiderInfo().getUserId();

                            IYWContact contactInfo = null;
                            ContactInfo contatFlow = new ContactInfo();
                            // The customer-service contact is built on every call but returned
                            // only when the last branch matches.
                            contatFlow.setId(UnifiedCustomerService.getCustomerNick());
                            //空间客服
                            contatFlow.setAvatarPath("https://img.alicdn.com/imgextra/i4/627032304/TB2MmVunVXXXXXmXXXXXXXXXXXX_!!2-sitemanager.png");
                            // The store name becomes the nickname only while a customer is logged
                            // in; otherwise the nickname stays unset.
                            if(Constants.hasLogined()) {
                                contatFlow.setNickName(Constants.cust.getGuideBean().getStoreName());
                            }
                            // Checks run in the order self, guider, customer service, and an empty
                            // ID never matches. userId must be non-null because equals is called
                            // on it. If the guider ID and customer nick were both "x", a lookup of
                            // "x" returns the guider.
                            if (!StringUtils.isEmpty(selfId) && userId.equals(selfId)) {
                                contactInfo = contactInfoHelper.getSelfInfo();
                            } else if (!StringUtils.isEmpty(guiderId) && userId.equals(guiderId)) {
                                contactInfo = contactInfoHelper.getGuiderInfo();
                            } else if (UnifiedCustomerService.isEnableCustomerService()
                                    && !StringUtils.isEmpty(UnifiedCustomerService.getCustomerNick())
                                    && userId.equals(UnifiedCustomerService.getCustomerNick())) {
                                contactInfo = contatFlow;
                            }
                            return contactInfo;
                        }
                    });

        }

    }
}
