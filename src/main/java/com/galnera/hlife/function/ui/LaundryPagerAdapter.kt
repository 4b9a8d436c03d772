/*
 * Supplies LaundryActivity's pager with one page per tab title, using the activity's lazily made
 * fragments: position 0 gets availableFragment, any other position gets inUseFragment.
 */
package com.galnera.hlife.function.ui

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class LaundryPagerAdapter(private val activity: LaundryActivity) : FragmentStateAdapter(activity) {
    override fun getItemCount(): Int = activity.tabTitles.size

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> activity.availableFragment
            else -> activity.inUseFragment
        }
    }
}
