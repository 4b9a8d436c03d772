package com.galnera.hlife.main.adapter

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.adapter.FragmentViewHolder
import com.galnera.hlife.main.common.NestedScrollBaseFragment
import com.galnera.hlife.main.data.HomeTabData
import com.galnera.hlife.main.ui.CommunityListFragment

class GroupDetailsViewPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    val tabs = mutableListOf<HomeTabData>()

    /**
     * Returns "" for an empty list or an out-of-range position instead of throwing.
     */
    fun getTabName(position: Int) = when {
        tabs.isEmpty() -> ""
        position in tabs.indices -> tabs[position].tabNames
        else -> ""
    }

    /**
     * Fragments are keyed by tab name; tabs that share a name each get their own fragment instance.
     */
    val fragmentCache = mutableMapOf<String, NestedScrollBaseFragment<*>>()

    /**
     * A cached fragment for this tab name is returned before a new one is built, unless several tabs share the name.
     */
    override fun createFragment(position: Int): Fragment {
        val tabName = getTabName(position)
        val fragment =
            if (fragmentCache.containsKey(tabName)) fragmentCache[tabName] else null
        if (fragment != null && tabs.count { it.tabNames == tabName } == 1) return fragment
        val newFragment = CommunityListFragment.newInstance(this.tabs[position], "")
        fragmentCache[tabName] = newFragment
        return newFragment
    }

    override fun getItemCount(): Int = this.tabs.size

    /**
     * 以tab名称的hashCode作为viewType
     */
    override fun getItemViewType(position: Int): Int {
        // Tabs with equal names, and out-of-range positions (""), get the same view type.
        val tabName = getTabName(position)
        return tabName.hashCode()
    }

    /**
     * 重写[onBindViewHolder], 并try-catch 防止绑定时抛出异常导致闪退
     */
    override fun onBindViewHolder(holder: FragmentViewHolder, position: Int, payloads: MutableList<Any>) {
        try {
            super.onBindViewHolder(holder, position, payloads)
        } catch (ex: Throwable) {
            // Any Throwable, errors included, is only printed here and not rethrown.
            ex.printStackTrace()
        }
    }
}
