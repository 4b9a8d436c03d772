package com.galnera.hlife

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.galnera.hlife.launch.dialog.ProtocolDialog
import com.galnera.hlife.launch.ui.LaunchActivity
import com.galnera.hlife.login.ui.LoginActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The README's start command: starts the app as Android does (BsApplication, then the launcher
 * activity) under Robolectric, with the backend stand-in running, acts as a user and prints what
 * the user sees at each step. Not part of the test run (run it by name).
 */
@RunWith(RobolectricTestRunner::class)
class AppRun {

    @Test
    fun run() {
        TestBackend.server
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        val protocol = waitFor {
            launch.supportFragmentManager.fragments.filterIsInstance<ProtocolDialog>().firstOrNull()?.takeIf { it.view != null }
        }
        show("LaunchActivity, protocol dialog", protocol.requireView())
        protocol.requireView().findViewById<View>(R.id.agreeButton).performClick()

        val login = Robolectric.buildActivity(LoginActivity::class.java, waitFor { shadowOf(launch).nextStartedActivity })
            .setup().get()
        show("LoginActivity", login.window.decorView)
        login.mDataBinding.accountEdit.setText("13800000001")
        login.mDataBinding.passwordEdit.setText("abc12345")
        login.mDataBinding.agreementCheckBox.isChecked = true
        println(">> log in as 13800000001")
        login.mDataBinding.tvLogin.performClick()

        val main = openMain(waitFor { shadowOf(login).nextStartedActivity })
        show("MainActivity, home tab", main.window.decorView)
    }

    private fun show(screen: String, root: View) {
        println("== $screen")
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView && v.text.isNotBlank()) println("   " + v.text.toString().replace('\n', ' '))
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
    }
}
