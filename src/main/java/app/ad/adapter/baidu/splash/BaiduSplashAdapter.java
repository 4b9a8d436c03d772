/*
 * Loads and shows a Baidu splash ad in the context's container and forwards the SDK's callbacks to
 * the app listener on the main thread. The presented flag, set when the ad appears, decides
 * whether a later dismissal is reported as a dismissal or as a failure with code 41001. release
 * destroys the held ad and clears the field, so calling it again does nothing.
 */
package app.ad.adapter.baidu.splash;

import ad.init.AdSdkHelper;
import ad.lifecycle.MainHandler;
import ad.loader.SplashAdContext;
import ad.loader.SplashLoader;
import ad.splash.SplashAd2;

import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.obsatix.ad.core.adinterface.splash.ADZZZSplashAdConfig;
import com.obsatix.ad.core.adinterface.splash.ADZZZSplashAdListener;
import com.obsatix.ad.core.error.ADZZZAdError;

public class BaiduSplashAdapter  implements SplashLoader {
    public static final String TAG = "ADZZZSdk";
    public SplashAd splashAd;
    /**
     * Set true by onAdPresent; nothing shown here resets it.
     */
    public boolean presented = false;

    @Override
    public void loadAndShow2(SplashAdContext adContext, String adId, ADZZZSplashAdConfig config, ADZZZSplashAdListener adListener) {
        AdSdkHelper.logIfEnabled(TAG, "BAIDUSplashAd: loadAndShow:" + adId);
        // The context must be a SplashAd2, since its activity and adContainer are read through a
        // cast; any other SplashAdContext throws ClassCastException.
        splashAd = new SplashAd(((SplashAd2)adContext).activity, adId, new SplashInteractionListener() {
            @Override
            public void onAdDismissed() {
                AdSdkHelper.logIfEnabled(TAG, "BAIDUSplashAd: onADDismissed");
                if (adListener == null) {
                    return;
                }
                // 未展示就被关闭时按失败回调
                Runnable runnableUi = presented ? adListener::onAdDismissed : new Runnable() {
                    @Override
                    public void run() {
                        adListener.onAdFailed(new ADZZZAdError(41001, "onAdDismissed"));
                    }
                };

                // Posting to the main handler keeps listener calls on the UI thread whatever
                // thread the SDK calls back on.
                MainHandler.handler.post(runnableUi);
            }

            @Override
            public void onAdFailed(String reason) {
                AdSdkHelper.logIfEnabled(TAG, "BAIDUSplashAd: onNoAD:" + reason);
                if (adListener == null) {
                    return;
                }
                // The SDK's reason string becomes the error message, under the same 41001 code
                // used for a dismissal before showing.
                Runnable runnableUi = () -> adListener.onAdFailed(new ADZZZAdError(41001, reason));
                MainHandler.handler.post(runnableUi);
            }

            @Override
            public void onAdPresent() {
                AdSdkHelper.logIfEnabled(TAG, "BAIDUSplashAd: onADPresent");
                presented = true;
                if (adListener == null) {
                    return;
                }
                Runnable runnableUi = adListener::onAdExpose;
                MainHandler.handler.post(runnableUi);
            }

            @Override
            public void onAdClick() {
                AdSdkHelper.logIfEnabled(TAG, "BAIDUSplashAd: onADClicked");
                if (adListener == null) {
                    return;
                }
                Runnable runnableUi = adListener::onAdClick;
                MainHandler.handler.post(runnableUi);
            }

            // Cache, skip and exposure callbacks are ignored; exposure is reported from
            // onAdPresent instead.
            @Override
            public void onAdCacheSuccess() {

            }

            @Override
            public void onAdCacheFailed() {

            }

            @Override
            public void onAdSkip() {

            }
            @Override
            public void onLpClosed() {
                AdSdkHelper.logIfEnabled(TAG, "BAIDUSplashAd: onLpCLosed");
            }

            @Override
            public void onADLoaded() {
                AdSdkHelper.logIfEnabled(TAG, "BAIDUSplashAd: onADLoaded");
            }

            @Override
            public void onAdExposed() {

            }
        });
        // Loading and showing happen in one SDK call; results arrive only through the listener
        // above.
        splashAd.loadAndShow(((SplashAd2)adContext).adContainer);
    }
    @Override
    public void release() {
        if (splashAd != null) {
            AdSdkHelper.logIfEnabled(TAG, "BAIDUSplashAd: release");
            splashAd.destroy();
            splashAd = null;
        }
    }
}
