/*
 * Copies TabLayout selection onto custom HomeTabItem views through their select flag. Tabs whose
 * custom view is not a HomeTabItem are skipped, and reselecting a tab changes nothing.
 */
package app.main.listener

import com.galnera.hlife.main.view.HomeTabItem
import com.google.android.material.tabs.TabLayout

class HomeTabSelectListener2 : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        val view = tab?.customView as? HomeTabItem
        view?.select = true
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        val view = tab?.customView as? HomeTabItem
        view?.select = false
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }
}
