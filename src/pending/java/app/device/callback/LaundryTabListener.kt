package app.device.callback

import android.view.View
import com.galnera.hlife.function.ui.LaundryActivity
import com.google.android.material.tabs.TabLayout

internal class LaundryTabListener(private val activity: LaundryActivity) : TabLayout.OnTabSelectedListener {

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    /**
     * Only the first tab (position 0) shows the navigation bar's tabs. Any other position, or a
     * null tab, hides them.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        activity.mDataBinding.apply {
            if (tab != null && tab.position == 0) {
                navigationBar.tabLayout.visibility = View.VISIBLE
            } else {
                navigationBar.tabLayout.visibility = View.GONE
            }
        }
    }
}
