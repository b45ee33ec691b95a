/*
 * Per-request settings for how an error is shown, as a toast, an error page or not at all, and
 * whether the server's own error message is used.
 */
package com.sylarix.androidframe.framework.model.request;

/**
 * Description：请求错误配置
 */

public class BaseRequestErrorConfig {

    /**
     * 错误提示展示的方式：toast提示
     */
    public static final int ERRMOR_SHOW_TYPE_TOAST = 1;

    /**
     * 错误提示展示的方式：错误页面
     */
    public static final int ERRMOR_SHOW_TYPE_PAGE = 2;

    /**
     * 错误提示展示的方式：不显示
     */
    public static final int ERRMOR_SHOW_TYPE_NONE = 3;

    /**
     * 错误展示的方式
     */
    private int errorMessageShowType;

    /**
     * 是否使用服务器的错误信息
     */
    private boolean enableUseApiErrorMessage;

    /**
     * Any int is stored; unset it is 0, which matches none of the three show types (1, 2, 3).
     */
    public void setErrorMessageShowType(int errorMessageShowType) {
        this.errorMessageShowType = errorMessageShowType;
    }

    public void setUseApiErrorMessage(boolean useApiErrorMessage) {
        this.enableUseApiErrorMessage = useApiErrorMessage;
    }

    public int getErrorMessageShowType() {
        return errorMessageShowType;
    }

    /**
     * false until setUseApiErrorMessage(true) is called.
     */
    public boolean isUseApiErrorMessage() {
        return enableUseApiErrorMessage;
    }
}
