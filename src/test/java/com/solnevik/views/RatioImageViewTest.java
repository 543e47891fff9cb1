/*
 * Measures a RatioImageView built in code at an exact width of 320 with an unconstrained height,
 * and expects 180, which is 320 × 9 / 16.
 */
package com.solnevik.views;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 代码里直接建的 RatioImageView 用默认的 16:9 定高。
 */
@RunWith(RobolectricTestRunner.class)
public class RatioImageViewTest {

    @Test
    public void builtInCodeKeepsDefaultRatio() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RatioImageView view = new RatioImageView(activity);
        view.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(180, view.getMeasuredHeight());
    }
}
