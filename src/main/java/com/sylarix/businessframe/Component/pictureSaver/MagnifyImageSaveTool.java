/*
 * Opens a RealImageDialog for an image URL, taken either from a stored list at a stored position
 * or passed in directly. setDatas must run before setShowDown, because setShowDown reads only the
 * three fields that setDatas stores.
 */
package com.sylarix.businessframe.Component.pictureSaver;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.sylarix.businessframe.framework.model.javabean.BaseModel;

import java.util.List;

/**
 * 点击图片查看大图（长按可保存）
 */
public class MagnifyImageSaveTool {
    private static final String TEMP_DIR = "/LDY";
    private Context context;
    private List<BaseModel> datas;
    private int position;

    public void setDatas(Context context, List<BaseModel> datas, int position) {
        this.context = context;
        this.datas = datas;
        this.position = position;
    }

    /**
     * 显示当前位置的大图
     */
    public void setShowDown(View view) {
        // Does nothing unless the context is an Activity, setDatas has been called and the
        // position lies inside the list.
        if (context instanceof Activity && datas != null && position >= 0 && position < datas.size()) {
            new RealImageDialog((Activity) context, TEMP_DIR).show(datas.get(position).getPicUrl());
        }
    }

    public void setSaveDialog(Activity activity, String url) {
        new RealImageDialog(activity, TEMP_DIR).show(url);
    }
}
