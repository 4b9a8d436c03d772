/*
 * Wraps SplashAd2 so a splash load can be retried. Each loadAndShowAd call builds a fresh
 * SplashAd2, stores the activity, container and listener, and hands the inner loader an adapter
 * listener. The adapter drops every callback once destroyed is set. Otherwise it logs the callback
 * and forwards it to whatever listener the outer object holds at that moment. An error 20208
 * arriving while no resend is pending is not forwarded; a new load with the stored arguments is
 * posted instead.
 */
package ad.splash;

import ad.init.AdSdkHelper;
import android.app.Activity;
import android.view.ViewGroup;

import com.obsatix.ad.core.adinterface.splash.ADZZZSplashAdConfig;
import com.obsatix.ad.core.adinterface.splash.ADZZZSplashAdListener;
import com.obsatix.ad.core.error.ADZZZAdError;

import ad.lifecycle.MainHandler;

public class OuterSplashAd {
    public static final String TAG = "ADZZZSdk";
    public final ADZZZSplashAdConfig config;
    /**
     * Passed into the next SplashAd2 to mark it as a resend, and set when a 20208 retry is
     * scheduled.
     */
    public boolean resendRequested = false;
    public boolean destroyed = false;
    public Activity activity;
    public ViewGroup container;
    public ADZZZSplashAdListener listener;

    public OuterSplashAd(ADZZZSplashAdConfig config) {
        this.config = config;
    }

    /**
     * Replaced on every load, while earlier SplashAd2 instances keep calling their own adapters,
     * which all forward through the same outer fields.
     */
    public SplashAd2 innerLoader = null;

    public void loadAndShowAd(Activity activity, ViewGroup container, ADZZZSplashAdListener listener) {
        if (destroyed) return;
        AdSdkHelper.logIfEnabled(TAG, "OuterSplashAd:loadAndShowAd");
        // The flag is read for this attempt and then cleared.
        innerLoader = new SplashAd2(config, resendRequested);
        resendRequested = false;
        this.activity = activity;
        this.container = container;
        this.listener = listener;
        innerLoader.loadAndShowAd(activity, container, new ADZZZSplashAdListener() {
            @Override
            public void onAdStartLoad(boolean noFound) {
                if (destroyed) return;
                AdSdkHelper.logIfEnabled(TAG, "OuterSplashAd:onAdStartLoad:" + noFound);
                // The listener field is read at call time. After a later loadAndShowAd with a new
                // listener, callbacks from an older inner loader also reach the new one.
                ADZZZSplashAdListener outerListener = OuterSplashAd.this.listener;
                if (outerListener != null) {
                    outerListener.onAdStartLoad(noFound);
                }
            }

            @Override
            public void onAdExpose() {
                if (destroyed) return;
                AdSdkHelper.logIfEnabled(TAG, "OuterSplashAd:onAdExpose");
                ADZZZSplashAdListener outerListener = OuterSplashAd.this.listener;
                if (outerListener != null) {
                    outerListener.onAdExpose();
                }
            }

            @Override
            public void onAdClick() {
                if (destroyed) return;
                AdSdkHelper.logIfEnabled(TAG, "OuterSplashAd:onAdClick");
                ADZZZSplashAdListener outerListener = OuterSplashAd.this.listener;
                if (outerListener != null) {
                    outerListener.onAdClick();
                }
            }

            @Override
            public void onAdDismissed() {
                if (destroyed) return;
                AdSdkHelper.logIfEnabled(TAG, "OuterSplashAd:onAdDismissed");
                ADZZZSplashAdListener outerListener = OuterSplashAd.this.listener;
                if (outerListener != null) {
                    outerListener.onAdDismissed();
                }
            }

            @Override
            public void onAdFailed(ADZZZAdError adError) {
                if (destroyed) return;
                AdSdkHelper.logIfEnabled(TAG, "OuterSplashAd:onAdFailed:" + adError.mErrorCode);
                // 20208 时只重新请求一次
                if (adError.mErrorCode == 20208 && !resendRequested) {
                    resendRequested = true;
                    AdSdkHelper.logIfEnabled(TAG, "OuterSplashAd:onAdFailed:Need send again request");
                    // Posting defers the new load until this callback has returned. retryLoad then
                    // reuses the stored activity, container and listener.
                    MainHandler.handler.post(() -> retryLoad());
                    return;
                }
                ADZZZSplashAdListener outerListener = OuterSplashAd.this.listener;
                if (outerListener != null) {
                    outerListener.onAdFailed(adError);
                }
            }

            @Override
            public void onAdTick(long millisUntilFinished) {
                if (destroyed) return;
                AdSdkHelper.logIfEnabled(TAG, "OuterSplashAd:onAdTick:" + millisUntilFinished);
                ADZZZSplashAdListener outerListener = OuterSplashAd.this.listener;
                if (outerListener != null) {
                    outerListener.onAdTick(millisUntilFinished);
                }
            }

            // Skip clicks stop here and are not forwarded to the outer listener.
            @Override
            public void onSkipViewClick() {
            }

            private void retryLoad() {
                loadAndShowAd(OuterSplashAd.this.activity, OuterSplashAd.this.container, OuterSplashAd.this.listener);
            }
        });
    }
}
