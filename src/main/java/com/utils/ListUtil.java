package com.utils;

import com.sylarix.module.util.ListUtils;

/**
 * 同 ListUtils
 */
public class ListUtil extends ListUtils {
}
