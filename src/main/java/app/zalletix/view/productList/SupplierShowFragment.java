/*
 * Shows suppliers in place of the goods list for a classification tab: it marks the tab type as
 * supplier, hides the refreshable goods list and firstRl, shows the supplier grid, and reloads
 * supplier data when the tab-top listener fires.
 */
package app.zalletix.view.productList;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.zalletix.view.productList.supplier.GoodsClassSupplierView;

public class SupplierShowFragment extends NewTabGoodsClassFragment{
    private String TAG = "SupplierShowFragment";

    private GoodsClassSupplierView supplierView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set before super.onCreateView so the inherited setup already sees the supplier type when
        // it runs.
        classifyTypeShow = "supplier";
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initLeftIndicator() {

    }

    @Override
    protected void typeTopListener(){
        supplierView.initDate();
    }

    @Override
    protected void initShowGoodsView() {
        mPullToGoodsShowRcy.getRefreshableView().setVisibility(View.GONE);
        firstRl.setVisibility(View.GONE);
        mSupplierGv.setVisibility(View.VISIBLE);
        // The supplier view is built only on the first call and is reused on later calls.
        if (supplierView == null) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                mSupplierGv.getColumnWidth();
                supplierView = new GoodsClassSupplierView(this, mSupplierGv);
            }else{
                supplierView = new GoodsClassSupplierView(this, mSupplierGv);
            }
        }

    }


}
