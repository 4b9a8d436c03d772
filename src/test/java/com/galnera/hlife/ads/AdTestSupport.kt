package com.galnera.hlife.ads

import ad.init.AdInitializer
import ad.init.AdSdkHelper
import com.component.storage.mmkv.DataCacheManager
import com.component.storage.mmkv.DataSaveManager
import android.view.ViewGroup
import com.galnera.hlife.BsApplication
import com.galnera.hlife.R
import com.galnera.hlife.launch.ui.LaunchActivity
import com.obsatix.ad.core.adimpl.splash.ADZZZSplashAdContainer
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import com.galnera.hlife.TestBackend
import com.galnera.hlife.main.data.InitConfigData
import com.galnera.hlife.waitFor
import com.google.gson.JsonObject
import com.obsatix.ad.core.ADZZZSdk
import core.splash.cache.AdRecordRegistry
import app.ui.callback.BaiduAdHolder
import org.robolectric.RuntimeEnvironment
import app.launch.config.LaunchConfigRetriever
import java.util.concurrent.ThreadPoolExecutor
import com.component.network.base.BaseRetrofitClient
import okhttp3.OkHttpClient
import stubs.server.BackendServer.arr
import stubs.server.BackendServer.obj

/** Shared steps of the ad tests: the app restarted with the protocol agreed, and ad config/ad server set-up. */
object AdTestSupport {
    val server = TestBackend.server
    val ads = server.ads()
    private val defaultAdConfig: JsonObject = server.adConfig().deepCopy()

    /**
     * The app's next start after the user agreed: the SDK's statics as a new process has them, then
     * BsApplication.onCreate (which starts the SDK), until the ad server has the init report.
     */
    fun restartAgreed(): BsApplication {
        ADZZZSdk.config = null
        ADZZZSdk.vendors.clear()
        AdRecordRegistry.records.clear()
        AdInitializer.retried = false
        AdSdkHelper.noSendLogTypes = null
        DataSaveManager.putBoolean("IS_AGREE_PROTOCOL", true)
        val app = RuntimeEnvironment.getApplication() as BsApplication
        app.onCreate()
        return app
    }

    /** restartAgreed, then a logged-in user with cached init config, ad config fetched and the SDK's init done. */
    fun readyToLaunch() {
        DataCacheManager.instance.clearCache()
        restartAgreed()
        DataSaveManager.put("INIT_CONFIG", InitConfigData().apply {
            apiDomain = server.baseUrl()
            logDomain = server.baseUrl()
            imageDomain = server.baseUrl() + "img/"
        })
        TestBackend.saveUser()
        waitFor { ads.logs(1).firstOrNull { it["errcode"].asInt == 0 } }
        waitFor { DataCacheManager.instance.get<GlobalAdConfig?>("global_ad_config", null)?.takeIf { startFetchDone() } }
    }

    /** Ad config whose splash space 1 has no image of its own and the SDK position posId. */
    fun sdkSplashConfig(posId: String) {
        server.setAdConfig(obj("adSpaceInfos", arr(obj("adSpaceId", 1, "posId", posId, "adIndex", "1")),
            "adSpaceFrequencies", arr(obj("adSpaceId", 1, "frequency", 3)), "areaSwitch", 1,
            "splashAdDisplayTime", 5000, "evokeAppShowAdTime", 30))
    }

    /**
     * The app's start tasks ran and the launch config calls they made (ad and init config) have ended,
     * callbacks included: on the JVM those callbacks run on OkHttp's threads, so a call still under way
     * would post its AdConfigEvent from there into the middle of the test's own launch.
     */
    private fun startFetchDone(): Boolean {
        val start = BsApplication.executor as ThreadPoolExecutor
        val calls = (BaseRetrofitClient::class.java.getDeclaredField("initClient\$delegate")
            .apply { isAccessible = true }.get(LaunchConfigRetriever.apiClient) as Lazy<*>)
        return start.completedTaskCount == start.taskCount && (!calls.isInitialized() ||
            (calls.value as OkHttpClient).dispatcher.let { it.runningCallsCount() + it.queuedCallsCount() == 0 })
    }

    fun reset() {
        // the start Robolectric gives each test's app fetches the ad config: let it end before the test sets its own
        waitFor { startFetchDone().takeIf { it } }
        TestBackend.newEventBus()
        server.setAdConfig(defaultAdConfig.deepCopy())
        // the Baidu channels of an ad config stay in this holder: later screens would get their tabs
        BaiduAdHolder.instance?.baiduContents = null
        ads.clear()
        ads.initUp = true
        ads.app("YOUR_ADZZZ_APP_ID", 0)
    }
}

/** Launches with the SDK splash on space "splash-1" serving ad, until the ad's container shows. */
fun launchWithApiAd(ad: JsonObject, tracked: Boolean = true): Pair<ActivityController<LaunchActivity>, ADZZZSplashAdContainer> {
    AdTestSupport.sdkSplashConfig("splash-1")
    AdTestSupport.ads.space("splash-1").ads.add(ad)
    AdTestSupport.readyToLaunch()
    val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup()
    val container = waitFor {
        (launch.get().findViewById<ViewGroup>(R.id.adContainer).getChildAt(0) as? ADZZZSplashAdContainer)
    }
    // an ad without interact_info has no show tracking: it is shown once it takes taps
    if (tracked) waitFor { AdTestSupport.ads.tracks().firstOrNull { it.endsWith("/show") } }
    else waitFor { container.takeIf { it.hasOnClickListeners() } }
    return launch to container
}

