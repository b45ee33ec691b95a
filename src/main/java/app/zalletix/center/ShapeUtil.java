/*
 * Extends the library ShapeUtil with a shared instance and app-specific backgrounds. The stroke
 * methods map app roles onto inherited stroke helpers, while setViewMainColorStroke and setRawFull
 * configure a new GradientDrawableModel and apply it with setGradientDrawable.
 */
package app.zalletix.center;

import android.view.View;

import app.zalletix.R;

import com.model.GradientDrawableModel;

/**
 * com.utils.ShapeUtil 加上 app 自己用到的几种背景（分类选中、直角边框、原始颜色填充）
 */
public class ShapeUtil extends com.utils.ShapeUtil {

    private static ShapeUtil instance = new ShapeUtil();

    public static ShapeUtil getInstance() {
        return instance;
    }

    /**
     * 分类第三级选中：主色边框
     */
    public void setThirdLevelSelectStroke(View view) {
        setMainColorStroke(view);
    }

    public void setThirdLevelNoneSelectStroke(View view) {
        setInnerTextColorStroke(view);
    }

    /**
     * 图片等控件的直角边框
     */
    public void setViewColorStroke(View view) {
        setInnerLayoutColorStroke(view);
    }

    public void setViewMainColorStroke(View view) {
        GradientDrawableModel drawableModel = new GradientDrawableModel();
        // A radius of 0 gives square corners; the stroke uses the main_color resource id and width
        // 1, unlike setRawFull, which fills with a raw color value.
        drawableModel.setCornerRadius(0);
        drawableModel.setStrokeColor(R.color.main_color);
        drawableModel.setStrokeHeight(1);
        drawableModel.setGradientDrawable(view);
    }

    /**
     * @param rawColor 颜色值（非资源 id）
     */
    public void setLightViewColorFull(View view, int rawColor, int cornerRadius) {
        // Only reorders arguments: setRawFull takes cornerRadius before rawColor, so swapping them
        // here would paint with the radius as the color.
        setRawFull(view, cornerRadius, rawColor);
    }

    /**
     * @param rawColor 颜色值（非资源 id）
     */
    public void setRawFull(View view, int cornerRadius, int rawColor) {
        GradientDrawableModel drawableModel = new GradientDrawableModel();
        drawableModel.setCornerRadius(cornerRadius);
        drawableModel.setFillRawColor(rawColor);
        drawableModel.setGradientDrawable(view);
    }
}
