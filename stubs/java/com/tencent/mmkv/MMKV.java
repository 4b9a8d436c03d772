/*
 * Keeps every value in one static Properties table as a type letter, a colon and the text, and
 * rewrites the whole file on each put or remove; the file is Properties text, unlike real MMKV,
 * whose store is a binary memory-mapped file.
 */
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
 * Values are kept in memory and written through to the default store's file under the app's
 * files/mmkv, so they survive a restart; initialize() (re)loads the store of the app it is given.
 */
public class MMKV {
    private static final MMKV DEFAULT = new MMKV();
    private static File file;
    private static final Properties values = new Properties();

    private MMKV() {
    }

    public static synchronized String initialize(Context context) {
        File rootDir = new File(context.getFilesDir(), "mmkv");
        rootDir.mkdirs();
        file = new File(rootDir, "mmkv.default");
        values.clear();
        if (file.isFile()) {
            try (FileInputStream in = new FileInputStream(file)) {
                values.load(in);
            } catch (IOException e) {
                throw new IllegalStateException("MMKV: cannot read " + file, e);
            }
        }
        return rootDir.getAbsolutePath();
    }

    public static synchronized MMKV defaultMMKV() {
        if (file == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        return DEFAULT;
    }

    private static synchronized boolean put(String key, String type, String value) {
        values.setProperty(key, type + ":" + value);
        return save();
    }

    private static synchronized String get(String key, String type) {
        String stored = values.getProperty(key);
        return stored != null && stored.startsWith(type + ":") ? stored.substring(type.length() + 1) : null;
    }

    private static boolean save() {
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

    public void remove(String key) {
        synchronized (MMKV.class) {
            values.remove(key);
            save();
        }
    }
}
