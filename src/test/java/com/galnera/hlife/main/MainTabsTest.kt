/*
 * Robolectric tests of MainActivity's bottom tabs and of what its start-up requests to the test
 * backend drive. These cover tab switching, the logged-out notice, the business-config tab names,
 * the upgrade dialog, the unread badge, the find tab's web page and a clicked push. Each test
 * saves a user through TestBackend first. The newest version a test sets on the server is reset in
 * finally.
 */
package com.galnera.hlife.main

import android.view.View
import com.component.storage.mmkv.DataSaveManager
import com.galnera.hlife.TestBackend
import com.galnera.hlife.login.bean.UserBean
import com.galnera.hlife.main.ui.MessageFragment
import com.galnera.hlife.main.ui.MineFragment
import com.galnera.hlife.openMain
import com.galnera.hlife.waitFor
import com.galnera.hlife.R
import com.galnera.hlife.login.ui.LoginActivity
import com.galnera.hlife.main.dialog.TipsDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import android.widget.TextView
import com.component.storage.mmkv.DataCacheManager
import com.galnera.hlife.main.dialog.UpgradeDialog
import com.galnera.hlife.main.manager.JumpContent
import com.galnera.hlife.pay.ui.RechargeActivity
import com.galnera.hlife.push.PushIntentService
import com.igexin.sdk.message.GTNotificationMessage
import com.igexin.sdk.message.GTTransmitMessage
import org.robolectric.RuntimeEnvironment
import stubs.server.BackendServer.obj
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainTabsTest {
    private val server = TestBackend.server

    @Test
    fun bottomTabsSwitchPages() {
        TestBackend.saveUser()
        val main = openMain()
        val tabs = main.mDataBinding
        assertTrue(tabs.tabHome.select)

        tabs.tabMine.performClick()
        // A tab counts as switched only once its fragment is resumed. The select flags are checked
        // after that.
        waitFor { main.supportFragmentManager.fragments.firstOrNull { it is MineFragment && it.isResumed } }
        assertTrue(tabs.tabMine.select)
        assertFalse(tabs.tabHome.select)

        tabs.tabMessage.performClick()
        waitFor { main.supportFragmentManager.fragments.firstOrNull { it is MessageFragment && it.isResumed } }
        assertTrue(tabs.tabMessage.select)
    }

    @Test
    fun loggedOutAnswerShowsTheNoticeThatLeadsToLogin() {
        val session = TestBackend.saveUser()
        // The token stays saved locally while the server no longer accepts it.
        server.endSession(session.token())
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        // MainActivity asks for the business config; the ended session answers LOGIN_OUT
        val notice = waitFor {
            main.supportFragmentManager.fragments.filterIsInstance<TipsDialog>().firstOrNull()?.takeIf { it.view != null }
        }
        assertEquals("您账号已登出，请重新进行登录", notice.messageView!!.text.toString())
        // Confirming the notice must open LoginActivity and remove the saved user.
        notice.requireView().findViewById<View>(R.id.ok_text_view).performClick()

        val next = waitFor { shadowOf(main).nextStartedActivity }
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        assertNull(DataSaveManager.get<UserBean>("USER_DATA"))
    }

    @Test
    fun businessConfigNamesTheTabsAndOffersTheNewerVersionAndTheBadgeCountsUnread() {
        DataCacheManager.instance.clearCache()
        TestBackend.saveUser(1091)
        // Both messages for user 1091 must count as unread, so the badge must read 2.
        server.addMessage("1091", 0, "欢迎")
        server.addMessage("1091", 1, "有人赞了你")
        // A newer version must make MainActivity show the upgrade dialog with this title.
        server.setNewestVersion("2.0.0", "新版本上线", false)
        try {
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val upgrade = waitFor {
                main.supportFragmentManager.fragments.filterIsInstance<UpgradeDialog>().firstOrNull()?.takeIf { it.view != null }
            }
            assertEquals("新版本上线", upgrade.requireView().findViewById<TextView>(R.id.title_text).text.toString())

            val tabs = main.mDataBinding
            assertEquals("生活", tabs.tabFind.findViewById<TextView>(R.id.tvTabName).text.toString())
            val badge = tabs.tabMessage.findViewById<TextView>(R.id.tabUnRead)
            waitFor { badge.takeIf { it.visibility == View.VISIBLE } }
            assertEquals("2", badge.text.toString())

            tabs.tabFind.performClick()
            val find = waitFor { main.pagerAdapter.findFragment?.takeIf { it.isResumed } }
            assertTrue(tabs.tabFind.select)
            // The find tab holds a web fragment. Its last loaded URL must be the bottomTab page
            // with area 1 and user 1091 appended.
            val loaded = waitFor { find.webFragment.mDataBinding?.webView?.let { shadowOf(it).lastLoadedUrl } }
            assertEquals(server.pageUrl("bottomTab") + "?areaId=1&userId=1091", loaded)
        } finally {
            server.setNewestVersion(null, null, false)
        }
    }

    @Test
    fun clickedPushOpensItsJump() {
        DataCacheManager.instance.clearCache()
        TestBackend.newEventBus()
        TestBackend.saveUser()
        val main = openMain()
        val push = Robolectric.buildService(PushIntentService::class.java).create().get()

        // The click notice and the data message share id m1. The data is a Gson-serialized
        // JumpContent with action 2 and a recharge page, and together the two calls must open
        // RechargeActivity.
        push.onNotificationMessageClicked(main, GTNotificationMessage().apply { messageId = "m1" })
        val content = JumpContent().apply { action = 2; data = obj("page", "recharge").toString() }
        push.onReceiveMessageData(main, GTTransmitMessage("m1", "t1", com.google.gson.Gson().toJson(content).toByteArray()))

        val next = waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        assertEquals(RechargeActivity::class.java.name, next.component!!.className)
    }
}
