/*
 * Holds one path command: a target point, an operation code and control points. Instances come
 * only from the static factories, because the constructor is private.
 */
package com.sylarix.businessframe.common.animatorutils;

/**
 * 路径上的一个点，mOperation: 0 移动，1 直线，2 二阶贝塞尔（PathEvaluator 另支持 3 三阶贝塞尔）
 */
public class PathPoint {
    public static final int MOVE = 0;
    public static final int LINE = 1;
    public static final int SECOND_BESSEL = 2;

    public float mX, mY;
    public float mContorl0X, mContorl0Y;
    public float mContorl1X, mContorl1Y;
    public int mOperation;

    private PathPoint(int operation, float x, float y) {
        mOperation = operation;
        mX = x;
        mY = y;
    }

    public static PathPoint moveTo(float x, float y) {
        return new PathPoint(MOVE, x, y);
    }

    public static PathPoint lineTo(float x, float y) {
        return new PathPoint(LINE, x, y);
    }

    public static PathPoint secondBesselCurveTo(float c0X, float c0Y, float x, float y) {
        PathPoint point = new PathPoint(SECOND_BESSEL, x, y);
        // Only the first control point is filled in; mContorl1X and mContorl1Y stay 0 for every
        // point these factories create.
        point.mContorl0X = c0X;
        point.mContorl0Y = c0Y;
        return point;
    }
}
