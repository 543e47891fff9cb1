/*
 * Shows UIAlertView and UIActionSheet on a plain activity, finds their parts by the widget
 * module's R ids, clicks buttons and records in clicked what each delegate reports, with -1
 * standing for an alert cancel. Each test runs on a new instance, so clicked starts empty in both.
 */
package com.solnevik.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * 弹窗按 com.solnevik.widget.R 的编号加载布局，点中的按钮序号交给 delegate。
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetDialogsTest {

    private final List<Integer> clicked = new ArrayList<>();

    @Test
    public void alertViewReportsOtherButtonsThenCancel() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The alert has cancel text 取消 and one other button, 确定.
        UIAlertView alertView = new UIAlertView(activity).initWith("标题", "内容", true, new UIAlertView.UIAlertViewDelegate() {
            @Override
            public void onAlertViewCancel(UIAlertView alertView) {
                clicked.add(-1);
            }

            @Override
            public void onAlertViewButtonClick(UIAlertView alertView, int buttonIndex) {
                clicked.add(buttonIndex);
            }
        }, "取消", "确定");
        alertView.show();

        TextView title = alertView.findViewById(R.id.dialogTitle);
        assertEquals("标题", title.getText().toString());
        LinearLayout buttons = alertView.findViewById(R.id.btnLayout);
        // 一个其他按钮时横排：确定、分隔线、取消
        assertEquals(3, buttons.getChildCount());
        assertEquals("取消", ((TextView) buttons.getChildAt(2)).getText().toString());
        // One click on cancel gives 1 and then -1. The cancel button is reported as index 1, after
        // the single other button at 0, and then the cancel callback follows.
        buttons.getChildAt(2).performClick();
        // Runs queued main-thread work so the dismissal and its callbacks finish before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(1, -1), clicked);
        assertTrue(!alertView.isShowing());

        // 返回键关闭：onCancel 之后还有 onDismiss，delegate 只听到一次取消
        clicked.clear();
        alertView.show();
        alertView.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(-1), clicked);
    }

    @Test
    public void actionSheetIndexSkipsTitleAndEndsWithCancel() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Title 选择, cancel 取消, then three other buttons.
        UIActionSheet sheet = new UIActionSheet(activity).initWith("选择", new UIActionSheet.UIActionSheetDelegate() {
            @Override
            public void onActionSheetButtonClicked(UIActionSheet actionSheet, int index) {
                clicked.add(index);
            }

            @Override
            public void onActionSheetCancel(UIActionSheet actionSheet) {
            }
        }, "取消", "删除", "相册", "拍照");
        sheet.show();

        LinearLayout content = sheet.findViewById(R.id.action_sheet_contentView);
        // 标题、删除、相册、拍照、取消
        assertEquals(5, content.getChildCount());
        assertEquals("取消", ((TextView) content.getChildAt(4)).getText().toString());
        // The cancel row is the fifth child, yet it reports index 3. The title is not counted, and
        // cancel comes after the other buttons at 0 to 2. The assert needs no looper idle, so the
        // delegate is called inside the click.
        content.getChildAt(4).performClick();
        assertEquals(List.of(3), clicked);
    }
}
