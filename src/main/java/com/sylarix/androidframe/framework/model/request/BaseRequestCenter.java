/*
 * Lets callers cancel every pending request carrying any of the given tags.
 */
package com.sylarix.androidframe.framework.model.request;

import java.util.Set;

/**
 * 请求中心：按 tag 取消请求
 */
public interface BaseRequestCenter {

    void cancelTag(Set<String> tags);
}
