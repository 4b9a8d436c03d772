/*
 * Keeps each tab's HomeTabItem select flag in step with the TabLayout selection.
 */
package app.main.listener

import com.galnera.hlife.main.view.HomeTabItem
import com.google.android.material.tabs.TabLayout

internal class HomeTabSelectListener : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A null tab, or a tab whose custom view is not a HomeTabItem, is ignored.
        val homeTabItem = tab?.customView as? HomeTabItem
        homeTabItem?.select = true
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        val homeTabItem = tab?.customView as? HomeTabItem
        homeTabItem?.select = false
    }

    /**
     * Reselecting leaves the flag unchanged, because the tab is already marked selected.
     */
    override fun onTabReselected(tab: TabLayout.Tab?) {

    }
}
