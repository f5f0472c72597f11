/*
 * Keeps app settings in a Properties file named "config" inside the app's private "config"
 * directory. Each read loads the whole file again, and each write rewrites it: set and remove read
 * the current values through get(), change them, then save them all back. These steps hold the
 * instance lock, but getAppConfig returns a new instance on every call, so separate instances do
 * not share that lock. I/O errors are printed and swallowed, so a failed load yields an empty or
 * partial set.
 */
package com.ixrolix.MU;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * 应用配置：保存在应用私有目录下的 Properties 文件
 */
public class AppConfig {
    private static final String APP_CONFIG = "config";
    private final File file;

    private AppConfig(Context context) {
        file = new File(context.getDir(APP_CONFIG, Context.MODE_PRIVATE), APP_CONFIG);
    }

    public static AppConfig getAppConfig(Context context) {
        return new AppConfig(context);
    }

    public synchronized Properties get() {
        Properties props = new Properties();
        // A missing file means nothing has been saved yet, so an empty Properties is returned.
        if (file.exists()) {
            try (FileInputStream in = new FileInputStream(file)) {
                props.load(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return props;
    }

    public String get(String key) {
        return get().getProperty(key);
    }

    public synchronized void set(Properties ps) {
        Properties props = get();
        // Values in ps replace stored values with the same key, and keys not in ps are kept.
        props.putAll(ps);
        save(props);
    }

    public void set(String key, String value) {
        Properties props = new Properties();
        props.setProperty(key, value);
        set(props);
    }

    public synchronized void remove(String... keys) {
        Properties props = get();
        for (String key : keys) {
            props.remove(key);
        }
        save(props);
    }

    private void save(Properties props) {
        // FileOutputStream truncates the file, so props must hold the full set; that is why each
        // caller starts from get().
        try (FileOutputStream out = new FileOutputStream(file)) {
            props.store(out, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
