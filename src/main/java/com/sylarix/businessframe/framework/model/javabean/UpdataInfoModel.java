/*
 * A read-only update description. It has getters but no setters and no constructor, so its fields
 * stay false or null unless other code fills them. versionCode is kept as text, not as a number.
 */
package com.sylarix.businessframe.framework.model.javabean;

/**
 * 版本升级信息
 */
public class UpdataInfoModel {
    private boolean updateFlag;
    private boolean forceUpdate;
    private String versionCode;
    private String description;
    private String updateUrl;

    public boolean getUpdateFlag() {
        return updateFlag;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getDescription() {
        return description;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }
}
