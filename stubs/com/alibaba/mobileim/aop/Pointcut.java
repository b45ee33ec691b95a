// Stand-in for Alibaba OpenIM: the hook point a chat customisation is made for.
package com.alibaba.mobileim.aop;

public interface Pointcut {
}
