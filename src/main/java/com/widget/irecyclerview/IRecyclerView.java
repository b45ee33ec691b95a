/*
 * XRecyclerView subclass whose three constructors each keep the context and then call iniView to
 * apply fixed refresh and load-more progress styles; setCustomerArrowImageView forwards a drawable
 * resource to the parent's pull arrow.
 */
package com.widget.irecyclerview;

import android.content.Context;
import android.util.AttributeSet;

import com.widget.xrecyclerview.XRecyclerView;

public class IRecyclerView extends XRecyclerView {

    private Context mContext;

    public IRecyclerView(Context context) {
        // The style setup in iniView runs only after the parent constructor has finished.
        super(context,null);
        mContext = context;
        iniView();
    }

    public IRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs,0);
        mContext = context;
        iniView();
    }

    public IRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        iniView();
    }

    //设置刷新和加载更多的进度样式
    private void iniView(){
        setRefreshProgressStyle(2);
        setLoadingMoreProgressStyle(25);
    }
    //更改下拉的箭头.
    public void setCustomerArrowImageView(int resId){
        super.setArrowImageView(resId);
    }
}
