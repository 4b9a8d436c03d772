package com.galnera.hlife.web

import android.content.Intent
import com.galnera.hlife.TestBackend
import com.galnera.hlife.waitFor
import com.galnera.hlife.web.ui.DsWebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebPageTest {
    private val server = TestBackend.server

    @Test
    fun inAppPageLoadsItsUrlUnderItsTitle() {
        val url = server.pageUrl("userAgreement")
        val intent = Intent(RuntimeEnvironment.getApplication(), DsWebViewActivity::class.java)
            .putExtra("H5_URL", url).putExtra("H5_TITLE", "用户协议").putExtra("H5_FULL_SCREEN", false)
        val activity = Robolectric.buildActivity(DsWebViewActivity::class.java, intent).setup().get()

        val binding = waitFor { activity.fragment.mDataBinding?.takeIf { shadowOf(it.webView).lastLoadedUrl != null } }
        assertEquals(url, shadowOf(binding.webView).lastLoadedUrl)
        assertEquals("用户协议", binding.titleText.text.toString())
    }
}
