/*
 * Collects a new password twice, checks it, and then either forwards it to SetUserInfoActivity or
 * submits it through SetPasswordViewModel.check. The choice depends on the TYPE extra. initData
 * reads viewModel, which initView assigns, so initView must run first or the lateinit access
 * throws. Two text watchers keep the view model's buttonEnabled flag in step with both fields, and
 * the eye icons toggle masking for each field. The submit's outcome comes back through the result
 * state observed in initData.
 */
package com.galnera.hlife.login.ui

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.login.callback.SetPasswordExceptionCallback
import app.login.callback.SetPasswordFailedCallback
import app.login.callback.SetPasswordSuccessCallback
import com.galnera.hlife.R
import com.galnera.hlife.databinding.ActivitySetPasswordBinding
import com.galnera.hlife.login.vm.SetPasswordViewModel
import com.component.uibase.UiBaseActivity
import com.component.uibase.utils.getNotNullText
import com.component.uibase.utils.hideKeyBoard
import com.component.uibase.utils.setClickWithLimit
import com.component.uibase.utils.toast

class SetPasswordActivity : UiBaseActivity() {
    lateinit var mDataBinding: ActivitySetPasswordBinding
    private lateinit var viewModel: SetPasswordViewModel
    /**
     * Type 1 forwards the password to the next screen and types 2 to 5 submit it; any other value
     * passes validation and then does nothing.
     */
    var type: Int = 1 //1. 设置密码 2-5. 设置新密码
    private var phone: String = ""
    private var code: String = ""

    override fun initData() {
        // Each outcome of viewModel.result is routed to its own callback object, and each callback
        // is given this activity.
        viewModel.result.observeState(this) {
            onSuccess(SetPasswordSuccessCallback(this@SetPasswordActivity))
            onFailed(SetPasswordFailedCallback(this@SetPasswordActivity))
            onException(SetPasswordExceptionCallback(this@SetPasswordActivity))
        }
    }

    override fun initView() {
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_set_password)
        viewModel = ViewModelProvider(this).get(SetPasswordViewModel::class.java)
        mDataBinding.viewModel = viewModel
        // Absent extras become empty strings, so phone and code are never null when they are
        // forwarded or submitted.
        phone = intent.getStringExtra("PHONE") ?: ""
        code = intent.getStringExtra("CODE") ?: ""
        // Defaults to 1 when no TYPE extra is present, which selects the set-password title and
        // the forwarding path.
        type = intent.getIntExtra("TYPE", 1)
        if (type == 1) {
            mDataBinding.tvTitle.text = "请设置密码"
        } else {
            mDataBinding.tvTitle.text = "请设置新密码"
        }
        mDataBinding.etPassword.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Enabled only when both fields are non-empty; the other field is read from
                // viewModel.confirmPassword. For example, with password "a" and an empty
                // confirmation, the flag is false.
                mDataBinding.viewModel?.buttonEnabled?.set(!s.isNullOrEmpty() && !viewModel.confirmPassword.get().isNullOrEmpty())
            }

        })
        mDataBinding.etConfirmPassword.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                mDataBinding.viewModel?.buttonEnabled?.set(!s.isNullOrEmpty() && !viewModel.password.get().isNullOrEmpty())
            }
        })

        mDataBinding.ivPasswordShow.setClickWithLimit {
            // True means the password is shown as plain text with icon_eye; false means it is
            // masked with icon_eye_unsee.
            viewModel.passwordValid = !viewModel.passwordValid
            if (viewModel.passwordValid) {
                mDataBinding.ivPasswordShow.setImageResource(R.mipmap.icon_eye)
                mDataBinding.etPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                mDataBinding.ivPasswordShow.setImageResource(R.mipmap.icon_eye_unsee)
                mDataBinding.etPassword.transformationMethod = PasswordTransformationMethod.getInstance()
            }
            // Puts the cursor back at the end of the text after the masking change.
            mDataBinding.etPassword.setSelection(mDataBinding.etPassword.text.toString().length)
        }

        mDataBinding.ivConfirmPasswordShow.setClickWithLimit {
            // Works like the password toggle above, but uses the separate confirmValid flag, so
            // each field is masked independently.
            viewModel.confirmValid = !viewModel.confirmValid
            if (viewModel.confirmValid) {
                mDataBinding.ivConfirmPasswordShow.setImageResource(R.mipmap.icon_eye)
                mDataBinding.etConfirmPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                mDataBinding.ivConfirmPasswordShow.setImageResource(R.mipmap.icon_eye_unsee)
                mDataBinding.etConfirmPassword.transformationMethod = PasswordTransformationMethod.getInstance()
            }
            mDataBinding.etConfirmPassword.setSelection(mDataBinding.etConfirmPassword.text.toString().length)
        }

        mDataBinding.tvNext.setClickWithLimit {
            // Only the first field's length is checked; "12345" is rejected. The equality check
            // that follows ensures the confirmation is also at least 6 characters.
            if (mDataBinding.etPassword.getNotNullText().length < 6) {
                "密码不能少于6位".toast()
                return@setClickWithLimit
            }
            val password: String = mDataBinding.etPassword.getNotNullText()
            val confirmPassword: String = mDataBinding.etConfirmPassword.getNotNullText()
            if (password != confirmPassword) {
                "两次输入的密码不一致".toast()
                return@setClickWithLimit
            }
            when (type) {
                1 -> {
                    val intent = Intent(this, SetUserInfoActivity::class.java)
                    // confirmPassword equals password at this point, so either value carries the
                    // same text.
                    intent.putExtra("PASSWORD", confirmPassword)
                    intent.putExtra("PHONE", phone)
                    intent.putExtra("CODE", code)
                    startActivity(intent)
                }

                2, 3, 4, 5 -> {
                    // The keyboard is hidden before submitting, so the loading shown by submit is
                    // not covered.
                    mDataBinding.etConfirmPassword.hideKeyBoard()
                    submit()
                }
            }
        }
        mDataBinding.ivBack.setClickWithLimit {
            finish()
        }
    }

    /**
     * Only delegates to the superclass, so back and the ivBack button behave the same.
     */
    override fun finish() {
        super.finish()
    }

    private fun submit() {
        // Loading is shown before the request; this method does not dismiss it.
        showLoading()
        // Sends the confirmation field's text, which already matched the validated password.
        viewModel.check(code, phone, mDataBinding.etConfirmPassword.getNotNullText())
    }
}
