/*
 * Receives the Toutiao splash load and render results and turns them into app listener calls on
 * the main thread, with error code 51001 for every failure. A successful render puts the SDK's
 * splash view into the context's container, replacing whatever it held. It then attaches a
 * ToutiaoSplashShowListener for show, click and close. Load success only logs, because the view is
 * taken when rendering succeeds.
 */
package app.ad.adapter.toutiao.splash;

import ad.init.AdSdkHelper;
import ad.lifecycle.MainHandler;
import ad.loader.SplashAdContext;
import ad.splash.SplashAd2;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.obsatix.ad.core.adinterface.splash.ADZZZSplashAdListener;
import com.obsatix.ad.core.error.ADZZZAdError;

public class ToutiaoSplashLoadListener implements TTAdNative.CSJSplashAdListener {
    public final ADZZZSplashAdListener adListener;
    /**
     * Must be a SplashAd2; it is cast to read the activity and container when rendering succeeds.
     */
    public final SplashAdContext adContext;

    /**
     * The adapter argument is not stored.
     */
    public ToutiaoSplashLoadListener(ToutiaoSplashAdapter toutiaoSplashAdapter, ADZZZSplashAdListener s, SplashAdContext adContext1) {
        adListener  = s;
        adContext = adContext1;
    }

    @Override
    public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {
        AdSdkHelper.logIfEnabled(ToutiaoSplashAdapter.TAG, "TTSplashAd: loadAndShow: onSplashLoadSuccess");
    }

    @Override
    public void onSplashLoadFail(CSJAdError csjAdError) {
        AdSdkHelper.logIfEnabled(ToutiaoSplashAdapter.TAG, "TTSplashAd: loadAndShow: onError" + csjAdError.getCode() + ",msg:" + csjAdError.getMsg());
        if (adListener == null) {
            return;
        }
        // The message joins the SDK's code and message: code 7 with message "x" gives "7:x".
        Runnable runnableUi = () -> adListener.onAdFailed(new ADZZZAdError(51001, csjAdError.getCode() + ":" + csjAdError.getMsg()));
        MainHandler.handler.post(runnableUi);
    }

    @Override
    public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
        AdSdkHelper.logIfEnabled(ToutiaoSplashAdapter.TAG, "TTSplashAd: loadAndShow: onSplashRenderSuccess");
        // A null ad on render success is reported as a failure rather than shown.
        if (csjSplashAd == null) {
            AdSdkHelper.logIfEnabled(ToutiaoSplashAdapter.TAG, "TTSplashAd: loadAndShow: onSplashAdLoad: ad is null");

            if (adListener == null) {
                return;
            }
            Runnable runnableUi = () -> adListener.onAdFailed(new ADZZZAdError(51001, "no Splash ad"));
            MainHandler.handler.post(runnableUi);
            return;
        }
        //获取SplashView
        View view = csjSplashAd.getSplashView();

        //把SplashView添加到容器中
        Activity activity = ((SplashAd2)adContext).activity;

        ViewGroup adContainer = ((SplashAd2)adContext).adContainer;

        // A finishing activity gets no view added; a "param error" failure is reported instead.
        if (view == null || adContainer == null || activity.isFinishing()) {
            AdSdkHelper.logIfEnabled(ToutiaoSplashAdapter.TAG, "TTSplashAd: loadAndShow: onSplashAdLoad: view is null or splashContainer is null or activity is finish");

            if (adListener == null) {
                return;
            }
            Runnable runnableUi = () -> adListener.onAdFailed(new ADZZZAdError(51001, "param error"));
            MainHandler.handler.post(runnableUi);
            return;
        }

        // Clears the container first so that only this splash view is shown in it.
        adContainer.removeAllViews();
        adContainer.addView(view);

        //设置开屏广告交互监听器
        csjSplashAd.setSplashAdListener(new ToutiaoSplashShowListener(this));


    }

    @Override
    public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
        AdSdkHelper.logIfEnabled(ToutiaoSplashAdapter.TAG, "TTSplashAd: loadAndShow: render fail");
        if (adListener == null) {
            return;
        }
        // Uses the same code and message format as a load failure.
        Runnable runnableUi = () -> adListener.onAdFailed(new ADZZZAdError(51001, csjAdError.getCode() + ":" + csjAdError.getMsg()));
        MainHandler.handler.post(runnableUi);
    }
}
