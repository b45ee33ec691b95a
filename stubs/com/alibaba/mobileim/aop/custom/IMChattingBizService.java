// Stand-in for Alibaba OpenIM: what the chat page offers to its UI customisation.
package com.alibaba.mobileim.aop.custom;

import android.widget.EditText;

public interface IMChattingBizService {
    ReplyBar getChattingReplyBar();

    interface ReplyBar {
        void setBackgroundColor(int color);

        EditText getInputEditTextView();
    }
}
