package com.galnera.hlife.login.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galnera.hlife.R
import com.galnera.hlife.base.BaseItemBean
import com.galnera.hlife.login.adapter.holder.SelectSchoolHolder
import com.galnera.hlife.login.adapter.holder.SelectSchoolTitleHolder
import com.component.uibase.recycler.UiBaseAdapter

/**
 * Each item's viewType() picks its row kind, so titles and schools share one list in display
 * order.
 */
class SelectSchoolAdapter<T : BaseItemBean> : UiBaseAdapter<T>() {

    /**
     * getDataList returns this list as it stands, so reassigning items changes what the adapter
     * reads.
     */
    var items: List<T> = ArrayList()

    override fun getDataList(): List<T> = items

    override fun getItemViewType(position: Int): Int {
        return getDataList()[position].viewType()
    }

    // View type 1 is a section title row, every other type a school row.
    override fun onViewHolderLayout(viewType: Int): Int {
        if (viewType == 1) {
            return R.layout.item_select_school_title
        }
        return R.layout.item_select_school
    }

    /**
     * This must branch on the same value as onViewHolderLayout, or a holder looks up view ids its
     * layout lacks.
     */
    override fun onViewHolder(viewType: Int, itemView: View): RecyclerView.ViewHolder {
        if (viewType == 1) {
            return SelectSchoolTitleHolder(itemView)
        }
        return SelectSchoolHolder(itemView)
    }
}
