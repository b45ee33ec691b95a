package app.zalletix.model.javabean.discountpackage;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * Wrapper so the selected SKUs serialize as an object with an "ItemInfo" array.
 */
public class PackageItemInfoBean implements Serializable{

    @JSONField(name = "ItemInfo")
    private List<PackageItemSkuBean> ItemInfo;

    /**
     * The name is repeated on the getter so serialization uses the capitalized key from the
     * getter, not a lowercased property name.
     */
    @JSONField(name = "ItemInfo")
    public List<PackageItemSkuBean> getItemInfo() {
        return ItemInfo;
    }

    public void setItemInfo(List<PackageItemSkuBean> itemInfo) {
        ItemInfo = itemInfo;
    }
}
