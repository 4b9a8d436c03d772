/*
 * Lets the user replace the bound phone number after proving they own the new one. initView binds
 * the layout to ChangePhoneViewModel and wires the clicks. Both the code request and the submit
 * read the phone from the ViewModel and check it against the stored user before doing anything.
 * Submitting builds an ApiRequestParam and runs ChangePhoneJob in the ViewModel's scope. The
 * countdown timer and the verify-code dialog are fields shared with helper listeners.
 */
package com.galnera.hlife.main.ui

import android.graphics.Color
import android.os.CountDownTimer
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.galnera.hlife.R
import com.galnera.hlife.base.ApiRequestParam
import com.galnera.hlife.databinding.ActivityChangePhoneBinding
import com.galnera.hlife.login.bean.UserBean
import com.galnera.hlife.login.ui.RegisterActivity
import com.galnera.hlife.login.ui.VerifyCodeDialog
import app.main.listener.ChangePhoneCallback
import app.main.listener.ChangePhoneStateObserver
import app.main.listener.ChangePhoneVerifyCodeListener
import app.main.listener.PasswordVisibilityToggle
import app.viewmodel.coroutine.ChangePhoneJob
import com.galnera.hlife.main.vm.ChangePhoneViewModel
import com.component.core.utils.StringUtils
import com.component.storage.mmkv.DataSaveManager
import com.component.uibase.UiBaseActivity
import com.component.uibase.utils.hideKeyBoard
import com.component.uibase.utils.setClickWithLimit
import com.component.uibase.utils.toast
import com.component.uibase.view.showDialog
import kotlinx.coroutines.launch

class ChangePhoneActivity: UiBaseActivity() {
    lateinit var mViewModel: ChangePhoneViewModel
    lateinit var mDataBinding: ActivityChangePhoneBinding
    var countDownTimer: CountDownTimer? = null
    var verifyCodeDialog: VerifyCodeDialog? = null
    /**
     * Read once, on first use, from storage under "USER_DATA". It stays null when nothing is
     * saved, so every use goes through safe calls.
     */
    private val userBean by lazy { DataSaveManager.get("USER_DATA", UserBean::class.java, null) }
    override fun initView() {
        mDataBinding = DataBindingUtil.setContentView(this,R.layout.activity_change_phone)
        mViewModel = ViewModelProvider(this).get(ChangePhoneViewModel::class.java)
        mDataBinding.viewModel = mViewModel
        mDataBinding.bar.ivBack.setClickWithLimit { finish() }
        mDataBinding.bar.tvTitle.text = "更换绑定手机号"
        mDataBinding.bar.layoutTitleBar.setBackgroundColor(Color.TRANSPARENT)
        // Results of the change request reach the screen through this observer rather than through
        // the launched job.
        mViewModel.resultLiveData.observeState(this, ChangePhoneStateObserver(this))
        mDataBinding.ivPasswordVisible.setOnClickListener(PasswordVisibilityToggle(this))

        mDataBinding.tvGetPhoneCode.setClickWithLimit {
            mDataBinding.etPhoneCode.hideKeyBoard()
            // The format check runs before the same-number check, so a malformed number only ever
            // gets the format toast.
            if (!StringUtils.checkPhoneNumber(mViewModel.phone.get())){
                toast("手机号格式错误")
            }else if (userBean?.customerPhone == mViewModel.phone.get()){
                toast("新手机号与原手机号一致")
            }else if (verifyCodeDialog == null){
                verifyCodeDialog = VerifyCodeDialog(ChangePhoneVerifyCodeListener(this@ChangePhoneActivity))
                    .showDialog(supportFragmentManager)
            }
        }

        mDataBinding.tvOk.setClickWithLimit {
            if (!StringUtils.checkPhoneNumber(mViewModel.phone.get())){
                toast("手机号格式错误")
            }else if (userBean?.customerPhone == mViewModel.phone.get()){
                toast("新手机号与原手机号一致")
            }else{
                // The loading state is shown before the coroutine starts, so it covers the whole
                // request.
                showLoading()
                val request = ApiRequestParam()
                    .addParam("password", mViewModel.password.get())
                    .addParam("verification", mViewModel.code.get())
                    .addParam("phoneAccount", mViewModel.phone.get())
                    .addParam("customerId", userBean?.customerId)
                // The job runs in viewModelScope, so it is cancelled when the ViewModel is
                // cleared, not when this view goes away.
                mViewModel.viewModelScope.launch {
                    ChangePhoneJob(mViewModel, request, ChangePhoneCallback(this@ChangePhoneActivity)).execute()
                }
            }
        }

        mDataBinding.tvForgetPassword.setClickWithLimit {
            RegisterActivity.launch(this, 3)
        }
    }

    override fun initData() {
        // Reads mDataBinding, so it needs initView to have run first. Otherwise the lateinit
        // access throws. A missing phone shows as an empty string.
        mDataBinding.tvCurrentPhone.text = "前绑定的手机号："+(userBean?.customerPhone?:"")
    }

    fun resetVerifyCodeButton() {
        // Cancelling first stops any pending tick from overwriting the restored label.
        countDownTimer?.cancel()
        mDataBinding.tvGetPhoneCode.text = "获取验证码"
        mViewModel.codeEnabled.set(true)
    }

    override fun finish() {
        super.finish()
        // Stops the countdown so it does not keep ticking after the screen is closed.
        countDownTimer?.cancel()
    }

    companion object{
        const val INITIAL_STATE = 0
    }
}
