/*
 * Initializes the Baidu ad SDK for a splash slot and supplies a splash loader backed by it.
 * canLoad first probes for the SDK class and returns false when it is absent, so callers can skip
 * this provider. It then builds and initializes the global config with the slot's unit id as the
 * app id, and sets the SDK's permission flags to match what the app holds. getLoader creates a new
 * adapter on each call and does not itself check that canLoad ran.
 */
package app.ad.adapter.baidu;

import ad.init.AdSdkHelper;
import ad.loader.SplashLoader;
import ad.sdk.AdSlotInfo;
import ad.sdk.SplashAdProvider;
import android.Manifest;
import android.content.Context;
import android.os.Build;
import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;

public class BaiduSdkProvider  implements SplashAdProvider {
    @Override
    public boolean canLoad(Context context, AdSlotInfo adInfo) {
        // The slot's adUnitId is passed to the SDK as its app id.
        String APP_ID = adInfo.adUnitId;

        AdSdkHelper.logIfEnabled("ADZZZSdk", "BAIDUAdSdk init :" + adInfo.adUnitId);
        try {
            Class.forName("com.baidu.mobads.sdk.api.BDAdConfig");
        } catch (ClassNotFoundException e) {
            // 未集成百度 SDK，跳过初始化
            e.printStackTrace();
            return false;
        }

        BDAdConfig baiduAdConfig =
                new BDAdConfig.Builder().setAppsid(APP_ID).build(context);

        baiduAdConfig.init();//全局初始化

        // Permission flags are only touched on API 29 and above; on older devices none of them is
        // changed here.
        if (Build.VERSION.SDK_INT >= 29) {
            if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == android.content.pm.PackageManager.PERMISSION_GRANTED) {
                MobadsPermissionSettings.setPermissionReadDeviceID(true);
            }
            if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == android.content.pm.PackageManager.PERMISSION_GRANTED) {
                MobadsPermissionSettings.setPermissionLocation(true);
            }
            if (context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == android.content.pm.PackageManager.PERMISSION_GRANTED) {
                MobadsPermissionSettings.setPermissionStorage(true);
            }
            // App-list access is enabled on every API 29+ device, whether or not any other
            // permission was granted.
            MobadsPermissionSettings.setPermissionAppList(true);
        }

        return true;

    }


    @Override
    public SplashLoader getLoader() {
        return new app.ad.adapter.baidu.splash.BaiduSplashAdapter();
    }
}
