/*
 * Hosts the drinking-water screen and chooses which page fills its container: the recently used
 * devices list when the stored user's area is in the cached drinkingWaterScan config, otherwise
 * the bar-code page. initView reads the user and the business config, makes the choice and sets
 * areaMatched. It adds the chosen fragment only when the container is empty, so a page restored by
 * the framework is kept. areaMatched then decides whether the title bar shows a refresh button and
 * which analytics calls run in onPageIn, onStart and onStop. The activity also listens on EventBus
 * for logout and shows a re-login dialog.
 */
package com.galnera.hlife.function.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.umeng.analytics.MobclickAgent
import com.galnera.hlife.R
import com.galnera.hlife.base.ApiRequestParam
import com.galnera.hlife.constant.ServerEnum
import com.galnera.hlife.databinding.ActivityDrinkWaterBinding
import com.galnera.hlife.login.bean.UserBean
import com.galnera.hlife.main.data.BusinessConfigData
import com.galnera.hlife.main.dialog.TipsDialog
import app.analytics.AnalyticsTracker
import app.device.callback.LogoutDialogHandler
import com.component.core.log.KLog
import com.component.network.event.LoginOutEvent
import com.component.storage.mmkv.DataCacheManager
import com.component.storage.mmkv.DataSaveManager
import com.component.uibase.PathManager
import com.component.uibase.UiBaseActivity
import com.component.uibase.utils.color
import com.component.uibase.utils.setClickWithLimit
import com.component.uibase.view.showDialog
import kotlin.LazyThreadSafetyMode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DrinkWaterActivity : UiBaseActivity() {

    /**
     * Read once, on first use, from saved data; when nothing is saved under USER_DATA it is null,
     * and no configured area can match.
     */
    private val userData: UserBean? by lazy(LazyThreadSafetyMode.NONE) {
        DataSaveManager.get("USER_DATA", UserBean::class.java, null)
    }

    /**
     * quickButton is captured when this is first built, so onIntent has to set it before
     * showScanPage runs; a later change to quickButton does not reach the page.
     */
    private val scanFragment: FunctionBarCodeFragment by lazy(LazyThreadSafetyMode.NONE) {
        // A page that the framework restored in the container is used again.
        supportFragmentManager.findFragmentById(R.id.flFragmentContainer) as? FunctionBarCodeFragment
            ?: FunctionBarCodeFragment.newInstance(ServerEnum.DRINKING_WATER.id.toString(), 3, quickButton)
    }

    /**
     * Unlike scanFragment, this always creates a new instance; initView adds it only when the
     * container is empty.
     */
    private val usedFragment: DrinkUsedFragment by lazy(LazyThreadSafetyMode.NONE) {
        DrinkUsedFragment().apply {
            arguments = Bundle()
        }
    }

    /**
     * True only while the used-devices page is chosen; showScanPage resets it to false.
     */
    private var areaMatched = false
    private var quickButton = false
    private lateinit var mDataBinding: ActivityDrinkWaterBinding
    override fun initView() {
        EventBus.getDefault().register(this)
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_drink_water)
        mDataBinding.bar.layoutTitleBar.setBackgroundColor(color(R.color.theme_background_color))
        mDataBinding.bar.ivBack.setClickWithLimit {
            finish()
        }
        mDataBinding.bar.tvTitle.text = "饮水"
        val businessData: BusinessConfigData? = DataCacheManager.instance.get("BUSINESS_CONFIG", null)
        val scanList = businessData?.serviceConfig?.drinkingWaterScan
        KLog.d(TAG, "->initView() scanList=$scanList  userData?.areaId=" + userData?.areaId)
        // A missing or empty list means no area is configured for the used-devices page, so the
        // bar-code page is shown.
        if (scanList.isNullOrEmpty()) {
            showScanPage()
        } else {
            // If scanList holds two areas and the user's areaId equals the second, the second pass
            // matches, hides the right button and adds the used-devices page; with no match or a
            // null user, the loop ends and showScanPage runs.
            for (areaId in scanList) {
                if (userData?.areaId == areaId) {
                    areaMatched = true
                    mDataBinding.bar.tvRight.visibility = View.GONE
                    if (supportFragmentManager.findFragmentById(R.id.flFragmentContainer) == null) {
                        supportFragmentManager.beginTransaction()
                            .add(R.id.flFragmentContainer, usedFragment)
                            .commit()
                    }
                    // Returning at the first match skips the showScanPage call after the loop.
                    return
                }
            }
            showScanPage()
        }
    }

    override fun initData() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initView, so logout events stop after destruction.
        EventBus.getDefault().unregister(this)
    }

    override fun onIntent(intent: Intent) {
        super.onIntent(intent)
        // Defaults to false when the extra is absent.
        quickButton = intent.getBooleanExtra("QUICK_BUTTON", false)
    }

    @Suppress("UNUSED_PARAMETER")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginOutEvent(event: LoginOutEvent) {
        KLog.e("home_log", "DrinkWaterActivity->onLoginOutEvent()")
        // ThreadMode.MAIN delivers the event on the main thread, which showing the dialog
        // requires.
        TipsDialog().showDialog(supportFragmentManager).setInitCallback { dialog ->
            dialog.titleView?.text = "提示"
            dialog.messageView?.text = "您账号已登出，请重新进行登录"
            dialog.setExtraButtonVisibility(View.VISIBLE)
            dialog.onExtraButtonClick(LogoutDialogHandler(this))
        }
    }

    override fun onPageIn() {
        super.onPageIn()
        if (areaMatched) {
            // The scan parameter is 4 for the used-devices page and 1 for the bar-code page; the
            // other pvEnter arguments are the same in both branches.
            AnalyticsTracker.pvEnter("drinkingWater", 2, enterTime, ApiRequestParam().addParam("scan", 4))
        } else {
            AnalyticsTracker.pvEnter("drinkingWater", 2, enterTime, ApiRequestParam().addParam("scan", 1))
        }
    }

    override fun onPageOut() {
        super.onPageOut()
        AnalyticsTracker.pvExit("drinkingWater")
    }

    override fun onStart() {
        super.onStart()
        if (!areaMatched) {
            // Page timing under this name is recorded only for the bar-code page; onStop ends it
            // under the same name and the same condition.
            MobclickAgent.onPageStart("pv_water_code")
        }
    }

    override fun onStop() {
        super.onStop()
        if (!areaMatched) {
            MobclickAgent.onPageEnd("pv_water_code")
        }
    }

    companion object {
        /**
         * A null context starts nothing; the slide transition is applied only when quickButton is
         * set and the context is an Activity.
         */
        fun launch(context: Context?, quickButton: Boolean) {
            Intent(context, DrinkWaterActivity::class.java)
                .apply {
                    putExtra("QUICK_BUTTON", quickButton)
                }.also {
                    context?.startActivity(it)
                    if (quickButton) {
                        (context as? Activity)?.overridePendingTransition(
                            R.anim.anim_horizontally_show,
                            R.anim.anim_horizontally_hide,
                        )
                    }
                }
        }
    }

    private fun showScanPage() {
        areaMatched = false
        // Only the bar-code page gets the right-hand refresh button; the used-devices path hides
        // it.
        mDataBinding.bar.tvRight.visibility = View.VISIBLE
        mDataBinding.bar.tvRight.text = "刷新"
        mDataBinding.bar.tvRight.setClickWithLimit {
            scanFragment.refreshIdBar(true, true)
        }
        // Skipped when the container already holds a page, such as after recreation, so the
        // restored page is kept.
        if (supportFragmentManager.findFragmentById(R.id.flFragmentContainer) == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.flFragmentContainer, scanFragment)
                .commit()
        }
    }

    override fun initPage() {
        super.initPage()
        PathManager.setFPage("drinking_water")
    }
}
