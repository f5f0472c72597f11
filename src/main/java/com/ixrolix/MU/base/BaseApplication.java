/*
 * Saves the application Context in a static field on startup, so code without a Context can reach
 * it. On top of it, it wraps one SharedPreferences file and short toasts. context() returns null
 * until onCreate has run.
 */
package com.ixrolix.MU.base;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

/**
 * 应用基类：全局 Context、偏好设置与 Toast
 */
public class BaseApplication extends Application {
    private static final String PREF_NAME = "creativelocker.pref";
    private static Context _context;

    @Override
    public void onCreate() {
        super.onCreate();
        _context = getApplicationContext();
    }

    public static synchronized Context context() {
        return _context;
    }

    public static SharedPreferences getPreferences() {
        return context().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static void set(String key, boolean value) {
        // apply() writes to disk in the background, but get sees the new value at once.
        getPreferences().edit().putBoolean(key, value).apply();
    }

    public static void set(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    public static boolean get(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }

    public static void showToast(int message) {
        showToast(context().getString(message));
    }

    public static void showToast(String message) {
        Toast.makeText(context(), message, Toast.LENGTH_SHORT).show();
    }
}
