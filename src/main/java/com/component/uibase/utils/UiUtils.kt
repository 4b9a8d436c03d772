/*
 * Wraps common UI chores in top-level functions that read resources through ContextManager's
 * application context: string lookup, dp conversion, toasts, text trimming, keyboard control and
 * click throttling. The three top-level toast functions catch and print any Throwable and skip
 * empty text. The two-argument toast checks the resource type to choose a plain text toast or the
 * icon toast built by toastWithIcon.
 */
package com.component.uibase.utils

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.component.uibase.ContextManager

/**
 * 获取字符串资源
 */
fun resString(resId: Int): String {
    // Yields an empty string when the context or its resources are null, which the toast functions
    // treat as nothing to show.
    return ContextManager.applicationContext()?.resources?.getString(resId) ?: ""
}

/**
 * dp转px，按应用的屏幕密度四舍五入
 */
fun dp2px(dp: Float): Int {
    // Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 2.75 gives 27.5 +
    // 0.5 = 28.0, so 28px.
    return (dp * ContextManager.applicationContext().resources.displayMetrics.density + 0.5f).toInt()
}

/**
 * 获取颜色资源
 */
fun Context.color(colorRes: Int): Int {
    return ContextCompat.getColor(this, colorRes)
}

fun toast(@StringRes resId: Int) {
    try {
        resString(resId).apply {
            if (isNotEmpty()) Toast.makeText(ContextManager.applicationContext(), this, Toast.LENGTH_SHORT).show()
        }
    } catch (t: Throwable) {
        t.printStackTrace()
    }
}

fun toast(message: CharSequence?) {
    try {
        if (!message.isNullOrEmpty()) {
            Toast.makeText(ContextManager.applicationContext(), message, Toast.LENGTH_SHORT).show()
        }
    } catch (t: Throwable) {
        t.printStackTrace()
    }
}

/**
 * resId is either a string shown when message is empty, or a drawable/mipmap shown as the icon
 * above message.
 */
fun toast(message: CharSequence?, resId: Int) {
    try {
        // Checked first, so a drawable or mipmap id never falls back to a string lookup; an icon
        // id with an empty message shows nothing.
        if (isIconRes(resId)) {
            toastWithIcon(message, resId)
            return
        }
        // Here resId is treated as a string resource, used only when message is null or empty.
        if (message.isNullOrEmpty()) {
            resString(resId).apply {
                if (isNotEmpty()) Toast.makeText(ContextManager.applicationContext(), this, Toast.LENGTH_SHORT).show()
            }
        } else {
            Toast.makeText(ContextManager.applicationContext(), message, Toast.LENGTH_SHORT).show()
        }
    } catch (t: Throwable) {
        t.printStackTrace()
    }
}

/**
 * Renamed for the JVM because this extension would otherwise compile to the same signature as
 * toast(CharSequence?).
 */
@JvmName("toastSelf")
fun CharSequence?.toast() = toast(this)

@JvmName("toastSelf")
fun CharSequence?.toast(resId: Int) = toast(this, resId)

private fun isIconRes(resId: Int): Boolean {
    // getResourceTypeName throws for unknown ids; mapping that to null makes the check false, so
    // the text path runs.
    val type = try {
        ContextManager.applicationContext().resources.getResourceTypeName(resId)
    } catch (t: Throwable) {
        null
    }
    return type == "drawable" || type == "mipmap"
}

/**
 * 带图标的toast：图标在上，文字在下；文字为空时不显示
 */
private fun toastWithIcon(message: CharSequence?, @DrawableRes icon: Int) {
    // An icon toast with no text is suppressed rather than showing the icon alone.
    if (message.isNullOrEmpty()) return
    val context = ContextManager.applicationContext()
    val density = context.resources.displayMetrics.density
    // At density 2, the padding is 32px and the icon gap is 16px.
    val padding = (16 * density).toInt()
    val textView = TextView(context).apply {
        text = message
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        // Alpha 0xCC gives a partly transparent black background.
        setBackgroundColor(0xCC000000.toInt())
        setPadding(padding, padding, padding, padding)
        compoundDrawablePadding = (8 * density).toInt()
        setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0)
    }
    Toast(context).apply {
        duration = Toast.LENGTH_SHORT
        setGravity(Gravity.CENTER, 0, 0)
        // Setting a custom toast view is deprecated, hence the suppression.
        @Suppress("DEPRECATION")
        view = textView
    }.show()
}

/**
 * 获取去除了空格的值
 */
fun EditText.getNotNullText(): String {
    // Null text becomes an empty string; leading and trailing whitespace is removed.
    return text?.toString()?.trim() ?: ""
}

/**
 * 收起键盘
 */
fun EditText.hideKeyBoard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
}

/**
 * 主动唤起键盘
 */
fun EditText.openKeyBoard() {
    val imm: InputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager;
    imm.showSoftInput(this, 0)
}

/**
 * 如果大于阈值才响应（double click或者mins sec）
 */
fun View.setClickWithLimit(intervalMill: Int = 500, block: (View) -> Unit) {
    setOnClickListener(object : View.OnClickListener {
        // Each listener holds its own timestamp, so every view throttles independently; starting
        // at zero lets the first click through.
        var last: Long = 0L
        override fun onClick(v: View) {
            if (System.currentTimeMillis() - last > intervalMill) {
                block(v)
                // The time is stamped after block runs, so the interval counts from when handling
                // finishes; with 500ms, a click 300ms later is ignored and one 600ms later is
                // handled.
                last = System.currentTimeMillis()
            }
        }
    })
}
