/*
 * Drives the laundry screens under Robolectric against the test backend, and takes expected values
 * from the backend's own device data. openService and row are helpers shared by the tests.
 * openService repeats the home icon's jump to reach a started activity, and row forces a list
 * layout so that its rows exist. The tests cover the free and in-use tabs with paging and room
 * filtering, scanning a code, paying for a program from the balance, and refusals for disabled,
 * unaffordable and busy machines. Balances and machine flags are set on the backend before a
 * screen reads them, then checked afterwards.
 */
package com.galnera.hlife.function

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import com.galnera.hlife.function.ui.FunctionScanFragment
import com.galnera.hlife.function.ui.LaundryInfoActivity
import com.galnera.hlife.function.ui.ScanActivity
import com.galnera.hlife.pay.event.PayEvent
import com.huawei.hms.hmsscankit.RemoteView
import java.math.BigDecimal
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galnera.hlife.R
import com.galnera.hlife.function.dialog.LaundryLocationDialog
import app.home.jump.JumpRouter
import com.galnera.hlife.TestBackend
import stubs.server.BackendServer
import com.galnera.hlife.function.ui.LaundryActivity
import com.galnera.hlife.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Opens a device page as the home service icon does: JumpRouter with the service's jump content from the home data. */
fun openService(serviceId: Int): Activity {
    // A bare activity only hosts the router call, so the intent it starts can be caught and
    // replayed.
    val host = Robolectric.buildActivity(Activity::class.java).setup().get()
    // first throws if the home data has no service with this serviceId.
    val service = TestBackend.server.homeData(1).getAsJsonArray("services")
        .map { it.asJsonObject }.first { it.get("serviceId").asInt == serviceId }
    JumpRouter().openPage(host, service.get("jumpType").asInt, service.get("jumpContent").asString)
    val intent = shadowOf(host).nextStartedActivity
    @Suppress("UNCHECKED_CAST")
    val cls = Class.forName(intent.component!!.className) as Class<Activity>
    return Robolectric.buildActivity(cls, intent).setup().get()
}

/** A list row, laid out (a page inside a pager is not measured here). */
fun row(list: RecyclerView, index: Int): View {
    // Forces measure and layout into a 1000 by 3000 area, so the adapter binds the rows that fit;
    // a row beyond that area has no holder, and the !! below throws.
    list.measure(0, 0)
    list.layout(0, 0, 1000, 3000)
    return list.findViewHolderForAdapterPosition(index)!!.itemView
}

@RunWith(RobolectricTestRunner::class)
class LaundryTest {
    private val server = TestBackend.server

    @Test
    fun machinesListPageByPageInTwoTabsAndFilterByRoom() {
        TestBackend.saveUser()
        val laundry = openService(1) as LaundryActivity
        val free = laundry.availableFragment
        waitFor { free.deviceList.takeIf { it.isNotEmpty() } }
        // The first load fills one page of 20 free machines.
        assertEquals(20, free.deviceList.size)
        // a failed load-more asks for the same page the next time
        TestBackend.withRoute("GET", "/hlifecore/laundry/devices/state/v1.0", { throw BackendServer.ApiFail(BackendServer.SERVER_ERROR, "服务繁忙") }) {
            free.mDataBinding!!.refreshLayout.autoLoadMore()
            waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == "服务繁忙" } }
        }
        // autoLoadMore returns false while the layout is not ready to load again, so it is retried
        // until a call is accepted.
        waitFor { free.mDataBinding!!.refreshLayout.autoLoadMore().takeIf { it } }
        waitFor { free.deviceList.takeIf { it.size > 20 } }
        // every free machine of area 1 (W005 disabled among them, shown with its disable times)
        val freeCodes = (1..24).map { "W%03d".format(it) }.filter { server.devices.machine(it).get("isRunning").asString == "0" }
        // An exact, ordered match shows that the failed page was requested again, and not skipped
        // or loaded twice.
        assertEquals(freeCodes, free.deviceList.map { it.deviceCode })
        val rv = free.mDataBinding!!.recyclerView
        val row = row(rv, freeCodes.indexOf("W005"))
        // The disabled machine stays in the free tab, and its status text lists both disable
        // windows.
        assertEquals("22:00-06:00，12:00-13:00禁用", row.findViewById<TextView>(R.id.tv_device_status).text.toString())

        laundry.binding.tabLayout.getTabAt(1)!!.select()
        val inUse = laundry.inUseFragment
        waitFor { inUse.deviceList.takeIf { it.isNotEmpty() } }
        assertTrue(inUse.deviceList.map { it.deviceCode }.contains("W003"))

        // Tapping the location area opens the room dialog over the free tab.
        free.mDataBinding!!.contentLayout.performClick()
        val dialog = waitFor { laundry.supportFragmentManager.fragments.filterIsInstance<LaundryLocationDialog>().firstOrNull()?.view }
        val rooms = dialog.findViewById<RecyclerView>(R.id.rv_positions)
        waitFor { rooms.adapter!!.itemCount.takeIf { it == 3 } }
        // Typing narrows the three rooms to one; idling the main looper runs the posted filter
        // before the count is checked.
        dialog.findViewById<EditText>(R.id.et_room).setText("1号楼2")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, rooms.adapter!!.itemCount)
        row(rooms, 0).performClick()
        // Picking a room reloads the free list, and the wait ends once it has shrunk below 10
        // entries.
        waitFor { free.deviceList.takeIf { it.size < 10 } }
        // The filtered list must equal, in order, the free codes whose positionId is "12".
        assertEquals(freeCodes.filter { server.devices.machine(it).get("positionId").asString == "12" }, free.deviceList.map { it.deviceCode })
    }

    private fun scanFrom(activity: Activity): Pair<ScanActivity, RemoteView> {
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        // The scan screen is built from the intent the caller just started, as the app would open
        // it.
        val scan = Robolectric.buildActivity(ScanActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val scanFragment = scan.supportFragmentManager.fragments.filterIsInstance<FunctionScanFragment>().first()
        // The camera view is added to scanLayout later, so this waits for its first child; a child
        // of any other type would fail the cast.
        val camera = waitFor { scanFragment.mDataBinding!!.scanLayout.getChildAt(0) as RemoteView? }
        return scan to camera
    }

    @Test
    fun scannedMachineOpensItsPageAndAnEmptyScanIsRefused() {
        TestBackend.saveUser()
        val laundry = openService(1) as LaundryActivity
        laundry.binding.ivScan.performClick()
        val (_, camera) = scanFrom(laundry)
        // An empty result is still accepted by handResult, but it only produces the failure toast
        // and the laundry screen keeps running.
        assertTrue(camera.handResult(""))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("设备信息扫描失败", ShadowToast.getTextOfLatestToast())
        assertFalse(laundry.isFinishing)

        Thread.sleep(600) // the scan icon takes one tap per half second
        laundry.binding.ivScan.performClick()
        assertTrue(scanFrom(laundry).second.handResult("W007"))
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(laundry).nextStartedActivity
        assertEquals(LaundryInfoActivity::class.java.name, next.component!!.className)
        // The scanned text is passed on unchanged as DEVICE_CODE.
        assertEquals("W007", next.getStringExtra("DEVICE_CODE"))
    }

    private fun info(code: String): LaundryInfoActivity {
        // Opens a device page directly, with no list or scan in front of it.
        val intent = Intent(RuntimeEnvironment.getApplication(), LaundryInfoActivity::class.java).putExtra("DEVICE_CODE", code)
        return Robolectric.buildActivity(LaundryInfoActivity::class.java, intent).setup().get()
    }

    private fun pick(list: RecyclerView, index: Int) = row(list, index).performClick()

    @Test
    fun programPaidFromTheBalanceStartsTheMachine() {
        TestBackend.saveUser()
        // Balance 10.00 for user 1001 in account 3; the 3.5 program below leaves 6.50.
        server.devices.setBalance(1001, 3, BigDecimal("10.00"))
        val payEvents = mutableListOf<PayEvent>()
        // Collects every PayEvent posted while the screen pays, so the test can count them.
        val subscriber = object { @Subscribe fun on(e: PayEvent) { payEvents.add(e) } }
        EventBus.getDefault().register(subscriber)
        val laundry = openService(1) as LaundryActivity
        val free = laundry.availableFragment
        waitFor { free.deviceList.takeIf { it.isNotEmpty() } }
        val rv = free.mDataBinding!!.recyclerView
        // Row 1 of the free list is W002, as the page title checks below.
        row(rv, 1).findViewById<View>(R.id.tv_to_use).performClick()
        val next = shadowOf(laundry).nextStartedActivity
        val page = Robolectric.buildActivity(LaundryInfoActivity::class.java, next).setup().get()
        waitFor { page.requiredPrograms.takeIf { it.isNotEmpty() } }
        assertEquals("W002", page.mDataBinding.firstText.text.toString())
        // The second list is picked before the first, so the price must not depend on the order of
        // the picks.
        pick(page.mDataBinding.secondList, 0)
        pick(page.mDataBinding.firstList, 0)
        // The button shows the program's cost to be taken from the balance.
        assertEquals("确认订单 -3.5余额", page.mDataBinding.tvOk.text.toString())
        page.mDataBinding.tvOk.performClick()

        // The page finishes only after the device has started.
        waitFor { page.takeIf { it.isFinishing } }
        assertEquals("设备开启成功", ShadowToast.getTextOfLatestToast())
        assertEquals(1, payEvents.size)
        EventBus.getDefault().unregister(subscriber)
        // 10.00 minus 3.5 gives 6.50 on the backend.
        assertEquals(BigDecimal("6.50"), server.devices.balance(1001, 3))
        assertEquals("1", server.devices.machine("W002").get("isRunning").asString)
    }

    @Test
    fun disabledBusyOrUnpaidMachinesAreRefused() {
        TestBackend.saveUser()
        val disabled = info("W005")
        // the overlay starts visible, so wait for the detail's answer itself
        waitFor { disabled.mViewModel.inputText.get()?.takeIf { it.isNotEmpty() } }
        assertEquals(View.VISIBLE, disabled.mDataBinding.layoutSleep.visibility)
        assertEquals("洗衣禁用时间为 每日22:00-06:00，12:00-13:00", disabled.mViewModel.inputText.get())
        // A disabled machine offers no programs to choose.
        assertTrue(disabled.requiredPrograms.isEmpty())

        // 1.00 is below the price of the first program.
        server.devices.setBalance(1001, 3, BigDecimal("1.00"))
        val poor = info("W010")
        waitFor { poor.requiredPrograms.takeIf { it.isNotEmpty() } }
        pick(poor.mDataBinding.firstList, 0)
        pick(poor.mDataBinding.secondList, 0)
        poor.mDataBinding.tvOk.performClick()
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == "余额不足，请先充值" } }
        assertFalse(poor.isFinishing)
        // The refused order must leave the machine idle.
        assertEquals("0", server.devices.machine("W010").get("isRunning").asString)

        // Locks server.devices while the stored machine record is changed.
        synchronized(server.devices) { server.devices.machine("W010").addProperty("isRunning", "1") }
        server.devices.setBalance(1001, 3, BigDecimal("10.00"))
        // Lets the 500 ms click guard on the confirm button pass before it is tapped again.
        Thread.sleep(600)
        poor.mDataBinding.tvOk.performClick()
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == "设备使用中" } }
        // The busy refusal comes before any charge, so the balance is still 10.00.
        assertEquals(BigDecimal("10.00"), server.devices.balance(1001, 3))
    }
}
