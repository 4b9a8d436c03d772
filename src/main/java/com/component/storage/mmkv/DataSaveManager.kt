/*
 * Mirrors every value into both MMKV and a SharedPreferences file. Reads go to MMKV first and fall
 * back to the preferences when MMKV hands back its sentinel default. Objects are stored as Gson
 * JSON through putString and read back through getString. init initializes MMKV, which the lazy kv
 * needs, and opens the preferences; before init, the preferences copy is skipped.
 */
package com.component.storage.mmkv

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.google.gson.GsonBuilder
import com.tencent.mmkv.MMKV
import java.lang.reflect.Type

/**
 * @描述 MMKV，存取扩展功能
 */
object DataSaveManager {

    /**
     * Sentinel default for MMKV int, float and long reads. A stored value equal to it reads the
     * same as an absent key and falls through to the preferences.
     */
    private const val DEF_VALUE: Int = -9999999

    /**
     * Sentinel default for MMKV string reads, used the same way.
     */
    private const val STRING_NULL: String = "mmkv_none_null"

    private val kv: MMKV by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { MMKV.defaultMMKV() }

    /**
     * Stays null until init. Every use goes through safe calls, so before init only MMKV is
     * touched.
     */
    private var sharedPreferences: SharedPreferences ?= null

    fun init(context: Context) {
        MMKV.initialize(context)
        sharedPreferences = context.getSharedPreferences("color_life", Context.MODE_PRIVATE)
    }

    fun putInt(key: String?, value: Int?) {
        if (key.isNullOrEmpty()) return
        // A null value is ignored: the existing entry is kept, not removed.
        value ?: return
        kv.putInt(key, value)
        sharedPreferences?.edit()?.putInt(key, value)?.apply()
    }

    fun getInt(key: String?, def: Int): Int {
        if (key.isNullOrEmpty()) return def
        var value = kv.getInt(key, DEF_VALUE)
        // Example: a key that was never written makes kv return -9999999, then the preferences
        // return def if they lack it too.
        if (value == DEF_VALUE) {
            value = sharedPreferences?.getInt(key, def) ?: def
        }
        return value
    }

    fun putFloat(key: String?, value: Float?) {
        if (key.isNullOrEmpty()) return
        value ?: return
        kv.putFloat(key, value)
        sharedPreferences?.edit()?.putFloat(key, value)?.apply()
    }

    fun getFloat(key: String?, def: Float): Float {
        if (key.isNullOrEmpty()) return def
        var value = kv.getFloat(key, DEF_VALUE.toFloat())
        if (value == DEF_VALUE.toFloat()) {
            value = sharedPreferences?.getFloat(key, def) ?: def
        }
        return value
    }

    fun putBoolean(key: String?, value: Boolean?) {
        if (key.isNullOrEmpty()) return
        value ?: return
        kv.putBoolean(key, value)
        sharedPreferences?.edit()?.putBoolean(key, value)?.apply()
    }

    fun getBoolean(key: String?, def: Boolean): Boolean {
        if (key.isNullOrEmpty()) return def
        var value = kv.getBoolean(key, false)
        Log.i("DataSaveManager", "getBoolean() key=$key value=$value")
        // A false from MMKV is treated as unset and read again from the preferences with def. A
        // true is returned directly.
        if (!value) {
            value =  sharedPreferences?.getBoolean(key, def) ?: def
            Log.w("DataSaveManager", "getBoolean() key=$key value=$value")
        }
        return value
    }

    fun putLong(key: String?, value: Long?) {
        if (key.isNullOrEmpty()) return
        value ?: return
        kv.putLong(key, value)
        sharedPreferences?.edit()?.putLong(key, value)?.apply()
    }

    fun getLong(key: String?, def: Long): Long {
        if (key.isNullOrEmpty()) return def
        var value: Long = kv.getLong(key, DEF_VALUE.toLong())
        if (value == DEF_VALUE.toLong()) {
            value = sharedPreferences?.getLong(key, def) ?: def
        }
        return value
    }

    fun putString(key: String?, value: String?) {
        if (key.isNullOrEmpty()) return
        value ?: return
        kv.putString(key, value)
        sharedPreferences?.edit()?.putString(key, value)?.apply()
    }

    fun getString(key: String?, def: String): String {
        if (key.isNullOrEmpty()) return def
        var value = kv.getString(key, STRING_NULL)
        if (value == STRING_NULL) {
            value = sharedPreferences?.getString(key, def) ?: def
        }
        // Covers a null coming from either store.
        return value ?: def
    }

    fun <T : Any?> put(key: String?, value: T?) {
        if (key.isNullOrEmpty()) return
        value ?: return
        try {
            // A new Gson is built on every call. Serialization errors are printed and leave the
            // stored value unchanged.
            GsonBuilder().create().toJson(value)?.let {
                putString(key, it)
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    inline fun <reified T : Any> get(key: String?): T? = get(key, T::class.java, null)

    fun <T: Any?> get(key: String?, clazz: Class<T>, def: T?): T? {
        // An empty default means a missing key and a stored empty string both give def.
        val json = getString(key, "")
        // A parse failure gives def. A null result from Gson, such as for the JSON text null, also
        // becomes def through the trailing elvis.
        return if (json.isEmpty()) def else (try {
            GsonBuilder().create().fromJson(json, clazz)
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            def
        }) ?: def
    }

    /**
     * Takes a Type for generic targets such as lists, whose type arguments a Class cannot carry.
     */
    fun <T: Any?> get(key: String?, typeOfT: Type, def: T?): T? {
        val json = getString(key, "")
        return if (json.isEmpty()) def else (try {
            GsonBuilder().create().fromJson<T>(json, typeOfT)
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            def
        }) ?: def
    }

    /**
     * Clears both stores, so the preferences fallback cannot bring back the old value.
     */
    fun remove(key: String?) {
        if (key.isNullOrEmpty()) return
        kv.remove(key)
        sharedPreferences?.edit()?.remove(key)?.apply()
    }
}
