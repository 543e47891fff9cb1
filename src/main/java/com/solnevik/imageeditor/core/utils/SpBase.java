/*
 * Wraps one SharedPreferences file, opened by name in the constructor, with typed get and put
 * pairs for subclasses such as AppSetting. Each put uses apply, which updates memory at once and
 * writes to disk in the background, so a read right after a put already sees the new value.
 */
package com.solnevik.imageeditor.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SpBase {

    protected SharedPreferences sp;

    public SpBase(String spName) {
        this(spName, Context.MODE_PRIVATE);
    }

    public SpBase(String spName, int mode) {
        // Reads AppContext's static context, so construction fails with NullPointerException if
        // AppContext.init has not run.
        sp = AppContext.getContext().getSharedPreferences(spName, mode);
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    /**
     * The default comes back only when the key is absent; a key stored with another type throws
     * ClassCastException.
     */
    public String getString(String key, String valueDefault) {
        return sp.getString(key, valueDefault);
    }

    public void putInteger(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public int getInteger(String key, int valueDefault) {
        return sp.getInt(key, valueDefault);

    }

    public void putLong(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public long getLong(String key, long valueDefault) {
        return sp.getLong(key, valueDefault);
    }

    public void putFloat(String key, float value) {
        sp.edit().putFloat(key, value).apply();
    }

    public float getFloat(String key, float valueDefault) {
        return sp.getFloat(key, valueDefault);
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean valueDefault) {
        return sp.getBoolean(key, valueDefault);
    }
}
