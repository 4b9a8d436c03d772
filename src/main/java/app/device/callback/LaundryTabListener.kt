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
     * Only the first tab (position 0) shows the navigation bar's right button. Any other position,
     * or a null tab, hides it.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        activity.binding.apply {
            if (tab != null && tab.position == 0) {
                bar.tvRight.visibility = View.VISIBLE
            } else {
                bar.tvRight.visibility = View.GONE
            }
        }
    }
}
