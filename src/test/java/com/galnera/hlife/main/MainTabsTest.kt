package com.galnera.hlife.main

import android.view.View
import com.component.storage.mmkv.DataSaveManager
import com.galnera.hlife.TestBackend
import com.galnera.hlife.login.bean.UserBean
import com.galnera.hlife.main.ui.HomeFragment
import com.galnera.hlife.main.ui.MessageFragment
import com.galnera.hlife.main.ui.MineFragment
import com.galnera.hlife.waitFor
import com.galnera.hlife.R
import com.galnera.hlife.login.ui.LoginActivity
import com.galnera.hlife.main.dialog.TipsDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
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
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tabs = main.mDataBinding
        waitFor { main.supportFragmentManager.fragments.firstOrNull { it is HomeFragment && it.isResumed } }
        assertTrue(tabs.tabHome.select)

        tabs.tabMine.performClick()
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
        server.endSession(session.token())
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        // MainActivity asks for the business config; the ended session answers LOGIN_OUT
        val notice = waitFor {
            main.supportFragmentManager.fragments.filterIsInstance<TipsDialog>().firstOrNull()?.takeIf { it.view != null }
        }
        assertEquals("您账号已登出，请重新进行登录", notice.messageView!!.text.toString())
        notice.requireView().findViewById<View>(R.id.ok_text_view).performClick()

        val next = waitFor { shadowOf(main).nextStartedActivity }
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        assertNull(DataSaveManager.get<UserBean>("USER_DATA"))
    }
}
