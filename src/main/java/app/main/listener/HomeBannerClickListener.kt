/*
 * Handles a banner tap on HomeFragment. It first records a "focusClick" analytics event with the
 * banner id, then opens the banner's jump target via jumpHelper.
 */
package app.main.listener

import app.analytics.AnalyticsTracker
import com.galnera.hlife.base.ApiRequestParam
import com.galnera.hlife.main.data.HomeData
import com.galnera.hlife.main.ui.HomeFragment

class HomeBannerClickListener(
    private val fragment: HomeFragment
) : (HomeData.Banner) -> Unit {
    override fun invoke(banner: HomeData.Banner) {
        AnalyticsTracker.event("focusClick", ApiRequestParam().addParam("id", banner.id))
        fragment.jumpHelper.openPage(fragment.activity, banner.jumpType, banner.jumpContent)
    }
}
