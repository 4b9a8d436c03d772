package app.web.bridge

import c.k.b.a0.a_2

/**
 * Map<String, String> 类型标记
 */
class StringMapTypeToken : a_2<Map<String, String>>()
