/*
 * Gives views rounded backgrounds in the app's theme colors through GradientDrawableModel. Each
 * method builds a new model, sets a corner radius and either a fill color or a stroke color and
 * width, then applies it to the view. Nothing is shared between calls, so each call replaces what
 * that method sets on the view.
 */
package com.utils;

import android.view.View;

import app.commonmodule.R;

import com.model.GradientDrawableModel;

public class ShapeUtil {

    /**
     * These values are passed to the model unchanged, and the model decides their units.
     */
    private static final int DEFAULT_CORNER_RADIUS = 5;
    private static final int DEFAULT_STOKE_WIDTH = 1;

    /**
     * The constructor is protected, so subclasses can be created, but callers normally go through
     * getInstance().
     */
    protected ShapeUtil() {
    }

    public static ShapeUtil getInstance() {
        return ShapeUtilHolder.instance;
    }

    /**
     * The holder class is loaded on the first getInstance() call, so the instance is created
     * lazily, and the JVM's class initialization keeps that creation to once.
     */
    private static class ShapeUtilHolder {
        private static ShapeUtil instance = new ShapeUtil();
    }

    public void setMainColorFull(View view) {
        GradientDrawableModel drawableModel = new GradientDrawableModel();
        drawableModel.setCornerRadius(DEFAULT_CORNER_RADIUS);
        // A color resource id is passed, not a resolved ARGB value.
        drawableModel.setFillColor(R.color.main_color);
        drawableModel.setGradientDrawable(view);
    }

    public void setMainColorStroke(View view) {
        // No fill is set, so the stroke variants draw only an outline.
        GradientDrawableModel drawableModel = new GradientDrawableModel();
        drawableModel.setCornerRadius(DEFAULT_CORNER_RADIUS);
        drawableModel.setStrokeColor(R.color.main_color);
        drawableModel.setStrokeHeight(DEFAULT_STOKE_WIDTH);
        drawableModel.setGradientDrawable(view);
    }

    public void setLightTextColorFull(View view) {
        GradientDrawableModel drawableModel = new GradientDrawableModel();
        drawableModel.setCornerRadius(DEFAULT_CORNER_RADIUS);
        drawableModel.setFillColor(R.color.light_text_color);
        drawableModel.setGradientDrawable(view);
    }

    public void setLightTextColorStroke(View view) {
        GradientDrawableModel drawableModel = new GradientDrawableModel();
        drawableModel.setCornerRadius(DEFAULT_CORNER_RADIUS);
        drawableModel.setStrokeColor(R.color.light_text_color);
        drawableModel.setStrokeHeight(DEFAULT_STOKE_WIDTH);
        drawableModel.setGradientDrawable(view);
    }

    public void setInnerTextColorStroke(View view) {
        GradientDrawableModel drawableModel = new GradientDrawableModel();
        drawableModel.setCornerRadius(DEFAULT_CORNER_RADIUS);
        drawableModel.setStrokeColor(R.color.inner_border_color);
        drawableModel.setStrokeHeight(DEFAULT_STOKE_WIDTH);
        drawableModel.setGradientDrawable(view);
    }

    public void setInnerLayoutColorStroke(View view) {
        GradientDrawableModel drawableModel = new GradientDrawableModel();
        // A radius of 0 gives square corners, unlike the other methods, which use the default
        // radius.
        drawableModel.setCornerRadius(0);
        drawableModel.setStrokeColor(R.color.inner_border_color);
        drawableModel.setStrokeHeight(DEFAULT_STOKE_WIDTH);
        drawableModel.setGradientDrawable(view);
    }
}
