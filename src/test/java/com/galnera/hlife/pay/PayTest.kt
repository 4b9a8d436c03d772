/*
 * Exercises recharge under Robolectric against the shared test backend and its pay routes:
 * per-service balances, the cancelled and paid answers of each pay channel, ladder price
 * formatting, input checks, the query of a pending order on resume, the refund rule, forced first
 * recharge and the order-record tabs. The pay SDKs are driven through test fields on PayTask and
 * UPPayAssistEx, which record each call and answer with a preset status; WeChat's answer is
 * delivered by building WXPayEntryActivity directly. Orders are read back with pay.lastOrder(), so
 * a check of an order's fields must come after the tap that creates it. After every test the SDK
 * answers are reset so a "success" set in one test can't leak into the next.
 */
package com.galnera.hlife.pay

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alipay.sdk.app.PayTask
import com.component.storage.mmkv.DataCacheManager
import com.galnera.hlife.R
import com.galnera.hlife.TestBackend
import com.galnera.hlife.main.MainActivity
import com.galnera.hlife.main.data.BusinessConfigData
import com.galnera.hlife.main.ui.MineFragment
import com.galnera.hlife.pay.ui.FirstRechargeActivity
import com.galnera.hlife.pay.ui.OrderActivity
import com.galnera.hlife.pay.ui.OrderWebFragment
import com.galnera.hlife.pay.ui.RechargeActivity
import com.galnera.hlife.openMain
import com.galnera.hlife.waitFor
import com.galnera.hlife.web.ui.DsWebViewActivity
import com.galnera.hlife.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.modelpay.PayResp
import com.unionpay.UPPayAssistEx
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import stubs.server.PayRoutes
import java.math.BigDecimal
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PayTest {
    private val server = TestBackend.server
    /**
     * Pay routes on the same server, used to set and read balances and ladders, read the newest
     * order and mark an order paid.
     */
    private val pay = PayRoutes.of(server)

    @After
    fun payAnswersUnpaidAgain() {
        // 6001 is Alipay's user-cancel status; both SDKs return to a cancelled answer, which every
        // test but the paid one relies on.
        PayTask.testResultStatus = "6001"
        UPPayAssistEx.testPayResult = "cancel"
    }

    /**
     * Saves the test user with an area and first-recharge flag. Area 1 shows UnionPay, while area
     * 2 hides it and sends Alipay through a Yeepay code, as the tests below assert.
     */
    private fun saveUser(areaId: Int = 1, firstRecharge: Int = 0) {
        TestBackend.saveUser {
            this.areaId = areaId
            isFirstRecharge = firstRecharge
        }
    }

    /**
     * Reaches recharge as a user does, through the Mine tab, then builds the activity from the
     * captured intent, since Robolectric only records the start and doesn't launch it.
     */
    private fun fromMine(): RechargeActivity {
        val main = openMain()
        main.mDataBinding.tabMine.performClick()
        val mine = waitFor { main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().firstOrNull { it.isResumed } }
        mine.mDataBinding!!.llRecharge.performClick()
        val intent = waitFor { shadowOf(main).nextStartedActivity }
        assertEquals(RechargeActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(RechargeActivity::class.java, intent).setup().get()
    }

    /** The amount shown after a balance's label ("洗衣豆：" …). */
    private fun RechargeActivity.balance(label: String): String {
        // Depth-first search for the TextView whose text is exactly the label followed by a
        // full-width colon; the first match wins.
        fun find(v: View): TextView? = if (v is TextView && v.text.toString() == "$label：") v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        val labelView = find(window.decorView)!!
        // The amount is read as the second child of the label's parent, so the layout must keep
        // label and amount as siblings in that order.
        return ((labelView.parent as ViewGroup).getChildAt(1) as TextView).text.toString()
    }

    private fun pickLadder(list: RecyclerView, position: Int) {
        // Waits for the row to be bound before tapping, since the ladder list fills in after the
        // page is set up.
        waitFor { list.findViewHolderForAdapterPosition(position) }.itemView.performClick()
    }

    /** Taps a button after its half-second tap guard (wall-clock) has passed. */
    private fun tap(view: View) {
        // 600 ms clears that guard with margin; the guard uses wall-clock time, so advancing
        // Robolectric's looper clock would not pass it.
        Thread.sleep(600)
        view.performClick()
    }

    private fun toastShown(text: String) {
        // Waits until the latest toast equals the text, then resets, so a later call can't match
        // this old toast with the same text.
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == text } }
        ShadowToast.reset()
    }

    /** WeChat hands its pay answer to the app's entry page. */
    private fun wechatAnswers(errCode: Int) {
        val entry = Robolectric.buildActivity(WXPayEntryActivity::class.java).setup().get()
        entry.onResp(PayResp().apply { this.errCode = errCode })
        // The entry page must finish itself after handing on the answer.
        assertTrue(entry.isFinishing)
    }

    /**
     * orderNo of the newest order the pay routes recorded; fails if no order was made.
     */
    private fun lastOrderNo() = pay.lastOrder()!!.get("orderNo").asString

    @Test
    fun mineOpensRechargeShowingEachBalanceUnderItsService() {
        saveUser()
        val labels = listOf("爱米", "通用豆", "洗衣豆", "饮水豆", "吹风豆", "洗浴豆") // MoneyEnum types 1..6
        // Type i gets "i0.50", e.g. type 3 gets 30.50, so a label showing another service's value
        // fails.
        labels.forEachIndexed { i, _ -> pay.setBalance(1001, i + 1, BigDecimal("${i + 1}0.50")) }

        val recharge = fromMine()

        // Balances may still be loading, so an empty amount is retried until text appears.
        labels.forEachIndexed { i, label ->
            assertEquals(label, "${i + 1}0.50", waitFor { recharge.balance(label).ifEmpty { null } })
        }
    }

    @Test
    fun unpaidAnswerOfEachChannelShowsItsMessageAndLeavesTheBalance() {
        saveUser()
        val before = pay.balance(1001, 1)
        val recharge = Robolectric.buildActivity(RechargeActivity::class.java).setup().get()
        val b = recharge.mDataBinding
        pickLadder(b.recyclerView, 1)
        // The ladder at position 1 costs 30 yuan and is shown as ¥30 with no fraction.
        assertEquals("确认订单·¥30", b.tvOk.text.toString())
        assertEquals(View.VISIBLE, b.layoutUnion.visibility)

        b.layoutAli.performClick()
        tap(b.tvOk)
        toastShown("支付取消")
        // The Alipay order string must start with the newest order's number, so each channel is
        // paid through the order made by its own tap.
        assertTrue(PayTask.recorded.last().startsWith("out_trade_no=${lastOrderNo()}&"))

        b.layoutUnion.performClick()
        assertFalse(b.checkBoxOne.isChecked)
        tap(b.tvOk)
        toastShown("支付取消")
        // The UnionPay plugin is started with "tn-" followed by the order number.
        assertEquals("tn-${lastOrderNo()}", UPPayAssistEx.recorded.last())

        b.layoutWx.performClick()
        assertTrue(b.checkBoxThree.isChecked && !b.checkBoxTwo.isChecked)
        tap(b.tvOk)
        // WeChat isn't installed under Robolectric, so a failure toast appears, yet the order is
        // still made with payChannel 1 and its answer can arrive later through the entry page.
        toastShown("微信未安装，支付失败")
        assertEquals(1, pay.lastOrder()!!.get("payChannel").asInt)
        // -2 is WeChat's user-cancel code.
        wechatAnswers(-2)
        toastShown("支付取消")

        // After three cancelled answers the last order stays at status 0 and neither the server
        // balance nor the screen moves; the screen shows the server value with two decimals.
        assertEquals(0, pay.lastOrder()!!.get("orderStatus").asInt)
        assertEquals(before, pay.balance(1001, 1))
        assertEquals(before.setScale(2).toPlainString(), recharge.balance("爱米"))
    }

    @Test
    fun paidAnswerShowsSuccessAndRaisesTheBalance() {
        saveUser()
        val aiMi = pay.balance(1001, 1)
        val laundry = pay.balance(1001, 3)
        val recharge = Robolectric.buildActivity(RechargeActivity::class.java).setup().get()
        val b = recharge.mDataBinding
        pickLadder(b.recyclerView, 1) // 30元, 送5洗衣豆
        b.layoutUnion.performClick()
        UPPayAssistEx.testPayResult = "success"
        // Counts recorded plugin calls so the loop below knows when this tap's call has been made.
        val calls = UPPayAssistEx.recorded.size
        tap(b.tvOk)
        // the order is made and the plugin started; the bank reports the order paid before the plugin answers
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + 10000
        // Alternates single main-looper tasks with short real sleeps so work posted from other
        // threads can arrive, and stops with "timed out" after 10 seconds.
        while (UPPayAssistEx.recorded.size == calls) {
            check(System.currentTimeMillis() < end) { "timed out" }
            looper.runOneTask()
            Thread.sleep(10)
        }
        // Marked paid only after the plugin has started; the preset "success" answer then leads to
        // the success toast.
        pay.markPaid(lastOrderNo())

        toastShown("支付成功")
        // Ladder 1 adds 30 to "爱米" and 5 to "洗衣豆"; e.g. a balance of 10 becomes "40.00" after
        // setScale(2).
        val paid = (aiMi + BigDecimal(30)).setScale(2).toPlainString()
        waitFor { recharge.balance("爱米").takeIf { it == paid } }
        assertEquals((laundry + BigDecimal(5)).setScale(2).toPlainString(), recharge.balance("洗衣豆"))

        // WeChat's paid answer arrives through the entry page the same way
        b.layoutWx.performClick()
        tap(b.tvOk)
        toastShown("微信未安装，支付失败")
        pay.markPaid(lastOrderNo())
        wechatAnswers(0)
        toastShown("支付成功")
        // Two paid 30-yuan orders raise the first balance by 60 in all.
        val twice = (aiMi + BigDecimal(60)).setScale(2).toPlainString()
        waitFor { recharge.balance("爱米").takeIf { it == twice } }
    }

    @Test
    fun ladderPriceOfPartYuanShowsItsFen() {
        saveUser()
        val ladders = pay.ladders(1)
        // Copies the first ladder as type 4 priced 1050; the page must show it as 10.50, so price
        // is counted in fen.
        val odd = ladders[0].asJsonObject.deepCopy().apply { addProperty("ladderType", 4); addProperty("price", 1050) }
        ladders.add(odd)
        try {
            val recharge = Robolectric.buildActivity(RechargeActivity::class.java).setup().get()
            val list = recharge.mDataBinding.recyclerView
            // Position 3 holds the appended ladder only if the area had three ladders before.
            pickLadder(list, 3)
            assertEquals("确认订单·¥10.50", recharge.mDataBinding.tvOk.text.toString())
            assertEquals("10.50", waitFor { list.findViewHolderForAdapterPosition(3) }.itemView.findViewById<TextView>(R.id.tvAmount).text.toString())
        } finally {
            // The ladder list is shared server state, so the copy is removed even when an
            // assertion fails.
            ladders.remove(odd)
        }
    }

    @Test
    fun confirmWithoutAmountOrPayWayIsRefused() {
        saveUser()
        val recharge = Robolectric.buildActivity(RechargeActivity::class.java).setup().get()
        val b = recharge.mDataBinding
        // The newest order before any tap, to show later that no order was made.
        val last = pay.lastOrder()
        waitFor { b.recyclerView.findViewHolderForAdapterPosition(0) }
        tap(b.tvOk)
        // Toasts are read directly rather than through toastShown, since each check is expected
        // right after its tap.
        assertEquals("请选择充值数量", ShadowToast.getTextOfLatestToast())
        pickLadder(b.recyclerView, 0)
        tap(b.tvOk)
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast())
        // Lets a second of posted work run so a late order request would show up before the
        // comparison.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(last, pay.lastOrder())
    }

    @Test
    fun pendingYeepayOrderIsQueriedWhenThePageIsShownAgain() {
        saveUser(areaId = 2)
        // The controller is kept so the page can be paused and resumed.
        val page = Robolectric.buildActivity(RechargeActivity::class.java).setup()
        val b = page.get().mDataBinding
        pickLadder(b.recyclerView, 0)
        assertEquals(View.GONE, b.layoutUnion.visibility)
        b.layoutAli.performClick()
        tap(b.tvOk)
        val alipay = waitFor { shadowOf(page.get()).nextStartedActivity }
        // In area 2, Alipay is opened by deep link with a Yeepay code built from the order number,
        // and the order carries channel 5.
        assertEquals("alipays://platformapi/startapp?saId=10000007&qrcode=yp-${lastOrderNo()}", alipay.dataString)
        assertEquals(5, pay.lastOrder()!!.get("payChannel").asInt)

        // Paid while the page is paused, so only the query made on resume can find it; the test
        // checks both the toast and a request to the query path.
        page.pause()
        pay.markPaid(lastOrderNo())
        page.resume()

        toastShown("支付成功")
        assertTrue(server.requests().any { it.path == "/hlifetrade/recharge/order/query/v1.0" })
    }

    @Test
    fun refundRuleShowsTheClosedTextOrOpensTheRefundPage() {
        saveUser()
        val recharge = fromMine()
        recharge.mDataBinding.tvRefund.performClick()
        // With refund disabled, a dialog shows the closed text instead of opening a page.
        assertEquals("退款通道已关闭", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())

        // Edits the cached config object in place; enable is reset in finally so later tests see
        // refund closed again.
        val refund = DataCacheManager.instance.get<BusinessConfigData>("BUSINESS_CONFIG")!!.refund!!
        refund.enable = true
        try {
            // tap waits out the guard, since tvRefund was clicked moments before.
            tap(recharge.mDataBinding.tvRefund)
            val page = waitFor { shadowOf(recharge).nextStartedActivity }
            assertEquals(DsWebViewActivity::class.java.name, page.component!!.className)
        } finally {
            refund.enable = false
        }
    }

    @Test
    fun forcedFirstRechargeOpensOverMainAndPaysThroughItsPendingOrder() {
        saveUser(areaId = 2, firstRecharge = 1)
        // Sets needRechargeForce on the business configs of areas 1 and 2.
        val configs = listOf(server.businessConfig(1), server.businessConfig(2))
        configs.forEach { it.addProperty("needRechargeForce", true) }
        // Removes the cached config and FirstRecharge flag so MainActivity reads the forced config
        // and finds no completed first recharge.
        DataCacheManager.instance.remove("BUSINESS_CONFIG")
        DataCacheManager.instance.remove("FirstRecharge")
        try {
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val intent = waitFor { shadowOf(main).nextStartedActivity }
            assertEquals(FirstRechargeActivity::class.java.name, intent.component!!.className)

            // This first instance only checks that the exit button closes the page.
            val skipped = Robolectric.buildActivity(FirstRechargeActivity::class.java, intent).setup().get()
            skipped.binding.tvExit.performClick()
            assertTrue(skipped.isFinishing)

            // A second instance built from the same intent is used to pay.
            val page = Robolectric.buildActivity(FirstRechargeActivity::class.java, intent).setup()
            val b = page.get().binding
            pickLadder(b.rvRecharge, 0)
            assertEquals("首充特惠", b.tvTitle.text.toString())
            b.layoutAli.performClick()
            tap(b.tvOk)
            waitFor { shadowOf(page.get()).nextStartedActivity?.takeIf { it.dataString!!.startsWith("alipays://") } }

            page.pause()
            pay.markPaid(lastOrderNo())
            page.resume()

            // Once the resume-time query finds the order paid, the page starts MainActivity with
            // CLEAR_TASK and stores FirstRecharge as true.
            val next = waitFor { shadowOf(page.get()).nextStartedActivity }
            assertEquals(MainActivity::class.java.name, next.component!!.className)
            assertTrue(next.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
            assertEquals(true, DataCacheManager.instance.get("FirstRecharge", false))
            page.get().finish() // leaves the pay-answer subscribers
        } finally {
            // Turns the flag off and drops the cached config so later tests load the unforced one.
            configs.forEach { it.addProperty("needRechargeForce", false) }
            DataCacheManager.instance.remove("BUSINESS_CONFIG")
        }
    }

    @Test
    fun orderRecordsOpenFromRechargeWithThreeWebTabs() {
        saveUser()
        val recharge = fromMine()
        recharge.mDataBinding.bar.tvRight.performClick()
        val intent = waitFor { shadowOf(recharge).nextStartedActivity }
        val orders = Robolectric.buildActivity(OrderActivity::class.java, intent).setup().get()
        val tabs = orders.mDataBinding.tabLayout
        assertEquals(listOf("消费明细", "订单记录", "购物订单"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        // Waits for the fragment of this type whose URL has been filled in, then returns that URL.
        fun shown(type: Int) = waitFor {
            orders.supportFragmentManager.fragments.filterIsInstance<OrderWebFragment>()
                .firstOrNull { it.webType == type && it.webData.url.isNotEmpty() }
        }.webData.url
        // Each tab's URL carries the user's area 1 and id 1001.
        assertEquals(server.pageUrl("consumeOrder") + "?areaId=1&userId=1001", shown(0))
        tabs.getTabAt(1)!!.select()
        assertEquals(server.pageUrl("rechargeOrder") + "?areaId=1&userId=1001", shown(1))
        tabs.getTabAt(2)!!.select()
        assertEquals(server.pageUrl("orderList") + "?areaId=1&userId=1001", shown(2))
    }
}
