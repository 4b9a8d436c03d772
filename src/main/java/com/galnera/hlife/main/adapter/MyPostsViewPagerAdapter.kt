/*
 * Supplies ViewPager2 pages from tabDataList, creating one MyPostListFragment per tab with that
 * tab's HomeTabData passed as the serializable "TAB_DATA" argument. Each new fragment is stored in
 * fragmentCache under a key built from position and tab type, and a later createFragment with the
 * same key returns that same instance. lazyLoad is copied into a fragment only when it is created.
 */
package com.galnera.hlife.main.adapter

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.adapter.FragmentViewHolder
import com.galnera.hlife.main.common.NestedScrollBaseFragment
import com.galnera.hlife.main.data.HomeTabData
import com.galnera.hlife.main.ui.MyPostListFragment
import com.component.core.log.KLog

/**
 * 我的帖子
 */
class MyPostsViewPagerAdapter(activity: FragmentActivity)
    : FragmentStateAdapter(activity) {

    val tabDataList = mutableListOf<HomeTabData>()

    val fragmentCache = mutableMapOf<String, NestedScrollBaseFragment<*>>()

    var lazyLoad = true

    override fun createFragment(position: Int): Fragment {
        KLog.d("MyPostListFragment",
            "MyPostsViewPagerAdapter->createFragment() position=$position ")
        // Example: position 1 with tab type 3 gives "1_3"; with no tab at that position the key is
        // "1_null".
        val key = position.toString() + "_" + tabDataList.getOrNull(position)?.type
        val cacheFrg = if (fragmentCache.containsKey(key)) fragmentCache[key] else null
        if (cacheFrg != null) return cacheFrg
        // Unlike the key lookup, this index requires position to lie within tabDataList.
        val itemData = tabDataList[position]
        return MyPostListFragment()
            .apply {
                arguments = Bundle().apply {
                    putSerializable("TAB_DATA", itemData)
                }
                // Later changes to lazyLoad do not reach fragments that already exist.
                visible = lazyLoad
            }
            .also {
                fragmentCache[key] = it
            }
    }

    override fun getItemCount(): Int {
        return tabDataList.size
    }

    override fun onBindViewHolder(
        holder: FragmentViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Exceptions from the base bind are printed and swallowed, so that page is left unbound
        // and the pager keeps running.
        try {
            super.onBindViewHolder(holder, position, payloads)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Returning the position gives every page its own view type, so RecyclerView does not reuse a
     * page holder at another position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
