/*
 * Shows a three-column grid of service shortcuts that leaves out the current service. setServerId
 * reads the cached home config, fills a new QuickAdapter from findWaterService, removes the entry
 * whose serviceId matches the given id and installs the adapter. A tap on an item passes its
 * Service to onJump.
 */
package com.galnera.hlife.function.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galnera.hlife.R
import com.galnera.hlife.base.BaseBean
import com.galnera.hlife.common.manager.ImageLoader
import com.galnera.hlife.main.data.HomeData
import com.component.storage.mmkv.DataCacheManager
import com.component.uibase.recycler.UiBaseAdapter
import com.component.uibase.recycler.UiBaseViewHolder

class QuickButtonLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleRes: Int = 0
) : LinearLayout(context, attributeSet, defStyleRes) {

    private val rvButton: RecyclerView
    private var serverId: String = ""

    init {
        orientation = HORIZONTAL
        LayoutInflater.from(context).inflate(R.layout.layout_quick_button, this, true)
        rvButton = findViewById<RecyclerView>(R.id.rvButton)!!
        rvButton.layoutManager = GridLayoutManager(context, 3)
    }

    fun setServerId(serverId: String) {
        this.serverId = serverId
        val homeConfig = DataCacheManager.instance.get<HomeData?>("HOME_CONFIG", null)
        // If there is no cached config or its services list is null, the method returns here and
        // any earlier adapter stays in place.
        homeConfig?.services ?: return
        val adapter = QuickAdapter<HomeData.Service>()
        adapter.items.addAll(homeConfig.findWaterService())
        // Only the first match is removed. The loop breaks right after the list removal, because
        // going on with this iterator after changing the list would throw
        // ConcurrentModificationException. For example, ids 3, 5, 7 with serverId "5" leave 3, 7.
        // A null serviceId never matches.
        adapter.items.iterator().let {
            while (it.hasNext()) {
                val next = it.next()
                if (next.serviceId?.toString() == serverId) {
                    adapter.items.remove(next)
                    break
                }
            }
        }
        rvButton.adapter = adapter
        // The lambda reads onJump when the tap happens, so onJump may be assigned before or after
        // setServerId.
        adapter.onItemClickListener = { model, _ ->
            onJump.invoke(model)
        }
    }

    /**
     * Defaults to a no-op, so taps do nothing until a handler is assigned.
     */
    var onJump: (HomeData.Service) -> Unit = {}

    /**
     * Keeps its rows in its own `items` list, which getDataList hands to the base adapter, and
     * uses one layout for every row.
     */
    class QuickAdapter<T : BaseBean> : UiBaseAdapter<T>() {
        val items = mutableListOf<T>()

        override fun getDataList(): MutableList<T> {
            return items
        }

        override fun onViewHolderLayout(viewType: Int): Int {
            return R.layout.item_quick_title
        }

        override fun onViewHolder(viewType: Int, itemView: View): RecyclerView.ViewHolder {
            return ViewHolder(itemView)
        }

        /**
         * Every row reports the same type, matching the single layout from onViewHolderLayout.
         */
        override fun getItemViewType(position: Int): Int {
            return 1
        }

        class ViewHolder(itemView: View) : UiBaseViewHolder<Any?>(itemView) {
            val icon: ImageView = itemView.findViewById<ImageView>(R.id.iconView)!!
            val title: TextView = itemView.findViewById<TextView>(R.id.titleView)!!
            override fun updateView(item: Any?, position: Int) {
                super.updateView(item, position)
                // A non-null item that is not a Service throws ClassCastException here. A null
                // item leaves the title null and passes an empty icon string, with icon_scan2code
                // as the fallback resource.
                item as HomeData.Service?
                this@ViewHolder.title.text = item?.name
                ImageLoader.loadImage(
                    icon,
                    item?.icon.orEmpty(),
                    R.mipmap.icon_scan2code
                )
            }
        }

    }

}
