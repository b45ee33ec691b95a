/*
 * Holds home data as an unparsed string, homeDataList, together with an int total; it does not
 * hold model objects.
 */
package app.zalletix.view.homepage.tradingAreaModel;

import java.io.Serializable;

public class HomeModel implements Serializable {

    protected String homeDataList;
    protected int total;

    public String getHomeDataList() {
        return homeDataList;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setHomeDataList(String homeDataList) {
        this.homeDataList = homeDataList;
    }
}
