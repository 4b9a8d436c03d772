package com.tencent.mmkv;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * Stand-in for Tencent MMKV (the served AAR needs an Android-only native library that the host JVM
 * cannot load). Not MMKV itself: the members DataSaveManager calls, doing the store's real work.
 * Values are kept in memory and written through to one file per store under files/mmkv, so they
 * survive a restart of the store.
 */
public class MMKV {
    private static File rootDir;
    private static MMKV defaultInstance;

    private final File file;
    private final Properties values = new Properties();

    private MMKV(File file) {
        this.file = file;
        if (file.isFile()) {
            try (FileInputStream in = new FileInputStream(file)) {
                values.load(in);
            } catch (IOException e) {
                throw new IllegalStateException("MMKV: cannot read " + file, e);
            }
        }
    }

    public static synchronized String initialize(Context context) {
        rootDir = new File(context.getFilesDir(), "mmkv");
        rootDir.mkdirs();
        defaultInstance = null;
        return rootDir.getAbsolutePath();
    }

    public static synchronized MMKV defaultMMKV() {
        if (rootDir == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        if (defaultInstance == null) {
            defaultInstance = new MMKV(new File(rootDir, "mmkv.default"));
        }
        return defaultInstance;
    }

    private synchronized boolean put(String key, String type, String value) {
        values.setProperty(key, type + ":" + value);
        return save();
    }

    private synchronized String get(String key, String type) {
        String stored = values.getProperty(key);
        return stored != null && stored.startsWith(type + ":") ? stored.substring(type.length() + 1) : null;
    }

    private boolean save() {
        try (FileOutputStream out = new FileOutputStream(file)) {
            values.store(out, null);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public boolean putInt(String key, int value) { return put(key, "i", Integer.toString(value)); }

    public int getInt(String key, int defaultValue) {
        String v = get(key, "i");
        return v == null ? defaultValue : Integer.parseInt(v);
    }

    public boolean putLong(String key, long value) { return put(key, "l", Long.toString(value)); }

    public long getLong(String key, long defaultValue) {
        String v = get(key, "l");
        return v == null ? defaultValue : Long.parseLong(v);
    }

    public boolean putFloat(String key, float value) { return put(key, "f", Float.toString(value)); }

    public float getFloat(String key, float defaultValue) {
        String v = get(key, "f");
        return v == null ? defaultValue : Float.parseFloat(v);
    }

    public boolean putBoolean(String key, boolean value) { return put(key, "b", Boolean.toString(value)); }

    public boolean getBoolean(String key, boolean defaultValue) {
        String v = get(key, "b");
        return v == null ? defaultValue : Boolean.parseBoolean(v);
    }

    public boolean putString(String key, String value) {
        if (value == null) {
            remove(key);
            return true;
        }
        return put(key, "s", value);
    }

    public String getString(String key, String defaultValue) {
        String v = get(key, "s");
        return v == null ? defaultValue : v;
    }

    public synchronized void remove(String key) {
        values.remove(key);
        save();
    }
}
