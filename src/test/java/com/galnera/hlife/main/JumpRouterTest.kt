/*
 * A Robolectric test that sends JumpRouter.openPage each kind of jump it handles and checks where
 * each one lands. The kinds are a web page with user info appended, a mini-program handed to the
 * WeChat SDK, and native screens for recharge, services, community, promotions and posts. A
 * community tab inside the home pager and a main tab reached through a new MainActivity intent are
 * covered as well. openPage gets a type (0, 1 or 2 here) and a JSON string built with obj or the
 * local page helper. A fake content provider records the query the SDK makes.
 */
package com.galnera.hlife.main

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.ProviderInfo
import android.content.pm.Signature
import android.database.Cursor
import android.net.Uri
import app.home.jump.JumpRouter
import com.component.storage.mmkv.DataCacheManager
import com.galnera.hlife.TestBackend
import com.galnera.hlife.function.ui.BathActivity
import com.galnera.hlife.function.ui.BlowActivity
import com.galnera.hlife.function.ui.DrinkWaterActivity
import com.galnera.hlife.function.ui.LaundryActivity
import com.galnera.hlife.main.ui.CommunityDetailsActivity
import com.galnera.hlife.main.ui.HomeFragment
import com.galnera.hlife.main.ui.MineFragment
import com.galnera.hlife.main.ui.PromotionDetailsActivity
import com.galnera.hlife.pay.ui.RechargeActivity
import com.galnera.hlife.postdetail.PostDetailActivity
import com.galnera.hlife.waitFor
import com.galnera.hlife.web.ui.DsWebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendServer.obj

@RunWith(RobolectricTestRunner::class)
class JumpRouterTest {
    private val server = TestBackend.server

    /** Stands for the WeChat app's provider that the WeChat SDK asks to launch a mini-program. */
    class WeChatProvider : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, p: Array<String>?, s: String?, args: Array<String>?, o: String?): Cursor? {
            // Each query is recorded as the last path segment, a space and the comma-joined
            // arguments; for example, segment x with arguments a and b gives "x a,b".
            launched += uri.lastPathSegment + " " + args.orEmpty().joinToString(",")
            // Returning null is enough, because only the recorded call is checked.
            return null
        }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0

        companion object {
            /**
             * The list lives in the companion so the test can read it without the provider
             * instance Robolectric built. It is never cleared, so the size check counts every
             * launch made during the run.
             */
            val launched = mutableListOf<String>()
        }
    }

    /**
     * The start is read without waiting, so each openPage call must have started its screen by the
     * time it returns.
     */
    private fun next(): Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    @Test
    fun everyRouteReachesItsScreen() {
        DataCacheManager.instance.clearCache()
        TestBackend.saveUser()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        val home = waitFor {
            main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().firstOrNull { it.hasData && it.tabs.isNotEmpty() }
        }
        val router = JumpRouter()
        // The pairs are flattened into obj's alternating keys and values; for example,
        // page("service", "serviceId" to "1") gives page=service and serviceId=1.
        fun page(page: String, vararg more: Pair<String, Any>): String =
            obj("page", page, *more.flatMap { listOf(it.first, it.second) }.toTypedArray()).toString()

        // web page, with the user's area and id when asked
        router.openPage(main, 0, obj("url", server.pageUrl("activity"), "title", "活动", "fullScreen", "true",
            "addUserInfo", "true").toString())
        val web = next()
        assertEquals(DsWebViewActivity::class.java.name, web.component!!.className)
        // With addUserInfo set, the saved user's area 1 and id 1001 must be appended as query
        // parameters.
        assertEquals(server.pageUrl("activity") + "?areaId=1&userId=1001", web.getStringExtra("H5_URL"))
        assertEquals("活动", web.getStringExtra("H5_TITLE"))
        assertTrue(web.getBooleanExtra("H5_FULL_SCREEN", false))

        // mini-program: the WeChat SDK hands it to an installed WeChat
        val signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE")
            .apply { isAccessible = true }.get(null) as String
        shadowOf(main.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.tencent.mm"
            signatures = arrayOf(Signature(signature))
        })
        Robolectric.buildContentProvider(WeChatProvider::class.java)
            .create(ProviderInfo().apply { authority = "com.tencent.mm.sdk.comm.provider" })
        router.openPage(main, 1, obj("username", "gh_0001", "path", "pages/index", "miniProgramType", "2").toString())
        assertEquals(1, WeChatProvider.launched.size)
        val launch = WeChatProvider.launched[0]
        // The recorded query must be the launch call, with the user name, path and type passed in
        // this order.
        assertTrue(launch, launch.startsWith("launchWXMiniprogram ") && launch.contains("gh_0001,pages/index,2"))

        // native pages
        router.openPage(main, 2, page("recharge"))
        assertEquals(RechargeActivity::class.java.name, next().component!!.className)
        // Service ids 1 to 6 map to these screens in turn: ids 1 and 2 open laundry, 3 and 4
        // drinking water, 5 blow and 6 bath.
        val services = listOf(LaundryActivity::class, LaundryActivity::class, DrinkWaterActivity::class,
            DrinkWaterActivity::class, BlowActivity::class, BathActivity::class)
        services.forEachIndexed { i, screen ->
            router.openPage(main, 2, page("service", "serviceId" to "${i + 1}"))
            assertEquals(screen.java.name, next().component!!.className)
        }
        router.openPage(main, 2, page("community", "data" to mapOf("id" to 5)))
        next().let {
            assertEquals(CommunityDetailsActivity::class.java.name, it.component!!.className)
            // The id inside data arrives as a long extra, so 5 in the JSON reads back as 5L.
            assertEquals(5L, it.getLongExtra("id", 0))
        }
        router.openPage(main, 2, page("activity", "data" to mapOf("id" to 9)))
        next().let {
            assertEquals(PromotionDetailsActivity::class.java.name, it.component!!.className)
            assertEquals(9L, it.getLongExtra("id", 0))
        }
        router.openPage(main, 2, page("post", "data" to mapOf("id" to 12)))
        assertEquals(PostDetailActivity::class.java.name, next().component!!.className)

        // community tab: the home pager turns to the tab of that type, on the circle tab
        router.openPage(main, 2, page("communityTab", "data" to mapOf("type" to 2)))
        // The target is the first tab of type 2. index > 0 makes sure the pager actually has to
        // move, and the circle tab must end up selected.
        val index = home.mViewPagerAdapter.tabs.indexOfFirst { it.type == 2 }
        assertTrue(index > 0)
        waitFor { home.mDataBinding!!.pagerMain.takeIf { it.currentItem == index } }
        assertTrue(main.mDataBinding.tabCircle.select)

        // main tab: MainActivity again, with the tab's name
        router.openPage(main, 2, page("tab", "data" to mapOf("name" to "my")))
        val tab = next()
        assertEquals(MainActivity::class.java.name, tab.component!!.className)
        // The started intent is fed back to the running activity, which must then resume
        // MineFragment and select the mine tab.
        controller.newIntent(tab)
        waitFor { main.supportFragmentManager.fragments.firstOrNull { it is MineFragment && it.isResumed } }
        assertTrue(main.mDataBinding.tabMine.select)
    }
}
