/*
 * Persists app flags in the "app_setting" preferences file through SpBase, with one static getter
 * and setter per key on a lazily built singleton. The two public static booleans are plain memory
 * fields and reset with the process.
 */
package com.solnevik.imageeditor.core.utils;

public class AppSetting extends SpBase {
    public static boolean mainActivityHasCreated = false; //主页面已经创建过不要再去新创建了

    private AppSetting() {
        super("app_setting");
    }

    /**
     * The holder builds the instance on the first call, and SpBase reads AppContext.getContext()
     * at that point, so AppContext.init must run first.
     */
    public static AppSetting getInstance() {
        return AppSettingInstanceHolder.instance;
    }

    private static class AppSettingInstanceHolder {
        private static AppSetting instance = new AppSetting();
    }

    public static void setFirst(){
        getInstance().putBoolean("is_first", false);
    }

    /**
     * True until setFirst stores false; nothing here sets it back.
     */
    public static boolean isFirst(){
        return getInstance().getBoolean("is_first", true);
    }

    public static void setDevicesId(String  id){
        getInstance().putString("devices_id", id);
    }

    public static String  getDevicesId(){
        // An empty string means no id was stored.
        return getInstance().getString("devices_id", "");
    }

    public static boolean getPushTestOpen() {
        return getInstance().getBoolean("push_test_open", false);
    }

    public static void setPushTestOpen(boolean pushTestOpen) {
        getInstance().putBoolean("push_test_open", pushTestOpen);
    }

    /**
     * 获取 是否开启推送
     * 默认开启
     */
    public static boolean getPushEnable() {
        return getInstance().getBoolean("push_open", true);
    }

    /**
     * 设置 是否开启推送
     */
    public static void setPushEnable(boolean open) {
        getInstance().putBoolean("push_open", open);
    }


    public static boolean isOpenSplash = true;//后台切回前台，是否开屏开关（默认为true）

    /**
     * 标记已分享
     */
    public static void setHasShare() {
        getInstance().putBoolean("has_share", true);
    }

    public static boolean hasShared() {
        return getInstance().getBoolean("has_share", false);
    }

}
