/*
 * Logs each splash-ad callback under the start_log tag. Dismissal and failure both hand control
 * back to the activity through onResumeCheck, and exposure calls getBusinessConfig. Click, load
 * start and tick only log, and a skip-view click does nothing.
 */
package app.launch.ad

import com.galnera.hlife.launch.ui.LaunchActivity
import com.component.core.log.KLog
import com.obsatix.ad.core.adinterface.splash.ADZZZSplashAdListener
import com.obsatix.ad.core.error.ADZZZAdError

class SplashAdListener(val activity: LaunchActivity) : ADZZZSplashAdListener {
    override fun onAdClick() {
        KLog.d(
            "start_log", "LaunchActivity:showSdkAd:onAdClick"
        )
    }

    override fun onAdDismissed() {
        KLog.d(
            "start_log", "LaunchActivity:showSdkAd:onAdDismissed"
        )
        // Failure makes the same call, so the activity is handed control the same way however the
        // ad ends.
        activity.onResumeCheck()
    }

    override fun onAdExpose() {
        // Runs before the log line, once per exposure callback.
        activity.getBusinessConfig()
        KLog.d(
            "start_log", "LaunchActivity:showSdkAd:onAdExpose"
        )
    }

    override fun onAdFailed(adError: ADZZZAdError) {
        KLog.d(
            "start_log", "LaunchActivity:showSdkAd:onAdFailed:${adError.mErrorCode}"
        )
        activity.onResumeCheck()
    }

    override fun onAdStartLoad(isPreloadAd: Boolean) {
        KLog.d(
            "start_log", "LaunchActivity:showSdkAd:onAdStartLoad"
        )
    }

    override fun onAdTick(millisUntilFinished: Long) {
        KLog.d(
            "start_log", "LaunchActivity:showSdkAd:onAdTick:${millisUntilFinished}"
        )
    }

    override fun onSkipViewClick() {

    }

}
