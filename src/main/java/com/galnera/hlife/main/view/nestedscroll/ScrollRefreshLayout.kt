/*
 * A FrameLayout with no behaviour of its own, where @JvmOverloads lets both XML inflation and code
 * construct it.
 */
package com.galnera.hlife.main.view.nestedscroll

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class ScrollRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
