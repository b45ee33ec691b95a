/*
 * Wraps one pop-up advertisement in a nested FlexiableAD object that carries a link type and
 * value, a picture address, a module title and a numeric module id. The outer bean only holds and
 * returns that single reference.
 */
package app.zalletix.model.javabean.homepage;

public class FlexiableAdDialogBean {

    /**
     * FlexiableAD is a non-static inner class with package access, so each instance belongs to an
     * enclosing FlexiableAdDialogBean and only code in this package can name its type.
     */
    private FlexiableAD publicPageCustomModel;

    public FlexiableAD getPublicPageCustomModel() {
        return publicPageCustomModel;
    }

    public void setPublicPageCustomModel(FlexiableAD publicPageCustomModel) {
        this.publicPageCustomModel = publicPageCustomModel;
    }

    /**
     * 弹出广告
     */
    class FlexiableAD {

        private String adLinkType;
        private String advertisementPicUrl;
        private String adLinkValue;
        private String modularTitle;
        /**
         * modularId is the only int field; the link type, link value and other fields stay as
         * unparsed strings.
         */
        private int modularId;

        public void setAdLinkType(String adLinkType) {
            this.adLinkType = adLinkType;
        }

        public String getAdLinkType() {
            return adLinkType;
        }

        public void setAdvertisementPicUrl(String advertisementPicUrl) {
            this.advertisementPicUrl = advertisementPicUrl;
        }

        public String getAdvertisementPicUrl() {
            return advertisementPicUrl;
        }

        public void setAdLinkValue(String adLinkValue) {
            this.adLinkValue = adLinkValue;
        }

        public String getAdLinkValue() {
            return adLinkValue;
        }

        public void setModularTitle(String modularTitle) {
            this.modularTitle = modularTitle;
        }

        public String getModularTitle() {
            return modularTitle;
        }

        public void setModularId(int modularId) {
            this.modularId = modularId;
        }

        public int getModularId() {
            return modularId;
        }
    }
}
