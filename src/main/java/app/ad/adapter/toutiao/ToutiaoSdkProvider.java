/*
 * Checks that the Toutiao ad SDK is on the classpath, initializes and starts it with the slot's
 * unit id as the app id, and supplies a splash loader. canLoad returns true as soon as start has
 * been requested. The start result is only logged, so a failed start is not seen by the caller.
 */
package app.ad.adapter.toutiao;

import ad.init.AdSdkHelper;
import ad.loader.SplashLoader;
import ad.sdk.AdSlotInfo;
import ad.sdk.SplashAdProvider;
import android.content.Context;
import app.ad.adapter.toutiao.splash.ToutiaoSplashAdapter;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;

public class ToutiaoSdkProvider implements SplashAdProvider {
    @Override
    public boolean canLoad(Context context, AdSlotInfo adInfo) {
        AdSdkHelper.logIfEnabled("ADZZZSdk", "TTAdSdk init :" + adInfo.adUnitId);
        try {
            // A missing class makes canLoad return false before any SDK call, so the provider can
            // be skipped.
            Class.forName("com.bytedance.sdk.openadsdk.TTAdSdk");
        } catch (ClassNotFoundException e) {
            // 未集成今日头条 SDK，跳过初始化
            e.printStackTrace();
            return false;
        }

        String appId = adInfo.adUnitId;

        TTAdSdk.init(context,
                new TTAdConfig.Builder()
                        .appId(appId)
                        .allowShowNotify(true)
                        .directDownloadNetworkType(4, 3)
                        .supportMultiProcess(false)
                        .build());

        // start reports back asynchronously; success and fail only log and change nothing that
        // canLoad returns.
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {
                AdSdkHelper.logIfEnabled("ADZZZSdk", "TTAdSdk init success");
            }
            @Override
            public void fail(int code, String msg) {
                AdSdkHelper.logIfEnabled("ADZZZSdk", "TTAdSdk init failed:" + msg);
            }
        });
        return true;
    }

    @Override
    public SplashLoader getLoader() {
        return new ToutiaoSplashAdapter();
    }
}
