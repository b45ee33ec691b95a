/*
 * Keeps the state of a discount package shown at the bottom of the checkout: the package, the
 * chosen number of portions with its bounds and button flags, and the SKUs picked for its items.
 * getLackItemId checks each package item's stock against one more portion and, at the first
 * shortfall, caps maxNum at the current count. hasItemLack goes through getLackItemId, so calling
 * either one can change maxNum. getSkuJson wraps the picked SKUs in a PackageItemInfoBean and
 * turns them into JSON text.
 */
package app.zalletix.model.javabean.discountpackage;

import android.util.SparseArray;

import com.alibaba.fastjson.JSON;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.common.Debug;
import com.sylarix.module.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 套餐显示在买单底部
 */

public class DiscountBottomBean {

    private DiscountPackageBean discountPackageBean;
    /**
     * Starts at 0. It is lowered to currentNum by getLackItemId or set by callers through
     * setMaxNum.
     */
    private int maxNum;//最大套餐份数
    private int minNum = 1;//最小份数
    private int currentNum = 1;//当前选择套餐的份数
    /**
     * Starts true, while isDisIncrease starts false. Nothing in this class updates either flag, so
     * callers set both.
     */
    private boolean isDisReduce = true;//是否可以减
    private boolean isDisIncrease;//是否可以加
    /**
     * Callers fill this map or replace it through setSkuBeen. A SparseArray keeps one value per
     * key, so putting the same key twice keeps only the last SKU.
     */
    private SparseArray<PackageItemSkuBean> skuBeen = new SparseArray<>();//已选择的

    public DiscountPackageBean getDiscountPackageBean() {
        return discountPackageBean;
    }

    public void setDiscountPackageBean(DiscountPackageBean discountPackageBean) {
        this.discountPackageBean = discountPackageBean;
    }

    public List<PackageItemSkuBean> getSkuBeen() {
        // Builds a new list on each call, in the ascending key order SparseArray keeps. Adding to
        // or removing from the list does not change the stored map.
        List<PackageItemSkuBean> list = new ArrayList<>();
        for (int i = 0; i < skuBeen.size(); i++) {
            int key = skuBeen.keyAt(i);
            PackageItemSkuBean skuBean = skuBeen.get(key);
            list.add(skuBean);
        }
        return list;
    }

    public void setSkuBeen(SparseArray<PackageItemSkuBean> skuBeen) {
        this.skuBeen = skuBeen;
    }

    public int getMaxNum() {
        return maxNum;
    }

    public void setMaxNum(int maxNum) {
        Debug.d("setMaxNum disbottom:"+maxNum);
        this.maxNum = maxNum;
    }

    public int getMinNum() {
        return minNum;
    }

    public void setMinNum(int minNum) {
        this.minNum = minNum;
    }

    public int getCurrentNum() {
        return currentNum;
    }

    public void setCurrentNum(int currentNum) {
        this.currentNum = currentNum;
    }

    public boolean isDisReduce() {
        return isDisReduce;
    }

    public void setDisReduce(boolean disReduce) {
        isDisReduce = disReduce;
    }

    public boolean isDisIncrease() {
        return isDisIncrease;
    }

    public void setDisIncrease(boolean disIncrease) {
        isDisIncrease = disIncrease;
    }

    /**
     * 是否有没有选择的sku
     *
     * @return
     */
    public boolean hasNoSelectedSku() {
        // Returns false when the map, the package or its item list is null. Otherwise it is true
        // while fewer SKUs are picked than the package has items, for example 2 picked of 3 items.
        return skuBeen != null && discountPackageBean != null &&
                discountPackageBean.getPackageItemList() != null && skuBeen.size() < discountPackageBean.getPackageItemList().size();
    }

    /**
     * 是否套餐存在没有的商品
     *
     * @return
     */
    public boolean hasItemLack() {
        // Goes through getLackItemId, so it may lower maxNum as a side effect.
        return !StringUtils.isEmpty(getLackItemId());
    }

    /**
     * 获取缺少商品id
     *
     * @return
     */
    public String getLackItemId() {

        String id = "";
        // Without a package or item list there is nothing to check, and the empty id means nothing
        // is lacking.
        if (discountPackageBean == null || discountPackageBean.getPackageItemList() == null) {
            return id;
        }
        hasNoSelectedSku();
        for (int i = 0; i < discountPackageBean.getPackageItemList().size(); i++) {
            DiscountPackageBean.PackageItem packageItem = discountPackageBean.getPackageItemList().get(i);
            // Takes the amount per portion and multiplies it by the next portion count, in integer
            // math. For example, itemNum 4 at currentNum 2 gives 4/2*3 = 6. currentNum must not be
            // 0 here, or the division throws ArithmeticException.
            int nextItemCount = packageItem.getItemNum() / currentNum * (currentNum + 1);
            // With a storeCount of "5", 6 > 5, so this item is short and the loop stops at this
            // first short item.
            if (nextItemCount > BaseParser.parseInt(packageItem.getStoreCount())) {
                id = packageItem.getLocalItemId();
                Debug.d("setMaxNum getLackItemId:"+currentNum);
                // Caps the portions at the current count, because one more portion would exceed
                // the stock.
                setMaxNum(currentNum);
                return id;
            }
        }
        return id;
    }

    public String getSkuJson() {
        String s = "";
        // Returns the empty string when nothing is picked or no package is set.
        if (!ListUtils.isEmpty(getSkuBeen()) && discountPackageBean != null) {
            PackageItemInfoBean itemInfoBean = new PackageItemInfoBean();
            itemInfoBean.setItemInfo(getSkuBeen());
            // The true flag asks fastjson for indented output.
            s = JSON.toJSONString(itemInfoBean, true);
        }
        return s;

    }

}
