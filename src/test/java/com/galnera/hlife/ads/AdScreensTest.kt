package com.galnera.hlife.ads

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import app.launch.LaunchConfigTask
import com.component.storage.mmkv.DataCacheManager
import com.galnera.hlife.R
import com.galnera.hlife.function.ui.BathActivity
import com.galnera.hlife.launch.ui.LaunchActivity
import com.galnera.hlife.main.MainActivity
import com.galnera.hlife.waitFor
import com.galnera.hlife.web.ui.DsWebViewActivity
import com.qq.e.ads.nativ.NativeADEventListener
import com.qq.e.ads.nativ.NativeUnifiedAD
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.ads.nativ.widget.NativeAdContainer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendServer.arr
import stubs.server.BackendServer.obj

/** The app's own ad screens: the configured splash with its daily cap, and the ImageAdView banner. */
@RunWith(RobolectricTestRunner::class)
class AdScreensTest {
    private val server = AdTestSupport.server

    @Before
    fun setUp() = AdTestSupport.reset()

    @After
    fun tearDown() = AdTestSupport.reset()

    @Test
    fun configuredSplashOpensItsPageSkipsToMainAndKeepsToTheDailyCap() {
        synchronized(server) {
            server.adConfig()["adSpaceFrequencies"].asJsonArray[0].asJsonObject.addProperty("frequency", 1)
        }
        AdTestSupport.readyToLaunch()

        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        val skip = waitFor { launch.findViewById<View>(R.id.btnSkip).takeIf { it.visibility == View.VISIBLE } }
        launch.findViewById<ImageView>(R.id.ivAdImg).performClick()
        val page = waitFor { shadowOf(launch).nextStartedActivity }
        assertEquals(DsWebViewActivity::class.java.name, page.component!!.className)
        assertEquals(server.pageUrl("activity"), page.getStringExtra("H5_URL"))
        skip.performClick()
        assertEquals(MainActivity::class.java.name, waitFor { shadowOf(launch).nextStartedActivity }.component!!.className)

        // the second start today: the cap of one is reached, so no ad
        val again = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        assertEquals(MainActivity::class.java.name, waitFor { shadowOf(again).nextStartedActivity }.component!!.className)
        assertEquals(View.GONE, again.findViewById<View>(R.id.btnSkip).visibility)
    }

    @Test
    fun bathBannerShowsTheGdtAdOrTheConfiguredImage() {
        val bound = arrayOfNulls<NativeAdContainer>(1)
        NativeUnifiedAD.testAds = listOf(object : NativeUnifiedADData {
            override fun getTitle() = "GDT"
            override fun bindAdToView(c: Context, container: NativeAdContainer, p: FrameLayout.LayoutParams?, views: List<View>) { bound[0] = container }
            override fun bindImageViews(views: List<ImageView>, res: Int) {}
            override fun setNativeAdEventListener(l: NativeADEventListener) {}
            override fun resume() {}
            override fun destroy() {}
        })
        server.setAdConfig(obj("adSpaceInfos", arr(obj("adSpaceId", 4, "posId", "gdt-bath")), "areaSwitch", 1))
        fetchAdConfig()
        val bath = Robolectric.buildActivity(BathActivity::class.java).setup().get()
        assertSame(bath.findViewById<View>(R.id.image_ad_view), waitFor { bound[0] })

        server.setAdConfig(obj("adSpaceInfos", arr(obj("adSpaceId", 4, "image", "bath_ad.png", "jumpType", 0,
            "jumpContent", obj("url", server.pageUrl("promotion"), "title", "活动专区").toString())), "areaSwitch", 1))
        fetchAdConfig()
        val withImage = Robolectric.buildActivity(BathActivity::class.java).setup().get()
        withImage.findViewById<ImageView>(R.id.image_ad_imageview).performClick()
        val page = waitFor { shadowOf(withImage).nextStartedActivity }
        assertEquals(server.pageUrl("promotion"), page.getStringExtra("H5_URL"))
    }

    private fun fetchAdConfig() {
        DataCacheManager.instance.clearCache()
        LaunchConfigTask.instance.run()
        waitFor { DataCacheManager.instance.get<GlobalAdConfig?>("global_ad_config", null) }
    }
}
