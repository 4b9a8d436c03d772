/*
 * An AppBarLayout subclass that adds no behavior, built through the three standard view
 * constructors.
 */
package com.galnera.hlife.main.view

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.appbar.AppBarLayout

class HomeAppBarLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppBarLayout(context, attrs, defStyleAttr) {

}
