/*
 * Connects the GDTAdSdk splash SDK to the SplashAdProvider interface. getLoader hands out a new
 * GdtSplashLoader on each call, and canLoad initializes and starts the SDK.
 */
package app.ad.gdt;

import app.ad.gdt.splash.GdtSplashLoader;

import ad.init.AdSdkHelper;
import ad.loader.SplashLoader;
import ad.sdk.AdSlotInfo;
import ad.sdk.SplashAdProvider;

import android.content.Context;

import com.qq.e.comm.managers.GDTAdSdk;

public class GdtSdkAdapter implements SplashAdProvider {

    @Override
    public SplashLoader getLoader() {
        return new GdtSplashLoader();
    }

    /**
     * Returns true as soon as start has been requested, before either start callback runs, and
     * those callbacks only log. False comes back only when the GDTAdSdk class is absent at
     * runtime. The ad unit id is passed as the SDK's initialization id.
     */
    @Override
    public boolean canLoad(Context context, AdSlotInfo adInfo) {
        AdSdkHelper.logIfEnabled("ADZZZSdk", "GDTAdSdk init :" + adInfo.adUnitId);
        try {
            Class.forName("com.qq.e.comm.managers.GDTAdSdk");
            GDTAdSdk.initWithoutStart(context, adInfo.adUnitId);
            GDTAdSdk.start(new com.qq.e.comm.managers.GDTAdSdk.OnStartListener() {//对SDK进行初始化
                @Override
                public void onStartSuccess() {
                    AdSdkHelper.logIfEnabled("ADZZZSdk", "GDTAdSdk init success");
                }

                @Override
                public void onStartFailed(Exception e) {
                    AdSdkHelper.logIfEnabled("ADZZZSdk", "GDTAdSdk init failed");
                }
            });
            return  true;
        } catch (ClassNotFoundException e) {
            AdSdkHelper.logIfEnabled("ADZZZSdk", "GDTAdSdk init ClassNotFoundException");
            e.printStackTrace();
            return false;
        }
    }
}
