package app.device.callback

import android.view.View
import com.galnera.hlife.function.ui.BlowActivity
import com.google.android.material.tabs.TabLayout

class BlowTabListener(private val activity: BlowActivity) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        // The refresh button shows only while position 0 is selected; a null tab hides it.
        if (tab == null || tab.position != 0) {
            activity.mDataBinding.bar.tvRight.visibility = View.GONE
        } else {
            activity.mDataBinding.bar.tvRight.visibility = View.VISIBLE
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {}

    override fun onTabReselected(tab: TabLayout.Tab?) {}
}
