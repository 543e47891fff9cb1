/*
 * Wraps JPush in one shared instance: init stores the context, handler and tag source, starts
 * JPush and sends the current tags, and updateTags and getRegistrationID read the stored context,
 * so init must run first.
 */
package com.solnevik.push;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

public class PushManager {

    public static String PUSH_VERSION =  "1.0";

    /**
     * The nested holder creates the instance on the first getInstance call, and JVM class
     * initialization makes that creation happen once.
     */
    private static class PushManagerInstanceHolder {
        private static PushManager instance = new PushManager();
    }

    public static PushManager getInstance() {
        return PushManagerInstanceHolder.instance;
    }

    public Context context;
    public PushHandlerImpl pushHandler;
    private PushSetInterface pushSetInterface;

    public void init(Context context, PushHandlerImpl pushHandler, PushSetInterface pushSetInterface) {
        // Fields are set before JPush starts because updateTags below reads both context and
        // pushSetInterface.
        this.context = context;
        this.pushSetInterface = pushSetInterface;
        this.pushHandler = pushHandler;
        JPushInterface.setDebugMode(false);
        JPushInterface.init(context);
        updateTags();

    }

    public PushSetInterface getPushSetInterface() {
        return pushSetInterface;
    }

    public void setPushSetInterface(PushSetInterface pushSetInterface) {
        this.pushSetInterface = pushSetInterface;
    }

    /**
     * 更新tags
     */
    public void updateTags() {
        // Skipped when no tag source is set; invalid tags are filtered out before sending with
        // sequence number 2.
        if (pushSetInterface != null)
            JPushInterface.setTags(context, 2, JPushInterface.filterValidTags(pushSetInterface.getTags()));
    }

    public String getRegistrationID() {
        if (context == null)
            new Throwable("请在使用前先初始化推送，");
        return JPushInterface.getRegistrationID(context);
    }

    public PushHandlerImpl getPushHandler() {
        return pushHandler;
    }

    public Context getContext() {
        return context;
    }
}
