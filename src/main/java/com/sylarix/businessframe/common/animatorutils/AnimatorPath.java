/*
 * Collects path commands as PathPoint objects in call order. getPoints returns the internal list
 * itself, so later calls keep adding to a collection that has already been handed out.
 */
package com.sylarix.businessframe.common.animatorutils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 记录动画路径上的点，配合 PathEvaluator 使用
 */
public class AnimatorPath {
    private List<PathPoint> mPoints = new ArrayList<>();

    public void moveTo(float x, float y) {
        mPoints.add(PathPoint.moveTo(x, y));
    }

    public void lineTo(float x, float y) {
        mPoints.add(PathPoint.lineTo(x, y));
    }

    /**
     * 二阶贝塞尔曲线，(c0X, c0Y) 为控制点
     */
    public void secondBesselCurveTo(float c0X, float c0Y, float x, float y) {
        mPoints.add(PathPoint.secondBesselCurveTo(c0X, c0Y, x, y));
    }

    public Collection<PathPoint> getPoints() {
        return mPoints;
    }
}
