// Stand-in for Alibaba OpenIM: the IM kit; its services are those of its YWIMCore.
package com.alibaba.mobileim;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.mobileim.contact.IYWContactService;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.tribe.IYWTribeService;

public class YWIMKit {
    private final YWIMCore mIMCore = new YWIMCore();

    public YWIMCore getIMCore() {
        return mIMCore;
    }

    public IYWContactService getContactService() {
        return mIMCore.getContactService();
    }

    public IYWTribeService getTribeService() {
        return mIMCore.getTribeService();
    }

    public IYWConversationService getConversationService() {
        return mIMCore.getConversationService();
    }

    /** The conversation list page: here it only says that IM is not available. */
    public Fragment getConversationFragment() {
        return new ConversationFragment();
    }

    public static class ConversationFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView text = new TextView(inflater.getContext());
            text.setText("IM not available");
            return text;
        }
    }
}
