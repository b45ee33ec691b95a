/*
 * Serializable holder for a list of ScanStoreModel entries, read and replaced through its getter
 * and setter.
 */
package app.zalletix.view.productList.scanerbuy.model;

import java.io.Serializable;
import java.util.List;

public class ScanForStoreListModel implements Serializable{


    /**
     * Stays null until setList is called; the getter returns whatever reference was last set.
     */
    private List<ScanStoreModel> list;

    public List<ScanStoreModel> getList() {
        return list;
    }

    public void setList(List<ScanStoreModel> list) {
        this.list = list;
    }
}
