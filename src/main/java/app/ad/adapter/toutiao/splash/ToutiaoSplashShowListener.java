/*
 * Forwards the Toutiao splash ad's show, click and close events to the app listener held by the
 * load listener, posting each to the main thread. Show maps to onAdExpose, click to onAdClick and
 * close to onAdDismissed. When the app listener is null, each event is only logged.
 */
package app.ad.adapter.toutiao.splash;

import ad.init.AdSdkHelper;
import ad.lifecycle.MainHandler;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

public class ToutiaoSplashShowListener implements CSJSplashAd.SplashAdListener {
    public final ToutiaoSplashLoadListener loadListener;

    public ToutiaoSplashShowListener(ToutiaoSplashLoadListener toutiaoSplashLoadListener) {
        loadListener = toutiaoSplashLoadListener;
    }
    @Override
    public void onSplashAdClick(CSJSplashAd csjSplashAd) {
        AdSdkHelper.logIfEnabled(ToutiaoSplashAdapter.TAG, "TTSplashAd:onAdClicked");
        if (loadListener.adListener == null) {
            return;
        }
        Runnable runnableUi = () -> loadListener.adListener.onAdClick();
        MainHandler.handler.post(runnableUi);
    }

    /**
     * The int close type is ignored; every close is reported as a dismissal.
     */
    @Override
    public void onSplashAdClose(CSJSplashAd csjSplashAd, int i) {
        AdSdkHelper.logIfEnabled(ToutiaoSplashAdapter.TAG, "TTSplashAd:onSplashAdClose");
        if (loadListener.adListener == null) {
            return;
        }
        Runnable runnableUi = () -> loadListener.adListener.onAdDismissed();
        MainHandler.handler.post(runnableUi);
    }


    @Override
    public void onSplashAdShow(CSJSplashAd csjSplashAd) {
        AdSdkHelper.logIfEnabled(ToutiaoSplashAdapter.TAG, "TTSplashAd:onAdShow");
        if (loadListener.adListener == null) {
            return;
        }
        Runnable runnableUi = () -> loadListener.adListener.onAdExpose();
        MainHandler.handler.post(runnableUi);
    }
}
