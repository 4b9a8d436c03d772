/*
 * Checks analytics and push behaviour against the test backend. It covers startup reports gated by
 * consent, reports on going to the background and coming back, page view and exit logs,
 * failed-login events and API errors, and push client id and message handling. newProcess clears
 * caches, resets static flags and empties the server's logs, since those objects survive between
 * Robolectric tests. startupTypes turns the startup logs into their type params in arrival order,
 * so tests compare whole sequences such as [0, 2, 3]. Waits poll the log server, and a fixed sleep
 * comes before each check that something was not sent.
 */
package com.galnera.hlife.analytics

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.startup.InitializationProvider
import org.robolectric.RuntimeEnvironment
import app.analytics.AnalyticsTracker
import com.component.storage.mmkv.DataCacheManager
import com.component.storage.mmkv.DataSaveManager
import com.galnera.hlife.BsApplication
import com.galnera.hlife.R
import com.galnera.hlife.TestBackend
import com.galnera.hlife.common.init.UmengInit
import com.galnera.hlife.launch.dialog.ProtocolDialog
import com.galnera.hlife.launch.ui.LaunchActivity
import com.galnera.hlife.login.ui.LoginActivity
import com.galnera.hlife.main.MainActivity
import com.galnera.hlife.publish.ui.PublishActivity
import com.galnera.hlife.push.PushIntentService
import com.galnera.hlife.openMain
import com.galnera.hlife.waitFor
import com.galnera.hlife.web.ui.DsWebViewActivity
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.igexin.sdk.PushManager
import com.igexin.sdk.message.GTTransmitMessage
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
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
import stubs.server.BackendServer

@RunWith(RobolectricTestRunner::class)
class AnalyticsPushTest {
    private val server = TestBackend.server

    /** What a new process starts with (these objects outlive one test under Robolectric). */
    @Before
    fun newProcess() {
        DataCacheManager.instance.clearCache()
        AnalyticsTracker.startupReported = true
        UmengInit.inited = false
        UMConfigure.inited = false
        // One test makes the log host refuse, so each test starts with it accepting.
        server.refuseLogs = false
        server.clearLogs()
        TestBackend.newEventBus()
    }

    /**
     * Each startup log's page.params.type, in the order the server received them.
     */
    private fun startupTypes() = server.logs("startup").map {
        it.getAsJsonObject("page").getAsJsonObject("params").get("type").asInt
    }

    @Test
    fun startIsReportedOnlyAfterTheProtocolIsAgreed() {
        // The oaid set here must end up saved under OAID once the user agrees.
        UMConfigure.oaid = "oaid-1"
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        // Waits until the protocol dialog has a view, so its agree button can be found.
        val dialog = waitFor {
            launch.supportFragmentManager.fragments.filterIsInstance<ProtocolDialog>().firstOrNull()?.takeIf { it.view != null }
        }
        // Before agreement only pre-init has run and no startup log exists.
        assertTrue(UMConfigure.preInited)
        assertFalse(UMConfigure.inited)
        assertEquals(listOf<Int>(), startupTypes())

        dialog.requireView().findViewById<View>(R.id.agreeButton).performClick()

        assertTrue(UMConfigure.inited)
        assertEquals(MobclickAgent.PageMode.MANUAL, MobclickAgent.pageMode)
        assertEquals("oaid-1", DataSaveManager.getString("OAID", ""))
        // The cold start report has type 1 and carries both system and common blocks.
        val cold = waitFor { server.logs("startup").firstOrNull() }
        assertEquals(listOf(1), startupTypes())
        assertTrue(cold.toString(), cold.has("system") && cold.has("common"))
    }

    @Test
    fun backgroundReportsExitAndReturnReportsWarmOrLongStart() {
        DataSaveManager.putBoolean("IS_AGREE_PROTOCOL", true)
        TestBackend.saveUser()
        // Android creates the app's content providers before any activity; ProcessLifecycleOwner starts there
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        AnalyticsTracker.startupReported = false // the cold start was reported

        // Going to the background reports type 0, and coming back reports type 2.
        main.pause().stop()
        waitFor { startupTypes().takeIf { it == listOf(0) } }
        main.start().resume()
        waitFor { startupTypes().takeIf { it == listOf(0, 2) } }

        // back after 45 s in the background: a long-background start
        val app = RuntimeEnvironment.getApplication() as BsApplication
        // The app's observer is driven by a hand-made LifecycleOwner so its backgroundTime can be
        // set before the return.
        val observer = app.AppLifecycleObserver()
        val owner = object : LifecycleOwner {
            val registry = LifecycleRegistry(this)
            override val lifecycle: Lifecycle get() = registry
        }
        owner.registry.addObserver(observer)
        // CREATED first, then STARTED after backgroundTime is set, so the observer sees a return
        // from the background.
        owner.registry.currentState = Lifecycle.State.CREATED
        AnalyticsTracker.startupReported = true
        // 45000 ms earlier than now: the return is then reported as type 3 rather than 2.
        observer.backgroundTime = System.currentTimeMillis() - 45000
        owner.registry.currentState = Lifecycle.State.STARTED
        waitFor { startupTypes().takeIf { it == listOf(0, 2, 3) } }
    }

    @Test
    fun pageViewsAndExitsGoToTheLogHost() {
        TestBackend.saveUser()
        val publish = Robolectric.buildActivity(PublishActivity::class.java).setup()
        // The page view of PublishActivity names the page contribute.
        val enter = waitFor { server.logs("pv").firstOrNull() }
        assertEquals("contribute", pageOf(enter).get("page").asString)

        // Pausing the page sends an exitPage event.
        publish.pause()
        val exit = waitFor { server.logs("event").firstOrNull() }
        assertEquals("exitPage", pageOf(exit).get("eventId").asString)
    }

    /**
     * A log's page field arrives as a JSON string and is parsed here into an object.
     */
    private fun pageOf(log: JsonObject): JsonObject =
        JsonParser.parseString(log.get("page").asString).asJsonObject

    @Test
    fun failedLoginIsReportedAsEventAndApiErrorButLogHostErrorsAreNotReportedAgain() {
        // Each call opens a new LoginActivity and submits a wrong password with the agreement
        // ticked.
        fun tryLogin() {
            val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
            login.mDataBinding.accountEdit.setText("13800000001")
            login.mDataBinding.passwordEdit.setText("wrong")
            login.mDataBinding.agreementCheckBox.isChecked = true
            login.mDataBinding.tvLogin.performClick()
        }
        tryLogin()
        // One failed login gives a login_fail event on the log host, an ev_login_fail event in the
        // analytics SDK and an apiError carrying the login path and PARAMS_ERROR.
        waitFor { server.logs("event").firstOrNull { pageOf(it).get("eventId")?.asString == "login_fail" } }
        assertTrue(MobclickAgent.recorded.contains("onEvent ev_login_fail"))
        val error = waitFor { server.logs("error").firstOrNull() }
        assertEquals("apiError", error.get("eventId").asString)
        val params = error.getAsJsonObject("params")
        assertTrue(params.toString(), params.get("apiPath").asString.endsWith("/hlifeuser/login/v1.0"))
        assertEquals(BackendServer.PARAMS_ERROR, params.get("code").asInt)

        // the log host answers with an error: its own answer is not reported to it again
        server.refuseLogs = true
        tryLogin()
        // After the second login a second apiError is awaited, then the sleep leaves time for any
        // extra one. Exactly 2 means the log host's own error answers were not reported back to
        // it.
        waitFor { server.logs("error").takeIf { it.size >= 2 } }
        Thread.sleep(500)
        assertEquals(server.logs("error").toString(), 2, server.logs("error").size)
    }

    @Test
    fun pushClientIdIsAssociatedAndATappedJumpOpensItsPage() {
        DataSaveManager.putBoolean("IS_AGREE_PROTOCOL", true)
        TestBackend.saveUser()
        val context = RuntimeEnvironment.getApplication() as BsApplication
        val service = PushIntentService()
        // Delivering the client id makes the app associate it on the server with the logged-in
        // customer 1001 and osType 1.
        PushManager.getInstance().deliverClientId(service, context, "cid-1")
        val associated = waitFor { server.pushAssociations["cid-1"] }
        assertEquals(1001, associated.get("customerId").asInt)
        assertEquals(1, associated.get("osType").asInt)

        val main = openMain()
        // a push without a jump opens nothing
        PushManager.getInstance().deliverMessage(service, context, message("m1", ""))
        // Running the main looper lets any start the jump-less push triggered be recorded before
        // checking that none was.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertNull(shadowOf(main).nextStartedActivity)

        val page = server.pageUrl("activity")
        // Action 0 with a url in its data opens DsWebViewActivity, passing that url as H5_URL.
        PushManager.getInstance().deliverMessage(service, context,
            message("m2", """{"action":0,"data":"{\"url\":\"$page\",\"title\":\"活动\"}"}"""))
        val next = waitFor { shadowOf(main).nextStartedActivity }
        assertEquals(DsWebViewActivity::class.java.name, next.component!!.className)
        assertEquals(page, next.getStringExtra("H5_URL"))
    }

    /**
     * Builds a transmit message whose payload is the given text as bytes.
     */
    private fun message(id: String, payload: String) = GTTransmitMessage(id, "t-$id", payload.toByteArray())
}
