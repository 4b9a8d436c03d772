package app.web.bridge

import com.google.gson.reflect.TypeToken

/**
 * Map<String, String> 类型标记
 */
class StringMapTypeToken : TypeToken<Map<String, String>>()
