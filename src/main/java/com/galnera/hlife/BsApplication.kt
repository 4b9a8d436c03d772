/*
 * Sets up the process at startup and watches when the app as a whole moves between background and
 * foreground. onCreate initializes storage first and creates the shared executor. It then queues
 * the launch-config and Umeng tasks on that executor, and initializes the ad SDK only when the
 * stored agreement flag is true. A process-lifecycle observer stamps the time of each stop. On
 * each start it posts events, reports a startup type from the time away, and may restart
 * LaunchActivity based on the cached global ad config. The observer's backgroundTime is the only
 * state its two callbacks share.
 */
package com.galnera.hlife

import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import app.launch.LaunchConfigTask
import app.launch.UmengInitTask
import app.analytics.AnalyticsTracker
import app.analytics.AppExitUploader
import app.launch2.SplashAdLimiter
import com.galnera.hlife.ads.GlobalAdConfig
import com.galnera.hlife.common.init.UmengInit
import com.galnera.hlife.launch.ui.LaunchActivity
import com.galnera.hlife.main.event.AppBackgroundEvent
import com.galnera.hlife.main.event.AppForegroundEvent
import com.component.core.log.KLog
import com.component.storage.mmkv.DataCacheManager
import com.component.storage.mmkv.DataSaveManager
import com.component.uibase.UiBaseApplication
import com.umeng.commonsdk.UMConfigure
import com.obsatix.ad.core.ADZZZSdk
import com.obsatix.ad.core.ADZZZSdkInitConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import org.greenrobot.eventbus.EventBus

class BsApplication : UiBaseApplication() {

    companion object {
        const val ZERO = 0

        /** App-wide pool, assigned first thing in onCreate. */
        lateinit var executor: ExecutorService
    }

    override fun onCreate() {
        super.onCreate()
        KLog.debug = false
        KLog.d("start_log", "BsApplication:onCreate:in")

        // Storage must be ready before the getBoolean read below.
        DataSaveManager.init(this)

        // The executor has to be assigned before either execute call, since reading an unassigned
        // lateinit throws.
        executor = Executors.newCachedThreadPool()
        executor.execute(LaunchConfigTask.instance)

        // 预初始化
        UmengInit.preInit()
        UMConfigure.setLogEnabled(false)
        executor.execute(UmengInitTask.instance)

        // The flag defaults to false, so the ad SDK is not initialized until agreement has been
        // saved.
        val isAgreeProtocol = DataSaveManager.getBoolean("IS_AGREE_PROTOCOL", false)
        if (isAgreeProtocol) {
            val config = ADZZZSdkInitConfig.Builder()
                    .setAppId("YOUR_ADZZZ_APP_ID")
                    .build()
            ADZZZSdk.getInstance().init(this, config)
        }

        KLog.d("start_log", "BsApplication:onCreate:out")

        // ProcessLifecycleOwner reports ON_START and ON_STOP for the whole app rather than for a
        // single activity.
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleObserver())
    }

    inner class AppLifecycleObserver : LifecycleObserver {
        // 进入后台时的时间戳
        var backgroundTime: Long = 0L

        // 进入后台
        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        private fun onAppBackground() {
            KLog.i("event_log", "onAppBackground()")
            // 通知界面切换后台
            EventBus.getDefault().post(AppBackgroundEvent())

            // 记录进入后台时间戳
            backgroundTime = System.currentTimeMillis()
            // 埋点——上报事件
            if (!AnalyticsTracker.startupReported) {
                // The flag is set before the coroutine starts, so later stops skip this block
                // while it stays true.
                AnalyticsTracker.startupReported = true
                CoroutineScope(Dispatchers.IO).launch {
                    AppExitUploader()
                }
            }
        }

        // 进入前台
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        private fun onAppForeground() {
            KLog.i("event_log", "onAppForeground(), time:${System.currentTimeMillis() - backgroundTime}")
            // 通知界面切换前台
            EventBus.getDefault().post(AppForegroundEvent())

            // backgroundTime is still 0 until the first ON_STOP, so the start at launch skips both
            // startup reporting and the splash check.
            if (backgroundTime == ZERO.toLong()) {
                // app尚未进入过后台，直接返回
                return
            }

            // 后台停留超过30秒记为冷启动，否则为热启动
            if (System.currentTimeMillis() - backgroundTime >= 30000L) {
                // For example, 45 s away reports 3 and 10 s away reports 2.
                AnalyticsTracker.appStartup(3)
            } else {
                AnalyticsTracker.appStartup(2)
            }

            // 全局广告开关——退到后台触发开屏广告时间，触发考虑开屏广告展示频率
            val globalAdConfig = DataCacheManager.instance.get<GlobalAdConfig?>("global_ad_config", null)
            // A missing config or an evokeAppShowAdTime of 0 or less turns this off.
            if (SplashAdLimiter.canShowSplashAd() && globalAdConfig != null && globalAdConfig.evokeAppShowAdTime > 0) {
                // evokeAppShowAdTime is in seconds, so the default 30 becomes 30000 ms, the same
                // threshold that reports startup type 3.
                if (System.currentTimeMillis() - backgroundTime >= globalAdConfig.evokeAppShowAdTime * 1000) {
                    val intent = Intent(applicationContext, LaunchActivity::class.java)
                    // NEW_TASK is needed because the start comes from the application context, and
                    // CLEAR_TASK makes LaunchActivity the only activity in the task.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    applicationContext.startActivity(intent)
                }
            }
        }

    }

}
