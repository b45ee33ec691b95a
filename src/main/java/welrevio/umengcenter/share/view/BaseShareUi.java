/*
 * Base class that turns a platform array into display items and hands them to a subclass to build
 * and show. show() asks the ItemDataGenerator for one ItemData per platform, drops nulls, then
 * calls onDataCreate and onResume in that order. The subclass reports taps through
 * onPlatformClick, which forwards them to the registered listener. The overridable resource
 * getters supply colours and backgrounds to the subclass's layout.
 */
package welrevio.umengcenter.share.view;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

import welrevio.umengcenter.R;
import welrevio.umengcenter.share.Platform;

/**
 * 分享显示使用的基类
 */
public abstract class BaseShareUi implements IShareUi {
    /**
     * May stay null; onPlatformClick then ignores clicks.
     */
    private OnShareItemClickListener itemClickListener;
    /**
     * Set once in the constructor; the no-arg constructor uses DefaultItemDataGenerator.
     */
    private ItemDataGenerator itemDataGenerator;

    public BaseShareUi(ItemDataGenerator dataGenerator) {
        itemDataGenerator = dataGenerator;
    }

    public BaseShareUi() {
        this(new DefaultItemDataGenerator());
    }

    @Override
    public final void setOnShareItemClickListener(OnShareItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public final void show(Platform[] platforms) {
        List<ItemData> itemDatas = new ArrayList<ItemData>();
        // Order of the resulting items follows the platforms array, with skipped entries leaving
        // no gap.
        for (Platform platform : platforms) {
            ItemData itemData = itemDataGenerator.generate(platform);
            if (itemData != null) {
                // The platform passed in wins over whatever the generator stored, so click
                // callbacks always report the requested platform.
                if (itemData.platform != platform) { // 防止用户保存platform不对
                    itemData.platform = platform;
                }
                itemDatas.add(itemData);
            }
        }
        // Data is built before the UI is shown, so onResume can rely on onDataCreate having run.
        onDataCreate(itemDatas);
        onResume();
    }

    /**
     * 平台被点击的时候
     */
    protected final void onPlatformClick(Platform platform) {
        if (itemClickListener != null) {
            itemClickListener.onShareItemClick(platform);
        }
    }

    /**
     * 数据捆绑的时候， 生产对应的ui
     */
    protected abstract void onDataCreate(List<ItemData> datas);

    /**
     * 显示出来的时候
     */
    protected abstract void onResume();

    /**
     * Returning null for a platform hides it from the share UI.
     */
    public static interface ItemDataGenerator {
        public ItemData generate(Platform platform);
    }

    // 提示标题文字颜色 (可以覆写)
    public int getTipColorResource() {
        return R.color.small_dark_txt;
    }

    // 分享dialog背景
    public int getBackgroundDrawableResource() {
        return R.drawable.share_dialog_bg;
    }

    // 取消按钮背景色
    public int getCofirmBtnColor(){
       return R.color.white;
    }

    // 取消 按钮字体颜色
    public int getCofirmBtnTextColor(){
        return R.color.umeng_center_dark_text_color;
    }

    /**
     * Plain holder read by subclasses: iconRes is preferred when positive, otherwise icon is used.
     */
    public static class ItemData {
        public Drawable icon;
        public int iconRes;
        public String title;

        public Platform platform;
    }

}
