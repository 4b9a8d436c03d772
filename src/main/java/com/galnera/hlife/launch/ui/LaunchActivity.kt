/*
 * Decides where the app goes after launch: to login, to the main screen, or to a splash ad first.
 * The startup config is read from DataSaveManager; if it is absent, it is fetched and then
 * delivered through an EventBus InitConfigEvent. afterInitConfig then caches the domains and shows
 * ProtocolDialog if consent is missing; otherwise it calls initOaid and showSplashAd. showSplashAd
 * sends users without tokens to login, and when ads are allowed it either runs afterAdConfig at
 * once or waits for an AdConfigEvent. Every exit goes through jumpOut, whose jumped flag lets only
 * the first of the competing timers, listeners and events take effect.
 */
package com.galnera.hlife.launch.ui

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.analytics.AnalyticsTracker
import app.home.jump.HomeCacheStore
import app.home.jump.HomeReporter
import app.home.jump.JumpRouter
import app.launch2.SplashAdLimiter
import app.launch.ad.AdSpaceClickListener
import app.launch.ad.DelayedJumpRunnable
import app.launch.ad.JumpRunnable
import app.launch.ad.NoAdJumpRunnable
import app.launch.ad.OaidListener
import app.launch.ad.SkipClickListener
import app.launch.ad.SplashAdListener
import app.launch.config.AdConfigEvent
import app.launch.config.BusinessConfigCallback
import app.launch.config.HomeDataCallback
import app.launch.config.InitConfigEvent
import app.launch.config.LaunchConfigRetriever
import com.galnera.hlife.R
import com.galnera.hlife.ads.GlobalAdConfig
import com.galnera.hlife.common.init.PushInit
import com.galnera.hlife.common.init.UmengInit
import com.galnera.hlife.common.manager.ImageCompression
import com.galnera.hlife.common.manager.ImageLoader
import com.galnera.hlife.launch.dialog.ProtocolDialog
import com.galnera.hlife.login.bean.UserBean
import com.galnera.hlife.login.ui.LoginActivity
import com.galnera.hlife.main.MainActivity
import com.galnera.hlife.main.data.InitConfigData
import com.component.core.log.KLog
import com.component.storage.mmkv.DataCacheManager
import com.component.storage.mmkv.DataSaveManager
import com.component.uibase.UiBaseActivity
import com.component.uibase.view.showDialog
import com.umeng.commonsdk.UMConfigure
import com.obsatix.ad.core.adinterface.splash.ADZZZSplashAd
import com.obsatix.ad.core.adinterface.splash.ADZZZSplashAdConfig
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class LaunchActivity : UiBaseActivity() {

    var splashAd: ADZZZSplashAd? = null

    override fun initView() {
        KLog.d("start_log", "LaunchActivity:initView:in")
        // Registered here so the @Subscribe methods below receive InitConfigEvent and
        // AdConfigEvent; onDestroy unregisters it.
        EventBus.getDefault().register(this)
        setContentView(R.layout.activity_launch)
        KLog.d("start_log", "LaunchActivity:initView:out")
        PushInit().init()
    }

    override fun initData() {

        KLog.d("start_log", "LaunchActivity:initData:in")

        // 获取基本配置
        val data = DataSaveManager.get<InitConfigData>("INIT_CONFIG")
        // A saved config lets the launch continue at once with ads allowed. Without one, ads stay
        // off for this launch, and onInitConfigRetrieveEvent resumes the flow when the fetch
        // reports back.
        if (data != null) {
            KLog.d("start_log", "LaunchActivity:initData:init ConfigData is not null")
            canShowAd = true
            waitingInitConfig = false
            afterInitConfig(data)
        } else {
            KLog.d("start_log", "LaunchActivity:initData:init ConfigData is null")
            canShowAd = false
            waitingInitConfig = true
            KLog.d("start_log", "LaunchActivity:initData:call LaunchConfigRetriever.getInitConfig")
            LaunchConfigRetriever.fetchInitConfig()
        }

        // 删除临时图片
        ImageCompression.clearImageFile()

        // Home tracking lists and the login promotion flag are reset on every launch.
        HomeReporter.pageModels.clear()
        HomeReporter.ids.clear()
        HomeReporter.viewedIds.clear()
        HomeCacheStore.cachedIds.clear()
        DataCacheManager.instance.put("LoginPromoteShow", false)

        KLog.d("start_log", "LaunchActivity:initData:out")
    }

    /**
     * The first call wins and later calls return at once. A target that is neither login nor main
     * only finishes the activity.
     */
    fun jumpOut(target: Int) {
        KLog.d("start_log", "LaunchActivity:jumpOut:$target")
        // 只跳转一次
        if (jumped) {
            return
        }
        jumped = true

        when (target) {
            TARGET_LOGIN -> {
                startActivity(Intent(this, LoginActivity::class.java))
            }

            TARGET_MAIN -> {
                val intent = Intent(this, MainActivity::class.java)
                // NEW_TASK together with CLEAR_TASK empties the task, so going back from the main
                // screen does not return here.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
            }
        }

        finish()
    }

    fun showSplashAd() {

        val userDate = DataSaveManager.get<UserBean>("USER_DATA")
        // A missing user, or an empty accessToken or token, counts as logged out and goes to login
        // before any ad logic runs.
        if (userDate?.accessToken.isNullOrEmpty() || userDate?.token.isNullOrEmpty()) {
            jumpOut(TARGET_LOGIN)
            return
        }

        KLog.d("start_log", "LaunchActivity:showSplashAd:in")

        // 检测是否可以展示广告
        if (!canShowAd) {
            KLog.d("start_log", "LaunchActivity:showSplashAd:can't show Ad, jump to Main")
            jumpOut(TARGET_MAIN)
            return
        }

        // While the ad config is still loading, NoAdJumpRunnable is posted to run after 5000 ms.
        // Meanwhile onAdConfigRetrieveEvent may call afterAdConfig, and the jumped flag drops
        // whichever exit comes second.
        if (LaunchConfigRetriever.loading){
            val delay = 5000L
            Handler(Looper.getMainLooper()).postDelayed(NoAdJumpRunnable(this), delay)
        }else {
            KLog.d("start_log", "LaunchActivity:showSplashAd:adConfig is finished")
            afterAdConfig()
        }

        KLog.d("start_log", "LaunchActivity:showSplashAd:out")
    }

    override fun needExtendStatusBar(): Boolean = false

    /**
     * onPause clears this flag and onResume sets it. onResume calls onResumeCheck only when the
     * flag is already set, meaning no onPause came between two resumes.
     */
    var resumedOnce = false

    override fun onResume() {
        super.onResume()
        KLog.i("start_log", "LaunchActivity:onResume")
        if (resumedOnce) {
            onResumeCheck()
        }
        resumedOnce = true
    }

    override fun onPause() {
        super.onPause()
        resumedOnce = false
        KLog.i("start_log", "LaunchActivity:onPause")
    }

    /**
     * Public, so other callers can use it. With the flag set, it goes to the main screen;
     * otherwise it only sets the flag, so the next call jumps.
     */
    fun onResumeCheck() {
        if (resumedOnce) {
            jumpOut(TARGET_MAIN)
        } else {
            resumedOnce = true
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        KLog.i("start_log", "LaunchActivity:onDestroy")
        // Releasing the SDK ad here frees it even when the activity leaves before the ad finishes.
        splashAd?.release()
        splashAd = null
        EventBus.getDefault().unregister(this)
    }

    /**
     * canShowAd is false whenever the config had to be fetched or consent was just asked for. On
     * such a launch, showSplashAd goes straight to main for logged-in users.
     */
    var canShowAd = false
    var adShown = false
    var jumped = false

    fun initOaid() {

        // 开始记录启动广播
        val oaid = DataSaveManager.getString("OAID", "")
        // A cached OAID records the startup right away. Otherwise the OAID is requested from the
        // Umeng SDK, and OaidListener receives it later.
        if (oaid.length > 0) {
            KLog.i("start_log", "$TAG initData() 缓存 oaid=$oaid")
            AnalyticsTracker.appStartup(1)
        } else {
            UMConfigure.getOaid(this, OaidListener(this))
        }
    }

    @Subscribe
    fun onInitConfigRetrieveEvent(event: InitConfigEvent) {
        KLog.d("start_log", "LaunchActivity:onAdConfigRetrieveEvent：receive InitConfigRetrieveEvent:finish:" + jumped.toString() + ", waiting:" + waitingInitConfig.toString())
        // Ignored after a jump, or when initData already used a saved config. The config is read
        // again; if the fetch stored nothing, afterInitConfig gets null, skips caching and the
        // dialog, and continues with ads disabled.
        if (!jumped && waitingInitConfig) {
            waitingInitConfig = false
            afterInitConfig(DataSaveManager.get<InitConfigData>("INIT_CONFIG"))
        }
    }

    var waitingInitConfig = true

    fun afterInitConfig(initConfigData: InitConfigData?) {
        if (initConfigData != null) {
            // The base and image domains go to DataCacheManager and the log domain to
            // DataSaveManager. The whole config is cached under INIT_CONFIG, where
            // ProtocolDialog's links read their URLs.
            DataCacheManager.instance.put("base_url", initConfigData.apiDomain)
            DataCacheManager.instance.put("base_image_url", initConfigData.imageDomain)
            DataSaveManager.putString("base_log_url", initConfigData.logDomain)

            DataCacheManager.instance.put("INIT_CONFIG", initConfigData)
        }

        val agreeProtocol = DataSaveManager.getBoolean("IS_AGREE_PROTOCOL", false)
        KLog.d(
            "start_log",
            "LaunchActivity:afterInitConfig:in agreeProtocol=$agreeProtocol initConfigData=${initConfigData}"
        )
        // The dialog appears only when a config exists and no consent is stored. canShowAd is
        // cleared first, so accepting leads through showSplashAd to login or main, never to an ad
        // on this launch. Accepting also stores consent and initializes Umeng and push.
        if ((!agreeProtocol) && (initConfigData != null)) {
            canShowAd = false
            val dialog = ProtocolDialog()
            dialog.pact = initConfigData.pact
            dialog.showDialog(supportFragmentManager).apply {
                onAgreeClick = {
                    DataSaveManager.putBoolean("IS_AGREE_PROTOCOL", true)

                    // 友盟注册
                    UmengInit.init()

                    // 推送注册
                    PushInit().init()

                    initOaid()

                    showSplashAd()
                }
                onRefuseClick = {
                    jumpOut(DEFAULT_JUMP_TARGET)
                }
            }
        } else {
            initOaid()
            showSplashAd()
        }
    }

    @Subscribe
    fun onAdConfigRetrieveEvent(event: AdConfigEvent) {
        KLog.d("start_log", "LaunchActivity:onAdConfigRetrieveEvent：receive AdConfigRetrieveEvent:finish:" + jumped.toString()  + ",canShowAd:$canShowAd" )
        // Acts only before any jump and while ads are allowed, which excludes launches that
        // fetched the config or asked for consent.
        if (!jumped && canShowAd) {
            afterAdConfig()
        }
    }

    fun afterAdConfig() {
        KLog.d("start_log", "LaunchActivity:afterAdConfig:in")

        val globalAdConfig = DataCacheManager.instance.get<GlobalAdConfig>("global_ad_config")
        // No global config, or an areaSwitch of 0, means no ad, so the flow goes straight to main.
        if(globalAdConfig==null){
            KLog.d("start_log", "LaunchActivity:afterAdConfig:globalAdConfig is null, jump to main")
            jumpOut(TARGET_MAIN)
            return
        }

        if (globalAdConfig.areaSwitch == 0) {
            KLog.i("start_log", "LaunchActivity:afterAdConfig:GlobalAdConfig.aresSwitch is false")
            jumpOut(TARGET_MAIN)
            return
        }

        // 闪屏广告展示时长 1~4s 毫秒
        val displayTime = globalAdConfig.splashAdDisplayTime
        // 默认5s
        val delay = if (1000 <= displayTime && displayTime <= 4999) globalAdConfig.splashAdDisplayTime.toLong()
        else 5000L

        val adSpaceInfos: List<GlobalAdConfig.AdSpaceInfo>? = globalAdConfig.adSpaceInfos
        if (adSpaceInfos != null) {
            // Only entries with adSpaceId 1, the splash slot, are considered. The first one
            // SplashAdLimiter accepts is shown and the method returns; if none is accepted, the
            // loop ends in a jump to main.
            for (adSpaceInfo in adSpaceInfos) {
                if (adSpaceInfo.adSpaceId == null) continue
                // 开屏广告
                val adSpaceId: Int? = adSpaceInfo.adSpaceId
                if (adSpaceId != null && adSpaceId == 1) {

                    // The stored show count grows by one before the ad loads, for either kind of
                    // ad.
                    if (SplashAdLimiter.canShowSplashAd()) {
                        // 开屏广告播放一次，累计一次
                        DataSaveManager.putInt("KeySplashAdShowCount", DataSaveManager.getInt("KeySplashAdShowCount", 0) + 1)
                        // A non-empty image URL selects the custom image ad; otherwise the ad SDK
                        // fills adContainer.
                        val image = adSpaceInfo.image
                        if (image != null && image.isNotEmpty()) {
                            KLog.i("ad_log", "LaunchActivity:showCustomAd:${adSpaceInfo.jumpType} + ${adSpaceInfo.jumpContent}" )
                            showCustomAd(adSpaceInfo, delay)
                        } else {
                            KLog.d("start_log", "LaunchActivity:showSdkAd:in")
                            showSdkAd(delay)
                        }

                        // 返回，不执行后续逻辑
                        return
                    }
                }
            }
        }
        jumpOut(TARGET_MAIN)
    }

    /**
     * Hides the logo, shows the image with a click listener and the skip button, and posts
     * DelayedJumpRunnable after delay. Business config and home data are requested while the ad is
     * up.
     */
    private fun showCustomAd(item: GlobalAdConfig.AdSpaceInfo?, delay: Long) {
        adShown = true
        // 显示自定义广告，隐藏logo，并设置跳过按钮可用
        findViewById<ImageView>(R.id.ivLogo_1111).visibility = View.INVISIBLE
        val ivAdImg = findViewById<ImageView>(R.id.ivAdImg)

        ImageLoader.loadImage(ivAdImg, item!!.image)
        ivAdImg.setOnClickListener(AdSpaceClickListener(this, item))

        Handler(Looper.getMainLooper()).postDelayed(DelayedJumpRunnable(this), delay)

        val btnSkip = findViewById<TextView>(R.id.btnSkip)
        btnSkip.visibility = View.VISIBLE
        btnSkip.setOnClickListener(SkipClickListener(this))

        // 获取业务配置和主页数据
        getBusinessConfig()
    }

    val jumpRouter: JumpRouter = JumpRouter()

    /**
     * Both requests run asynchronously. Home data needs the saved user's areaId, so it is skipped
     * when no user is saved.
     */
    fun getBusinessConfig() {
        KLog.d("start_log", "LaunchConfigRetriever:getBusinessConfig:in")
        LaunchConfigRetriever.api().getBusinessConfig().enqueue(BusinessConfigCallback())
        KLog.d("start_log", "LaunchConfigRetriever:getHomeData:in")
        val user = DataSaveManager.get<UserBean>("USER_DATA")
        if (user != null) {
            LaunchConfigRetriever.api().getHomeData(user.areaId).enqueue(HomeDataCallback())
        }
    }

    private fun showSdkAd(delay: Long) {
        adShown = true
        val adContainer = findViewById<ViewGroup>(R.id.adContainer)
        // 开屏广告
        splashAd = ADZZZSplashAd(ADZZZSplashAdConfig.Builder().setAdPosId(GlobalAdConfig.posId(1) ?: "").setShowSkip(true).build())
        splashAd?.loadAndShowAd(this, adContainer, SplashAdListener(this))
        // delay is the configured display time when it lies within 1000 to 4999 ms, and 5000
        // otherwise. For example, 3000 posts JumpRunnable at 3000 ms, while a configured 6000
        // becomes 5000 and posts no timer here.
        if (delay != 5000L) {
            Handler(Looper.getMainLooper()).postDelayed(JumpRunnable(this), delay)
        }
    }

    companion object {
        /**
         * Matches neither branch in jumpOut, so refusing consent just closes this screen.
         */
        const val DEFAULT_JUMP_TARGET = 0

        private const val TARGET_LOGIN = 1 // 登录页
        private const val TARGET_MAIN = 2 // 首页
    }
}
