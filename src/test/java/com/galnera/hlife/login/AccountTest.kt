/*
 * Exercises the account screens reached from settings and from the mine tab: version and upgrade
 * checks, the agreement pages, logout, changing the phone, the login password and the device
 * password, the forgot-password routes, account deletion, profile edits and the avatar upload.
 * Each test logs in a fresh phone number through AccountKit, so backend accounts do not collide
 * between tests. Screens are reached by tapping, and the started intent is then built into the
 * next activity. Results are checked in three places: the UI text, the saved USER_DATA, and the
 * backend account record. idle is called between taps that must clear the 500 ms click guard.
 */
package com.galnera.hlife.login

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.component.storage.mmkv.DataCacheManager
import com.component.storage.mmkv.DataSaveManager
import com.contrarywind.view.WheelView
import com.galnera.hlife.R
import com.galnera.hlife.databinding.ActivityChangePasswordBinding
import com.galnera.hlife.login.AccountKit.idle
import com.galnera.hlife.login.AccountKit.logIn
import com.galnera.hlife.login.AccountKit.loggedIn
import com.galnera.hlife.login.AccountKit.next
import com.galnera.hlife.login.AccountKit.pickPhoto
import com.galnera.hlife.login.AccountKit.server
import com.galnera.hlife.login.AccountKit.slide
import com.galnera.hlife.login.AccountKit.toast
import com.galnera.hlife.login.AccountKit.users
import com.galnera.hlife.login.bean.UserBean
import com.galnera.hlife.login.dialog.SelectSexDialog
import com.galnera.hlife.login.dialog.SelectYearDialog
import com.galnera.hlife.login.ui.LoginActivity
import com.galnera.hlife.login.ui.RegisterActivity
import com.galnera.hlife.main.MainActivity
import com.galnera.hlife.main.data.BusinessConfigData
import com.galnera.hlife.main.dialog.DeleteAccountDialog
import com.galnera.hlife.main.dialog.UpgradeDialog
import com.galnera.hlife.main.ui.AccountSecurityActivity
import com.galnera.hlife.main.ui.ChangeDevicePasswordActivity
import com.galnera.hlife.main.ui.ChangePasswordActivity
import com.galnera.hlife.main.ui.ChangePhoneActivity
import com.galnera.hlife.main.ui.ChangeUserInfoActivity
import com.galnera.hlife.main.ui.InputTextActivity
import com.galnera.hlife.main.ui.MineFragment
import com.galnera.hlife.main.ui.SettingActivity
import com.galnera.hlife.openMain
import com.galnera.hlife.waitFor
import com.galnera.hlife.web.ui.DsWebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class AccountTest {
    @Before
    fun config() = AccountKit.initConfig()

    /**
     * Finds the data binding of the layout set as the activity's content; the !! throws if that
     * layout is not data-bound.
     */
    private fun <B : ViewDataBinding> binding(a: Activity): B =
        DataBindingUtil.findBinding(a.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!

    /**
     * Gathers every TextView text under v depth-first, in child order; EditText is a TextView, so
     * typed input is included.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Reaches account security the way a user does, through the settings row.
     */
    private fun security(): AccountSecurityActivity {
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        settings.mDataBinding.layoutAccount.performClick()
        return next(settings, AccountSecurityActivity::class.java)
    }

    /**
     * Waits for the next started intent and checks only its target class.
     */
    private fun opens(from: Activity, type: Class<*>) =
        assertEquals(type.name, waitFor { shadowOf(from).nextStartedActivity }.component!!.className)

    @Test
    fun settingsLogOutCheckUpdatePagesAndVersion() {
        val user = loggedIn("13900000031")
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val page = settings.mDataBinding
        // The settings page shows the app version with a leading v.
        assertEquals("v1.0.0", page.tvVersion.text.toString())

        // The same upgrade object is stored twice: first with the app's own version, which gives
        // the already-latest toast, then with 1.1.0, which opens the upgrade dialog.
        val upgrade = BusinessConfigData.Upgrade().apply { enable = true; version = "1.0.0"; apkUrl = server.baseUrl() + "download/app.apk" }
        DataCacheManager.instance.put("BUSINESS_CONFIG", BusinessConfigData().apply { this.upgrade = upgrade })
        page.layoutCheckUpgrade.performClick()
        toast("已是最新版本")
        upgrade.version = "1.1.0"
        DataCacheManager.instance.put("BUSINESS_CONFIG", BusinessConfigData().apply { this.upgrade = upgrade })
        // Lets the click guard on the check row pass before the second tap.
        idle()
        page.layoutCheckUpgrade.performClick()
        idle()
        assertTrue(settings.supportFragmentManager.fragments.any { it is UpgradeDialog })

        page.layoutUserAgree.performClick()
        val agreement = waitFor { shadowOf(settings).nextStartedActivity }
        assertEquals(DsWebViewActivity::class.java.name, agreement.component!!.className)
        assertEquals(server.pageUrl("userAgreement"), agreement.getStringExtra("H5_URL"))
        page.layoutPrivacy.performClick()
        assertEquals(server.pageUrl("privacyPolicy"), waitFor { shadowOf(settings).nextStartedActivity }.getStringExtra("H5_URL"))

        page.tvLoginOut.performClick()
        opens(settings, LoginActivity::class.java)
        // Logout clears the saved user and also ends the session on the backend.
        assertNull(DataSaveManager.get<UserBean>("USER_DATA"))
        assertTrue(server.sessions().none { it.accessToken() == user.accessToken })
    }

    @Test
    fun changePhoneWithSmsCodeAndPassword() {
        loggedIn("13900000032")
        val security = security()
        // The masked or plain phone shown on the security page must be the full number.
        assertEquals("13900000032", texts(security.window.decorView).first { it.startsWith("139") })
        security.binding.layoutChangePhone.performClick()
        val screen = next(security, ChangePhoneActivity::class.java)
        val form = screen.mDataBinding
        form.etPhone.setText("13900000039")
        form.tvGetPhoneCode.performClick()
        // The code is sent only after the captcha dialog hands its slide data to the bridge.
        slide(waitFor { screen.verifyCodeDialog })
        toast("验证码发送成功")
        // The code the backend issued for the new number is typed back in.
        form.etPhoneCode.setText(users.smsCode("13900000039"))
        form.etPassword.setText("wrong")
        form.tvOk.performClick()
        toast("密码错误")
        form.etPassword.setText("abc12345")
        // The confirm button needs the click guard to pass before a second tap.
        idle()
        form.tvOk.performClick()
        toast("手机号修改成功，请重新登录")
        opens(screen, LoginActivity::class.java)
        // The new number logs in with the old password.
        opens(logIn("13900000039", "abc12345"), MainActivity::class.java)
    }

    @Test
    fun changeLoginAndDevicePasswords() {
        loggedIn("13900000033")
        var security = security()
        security.binding.layoutChangePw.performClick()
        val password = next(security, ChangePasswordActivity::class.java)
        // This screen's binding is looked up from its content view instead of a typed field.
        val form = binding<ActivityChangePasswordBinding>(password)
        form.etOldPassword.setText("abc12345")
        form.etNewPassword.setText("xyz12345")
        form.etConfirmPassword.setText("xyz12345")
        form.tvOk.performClick()
        toast("密码修改成功，请重新登录")
        opens(password, LoginActivity::class.java)
        // The backend account now holds the new password.
        assertEquals("xyz12345", users.account("13900000033").get("password").asString)

        loggedIn("13900000034")
        security = security()
        security.binding.layoutChangeDevicePw.performClick()
        val device = next(security, ChangeDevicePasswordActivity::class.java)
        device.mDataBinding.etLoginPassword.setText("abc12345")
        device.mDataBinding.etNewPassword.setText("246810")
        device.mDataBinding.etConfirmPassword.setText("246810")
        device.mDataBinding.tvOk.performClick()
        toast("密码修改成功")
        waitFor { device.isFinishing.takeIf { it } }
        // The new device password is updated both in the saved user and on the backend.
        assertEquals("246810", DataSaveManager.get<UserBean>("USER_DATA")!!.hardwarePwd)
        assertEquals("246810", users.account("13900000034").get("hardwarePwd").asString)
    }

    @Test
    fun forgotRoutesOpenTheCodeScreenOfTheirKind() {
        loggedIn("13900000035")
        val security = security()
        security.binding.layoutChangePhone.performClick()
        val phone = next(security, ChangePhoneActivity::class.java)
        phone.mDataBinding.tvForgetPassword.performClick()
        // Each forgot link starts its screen with a TYPE: 3 from change phone, 4 from change
        // password, 5 from device password.
        assertEquals(3, waitFor { shadowOf(phone).nextStartedActivity }.getIntExtra("TYPE", 0))
        // The security page is tapped again, so its click guard must pass first.
        idle()
        security.binding.layoutChangePw.performClick()
        val password = next(security, ChangePasswordActivity::class.java)
        binding<ActivityChangePasswordBinding>(password).tvForgetPassword.performClick()
        assertEquals(4, waitFor { shadowOf(password).nextStartedActivity }.getIntExtra("TYPE", 0))
        idle()
        security.binding.layoutChangeDevicePw.performClick()
        val device = next(security, ChangeDevicePasswordActivity::class.java)
        device.mDataBinding.tvForgetPassword.performClick()
        val route = waitFor { shadowOf(device).nextStartedActivity }
        assertEquals(RegisterActivity::class.java.name, route.component!!.className)
        assertEquals(5, route.getIntExtra("TYPE", 0))
    }

    @Test
    fun deleteAccountDisablesItsLogin() {
        loggedIn("13900000036")
        val security = security()
        security.binding.layoutDeleteAccount.performClick()
        idle()
        val dialog = security.supportFragmentManager.fragments.filterIsInstance<DeleteAccountDialog>().first()
        dialog.requireView().findViewById<View>(R.id.dialog_confirm_button).performClick()
        opens(security, LoginActivity::class.java)
        // Deletion sets the account state to "0", after which login is refused and no screen
        // starts.
        assertEquals("0", users.account("13900000036").get("state").asString)
        val login = logIn("13900000036", "abc12345")
        toast("该账户已被锁定")
        assertNull(shadowOf(login).nextStartedActivity)
    }

    @Test
    fun changeNamesSexAndYearShowInMine() {
        loggedIn("13900000037")
        val main = openMain()
        main.mDataBinding.tabMine.performClick()
        // Waits for the MineFragment that is actually resumed after the tab switch.
        val mine = waitFor { main.supportFragmentManager.fragments.firstOrNull { it is MineFragment && it.isResumed } as MineFragment? }
        mine.mDataBinding!!.tvUserInfo.performClick()
        val info = next(main, ChangeUserInfoActivity::class.java)
        val page = info.findViewById<View>(android.R.id.content)

        // The name and the nickname each go through InputTextActivity; the wait ends once the info
        // page shows the new text.
        for ((row, text) in listOf(R.id.layout_name to "孙七", R.id.layout_nick_name to "七七")) {
            info.findViewById<View>(row).performClick()
            val input = next(info, InputTextActivity::class.java)
            input.binding.etInput.setText(text)
            input.binding.bar.tvRight.performClick()
            waitFor { texts(page).takeIf { text in it } }
        }

        info.findViewById<View>(R.id.layout_sex).performClick()
        idle()
        val sex = info.supportFragmentManager.fragments.filterIsInstance<SelectSexDialog>().first()
        // Wheel item 1 is stored on the backend as customerSex "2".
        sex.requireView().findViewById<WheelView>(R.id.login_wp_year).currentItem = 1
        sex.requireView().findViewById<View>(R.id.tvOk).performClick()
        waitFor { texts(page).takeIf { "女" in it } }

        info.findViewById<View>(R.id.layout_school_time).performClick()
        idle()
        val years = info.supportFragmentManager.fragments.filterIsInstance<SelectYearDialog>().first()
        years.requireView().findViewById<WheelView>(R.id.login_wp_year).currentItem = 3
        years.requireView().findViewById<View>(R.id.tvOk).performClick()
        // Wheel item 3 is three years before the current year; for a current year Y it shows Y
        // minus 3 followed by the year suffix.
        val year = (java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - 3).toString()
        waitFor { texts(page).takeIf { "$year 年" in it } }

        val account = users.account("13900000037")
        assertEquals(listOf("孙七", "七七", "2", year),
            listOf("customerName", "nickName", "customerSex", "sessionYear").map { account.get(it).asString })
        // The mine tab shows the new name without being reopened.
        assertTrue("孙七" in texts(mine.requireView()))
    }

    @Test
    fun avatarPickedIsUploadedAndBecomesTheHeadPic() {
        loggedIn("13900000038")
        // Image keys are turned into URLs on the test server's image path.
        DataCacheManager.instance.put("base_image_url", server.imageUrl(""))
        val info = Robolectric.buildActivity(ChangeUserInfoActivity::class.java).setup().get()
        pickPhoto(info, info.findViewById(R.id.layout_head), "avatar.png")

        // The upload and the profile update can take a while, so the wait is raised to 20000 ms.
        waitFor(20000) { ShadowToast.getTextOfLatestToast()?.takeIf { it == "头像更新成功" } }
        val key = DataSaveManager.get<UserBean>("USER_DATA")!!.userHeadPhoto
        // The uploaded photo's key is stored under avatar/, both locally and as headPic on the
        // backend, and the server serves that key.
        assertTrue(key, key.startsWith("avatar/"))
        assertEquals(key, users.account("13900000038").get("headPic").asString)
        assertTrue(URL(server.imageUrl(key)).readBytes().isNotEmpty())
    }
}
