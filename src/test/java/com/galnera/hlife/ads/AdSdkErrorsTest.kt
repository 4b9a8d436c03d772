/*
 * Drives the SDK splash ad directly and checks the error code that reaches the listener's
 * onAdFailed for each failure path. setUp resets the shared test state and restarts the app as if
 * the user had agreed. It then waits for a successful init report (log type 1, errcode 0) and only
 * after that builds an Activity with a FrameLayout as its content. That way ADZZZSdk.config is
 * already set when a test saves and swaps it. The listener only collects error codes, and show()
 * starts a load and then polls for the newest one.
 */
package com.galnera.hlife.ads

import ad.splash.SplashAd2
import android.app.Activity
import android.widget.FrameLayout
import com.galnera.hlife.waitFor
import com.obsatix.ad.core.ADZZZSdk
import com.obsatix.ad.core.adinterface.splash.ADZZZSplashAd
import com.obsatix.ad.core.adinterface.splash.ADZZZSplashAdConfig
import com.obsatix.ad.core.adinterface.splash.ADZZZSplashAdListener
import com.obsatix.ad.core.error.ADZZZAdError
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.CopyOnWriteArrayList

/** The SDK splash's error branches, as its listener and the show report (log 3) give them. */
@RunWith(RobolectricTestRunner::class)
class AdSdkErrorsTest {
    private val ads = AdTestSupport.ads
    /**
     * A thread-safe list, because onAdFailed may append while waitFor reads from the test thread.
     */
    private val errors = CopyOnWriteArrayList<Int>()
    private val listener = object : ADZZZSplashAdListener {
        override fun onAdStartLoad(useFetchDelay: Boolean) {}
        override fun onAdClick() {}
        override fun onAdExpose() {}
        // Every callback except failure is ignored, so the list holds only error codes, in the
        // order they arrive.
        override fun onAdFailed(adError: ADZZZAdError) { errors.add(adError.mErrorCode) }
        override fun onAdDismissed() {}
        override fun onAdTick(millisUntilFinished: Long) {}
        override fun onSkipViewClick() {}
    }
    private lateinit var activity: Activity
    private lateinit var container: FrameLayout

    @Before
    fun setUp() {
        AdTestSupport.reset()
        AdTestSupport.restartAgreed()
        // The SDK has to finish starting before any ad is built; otherwise the first case would
        // not be the only one to see a null config.
        waitFor { ads.logs(1).firstOrNull { it["errcode"].asInt == 0 } }
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        container = FrameLayout(activity)
        activity.setContentView(container)
    }

    @After
    fun tearDown() = AdTestSupport.reset()

    /**
     * Only the position id varies between cases; the skip button is always on.
     */
    private fun config(posId: String) = ADZZZSplashAdConfig.Builder().setAdPosId(posId).setShowSkip(true).build()

    /**
     * Builds a new ad each call and returns the latest recorded code. Callers clear errors first
     * so that an earlier code cannot satisfy the wait.
     */
    private fun show(posId: String): Int {
        ADZZZSplashAd(config(posId)).loadAndShowAd(activity, container, listener)
        return waitFor { errors.lastOrNull() }
    }

    @Test
    fun callsThatCannotStartFail() {
        // 10001: the SDK was not started
        val started = ADZZZSdk.config
        // A null config makes the SDK look unstarted. The saved value is put back straight after,
        // so the later cases in this test run against a started SDK.
        ADZZZSdk.config = null
        assertEquals(10001, show("splash-1"))
        ADZZZSdk.config = started
        // 10003: not on the main thread
        errors.clear()
        // join() lets the load call from the worker thread return before the wait begins.
        Thread { ADZZZSplashAd(config("splash-1")).loadAndShowAd(activity, container, listener) }.apply { start(); join() }
        assertEquals(10003, waitFor { errors.lastOrNull() })
        // 10004: the same ad started twice
        errors.clear()
        // The space must exist on the ad server so the first load can proceed. The second call on
        // the same instance is the one that fails.
        ads.space("splash-1")
        // Built as SplashAd2 so that one object receives both loadAndShowAd calls.
        val ad = SplashAd2(config("splash-1"), false)
        ad.loadAndShowAd(activity, container, listener)
        ad.loadAndShowAd(activity, container, listener)
        assertEquals(10004, waitFor { errors.lastOrNull() })
        // 10005: no position id (and no container)
        errors.clear()
        assertEquals(10005, show(""))
        errors.clear()
        // A null container gives the same 10005 as an empty position id.
        ADZZZSplashAd(config("splash-1")).loadAndShowAd(activity, null, listener)
        assertEquals(10005, waitFor { errors.lastOrNull() })
    }

    @Test
    fun adsThatCannotShowFail() {
        // 20205: the server has no ad for the space
        ads.space("empty")
        // The listener and the show report (log type 3) both carry 20205.
        assertEquals(20205, show("empty"))
        assertEquals(20205, waitFor { ads.logs(3).firstOrNull() }["errcode"].asInt)
        // 20302: an image ad without images; 20304: its image can't be downloaded
        for ((space, images, code) in listOf(Triple("no-image", listOf<String>(), 20302),
                Triple("bad-image", listOf(ads.imageUrl("gone.png")), 20304))) {
            // A normal image ad has its material_info imgs replaced by the case's list: an empty
            // list for 20302, or one URL that cannot be fetched for 20304.
            val ad = ads.apiAd(ads.imageUrl("splash.png"), 3)
            ad["material_info"].asJsonObject.add("imgs", com.google.gson.Gson().toJsonTree(images))
            ads.space(space).ads.add(ad)
            errors.clear()
            // The listener gets 20206 in both cases. The specific cause appears only in the first
            // try_ads entry of this space's show report.
            assertEquals(20206, show(space))
            val end = waitFor { ads.logs(3).firstOrNull { it["spaceid"].asString == space } }
            assertEquals(code, end["try_ads"].asJsonArray[0].asJsonObject["errcode"].asInt)
        }
    }
}
