/*
 * Splits function entries into pages, and each page is a five-column grid RecyclerView built in
 * code with its own HomeFunctionAdapter. On bind, the page's functionList goes into that inner
 * adapter, and item taps go back out through the outer itemClickListener with the tapped
 * FunctionBean.
 */
package com.galnera.hlife.main.adapter

import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galnera.hlife.main.data.FunctionPageData
import com.galnera.hlife.main.model.FunctionBean

/**
 * @Description 首页功能入口pager适配器
 */
class FunctionPagerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val pages = mutableListOf<FunctionPageData>()
    /**
     * Copied into each holder at bind time, so a listener set after a page is bound only reaches
     * pages bound later.
     */
    var itemClickListener: ((FunctionBean) -> Unit)? = null


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val recyclerView = RecyclerView(parent.context).apply {
            layoutManager = GridLayoutManager(parent.context, 5)
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // Each grid gets a freshly generated id, and state saving is off, so the framework
            // neither saves nor restores view state for these inner lists.
            id = ViewCompat.generateViewId()
            isSaveEnabled = false
        }
        return PagerViewHolder(recyclerView)
    }


    class PagerViewHolder(recyclerView: RecyclerView) : RecyclerView.ViewHolder(recyclerView) {

        var clickListener: ((FunctionBean) -> Unit)? = null

        val adapter: HomeFunctionAdapter<FunctionBean> = HomeFunctionAdapter()

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as PagerViewHolder
        viewHolder.clickListener = this.itemClickListener
        val item = pages[position]
        viewHolder.adapter.items = item.functionList
        (viewHolder.itemView as RecyclerView).adapter = viewHolder.adapter
        // The tap position indexes the inner adapter's items, which is the list set just above.
        // The holder's clickListener is read at tap time, and a null listener drops the tap.
        viewHolder.adapter.onItemClickListener = { _, itemPosition ->
            viewHolder.adapter.items[itemPosition].let {
                viewHolder.clickListener?.also { click -> click.invoke(it) }
            }
        }
    }

    override fun getItemCount(): Int = pages.size


}
