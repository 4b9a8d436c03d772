/*
 * Supplies the pages of an activity's main ViewPager2 from tabs, choosing each fragment by the
 * tab's type. The home, message and mine fragments are single lazily built instances, returned for
 * every tab of their type. A find tab gets a new FindFragment, which is also kept in findFragment.
 * Built fragments are cached by tab name alone, and each page's item view type is the hash of that
 * name.
 */
package com.galnera.hlife.main.adapter

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.adapter.FragmentViewHolder
import com.galnera.hlife.main.data.BusinessConfigData
import com.galnera.hlife.main.ui.FindFragment
import com.galnera.hlife.main.ui.HomeFragment
import com.galnera.hlife.main.ui.MessageFragment
import com.galnera.hlife.main.ui.MineFragment
import com.component.core.log.KLog
import com.component.uibase.UiBaseFragment
import kotlin.LazyThreadSafetyMode

class MainViewPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    val tabs = mutableListOf<BusinessConfigData.Tab>()
    /**
     * Holds the most recently built FindFragment. It stays null until a type 2 tab is created.
     */
    var findFragment: FindFragment? = null
    /**
     * Keyed by tab name only, so two tabs with equal names, or two without a name (both ""), share
     * one fragment.
     */
    private val fragmentCache = mutableMapOf<String, UiBaseFragment<ViewDataBinding>>()
    /**
     * Built on first access without locking. The same instance serves every type 0 tab.
     */
    val homeFragment by lazy(LazyThreadSafetyMode.NONE) { HomeFragment().apply { arguments = Bundle() } }
    val messageFragment by lazy(LazyThreadSafetyMode.NONE) { MessageFragment().apply { arguments = Bundle() } }
    private val mineFragment by lazy(LazyThreadSafetyMode.NONE) { MineFragment().apply { arguments = Bundle() } }

    /**
     * Depends only on the tab count, not on tab types: four tabs give 2, any other count gives 1.
     */
    fun getMessagePosition(): Int {
        return if (hasFourTabs()) {
            2
        } else {
            1
        }
    }

    /**
     * Also based only on the count: four tabs give 3, any other count gives 2.
     */
    fun getMinePosition(): Int {
        return if (hasFourTabs()) {
            3
        } else {
            2
        }
    }

    override fun createFragment(position: Int): Fragment {
        KLog.d("start_log", "MainViewPagerAdapter:createFragment:$position")
        val name = getTabName(position)
        // Cache hit: the fragment built earlier for this name is returned.
        fragmentCache[name]?.let { return it }
        val temp = tabs[position]
        // Type 0 maps to home, 2 to find and 3 to message; every other type, including unknown
        // ones, maps to mine.
        val fragment = when (temp.type) {
            0 -> {
                homeFragment
            }
            2 -> {
                FindFragment().apply { arguments = Bundle().apply { putSerializable("TAB_DATA", temp) } }
                    .also { findFragment = it }
            }
            3 -> {
                messageFragment
            }
            else -> {
                mineFragment
            }
        }
        // Unchecked cast: every branch's fragment must extend UiBaseFragment, or this throws
        // ClassCastException.
        fragmentCache[name] = fragment as UiBaseFragment<ViewDataBinding>
        return fragment
    }

    fun getTabName(position: Int): String {
        return if (tabs.isEmpty()) {
            ""
        } else if (position < 0 || position >= tabs.size) {
            ""
        } else {
            // A null tab name becomes "", the same value returned for an out-of-range position.
            tabs[position].name ?: ""
        }
    }

    fun hasFourTabs(): Boolean {
        return tabs.size == 4
    }

    override fun getItemCount(): Int {
        return tabs.size
    }

    override fun getItemViewType(position: Int): Int {
        // Pages with equal names get equal view types. A missing name hashes "" and gives 0.
        return getTabName(position).hashCode()
    }

    /**
     * Exceptions from the framework's bind are printed instead of propagating.
     */
    override fun onBindViewHolder(holder: FragmentViewHolder, position: Int, payloads: MutableList<Any>) {
        runCatching {
            super.onBindViewHolder(holder, position, payloads)
        }.onFailure {
            it.printStackTrace()
        }
    }

}
