package com.utils.imageUtils;

/**
 * 同 businessframe 的 SimpleImageOption（create 方法继承而来）
 */
public class SimpleImageOption extends com.sylarix.businessframe.framework.model.file.image.SimpleImageOption {
}
