/*
 * Loads and shows one splash ad through SplashAD. loadAndShow2 only fetches; onADLoaded then shows
 * the ad in the context's container unless the splash was released in the meantime. The SDK
 * callbacks are relayed to the caller's listener by posting to MainHandler.handler. The context
 * passed in must be a SplashAd2, since it is cast to reach the activity, the container and the
 * released flag.
 */
package app.ad.gdt.splash;

import ad.init.AdSdkHelper;
import ad.lifecycle.MainHandler;
import ad.loader.SplashAdContext;
import ad.loader.SplashLoader;
import ad.splash.SplashAd2;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.obsatix.ad.core.adinterface.splash.ADZZZSplashAdConfig;
import com.obsatix.ad.core.adinterface.splash.ADZZZSplashAdListener;
import com.obsatix.ad.core.error.ADZZZAdError;

public class GdtSplashLoader implements SplashLoader {
    public static final String TAG = "ADZZZSdk";
    public GdtSplashLoader() {
    }

    @Override
    public void loadAndShow2(SplashAdContext adContext, String adUnitId, ADZZZSplashAdConfig adConfig, final ADZZZSplashAdListener adListener) {
        AdSdkHelper.logIfEnabled(TAG, "GDTSplashAd: loadAndShow:" + adUnitId);

        SplashAd2 splashAdContext =(SplashAd2) adContext;
        // The listener is created before splashAD exists, so it reaches the ad through this
        // one-slot array, which is filled before fetchAdOnly starts the load.
        final SplashAD[] splashADHolder = new SplashAD[1];
        SplashAD splashAD = new SplashAD(splashAdContext.activity, adUnitId, new SplashADListener() {
                @Override
                public void onADDismissed() {
                    AdSdkHelper.logIfEnabled(TAG, "GDTSplashAd:onADDismissed");
                    if (adListener != null) {
                        MainHandler.handler.post(() -> adListener.onAdDismissed());
                    }
                }

                @Override
                public void onNoAD(com.qq.e.comm.util.AdError adError) {
                    AdSdkHelper.logIfEnabled(TAG, "GDTSplashAd:onNoAD:" + adError.getErrorMsg());
                    if (adListener != null) {
                        // The SDK error becomes error 31001 whose message joins the SDK code and
                        // text, so code 12 with message abc gives 12:abc.
                        MainHandler.handler.post(() -> adListener.onAdFailed(new ADZZZAdError(31001,adError.getErrorCode()+":"+adError.getErrorMsg())));
                    }
                }

                // Presentation is only logged; exposure below is what reaches the listener.
                public void onADPresent() {
                    AdSdkHelper.logIfEnabled(TAG, "GDT-SPLASHLOADER:onADPresent");
                }

                public void onADClicked() {
                    AdSdkHelper.logIfEnabled(TAG, "GDTSplashAd:onADClicked");
                    if (adListener != null) {
                        MainHandler.handler.post(() -> adListener.onAdClick());                    }
                }

                @Override
                public void onADTick(long millisUntilFinished) {
                    AdSdkHelper.logIfEnabled(TAG, "GDTSplashAd:onADTick:" + millisUntilFinished);
                    if (adListener != null) {
                        // millisUntilFinished is forwarded unchanged as the remaining countdown.
                        MainHandler.handler.post(() -> adListener.onAdTick(millisUntilFinished));                    }
                }

                public void onADExposure() {
                    AdSdkHelper.logIfEnabled(TAG, "GDTSplashAd:onADExposure");
                    if (adListener != null) {
                        MainHandler.handler.post(() -> adListener.onAdExpose());                    }
                }

                // released is checked only here, at load time, before the ad is shown.
                public void onADLoaded(long expireTimestamp) {
                    AdSdkHelper.logIfEnabled(TAG, "GDTSplashAd:onADLoaded");
                    // A splash released by a timeout or a closed screen shows nothing.
                    if (!splashAdContext.released) {
                        splashADHolder[0].showAd(splashAdContext.adContainer);
                    }
                }
            });
        // Show is requested from onADLoaded once the fetch has finished.
        splashADHolder[0] = splashAD;
        splashAD.fetchAdOnly();
    }

    @Override
    public void release() {

    }


}
