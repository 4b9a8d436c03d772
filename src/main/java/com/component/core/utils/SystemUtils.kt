package com.component.core.utils

import android.os.Build

/** Device and OS facts from android.os.Build. */
object SystemUtils {

    /** 手机品牌, e.g. "HUAWEI". */
    val systemBrand: String
        get() = Build.BRAND ?: ""

    /** 手机型号, e.g. "Pixel 7". */
    fun getSystemModel(): String = Build.MODEL ?: ""

    /** 系统版本, the user-visible Android release such as "14". */
    fun getSystemVersion(): String = Build.VERSION.RELEASE ?: ""
}
