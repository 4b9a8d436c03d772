/*
 * A frame layout that lays an empty-state or error view over its content. Each show call first
 * hides both overlays, then reuses or creates its own view, makes it visible and brings it to the
 * front, so it covers children added later too. The empty view is cached per layout id. The error
 * view is created once, and its click handler reads errorAction only when clicked, so each
 * showErrorLayout call replaces the action.
 */
package com.galnera.hlife.common.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.LayoutRes

/**
 * 页面状态布局：空数据、加载失败（点击重试）
 * The state views are added on top of any content children and cover them while shown; hiding them
 * leaves the content as it was.
 */
class StatusLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var emptyView: View? = null
    private var emptyLayoutId = 0
    private var errorView: TextView? = null
    private var errorAction: (() -> Unit)? = null

    /**
     * 显示空数据布局
     * @param layoutId 自定义的空布局，0 时显示默认的“暂无数据”
     */
    fun showEmptyLayout(@LayoutRes layoutId: Int = 0) {
        hideAllStatusLayout()
        // A cached empty view is reused only if it came from the same layout id. Otherwise it is
        // removed and a new one is built: showing id 0 and then a custom id swaps the default text
        // for the custom layout.
        val view = emptyView?.takeIf { emptyLayoutId == layoutId } ?: run {
            emptyView?.let { removeView(it) }
            emptyLayoutId = layoutId
            (if (layoutId != 0) LayoutInflater.from(context).inflate(layoutId, this, false)
            else statusTextView("暂无数据")).also {
                // A clickable view consumes the touches it gets, so taps on the overlay do not
                // reach the content underneath.
                it.isClickable = true
                addView(it)
                emptyView = it
            }
        }
        view.visibility = View.VISIBLE
        view.bringToFront()
    }

    /**
     * 显示加载失败布局，点击后隐藏并执行 action（通常是重新加载）
     */
    fun showErrorLayout(action: () -> Unit) {
        hideAllStatusLayout()
        errorAction = action
        val view = errorView ?: statusTextView("加载失败，点击重试").also {
            // Overlays are hidden before the action runs, so a state the action shows, such as the
            // empty view, is not hidden right after it appears.
            it.setOnClickListener { _ ->
                hideAllStatusLayout()
                errorAction?.invoke()
            }
            addView(it)
            errorView = it
        }
        view.visibility = View.VISIBLE
        view.bringToFront()
    }

    /**
     * 隐藏所有状态布局，显示内容
     */
    fun hideAllStatusLayout() {
        emptyView?.visibility = View.GONE
        errorView?.visibility = View.GONE
    }

    private fun statusTextView(text: String): TextView {
        return TextView(context).apply {
            // Together with the white background, the match-parent size lets the default text
            // cover the content completely.
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            gravity = Gravity.CENTER
            setBackgroundColor(Color.WHITE)
            setTextColor(Color.parseColor("#999999"))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            this.text = text
        }
    }
}
