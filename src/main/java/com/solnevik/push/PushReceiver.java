/*
 * Routes JPush broadcasts to the handler that PushManager holds. Message-received actions go to
 * onReceiveMessage, notification-opened actions go to handlePushMessage, and any other action is
 * ignored.
 */
package com.solnevik.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

/**
 * 接收推送服务的广播，交给 PushManager.init 时传入的处理者：收到消息走 onReceiveMessage，
 * 点开通知走 handlePushMessage
 */
public class PushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        PushHandlerImpl handler = PushManager.getInstance().getPushHandler();
        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            handler.onReceiveMessage(intent);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            handler.handlePushMessage(intent);
        }
    }
}
