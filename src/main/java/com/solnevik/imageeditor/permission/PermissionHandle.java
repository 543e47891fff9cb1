package com.solnevik.imageeditor.permission;

/**
 * 申请系统权限
 */

public abstract class PermissionHandle {
    /**
     * 被授权以后执行的回调
     */
    public abstract void onGrant();

    /**
     * 请求权限被拒绝后以后执行的回调
     */
    public abstract void onDenied(boolean hasDeny);

}
