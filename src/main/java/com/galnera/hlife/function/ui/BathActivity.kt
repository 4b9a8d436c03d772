/*
 * Shows the bath page: a bar with back and title, an ad view, an optional quick-button row for the
 * bath service, and a view model whose title and subtitle come from the stored user record.
 * initView builds the binding and view model that initData then fills, and it reads the
 * quickButton flag that onIntent takes from the launching intent. Page views go to
 * AnalyticsTracker on page in and out, and to MobclickAgent on start and stop.
 */
package com.galnera.hlife.function.ui

import android.content.Intent
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.analytics.AnalyticsTracker
import app.home.jump.JumpRouter
import com.umeng.analytics.MobclickAgent
import com.galnera.hlife.R
import com.galnera.hlife.constant.ServerEnum
import com.galnera.hlife.databinding.ActivityBathBinding
import com.galnera.hlife.function.vm.BathViewModel
import com.galnera.hlife.login.bean.UserBean
import com.component.storage.mmkv.DataSaveManager
import com.component.uibase.PathManager
import com.component.uibase.UiBaseActivity
import com.component.uibase.utils.setClickWithLimit
import kotlin.LazyThreadSafetyMode

class BathActivity : UiBaseActivity(){

    private lateinit var mViewModel : BathViewModel
    /**
     * Loaded on first use and then cached, so later changes to the stored user are not seen here.
     * NONE skips locking, so this must only be read from one thread, as the lifecycle callbacks
     * here are.
     */
    private val userLazy = lazy(LazyThreadSafetyMode.NONE) { DataSaveManager.get("USER_DATA", UserBean::class.java, null) }
    private lateinit var mDataBinding : ActivityBathBinding
    private val serviceJumper = JumpRouter()

    override fun initData() {
        // mViewModel is lateinit and assigned in initView, so this needs initView to have run
        // first or the access throws.
        mViewModel.title.set(userLazy.value?.customerPhone?:"")
        mViewModel.subtitle.set(userLazy.value?.hardwarePwd?:"")
    }

    override fun initPage() {
        super.initPage()
        PathManager.setFPage("bath")
    }

    override fun initView() {
        mDataBinding = DataBindingUtil.setContentView(this,R.layout.activity_bath)
        mViewModel = ViewModelProvider(this).get(BathViewModel::class.java)
        mDataBinding.viewModel = mViewModel

        mDataBinding.bar.ivBack.setClickWithLimit {
            finish()
        }
        mDataBinding.bar.tvTitle.text = "洗澡"
        mDataBinding.imageAdView.loadAd(4)
        // Read once here, so the row shows only if onIntent has already set quickButton from a
        // true QUICK_BUTTON extra.
        mDataBinding.quickButtonLayout.visibility = if (quickButton) View.VISIBLE else View.GONE
        mDataBinding.quickButtonLayout.setServerId(ServerEnum.BATH.id.toString())
        // Each quick button hands back its jump type and content, which JumpRouter opens from this
        // activity.
        mDataBinding.quickButtonLayout.onJump = {
            serviceJumper.openPage(this@BathActivity, it.jumpType, it.jumpContent)
        }
    }

    private var quickButton = false
    override fun onIntent(intent: Intent) {
        super.onIntent(intent)
        quickButton = intent.getBooleanExtra("QUICK_BUTTON",false)
    }

    override fun onPageIn() {
        super.onPageIn()
        AnalyticsTracker.pvEnter(
            "bath",
            2,
            enterTime
        )
    }

    override fun onPageOut() {
        super.onPageOut()
        AnalyticsTracker.pvExit("bath")
    }

    override fun onResume() {
        super.onResume()
        mDataBinding.imageAdView.onResume()
    }

    override fun finish() {
        super.finish()
    }

    override fun onStart() {
        super.onStart()
        MobclickAgent.onPageStart("pv_bath")
    }

    override fun onStop() {
        super.onStop()
        MobclickAgent.onPageEnd("pv_bath")
    }
}
