/*
 * Hosts the blow-dry flow as two tabs in a ViewPager2: a bar code page at tabIndex and a manual
 * number page, both built with the blow service id and the quickButton flag from the intent. The
 * bar's right button refreshes the bar code page, BlowTabConfigurator and BlowTabListener handle
 * the tabs, and each page change is logged to AnalyticsTracker. The activity listens on EventBus
 * from initView until onDestroy, so a logout event can show a tip dialog whose extra button goes
 * to BlowLogoutHandler.
 */
package com.galnera.hlife.function.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.analytics.AnalyticsTracker
import app.device.callback.BlowLogoutHandler
import app.device.callback.BlowTabConfigurator
import app.device.callback.BlowTabListener
import com.umeng.analytics.MobclickAgent
import com.galnera.hlife.R
import com.galnera.hlife.base.ApiRequestParam
import com.galnera.hlife.constant.ServerEnum
import com.galnera.hlife.databinding.ActivityBlowBinding
import com.galnera.hlife.main.dialog.TipsDialog
import com.component.core.log.KLog
import com.component.network.event.LoginOutEvent
import com.component.uibase.PathManager
import com.component.uibase.UiBaseActivity
import com.component.uibase.utils.setClickWithLimit
import com.component.uibase.view.showDialog
import com.google.android.material.tabs.TabLayoutMediator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BlowActivity : UiBaseActivity() {

    lateinit var mDataBinding : ActivityBlowBinding
    /**
     * Its size is the adapter's page count, and index 0 is the bar code tab.
     */
    val tabTitles = arrayListOf("刷条形码","手动输入")
    /**
     * Reads quickButton on first access and keeps that value, so it must not be touched before
     * onIntent runs. The adapter uses this instance; the refresh button uses it when no attached
     * bar code page is found.
     */
    private val barCodeFragment by lazy {
        FunctionBarCodeFragment.newInstance(
            ServerEnum.BLOW.id.toString(),
            5,
            quickButton
        )
    }
    /**
     * Same first-access rule as barCodeFragment: quickButton is copied into the arguments under
     * QUICK_BUTTON, beside SERVER_ID.
     */
    private val numberFragment by lazy {
        val fragment: Fragment = FunctionNumberFragment()
        val bundle = Bundle()
        bundle.putString("SERVER_ID", ServerEnum.BLOW.id.toString())
        bundle.putBoolean("QUICK_BUTTON", quickButton)
        fragment.arguments = bundle
        fragment
    }

    override fun initData() {

    }

    override fun initPage() {
        super.initPage()
        PathManager.setFPage("blow_hair")
    }

    override fun initView() {
        // Registered before any view work and unregistered in onDestroy, so logout events reach
        // this screen for its whole life after initView.
        EventBus.getDefault().register(this)
        mDataBinding = DataBindingUtil.setContentView(this,R.layout.activity_blow)

        mDataBinding.bar.tvTitle.text = "吹风"
        mDataBinding.bar.ivBack.setClickWithLimit {
            finish()
        }
        mDataBinding.bar.tvRight.visibility = View.VISIBLE
        mDataBinding.bar.tvRight.text = "刷新"
        mDataBinding.bar.tvRight.setClickWithLimit {
            // FragmentStateAdapter tags the fragments it adds as f plus the item id, which by
            // default is the position, so f0 finds the live bar code page. A page the system
            // recreated is not the lazy instance, so the lazy one is used only when none is
            // attached.
            val attached = supportFragmentManager.findFragmentByTag("f$tabIndex") as? FunctionBarCodeFragment
            (attached ?: barCodeFragment).refreshIdBar(true,true)
        }

        mDataBinding.viewPager.adapter = object :FragmentStateAdapter(this){
            override fun getItemCount(): Int {
                return tabTitles.size
            }
            override fun createFragment(position: Int): Fragment {
                // Position 0 (tabIndex) gets the bar code page and any other position gets the
                // number page. The first call resolves the lazy fragments and reads quickButton at
                // that moment.
                return if (position == tabIndex) barCodeFragment else  numberFragment as FunctionNumberFragment
            }
        }

        TabLayoutMediator(mDataBinding.tabLayout,mDataBinding.viewPager,BlowTabConfigurator(this)).attach()

        mDataBinding.tabLayout.addOnTabSelectedListener(BlowTabListener(this))

        mDataBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback(){
            override fun onPageSelected(position: Int) {
                // scan: 1 for the bar code page, 2 for manual input
                AnalyticsTracker.pvEnter(
                    "blowHair",
                    2,
                    enterTime,
                    ApiRequestParam().addParam("scan",if (position == tabIndex) 1 else 2)
                )
            }
        })
    }

    private var quickButton = false
    override fun onIntent(intent: Intent) {
        super.onIntent(intent)
        quickButton = intent.getBooleanExtra("QUICK_BUTTON",false)
    }

    override fun onPageOut() {
        super.onPageOut()
        AnalyticsTracker.pvExit("blowHair")
    }

    companion object {
        /**
         * The bar code tab's position, shared by the adapter, the refresh lookup tag and the scan
         * analytics value.
         */
        private const val tabIndex = 0
    }

    override fun onStart() {
        super.onStart()
        MobclickAgent.onPageStart("pv_blow_hair")
    }

    override fun onStop() {
        super.onStop()
        MobclickAgent.onPageEnd("pv_blow_hair")
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginOutEvent(event: LoginOutEvent) {
        KLog.e("home_log","BlowActivity->onLoginOutEvent()")
        TipsDialog().showDialog(supportFragmentManager).setInitCallback { dialog ->
            dialog.titleView?.text = "提示"
            dialog.messageView?.text = "您账号已登出，请重新进行登录"
            dialog.setExtraButtonVisibility(View.VISIBLE)
            dialog.onExtraButtonClick(BlowLogoutHandler(this@BlowActivity))
        }
    }
}
