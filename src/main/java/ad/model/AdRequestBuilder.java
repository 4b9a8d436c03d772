/*
 * Assembles an AdRequest for one ad space. The caller sets the public space fields, then
 * buildRequest fills the app, space, device and network sections from process-wide SDK state:
 * ADZZZSdk.context and config, AdSdkHelper, DeviceIds and OaidHelper. ADZZZSdk.context must be set
 * before the call, since several steps use it without a null check. Each call produces a fresh
 * request with a new session id from IdGenerator.
 */
package ad.model;

import ad.core.factory.DeviceIds;
import ad.core.factory.IdGenerator;
import ad.core.factory.OaidHelper;
import ad.init.AdSdkHelper;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Pair;

import com.obsatix.ad.core.ADZZZSdk;

public class AdRequestBuilder {

    public String spaceId;	            // 广告位ID
    public int width;          			// 宽
    public int height;         			// 高
    public int spaceType;               //广告位类型
    /**
     * -1 means no platform is requested; buildRequest copies it only when set, and toSpaceJson
     * then omits plat_type.
     */
    public int platType = -1;               //平台类型


    /**
     * requestId becomes uniqCode unchanged; the other ids and the timestamp are produced here.
     */
    public AdRequest buildRequest(String requestId) {
        AdRequest adRequest = new AdRequest();
        adRequest.uniqCode = requestId;

        adRequest.sdkVersion = "1.0.18";
        // Seconds, not milliseconds: 1234567 ms becomes 1234.
        adRequest.loctime = System.currentTimeMillis() / 1000;  // epoch time
        adRequest.uid = DeviceIds.getUserId();
        adRequest.sessionId = IdGenerator.nextId();

        // 应用信息
        AppInfo app = new AppInfo();
        adRequest.appInfo = app;
        app.appId = ADZZZSdk.config.mAppId;
        // 应用版本名只读取一次并缓存
        Context context = ADZZZSdk.context;
        // The version name is cached in AdSdkHelper after the first success; if the lookup throws,
        // it stays null and the next call tries again.
        if (AdSdkHelper.versionName == null && context != null) {
            try {
                PackageManager packageManager = context.getPackageManager();
                if (AdSdkHelper.packageName == null) {
                    AdSdkHelper.packageName = context.getPackageName();
                }
                AdSdkHelper.versionName = packageManager.getPackageInfo(AdSdkHelper.packageName, 0).versionName;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        app.appVersion = AdSdkHelper.versionName;
        app.packageName = ADZZZSdk.context.getPackageName();
        app.sha1 = AdSdkHelper.getSignature();

        // 广告位
        AdSpace space = new AdSpace();
        adRequest.adSpace = space;
        space.spaceId = this.spaceId;
        if (this.platType != -1){
            space.platType = this.platType;
        }

        space.spaceType = this.spaceType;
        // Every request asks for exactly one ad.
        space.maxAdsCount = 1;
        int orientation = ADZZZSdk.context.getResources().getConfiguration().orientation;
        int ori = 0;    // 未定义
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ori = 2;
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            ori = 1;
        }
        space.screenOrientation = ori;
        space.width = this.width;
        space.height = this.height;

        // 设备信息
        DeviceInfo device = new DeviceInfo();
        adRequest.device = device;
        device.os = 1;
        device.osVersion =  Build.VERSION.RELEASE;
        device.userAgent = AdSdkHelper.getUserAgent();

        device.androidId = DeviceIds.getAndroidId();
        device.imei = DeviceIds.getImei();
        device.mac = AdSdkHelper.getMacAddress();
        // A missing OAID is sent as an empty string, not omitted.
        device.oaid = OaidHelper.oaid == null ? "" : OaidHelper.oaid;

        device.deviceType = 1;
        device.make = Build.MANUFACTURER;
        device.brand = Build.BRAND;
        device.model = Build.MODEL;

        // Width and height are the shorter and longer screen sides, so they stay the same however
        // the device is held: metrics of 2340 by 1080 give width 1080 and height 2340. A failed
        // lookup leaves the value at 0.
        int screenMin = 0;
        try {
            DisplayMetrics metrics = ADZZZSdk.context.getResources().getDisplayMetrics();
            screenMin = Math.min(metrics.widthPixels, metrics.heightPixels);
        } catch (Exception e){
            e.printStackTrace();;
        }
        device.width = screenMin;
        int screenMax = 0;
        try {
            DisplayMetrics metrics = ADZZZSdk.context.getResources().getDisplayMetrics();
            screenMax = Math.max(metrics.widthPixels, metrics.heightPixels);
        } catch (Exception e){
            e.printStackTrace();;
        }
        device.height = screenMax;
        float dens = 0.0f;
        try {
            DisplayMetrics metrics = ADZZZSdk.context.getResources().getDisplayMetrics();
            dens = metrics.density;
        } catch (Exception e){
            e.printStackTrace();;
        }
        device.density = dens;

        // 网络
        NetworkInfo2 network = new NetworkInfo2();
        adRequest.network = network;
        network.net = AdSdkHelper.getNetworkType();
        network.isp = AdSdkHelper.getSimOperatorType();
        network.ipv4 = AdSdkHelper.getLocalIp();
        // getLocation must return a pair with both coordinates present, since they are unboxed
        // into primitive doubles here.
        Pair<Double, Double> location = AdSdkHelper.getLocation();
        network.latitude = location.first;
        network.longitude = location.second;

        return adRequest;
    }
}
