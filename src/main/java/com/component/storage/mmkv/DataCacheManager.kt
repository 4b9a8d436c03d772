/*
 * Holds arbitrary values in memory, in a map owned by one lazily created shared instance. Nothing
 * here is written to disk. Null or empty keys are ignored on writes and give back the default on
 * reads.
 */
package com.component.storage.mmkv

/**
 * @描述 本地数据缓存
 */
class DataCacheManager private constructor() {

    private val dataMap: MutableMap<String, Any> = LinkedHashMap()

    companion object {
        val instance: DataCacheManager by lazy (LazyThreadSafetyMode.SYNCHRONIZED){
            DataCacheManager()
        }
    }

    fun <T : Any?> put(key: String?, value: T?) {
        if (key.isNullOrEmpty()) return
        // Storing null deletes the entry, so the map never holds null values.
        value ?: run {
            dataMap.remove(key)
            return
        }
        dataMap[key] = value
    }

    fun <T : Any?> get(key: String?): T? = get(key, null)

    fun <T : Any?> get(key: String?, default: T): T? {
        if (key.isNullOrEmpty()) return default
        // A missing key returns default even when default is null. A present key returns its value
        // through an unchecked cast, so asking for the wrong T fails only where the caller uses
        // the result.
        if (!dataMap.containsKey(key)) return default
        @Suppress("UNCHECKED_CAST")
        return dataMap[key] as T?
    }

    fun clearCache(){
        dataMap.clear()
    }

    fun remove(key: String?){
        if (key.isNullOrEmpty()) return
        dataMap.remove(key)
    }
}
