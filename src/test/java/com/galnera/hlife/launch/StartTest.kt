/*
 * Checks the launch flow against the test backend: the agreement prompt on a first start, closing
 * the app on refusal, and going straight to the main screen when a user and config are already
 * saved. Before each test the in-memory cache is cleared, as if in a new process, while saved
 * preferences stay. The agreement links must open the pages named in the init config, and the
 * prompt text comes from the backend's popText. The second test swaps popText only while its own
 * launch loads, and puts it back whether or not the dialog appears.
 */
package com.galnera.hlife.launch

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.component.storage.mmkv.DataCacheManager
import com.component.storage.mmkv.DataSaveManager
import com.galnera.hlife.R
import com.galnera.hlife.TestBackend
import com.galnera.hlife.launch.dialog.ProtocolDialog
import com.galnera.hlife.launch.ui.LaunchActivity
import com.galnera.hlife.login.ui.LoginActivity
import com.galnera.hlife.main.MainActivity
import com.galnera.hlife.main.data.InitConfigData
import com.galnera.hlife.openMain
import com.galnera.hlife.waitFor
import com.galnera.hlife.web.ui.DsWebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val server = TestBackend.server

    @Before
    fun newProcess() {
        // Only the in-memory cache is cleared here; values in DataSaveManager remain.
        DataCacheManager.instance.clearCache()
    }

    @Test
    fun freshInstallShowsProtocolThenLogin() {
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        // The dialog counts as shown once its view exists, not merely once it is attached.
        val dialog = waitFor {
            launch.supportFragmentManager.fragments.filterIsInstance<ProtocolDialog>().firstOrNull()?.takeIf { it.view != null }
        }
        val content = dialog.requireView().findViewById<TextView>(R.id.contentView)
        val text = content.text.toString()
        assertTrue(text, text.contains("《用户协议》") && text.contains("《隐私政策》"))
        // each agreement link opens its page from the init config
        val links = (content.text as Spanned).getSpans(0, text.length, ClickableSpan::class.java)
        assertEquals(2, links.size)
        // The spans are paired in turn with the config page names userAgreement and privacyPolicy.
        for ((link, page) in links.zip(listOf("userAgreement", "privacyPolicy"))) {
            link.onClick(content)
            val web = shadowOf(launch).nextStartedActivity
            assertEquals(DsWebViewActivity::class.java.name, web.component!!.className)
            // The web page receives the backend's URL for that page in H5_URL.
            assertEquals(server.pageUrl(page), web.getStringExtra("H5_URL"))
        }

        dialog.requireView().findViewById<View>(R.id.agreeButton).performClick()

        // Agreeing is stored persistently, so later launches skip the prompt.
        assertTrue(DataSaveManager.getBoolean("IS_AGREE_PROTOCOL", false))
        val next = waitFor { shadowOf(launch).nextStartedActivity }
        // With no saved user in this test, agreeing leads to the login screen.
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
    }

    @Test
    fun refusingTheProtocolClosesTheApp() {
        // a prompt that names only one of the agreements still shows; it comes with the launch
        // screen's own fetch, once the one the app started with has landed
        waitFor { DataSaveManager.get<InitConfigData>("INIT_CONFIG") }
        DataSaveManager.remove("INIT_CONFIG")
        val given = server.popText
        server.popText = "请阅读《用户协议》后使用。"
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        // finally restores popText even if the wait for the dialog fails, so later tests see the
        // usual text.
        val dialog = try {
            waitFor { launch.supportFragmentManager.fragments.filterIsInstance<ProtocolDialog>().firstOrNull()?.takeIf { it.view != null } }
        } finally {
            server.popText = given
        }
        // The prompt shows exactly the text the backend sent, even though it names only one
        // agreement.
        assertEquals("请阅读《用户协议》后使用。", dialog.requireView().findViewById<TextView>(R.id.contentView).text.toString())

        dialog.requireView().findViewById<View>(R.id.refuseButton).performClick()

        assertTrue(launch.isFinishing)
        // Refusing starts no screen, and the agreement flag stays false.
        assertNull(shadowOf(launch).nextStartedActivity)
        assertFalse(DataSaveManager.getBoolean("IS_AGREE_PROTOCOL", false))
    }

    @Test
    fun savedUserAndCachedConfigOpenMain() {
        // The agreement flag and a config pointing at the test server are both saved in advance,
        // so the launch has no prompt and no config to wait for.
        DataSaveManager.putBoolean("IS_AGREE_PROTOCOL", true)
        DataSaveManager.put("INIT_CONFIG", InitConfigData().apply {
            apiDomain = server.baseUrl()
            logDomain = server.baseUrl() + "log/"
            imageDomain = server.baseUrl() + "img/"
        })
        TestBackend.saveUser()

        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()

        // The wait is raised to 30000 ms to cover the launch's fallback delay.
        val next = waitFor(30000) { shadowOf(launch).nextStartedActivity } // up to the 5 s fallback while the ad config still loads
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        val main = openMain(next)
    }
}
