// Stand-in for Umeng share: a web link to share. Only the description is read back.
package com.umeng.socialize.media;

public class UMWeb {
    private String mDescription;

    /**
     * The URL, title and thumb are dropped here, whereas Umeng's UMWeb keeps them for the share.
     */
    public UMWeb(String url) {
    }

    public void setTitle(String title) {
    }

    public void setThumb(UMImage thumb) {
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public String getDescription() {
        return mDescription;
    }
}
