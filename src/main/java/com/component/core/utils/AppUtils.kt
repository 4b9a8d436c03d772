package com.component.core.utils

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import android.view.WindowManager

/** App-level helpers: version and channel of this package, clipboard text, window brightness. */
object AppUtils {

    /** Manifest <meta-data> keys looked up for the channel name, first match wins. */
    private val CHANNEL_KEYS = arrayOf("UMENG_CHANNEL", "CHANNEL")

    /**
     * 获取版本名
     * versionName of this package, or "" when it cannot be read.
     */
    @Suppress("DEPRECATION")
    fun getVersionName(context: Context): String {
        return try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (t: Throwable) {
            t.printStackTrace()
            ""
        }
    }

    /**
     * 获取渠道名
     * Channel from the application's manifest meta-data (see CHANNEL_KEYS); "" when none is set.
     */
    @Suppress("DEPRECATION")
    fun getChannelName(context: Context): String {
        return try {
            val metaData = context.packageManager
                .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData
                ?: return ""
            // Bundle.get, not getString: a numeric channel value is stored as an Int.
            CHANNEL_KEYS.firstNotNullOfOrNull { metaData.get(it)?.toString() } ?: ""
        } catch (t: Throwable) {
            t.printStackTrace()
            ""
        }
    }

    /**
     * 获取剪贴板内容
     * Text of the first clip item, or "" for a null context or an empty clipboard.
     */
    fun getClipboardContent(context: Context?): String {
        if (context == null) return ""
        return try {
            val manager = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return ""
            val clip = manager.primaryClip ?: return ""
            if (clip.itemCount == 0) return ""
            clip.getItemAt(0).coerceToText(context)?.toString() ?: ""
        } catch (t: Throwable) {
            t.printStackTrace()
            ""
        }
    }

    /**
     * 设置当前页面亮度
     * Window-only brightness, 0..255 (larger values are capped). A negative value gives control
     * back to the system setting. Does nothing for a null activity.
     */
    fun setViewScreenBrightness(activity: Activity?, brightness: Int) {
        val window = activity?.window ?: return
        val params = window.attributes
        params.screenBrightness = if (brightness < 0) {
            WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
        } else {
            brightness.coerceAtMost(255) / 255f
        }
        window.attributes = params
    }
}
