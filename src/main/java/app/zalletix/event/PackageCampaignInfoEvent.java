/*
 * Carries a combination package's price and discount amount, with the clicked pager position and
 * title. Prices are kept as strings, so the sender and subscriber do any parsing or formatting.
 */
package app.zalletix.event;

public class PackageCampaignInfoEvent {

    private String combinationPackagesPrice; // 组合价格
    private String combinationPackagesDiscountedPrice;// 优惠金额

    /**
     * The position defaults to 0 if never set, which cannot be told apart from a click on the
     * first page.
     */
    private int mPosition; // 点击pager的位置

    private String mTitle; // pager 标题
    public String getCombinationPackagesPrice() {
        return combinationPackagesPrice;
    }

    public void setCombinationPackagesPrice(String combinationPackagesPrice) {
        this.combinationPackagesPrice = combinationPackagesPrice;
    }

    public String getCombinationPackagesDiscountedPrice() {
        return combinationPackagesDiscountedPrice;
    }

    public void setCombinationPackagesDiscountedPrice(String combinationPackagesDiscountedPrice) {
        this.combinationPackagesDiscountedPrice = combinationPackagesDiscountedPrice;
    }

    public int getmPosition() {
        return mPosition;
    }

    public void setmPosition(int mPosition) {
        this.mPosition = mPosition;
    }

    public String getmTitle() {
        return mTitle;
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }
}
