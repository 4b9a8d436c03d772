/*
 * Robolectric tests of the home tab of MainActivity against the test backend. Banner, service
 * icon, block and publish clicks must start the right screens, and pull to refresh must reload the
 * home data without duplicating blocks. The community strip must follow the business config, and a
 * config popup must open its jump once. Each test starts from an empty data cache and a saved
 * user, and openHome waits until HomeFragment holds data, blocks and tabs. Started screens are
 * then read from the application shadow.
 */
package com.galnera.hlife.main

import android.content.Intent
import android.os.Looper
import android.view.View
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.component.storage.mmkv.DataCacheManager
import com.component.storage.mmkv.DataSaveManager
import com.galnera.hlife.R
import com.galnera.hlife.TestBackend
import com.galnera.hlife.function.ui.BathActivity
import com.galnera.hlife.function.ui.BlowActivity
import com.galnera.hlife.function.ui.DrinkWaterActivity
import com.galnera.hlife.function.ui.LaundryActivity
import com.galnera.hlife.login.ui.LoginPromoteDialog
import com.galnera.hlife.main.ui.HomeFragment
import com.galnera.hlife.pay.ui.RechargeActivity
import com.galnera.hlife.publish.ui.PublishActivity
import com.galnera.hlife.waitFor
import com.galnera.hlife.web.ui.DsWebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendServer.arr
import stubs.server.BackendServer.obj

@RunWith(RobolectricTestRunner::class)
class HomeTabTest {
    private val server = TestBackend.server

    @Before
    fun newProcess() {
        // Emptying the cache makes each test fetch its home data and config again. The guide flag
        // is saved as false before MainActivity starts.
        DataCacheManager.instance.clearCache()
        DataSaveManager.putBoolean("SHOW_HOME_GUIDE", false)
    }

    private fun openHome(): Pair<MainActivity, HomeFragment> {
        TestBackend.saveUser()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // HomeFragment loads in the background. The home counts as ready only when it has data,
        // blocks and tabs, because every later step uses them.
        val home = waitFor {
            main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>()
                .firstOrNull { it.hasData && it.blocksAdapter.blocks.isNotEmpty() && it.tabs.isNotEmpty() }
        }
        return main to home
    }

    /** Clicks the laid-out item at adapter position pos and answers the screen it started. */
    private fun clickItem(list: RecyclerView, pos: Int): Intent {
        // findViewHolderForAdapterPosition stays null until that position is laid out, so the
        // click waits for the view.
        val item = waitFor { list.findViewHolderForAdapterPosition(pos)?.itemView }
        item.performClick()
        return next()
    }

    private fun next(): Intent = waitFor { shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).nextStartedActivity }

    @Test
    fun homeRoutesBannerServicesBlocksAndPublish() {
        val (main, home) = openHome()
        val b = home.mDataBinding!!

        // banners: a web page, then the recharge screen
        val bannerList = b.banner.viewPager2.getChildAt(0) as RecyclerView
        // the square banner picture is cropped to fill its wide view
        val image = waitFor { bannerList.findViewHolderForAdapterPosition(1)?.itemView?.findViewById<ImageView>(R.id.image)?.takeIf { it.drawable is BitmapDrawable } }
        val picture = (image.drawable as BitmapDrawable).bitmap
        // The bitmap must have exactly the view's width and height.
        assertEquals(image.width to image.height, picture.width to picture.height)
        val web = clickItem(bannerList, 1)
        assertEquals(DsWebViewActivity::class.java.name, web.component!!.className)
        assertEquals(server.pageUrl("activity"), web.getStringExtra("H5_URL"))
        // The pager turns to page 2 without animation so that item is bound before the click.
        b.banner.viewPager2.setCurrentItem(2, false)
        assertEquals(RechargeActivity::class.java.name, clickItem(bannerList, 2).component!!.className)

        // service icons: each opens its screen by its service id
        val icons = waitFor { (b.pagerSecondary.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0)?.itemView as? RecyclerView }
        // Icons at positions 0 to 3 must open these four screens in this order.
        val screens = listOf(LaundryActivity::class, DrinkWaterActivity::class, BlowActivity::class, BathActivity::class)
        screens.forEachIndexed { i, screen -> assertEquals(screen.java.name, clickItem(icons, i).component!!.className) }

        // blocks: "more" and an item open their pages
        val block = waitFor { b.recyclerView.findViewHolderForAdapterPosition(0)?.itemView }
        block.findViewById<View>(R.id.see_more).performClick()
        assertEquals(server.pageUrl("promotion"), next().getStringExtra("H5_URL"))
        val items = block.findViewById<RecyclerView>(R.id.recycler_view)
        assertEquals(server.pageUrl("promotion"), clickItem(items, 1).getStringExtra("H5_URL"))

        // pull to refresh reloads the home data without duplicating its blocks
        val before = server.requests().count { it.path == "/hlifeproxy/home/v2.0" }
        // The home data is changed while holding the server's lock, so no answer is built from a
        // half-edited block.
        synchronized(server) {
            server.homeData(1).getAsJsonArray("blocks")[0].asJsonObject.addProperty("blockTitle", "今日秒杀")
        }
        b.refreshLayout.autoRefresh()
        // The new title shows the refreshed answer has arrived. Exactly one more home request and
        // still one block mean the old block was replaced, not appended.
        waitFor { home.blocksAdapter.blocks.firstOrNull()?.blockTitle?.takeIf { it == "今日秒杀" } }
        assertEquals(before + 1, server.requests().count { it.path == "/hlifeproxy/home/v2.0" })
        assertEquals(1, home.blocksAdapter.blocks.size)
        val shown = synchronized(server) { server.homeData(1).getAsJsonArray("blocks")[0].asJsonObject.getAsJsonArray("content").size() }
        waitFor { (b.recyclerView.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.block_title))?.text?.takeIf { it == "今日秒杀" } }
        // Idling the main looper lets the block's inner list bind. Its item count must then equal
        // the content size on the server.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(shown, waitFor { b.recyclerView.findViewHolderForAdapterPosition(0) }.itemView.findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount)

        // the circle tab collapses the home header and shows the publish button
        main.mDataBinding.tabCircle.performClick()
        waitFor { b.bottomImage.takeIf { it.visibility == View.VISIBLE } }
        b.bottomImage.performClick()
        assertEquals(PublishActivity::class.java.name, next().component!!.className)

        // the community tab strip names the business-config tabs once each; a tapped tab turns the pager
        val strip = b.tabLayout
        // Each tab's name sits in its custom view. The names must be the config's three tabs in
        // order, with none repeated.
        val names = (0 until strip.tabCount).map { strip.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.tvTabName).text.toString() }
        assertEquals(listOf("热门", "最新", "圈子"), names)
        strip.getTabAt(2)!!.view.performClick()
        waitFor { b.pagerMain.takeIf { it.currentItem == 2 } }
    }

    @Test
    fun businessConfigPopupOpensItsJumpOnce() {
        // The popup's jump content is a recharge page, so tapping its image must start
        // RechargeActivity.
        val popup = obj("popupId", 7, "popupImg", server.imageUrl("popup.png"), "jumpType", 2,
            "jumpContent", obj("page", "recharge").toString(), "frequency", 1)
        val config = server.businessConfig(1)
        // The popup is added to the config from businessConfig(1) under the server lock. It is
        // emptied again in finally so later tests get no popup.
        synchronized(server) { config.add("popup", arr(popup)) }
        try {
            val (main, _) = openHome()
            val dialog = waitFor {
                main.supportFragmentManager.fragments.filterIsInstance<LoginPromoteDialog>().firstOrNull()?.takeIf { it.view != null }
            }
            dialog.requireView().findViewById<View>(R.id.iv_promote).performClick()
            assertEquals(RechargeActivity::class.java.name, next().component!!.className)
            // After the tap, the dialog must close itself, which leaves its view null.
            waitFor { dialog.takeIf { it.view == null } }

            // once per launch: a second main screen shows no popup
            val again = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            waitFor { again.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().firstOrNull { it.hasData } }
            assertNull(again.supportFragmentManager.fragments.filterIsInstance<LoginPromoteDialog>().firstOrNull())
        } finally {
            synchronized(server) { config.add("popup", arr()) }
        }
    }
}
