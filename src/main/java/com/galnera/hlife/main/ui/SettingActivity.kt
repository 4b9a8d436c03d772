/*
 * Settings screen that binds click handlers for back, profile editing, logout, account security,
 * the upgrade check, help, the legal pages and a debug entry. Each handler reads the cached
 * BUSINESS_CONFIG or INIT_CONFIG when it is clicked, and most do nothing if the entry they need is
 * missing. initView assigns mDataBinding, which initData then uses to show the version, so
 * initView must run first.
 */
package com.galnera.hlife.main.ui

import android.content.Intent
import android.graphics.Paint
import android.view.View
import androidx.databinding.DataBindingUtil
import app.analytics.AnalyticsTracker
import app.main.listener.DebugEntryClickListener
import app.main.listener.loginOutCoroutine
import app.main.listener.ShowLatestVersionToast
import app.main.listener.UpgradeDialogShower
import app.home.jump.UpgradeChecker
import com.galnera.hlife.R
import com.galnera.hlife.databinding.ActivitySettingBinding
import com.galnera.hlife.main.data.BusinessConfigData
import com.galnera.hlife.main.data.InitConfigData
import com.galnera.hlife.web.ui.DsWebViewActivity
import com.component.core.utils.AppUtils
import com.component.storage.mmkv.DataCacheManager
import com.component.uibase.ContextManager
import com.component.uibase.UiBaseActivity
import com.component.uibase.utils.setClickWithLimit
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SettingActivity() : UiBaseActivity() {

    /**
     * lateinit, so reading it before initView assigns it throws.
     */
    lateinit var mDataBinding: ActivitySettingBinding
    override fun initView() {
        // Inflates the layout and sets it as the content view in one step; every handler below
        // depends on this binding.
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_setting)
        mDataBinding.ivBack.setClickWithLimit {
            finish()
        }

        mDataBinding.layoutUserInfo.setClickWithLimit {
            ChangeUserInfoActivity.start(this@SettingActivity)
        }

        mDataBinding.tvLoginOut.setClickWithLimit {
            // Shows loading first, then runs the logout coroutine on the main dispatcher.
            showLoading()
            GlobalScope.launch(Dispatchers.Main) { loginOutCoroutine(this@SettingActivity) }
        }

        mDataBinding.layoutAccount.setClickWithLimit {
            startActivity(Intent(this@SettingActivity, AccountSecurityActivity::class.java))
        }

        mDataBinding.layoutCheckUpgrade.setClickWithLimit {
            // The click event is recorded even when the config has no upgrade entry. In that case
            // no check follows; otherwise the dialog shower and the latest-version toast are
            // passed to the checker.
            AnalyticsTracker.event("checkUpdateClick", null)
            val businessConfig: BusinessConfigData? = DataCacheManager.instance.get("BUSINESS_CONFIG", null)
            businessConfig?.upgrade?.let {
                UpgradeChecker().checkUpgrade2(
                    it,
                    UpgradeDialogShower(this),
                    ShowLatestVersionToast
                )
            }
        }

        mDataBinding.layoutHelp.setClickWithLimit {
            val businessConfig: BusinessConfigData? = DataCacheManager.instance.get("BUSINESS_CONFIG", null)
            businessConfig?.h5Pages?.let {
                DsWebViewActivity.start(this@SettingActivity, it.questionList ?: "", "帮助与反馈", false)
            }
        }

        mDataBinding.layoutUserAgree.setClickWithLimit {
            val initConfig: InitConfigData? = DataCacheManager.instance.get("INIT_CONFIG", null)
            // The same user-agreement and privacy handlers are attached again to the underlined
            // texts further down.
            initConfig?.pact?.userAgreement?.let {
                DsWebViewActivity.start(this@SettingActivity, it, "用户协议", false)
            }
        }
        mDataBinding.layoutPrivacy.setClickWithLimit {
            val initConfig: InitConfigData? = DataCacheManager.instance.get("INIT_CONFIG", null)
            initConfig?.pact?.privacyPolicy?.let {
                DsWebViewActivity.start(this@SettingActivity, it, "隐私协议", false)
            }
        }

        mDataBinding.layoutThirdparty.setClickWithLimit {
            DsWebViewActivity.start(this@SettingActivity, "https://info.example/sdk-list", "第三方信息共享清单", false)
        }

        val businessConfig: BusinessConfigData? = DataCacheManager.instance.get("BUSINESS_CONFIG", null)
        // True only when the config, its debug entry and enable are all set; any null in that
        // chain yields false.
        val debug: Boolean = businessConfig?.run {
            this.debug?.run {
                enable
            }
        } ?: false

        // When debug is false, layoutDebug keeps the visibility the layout gives it; this code
        // never hides it.
        if (debug) {
            mDataBinding.layoutDebug.setVisibility(View.VISIBLE)
        }
        // Counter object shared with the listener so the count persists across clicks; it starts
        // at 0.
        val clickCount = Ref.IntRef()

        // Attached whether or not debug is on, and given the same config snapshot read above.
        mDataBinding.layoutDebug.setOnClickListener(
            DebugEntryClickListener(
                clickCount,
                businessConfig,
                this
            )
        )

        // Draws the agreement text underlined.
        mDataBinding.tvUserAgreement.getPaint().flags = Paint.UNDERLINE_TEXT_FLAG
        mDataBinding.tvUserAgreement.setClickWithLimit {
            val initConfig: InitConfigData? = DataCacheManager.instance.get("INIT_CONFIG", null)
            initConfig?.pact?.userAgreement?.let {
                DsWebViewActivity.start(this@SettingActivity, it, "用户协议", false)
            }
        }
        mDataBinding.tvPrivacyAgreement.getPaint().flags = Paint.UNDERLINE_TEXT_FLAG
        mDataBinding.tvPrivacyAgreement.setClickWithLimit {
            val initConfig: InitConfigData? = DataCacheManager.instance.get("INIT_CONFIG", null)
            initConfig?.pact?.privacyPolicy?.let {
                DsWebViewActivity.start(this@SettingActivity, it, "隐私协议", false)
            }
        }
    }

    override fun initData() {
        // Prefixes the version name with v; for example, version name 2.3.1 is shown as v2.3.1.
        mDataBinding.tvVersion.text = "v${
            AppUtils.getVersionName(
                ContextManager.applicationContext()
            )
        }"
    }

    override fun finish() {
        // Only delegates to the superclass.
        super.finish()
    }
}
