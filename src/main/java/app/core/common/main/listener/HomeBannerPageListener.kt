package app.core.common.main.listener

import app.analytics.AnalyticsTracker
import app.home.jump.HomeReporter
import com.galnera.hlife.base.ApiRequestParam
import com.galnera.hlife.main.ui.HomeDefaultFragment
import com.youth.banner.listener.OnPageChangeListener

/**
 * Banner impressions of the backup home, reported as on the home page: each banner id once, while
 * the fragment is resumed.
 */
class HomeBannerPageListener(
    private val fragment: HomeDefaultFragment,
) : OnPageChangeListener {
    override fun onPageSelected(position: Int) {
        if (!fragment.isResumed) {
            return
        }
        val bannerId = fragment.banners.getOrNull(position)?.id ?: return
        if (!HomeReporter.ids.contains(bannerId)) {
            HomeReporter.ids.add(bannerId)
            AnalyticsTracker.event("focusShow", ApiRequestParam().addParam("id", bannerId))
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit

    override fun onPageScrollStateChanged(state: Int) = Unit
}
