/*
 * Makes an image view whose height follows its width: a positive proport replaces the height spec
 * with an exact width × proport before AppCompatImageView measures. The start value comes from the
 * proport XML attribute, and a changed value triggers requestLayout.
 */
package com.galnera.hlife.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.galnera.hlife.R

/**
 * 按比例显示的ImageView：高度 = 宽度 × proport（proport 为高/宽，不大于 0 时按普通 ImageView 测量）
 */
class ProportionImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    var proport: Float = 0f
        set(value) {
            // Only a changed ratio requests layout, so repeated equal assignments are free.
            if (field != value) {
                field = value
                requestLayout()
            }
        }

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.ProportionView)
        // The attribute defaults to 0, leaving plain ImageView measuring when it is absent.
        proport = a.getFloat(R.styleable.ProportionView_proport, 0f)
        a.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (proport > 0f) {
            val width = View.MeasureSpec.getSize(widthMeasureSpec)
            // Fraction dropped: width 300 with proport 1.5 gives 450, with 0.333 gives 99.
            val height = (width * proport).toInt()
            super.onMeasure(
                widthMeasureSpec,
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
            )
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
