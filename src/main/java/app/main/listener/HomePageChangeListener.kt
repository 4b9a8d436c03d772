/*
 * Reports banner impressions on HomeFragment when the banner pager changes page. Scroll callbacks
 * are ignored.
 */
package app.main.listener

import com.galnera.hlife.main.ui.HomeFragment
import com.youth.banner.listener.OnPageChangeListener

class HomePageChangeListener(
    private val fragment: HomeFragment,
) : OnPageChangeListener {
    /**
     * A page counts as shown only if the fragment is resumed and its app bar is expanded.
     * Otherwise the selection is dropped without a report.
     */
    override fun onPageSelected(position: Int) {
        if (!fragment.isResumed()) {
            return
        }
        if (fragment.appBarExpanded) {
            fragment.reportBannerShow(position)
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit

    override fun onPageScrollStateChanged(state: Int) = Unit
}
