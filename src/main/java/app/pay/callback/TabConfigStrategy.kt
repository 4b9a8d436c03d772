/*
 * Sets each tab's text from activity.tabTitles by position. tabTitles therefore needs an entry at
 * every page position the mediator configures.
 */
package app.pay.callback

import com.galnera.hlife.pay.ui.OrderActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * 订单页标签标题，取自 OrderActivity.tabTitles
 */
class TabConfigStrategy(private val activity: OrderActivity) : TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = activity.tabTitles[position]
    }
}
