/*
 * Reads and writes private SharedPreferences: ints and strings use one fixed file, while objects
 * are Java-serialized, Base64-encoded and stored as a string in a file the caller names, so
 * putObject and getObject must be given the same key and file name.
 */
package com.ixrolix.MU.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * SharedPreferences 读写；对象以 Java 序列化 + Base64 存储。
 */
public class SharedPreferencesUtils {

    /**
     * File used by every int and string method; the object methods take their own file name
     * instead.
     */
    private static final String FILE_NAME = "share_data";

    private static SharedPreferences sp(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static int getInt(Context context, String key, int defValue) {
        return sp(context, FILE_NAME).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        // apply updates the in-memory value at once and writes to disk in the background, so a
        // following get already sees the new value.
        sp(context, FILE_NAME).edit().putInt(key, value).apply();
    }

    public static String getString(Context context, String key) {
        // A missing key reads as an empty string here, not as null.
        return getString(context, key, "");
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context, FILE_NAME).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        sp(context, FILE_NAME).edit().putString(key, value).apply();
    }

    /**
     * @param object a Serializable value
     * @param name   preferences file holding the key
     */
    public static void putObject(Context context, String key, String name, Object object) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(object);
            out.close();
            // Only reached once serialization succeeded; on failure, such as a value that is not
            // Serializable, the exception is printed and the value stored before is left as it
            // was.
            sp(context, name).edit()
                    .putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT)).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @return the stored object, or null if there is none or it cannot be read
     */
    public static Object getObject(Context context, String key, String name) {
        String text = sp(context, name).getString(key, null);
        if (text == null) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(
                    new ByteArrayInputStream(Base64.decode(text, Base64.DEFAULT)));
            // Closing in finally also releases the stream when readObject throws; that exception
            // still reaches the outer catch and yields null.
            try {
                return in.readObject();
            } finally {
                in.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
