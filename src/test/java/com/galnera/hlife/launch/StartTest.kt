package com.galnera.hlife.launch

import android.view.View
import android.widget.TextView
import com.component.storage.mmkv.DataSaveManager
import com.galnera.hlife.R
import com.galnera.hlife.TestBackend
import com.galnera.hlife.launch.dialog.ProtocolDialog
import com.galnera.hlife.launch.ui.LaunchActivity
import com.galnera.hlife.login.ui.LoginActivity
import com.galnera.hlife.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val server = TestBackend.server

    @Test
    fun freshInstallShowsProtocolThenLogin() {
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        val dialog = waitFor {
            launch.supportFragmentManager.fragments.filterIsInstance<ProtocolDialog>().firstOrNull()?.takeIf { it.view != null }
        }
        val text = dialog.requireView().findViewById<TextView>(R.id.contentView).text.toString()
        assertTrue(text, text.contains("《用户协议》") && text.contains("《隐私政策》"))

        dialog.requireView().findViewById<View>(R.id.agreeButton).performClick()

        assertTrue(DataSaveManager.getBoolean("IS_AGREE_PROTOCOL", false))
        val next = waitFor { shadowOf(launch).nextStartedActivity }
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
    }
}
