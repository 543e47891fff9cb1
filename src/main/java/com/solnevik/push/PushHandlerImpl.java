/*
 * Callback contract the app implements to react to incoming push intents.
 */
package com.solnevik.push;

import android.content.Intent;

public interface PushHandlerImpl {

    public void onReceiveMessage(Intent intent);

    public void handlePushMessage(Intent intent);
}
