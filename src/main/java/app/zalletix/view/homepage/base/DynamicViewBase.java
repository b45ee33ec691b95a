/*
 * Base for dynamic views built from an Activity: the constructor stores the activity, a
 * LayoutInflater made from it, and the layout id from getLayoutId(), which is -1 unless a subclass
 * overrides it.
 */
package app.zalletix.view.homepage.base;

import android.app.Activity;
import android.view.LayoutInflater;

import app.zalletix.view.homepage.tradingAreaModel.TradingAreaBaseModel;

public abstract class DynamicViewBase implements IDynamicView {

    /* Instance Variables */
    protected Activity mContext;
    protected TradingAreaBaseModel model;
    protected int layoutId;
    protected LayoutInflater inflater;

    public DynamicViewBase(Activity context){
        mContext = context;
        inflater = LayoutInflater.from(context);
        // A subclass override of getLayoutId runs here, before that subclass's own field
        // initialisers, so it cannot rely on them.
        layoutId = getLayoutId();
    }

    @Override
    public int getLayoutId() {
        return -1;
    }

}
