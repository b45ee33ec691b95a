/*
 * Describes a rounded, optionally bordered solid background and applies it to a View as a
 * GradientDrawable. Colors come either as raw ARGB values or as color resource ids, with -1
 * meaning unset. setGradientDrawable resolves the ids to raw colors on first use and stores them
 * in the raw fields.
 */
package com.model;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import java.io.Serializable;

/**
 * Drawable样式
 */
public class GradientDrawableModel implements Serializable {

	private int cornerRadius = 0;// 圆角角度
	private int fillColor = -1; // 填充颜色
	private int strokeHeight = 0; // 边框宽度
	private int strokeColor = -1;// 边框颜色

	/**
	 * -1 is also opaque white as an ARGB int, so a raw white set here is read as unset.
	 */
	private int strokeRawColor = -1;// 边框颜色
	private int fillRawColor = -1;// 填充颜色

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
		// 设置UI
		GradientDrawable gradientDrawable = new GradientDrawable();
		if (cornerRadius > 0)
			gradientDrawable.setCornerRadius(cornerRadius);
		// 边框颜色
		if (strokeRawColor == -1 && strokeColor != -1) {
			// The resolved color is cached, so a later change to strokeColor has no effect unless
			// strokeRawColor is reset to -1. The fill color behaves the same way.
			strokeRawColor = view.getContext().getResources()
					.getColor(strokeColor);
		}

		// 填充颜色
		if (fillRawColor == -1) {
			if (fillColor != -1) {
				fillRawColor = view.getContext().getResources()
						.getColor(fillColor);
			} else {
				// With no fill given, the background defaults to white.
				fillRawColor = view.getContext().getResources()
						.getColor(android.R.color.white);
			}

		}

		// The border is drawn only when it has a positive width and a resolved color; otherwise
		// only the fill is set.
		if (strokeHeight > 0 && strokeRawColor != -1) {
			gradientDrawable.setColor(fillRawColor);
			gradientDrawable.setStroke(strokeHeight, strokeRawColor);
		} else {
			gradientDrawable.setColor(fillRawColor);
		}

		view.setBackgroundDrawable(gradientDrawable);
	}
}
