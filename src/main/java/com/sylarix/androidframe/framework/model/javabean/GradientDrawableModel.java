/*
 * Builds a GradientDrawable background for a View from a corner radius, a fill and a stroke.
 * Colors come either as resource ids (fillColor, strokeColor) or as resolved color ints (the raw
 * fields), and -1 in any color field means unset. setGradientDrawable resolves resource ids into
 * the raw fields on its first run and keeps them there, so later calls reuse the resolved values.
 */
package com.sylarix.androidframe.framework.model.javabean;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Description：控件背景样式
 */
public class GradientDrawableModel {

    /**
     * 圆角半径（pixels）
     */
    private int cornerRadius;

    /**
     * 填充颜色
     */
    private int fillColor;

    /**
     * 边框宽度
     */
    private int strokeHeight;

    /**
     * 边框颜色
     */
    private int strokeColor;

    /**
     * 边框实际颜色
     */
    private int strokeRawColor;

    /**
     * 填充实际颜色
     */
    private int fillRawColor;

    /**
     * Defaults are no corner, no stroke and all colors unset; with them setGradientDrawable paints
     * a plain white fill without a border.
     */
    public GradientDrawableModel() {
        this.cornerRadius = 0;
        this.fillColor = -1;
        this.strokeHeight = 0;
        this.strokeColor = -1;
        this.strokeRawColor = -1;
        this.fillRawColor = -1;
    }

    public int getStrokeRawColor() {
        return strokeRawColor;
    }

    public void setStrokeRawColor(int strokeRawColor) {
        this.strokeRawColor = strokeRawColor;
    }

    public int getFillRawColor() {
        return fillRawColor;
    }

    public void setFillRawColor(int fillRawColor) {
        this.fillRawColor = fillRawColor;
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    public int getFillColor() {
        return fillColor;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }

    public int getStrokeHeight() {
        return strokeHeight;
    }

    public void setStrokeHeight(int strokeHeight) {
        this.strokeHeight = strokeHeight;
    }

    public void setGradientDrawable(View view) {
        //设置圆角属性
        GradientDrawable gradientDrawable = new GradientDrawable();
        //设置：圆角半径
        if (cornerRadius > 0) {
            // A radius of 0 or below leaves the corners square.
            gradientDrawable.setCornerRadius(cornerRadius);
        }
        // An already resolved stroke color wins; the resource id is looked up only while
        // strokeRawColor is still -1, and the result is kept, so a later setStrokeColor changes
        // nothing unless strokeRawColor is set back to -1.
        if (strokeRawColor == -1 && strokeColor != -1) {
            //原始边框颜色
            strokeRawColor = view.getContext().getResources().getColor(strokeColor);
        }

        // The fill is resolved the same way, falling back to white when neither a raw color nor a
        // resource id is given.
        if (fillRawColor == -1) {
            if (fillColor != -1) {
                //原始填充颜色
                fillRawColor = view.getContext().getResources().getColor(fillColor);
            } else {
                fillRawColor = view.getContext().getResources().getColor(android.R.color.white);
            }
        }

        // A border is drawn only with a positive width and a resolved color; for example
        // strokeHeight 2 with no stroke color gives the fill alone.
        if (strokeHeight > 0 && strokeRawColor != -1) {
            gradientDrawable.setColor(fillRawColor);
            //设置：背景框的宽度和颜色
            gradientDrawable.setStroke(strokeHeight, strokeRawColor);
        } else {
            gradientDrawable.setColor(fillRawColor);
        }
        //设置：控件属性
        view.setBackgroundDrawable(gradientDrawable);
    }

}
