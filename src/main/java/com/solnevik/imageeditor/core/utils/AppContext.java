/*
 * Keeps one application-wide Context in a static field for code that has no Context of its own,
 * and builds a launcher intent for the app's package.
 */
package com.solnevik.imageeditor.core.utils;

import android.content.Context;
import android.content.Intent;

public class AppContext {
    private static Context context=null;

    private AppContext() {
    }

    public static void init(Context context) {
        AppContext.context = context;
    }

    /**
     * Throws until init has stored a context; the singleton itself holds no state.
     */
    public static AppContext getInstance() {
        if (context == null) {
            throw new RuntimeException("please init AppContext at first");
        }
        return AppContextInstanceHolder.instance;
    }

    public static Context getContext() {
        return context;
    }

    private static class AppContextInstanceHolder {
        private static AppContext instance=new AppContext();
    }

    public static Intent getLauncherIntent(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        // CLEAR_TOP with SINGLE_TOP brings an existing launcher activity forward and drops the
        // activities above it, instead of stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setPackage(context.getPackageName());
        return intent;
    }

}
