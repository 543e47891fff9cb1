/*
 * Checks that the main activity starts with two tab items: the home one is selected and the
 * history entry on the second page is off screen. Clicking the second tab must then move the pager
 * to item 1, swap the selection, and bring that entry on screen.
 */
package com.solnevik.imageeditor.page.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import com.solnevik.imageeditor.R;
import com.solnevik.imageeditor.TestUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 启动页：两个标签，点第二个切到“我的”页
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsWithTwoTabsAndSwitchesToMainFragment() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestUtil.waitUntil(() -> true);
        TextView home = (TextView) activity.indicatorView.getItemView(0);
        TextView main = (TextView) activity.indicatorView.getItemView(1);
        assertEquals(activity.getString(R.string.compression_box), home.getText().toString());
        assertEquals(activity.getString(R.string.main), main.getText().toString());
        assertTrue(home.isSelected());
        View history = activity.findViewById(R.id.tv_diy_history);
        // getGlobalVisibleRect returns false while the view sits on the pager page not in view, so
        // it serves as the on-screen check.
        assertFalse(history.getGlobalVisibleRect(new Rect()));

        main.performClick();
        TestUtil.waitUntil(() -> true);
        assertEquals(1, activity.vpExpression.getCurrentItem());
        assertTrue(main.isSelected());
        assertFalse(home.isSelected());
        assertTrue(history.getGlobalVisibleRect(new Rect()));
    }
}
