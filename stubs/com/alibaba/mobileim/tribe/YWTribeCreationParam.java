// Stand-in for Alibaba OpenIM: what a new tribe should be.
package com.alibaba.mobileim.tribe;

import com.alibaba.mobileim.gingko.model.tribe.YWTribeType;

import java.util.List;

/**
 * The setters keep nothing here, while OpenIM's param holds the values for createTribe.
 */
public class YWTribeCreationParam {
    public void setTribeType(YWTribeType type) {
    }

    public void setTribeName(String name) {
    }

    public void setNotice(String notice) {
    }

    public void setUsers(List<String> users) {
    }
}
