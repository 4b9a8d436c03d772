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
import org.greenrobot.eventbus.EventBus
import org.robolectric.RuntimeEnvironment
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
        waitFor { DataCacheManager.instance.get<GlobalAdConfig?>("global_ad_config", null) }
    }

    /** Ad config whose splash space 1 has no image of its own and the SDK position posId. */
    fun sdkSplashConfig(posId: String) {
        server.setAdConfig(obj("adSpaceInfos", arr(obj("adSpaceId", 1, "posId", posId, "adIndex", "1")),
            "adSpaceFrequencies", arr(obj("adSpaceId", 1, "frequency", 3)), "areaSwitch", 1,
            "splashAdDisplayTime", 5000, "evokeAppShowAdTime", 30))
    }

    fun reset() {
        // a new process has a new event bus: screens of earlier tests no longer take its events (and ad config)
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        server.setAdConfig(defaultAdConfig.deepCopy())
        ads.clear()
        ads.initUp = true
        ads.app("YOUR_ADZZZ_APP_ID", 0)
    }
}
