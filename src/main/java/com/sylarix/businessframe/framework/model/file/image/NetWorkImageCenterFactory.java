/*
 * Lazily creates one factory that maps an image-loader type name to a network image center; only
 * TYPE_UIL is recognised, returning the UILNetImageCenter singleton.
 */
package com.sylarix.businessframe.framework.model.file.image;

import com.sylarix.androidframe.framework.model.file.image.BaseImageCenter;
import com.sylarix.businessframe.framework.model.file.image.UIL.UILNetImageCenter;

public class NetWorkImageCenterFactory {

    public static final String TYPE_UIL = "UIL";

    private static NetWorkImageCenterFactory netWorkImageCenterFactory;

    private NetWorkImageCenterFactory() {

    }

    public static NetWorkImageCenterFactory getInstance() {
        // Locks on UILNetImageCenter.class rather than this class, so creation also serialises
        // with any code holding that class's lock.
        synchronized (UILNetImageCenter.class) {
            if (netWorkImageCenterFactory == null) {
                netWorkImageCenterFactory = new NetWorkImageCenterFactory();
            }
        }
        return netWorkImageCenterFactory;
    }

    public BaseImageCenter getNewWorkImageCenter(String type) {
        if (TYPE_UIL.equals(type)) {
            return UILNetImageCenter.getInstance();
        }
        // Any other type, including null, yields null.
        return null;
    }
}
