/*
 * Sets up process-wide services once when the app process starts: the shared context holder first,
 * then logging, the LitePal database, and push registration with a handler for incoming messages.
 */
package com.solnevik.imageeditor;

import android.app.Application;

import com.solnevik.imageeditor.core.push.PushMessageHandler;
import com.solnevik.imageeditor.core.utils.AppContext;
import com.solnevik.imageeditor.core.utils.LogUtil;
import com.solnevik.push.PushManager;

import org.litepal.LitePal;

/**
 * 应用入口：初始化全局 Context、日志、数据库与推送
 */
public class ImageEditorApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.init(this);
        LogUtil.initLogger();
        LitePal.initialize(this);
        PushManager.getInstance().init(this, new PushMessageHandler(), null);
    }
}
