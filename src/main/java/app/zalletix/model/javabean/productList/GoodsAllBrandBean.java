/*
 * Holds one brand plus two client-side fields used for the letter index and filter selection.
 * isChecked starts false and changes only through setChecked or toggle.
 */
package app.zalletix.model.javabean.productList;

/**
 * 品牌：GetAllBrandList、GetBrandFavorList 的 brandList 中的一项；sortLetters（拼音索引字母）和 isChecked（筛选中是否选中）只在客户端使用
 */
public class GoodsAllBrandBean {
    private String brandId;
    private String brandName;
    private String brandLogo;
    /**
     * No setter, so the item count is whatever the source supplied, as text.
     */
    private String totalItemNum;
    private String sortLetters;
    private boolean isChecked;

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

    public String getTotalItemNum() {
        return totalItemNum;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * Flips the selection; unlike setChecked, the result depends on the current state, so calling
     * it twice restores it.
     */
    public void toggle() {
        isChecked = !isChecked;
    }
}
