/*
 * Runs the login screen. initView clears the saved USER_DATA entry, binds the layout to a
 * LoginViewModel, and wires the input watchers and click handlers. initData then observes the view
 * model's login result and hands success, failure, exception and completion to separate callback
 * objects that each hold this activity. A login request goes out only when the agreement box is
 * checked; it runs as a coroutine in the view model's scope, with a completion handler attached to
 * the job. initView must run before initData, because mDataBinding is lateinit and is only
 * assigned in initView.
 */
package com.galnera.hlife.login.ui

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import app.analytics.AnalyticsTracker
import app.login.async.PhoneLoginCancelHandler
import app.login.async.PhoneLoginCoroutine
import app.login.callback.LoginCompleteCallback
import app.login.callback.LoginExceptionCallback
import app.login.callback.LoginFailedCallback
import app.login.callback.LoginPasswordToggleListener
import app.login.callback.LoginRememberCheckListener
import app.login.callback.LoginSuccessCallback

import com.galnera.hlife.R
import com.galnera.hlife.databinding.ActivityLoginBinding
import com.galnera.hlife.login.vm.LoginViewModel
import com.galnera.hlife.main.event.MainExitEvent
import com.galnera.hlife.web.ui.DsWebViewActivity
import com.galnera.hlife.main.data.InitConfigData
import com.component.core.log.KLog
import com.component.storage.mmkv.DataCacheManager
import com.component.storage.mmkv.DataSaveManager
import com.component.uibase.UiBaseActivity
import com.component.uibase.utils.setClickWithLimit
import com.component.uibase.utils.toast

import com.umeng.analytics.MobclickAgent

import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

class LoginActivity : UiBaseActivity(){

    /**
     * Reading this before initView assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var mDataBinding: ActivityLoginBinding
    
    lateinit var viewModel: LoginViewModel

    override fun initData() {
        // The view model is read through the binding, so if it is null, nothing observes the
        // result and no callback fires.
        mDataBinding.viewModel?.loginResult?.observeState(this) {
            onSuccess(LoginSuccessCallback(this@LoginActivity))
            onFailed(LoginFailedCallback(this@LoginActivity))
            onException(LoginExceptionCallback(this@LoginActivity))
            onComplete(LoginCompleteCallback(this@LoginActivity))
        }
    }

    override fun initView() {
        // Runs before the layout is inflated, so every visit to this screen starts with no stored
        // USER_DATA entry.
        DataSaveManager.remove("USER_DATA")
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_login)
        // The view model must be set on the binding before the watchers run, because they read it
        // through mDataBinding.viewModel.
        viewModel = ViewModelProvider(this).get(LoginViewModel::class.java)
        mDataBinding.viewModel = viewModel

        mDataBinding.passwordToggle.setOnClickListener(LoginPasswordToggleListener(this))
        // Both watchers set the flag only when account and password are both filled in
        mDataBinding.accountEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Takes the new text for this field and reads the password from the view model.
                // For example, typing into the account field while the password is empty leaves
                // login disabled.
                mDataBinding.viewModel?.loginEnabled?.set(!s.isNullOrEmpty() && !viewModel.password.get().isNullOrEmpty())
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        mDataBinding.passwordEdit.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                mDataBinding.viewModel?.loginEnabled?.set(!s.isNullOrEmpty() && !viewModel.account.get().isNullOrEmpty())
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        mDataBinding.tvRegister.setClickWithLimit {
            // Opens the same screen as the forgot-password link; only the second argument tells
            // them apart (1 here, 2 there).
            RegisterActivity.launch(this, 1)
        }
        mDataBinding.tvForgetPassword.setClickWithLimit {
            RegisterActivity.launch(this, 2)
        }
        mDataBinding.rememberCheckBox.setOnClickListener(LoginRememberCheckListener(this))
        // Restores the saved CHECK_AGREEMENT flag and falls back to unchecked when nothing is
        // stored.
        mDataBinding.agreementCheckBox.isChecked = DataSaveManager.getBoolean("CHECK_AGREEMENT", false)
        mDataBinding.tvLogin.setClickWithLimit {
            if (!mDataBinding.agreementCheckBox.isChecked!!){
                "请先阅读并同意用户协议和隐私政策".toast()
            }else{
                showLoading()
                // Logs the click to both analytics services before the request starts.
                AnalyticsTracker.event("login_click", null)
                MobclickAgent.onEvent(this, "ev_login_click")
                KLog.w("login_log", "${viewModel.TAG}->phoneLogin() ${viewModel.account.get()}")
                // Launched in viewModelScope, so the request is tied to the view model's lifetime
                // rather than to this activity.
                val job = viewModel.viewModelScope.launch { PhoneLoginCoroutine(viewModel).Run(this) }
                // The handler gets both the job and the view model, and runs once the job
                // completes, fails or is cancelled.
                job.invokeOnCompletion(PhoneLoginCancelHandler(job, viewModel))
            }
        }

        mDataBinding.tvUserAgreement.setClickWithLimit {
            // Opens the URL only when the cached INIT_CONFIG, its pact and the URL are all
            // non-null; otherwise the tap does nothing.
            DataCacheManager.instance.get<InitConfigData>("INIT_CONFIG")?.pact?.userAgreement?.let { url ->
                DsWebViewActivity.start(this, url, "", false)
            }
        }
        mDataBinding.tvPrivacyAgreement.setClickWithLimit {
            DataCacheManager.instance.get<InitConfigData>("INIT_CONFIG")?.pact?.privacyPolicy?.let { url ->
                DsWebViewActivity.start(this, url, "", false)
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0

        // Opens the login screen in a fresh task, closing the main screen first
        @JvmStatic
        fun start(context: Context) {
            EventBus.getDefault().post(MainExitEvent())
            val intent = Intent(context, LoginActivity::class.java)
            // NEW_TASK lets a non-activity context start this screen. Combined with CLEAR_TASK, it
            // clears the existing task so Back cannot return to earlier screens.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            context.startActivity(intent)
        }
    }

}
