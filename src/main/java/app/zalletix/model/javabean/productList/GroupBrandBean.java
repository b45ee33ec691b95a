/*
 * Groups brand entries under one first-letter index string, pairing that index with the list of
 * brands it covers.
 */
package app.zalletix.model.javabean.productList;

import java.util.List;

public class GroupBrandBean  {
    private String firstLetters; //根据首字母索引
    private List<GoodsAllBrandBean> sortModels;

    public String getFirstLetters() {
        return firstLetters;
    }

    public void setFirstLetters(String firstLetters) {
        this.firstLetters = firstLetters;
    }

    public List<GoodsAllBrandBean> getSortModels() {
        return sortModels;
    }

    public void setSortModels(List<GoodsAllBrandBean> sortModels) {
        this.sortModels = sortModels;
    }

    /**
     * The list appears through its own toString, so the output nests each brand entry's text.
     */
    @Override
    public String toString() {
        return "GroupBrandBean{" +
                "firstLetters='" + firstLetters + '\'' +
                ", sortModels=" + sortModels +
                '}';
    }
}
