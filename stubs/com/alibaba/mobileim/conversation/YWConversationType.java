// Stand-in for Alibaba OpenIM: kinds of conversation.
package com.alibaba.mobileim.conversation;

public enum YWConversationType {
    P2P, Tribe
}
