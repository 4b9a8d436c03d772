/*
 * Abstract binding fragment base holding a page counter that starts at 1 and a visibility flag
 * that subclasses react to.
 */
package com.galnera.hlife.main.common

import androidx.databinding.ViewDataBinding
import com.component.uibase.UiBaseFragment

abstract class NestedScrollBaseFragment<T:ViewDataBinding>: UiBaseFragment<T>() {
    @JvmField
    var pageNumber:Int = 1
    @JvmField
    var visible: Boolean = false
    fun setVisibleState(visible: Boolean) {
        // The flag is stored before the hook runs, so subclasses reading visible inside it see the
        // new value.
        this.visible = visible
        onVisibilityChanged(visible);
    }

    abstract fun loadData();
    abstract fun onVisibilityChanged(visible: Boolean)
}
