/*
 * Wraps one private SharedPreferences file behind a lazily created singleton. The instance is
 * rebuilt whenever BaseApplication returns a different application context from the one it was
 * built with. Writes use apply, so they reach disk asynchronously while reads see the new value at
 * once.
 */
package com.android.project.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.project.application.BaseApplication;

/**
 * 应用设置，保存在 SharedPreferences 中
 */
public class PreferenceUtil {

    private static final String PREFERENCE_NAME = "dakacamera_preference";
    private static PreferenceUtil instance;
    /**
     * Kept so that getInstance can tell whether the application context has changed.
     */
    private final Context context;
    private final SharedPreferences preferences;

    private PreferenceUtil(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized PreferenceUtil getInstance() {
        // A reference comparison: a new instance is made on the first call or when a different
        // Context object is returned.
        if (instance == null || instance.context != BaseApplication.getAppContext()) {
            instance = new PreferenceUtil(BaseApplication.getAppContext());
        }
        return instance;
    }

    /**
     * 按值的类型保存：String、Long、Integer、Boolean、Float
     */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        // Only these boxed types get typed storage. Any other object, a String included, is stored
        // as its toString, and null removes the key.
        if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    /**
     * 取出任意类型的值，没有时返回 null
     */
    public Object get(String key) {
        // getAll holds every stored entry, so this returns null both for a key never written and
        // after put(key, null). That allows an existence test without knowing the stored type.
        return preferences.getAll().get(key);
    }

    /**
     * 没有保存过时返回 null
     */
    public String getString(String key) {
        return getStringOrDefault(key, null);
    }

    public String getStringOrDefault(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public float getFloat(String key, float defaultValue) {
        return preferences.getFloat(key, defaultValue);
    }

    public void putFloat(String key, float value) {
        preferences.edit().putFloat(key, value).apply();
    }

    public boolean getBoolean(String key) {
        // A missing key reads as false, so switches whose default is true depend on
        // initDefaultSettings having written them.
        return preferences.getBoolean(key, false);
    }
}
