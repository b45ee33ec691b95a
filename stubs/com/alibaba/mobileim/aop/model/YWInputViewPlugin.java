// Stand-in for Alibaba OpenIM: a plugin of the chat input bar (type only).
package com.alibaba.mobileim.aop.model;

public class YWInputViewPlugin {
}
