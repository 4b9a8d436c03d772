/*
 * Serves two fixed promotion feed tabs to a ViewPager2. It builds one PromotionFeedFragment per
 * tab, passes the tab type in its arguments and caches it by tab name. autoLoad is copied into the
 * fragment's visible flag only at creation, and exceptions during binding are printed rather than
 * thrown.
 */
package com.galnera.hlife.main.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.adapter.FragmentViewHolder
import com.galnera.hlife.main.common.NestedScrollBaseFragment
import com.galnera.hlife.main.data.HomeTabData
import com.galnera.hlife.main.ui.PromotionFeedFragment

class HomePromotionViewPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    val tabs = arrayListOf(
        HomeTabData(0, "全部"),
        HomeTabData(1, "我参与的"),
    )

    val fragmentCache = mutableMapOf<String, NestedScrollBaseFragment<*>>()

    /**
     * Only affects fragments created after it changes; cached fragments keep the value they were
     * given.
     */
    var autoLoad = true

    override fun createFragment(position: Int): Fragment {
        val tabName = tabs[position].tabNames
        val fragment =
            if (fragmentCache.containsKey(tabName)) fragmentCache[tabName] else null
        // A cached fragment is returned as it is, still carrying the arguments and visible flag it
        // got when it was first built.
        if (fragment != null) return fragment
        val type = tabs[position].type
        val newFragment = PromotionFeedFragment()
        // The Int type is boxed and stored under "TYPE" as a Serializable.
        newFragment.arguments = Bundle().apply { putSerializable("TYPE", type) }
        newFragment.visible = autoLoad
        fragmentCache[tabName] = newFragment
        return newFragment
    }

    override fun getItemCount(): Int = tabs.size

    /**
     * The tab's type becomes the view type, giving 0 and 1 for the two fixed tabs.
     */
    override fun getItemViewType(position: Int): Int {
        return tabs[position].type
    }

    /**
     * 重写[onBindViewHolder], 并try-catch 防止绑定时抛出异常导致闪退
     */
    override fun onBindViewHolder(holder: FragmentViewHolder, position: Int, payloads: MutableList<Any>) {
        try {
            super.onBindViewHolder(holder, position, payloads)
        } catch (ex: Throwable) {
            ex.printStackTrace()
        }
    }
}
