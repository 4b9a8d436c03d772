/*
 * Robolectric tests that drive the account screens end to end. Registration runs from the SMS code
 * through password, profile, school and year to a first login. The forgot-password path is tried
 * with a wrong and then a right code, and the school is switched from the mine tab. codeScreen
 * takes a LoginActivity through RegisterActivity and the slide captcha to SetPasswordActivity, and
 * both code flows start from it with a different link. After each flow the server's record is read
 * back through AccountKit.users, and AccountKit.initConfig runs before every test.
 */
package com.galnera.hlife.login

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.component.storage.mmkv.DataCacheManager
import com.component.storage.mmkv.DataSaveManager
import com.galnera.hlife.R
import com.galnera.hlife.login.AccountKit.idle
import com.galnera.hlife.login.AccountKit.logIn
import com.galnera.hlife.login.AccountKit.next
import com.galnera.hlife.login.AccountKit.pickPhoto
import com.galnera.hlife.login.AccountKit.server
import com.galnera.hlife.login.AccountKit.slide
import com.galnera.hlife.login.AccountKit.toast
import com.galnera.hlife.login.AccountKit.users
import com.galnera.hlife.login.bean.SchoolBean
import com.galnera.hlife.login.bean.UserBean
import com.galnera.hlife.login.dialog.SelectYearDialog
import com.galnera.hlife.login.ui.LoginActivity
import com.galnera.hlife.login.ui.RegisterActivity
import com.galnera.hlife.login.ui.SelectSchoolActivity
import com.galnera.hlife.login.ui.SetPasswordActivity
import com.galnera.hlife.login.ui.SetUserInfoActivity
import com.galnera.hlife.main.MainActivity
import com.galnera.hlife.main.data.BusinessConfigData
import com.galnera.hlife.view.listindex.ListIndexLayout
import com.galnera.hlife.main.ui.MineFragment
import com.galnera.hlife.waitFor
import com.contrarywind.view.WheelView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RegisterTest {
    @Before
    fun config() = AccountKit.initConfig()

    /** Login → register or forgot-password → SMS code through the captcha → SetPasswordActivity. */
    private fun codeScreen(link: (LoginActivity) -> View, phone: String, wrongCode: Boolean = false): SetPasswordActivity {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        link(login).performClick()
        val register = next(login, RegisterActivity::class.java)
        register.binding.passwordEditText.setText(phone)
        register.binding.tvCode.performClick()
        // The code button opens a captcha dialog that must be slid. The send is then confirmed by
        // the success toast and by the button turning into a seconds countdown such as 59s.
        slide(waitFor { register.verifyCodeDialog })
        toast("验证码发送成功")
        assertTrue(register.binding.tvCode.text.matches(Regex("\\d+s")))
        val code = users.smsCode(phone)
        // The wrong code reverses the real one and appends 9, so it is one digit longer and can
        // never equal it; for example, 123456 becomes 6543219.
        register.binding.etCode.setText(if (wrongCode) code.reversed() + "9" else code)
        register.binding.tvNext.performClick()
        return next(register, SetPasswordActivity::class.java)
    }

    private fun setPassword(screen: SetPasswordActivity, password: String) {
        screen.mDataBinding.etPassword.setText(password)
        screen.mDataBinding.etConfirmPassword.setText(password)
        screen.mDataBinding.tvNext.performClick()
    }

    private fun schools(screen: SelectSchoolActivity): RecyclerView {
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view_3)
        // Schools arrive asynchronously, so the test waits for a non-empty adapter before giving
        // the list a size.
        waitFor { list.adapter!!.itemCount.takeIf { it > 0 } }
        // The list is measured and laid out by hand at an exact size so RecyclerView creates child
        // rows. A height of 4000 px leaves room for many rows at once.
        lay(list, 4000)
        return list
    }

    private fun lay(list: RecyclerView, height: Int) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, height)
    }

    /**
     * Only attached children are searched, so the wanted row must fall inside the laid-out height.
     * first throws if no row's texts contain the name.
     */
    private fun RecyclerView.school(name: String) = (0 until childCount).map { getChildAt(it) }
        .first { (it as? android.view.ViewGroup)?.let { v -> texts(v).contains(name) } ?: false }

    /**
     * Collects the text of every TextView under v, depth first.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun registerWithSmsCodeSchoolAndYearThenLogIn() {
        val phone = "13900000021"
        val password = codeScreen({ it.mDataBinding.tvRegister }, phone)
        setPassword(password, "pw123456")
        val info = next(password, SetUserInfoActivity::class.java)
        val form = info.mDataBinding
        pickPhoto(info, form.layoutHead, "head.png")
        form.editText.setText("王五")
        // The checkbox is marked pressed before the click, as a real touch would leave it.
        form.checkBoxSecond.isPressed = true
        form.checkBoxSecond.performClick()

        form.layoutSchool.performClick()
        val select = next(info, SelectSchoolActivity::class.java)
        val list = schools(select)
        // A–Z index: D scrolls its title to the top; search narrows the list to the matches
        lay(list, list.getChildAt(0).height * 2)
        select.findViewById<ListIndexLayout>(R.id.list_index_layout).onIndexSelectCallback!!.invoke("D")
        lay(list, list.height)
        // After a fresh layout at the same height, the first visible child must be the D section
        // title.
        assertEquals("D", texts(list.getChildAt(0)).first())
        select.findViewById<EditText>(R.id.et_search).setText("长江")
        lay(list, 4000)
        // The search text must narrow the adapter to exactly two rows. The chosen school must then
        // close the picker and land in the form's view model.
        assertEquals(2, list.adapter!!.itemCount)
        list.school("长江大学").performClick()
        assertTrue(select.isFinishing)
        assertEquals("长江大学", form.viewModel!!.selectSchool.get())

        form.layoutSchoolTime.performClick()
        idle()
        val years = info.supportFragmentManager.fragments.filterIsInstance<SelectYearDialog>().first()
        // The wheel's item 2 must save the year two before the current one; for example, a current
        // year Y saves Y − 2.
        years.requireView().findViewById<WheelView>(R.id.login_wp_year).currentItem = 2
        years.requireView().findViewById<View>(R.id.tvOk).performClick()
        val year = (java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - 2).toString()
        assertEquals(year, form.viewModel!!.selectSchoolTime.get())

        form.tvNext.performClick()
        // Pressing next without the agreement must stop at the agreement toast, and no account may
        // exist on the server yet.
        toast("请先阅读并同意用户协议和隐私政策")
        assertNull(users.account(phone))
        // frameLayoutSecond ticks the agreement, and idle() runs before the second try at next.
        form.frameLayoutSecond.performClick()
        idle()
        form.tvNext.performClick()
        toast("注册成功")
        assertEquals(LoginActivity::class.java.name, waitFor { shadowOf(info).nextStartedActivity }.component!!.className)
        val account = users.account(phone)
        // The stored account must echo the form: the name, the school, the picked year, "1" for
        // the checkBoxSecond choice, and an uploaded picture under avatar/.
        assertEquals("王五", account.get("customerName").asString)
        assertEquals("长江大学", account.get("areaName").asString)
        assertEquals(year, account.get("sessionYear").asString)
        assertEquals("1", account.get("customerSex").asString)
        assertTrue(account.get("headPic").asString.startsWith("avatar/"))

        val login = logIn(phone, "pw123456")
        assertEquals(MainActivity::class.java.name, waitFor { shadowOf(login).nextStartedActivity }.component!!.className)
        // The picture path the server stored must reach the saved UserBean after a real login.
        assertEquals(account.get("headPic").asString, DataSaveManager.get<UserBean>("USER_DATA")!!.userHeadPhoto)
    }

    @Test
    fun forgotPasswordSetsTheNewOneAndAWrongCodeIsRefused() {
        val phone = "13900000022"
        // The account needs a known old password so a refused change can be seen below.
        server.addAccount(phone, "old12345", "赵六", 1, "1")
        val wrong = codeScreen({ it.mDataBinding.tvForgetPassword }, phone, wrongCode = true)
        setPassword(wrong, "new12345")
        // A wrong code must fail at the password step with set_password_failed and leave the
        // stored password as it was.
        toast(wrong.getString(R.string.set_password_failed))
        assertEquals("old12345", users.account(phone).get("password").asString)

        // A second pass through the code screen fetches a fresh code for the right attempt.
        val screen = codeScreen({ it.mDataBinding.tvForgetPassword }, phone)
        setPassword(screen, "new12345")
        assertEquals(LoginActivity::class.java.name, waitFor { shadowOf(screen).nextStartedActivity }.component!!.className)
        val login = logIn(phone, "new12345")
        assertEquals(MainActivity::class.java.name, waitFor { shadowOf(login).nextStartedActivity }.component!!.className)
    }

    @Test
    fun switchSchoolFromMineRestartsMainInTheNewArea() {
        val user = AccountKit.loggedIn("13900000023")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Waiting for the cached business config makes sure MainActivity has finished its start-up
        // request. This is what lets the check at the end show that the cache was cleared.
        waitFor { DataCacheManager.instance.get<BusinessConfigData>("BUSINESS_CONFIG") }
        main.mDataBinding.tabMine.performClick()
        val mine = waitFor { main.supportFragmentManager.fragments.firstOrNull { it is MineFragment && it.isResumed } as MineFragment? }
        mine.mDataBinding!!.tvSchool.performClick()
        val select = next(main, SelectSchoolActivity::class.java)
        schools(select).school("长江大学").performClick()

        toast("切换成功")
        assertEquals(MainActivity::class.java.name, waitFor { shadowOf(select).nextStartedActivity }.component!!.className)
        // Switching must finish the old MainActivity and start a new one. The saved user keeps its
        // token but takes area 2, the cached business config is dropped, and the server's record
        // moves to the new area.
        assertTrue(main.isFinishing)
        val saved = DataSaveManager.get<UserBean>("USER_DATA")!!
        assertEquals(2, saved.areaId)
        assertEquals("长江大学", saved.areaName)
        assertEquals(user.accessToken, saved.accessToken)
        assertNull(DataCacheManager.instance.get<BusinessConfigData>("BUSINESS_CONFIG"))
        assertEquals(2, users.account("13900000023").get("areaId").asInt)
    }
}
