/*
 * Maps animation progress with a cubic ease that starts and ends slowly and is fastest at the
 * midpoint.
 */
package com.solnevik.imageeditor.view;

import android.view.animation.Interpolator;

public class EaseInOutCubicInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float v) {
        return (float) ((v < 0.5f) ? Math.pow(v, 3f) * 4f : (v - 1f) * Math.pow(2f * v - 2f, 2f) + 1f);
    }
}
