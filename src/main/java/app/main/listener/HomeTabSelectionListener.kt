/*
 * Keeps HomeTabItem custom views in step with TabLayout selection. Tabs without a custom view, or
 * with another view type, are left untouched.
 */
package app.main.listener

import com.galnera.hlife.main.view.HomeTabItem
import com.google.android.material.tabs.TabLayout

/**
 * 切换 Tab 时，更新自定义 Tab 的选中状态
 */
class HomeTabSelectionListener : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A null tab gives a null view, which the as? cast turns into a no-op.
        val view = tab?.customView
        (view as? HomeTabItem)?.select = true
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        val view = tab?.customView
        (view as? HomeTabItem)?.select = false
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {}
}
