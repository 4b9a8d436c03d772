/*
 * Screen where a user enters a phone number and a verification code before moving on to set a
 * password. The "TYPE" extra picks the phone hint and is passed on to the next screen. initView
 * binds the layout to a RegisterViewModel, adds text watchers that toggle nextEnabled, and sets
 * the click handlers. initData observes registerResult and hands each outcome to its own callback
 * class. The dialog and timer live in public fields so those callbacks and resetCodeButton can
 * reach them, and initView must run before initData because initData reads binding.viewModel.
 */
package com.galnera.hlife.login.ui

import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.login.callback.RegisterBackListener
import app.login.callback.RegisterCompleteCallback
import app.login.callback.RegisterExceptionCallback
import app.login.callback.RegisterFailedCallback
import app.login.callback.RegisterSuccessCallback
import app.login.callback.RegisterVerifyCodeResultListener
import com.galnera.hlife.R
import com.galnera.hlife.databinding.ActivityRegisterBinding
import com.galnera.hlife.login.vm.RegisterViewModel
import com.component.core.utils.StringUtils
import com.component.uibase.UiBaseActivity
import com.component.uibase.utils.hideKeyBoard
import com.component.uibase.utils.setClickWithLimit
import com.component.uibase.utils.toast
import com.component.uibase.view.showDialog

class RegisterActivity : UiBaseActivity() {

    lateinit var binding: ActivityRegisterBinding
    lateinit var viewModel: RegisterViewModel
    /**
     * Defaults to 1, and any other value selects the second phone hint. It is forwarded unchanged
     * to SetPasswordActivity.
     */
    var type = 1
    /**
     * While this is non-null, the code button does not create another dialog.
     */
    var verifyCodeDialog: VerifyCodeDialog? = null
    var countDownTimer: CountDownTimer? = null


    override fun initView() {
        binding= DataBindingUtil.setContentView(this, R.layout.activity_register)
        viewModel = ViewModelProvider(this).get(RegisterViewModel::class.java)
        binding.viewModel = viewModel
        // A missing extra falls back to 1. For example, launch(ctx, 2) gives the second hint,
        // while starting with no extras gives the first.
        type = intent.getIntExtra("TYPE", 1)
        if (type == 1) {
            viewModel.phoneHint.set("请输入手机号")
        } else {
            viewModel.phoneHint.set("请输入登录手机号")
        }
        binding.imageView.setOnClickListener(RegisterBackListener(this))
        binding.passwordEditText.addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(editable: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Next is enabled only when this field has text and the code stored in the view
                // model is non-empty.
                binding.viewModel?.nextEnabled?.set(s != null && s.isNotEmpty() && !viewModel.code.get().isNullOrEmpty())
            }
        })
        binding.etCode.addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(editable: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // At least four characters are required, so "123" keeps Next disabled, while
                // "1234" with a non-empty account enables it.
                binding.viewModel?.nextEnabled?.set(
                    s != null && s.isNotEmpty() && s.length>=4
                            && !viewModel.account.get().isNullOrEmpty())
            }
        })
        binding.tvNext.setClickWithLimit {
            // The phone format is checked only on click, not in the watchers. On a bad number a
            // toast is shown and no screen starts.
            if (StringUtils.checkPhoneNumber(viewModel.account.get())){
                val intent = Intent(this, SetPasswordActivity::class.java)
                intent.putExtra("TYPE", type)
                // Null view-model values are sent as empty strings, so the next screen always
                // receives non-null extras.
                intent.putExtra("PHONE", viewModel.account.get()?:"")
                intent.putExtra("CODE", viewModel.code.get()?:"")
                startActivity(intent)
            }else{
                "手机号格式错误".toast()
            }
        }
        binding.tvCode.setClickWithLimit {
            // The keyboard is hidden before validation, so it closes even when the number is
            // rejected.
            binding.etCode.hideKeyBoard()
            if (!StringUtils.checkPhoneNumber(viewModel.account.get())){
                "手机号格式错误".toast()
                return@setClickWithLimit
            }
            if (verifyCodeDialog == null) {
                val callback = RegisterVerifyCodeResultListener(this)
                verifyCodeDialog = VerifyCodeDialog(callback).showDialog(supportFragmentManager)
            }

        }
    }

    override fun initData() {
        // The safe call on binding.viewModel means nothing is observed if the binding holds no
        // view model.
        binding.viewModel?.registerResult?.observeState(this){
            onSuccess(RegisterSuccessCallback(this@RegisterActivity))
            onFailed(RegisterFailedCallback(this@RegisterActivity))
            onException(RegisterExceptionCallback(this@RegisterActivity))
            onComplete(RegisterCompleteCallback(this@RegisterActivity))
        }
    }

    override fun finish() {
        super.finish()
        // The timer is cancelled after super.finish(), and a null timer is skipped.
        countDownTimer?.cancel()
    }
    companion object{
        /**
         * This takes the activity as a parameter so that callback classes can call it. It stops
         * the countdown, restores the button label and sets codeEnabled to true.
         */
        fun resetCodeButton(activity: RegisterActivity) {
            activity.countDownTimer?.cancel()
            activity.binding.tvCode.text = "获取验证码"
            activity.viewModel.codeEnabled.set(true)
        }

        /**
         * Entry point for this screen, where type becomes the "TYPE" extra read in initView.
         */
        fun launch(context: Context, type: Int) {
            val intent = Intent(context, RegisterActivity::class.java)
            intent.putExtra("TYPE", type)
            context.startActivity(intent)
        }
    }
}
