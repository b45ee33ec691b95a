package app.zalletix.sdk.IM;

/**
 * IM界面定制的初始化
 */
public class CustomHelper {

    /**
     * 绑定聊天页定制(IMChatUICustomHelper / IMChatOperationCustomHelper)。
     * 当前的OpenIM替身没有聊天页, 也没有绑定定制的入口, 所以这里没有可绑定的内容。
     */
    public static void initCustom() {
    }
}
