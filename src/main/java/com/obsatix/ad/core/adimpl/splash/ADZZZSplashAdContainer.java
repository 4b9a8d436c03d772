/*
 * A splash ad view that shows one ad and turns taps, button presses or a phone shake into the ad's
 * click action. showAd stores the ad data and request, picks an interaction style from the ad's
 * jumpButton value, and wires every trigger into clickAd. clickAd then starts an app download,
 * opens a deeplink, or opens a landing page, posting tracking URLs and log entries on the way.
 * Touch positions go into the shared static UserActionTracker.coordinate. showAd must run before
 * any click, and callback must be a SplashClickListener, because clickAd and the dismiss path cast
 * to it.
 */
package com.obsatix.ad.core.adimpl.splash;

import com.component.network.base.BaseRetrofitClient;
import sdk.ad.impl.base.ads.SensorListener;
import ad.action.AdActionHelper;
import ad.model.ActInfo;
import ad.model.AdInfo;
import ad.model.AdRequest;
import ad.model.AdSpace;
import ad.report.AdLogReporter;
import ad.report.Coordinate;
import ad.report.UserActionTracker;
import ad.report.entry.AdLog;
import ad.report.entry.DeeplinkEvent;
import ad.splash.CoreSplashAdLoader;
import ad.splash.SplashClickListener;
import ad.init.AdSdkHelper;
import ad.lifecycle.ActivityLifecycleHelper;
import ad.lifecycle.MainHandler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obsatix.ad.R;
import com.obsatix.ad.core.ADZZZSdk;
import com.obsatix.ad.core.activity.WebViewActivity;

/**
 * Any dismissal, whether immediate, delayed or on Activity pause, ends in hideSplashAd, which
 * stops the shake sensor and then posts the dismissal to the main thread.
 */
public class ADZZZSplashAdContainer extends FrameLayout {
    /**
     * Shared with the static recordTouch, which cannot read instance fields.
     */
    public static final String LOG_TAG = "ADZZZSdk";

    /**
     * Declared as SplashAdCallback, but clickAd, onAdDismissed and the skip button cast it to
     * SplashClickListener, so any other implementation throws ClassCastException.
     */
    public SplashAdCallback callback;
    /** 防止点击被重复处理 */
    public boolean actionHandled = false;
    /**
     * Set together with adContext in showAd, and read by clickAd, setupSplashViews and
     * AdActionHelper.
     */
    public AdInfo adData;
    public AdRequest adContext;
    /**
     * Set through setActivity and compared by reference in onPaused, so a jump only hides the ad
     * when this exact Activity pauses.
     */
    public Activity activity;
    /** Activity 暂停时用于关闭广告 */
    public ActivityLifecycleListener lifecycleListener;
    /** 如果被点击或摇一摇了，那么进入hide状态时，需要通知listener页面要消失了 */
    public boolean pendingDismiss = false;
    /**
     * Created in setupSplashViews only for the shake styles, and nulled again by hideSplashAd.
     */
    public SensorListener sensorListener;

    public Button skipButton;
    public Button actionButton;

    public ImageView splashImage;
    public TextView titleView;
    public TextView shakeHintView;

    public ADZZZSplashAdContainer(Context context) {
        super(context, null);
    }

    /**
     * Also calls super directly, so only the three-argument constructor resets the tracked size.
     */
    public ADZZZSplashAdContainer(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public ADZZZSplashAdContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Starts the tracked ad view size at 0x0 until onSizeChanged reports a real one.
        UserActionTracker.updateAdViewSize(0,0);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Bound in showAd to the action button (jumpButton 1 or 2), not to the skip button, which
     * calls onSkipViewClick instead.
     */
    private void onSkipClick(View v) {
        clickAd();
    }

    /* 点击事件处理 */
    public final void clickAd() {
        // Set only after a result of 1, 2 or 3. Any other result leaves it false, so a later tap
        // or shake can try again.
        if (actionHandled)
            return;

        AdActionHelper helper = new AdActionHelper(adContext, adData, activity);
        // Result 1 hides at once, and 2 or 3 (deeplink or landing page opened) defer the hide. Any
        // other code returns before onAdClick, so no click is reported for it.
        AdActionHelper.ActionCallback callback = (actionResult)->{
            if (actionResult == 1) {
                hideSplashAd();
                actionHandled = true;
            } else if (actionResult == 2 || actionResult == 3) {  //跳转
                // Set before notifyAdDismissed so that, when a lifecycle listener exists, onPaused
                // hides the ad once the jump pauses the Activity.
                pendingDismiss = true;
                notifyAdDismissed();
                actionHandled = true;
            } else {
                return;
            }
            SplashClickListener clickListener = (SplashClickListener) this.callback;
            AdSdkHelper.logIfEnabled(CoreSplashAdLoader.TAG, "CoreSplashAdLoader: ClickListener: onClick");
            clickListener.coreLoader.listener.onAdClick();
        };

        // actType 2 downloads and actType 3 tries a deeplink and then a landing page. A null
        // actInfo or any other type reports result 0, which the callback ignores.
        ActInfo actInfo = adData.actInfo;
        if (actInfo != null && actInfo.actType == 2) {
            helper.downloadApp(callback);
        } else if (actInfo != null && actInfo.actType == 3) {
            // 1 when the deeplink Activity was started, 0 when the code should fall back to the
            // landing page.
            int jumped;
            if (!TextUtils.isEmpty(actInfo.deeplink)) {
                AdSdkHelper.logIfEnabled(AdActionHelper.logTag, "ADZZZAdActionHelper: clickAd: jump deeplink:" + adData.actInfo.deeplink);
                ActInfo startInfo = adData.actInfo;
                if (startInfo != null && startInfo.followExt != null) {
                    AdSdkHelper.logIfEnabled(AdLogReporter.TAG, "AdLogTracker: deeplink start, send deeplink start urls");
                    // Start URLs go out with code 2 before the resolution check, and success or
                    // failure URLs follow with codes 3 and 4.
                    AdSdkHelper.postClickUrls(adContext, adData, adData.actInfo.followExt.deeplink, 2);
                }
                Intent intent = new Intent();
                intent.setData(Uri.parse(adData.actInfo.deeplink));
                Context context = ADZZZSdk.context;
                // Stays false if ADZZZSdk.context or its PackageManager is null, because the
                // NullPointerException is swallowed and the failure branch runs.
                boolean canHandle = false;
                try {
                    // Both flags are added before the query. Matching is driven by the intent's
                    // data URI, since no action or component is set.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    canHandle = !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
                } catch (NullPointerException e) {}
                if (canHandle) {
                    ADZZZSdk.context.startActivity(intent);
                    AdRequest request = helper.adContext;
                    AdInfo info = helper.adInfo;
                    ActInfo successInfo = info.actInfo;
                    if (successInfo != null && successInfo.followExt != null) {
                        AdSdkHelper.logIfEnabled(AdLogReporter.TAG, "AdLogTracker: deeplink success, send deeplink success urls");
                        AdSdkHelper.postClickUrls(request, info, info.actInfo.followExt.deeplinkSuc, 3);
                    }
                    // A log type 5 post is sent only if that type is allowed. The third argument
                    // to buildDeeplinkEvent is 0 here and 1 in the failure branch.
                    if (AdSdkHelper.isLogTypeAllowed(5)) {
                        DeeplinkEvent entry = AdSdkHelper.buildDeeplinkEvent(request, info, 0);
                        entry.logType = 5;
                        String body = AdSdkHelper.deeplinkToJson(entry);
                        if (body != null) {
                            AdSdkHelper.logIfEnabled(AdLogReporter.TAG, "AdLogTracker: deeplink success, send deeplink success post");
                            AdSdkHelper.sendPostAsync(BaseRetrofitClient.host("https://adapi.sdk-host.example/ad/log"), body);
                        }
                    }
                    jumped = 1;
                } else {
                    AdSdkHelper.logIfEnabled(AdActionHelper.logTag, "ADZZZAdActionHelper: clickAd: jump deeplink: intent can't be handled");
                    AdRequest request = helper.adContext;
                    AdInfo info = helper.adInfo;
                    ActInfo failedInfo = info.actInfo;
                    if (failedInfo != null && failedInfo.followExt != null) {
                        AdSdkHelper.logIfEnabled(AdLogReporter.TAG, "AdLogTracker: deeplink failed, send deeplink failed urls");
                        AdSdkHelper.postClickUrls(request, info, info.actInfo.followExt.deeplinkFail, 4);
                    }
                    if (AdSdkHelper.isLogTypeAllowed(5)) {
                        DeeplinkEvent entry = AdSdkHelper.buildDeeplinkEvent(request, info, 1);
                        entry.logType = 5;
                        String body = AdSdkHelper.deeplinkToJson(entry);
                        if (body != null) {
                            AdSdkHelper.logIfEnabled(AdLogReporter.TAG, "AdLogTracker: deeplink failed, send deeplink failed post");
                            AdSdkHelper.sendPostAsync(BaseRetrofitClient.host("https://adapi.sdk-host.example/ad/log"), body);
                        }
                    }
                    // A deeplink that cannot be resolved falls through to the landing page check
                    // below.
                    jumped = 0;
                }
            } else {
                // With no deeplink string, the landing page is used directly.
                jumped = 0;
            }
            // If no deeplink opened and landpage is empty, no result is passed, so actionHandled
            // stays false and nothing is dismissed.
            if (jumped != 0) {
                callback.onResult(2);
            } else if (!TextUtils.isEmpty(helper.adInfo.actInfo.landpage)) {
                AdSdkHelper.logIfEnabled(AdActionHelper.logTag, "ADZZZAdActionHelper: clickAd: jump landpage:" + helper.adInfo.actInfo.landpage
                        + ", openmode:" + helper.adInfo.actInfo.openMode);
                AdInfo info = helper.adInfo;
                ActInfo landInfo = info.actInfo;
                // openMode 0 opens the in-app WebView, and any other value opens an external
                // browser.
                if (landInfo.openMode == 0) {
                    // 内置 WebView 打开落地页
                    AdRequest request = helper.adContext;
                    String url = landInfo.landpage;
                    // Log record for the WebView screen, built from the ad space and platform
                    // fields and passed as the "log" parcelable.
                    AdLog webLog = new AdLog();
                    AdSdkHelper.fillLogPayload(webLog);
                    webLog.url = url;
                    webLog.logType = 0;
                    AdSpace space = request.adSpace;
                    webLog.spaceId = space.spaceId;
                    webLog.spaceType = space.spaceType;
                    webLog.platType = info.platType;
                    webLog.platSpaceId = info.platSpaceId;
                    webLog.accessType = info.accessType;
                    webLog.materialType = info.materialType;
                    Intent intent = new Intent(ADZZZSdk.context, WebViewActivity.class);
                    // setFlags replaces all flags. NEW_TASK lets ADZZZSdk.context start the
                    // Activity even when it is not an Activity context.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("url", helper.adInfo.actInfo.landpage);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("log", webLog);
                    intent.putExtras(bundle);
                    ADZZZSdk.context.startActivity(intent);
                } else {
                    // 外部浏览器打开落地页
                    Context context = helper.activity;
                    String url = landInfo.landpage;
                    Intent intent = new Intent();
                    try {
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setData(Uri.parse(url));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // The chooser is shown only when some app resolves the URL. Otherwise the
                        // user sees a toast and nothing opens.
                        if (intent.resolveActivity(context.getPackageManager()) != null) {
                            context.startActivity(Intent.createChooser(intent, "请选择浏览器"));
                        } else {
                            Toast.makeText(context, "没有匹配的程序", Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Reported whether or not the page actually opened, so the ad is still dismissed
                // and the click counted.
                callback.onResult(3);
            }
        } else {
            callback.onResult(0);
        }
    }

    /**
     * Runs through the main-handler post in hideSplashAd.
     */
    private void onAdDismissed() {
        ((SplashClickListener) callback).dismissAfterSkip();
    }

    /**
     * Installed as sensorListener.shakeCallback, so a shake takes the same path as a tap.
     */
    private void onShake() {
        clickAd();
    }

    /**
     * Writes down and up positions, both view-relative and raw screen coordinates, into the static
     * coordinate shared by all splash containers.
     */
    public static boolean recordTouch(View view, MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            UserActionTracker.coordinate.downX = e.getX();
            UserActionTracker.coordinate.downY = e.getY();
            UserActionTracker.coordinate.downScreenX = e.getRawX();
            UserActionTracker.coordinate.downScreenY = e.getRawY();
            AdSdkHelper.logIfEnabled(LOG_TAG, "UserActionTracker: touch, down:" + e.getX() + "," +e.getY() + ";" + e.getRawX() + "," + e.getRawY());
        }
        if (e.getAction() == MotionEvent.ACTION_UP) {
            UserActionTracker.coordinate.upX = e.getX();
            UserActionTracker.coordinate.upY = e.getY();
            UserActionTracker.coordinate.upScreenX = e.getRawX();
            UserActionTracker.coordinate.upScreenY = e.getRawY();
            AdSdkHelper.logIfEnabled(LOG_TAG, "UserActionTracker: touch, up:" + e.getX() + "," +e.getY() + ";" + e.getRawX() + "," + e.getRawY());
        }
        /* return false, don't consume this event. otherwise, click event will be consumed. */
        return false;
    }

    /**
     * Container click handler for the shake-hint style (jumpButton 3).
     */
    private void onTitleClick(View view) {
        clickAd();
    }

    /**
     * Image click handler for the image-guide style (jumpButton 4).
     */
    private void onImageClick(View view) {
        clickAd();
    }

    /**
     * Whole-container click handler for the default style.
     */
    private void onContainerClick(View view) {
        clickAd();
    }

    /**
     * Unregisters the accelerometer first, so no shake can fire clickAd after hiding. A second
     * call skips the sensor step but posts another dismissal.
     */
    public final void hideSplashAd() {
        SensorListener listener = sensorListener;
        if (listener != null) {
            Sensor sensor = listener.sensor;
            if (sensor != null) {
                listener.sensorManager.unregisterListener(listener, sensor);
                listener.sensor = null;
            }
            sensorListener = null;
        }
        AdSdkHelper.logIfEnabled(LOG_TAG, "SplashAdContainer: notifyAdDismissed.");
        // Posted rather than called, so the dismissal runs on the main thread after the current
        // event finishes.
        MainHandler.handler.post(() -> onAdDismissed());
    }

    /**
     * Without a lifecycle listener the hide runs 500 ms later. With one, this does nothing and
     * onPaused hides the ad instead.
     */
    public final void notifyAdDismissed() {
        // 没有生命周期监听时延迟关闭，否则在 Activity 暂停时关闭
        if (lifecycleListener == null) {
            MainHandler.handler.postDelayed(this::hideSplashAd, 500);
        }
    }

    /**
     * isColdLaunch is true for jumpButton 4 (background plus title) and false for 3 (custom hint
     * text). Both show the animated image and hint and then listen for shakes.
     */
    public final void setupSplashViews(boolean isColdLaunch) {
        splashImage = findViewById(R.id.splashad_image);
        titleView = findViewById(R.id.splashad_title);
        shakeHintView = findViewById(R.id.splashad_shakehint);

        // The cast assumes format_shake is an animation-list drawable. The animation only plays
        // once start is called.
        AnimationDrawable drawable = (AnimationDrawable)getResources().getDrawable(R.drawable.format_shake);
        splashImage.setImageDrawable(drawable);
        drawable.start();
        splashImage.setVisibility(VISIBLE);
        if (isColdLaunch) {
            splashImage.setBackgroundResource(R.drawable.shape_shakebkg);
            titleView.setVisibility(VISIBLE);
        } else {
            shakeHintView.setText("摇动手机 了解更多");
        }
        shakeHintView.setVisibility(VISIBLE);

        sensorListener = new SensorListener();
        // The default of 10 is used unless shakeSensitive lies in 0..50. For example, 25 is kept,
        // while 60 or -1 falls back to 10.
        int sensitive = 10;
        if (adData.actInfo != null && adData.actInfo.shakeSensitive >= 0 && adData.actInfo.shakeSensitive <= 50)
            sensitive = adData.actInfo.shakeSensitive;
        sensorListener.threshold = sensitive;
        sensorListener.shakeCallback = this::onShake;
        // If the SensorManager is null, no sensor is registered, sensor stays null, and
        // hideSplashAd skips unregistering.
        SensorManager sensorManager = (SensorManager) ADZZZSdk.context.getSystemService(Context.SENSOR_SERVICE);
        sensorListener.sensorManager = sensorManager;
        if (sensorManager != null) {
            Sensor sensor = sensorListener.sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            sensorListener.sensorManager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    /**
     * A 0x0 size is not passed on, so the tracker keeps the last non-zero size. For example, 0,0
     * is skipped but 0,1920 is recorded.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != 0 || h != 0)
            UserActionTracker.updateAdViewSize(w, h);
        AdSdkHelper.logIfEnabled(LOG_TAG, "SplashAdContainer: onSizeChanged:" + w + "," + h);
    }

    /**
     * Registering a lifecycle listener only when ADZZZSdk.config is non-null decides whether a
     * jump is dismissed on pause or after a 500 ms delay.
     */
    public void showAd(AdRequest adContext, AdInfo data, SplashAdCallback callback, boolean hasSkipButton) {
        AdSdkHelper.logIfEnabled(LOG_TAG, "SplashAdContainer: showAd");

        //注册生命周期监听器
        if (ADZZZSdk.config != null) {
            lifecycleListener = new ActivityLifecycleListener();
            ActivityLifecycleHelper.instance.listeners.add(lifecycleListener);
        }

        this.callback = callback;
        if (hasSkipButton) {
            skipButton = findViewById(R.id.splashad_skip);
            skipButton.setVisibility(VISIBLE);
            // The skip button bypasses clickAd and actionHandled and calls the listener directly.
            skipButton.setOnClickListener((v)->((SplashClickListener) callback).onSkipViewClick());
        }

        //用于本地记录判断
        adData = data;
        this.adContext = adContext;

        //重置触摸坐标
        Coordinate coordinate = UserActionTracker.coordinate;
        coordinate.downX = 0.0F;
        coordinate.downY = 0.0F;
        coordinate.downScreenX = 0.0F;
        coordinate.downScreenY = 0.0F;
        coordinate.upX = 0.0F;
        coordinate.upY = 0.0F;
        coordinate.upScreenX = 0.0F;
        coordinate.upScreenY = 0.0F;

        // With a null actInfo or jumpButton 0 the whole container is clickable. Values 1–4 pick a
        // style, and any other value binds no click handler, leaving only the touch recorder.
        if (adData.actInfo != null && adData.actInfo.jumpButton != 0) {
            if (adData.actInfo.jumpButton == 1 || adData.actInfo.jumpButton == 2) {   //加载-激活按钮的样式
                actionButton = findViewById(adData.actInfo.jumpButton == 1 ? R.id.splashad_action1 : R.id.splashad_action2);
                actionButton.setVisibility(VISIBLE);
                actionButton.setOnClickListener(this::onSkipClick);
                // The no-op listener makes the container clickable but keeps taps outside the
                // button from triggering the ad.
                setOnClickListener((v)->{});
            } else if (adData.actInfo.jumpButton == 3 || adData.actInfo.jumpButton == 4) {
                if (adData.actInfo.jumpButton == 3) {   //加载-摇一摇提示的样式
                    setupSplashViews(false);
                    setOnClickListener(this::onTitleClick);
                } else {                    //加载-Image点击引导的样式
                    setupSplashViews(true);
                    splashImage.setOnClickListener(this::onImageClick);
                    setOnClickListener((v)->{});
                }
            }
        } else {    //加载默认的样式
            setOnClickListener(this::onContainerClick);
        }

        //touch 用于记录点击坐标
        setOnTouchListener(ADZZZSplashAdContainer::recordTouch);
    }

    /**
     * Implemented by SplashClickListener, which the casts in this class rely on.
     */
    public interface SplashAdCallback {
        void onAdDismissed();

        void onSkipViewClick();
    }

    /**
     * An inner class, so it reads the outer instance's pendingDismiss and activity.
     */
    public class ActivityLifecycleListener implements ActivityLifecycleHelper.ActivityListener {
        @Override
        public void onDestroyed(Activity act) {
            AdSdkHelper.logIfEnabled(LOG_TAG, "SplashAdContainer: activity destroy:" + act);
        }

        @Override
        public void onPaused(Activity act) {
            AdSdkHelper.logIfEnabled(LOG_TAG, "SplashAdContainer: activity pause:" + act);
            // Hides only after a jump has set pendingDismiss. Pauses of other Activities, or
            // pauses before any jump, are ignored.
            if (pendingDismiss && act == activity) {
                hideSplashAd();
            }
        }

        @Override
        public void onResumed(Activity act) {
            AdSdkHelper.logIfEnabled(LOG_TAG, "SplashAdContainer: activity resume:" + act);
        }
    }
}
