/*
 * Binds nothing for empty rows; a non-null item that is not an ItemEmpty makes the cast throw
 * ClassCastException.
 */
package com.galnera.hlife.main.adapter.holder

import android.view.View
import com.galnera.hlife.data.ItemEmpty
import com.component.uibase.recycler.UiBaseViewHolder

class EmptyViewHolder(itemView: View): UiBaseViewHolder<Any?>(itemView) {
    override fun updateView(item: Any?, position: Int) {
        val itemData = item as ItemEmpty?

    }
}
