/*
 * Lists business service entries as rows with an icon and a name. Every view type uses the same
 * holder and the item_role_info_layout layout. Differing viewType values therefore change only how
 * rows are pooled for recycling, not how they look.
 */
package com.galnera.hlife.main.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galnera.hlife.R
import com.galnera.hlife.base.BaseItemBean
import com.galnera.hlife.common.manager.ImageLoader
import com.galnera.hlife.main.data.BusinessConfigData
import com.component.uibase.recycler.UiBaseAdapter
import com.component.uibase.recycler.UiBaseViewHolder

class MineRoleAdapter<T : BaseItemBean> : UiBaseAdapter<T>() {

    var items = mutableListOf<T>()

    override fun getDataList(): MutableList<T> {
        return items
    }

    /**
     * Items with different viewType values land in separate recycling pools, even though they
     * inflate the same layout.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].viewType()
    }

    override fun onViewHolder(viewType: Int, itemView: View): RecyclerView.ViewHolder {
        return ViewHolder(itemView)
    }

    override fun onViewHolderLayout(viewType: Int): Int {
        return R.layout.item_role_info_layout
    }

    class ViewHolder(rootView: View) : UiBaseViewHolder<Any?>(rootView) {

        private val iconView: ImageView = rootView.findViewById(R.id.icon_view)
        private val nameView: TextView = rootView.findViewById(R.id.service_name_view)

        override fun updateView(item: Any?, pos: Int) {
            // A null item returns early, leaving whatever a recycled row last displayed.
            val role = item as BusinessConfigData.BusinessServiceConfig?
            if (null == role) {
                return
            }

            // A null icon is replaced by "" before loading.
            ImageLoader.loadImage(iconView, role.serviceIcon ?: "")
            nameView.text = role.serviceName
        }

    }

}
