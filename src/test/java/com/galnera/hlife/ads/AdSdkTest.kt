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
        ads.initUp = false

        AdTestSupport.restartAgreed()

        // the failed init is reported (errcode 2) and retried until the server answers
        waitFor { ads.logs(1).firstOrNull { it["errcode"].asInt == 2 } }
        ads.initUp = true
        waitFor(15000) { ads.logs(1).firstOrNull { it["errcode"].asInt == 0 } }
        assertEquals("YOUR_ADZZZ_APP_ID", ads.logs(1).last()["appid"].asString)
        val gdt = waitFor { ADZZZSdk.vendors[1] }
        assertTrue(gdt is GdtSdkAdapter)
    }
}
