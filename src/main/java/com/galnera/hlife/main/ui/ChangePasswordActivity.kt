/*
 * Screen where a signed-in user changes their password. It reads the stored user record, binds a
 * ChangePasswordViewModel to the layout and wires eye icons that switch each password field
 * between masked and plain text. On confirm it compares two view-model fields, shows a loading
 * indicator, builds an ApiRequestParam with the stored customerId and runs ChangePasswordJob in
 * the view model's scope, with ChangePasswordCallback receiving the result. initView must run
 * before initData, because initData reads the lateinit mViewModel that initView assigns.
 */
package com.galnera.hlife.main.ui

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.widget.EditText
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.main.listener.ChangePasswordCallback
import app.viewmodel.coroutine.ChangePasswordJob
import com.galnera.hlife.R
import com.galnera.hlife.base.ApiRequestParam
import com.galnera.hlife.databinding.ActivityChangePasswordBinding
import com.galnera.hlife.login.bean.UserBean
import com.galnera.hlife.login.ui.RegisterActivity
import com.galnera.hlife.main.vm.ChangePasswordViewModel
import com.component.storage.mmkv.DataSaveManager
import com.component.uibase.UiBaseActivity
import com.component.uibase.utils.getNotNullText
import com.component.uibase.utils.setClickWithLimit
import com.component.uibase.utils.toast
import kotlinx.coroutines.launch

/**
 * 修改密码页面
 */
class ChangePasswordActivity : UiBaseActivity() {
    /**
     * Loaded from key-value storage on first access and then reused. It is null when nothing is
     * stored, so the code below falls back to an empty phone string and a null customerId.
     */
    private val userData by lazy {
        DataSaveManager.get("USER_DATA", UserBean::class.java, null)
    }

    private lateinit var mViewModel: ChangePasswordViewModel
    private lateinit var mDataBinding: ActivityChangePasswordBinding

    /**
     * Both transformations come from getInstance as shared instances, which lets
     * togglePasswordVisibility compare them by reference.
     */
    private val hideTransformation by lazy {
        HideReturnsTransformationMethod.getInstance()
    }
    private val passwordTransformation by lazy {
        PasswordTransformationMethod.getInstance()
    }

    override fun finish() {
        super.finish()
    }

    override fun initView() {
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_change_password)
        mViewModel = ViewModelProvider(this)[ChangePasswordViewModel::class.java]
        mDataBinding.viewModel = mViewModel

        mDataBinding.bar.ivBack.setClickWithLimit { finish() }

        mDataBinding.bar.tvTitle.text = "修改密码"
        // Colour 0 is fully transparent ARGB, so the page background shows through the title bar.
        mDataBinding.bar.layoutTitleBar.setBackgroundColor(0)

        mDataBinding.ivConfirmPasswordShow.setClickWithLimit {
            togglePasswordVisibility(mDataBinding.etConfirmPassword, mDataBinding.ivConfirmPasswordShow)
        }

        mDataBinding.ivNewPasswordShow.setClickWithLimit {
            togglePasswordVisibility(mDataBinding.etNewPassword, mDataBinding.ivNewPasswordShow)
        }

        mDataBinding.ivOldPasswordShow.setClickWithLimit {
            togglePasswordVisibility(mDataBinding.etOldPassword, mDataBinding.ivOldPasswordShow)
        }



        mDataBinding.tvOk.setClickWithLimit {
            val password = mViewModel.newPassword.get()
            val passwordConfirm = mViewModel.verifyCode.get()
            if (password != passwordConfirm) {
                toast("两次输入的密码不一致")
                return@setClickWithLimit
            }

            // The loading indicator is shown only after the equality check passes, so a mismatch
            // returns without showing it.
            showLoading()

            val param = ApiRequestParam()
                .addParam("password", mViewModel.verifyCode.get())
                .addParam("oldPassword", mViewModel.confirmPassword.get())
                .addParam("customerId", userData?.customerId)
            val onDataCallback = ChangePasswordCallback(this@ChangePasswordActivity)
            // Launching in viewModelScope ties the request to the view model's lifetime rather
            // than to this activity instance.
            mViewModel.viewModelScope.launch {
                ChangePasswordJob(mViewModel, param, onDataCallback).execute()
            }
        }

        mDataBinding.tvForgetPassword.setClickWithLimit {
            RegisterActivity.launch(this@ChangePasswordActivity, 4)
        }
    }

    override fun initData() {
        mViewModel.oldPassword.set(userData?.customerPhone ?: "")
    }

    /**
     * A field masked by the shared password transformation becomes plain text and gets the
     * open-eye icon. Any other state, including a field with no transformation yet, becomes masked
     * on the first tap.
     */
    private fun togglePasswordVisibility(
        editText: EditText,
        imageView: ImageView
    ) {
        // 获取当前的 TransformationMethod
        if (editText.transformationMethod == passwordTransformation) {
            // 显示密码
            imageView.setImageResource(R.drawable.ic_eye_open)
            editText.transformationMethod = hideTransformation
        } else {
            // 隐藏密码
            imageView.setImageResource(R.drawable.ic_eye_hide)
            editText.transformationMethod = passwordTransformation
        }
        // 确保光标移到文本末尾
        editText.setSelection(editText.getNotNullText().length)
    }

}
