// Stand-in for Alibaba OpenIM: kinds of tribe.
package com.alibaba.mobileim.gingko.model.tribe;

public enum YWTribeType {
    CHATTING_TRIBE
}
