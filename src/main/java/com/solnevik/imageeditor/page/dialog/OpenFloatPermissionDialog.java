/*
 * Bottom-anchored dialog that asks for the draw-over-other-apps permission. Tapping its button
 * records an analytics event. On API 23 and later it then opens the system overlay-permission
 * settings page for this package. In every case it then dismisses itself through the base class's
 * slide-out animation.
 */
package com.solnevik.imageeditor.page.dialog;

import android.animation.AnimatorSet;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;

import com.solnevik.imageeditor.R;
import com.solnevik.imageeditor.core.report.Analytics;

public class OpenFloatPermissionDialog extends PickerBaseDialog {
    public OpenFloatPermissionDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.float_permission);

        findViewById(R.id.open_float_permission).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.reportEvent("Xuanfuqiu.kaiqi.CK", null);

                // The overlay settings action exists only from Android M. On older versions the
                // tap only reports the event and dismisses the dialog.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    //开启权限界面
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + getContext().getPackageName()));
                    getContext().startActivity(intent);
                }
                dismiss();
            }
        });
    }

    @Override
    protected void setProperty(AnimatorSet set) {
        // The base class calls this hook after its own 350 ms setDuration, so this dialog animates
        // in and out in 300 ms.
        set.setDuration(300);
    }

    @Override
    protected int getContentGravity() {
        return Gravity.BOTTOM;
    }
}
