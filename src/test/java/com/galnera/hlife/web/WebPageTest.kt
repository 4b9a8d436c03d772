/*
 * Drives the in-app web page screen under Robolectric against the shared test backend, one
 * activity per test. Each test builds the activity from an intent with URL, title and full-screen
 * extras, then waits for the fragment's binding and WebView. Tests call page methods through the
 * WebView's bridge and read the calls the app makes back to the page from handlerCalls. The tests
 * then check the loaded URL and title, the bridge answers, the back handling, where tel, alipays
 * and tbopen links go, and page alerts.
 */
package com.galnera.hlife.web

import android.content.Intent
import com.galnera.hlife.TestBackend
import com.galnera.hlife.waitFor
import com.galnera.hlife.web.event.PostsNotifyEvent
import com.galnera.hlife.web.ui.DsWebViewActivity
import com.google.gson.JsonParser
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import wendu.dsbridge.CompletionHandler
import wendu.dsbridge.DWebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class WebPageTest {
    private val server = TestBackend.server

    @Test
    fun inAppPageLoadsItsUrlUnderItsTitle() {
        val url = server.pageUrl("userAgreement")
        val intent = Intent(RuntimeEnvironment.getApplication(), DsWebViewActivity::class.java)
            .putExtra("H5_URL", url).putExtra("H5_TITLE", "用户协议").putExtra("H5_FULL_SCREEN", false)
        val activity = Robolectric.buildActivity(DsWebViewActivity::class.java, intent).setup().get()

        // The block yields null until the binding exists and the shadow WebView has recorded a
        // loaded URL, so the page load has begun before the asserts run.
        val binding = waitFor { activity.fragment.mDataBinding?.takeIf { shadowOf(it.webView).lastLoadedUrl != null } }
        assertEquals(url, shadowOf(binding.webView).lastLoadedUrl)
        assertEquals("用户协议", binding.titleText.text.toString())

        // turned and rebuilt, the screen keeps the one page that it had
        val rebuilt = Robolectric.buildActivity(DsWebViewActivity::class.java, intent).setup().recreate().get()
        // After recreate the fragment manager must hold exactly the activity's own fragment, so
        // rebuilding does not stack a second fragment over the first.
        assertEquals(listOf(rebuilt.fragment), rebuilt.supportFragmentManager.fragments)
    }

    @Test
    fun pageCallsReachTheBridgeAndGetAnswers() {
        val intent = Intent(RuntimeEnvironment.getApplication(), DsWebViewActivity::class.java)
            .putExtra("H5_URL", server.pageUrl("userAgreement")).putExtra("H5_TITLE", "").putExtra("H5_FULL_SCREEN", false)
        val activity = Robolectric.buildActivity(DsWebViewActivity::class.java, intent).setup().get()
        val webView = waitFor { activity.fragment.mDataBinding?.webView }
        val notified = mutableListOf<PostsNotifyEvent>()
        val subscriber = object {
            @Subscribe
            fun on(event: PostsNotifyEvent) {
                notified.add(event)
            }
        }
        EventBus.getDefault().register(subscriber)

        var info: String? = null
        // call answers true for a method the bridge knows; the answer is JSON that must carry all
        // four device fields.
        assertTrue(webView.call("hlife.getSystemInfo", "{}", CompletionHandler<String> { info = it }))
        val answer = JsonParser.parseString(info).asJsonObject
        assertTrue(answer.toString(), listOf("osVersion", "appVersion", "model", "deviceId").all { answer.has(it) })

        webView.call("hlife.notify", "{\"type\":1,\"id\":\"42\"}", CompletionHandler<String> { })
        waitFor { notified.firstOrNull() }
        // The page sent the id as the string "42", and the posted event carries it as the number
        // 42.
        assertEquals(42, notified.first().id)
        // An unknown method name is refused with false.
        assertFalse(webView.call("hlife.noSuchMethod", "{}", CompletionHandler<String> { }))
        // Unregistering keeps this subscriber from collecting events in later tests that share the
        // default bus.
        EventBus.getDefault().unregister(subscriber)
    }

    /**
     * Shared setup for the tests below: an untitled, non-full-screen page, the user agreement
     * unless another URL is given.
     */
    private fun open(url: String = server.pageUrl("userAgreement")): DsWebViewActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), DsWebViewActivity::class.java)
            .putExtra("H5_URL", url).putExtra("H5_TITLE", "").putExtra("H5_FULL_SCREEN", false)
        return Robolectric.buildActivity(DsWebViewActivity::class.java, intent).setup().get()
    }

    /**
     * Each handlerCalls entry holds the method name at 0 and its JSON argument at 1; only
     * hlife.notify calls with type 1 count as back notices.
     */
    private fun backNotices(webView: DWebView) = webView.handlerCalls
        .filter { it[0] == "hlife.notify" && JsonParser.parseString(it[1] as String).asJsonObject["type"].asInt == 1 }

    @Test
    fun backGoesThroughTheWebHistoryThenClosesTellingThePageEachTime() {
        val activity = open()
        val webView = waitFor { activity.fragment.mDataBinding?.webView }
        // Two history entries let the first back press step back inside the page instead of
        // closing.
        shadowOf(webView).pushEntryToHistory(server.pageUrl("userAgreement"))
        shadowOf(webView).pushEntryToHistory(server.pageUrl("privacyPolicy")) // a link followed in the page

        activity.onBackPressed()
        assertEquals(1, shadowOf(webView).goBackInvocations)
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
        // Both presses, the one that stepped back and the one that closed, sent the page a notice.
        assertEquals(2, backNotices(webView).size)
    }

    @Test
    fun pageCanTakeOverBackOrGoBackItself() {
        val activity = open()
        val webView = waitFor { activity.fragment.mDataBinding?.webView }

        // With back set to false the page takes over the back key: a press only notifies the page
        // and the screen stays open.
        webView.call("hlife.goBackSwitch", "{\"back\":false}", CompletionHandler<String> { })
        activity.onBackPressed()
        assertFalse(activity.isFinishing)
        assertEquals(1, backNotices(webView).size)

        // The page can then close the screen itself.
        webView.call("hlife.goBack", "{}", CompletionHandler<String> { })
        waitFor { activity.takeIf { it.isFinishing } }
    }

    @Test
    fun telAlipayAndTaobaoLinksGoToOtherAppsOrStayInThePageWhenNoAppTakesThem() {
        val activity = open()
        val webView = waitFor { activity.fragment.mDataBinding?.webView }
        val client = shadowOf(webView).webViewClient

        assertTrue(client.shouldOverrideUrlLoading(webView, "tel://10086"))
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:10086", dial.dataString)
        for (link in listOf("alipays://platformapi/startapp?appId=20000067", "tbopen://m.taobao.com/tbopen/index.html")) {
            assertTrue(client.shouldOverrideUrlLoading(webView, link))
            assertEquals(link, shadowOf(activity).nextStartedActivity.dataString)
        }
        // An ordinary page link is left to the WebView to load.
        assertFalse(client.shouldOverrideUrlLoading(webView, server.pageUrl("privacyPolicy")))

        // From here Robolectric resolves started intents, and with no app installed for alipays
        // the link stays in the page and returns false.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        assertFalse(client.shouldOverrideUrlLoading(webView, "alipays://platformapi/startapp?appId=20000067"))
    }

    @Test
    fun pageAlertShowsThePagesOwnMessage() {
        val activity = open()
        val webView = waitFor { activity.fragment.mDataBinding?.webView }

        webView.alert("余额不足，请先充值")
        // The dialog shows the page's text unchanged.
        assertEquals("余额不足，请先充值", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
    }
}
