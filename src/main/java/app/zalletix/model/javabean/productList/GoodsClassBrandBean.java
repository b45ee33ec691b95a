/*
 * Models a brand listing grouped by class: the outer object holds an overall total and a list of
 * class groups, and each group holds its own list of brand entries. The total is stored as text
 * and turned into an int only when it is read. The two nested types are non-static inner classes,
 * so code that constructs them with new needs an instance of the enclosing class.
 */
package app.zalletix.model.javabean.productList;

import com.sylarix.androidframe.common.baseData.BaseParser;

import java.util.List;

public class GoodsClassBrandBean {

    private String total;
    private List<GoodsBrandBean> brandClassList;
    /**
     * Kept as raw text with no conversion here, so callers decide how to read the flag.
     */
    private String isShowBrandName;

    /**
     * The stored text is parsed on every call rather than once on set, so the result for null or
     * non-numeric text is whatever BaseParser.parseInt returns.
     */
    public int getTotal() {
        return BaseParser.parseInt(total);
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<GoodsBrandBean> getBrandClassList() { return brandClassList; }

    public void setBrandClassList(List<GoodsBrandBean> brandClassList) { this.brandClassList = brandClassList; }

    public String getIsShowBrandName() { return isShowBrandName; }

    public void setIsShowBrandName(String isShowBrandName) { this.isShowBrandName = isShowBrandName; }

    /**
     * One class group: an id and name, its brand entries, and a count and a show-more flag that
     * both stay as raw strings, unlike the outer total.
     */
    public class GoodsBrandBean{
        private List<BrandList> brandList;
        private String brandTotal;
        private String brandClassId;
        private String brandClassName;
        private String isShowMore;

        public List<BrandList> getBrandList() { return brandList; }

        public void setBrandList(List<BrandList> brandList) { this.brandList = brandList; }

        public String getBrandTotal() { return brandTotal; }

        public void setBrandTotal(String brandTotal) { this.brandTotal = brandTotal; }

        public String getBrandClassId() {
            return brandClassId;
        }

        public void setBrandClassId(String brandClassId) {
            this.brandClassId = brandClassId;
        }

        public String getBrandClassName() {
            return brandClassName;
        }

        public void setBrandClassName(String brandClassName) {
            this.brandClassName = brandClassName;
        }

        public String getIsShowMore() { return isShowMore; }

        public void setIsShowMore(String isShowMore) { this.isShowMore = isShowMore; }

        /**
         * Each instance describes a single brand inside its group.
         */
        public class BrandList{
            /**
             * The only numeric field in the entry; it stays 0 until setPosition is called.
             */
            private int position;
            private String brandId;
            private String brandLogo;
            private String brandName;
            private String firstClassId; //一级分类id
            private String otherTag;
            private String showMore; // 是否显示点击更多

            public String getShowMore() {
                return showMore;
            }

            public void setShowMore(String showMore) {
                this.showMore = showMore;
            }

            public String getFirstClassId() {
                return firstClassId;
            }

            public void setFirstClassId(String firstClassId) {
                this.firstClassId = firstClassId;
            }

            public String getOtherTag() {
                return otherTag;
            }

            public void setOtherTag(String otherTag) {
                this.otherTag = otherTag;
            }

            public int getPosition() {
                return position;
            }

            public void setPosition(int position) {
                this.position = position;
            }

            public String getBrandId() {
                return brandId;
            }

            public void setBrandId(String brandId) {
                this.brandId = brandId;
            }

            public String getBrandName() {
                return brandName;
            }

            public void setBrandName(String brandName) {
                this.brandName = brandName;
            }

            public String getBrandLogo() {
                return brandLogo;
            }

            public void setBrandLogo(String brandLogo) {
                this.brandLogo = brandLogo;
            }


        }
    }

}
