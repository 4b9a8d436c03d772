package com.galnera.hlife.main

import com.component.storage.mmkv.DataSaveManager
import com.galnera.hlife.TestBackend
import com.galnera.hlife.login.bean.UserBean
import com.galnera.hlife.main.ui.HomeFragment
import com.galnera.hlife.main.ui.MessageFragment
import com.galnera.hlife.main.ui.MineFragment
import com.galnera.hlife.waitFor
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainTabsTest {
    private val server = TestBackend.server

    @Test
    fun bottomTabsSwitchPages() {
        val session = server.issueSession("1001")
        DataSaveManager.put("USER_DATA", UserBean().apply {
            customerId = 1001
            areaId = 1
            accessToken = session.accessToken()
            token = session.token()
        })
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
}
