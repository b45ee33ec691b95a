/*
 * Serializable record of one search-history entry. It holds the customer it belongs to, the
 * searched text and its time, a numeric search type, a placeholder string and a numeric id, all
 * reached through plain getters and setters that drop the m prefix.
 */
package app.zalletix.model.javabean.store;

import java.io.Serializable;

public class SearchHistoryBean implements Serializable {
    private int mCustomerId;
    /**
     * The search time is kept as a string, with no parsing or formatting done here, so ordering
     * entries by time depends on the string's form.
     */
    private String mSearchText, mSearchTime;
    private int id, mSearchType;
    private String mPlaceholder;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSearchTime() {
        return mSearchTime;
    }

    public void setSearchTime(String searchTime) {
        mSearchTime = searchTime;
    }

    public int getSearchType() {
        return mSearchType;
    }

    public void setSearchType(int searchType) {
        mSearchType = searchType;
    }

    public String getSearchText() {
        return mSearchText;
    }

    public void setSearchText(String searchText) {
        mSearchText = searchText;
    }

    public int getCustomerId() {
        return mCustomerId;
    }

    public void setCustomerId(int customerId) {
        mCustomerId = customerId;
    }

    public String getPlaceholder() {
        return mPlaceholder;
    }

    public void setPlaceholder(String placeholder) {
        mPlaceholder = placeholder;
    }
}
