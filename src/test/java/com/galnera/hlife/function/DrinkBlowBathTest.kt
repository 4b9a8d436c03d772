/*
 * Tests the drink water, hair dryer and bath service screens opened through openService under
 * Robolectric, with TestBackend.server behind them. Most tests save a user and write a business
 * config straight into the data cache through cacheBusinessConfig, and user edits the stored
 * UserBean in place. Device opening goes from a list row or a scanned code to DrinkDeviceActivity,
 * whose open button must produce a success toast. Bar codes are decoded back from the shown bitmap
 * with ZXing. A session ended on the server must lead to a dialog, LoginActivity and removed user
 * data.
 */
package com.galnera.hlife.function

import android.Manifest
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.component.storage.mmkv.DataCacheManager
import com.component.storage.mmkv.DataSaveManager
import com.galnera.hlife.R
import com.galnera.hlife.TestBackend
import com.galnera.hlife.databinding.ActivityDrinkDeviceBinding
import com.galnera.hlife.function.ui.BathActivity
import com.galnera.hlife.function.ui.BlowActivity
import com.galnera.hlife.function.ui.DrinkDeviceActivity
import com.galnera.hlife.function.ui.DrinkUsedFragment
import com.galnera.hlife.function.ui.DrinkWaterActivity
import com.galnera.hlife.function.ui.FunctionBarCodeFragment
import com.galnera.hlife.function.ui.FunctionNumberFragment
import com.galnera.hlife.function.ui.FunctionScanFragment
import com.galnera.hlife.function.ui.ScanActivity
import com.galnera.hlife.login.bean.UserBean
import com.galnera.hlife.login.ui.LoginActivity
import com.galnera.hlife.main.data.BusinessConfigData
import com.galnera.hlife.main.dialog.TipsDialog
import com.galnera.hlife.waitFor
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.huawei.hms.hmsscankit.RemoteView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DrinkBlowBathTest {
    private val server = TestBackend.server

    /** The business config as MainActivity caches it, changed by edit. */
    private fun cacheBusinessConfig(edit: (JsonObject) -> Unit) {
        // deepCopy stops edit from changing the server's own config for area 1. The edited copy is
        // converted to BusinessConfigData and stored under BUSINESS_CONFIG.
        val config = server.businessConfig(1).deepCopy().also(edit)
        DataCacheManager.instance.put("BUSINESS_CONFIG", Gson().fromJson(config, BusinessConfigData::class.java))
    }

    /**
     * Reads the UserBean saved under USER_DATA, applies edit and saves it back. !! fails if no
     * user was saved first.
     */
    private fun user(edit: UserBean.() -> Unit) =
        DataSaveManager.put("USER_DATA", DataSaveManager.get<UserBean>("USER_DATA")!!.apply(edit))

    private fun useButton(list: RecyclerView, index: Int): TextView = row(list, index).findViewById(R.id.tv_to_use)

    /**
     * Collects the text of every TextView under v, depth first in child order. Views that are
     * neither text nor groups add nothing.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Builds the activity most recently started from from as DrinkDeviceActivity, presses its open
     * button and returns the full text of the first toast with the open prefix.
     */
    private fun openDevice(from: android.app.Activity): String {
        val device = Robolectric.buildActivity(DrinkDeviceActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        // The binding is recovered from the content view's first child with
        // DataBindingUtil.getBinding. !! fails if that view has no binding.
        val binding = DataBindingUtil.getBinding<ActivityDrinkDeviceBinding>(
            device.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
        // Toasts are reset before the click so that an earlier toast cannot satisfy the wait.
        ShadowToast.reset()
        binding.tvOpen.performClick()
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it.startsWith("设备开启") } }
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun recentlyUsedOrScannedDrinkDeviceOpens() {
        TestBackend.saveUser()
        // Adds drinkingWaterScan [1] to serviceConfig before the screen opens. The scan icon is
        // used below.
        cacheBusinessConfig { it.getAsJsonObject("serviceConfig").add("drinkingWaterScan", JsonArray().apply { add(1) }) }
        val drink = openService(3) as DrinkWaterActivity
        val used = drink.supportFragmentManager.fragments.filterIsInstance<DrinkUsedFragment>().first()
        val list = used.mDataBinding!!.deviceList
        // Two recently used devices are expected. Row 1's button shows a different label from row
        // 0's, and row 0's is the one tapped.
        waitFor { list.adapter!!.itemCount.takeIf { it == 2 } }
        assertEquals("离线", useButton(list, 1).text.toString())
        val open = useButton(list, 0)
        assertEquals("开启", open.text.toString())
        open.performClick()
        assertEquals("设备开启成功", openDevice(drink))

        // the scan icon: a drink machine's code carries the device after "=03"
        used.mDataBinding!!.deviceImage.performClick()
        // The camera permission is granted before the scan activity is built from the recorded
        // intent.
        shadowOf(drink.application).grantPermissions(Manifest.permission.CAMERA)
        val scan = Robolectric.buildActivity(ScanActivity::class.java, shadowOf(drink).nextStartedActivity).setup().get()
        val scanFragment = scan.supportFragmentManager.fragments.filterIsInstance<FunctionScanFragment>().first()
        val camera = waitFor { scanFragment.mDataBinding!!.scanLayout.getChildAt(0) as RemoteView? }
        // handResult must report the URL as handled. Its id value 03D1002 leads to device D1002,
        // which the server then records as last used.
        assertTrue(camera.handResult("https://water.example/d?id=03D1002"))
        waitFor { shadowOf(drink).peekNextStartedActivity() }
        assertEquals("设备开启成功", openDevice(drink))
        // D1002 first, ahead of the two earlier devices, shows that the scanned device was opened
        // most recently.
        assertEquals(listOf("D1002", "D1001", "D1003"), server.devices.lastUsed(1001))
    }

    /**
     * Copies the ImageView's bitmap pixels into an RGBLuminanceSource and decodes them with
     * MultiFormatReader. decode throws when no code is found.
     */
    private fun barCode(image: ImageView): String {
        val bitmap = (image.drawable as BitmapDrawable).bitmap
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        return MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text
    }

    @Test
    fun barCodeShowsTheRefreshedIdBarAndWhitelistUsersKeepTheirs() {
        TestBackend.saveUser()
        cacheBusinessConfig { }
        val drink = openService(3) as DrinkWaterActivity
        val page = drink.supportFragmentManager.fragments.filterIsInstance<FunctionBarCodeFragment>().first()
        val image = page.mDataBinding!!.ivBarCode
        waitFor { image.drawable }
        val first = barCode(image)
        // The code must be the saved idBar with its last character replaced by "3". For the
        // whitelisted user on service 5 below, "100188887777" becomes "100188887775", so in both
        // cases the last digit matches the number passed to openService.
        assertEquals(DataSaveManager.get<UserBean>("USER_DATA")!!.idBar!!.dropLast(1) + "3", first)
        // tvRight refreshes the code. After the success toast the decoded text must differ from
        // the first.
        drink.findViewById<View>(R.id.tvRight).performClick()
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == "条形码刷新成功" } }
        assertNotEquals(first, barCode(image))
        page.mDataBinding!!.footerLayout.performClick()
        // Tapping the footer starts an intent whose data is the tel: URI checked here.
        assertEquals("tel:400-000-0000", shadowOf(drink).nextStartedActivity.dataString)

        // User 1001 is put on idBarWhitelist and given a fixed idBar. After the cleared requests,
        // no path containing idbar may be called when service 5 opens.
        cacheBusinessConfig { it.add("idBarWhitelist", JsonArray().apply { add(1001) }) }
        user { idBar = "100188887777" }
        server.clearRequests()
        val blow = openService(5) as BlowActivity
        val blowPage = waitFor { blow.supportFragmentManager.fragments.filterIsInstance<FunctionBarCodeFragment>().firstOrNull() }
        waitFor { blowPage.mDataBinding!!.ivBarCode.drawable }
        assertEquals("100188887775", barCode(blowPage.mDataBinding!!.ivBarCode))
        assertTrue(server.requests().none { it.path.contains("idbar") })
    }

    @Test
    fun hairDryerAndBathShowTheDeviceAccount() {
        TestBackend.saveUser()
        // The phone number and hardware password stored on the user must appear as text on the
        // dryer's second tab and anywhere in the bath window.
        user { customerPhone = "13800000001"; hardwarePwd = "246810" }
        val blow = openService(5) as BlowActivity
        // The test selects tab 1 first and then waits for FunctionNumberFragment's view.
        blow.mDataBinding.tabLayout.getTabAt(1)!!.select()
        val number = waitFor { blow.supportFragmentManager.fragments.filterIsInstance<FunctionNumberFragment>().firstOrNull()?.view }
        assertTrue(texts(number).containsAll(listOf("13800000001", "246810")))

        val bath = openService(6) as BathActivity
        assertTrue(texts(bath.window.decorView).containsAll(listOf("13800000001", "246810")))
    }

    @Test
    fun loggedOutOnTheDrinkPageLeadsToLogin() {
        // saveUser returns the session. Ending its token on the server means the drink page's
        // requests meet a logged-out user.
        val session = TestBackend.saveUser()
        cacheBusinessConfig { }
        server.endSession(session.token())
        val drink = openService(3) as DrinkWaterActivity
        // The dialog counts as shown only once its view exists.
        val notice = waitFor {
            drink.supportFragmentManager.fragments.filterIsInstance<TipsDialog>().firstOrNull()?.takeIf { it.view != null }
        }
        assertEquals("您账号已登出，请重新进行登录", notice.messageView!!.text.toString())
        // Confirming the dialog must start LoginActivity, remove USER_DATA and leave the drink
        // activity finishing.
        notice.requireView().findViewById<View>(R.id.ok_text_view).performClick()
        val next = waitFor { shadowOf(drink).nextStartedActivity }
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        assertNull(DataSaveManager.get<UserBean>("USER_DATA"))
        assertTrue(drink.isFinishing)
    }
}
