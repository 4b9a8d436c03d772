/*
 * Runs the app's own ad placements against the ad config served by AdTestSupport.server: the
 * LaunchActivity splash with its daily cap, the BathActivity banner, ads inside the school feed,
 * the Baidu content tab, and the splash shown again after time in the background. Each test sets
 * or edits the server's config, has the app fetch it through fetchAdConfig or
 * AdTestSupport.readyToLaunch, then opens screens and waits on their state. The GDT and Baidu SDK
 * classes get fixed data through their testAds and testItems fields, built by gdtAd and cpuItem.
 * reset before and after each test keeps one test's state out of the next.
 */
package com.galnera.hlife.ads

import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import com.baidu.mobads.sdk.api.IBasicCPUData
import com.baidu.mobads.sdk.api.NativeCPUManager
import com.component.storage.mmkv.DataSaveManager
import com.galnera.hlife.TestBackend
import com.galnera.hlife.main.data.FeedAdData
import com.galnera.hlife.main.data.PostsItemData
import com.galnera.hlife.main.ui.HomeCommunityFeedFragment
import com.galnera.hlife.main.ui.HomeFragment
import com.galnera.hlife.main.ui.ad.HomeBaiduAdFragment
import org.junit.Assert.assertNull
import org.robolectric.RuntimeEnvironment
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

/** The app's own ad screens: the configured splash with its daily cap and its re-show, the ImageAdView banner, feed ads, the Baidu tab. */
@RunWith(RobolectricTestRunner::class)
class AdScreensTest {
    private val server = AdTestSupport.server

    @Before
    fun setUp() = AdTestSupport.reset()

    @After
    fun tearDown() = AdTestSupport.reset()

    @Test
    fun configuredSplashOpensItsPageSkipsToMainAndKeepsToTheDailyCap() {
        // adConfig() returns the server's live JSON, and this test edits it inside
        // synchronized(server), like the test at the end of the class.
        synchronized(server) {
            // Sets the first space's frequency to 1, the cap the second launch below runs into.
            server.adConfig()["adSpaceFrequencies"].asJsonArray[0].asJsonObject.addProperty("frequency", 1)
        }
        AdTestSupport.readyToLaunch()

        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        // Waits until the skip button is visible, the state in which the ad image takes clicks.
        val skip = waitFor { launch.findViewById<View>(R.id.btnSkip).takeIf { it.visibility == View.VISIBLE } }
        // A tap on the ad image opens its page in DsWebViewActivity with the URL in H5_URL.
        launch.findViewById<ImageView>(R.id.ivAdImg).performClick()
        val page = waitFor { shadowOf(launch).nextStartedActivity }
        assertEquals(DsWebViewActivity::class.java.name, page.component!!.className)
        assertEquals(server.pageUrl("activity"), page.getStringExtra("H5_URL"))
        // Skipping then goes on to MainActivity.
        skip.performClick()
        assertEquals(MainActivity::class.java.name, waitFor { shadowOf(launch).nextStartedActivity }.component!!.className)

        // the second start today: the cap of one is reached, so no ad
        val again = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        // With the cap of one used up, the second launch goes straight to MainActivity and the
        // skip button stays GONE.
        assertEquals(MainActivity::class.java.name, waitFor { shadowOf(again).nextStartedActivity }.component!!.className)
        assertEquals(View.GONE, again.findViewById<View>(R.id.btnSkip).visibility)
    }

    @Test
    fun bathBannerShowsTheGdtAdOrTheConfiguredImage() {
        // One slot the fake ad fills when bound, so the test can see which container got the GDT
        // ad.
        val bound = arrayOfNulls<NativeAdContainer>(1)
        // NativeUnifiedAD hands out this ad; only getTitle and bindAdToView do anything.
        NativeUnifiedAD.testAds = listOf(object : NativeUnifiedADData {
            override fun getTitle() = "GDT"
            override fun bindAdToView(c: Context, container: NativeAdContainer, p: FrameLayout.LayoutParams?, views: List<View>) { bound[0] = container }
            override fun bindImageViews(views: List<ImageView>, res: Int) {}
            override fun setNativeAdEventListener(l: NativeADEventListener) {}
            override fun resume() {}
            override fun destroy() {}
        })
        // Space 4 with only a posId takes a GDT ad, and the banner view itself must be the
        // container it binds to.
        server.setAdConfig(obj("adSpaceInfos", arr(obj("adSpaceId", 4, "posId", "gdt-bath")), "areaSwitch", 1))
        fetchAdConfig()
        val bath = Robolectric.buildActivity(BathActivity::class.java).setup().get()
        assertSame(bath.findViewById<View>(R.id.image_ad_view), waitFor { bound[0] })

        // Space 4 now has an image, jumpType 0 and a jumpContent JSON string holding the page; a
        // tap on the image must open that page through H5_URL.
        server.setAdConfig(obj("adSpaceInfos", arr(obj("adSpaceId", 4, "image", "bath_ad.png", "jumpType", 0,
            "jumpContent", obj("url", server.pageUrl("promotion"), "title", "活动专区").toString())), "areaSwitch", 1))
        fetchAdConfig()
        val withImage = Robolectric.buildActivity(BathActivity::class.java).setup().get()
        withImage.findViewById<ImageView>(R.id.image_ad_imageview).performClick()
        val page = waitFor { shadowOf(withImage).nextStartedActivity }
        assertEquals(server.pageUrl("promotion"), page.getStringExtra("H5_URL"))
    }

    @Test
    fun schoolFeedPlacesGdtAdsAtTheConfiguredPositions() {
        NativeUnifiedAD.testAds = listOf(gdtAd("GDT-1"), gdtAd("GDT-2"))
        // adIndex is a comma list of positions, here 2 and 5.
        server.setAdConfig(obj("adSpaceInfos", arr(obj("adSpaceId", 7, "posId", "gdt-feed", "adIndex", "2,5")), "areaSwitch", 1))
        fetchAdConfig()
        val home = openHome()
        // Moves the pager to the first tab of type 1, the school feed this test reads.
        home.mDataBinding!!.pagerMain.currentItem = home.tabs.indexOfFirst { it.type == 1 }

        // Waits for the type 1 feed fragment once its items include posts.
        val feed = waitFor {
            home.childFragmentManager.fragments.filterIsInstance<HomeCommunityFeedFragment>()
                .firstOrNull { it.tabData?.type == 1 && it.feedItems.any { i -> i is PostsItemData } }
        }
        // Turns each row into a post id or an ad title, a mixed list such as [11, GDT-1, 12, 13,
        // 14, GDT-2, 15].
        val shown = feed.feedItems.mapNotNull { (it as? PostsItemData)?.postData?.id ?: (it as? FeedAdData)?.nativeAdData?.title }
        // Keeps the post ids in order; from ids 11 to 15 the expected list is rebuilt as 11,
        // GDT-1, 12, 13, 14, GDT-2, 15. subList(1, 4) needs at least four posts.
        val ids = shown.filterIsInstance<Int>()
        // the ads stand before the 2nd and the 5th post
        assertEquals(ids.take(1) + "GDT-1" + ids.subList(1, 4) + "GDT-2" + ids.drop(4), shown)
        val pos = feed.feedItems.indexOfFirst { it is FeedAdData }
        // findViewHolderForAdapterPosition is null until that row is laid out, hence the wait.
        val row = waitFor { feed.mDataBinding!!.recyclerView.findViewHolderForAdapterPosition(pos)?.itemView }
        assertEquals("GDT-1", row.findViewById<TextView>(R.id.titleView).text.toString())
    }

    @Test
    fun baiduContentTabShowsTheConfiguredChannel() {
        NativeCPUManager.testItems = listOf(cpuItem("校园新闻"))
        // Space 8 with a Baidu config whose single channel is id 1022 named 推荐.
        server.setAdConfig(obj("adSpaceInfos", arr(obj("adSpaceId", 8)), "areaSwitch", 1, "baiduAdConfig",
            obj("baiduAdAndroidAppId", "bd-app", "baiduAdAndroidChannelId", "bd-sub", "baiduAdContents", arr(obj("id", 1022, "name", "推荐")))))
        fetchAdConfig()

        val home = openHome()

        // the channel named 推荐 is the first tab
        assertEquals(10, home.tabs[0].type)
        // Waits for the Baidu tab whose adapter holds items, meaning the cpuItem list arrived.
        val tab = waitFor { home.childFragmentManager.fragments.filterIsInstance<HomeBaiduAdFragment>().firstOrNull { it.adapter?.items?.isNotEmpty() == true } }
        assertEquals(1022, tab.channelId)
        val row = waitFor { tab.mDataBinding!!.itemList.findViewHolderForAdapterPosition(0)?.itemView }
        assertEquals("校园新闻", row.findViewById<TextView>(R.id.ad_title).text.toString())
    }

    @Test
    fun splashShowsAgainAfterALongBackground() {
        // the app measures the background time by the wall clock: one second is long enough here
        synchronized(server) { server.adConfig().addProperty("evokeAppShowAdTime", 1) }
        AdTestSupport.readyToLaunch()
        val app = RuntimeEnvironment.getApplication()
        // Casting to LifecycleRegistry lets the test move the process lifecycle by hand: CREATED
        // sends the app to the background and STARTED brings it back.
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        // Leaves for millis, drains activities started meanwhile, returns, and gives whatever the
        // return started, or null.
        fun away(millis: Long): Intent? {
            process.currentState = Lifecycle.State.STARTED
            process.currentState = Lifecycle.State.CREATED
            Thread.sleep(millis)
            // Empties the queue so only an activity started on return is seen.
            while (shadowOf(app).nextStartedActivity != null) Unit
            process.currentState = Lifecycle.State.STARTED
            return shadowOf(app).nextStartedActivity
        }

        // No time away stays under the 1 second threshold: nothing starts.
        assertNull(away(0))
        // 1100 ms passes evokeAppShowAdTime of 1 second, so LaunchActivity is started on return.
        val launch = away(1100)!!
        assertEquals(LaunchActivity::class.java.name, launch.component!!.className)
        // NEW_TASK with CLEAR_TASK starts the splash in a fresh task that replaces the current
        // one.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, launch.flags)
    }

    private fun fetchAdConfig() {
        // Clearing first means the wait below can only end with the newly fetched
        // global_ad_config, not one cached earlier.
        DataCacheManager.instance.clearCache()
        // Runs the launch config task directly; the wait below shows it caches the ad config as
        // global_ad_config.
        LaunchConfigTask.instance.run()
        waitFor { DataCacheManager.instance.get<GlobalAdConfig?>("global_ad_config", null) }
    }

    private fun openHome(): HomeFragment {
        DataSaveManager.putBoolean("SHOW_HOME_GUIDE", false)
        TestBackend.saveUser()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Waits until HomeFragment has its tabs, which the callers index into.
        return waitFor { main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().firstOrNull { it.tabs.isNotEmpty() } }
    }

    /**
     * A GDT ad whose only data is the title; binding and lifecycle calls do nothing.
     */
    private fun gdtAd(title: String) = object : NativeUnifiedADData {
        override fun getTitle() = title
        override fun bindAdToView(c: Context, container: NativeAdContainer, p: FrameLayout.LayoutParams?, views: List<View>) {}
        override fun bindImageViews(views: List<ImageView>, res: Int) {}
        override fun setNativeAdEventListener(l: NativeADEventListener) {}
        override fun resume() {}
        override fun destroy() {}
    }

    /**
     * A Baidu news item with one image from the test server and zero counts;
     * registerViewForInteraction does nothing.
     */
    private fun cpuItem(title: String) = object : IBasicCPUData {
        override fun getType() = "news"
        override fun getTitle() = title
        override fun getImageUrls() = listOf(server.imageUrl("news.png"))
        override fun getSmallImageUrls() = listOf(server.imageUrl("news.png"))
        override fun getVUrl() = ""
        override fun getContentAttributesList() = listOf<Int>()
        override fun getReadCounts() = 0
        override fun getCommentCounts() = 0
        override fun registerViewForInteraction(c: View, clicks: List<View>, creatives: List<View>, cb: IBasicCPUData.CpuNativeStatusCB) {}
    }
}
