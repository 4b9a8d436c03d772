package com.component.uibase.recycler

import android.view.View

/**
 * 布局 id 为 0 时使用的空 ViewHolder
 */
class EmptyViewHolder<T>(
    itemView: View
) : UiBaseViewHolder<T>(itemView) {
    /**
     * Binds nothing, because its plain View has no content.
     */
    override fun updateView(itemData: T?, itemPosition: Int) {
    }
}
