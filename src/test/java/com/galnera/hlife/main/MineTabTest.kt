/*
 * Drives the Mine tab of the main activity under Robolectric against the shared test backend. It
 * seeds a user, two balances and three posts, opens the tab, and checks the profile, balances and
 * post counts on screen. It then taps each entry and reads the started intent through next(), so
 * each tap must be followed by exactly one next() to keep the started-activity queue aligned.
 * Finally it changes a balance on the server and checks that both pull-to-refresh and a posted
 * PayEvent redraw it. The seeded posts are removed in finally because TestBackend.server outlives
 * this test.
 */
package com.galnera.hlife.main

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.component.storage.mmkv.DataCacheManager
import com.galnera.hlife.TestBackend
import com.galnera.hlife.login.ui.SelectSchoolActivity
import com.galnera.hlife.main.ui.ChangeUserInfoActivity
import com.galnera.hlife.main.ui.MineFragment
import com.galnera.hlife.main.ui.MyPostsActivity
import com.galnera.hlife.main.ui.SettingActivity
import com.galnera.hlife.pay.event.PayEvent
import com.galnera.hlife.pay.ui.OrderActivity
import com.galnera.hlife.pay.ui.RechargeActivity
import com.galnera.hlife.waitFor
import com.galnera.hlife.web.ui.DsWebViewActivity
import org.greenrobot.eventbus.EventBus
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
class MineTabTest {
    private val server = TestBackend.server

    /**
     * Collects, depth first, the text of every shown TextView under v. Hidden views are skipped so
     * text in a gone section can't satisfy an assert, and a leaf that isn't a TextView adds
     * nothing.
     */
    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else listOfNotNull((v as? TextView)?.takeIf { it.isShown }?.text?.toString())

    /**
     * Polls until the application has recorded a started activity, then pops it, so each call
     * consumes one start in launch order.
     */
    private fun next(): Intent = waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }

    @Test
    fun mineShowsProfileBalancesCountsAndLinks() {
        // Clears cached data so profile and balances come from this test's backend state, not from
        // an earlier test.
        DataCacheManager.instance.clearCache()
        TestBackend.saveUser(1090) {
            areaName = "第一中学"; customerName = "李四"; customerPhone = "13800001090"; roleId = 1
        }
        server.setBalance("1090", 1, "12.5")
        server.setBalance("1090", 3, "8")
        server.putPost(9101, obj("id", 9101, "customerId", "1090"))
        server.putPost(9102, obj("id", 9102, "customerId", "1090"))
        // Post 9103 belongs to another customer but is liked and collected by 1090, so the
        // expected counts are 2 posts, 1 like and 1 collect.
        server.putPost(9103, obj("id", 9103, "customerId", "1001", "likedBy", listOf("1090"), "collectedBy", listOf("1090")))
        try {
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            waitFor { main.mDataBinding.tabMine.takeIf { it.isShown } }.performClick()
            val mine = waitFor { main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().firstOrNull { it.isResumed } }
            val b = mine.mDataBinding!!
            // Waits until both the first balance and the post count are on screen before checking
            // the rest; "12.5" is expected formatted to two decimals.
            val shown = waitFor { texts(b.root).takeIf { "12.50" in it && "2" in it } }
            // Balance "8" is expected as "8.00", a further "0.00" must appear, and the saved phone
            // must show with its middle four digits starred.
            for (t in listOf("李四", "138****1090", "第一中学", "12.50", "8.00", "0.00", "2", "1")) assertTrue(t, t in shown)

            // role service for role 1: its page with area, user and role
            val roles = b.rvRole
            val role = waitFor { roles.findViewHolderForAdapterPosition(0)?.itemView }
            role.performClick()
            // The URL is compared as an exact string, so the query parameters must keep this
            // order.
            assertEquals(server.pageUrl("feedback") + "?areaId=1&userId=1090&roleId=1", next().getStringExtra("H5_URL"))

            val links = listOf(b.tvSetting to SettingActivity::class, b.tvUserInfo to ChangeUserInfoActivity::class,
                b.tvBalance to RechargeActivity::class, b.llRecharge to RechargeActivity::class,
                b.tvOrder to OrderActivity::class, b.tvHelp to DsWebViewActivity::class,
                b.tvSchool to SelectSchoolActivity::class)
            // Only the class name of the started component is compared; extras are not checked for
            // these links.
            for ((view, screen) in links) {
                view.performClick()
                assertEquals(screen.java.name, next().component!!.className)
            }
            listOf(b.llMyPosts, b.llMyLikes, b.llMyCollect).forEachIndexed { tab, view ->
                view.performClick()
                val posts = next()
                assertEquals(MyPostsActivity::class.java.name, posts.component!!.className)
                // The three post entries open the same activity and differ only in SHOW_TAB, which
                // must equal the entry's index 0, 1 or 2; the default of -1 makes a missing extra
                // fail.
                assertEquals(tab, posts.getIntExtra("SHOW_TAB", -1))
            }

            // pull to refresh, then a payment, bring the new balances
            server.setBalance("1090", 1, "20")
            b.refreshLayout.autoRefresh()
            waitFor { texts(b.root).takeIf { "20.00" in it } }
            // The balance is changed again so the PayEvent path is shown to reload on its own,
            // apart from the refresh.
            server.setBalance("1090", 1, "70")
            EventBus.getDefault().post(PayEvent())
            waitFor { texts(b.root).takeIf { "70.00" in it } }
        } finally {
            // Putting null removes each seeded post from the shared server even when an assertion
            // has failed.
            for (id in 9101..9103) server.putPost(id, null)
        }
    }
}
