/*
 * Robolectric tests of phone-and-password sign-in through AccountKit.logIn against the test
 * backend. A good login must start MainActivity and save a UserBean whose tokens match a live
 * server session. A login without the agreement, with a wrong password or to a locked account must
 * show its toast and start nothing.
 */
package com.galnera.hlife.login

import com.component.storage.mmkv.DataSaveManager
import com.galnera.hlife.TestBackend
import com.galnera.hlife.login.AccountKit.logIn
import com.galnera.hlife.login.bean.UserBean
import com.galnera.hlife.main.MainActivity
import com.galnera.hlife.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private val server = TestBackend.server

    @Test
    fun phoneAndPasswordLogInAndOpenMain() {
        val activity = logIn("13800000001", "abc12345")

        val next = waitFor { shadowOf(activity).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        val user = DataSaveManager.get<UserBean>("USER_DATA")!!
        // Both tokens must match, which ties the saved user to a session the backend actually
        // issued rather than to any stored object.
        assertTrue(server.sessions().any { it.accessToken() == user.accessToken && it.token() == user.token })
    }

    @Test
    fun refusedWithoutAgreementWithWrongPasswordOrLocked() {
        logIn("13800000001", "abc12345", agree = false)
        assertEquals("请先阅读并同意用户协议和隐私政策", ShadowToast.getTextOfLatestToast())

        val wrong = logIn("13800000001", "nope")
        // takeIf turns any other toast into null, so the wait ends only on the wrong-password
        // message.
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it.contains("账号或密码错误") } }
        assertNull(shadowOf(wrong).nextStartedActivity)

        server.addAccount("13800000002", "abc12345", "李四", 1, "0")
        val locked = logIn("13800000002", "abc12345")
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == "该账户已被锁定" } }
        assertNull(shadowOf(locked).nextStartedActivity)
    }
}
