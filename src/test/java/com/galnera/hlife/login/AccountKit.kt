package com.galnera.hlife.login

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import com.component.storage.mmkv.DataCacheManager
import com.component.storage.mmkv.DataSaveManager
import com.galnera.hlife.TestBackend
import com.galnera.hlife.login.bean.UserBean
import com.galnera.hlife.login.ui.LoginActivity
import com.galnera.hlife.login.ui.VerifyCodeDialog
import com.galnera.hlife.main.data.InitConfigData
import com.galnera.hlife.waitFor
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.server.UserRoutes
import java.io.File
import java.net.URL
import java.time.Duration

/** Helpers of the account tests: users of their own, the captcha hand-back, screens started as the app starts them. */
object AccountKit {
    val server get() = TestBackend.server
    val users: UserRoutes get() = UserRoutes.of(server)

    /** A new account logged in as the app saves it (USER_DATA with a live session). */
    fun loggedIn(phone: String, password: String = "abc12345"): UserBean {
        server.addAccount(phone, password, "测试用户", 1, "1")
        val json = users.account(phone).apply { remove("password") }
        val session = server.issueSession(json.get("customerId").asString)
        return Gson().fromJson(json, UserBean::class.java).apply {
            accessToken = session.accessToken()
            token = session.token()
            DataSaveManager.put("USER_DATA", this)
        }
    }

    /** The login screen with phone and password typed, the agreement ticked (or not), and 登录 tapped. */
    fun logIn(phone: String, password: String, agree: Boolean = true): LoginActivity {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.mDataBinding.accountEdit.setText(phone)
        login.mDataBinding.passwordEdit.setText(password)
        login.mDataBinding.agreementCheckBox.isChecked = agree
        login.mDataBinding.tvLogin.performClick()
        return login
    }

    /** The init config the launch leaves in memory (the captcha page and the agreements). */
    fun initConfig() {
        DataCacheManager.instance.put("INIT_CONFIG", InitConfigData().apply {
            pact = InitConfigData.Pact().apply {
                verifyUrl = server.pageUrl("verify")
                userAgreement = server.pageUrl("userAgreement")
                privacyPolicy = server.pageUrl("privacyPolicy")
            }
        })
    }

    /** The captcha page finishing its slider: it hands the slide data to the dialog's JS bridge. */
    fun slide(dialog: VerifyCodeDialog) {
        idle()
        assertEquals(server.pageUrl("verify"), shadowOf(dialog.webView).lastLoadedUrl)
        val bridge = shadowOf(dialog.webView).getJavascriptInterface("verifyJsInterface") as VerifyCodeDialog.SlideBridge
        bridge.getSlideData("""{"nc_token":"nc-1","sig":"sig-1","sessionid":"sess-1","scene":"nc_message","appKey":"stand-in"}""")
    }

    /** The screen the activity started, created from its intent. */
    fun <T : Activity> next(from: Activity, type: Class<T>): T {
        val intent: Intent = waitFor { shadowOf(from).nextStartedActivity }
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Taps tile, which asks the gallery for a photo, and hands back the stand-in's image named name. */
    fun pickPhoto(screen: Activity, tile: View, name: String) {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val photo = File(app.cacheDir, name).apply { writeBytes(URL(server.imageUrl(name)).readBytes()) }
        tile.performClick()
        val pick = waitFor { shadowOf(screen).nextStartedActivity }
        assertEquals(Intent.ACTION_PICK, pick.action)
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
    }

    fun toast(text: String) = waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it.contains(text) } }

    /** Lets time pass on the main looper and the wall clock (posted work, and the clicks' 500 ms guard). */
    fun idle(ms: Long = 600) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
        Thread.sleep(ms)
    }
}
