// Stand-in for Alibaba OpenIM: goods shown for a link in a chat (type only).
package com.alibaba.mobileim.aop.model;

public class GoodsInfo {
}
