/*
 * Inflates the loading layout into itself and sets an empty click listener, so taps are consumed
 * instead of reaching views beneath.
 */
package com.component.uibase.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.component.uibase.R

class LoadingLayout @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attributeSet, defStyleAttr) {
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_loading, this, true)
        setOnClickListener {}
    }
}
