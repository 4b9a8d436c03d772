/*
 * Tests the handlers a web page calls through DsWebViewActivity's dsbridge web view. Each test
 * opens the page at the server's "bottomTab" URL, takes the web view from the activity's fragment
 * and invokes handlers with call(name, json, CompletionHandler). It then checks what the call
 * caused: the handler's answer, entries in handlerCalls, started activities, dialogs, toasts,
 * server logs, or the lists recorded by MobclickAgent and PayTask.
 */
package com.galnera.hlife.web

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import com.component.storage.mmkv.DataCacheManager
import com.galnera.hlife.TestBackend
import com.galnera.hlife.function.ScanEvent
import com.galnera.hlife.function.ui.ScanActivity
import com.galnera.hlife.main.dialog.ShareDialog
import com.galnera.hlife.pay.ui.RechargeActivity
import com.galnera.hlife.publish.ui.PublishActivity
import com.galnera.hlife.waitFor
import com.galnera.hlife.web.ui.DsWebViewActivity
import com.google.gson.JsonParser
import com.umeng.analytics.MobclickAgent
import com.alipay.sdk.app.PayTask
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import stubs.server.PayRoutes
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import wendu.dsbridge.CompletionHandler

@RunWith(RobolectricTestRunner::class)
class WebBridgeCallsTest {
    private val server = TestBackend.server

    private fun open(): DsWebViewActivity {
        // An empty title and no full screen; only the page URL matters to these tests.
        val intent = Intent(RuntimeEnvironment.getApplication(), DsWebViewActivity::class.java)
            .putExtra("H5_URL", server.pageUrl("bottomTab")).putExtra("H5_TITLE", "").putExtra("H5_FULL_SCREEN", false)
        return Robolectric.buildActivity(DsWebViewActivity::class.java, intent).setup().get()
    }

    @Test
    fun pageOpensTheScannerAndOtherScreensItAsksFor() {
        val activity = open()
        val webView = waitFor { activity.fragment.mDataBinding?.webView }

        // scanCode starts ScanActivity. The test then answers as the scanner would, posting a
        // ScanEvent with the scan intent's "FROM" extra, and expects hlife.notify with type 3 and
        // the scanned text under data.result.
        webView.call("hlife.scanCode", "{}", CompletionHandler<String> { })
        val scan = waitFor { shadowOf(activity).nextStartedActivity }
        assertEquals(ScanActivity::class.java.name, scan.component!!.className)
        EventBus.getDefault().post(ScanEvent("LX-0042", scan.getStringExtra("FROM")!!))
        val notice = webView.handlerCalls.last { it[0] == "hlife.notify" }
        val answer = JsonParser.parseString(notice[1] as String).asJsonObject
        assertEquals(3, answer["type"].asInt)
        assertEquals("LX-0042", answer["data"].asJsonObject["result"].asString)

        // The "data" value is itself JSON inside a string, so it is escaped twice; page "recharge"
        // with action 2 opens RechargeActivity.
        webView.call("hlife.jumpTo", "{\"action\":2,\"data\":\"{\\\"page\\\":\\\"recharge\\\"}\"}", CompletionHandler<String> { })
        assertEquals(RechargeActivity::class.java.name, waitFor { shadowOf(activity).nextStartedActivity }.component!!.className)

        // The params string is passed through as the EXTRA extra, and communityIds become the long
        // array COMMUNITY_IDS.
        webView.call("hlife.addPost", "{\"params\":\"topic=7\",\"communityIds\":[3]}", CompletionHandler<String> { })
        val publish = waitFor { shadowOf(activity).nextStartedActivity }
        assertEquals(PublishActivity::class.java.name, publish.component!!.className)
        assertEquals("topic=7", publish.getStringExtra("EXTRA"))
        assertArrayEquals(longArrayOf(3), publish.getLongArrayExtra("COMMUNITY_IDS"))

        webView.call("hlife.share", "{\"title\":\"校园活动\",\"url\":\"${server.pageUrl("share")}\"}", CompletionHandler<String> { })
        waitFor { activity.supportFragmentManager.fragments.firstOrNull { it is ShareDialog } }
    }

    @Test
    fun pageReadsClipboardAndUserAndReportsAnalytics() {
        // A saved user and an image root are needed before the page opens, so that getUserInfo
        // returns customerId 1001 and imgDomain equal to that root.
        TestBackend.saveUser()
        DataCacheManager.instance.put("base_image_url", server.imageUrl(""))
        val activity = open()
        val webView = waitFor { activity.fragment.mDataBinding?.webView }

        (activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
            .setPrimaryClip(ClipData.newPlainText("code", "HL2026"))
        var clip: String? = null
        // The answer is asserted right after call, so this handler completes before call returns.
        webView.call("hlife.getClipboardData", "{}", CompletionHandler<String> { clip = it })
        assertEquals("HL2026", clip)

        var user: String? = null
        webView.call("hlife.getUserInfo", "{}", CompletionHandler<String> { user = it })
        val userJson = JsonParser.parseString(user).asJsonObject
        assertEquals(1001, userJson["customerId"].asInt)
        assertEquals(server.imageUrl(""), userJson["imgDomain"].asString)

        webView.call("hlife.report", "{\"target\":\"umeng\",\"type\":\"event\",\"eventId\":\"h5_banner\",\"params\":{}}", CompletionHandler<String> { })
        // An umeng target goes to MobclickAgent, recorded as "onEvent h5_banner".
        assertTrue(MobclickAgent.recorded.contains("onEvent h5_banner"))
        // Cleared so that firstOrNull picks up the event from this call.
        server.clearLogs()
        webView.call("hlife.report", "{\"target\":\"self\",\"type\":\"event\",\"eventId\":\"h5_sign\",\"params\":{\"day\":3}}", CompletionHandler<String> { })
        val logged = waitFor { server.logs("event").firstOrNull() }
        // The "page" field of the log entry is a JSON string holding eventId and params.
        val page = JsonParser.parseString(logged["page"].asString).asJsonObject
        assertEquals("h5_sign", page["eventId"].asString)
        assertEquals(3, page["params"].asJsonObject["day"].asInt)
    }

    @Test
    fun pagePaysAGivenOrderThroughThePaySdkAndHearsItIsUnpaid() {
        val activity = open()
        val webView = waitFor { activity.fragment.mDataBinding?.webView }
        // Records the size first, so the assertion reads the entry this call adds.
        val asked = PayTask.recorded.size

        var answer: String? = null
        val order = "{\"orderNo\":\"R20261216001\",\"payChannel\":2,\"aliPayInfo\":{\"payInfo\":\"biz_content=R20261216001\"}}"
        // Type 2 pays an order the page supplies: its payInfo goes to PayTask unchanged. The
        // unpaid outcome answers result 0 and shows "支付失败".
        webView.call("hlife.pay", "{\"type\":2,\"payData\":$order}", CompletionHandler<String> { answer = it })
        assertEquals(0, JsonParser.parseString(waitFor { answer }).asJsonObject["result"].asInt)
        assertEquals("biz_content=R20261216001", PayTask.recorded[asked])
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast())

        // type 1: the page's own item becomes a recharge order, then the pay SDK is asked for it
        TestBackend.saveUser()
        answer = null
        val item = "{\"name\":\"月卡\",\"price\":1500,\"payChannel\":2,\"sign\":\"s\"}"
        webView.call("hlife.pay", "{\"type\":1,\"rechargeData\":$item}", CompletionHandler<String> { answer = it })
        assertEquals(0, JsonParser.parseString(waitFor { answer }).asJsonObject["result"].asInt)
        // Takes out_trade_no from the string handed to PayTask and finds that order on the server,
        // still at orderStatus 0.
        val created = Regex("out_trade_no=(R\\d+)").find(PayTask.recorded.last())!!.groupValues[1]
        assertEquals(0, PayRoutes.of(server).order(created)["orderStatus"].asInt)

        // an item the backend refuses (no such pay channel) is answered as unpaid too
        answer = null
        // The same item with payChannel 9, which the backend refuses; it is also answered with
        // result 0.
        val refused = item.replace("\"payChannel\":2", "\"payChannel\":9")
        webView.call("hlife.pay", "{\"type\":1,\"rechargeData\":$refused}", CompletionHandler<String> { answer = it })
        assertEquals(0, JsonParser.parseString(waitFor { answer }).asJsonObject["result"].asInt)
    }
}
