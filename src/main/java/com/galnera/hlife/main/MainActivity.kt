/*
 * Hosts the app's main screen: a ViewPager2 of bottom-tab pages whose set of tabs comes from a
 * business config, read from DataCacheManager or else fetched through MainViewModel. initView
 * wires the binding, view model callbacks, debounced tab buttons, page-change analytics, the
 * edge-to-edge window, a status-bar spacer and a delayed permission request. initData then builds
 * the tabs with setupTabs and follows up with the upgrade check, any pending push jump, the unread
 * count, the login prompt and the first-recharge screen. Every tab switch goes through a show*Tab
 * method, which moves the pager, sets statusView and showCircleTab, then calls selectTab. EventBus
 * subscribers, registered in initView and unregistered in onDestroy, handle tab-change, logout,
 * push-jump and foreground/background events.
 */
package com.galnera.hlife.main

import android.Manifest
import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import app.analytics.AnalyticsTracker
import app.main.InitDataAction
import app.main.LogoutAction
import app.main.PermissionResultCallback
import app.main.UnreadBadgeAction
import app.home.jump.JumpRouter
import app.home.jump.UnitLambda
import app.home.jump.UpgradeChecker
import app.web.upload.WebPhotoUpload

import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.dialog.allSpecialPermissions
import com.permissionx.guolindev.request.PermissionBuilder

import com.galnera.hlife.R
import com.galnera.hlife.base.ApiRequestParam
import com.galnera.hlife.common.init.PushInit
import com.galnera.hlife.common.net.OnDataCallback
import com.galnera.hlife.databinding.ActivityMainBinding
import com.galnera.hlife.login.ui.LoginPromoteDialog
import com.galnera.hlife.main.adapter.MainViewPagerAdapter
import com.galnera.hlife.main.data.BusinessConfigData
import com.galnera.hlife.main.dialog.TipsDialog
import com.galnera.hlife.main.dialog.UpgradeDialog
import com.galnera.hlife.main.event.AppBackgroundEvent
import com.galnera.hlife.main.event.AppForegroundEvent
import com.galnera.hlife.main.event.BusinessConfigEvent
import com.galnera.hlife.main.event.MainExitEvent
import com.galnera.hlife.main.event.MainTabChangeEvent
import com.galnera.hlife.main.event.SchoolSwitchEvent
import com.galnera.hlife.main.manager.JumpContent
import com.galnera.hlife.main.ui.MessageFragment
import com.galnera.hlife.main.vm.MainViewModel
import com.galnera.hlife.push.PushJumpEvent
import com.component.core.log.KLog
import com.component.network.event.LoginOutEvent
import com.component.storage.mmkv.DataCacheManager
import com.component.storage.mmkv.DataSaveManager
import com.galnera.hlife.login.bean.UserBean
import com.galnera.hlife.pay.ui.FirstRechargeActivity
import com.component.uibase.UiBaseActivity
import com.component.uibase.utils.setClickWithLimit
import com.component.uibase.utils.toast
import com.component.uibase.view.showDialog

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainActivity : UiBaseActivity() {

    companion object {
        /**
         * Pager index of the shared home/circle page. setupTabs selects it first, and onDestroy
         * and the foreground/background handlers compare the current page against it.
         */
        const val INITIAL_TAB = 0

        @JvmStatic
        fun start(context: Context) {
            // CLEAR_TASK with NEW_TASK clears the existing task, so this activity starts as the
            // only activity in it. NEW_TASK also lets a non-Activity context start it.
            context.startActivity(Intent(context, MainActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            })
        }

        @JvmStatic
        fun showUpgradeDialog(activity: MainActivity, upgrade: BusinessConfigData.Upgrade) {
            // Set before the dialog is shown. initData passes it to LoginPromoteDialog.show, and
            // nothing here resets it to false.
            activity.upgradeShown = true
            val dialog = UpgradeDialog()
            dialog.upgradeInfo = upgrade
            dialog.showDialog(activity.supportFragmentManager)
        }
    }

    lateinit var mDataBinding: ActivityMainBinding
    lateinit var mViewModel: MainViewModel
    /**
     * Page 0 backs two buttons, tabHome and tabCircle, and this flag decides which of them
     * selectTab highlights.
     */
    var showCircleTab = false
    /**
     * Taken from the config's community.enable, where a missing community counts as false. It
     * controls whether tabCircle is visible and whether showForumTab does anything.
     */
    var communityEnabled = false
    /**
     * Spacer view sized to the status bar height in initView. Only showMineTab hides it.
     */
    lateinit var statusView: View
    var upgradeShown = false

    /**
     * Filled by setupTabs and then copied into pagerAdapter.tabs, which is the list the pager
     * actually renders.
     */
    val tabs = mutableListOf<BusinessConfigData.Tab>()
    /**
     * Index of the highlighted tab, or -1 before the first selection and after onDestroy or a
     * MainExitEvent. The page-change callback reads it as the previous page.
     */
    var selectedPosition = -1
    val pagerAdapter = MainViewPagerAdapter(this)
    /**
     * Attached in initView and released in onDestroy after super.onDestroy.
     */
    val lifecycleHelper = WebPhotoUpload()

    override fun needExtendStatusBar(): Boolean {
        return false
    }

    override fun initView() {
        KLog.d("start_log", "MainActivity:initView:in")
        // Paired with the unregister call in onDestroy. Every @Subscribe handler below runs on the
        // main thread.
        EventBus.getDefault().register(this)
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        mViewModel = ViewModelProvider(this).get(MainViewModel::class.java)
        mDataBinding.viewModel = mViewModel
        // The view model has no reference to the activity, so it reports toasts and upgrades
        // through these lambdas.
        mViewModel.toast = { it.toast() }
        mViewModel.upgradeListener = { upgrade -> showUpgradeDialog(this, upgrade) }

        lifecycleHelper.attach(this)

        val findFragment = pagerAdapter.messageFragment
        // Each unread-count change updates both the message tab number and the launcher icon
        // badge. showMinePlaceholder does the same with a freshly fetched count.
        findFragment.onUnreadCountChanged = { count: Int ->
            mDataBinding.tabMessage.unReadNumber = count
            PushInit.setAppBadge(count, this)
        }

        //Add debounce capability on click listeners for each tab
        mDataBinding.tabHome.setClickWithLimit { showHomeTab() }
        mDataBinding.tabCircle.setClickWithLimit { showForumTab() }
        mDataBinding.tabFind.setClickWithLimit { showMoreTab() }
        mDataBinding.tabMessage.setClickWithLimit { showMessageTab() }
        mDataBinding.tabMine.setClickWithLimit { showMineTab() }

        val findFragment1 = MessageFragment()
        findFragment1.arguments = Bundle()
        findFragment1.onUnreadCountChanged = UnreadBadgeAction(this)

        // Swiping is disabled, so pages change only through the show*Tab methods.
        mDataBinding.viewPager.isUserInputEnabled = false
        mDataBinding.viewPager.offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
        mDataBinding.viewPager.adapter = pagerAdapter
        mDataBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Reports entry for the new page first, then exit for selectedPosition.
            // selectedPosition still holds the old tab here as long as selectTab has not run yet.
            // Example: going from Mine to Home logs pvEnter("home"), then pvExit("mine"). Page 1
            // has no branch, so leaving it logs no exit.
            override fun onPageSelected(position: Int) {
                reportTabEnter()

                val curPosition = mDataBinding.viewPager.currentItem
                KLog.d("event_log", "MainActivity->pvExit() pagePosition=${selectedPosition} currentItem=$curPosition")
                if (curPosition != selectedPosition) {
                    //reportevent
                    when {
                        selectedPosition == 0 -> AnalyticsTracker.pvExit("home")
                        selectedPosition == pagerAdapter.getMessagePosition() -> AnalyticsTracker.pvExit("message")
                        selectedPosition == pagerAdapter.getMinePosition() -> AnalyticsTracker.pvExit("mine")
                    }
                }
            }
        })

        // Content is laid out under a transparent status bar with dark icons. A transparent
        // statusBarColor only takes effect with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and
        // FLAG_TRANSLUCENT_STATUS cleared.
        window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = Color.TRANSPARENT
        val layoutParams = window.attributes
        // layoutInDisplayCutoutMode exists from API 28. The attributes must be reassigned to the
        // window for the change to apply.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            layoutParams.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = layoutParams
        }

        val viewById = findViewById<View>(R.id.view_statusbar)
        statusView = viewById
        val layoutParams3 = statusView.layoutParams
        // Because the layout extends under the status bar, the spacer takes over the system
        // "status_bar_height" dimension. If that resource is not found, the spacer height is 0.
        val identifier = resources.getIdentifier("status_bar_height", "dimen", "android")
        layoutParams3.height = if (identifier > 0) {
            resources.getDimensionPixelSize(identifier)
        } else {
            0
        }

        // Request missing permissions once this app version has been in use for at least a week
        val lastAppVersion = DataSaveManager.getString("KeyAppVersion", "")
        // On the first launch of a new versionName, the version and the current time are stored.
        // Later launches of the same version request any missing permissions once 7 days have
        // passed. Example: a start date of day 0 and a launch on day 7 or later triggers the
        // request. The request repeats on every such launch while either permission is still
        // denied, and a version change restarts the clock.
        val packageInfo = packageManager.getPackageInfo(packageName, 0)
        if (packageInfo != null) {
            if (packageInfo.versionName == lastAppVersion) {
                val appStartDate = DataSaveManager.getLong("KeyAppStartDate", 0L)
                if (appStartDate == 0L) {
                    DataSaveManager.putLong("KeyAppStartDate", System.currentTimeMillis())
                } else if (System.currentTimeMillis() - appStartDate >= 60 * 60 * 24 * 7 * 1000L) {
                    val permissions = arrayListOf<String>()
                    if (!PermissionX.isGranted(this, Manifest.permission.READ_PHONE_STATE)) {
                        permissions.add(Manifest.permission.READ_PHONE_STATE)
                    }
                    if (!PermissionX.isGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    }
                    if (permissions.isNotEmpty()) {
                        // Permissions listed in PermissionX's allSpecialPermissions go to the
                        // special set and the rest to the normal set. LinkedHashSet keeps the
                        // insertion order and drops duplicates.
                        val normalPermissions = LinkedHashSet<String>()
                        val specialPermissions = LinkedHashSet<String>()
                        val targetSdkVersion = applicationInfo.targetSdkVersion
                        for (permission in permissions) {
                            if (permission in allSpecialPermissions) {
                                specialPermissions.add(permission)
                            } else {
                                normalPermissions.add(permission)
                            }
                        }
                        if (specialPermissions.contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                            // && binds tighter than ||, so background location is handled as a
                            // normal permission on Android 10 always, and on Android 11 only when
                            // the target SDK is below 11.
                            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q || Build.VERSION.SDK_INT == Build.VERSION_CODES.R && targetSdkVersion < Build.VERSION_CODES.R) {
                                specialPermissions.remove(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                                normalPermissions.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                            }
                        }
                        // The outcome of the request is delivered to the shared
                        // PermissionResultCallback.instance.
                        PermissionBuilder(this, null, normalPermissions, specialPermissions)
                                .request(PermissionResultCallback.instance)
                    }
                }
            } else {
                DataSaveManager.putString("KeyAppVersion", packageInfo.versionName)
                DataSaveManager.putLong("KeyAppStartDate", System.currentTimeMillis())
            }
        }

        KLog.d("start_log", "MainActivity:initView:out")
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initData() {
        KLog.d("start_log", "MainActivity:initData:in")
        // Runs before the config branch, so it happens whether or not a config is cached.
        mViewModel.associatePushCid()

        val businessConfig: BusinessConfigData? = DataCacheManager.instance.get("BUSINESS_CONFIG", null)
        // The cached branch builds the tabs at once, without a network call.
        if (businessConfig != null) {
            KLog.d("start_log", "MainActivity:initData:businessConfig is not null")
            mDataBinding.statusLayout.hideAllStatusLayout()

            communityEnabled = businessConfig.community?.enable == true
            mDataBinding.tabLayout.isVisible = true
            setupTabs(businessConfig.bottomTab)

            // Only this branch runs UpgradeChecker. The fetched branch calls neither it nor posts
            // BusinessConfigEvent.
            UpgradeChecker()
                    .checkUpgrade2(businessConfig.upgrade, { upgrade ->
                        showUpgradeDialog(this, upgrade)
                    }, UnitLambda)

            EventBus.getDefault().post(BusinessConfigEvent())
            // Called directly to consume a push jump stored before this activity subscribed. The
            // handler reads only the cache, so the event's empty argument is ignored.
            onPushJumpEvent(PushJumpEvent(""))

            showMinePlaceholder()
            // Comes after the upgrade check so it can receive upgradeShown.
            LoginPromoteDialog.show(this, businessConfig, upgradeShown)
            openFirstRecharge(businessConfig)
        } else {
            KLog.d("start_log", "MainActivity:initData:businessConfig is null")

            // Load business config first to determine tab structure
            showLoading()
            mDataBinding.tabLayout.isVisible = false
            mViewModel.getBusinessConfigRequest(object : OnDataCallback<BusinessConfigData?> {
                override fun onSuccess(t: BusinessConfigData?) {
                    dismissLoading()
                    val businessConfig = t
                    if (businessConfig != null) {
                        mDataBinding.statusLayout.hideAllStatusLayout()

                        communityEnabled = businessConfig.community?.enable == true
                        mDataBinding.tabLayout.isVisible = true
                        setupTabs(businessConfig.bottomTab)

                        showMinePlaceholder()
                        // In this branch the push jump runs after the unread-count fetch, not
                        // before it as in the cached branch.
                        onPushJumpEvent(PushJumpEvent(""))

                        LoginPromoteDialog.show(this@MainActivity, businessConfig, upgradeShown)
                        openFirstRecharge(businessConfig)
                    } else {
                        mDataBinding.statusLayout.showErrorLayout(
                                action = InitDataAction(this@MainActivity)
                        )
                    }
                }

                override fun onFail(code: Int, error: String) {
                    dismissLoading()
                    mDataBinding.statusLayout.showErrorLayout(
                            action = InitDataAction(this@MainActivity)
                    )
                }
            })
        }

        KLog.d("start_log", "MainActivity:initData:out")
    }

    /** The forced first-recharge offer (needRechargeForce) for a user who has not recharged, until FirstRecharge is settled. */
    fun openFirstRecharge(config: BusinessConfigData) {
        // All three conditions must hold. A null user gives a null isFirstRecharge, which is not
        // 1, so nothing opens. A missing FirstRecharge entry defaults to false, so the screen
        // opens.
        val user = DataSaveManager.get<UserBean>("USER_DATA")
        if (config.needRechargeForce && user?.isFirstRecharge == 1 && DataCacheManager.instance.get("FirstRecharge", false) != true) {
            startActivity(Intent(this, FirstRechargeActivity::class.java))
        }
    }

    /** Fetches the unread message count and shows it on the message tab and the app badge. */
    fun showMinePlaceholder() {
        mViewModel.message { count: Int ->
            mDataBinding.tabMessage.unReadNumber = count
            PushInit.setAppBadge(count, this)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setupTabs(bottomTab: BusinessConfigData.Tab?) {
        mDataBinding.tabCircle.isVisible = communityEnabled

        tabs += BusinessConfigData.Tab().apply {
            type = 0
            name = "\u9996\u9875/\u5708\u5b50"
        }
        mDataBinding.tabFind.isVisible = bottomTab != null
        if (bottomTab != null) {
            tabs += bottomTab.apply {
                // The config's own Tab object is modified in place rather than copied.
                type = 2
            }
            mDataBinding.tabFind.setTabName(bottomTab.name ?: "\u53d1\u73b0")
            mDataBinding.tabFind.setImageUrl(
                    bottomTab.selectedIcon ?: "", bottomTab.defaultIcon ?: ""
            )
        }
        tabs += BusinessConfigData.Tab().apply {
            type = 3
            name = "\u6d88\u606f"
        }
        tabs += BusinessConfigData.Tab().apply {
            type = 4
            name = "\u6211\u7684"
        }

        pagerAdapter.tabs.clear()
        pagerAdapter.tabs.addAll(tabs)
        pagerAdapter.notifyDataSetChanged()
        (mDataBinding.viewPager.getChildAt(0) as RecyclerView).setItemViewCacheSize(tabs.size)

        showCircleTab = false
        // selectTab only updates the highlight, while the pager keeps its default first item.
        selectTab(INITIAL_TAB)
    }

    /**
     * Updates highlight states and selectedPosition without moving the pager. Example: position 0
     * with showCircleTab true highlights tabCircle and not tabHome. tabFind is compared against a
     * fixed index 1.
     */
    fun selectTab(position: Int) {
        KLog.e("home_log", "MainActivity->onTabSelected() position=$position showCircleTab=$showCircleTab")
        selectedPosition = position
        mDataBinding.tabHome.select = position == 0 && !showCircleTab
        mDataBinding.tabCircle.select = position == 0 && showCircleTab
        mDataBinding.tabFind.select = position == 1
        mDataBinding.tabMine.select = position == pagerAdapter.getMinePosition()
        mDataBinding.tabMessage.select = position == pagerAdapter.getMessagePosition()
    }

    fun reportTabEnter() {
        val curPosition = mDataBinding.viewPager.currentItem
        KLog.d("event_log", "MainActivity->pvTabEnter() currentItem=$curPosition")
        //reportevent
        when (curPosition) {
            0 -> AnalyticsTracker.pvEnter("home", 1)
            pagerAdapter.getMessagePosition() -> AnalyticsTracker.pvEnter("message", 1)
            pagerAdapter.getMinePosition() -> AnalyticsTracker.pvEnter("mine", 1)
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        // Checked before super.onDestroy. No page-change callback fires on destroy, so exit from
        // the home page is logged here instead.
        if (mDataBinding.viewPager.currentItem == INITIAL_TAB) {
            //reportevent
            AnalyticsTracker.pvExit("home")
        }
        super.onDestroy()
        lifecycleHelper.release()
        EventBus.getDefault().unregister(this)

        selectedPosition = -1
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A non-empty tabName extra is posted as MainTabChangeEvent, which this activity also
        // receives through onMainTabChangeEvent.
        val tabName = intent?.getStringExtra("tabName")
        if (tabName != null && tabName.isNotEmpty()) {
            EventBus.getDefault().post(MainTabChangeEvent(tabName))
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    /** backgrounded event */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAppBackgroundEvent(event: AppBackgroundEvent) {
        // Decides whether this activity is the top of the most recent task, via
        // ActivityManager.getRunningTasks(1). Any exception or missing data leaves top as false.
        // The home-page exit is logged only when this activity is on top and showing page 0.
        val mainActivityName = MainActivity::class.java.name
        var top = false
        try {
            val activityService = getSystemService(Context.ACTIVITY_SERVICE)
            val activityMgr = if (activityService is ActivityManager) activityService else null
            val runningTasks = activityMgr?.getRunningTasks(1)
            val topActivityCN = if (runningTasks != null) {
                runningTasks.getOrNull(0)?.topActivity?.className
            } else {
                null
            }
            top = topActivityCN == mainActivityName
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        KLog.e("event_log", "MainActivity->onAppBackgroundEvent() top=$top")

        if (top) {
            if (mDataBinding.viewPager.currentItem == INITIAL_TAB) {
                //reportevent
                AnalyticsTracker.pvExit("home")
            }
        }
    }

    /** foregroundevent */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAppForegroundEvent(event: AppForegroundEvent) {
        // Same top-activity check as onAppBackgroundEvent. On return to the foreground,
        // reportTabEnter logs home entry again when page 0 is showing.
        val mainActivityName = MainActivity::class.java.name
        var top = false
        try {
            val activityService = getSystemService(Context.ACTIVITY_SERVICE)
            val activityMgr = if (activityService is ActivityManager) activityService else null
            val runningTasks = activityMgr?.getRunningTasks(1)
            val topActivityCN = if (runningTasks != null) {
                runningTasks.getOrNull(0)?.topActivity?.className
            } else {
                null
            }
            top = topActivityCN == mainActivityName
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        KLog.e("event_log", "MainActivity->onAppForegroundEvent() top=$top")

        if (top) {
            if (mDataBinding.viewPager.currentItem == INITIAL_TAB) {
                //reportevent
                reportTabEnter()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainExitEvent(event: MainExitEvent) {
        KLog.e("home_log", "MainActivity->onMainExitEvent()")

        // Clears the previous-page marker, so the next page change logs no exit event.
        selectedPosition = -1
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginOutEvent(event: LoginOutEvent) {
        KLog.e("home_log", "MainActivity->onLoginOutEvent()")

        // Shows a TipsDialog with its extra button visible, and that button runs LogoutAction for
        // this activity.
        TipsDialog().showDialog(supportFragmentManager).setInitCallback { dialog ->
            dialog.titleView?.text = "\u63d0\u793a"
            dialog.messageView?.text = "\u60a8\u8d26\u53f7\u5df2\u767b\u51fa\uff0c\u8bf7\u91cd\u65b0\u8fdb\u884c\u767b\u5f55"
            dialog.setExtraButtonVisibility(View.VISIBLE)
            dialog.onExtraButtonClick(LogoutAction(this))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSchoolSwitchEvent(event: SchoolSwitchEvent) {
        KLog.e("home_log", "MainActivity->onSchoolSwitchEvent()")

        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPushJumpEvent(event: PushJumpEvent) {
        // The pending jump is removed from the cache before routing, so each stored jump opens
        // only once, even if another event arrives.
        val jumpData: JumpContent? = DataCacheManager.instance.get("push_jump", null)
        KLog.e("home_log", "MainActivity->onPushJumpEvent() jumpData=$jumpData")
        if (jumpData == null) return

        DataCacheManager.instance.remove("push_jump")

        JumpRouter().openPage(this, jumpData.action, jumpData.data, "")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainTabChangeEvent(event: MainTabChangeEvent) {
        KLog.e("home_log", "MainActivity->onMainTabChangeEvent() event=${event.name}")
        // Maps tab names to show*Tab methods. Any other name is ignored.
        when (event.name) {
            "my" -> showMineTab()
            "home" -> showHomeTab()
            "more" -> showMoreTab()
            "forum" -> showForumTab()
            "message" -> showMessageTab()
        }
    }

    /** Switches to the circle page of the first tab when the community is enabled. */
    fun showForumTab() {
        // Does nothing when the community is disabled. Shares page 0 with home, and showCircleTab
        // makes selectTab highlight tabCircle instead of tabHome.
        if (!communityEnabled) return

        statusView.isVisible = true
        showCircleTab = true
        mDataBinding.viewPager.setCurrentItem(0, false)
        pagerAdapter.homeFragment.showCirclePage()
        selectTab(0)
    }

    /** Switches to the find tab and notifies its web page when the tab asks for it. */
    fun showMoreTab() {
        // Does nothing unless pagerAdapter.hasFourTabs() is true. Page 1 is where setupTabs puts
        // the config's bottomTab.
        if (!pagerAdapter.hasFourTabs()) return

        statusView.isVisible = true
        showCircleTab = false
        mDataBinding.viewPager.setCurrentItem(1, false)
        selectTab(1)

        pagerAdapter.findFragment?.let { findFragment ->
            if (findFragment.tab?.notifyH5 == true) {
                findFragment.webFragment.dsWebJs.notifyWeb(2, ApiRequestParam())
            }
        }
    }

    /** Switches to the Messages tab. */
    fun showMessageTab() {
        statusView.isVisible = true
        showCircleTab = false
        // The position comes from the adapter, because it shifts depending on whether a bottomTab
        // exists.
        val messagePosition = pagerAdapter.getMessagePosition()
        mDataBinding.viewPager.setCurrentItem(messagePosition, false)
        selectTab(messagePosition)
    }

    /** Switches to the My tab. */
    fun showMineTab() {
        // The only tab that hides the status-bar spacer.
        statusView.isVisible = false
        showCircleTab = false
        val minePosition = pagerAdapter.getMinePosition()
        mDataBinding.viewPager.setCurrentItem(minePosition, false)
        selectTab(minePosition)
    }

    /** Switches to the Home tab. */
    fun showHomeTab() {
        statusView.isVisible = true
        showCircleTab = false
        mDataBinding.viewPager.setCurrentItem(0, false)
        // Page 0 is shared with the circle page, so the home fragment is switched back to its home
        // page as well.
        pagerAdapter.homeFragment.showHomePage()
        selectTab(0)
    }

}
