/*
 * Base activity that ties two cross-cutting concerns into the lifecycle. An activity whose class
 * has any public @Subscribe method is registered with the default EventBus in onCreate and
 * unregistered in onDestroy. Permission requests are delegated to a lazily created HiPermission,
 * and the system's permission result callback is forwarded to it so that it can run the granted or
 * rejected action.
 */
package com.solnevik.imageeditor.base;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.solnevik.imageeditor.permission.HiPermission;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Activity 基类：权限申请交给 HiPermission；有 @Subscribe 方法的页面自动注册 EventBus
 */
public class BaseActivity extends FragmentActivity {

    private HiPermission hiPermission;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (hasSubscriber()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded so that activities which never registered skip the unregister call.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Uses getMethods, so only public methods, including inherited ones, are found; a non-public
     * subscriber method is not detected and the activity stays unregistered.
     */
    private boolean hasSubscriber() {
        for (Method method : getClass().getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 拿到权限后执行 action，被拒绝时执行 rejectAction
     */
    public void invokeWithPermission(String[] permissions, String[] extraPermissions, Runnable action, Runnable rejectAction) {
        // Created on the first request; before that no request can be pending, so the result
        // callback below skips forwarding while it is null.
        if (hiPermission == null) {
            hiPermission = new HiPermission(this);
        }
        hiPermission.invokeWithPermission(permissions, extraPermissions, action, rejectAction);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (hiPermission != null) {
            hiPermission.handlePermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
