/*
 * Screen for changing the device password: initView builds the data binding and view model, wires
 * the back button, the three show/hide eye buttons, the submit button and the forgot-password
 * link. On submit, the new and confirm values from the view model must match before a request with
 * the new password, old password and stored customer id goes to changeDevicePassword with a
 * ChangeDevicePasswordCallback. initData then seeds oldPassword with the saved user's phone. It
 * reads mViewModel, which initView assigns, so initView must run first.
 */
package com.galnera.hlife.main.ui

import android.graphics.Color
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.widget.EditText
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.galnera.hlife.R
import com.galnera.hlife.base.ApiRequestParam
import com.galnera.hlife.databinding.ActivityChangeDevicePasswordBinding
import com.galnera.hlife.login.bean.UserBean
import com.galnera.hlife.login.ui.RegisterActivity
import app.main.listener.ChangeDevicePasswordCallback
import com.galnera.hlife.main.vm.ChangeDevicePasswordViewModel
import com.component.storage.mmkv.DataSaveManager
import com.component.uibase.UiBaseActivity
import com.component.uibase.utils.getNotNullText
import com.component.uibase.utils.setClickWithLimit
import com.component.uibase.utils.toast

/**
 * 修改设备密码
 */
class ChangeDevicePasswordActivity :UiBaseActivity() {
    lateinit var mDataBinding: ActivityChangeDevicePasswordBinding
    lateinit var mViewModel: ChangeDevicePasswordViewModel

    override fun initView() {
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_change_device_password)
        mViewModel = ViewModelProvider(this)[ChangeDevicePasswordViewModel::class.java]
        mDataBinding.viewModel = mViewModel
        mDataBinding.bar.ivBack.setClickWithLimit {
            finish()
        }

        mDataBinding.bar.tvTitle.text = "修改设备密码"
        mDataBinding.bar.layoutTitleBar.setBackgroundColor(Color.TRANSPARENT)

        //旧密码显示密码按钮
        mDataBinding.ivLoginPasswordShow.setClickWithLimit {
            togglePasswordVisibility(mDataBinding.etLoginPassword, mDataBinding.ivLoginPasswordShow)
        }

        //新密码显示密码按钮
        mDataBinding.ivNewPasswordShow.setClickWithLimit {
            togglePasswordVisibility(mDataBinding.etNewPassword, mDataBinding.ivNewPasswordShow)
        }

        // The new and confirm fields start masked with the shared instance, so the first tap on
        // their eye button reveals them.
        mDataBinding.etNewPassword.transformationMethod = getPasswordTransformation()

        //确认密码显示密码按钮
        mDataBinding.ivConfirmPasswordShow.setClickWithLimit {
            togglePasswordVisibility(mDataBinding.etConfirmPassword, mDataBinding.ivConfirmPasswordShow)
        }

        mDataBinding.etConfirmPassword.transformationMethod = getPasswordTransformation()

        //点击提交按钮
        mDataBinding.tvOk.setClickWithLimit {
            val newPassword = mViewModel.newPassword.get()
            val confirmPassword = mViewModel.confirmPassword.get()
            // Both values are nullable, so two null fields compare equal and pass this check.
            if (newPassword != confirmPassword) {
                toast("两次输入的密码不一致")
                return@setClickWithLimit
            }

            showLoading()
            //修改设备密码
            val password = mViewModel.confirmPassword.get()
            val param = ApiRequestParam()
                .addParam("password", password)
                .addParam("oldPassword", mViewModel.loginPassword.get())
                .addParam("customerId", userData?.customerId)
            mViewModel.changeDevicePassword(param, ChangeDevicePasswordCallback(this, password))
        }

        mDataBinding.tvForgetPassword.setClickWithLimit {
            RegisterActivity.launch(this,5)
        }
    }

    fun getPasswordTransformation(): PasswordTransformationMethod {
        return passwordMethod
    }

    // 在密文与明文显示之间切换，并同步眼睛图标
    private fun togglePasswordVisibility(editText: EditText, imageView: ImageView){
        // Identity comparison works because getInstance returns one shared instance; a field
        // holding any other method, or none, is masked on its first tap.
        if (editText.transformationMethod == getPasswordTransformation()) {
            imageView.setImageResource(R.mipmap.password_eyes_open)
            editText.transformationMethod = hideReturnsMethod
        } else {
            imageView.setImageResource(R.mipmap.password_eyes_close)
            editText.transformationMethod = getPasswordTransformation()
        }

        // Swapping the transformation method can move the cursor, so it is put back at the end of
        // the current text.
        editText.setSelection(editText.getNotNullText().length)
    }
    private val hideReturnsMethod: HideReturnsTransformationMethod by lazy { HideReturnsTransformationMethod.getInstance() }
    private val passwordMethod: PasswordTransformationMethod by lazy { PasswordTransformationMethod.getInstance() }

    /**
     * Read once from storage on first access; null when nothing is saved, which leaves customerId
     * null in the request.
     */
    val userData: UserBean?   by lazy { DataSaveManager.get("USER_DATA", UserBean::class.java, null) }

    override fun finish() {
        super.finish()
    }

    override fun initData() {
        // Falls back to an empty string when there is no saved user or phone.
        mViewModel.oldPassword.set(userData?.customerPhone?:"")
    }
}
