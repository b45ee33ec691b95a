/*
 * Computes the animated point for one path segment: the end point's operation code selects a cubic
 * Bézier, a quadratic Bézier, a straight line or a jump, with control points read from the end
 * point.
 */
package com.sylarix.businessframe.common.animatorutils;

import android.animation.TypeEvaluator;

public class PathEvaluator implements TypeEvaluator<PathPoint> {
    @Override
	public PathPoint evaluate(float t, PathPoint startValue, PathPoint endValue) {
        float x, y;

        // 3: cubic bezier, 2: quadratic bezier, 1: line, otherwise jump to end
        if (endValue.mOperation == 3) {

            float oneMiunsT = 1-t;
            // Cubic Bernstein form: at t = 0.5 the weights are 1/8, 3/8, 3/8 and 1/8, so x =
            // (start + 3·c0 + 3·c1 + end) / 8.
            x = startValue.mX * oneMiunsT * oneMiunsT * oneMiunsT +
                    3 * endValue.mContorl0X * t * oneMiunsT * oneMiunsT +
                    3 * endValue.mContorl1X * t * t * oneMiunsT +
                    endValue.mX * t * t * t;

            y = startValue.mY * oneMiunsT * oneMiunsT * oneMiunsT +
                    3 * endValue.mContorl0Y * t * oneMiunsT * oneMiunsT +
                    3 * endValue.mContorl1Y * t * t * oneMiunsT +
                    endValue.mY * t * t * t;

        } else if (endValue.mOperation == 2) {
            float np = 1 - t;
            // Quadratic form: at t = 0.5 the weights are 0.25, 0.5 and 0.25 for start, control and
            // end.
            x = np * np * startValue.mX + 2 * t * np * endValue.mContorl0X + t * t * endValue.mX;
            y = np * np * startValue.mY + 2 * t * np * endValue.mContorl0Y + t * t * endValue.mY;
        } else if (endValue.mOperation == 1) {
            x = startValue.mX + (endValue.mX - startValue.mX) * t;
            y = startValue.mY + (endValue.mY - startValue.mY) * t;
        } else {
            // Any other code ignores t and gives the end point for every fraction.
            x = endValue.mX;
            y = endValue.mY;
        }
        return PathPoint.moveTo(x, y);
    }
}
