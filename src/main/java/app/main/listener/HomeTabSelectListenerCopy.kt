/*
 * Mirrors TabLayout selection onto the select flag of each tab's HomeTabItem custom view, setting
 * it true when the tab gains selection and false when it loses it.
 */
package app.main.listener

import com.galnera.hlife.main.view.HomeTabItem
import com.google.android.material.tabs.TabLayout

class HomeTabSelectListenerCopy : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // The safe cast skips null tabs and tabs whose custom view is some other type.
        val homeTabItem = tab?.customView as? HomeTabItem
        homeTabItem?.select = true
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        val homeTabItem = tab?.customView as? HomeTabItem
        homeTabItem?.select = false
    }

    /**
     * Reselection needs no change.
     */
    override fun onTabReselected(tab: TabLayout.Tab?) {

    }
}
