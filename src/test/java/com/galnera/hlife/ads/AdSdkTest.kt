/*
 * Checks the ad SDK end to end from the app's start against the test ad server: init reports and
 * their retry, the splash on LaunchActivity, vendor adapters with the re-request, and report types
 * the init reply switches off. The shared support object is reset before and after each test, so
 * spaces, vendors and ad config set by one test do not carry into the next. Server state is always
 * arranged before the app is restarted or launched, since the SDK reads the init reply and the ad
 * config while starting. Most checks poll the server's logs by log type and errcode.
 */
package com.galnera.hlife.ads

import android.view.ViewGroup
import android.widget.Button
import com.galnera.hlife.R
import com.galnera.hlife.launch.ui.LaunchActivity
import com.galnera.hlife.main.MainActivity
import com.galnera.hlife.waitFor
import com.obsatix.ad.core.ADZZZSdk
import com.obsatix.ad.core.adimpl.splash.ADZZZSplashAdContainer
import app.ad.gdt.GdtSdkAdapter
import stubs.server.AdServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The app's own ad SDK from the app's start: init, the SDK splash on LaunchActivity, vendors and re-request. */
@RunWith(RobolectricTestRunner::class)
class AdSdkTest {
    private val ads = AdTestSupport.ads

    @Before
    fun setUp() = AdTestSupport.reset()

    @After
    fun tearDown() = AdTestSupport.reset()

    @Test
    fun sdkStartsAfterTheProtocolWithTheServersVendorsAndRetriesWhenDown() {
        ads.vendor("YOUR_ADZZZ_APP_ID", 1, "gdt-app-1")
        // With init down, the first init report carries errcode 2, and the test waits for it
        // before bringing the server back.
        ads.initUp = false

        AdTestSupport.restartAgreed()

        // the failed init is reported (errcode 2) and retried until the server answers
        waitFor { ads.logs(1).firstOrNull { it["errcode"].asInt == 2 } }
        ads.initUp = true
        // A longer timeout, because success only comes from a later retry.
        waitFor(15000) { ads.logs(1).firstOrNull { it["errcode"].asInt == 0 } }
        assertEquals("YOUR_ADZZZ_APP_ID", ads.logs(1).last()["appid"].asString)
        // The vendor registered with platform type 1 becomes an adapter stored under that same
        // key.
        val gdt = waitFor { ADZZZSdk.vendors[1] }
        assertTrue(gdt is GdtSdkAdapter)
    }

    @Test
    fun apiSplashCountsDownAndSkipLeadsToMain() {
        AdTestSupport.sdkSplashConfig("splash-1")
        ads.space("splash-1").ads.add(ads.apiAd(ads.imageUrl("splash.png"), 3))
        AdTestSupport.readyToLaunch()

        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()

        // The SDK adds its own container as the first child of the launch screen's adContainer
        // once the ad is up.
        val ad = waitFor {
            (launch.findViewById<ViewGroup>(R.id.adContainer).getChildAt(0) as? ADZZZSplashAdContainer)
        }
        val skip = ad.findViewById<Button>(com.obsatix.ad.R.id.splashad_skip)
        // Waits until the skip text carries a number after its space. The ad was built with 3, so
        // that number must lie in 0..3.
        val text = waitFor { skip.text.toString().takeIf { it.startsWith("跳过 ") } }
        assertTrue(text, text.substringAfter(" ").toInt() in 0..3)
        // single() also asserts that exactly one ad request was made.
        val request = ads.adRequests().single()
        assertEquals("/ad/request", request["_path"].asString)
        assertEquals("splash-1", request["adreq"].asJsonObject["spaceid"].asString)
        // The show tracking call is awaited so that the skip comes after a counted impression.
        waitFor { ads.tracks().firstOrNull { it.endsWith("/show") } }

        skip.performClick()

        // Skipping ends the splash, and LaunchActivity then starts MainActivity.
        val next = waitFor { shadowOf(launch).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // errcode 3: skipped
        waitFor { ads.logs(3).firstOrNull { it["errcode"].asInt == 3 } }
    }

    @Test
    fun vendorAdGoesToTheGdtStandInThenAgainflagReRequestsOnce() {
        ads.vendor("YOUR_ADZZZ_APP_ID", 1, "gdt-app-1")
        AdTestSupport.sdkSplashConfig("splash-1")
        val space = ads.space("splash-1")
        // The first answer holds only a vendor ad. againFlag 1 makes the SDK call /ad/reqagain,
        // which serves the API ad held in againAds.
        space.ads.add(AdServer.vendorAd(1, "gdt-pos-1"))
        space.againFlag = 1
        val again = ads.apiAd(ads.imageUrl("splash.png"), 3)
        space.againAds.add(again)
        AdTestSupport.readyToLaunch()
        // The adapter must exist before launch, or the vendor ad could not be tried through it.
        waitFor { ADZZZSdk.vendors[1] }

        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()

        waitFor { (launch.findViewById<ViewGroup>(R.id.adContainer).getChildAt(0) as? ADZZZSplashAdContainer) }
        assertEquals(listOf("/ad/request", "/ad/reqagain"), ads.adRequests().map { it["_path"].asString })
        // the first answer's vendor ad, tried through the GDT stand-in (no ad), is in its show report
        val first = waitFor { ads.logs(3).firstOrNull { it["errcode"].asInt == 20206 } }
        val tried = first["try_ads"].asJsonArray[0].asJsonObject
        assertEquals(1, tried["plat_type"].asInt)
        assertEquals(31001, tried["errcode"].asInt)
        // The single log type 2 report lists the first answer's ad with access_type 2.
        val requested = ads.logs(2).single()
        assertEquals(2, requested["ads"].asJsonArray[0].asJsonObject["access_type"].asInt)
        // Log type 12 counts the one ad in the re-request's answer. Log type 13 carries reqtype 2
        // and the served ad's plat_spaceid.
        assertEquals(1, waitFor { ads.logs(12).firstOrNull() }["resadscount"].asInt)
        val present = waitFor { ads.logs(13).firstOrNull() }
        assertEquals(2, present["reqtype"].asInt)
        assertEquals(again["plat_spaceid"].asString, present["plat_spaceid"].asString)
    }

    @Test
    fun reportsOfTheTypesTheInitReplyListsAreNotSent() {
        // The init reply will list log types 4 and 13 as not to be sent.
        ads.noSend("YOUR_ADZZZ_APP_ID", 4, 13)
        val (launch, container) = launchWithApiAd(ads.apiAd(ads.imageUrl("splash.png"), 3))

        container.performClick()
        waitFor { ads.tracks().firstOrNull { it.contains("/click?") } }
        // leaving the launch screen releases the shown ad
        launch.pause().stop().destroy()

        // errcode 1: released while shown
        waitFor { ads.logs(3).firstOrNull { it["errcode"].asInt == 1 } }
        // Gives late reports time to arrive before the check that some were never sent.
        Thread.sleep(300)
        // Types 1 and 10 are left out of the comparison. What remains must be exactly 2 and 3, so
        // neither 4 nor 13 went out.
        assertEquals(listOf(2, 3), ads.logs().map { it["logtype"].asInt }.filter { it != 1 && it != 10 }.distinct().sorted())
    }
}
