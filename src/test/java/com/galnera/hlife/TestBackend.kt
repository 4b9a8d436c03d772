package com.galnera.hlife

import android.content.Intent
import android.os.Looper
import com.component.storage.mmkv.DataSaveManager
import com.galnera.hlife.login.bean.UserBean
import com.galnera.hlife.main.MainActivity
import com.galnera.hlife.main.ui.HomeFragment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.net.URI
import java.time.Duration
import stubs.server.BackendServer

/** The backend stand-in for the tests, started once where the host setting (pom.xml) points the app. */
object TestBackend {
    val server: BackendServer by lazy { BackendServer.start(URI(System.getProperty("hlife.host")).port) }

    /** A logged-in user as the app saves one: the customer (1001 unless told) of area 1 with a live session, then [fill]. */
    fun saveUser(customerId: Long = 1001, fill: UserBean.() -> Unit = {}): BackendServer.Session {
        val session = server.issueSession(customerId.toString())
        DataSaveManager.put("USER_DATA", UserBean().apply {
            this.customerId = customerId
            areaId = 1
            accessToken = session.accessToken()
            token = session.token()
            fill()
        })
        return session
    }

    /** Runs [block] while [method] [path] is answered by [handler], then gives the route back its own handler. */
    fun <T> withRoute(method: String, path: String, handler: BackendServer.Handler, block: () -> T): T {
        val own = server.handler(method, path)
        server.route(method, path, handler)
        try {
            return block()
        } finally {
            server.route(method, path, own)
        }
    }

    /** A new process has a new event bus: screens of earlier tests (one sandbox) no longer take its events. */
    fun newEventBus() {
        org.greenrobot.eventbus.EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
    }
}

/** Runs the main looper until get() answers non-null (network answers arrive on other threads). */
fun <T> waitFor(timeoutMs: Long = 10000, get: () -> T?): T {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        get()?.let { return it }
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(20)
    }
}

/** Main as a user sees it: started (from [intent], if given), its tab bar up and the home page resumed. */
fun openMain(intent: Intent? = null): MainActivity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    .also { main -> waitFor<Any> { main.supportFragmentManager.fragments.firstOrNull { it is HomeFragment && it.isResumed } } }
