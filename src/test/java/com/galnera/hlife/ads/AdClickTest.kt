/*
 * Taps the splash ad of the SDK under Robolectric: each test builds an API ad with
 * AdTestSupport.ads, launches it through launchWithApiAd and checks the activity the app starts,
 * the tracking URLs hit and the numbered logs sent. AdTestSupport.reset runs before and after each
 * test so ads, tracks and logs stay within one test. Replies come on other threads, so reads go
 * through waitFor, which idles the main looper until a value appears or 10 seconds pass.
 */
package com.galnera.hlife.ads

import android.app.AlertDialog
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.hardware.Sensor
import android.hardware.SensorManager
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import com.galnera.hlife.waitFor
import com.obsatix.ad.core.activity.WebViewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowToast

/** What a tap on the SDK's splash ad does: landing page, deeplink, download and install, shake. */
@RunWith(RobolectricTestRunner::class)
class AdClickTest {
    private val ads = AdTestSupport.ads
    /**
     * A getter, so every read fetches the current application instead of one captured at
     * construction.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = AdTestSupport.reset()

    @After
    fun tearDown() = AdTestSupport.reset()

    @Test
    fun tapOpensTheLandingPageWithFilledClickMacrosAndLogs() {
        val ad = ads.apiAd(ads.imageUrl("splash.png"), 3)
        val (_, container) = launchWithApiAd(ad)

        // The ACTION_DOWN at (12, 34) feeds the click macros: the click track must carry dx=12.0
        // and dy=34.0 and no _ZZ_ text left unfilled.
        container.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 12f, 34f, 0))
        container.performClick()

        // The landing page opens in the SDK's WebViewActivity, with the ad's activity page URL in
        // the url extra.
        val page = waitFor { shadowOf(app).nextStartedActivity }
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        val url = AdTestSupport.server.pageUrl("activity")
        assertEquals(url, page.getStringExtra("url"))
        val click = waitFor { ads.tracks().firstOrNull { it.contains("/click?") } }
        assertTrue(click, click.contains("dx=12.0") && click.contains("dy=34.0") && !click.contains("_ZZ_"))
        // The type 4 log must repeat the ad's plat_spaceid and carry access_type 1.
        val log4 = waitFor { ads.logs(4).firstOrNull() }
        assertEquals(ad["plat_spaceid"].asString, log4["plat_spaceid"].asString)
        assertEquals(1, log4["access_type"].asInt)

        // Builds the page from the captured intent to check its side: it loads the url, and a
        // finished load must yield a type 10 log with that url and errcode 0.
        val web = Robolectric.buildActivity(WebViewActivity::class.java, page).setup().get()
        assertEquals(url, shadowOf(web.webView).lastLoadedUrl)
        // Robolectric loads no real pages, so onPageFinished is called by hand on the page's own
        // client.
        shadowOf(web.webView).webViewClient.onPageFinished(web.webView, url)
        val log10 = waitFor { ads.logs(10).firstOrNull() }
        assertEquals(url, log10["url"].asString)
        assertEquals(0, log10["errcode"].asInt)
    }

    @Test
    fun tapOnAnAdWithoutActionInfoOpensNothing() {
        val ad = ads.apiAd(ads.imageUrl("splash.png"), 3)
        // Without interact_info the ad has no action, and a click must start no activity.
        ad.remove("interact_info")
        val (_, container) = launchWithApiAd(ad, tracked = false)
        container.performClick()
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }

    @Test
    fun deeplinkOpensTheAppThatHandlesIt() {
        val ad = ads.apiAd(ads.imageUrl("splash.png"), 3)
        ad["interact_info"].asJsonObject.addProperty("deeplink", "gamead://detail/1")
        // Registers a resolver so the package manager reports com.example.game as handling the
        // deeplink URI.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent().setData(Uri.parse("gamead://detail/1")),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.example.game"; name = "Detail" } })
        val (_, container) = launchWithApiAd(ad)

        container.performClick()

        val started = waitFor { shadowOf(app).nextStartedActivity }
        // The started intent carries the deeplink as data; a type 5 log with errcode 0 and a
        // deeplinksuc track must follow.
        assertEquals(Uri.parse("gamead://detail/1"), started.data)
        assertEquals(0, waitFor { ads.logs(5).firstOrNull() }["errcode"].asInt)
        waitFor { ads.tracks().firstOrNull { it.endsWith("/deeplinksuc") } }
    }

    @Test
    fun downloadAsksThenDownloadsAndInstallsThroughTheSdksFileProvider() {
        val ad = ads.apiAd(ads.imageUrl("splash.png"), 2)
        // dlconfirm 1 makes the click ask first: an alert names game.apk, and its download button
        // starts the download.
        ad["interact_info"].asJsonObject.addProperty("dlconfirm", 1)
        val (_, container) = launchWithApiAd(ad)

        container.performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals("下载 game.apk", shadowOf(dialog).view
            .findViewById<android.widget.TextView>(com.obsatix.ad.R.id.ad_img_download_dialog_content_tv).text.toString())
        // Other activities start before the installer, so the wait below uses generateSequence to
        // drain the started-activity queue until an ACTION_VIEW intent comes up.
        shadowOf(dialog).view.findViewById<android.view.View>(com.obsatix.ad.R.id.ad_img_download_dialog_download).performClick()

        // the ad leaves to the main screen; the installer starts once the download is done
        val install = waitFor { generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW } }
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        // The APK uri comes from the SDK's own authority: package name plus .zzzad.fileprovider.
        assertEquals("com.galnera.hlife.zzzad.fileprovider", install.data!!.authority)
        assertEquals("开始下载game", ShadowToast.getTextOfLatestToast())
        val nm = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The download notification channel has the package name as id and 下载 as its name.
        assertEquals("下载", nm.getNotificationChannel(app.packageName).name)
        // Logs 6, 7 and 8 follow the download: 6 with errcode 1, 7 with errcode 0 and a positive
        // dlsize, 8 with errcode 0.
        assertEquals(1, waitFor { ads.logs(6).firstOrNull() }["errcode"].asInt)
        val end = waitFor { ads.logs(7).firstOrNull() }
        assertEquals(0, end["errcode"].asInt)
        assertTrue(end["dlsize"].asInt > 0)
        assertEquals(0, waitFor { ads.logs(8).firstOrNull() }["errcode"].asInt)
        // Each of the three tracks must appear at least once before waitFor times out.
        for (e in listOf("dlstart", "dlfin", "install")) waitFor { ads.tracks().firstOrNull { it.endsWith("/$e") } }
    }

    @Test
    fun shakingTheShakeStyleAdActsAsATap() {
        val sensors = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // Robolectric's sensor manager has no accelerometer until one is added here.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        val ad = ads.apiAd(ads.imageUrl("splash.png"), 3)
        // jumpbutton 3 gives the shake style, whose hint text the container shows.
        ad["interact_info"].asJsonObject.addProperty("jumpbutton", 3)
        val (_, container) = launchWithApiAd(ad)
        assertEquals("摇动手机 了解更多", container.shakeHintView.text.toString())

        // Values (25, 0, 9.8) have magnitude about 26.85; minus gravity 9.81 that is about 17.0,
        // above a threshold of 10, so SensorListener fires.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
            .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
            .setTimestamp(SystemClock.elapsedRealtimeNanos()).setValues(floatArrayOf(25f, 0f, 9.8f)).build())

        // The shake ends where a tap does, in WebViewActivity.
        val page = waitFor { shadowOf(app).nextStartedActivity }
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
    }
}
