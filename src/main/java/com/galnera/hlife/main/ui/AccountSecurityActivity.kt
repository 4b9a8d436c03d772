/*
 * Account and security screen. initView sets up the view model and layout, the back button and the
 * title, and four rows. Three of those rows open the change phone, login password and device
 * password activities, and the fourth shows the account deletion dialog. initData shows the bound
 * phone number from the UserBean saved under USER_DATA. It writes into binding, so it relies on
 * initView having run first.
 */
package com.galnera.hlife.main.ui

import android.content.Intent
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.galnera.hlife.R
import com.galnera.hlife.databinding.ActivityAccountSecurityBinding
import com.galnera.hlife.login.bean.UserBean
import com.galnera.hlife.main.dialog.DeleteAccountDialog
import app.main.listener.AccountLogoutAction
import com.galnera.hlife.main.vm.AccountSecurityViewModel
import com.component.storage.mmkv.DataSaveManager
import com.component.uibase.UiBaseActivity
import com.component.uibase.utils.setClickWithLimit
import com.component.uibase.utils.toast
import com.component.uibase.view.showDialog

class AccountSecurityActivity : UiBaseActivity() {
    lateinit var viewModel: AccountSecurityViewModel
    lateinit var binding: ActivityAccountSecurityBinding

    override fun initView() {
        viewModel = ViewModelProvider(this).get(AccountSecurityViewModel::class.java)
        // Routes the view model's toast messages to this screen's toast helper.
        viewModel.toast = { toast(it) }
        // Must come before any binding access below, since binding is lateinit.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_account_security)
        //返回键
        binding.bar.ivBack.setClickWithLimit {
            finish()
        }
        //标题
        binding.bar.tvTitle.text = "账号与安全"

        //修改绑定手机号
        binding.layoutChangePhone.setClickWithLimit {
            startActivity(Intent(this, ChangePhoneActivity::class.java))
        }

        //修改登录密码
        binding.layoutChangePw.setClickWithLimit {
            startActivity(Intent(this, ChangePasswordActivity::class.java))
        }

        //修改设备密码
        binding.layoutChangeDevicePw.setClickWithLimit {
            startActivity(Intent(this, ChangeDevicePasswordActivity::class.java))
        }

        //注销账号
        binding.layoutDeleteAccount.setClickWithLimit {
            val dialog = DeleteAccountDialog()
            // Agreeing in the dialog runs AccountLogoutAction built with this activity.
            dialog.onAgreeClick = AccountLogoutAction(this)
            dialog.showDialog(supportFragmentManager)
        }
    }

    override fun initData() {
        //拿到用户所绑定的手机号，用来显示在页面上
        val userBean = DataSaveManager.get("USER_DATA", UserBean::class.java,null)
        binding.tvPhone.text = userBean?.customerPhone ?: ""
    }

    override fun finish() {
        super.finish()
    }
}
