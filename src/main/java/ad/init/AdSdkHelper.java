/*
 * Collects device, network and location details, turns ad events into JSON logs, and sends
 * tracking GET requests and log POST requests for an ad SDK. The static fields hold the shared
 * state: executor runs the network work, handler receives batches of click URLs, prefs stores
 * config, vendor ids and the user agent, and noSendLogTypes and logEnabled decide which events are
 * sent and whether debug lines print. On a click, postClickUrls posts sendClickUrls to handler,
 * which fills in URL macros and hands each URL to executor as requestUrlAndReport; if the GET
 * fails twice, a type-9 failure log is built through fillLogPayload and putLogPayload and posted
 * via sendPostAsync. ADZZZSdk.context, ADZZZSdk.config, prefs and executor must all be set before
 * any of this runs.
 */
package ad.init;

import com.component.network.base.BaseRetrofitClient;
import ad.model.AdInfo;
import ad.model.AdRequest;
import ad.report.AdLogReporter;
import ad.report.UserActionTracker;
import ad.report.entry.AdLogEntry;
import ad.report.entry.DeeplinkEvent;
import ad.report.entry.EventPayload;
import ad.report.entry.EventRequest;
import ad.report.entry.LogPayload;
import ad.report.entry.UrlFailEvent;
import app.ad.log.bean.AdLogInfo;
import app.ad.log.bean.AdRecord;
import app.ad.log.bean.IdList;
import app.ad.log.bean.LogBody;
import ad.core.HttpPoster;
import ad.core.factory.DeviceIds;
import ad.core.factory.IdGenerator;
import ad.core.factory.OaidHelper;
import ad.sdk.SplashAdProvider;
import ad.sdk.AdSlotInfo;
import app.ad.adapter.baidu.BaiduSdkProvider;
import app.ad.adapter.toutiao.ToutiaoSdkProvider;
import app.ad.gdt.GdtSdkAdapter;
import core.splash.cache.AdRecordRegistry;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.webkit.WebView;

import com.obsatix.ad.core.ADZZZSdk;
import com.obsatix.ad.core.util.ADZZZFileProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdSdkHelper {
    /**
     * Runs every background GET and POST submitted by sendPostAsync and sendClickUrls; it must be
     * assigned before either is called.
     */
    public static ExecutorService executor;
    /**
     * Backing store for saveInt, getIntPref, getStringPref and putStringPref; each of them
     * dereferences it directly, so it must be set first.
     */
    public static SharedPreferences prefs;
    /**
     * Thread that sendClickUrls runs on; while it is null, postClickUrls and sendPostAsync both do
     * nothing.
     */
    public static Handler handler;
    /**
     * Log types that must not be sent, as set by applyConfig; null or empty means every type is
     * allowed.
     */
    public static List<Integer> noSendLogTypes;
    /**
     * Gates logIfEnabled; applyConfig sets it true only when the config count is exactly 1.
     */
    public static boolean logEnabled;
    /**
     * SHA1 certificate fingerprint cached by getSignature after its first successful computation.
     */
    public static String signatureCache;
    /**
     * User-agent string cached by getUserAgent for the life of the process, including an empty
     * result.
     */
    public static String userAgent;
    public static String versionName = null;
    public static String packageName = null;

    /**
     * Fills the shared header fields of any log entry; logType is not set here, so callers assign
     * it themselves (requestUrlAndReport uses 9).
     */
    public static void fillLogPayload(LogPayload r) {
        r.version = "1.0.18";
        // Stored in seconds, not milliseconds, so a clock reading of 12345678 ms gives 12345.
        r.loctime = System.currentTimeMillis() / 1000;
        r.uid = DeviceIds.getUserId();
        r.appid = ADZZZSdk.config.mAppId;
        r.os = 1;  //Android
        r.osver = Build.VERSION.RELEASE;
        r.aid = DeviceIds.getAndroidId();
        r.imei = DeviceIds.getImei();
        r.mac = getMacAddress();
        // A null OAID becomes "" so the JSON key is always present with a string value.
        r.oaid = OaidHelper.oaid == null ? "" : OaidHelper.oaid;
        r.devtype = 1;  //手机
        r.make = Build.MANUFACTURER;
        r.brand = Build.BRAND;
        r.model = Build.MODEL;
        r.net = getNetworkType();  //10=WIFI,1=以太网,2=2G,3=3G,4=4G,5=5G,0=未知,-1=无网络
        r.isp = getSimOperatorType(); //1=中国移动,2=中国联通,3=中国电信,4=其他
        r.ipv4 = getLocalIp();
        // getLocation returns (0.0, 0.0) when permission is missing or no fix is known, so these
        // fields are never null.
        Pair<Double, Double> location = getLocation();
        r.latitude = (Double) location.first;
        r.longitude = (Double) location.second;

    }

    /**
     * Returns the device's IPv4 address for mobile or Wi-Fi connections and "" for anything else,
     * including no connection or any exception.
     */
    public static String getLocalIp() {
        String ipAddress = "";
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) ADZZZSdk.context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetInfo != null && activeNetInfo.isConnected()) {
                if (activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    try {
                        // On mobile data, the first non-loopback IPv4 address across all
                        // interfaces is taken, and the scan stops there.
                        Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
                        while (networkInterfaces.hasMoreElements()) {
                            for (Enumeration<InetAddress> enumIpAddr = networkInterfaces.nextElement().getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                                InetAddress inetAddress = enumIpAddr.nextElement();
                                if (!inetAddress.isLoopbackAddress() && (inetAddress instanceof Inet4Address)) {
                                    ipAddress = inetAddress.getHostAddress();
                                    return ipAddress;
                                }
                            }
                        }
                    } catch (SocketException ex) {
                        ex.printStackTrace();
                    }

                } else if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    WifiManager wifiManager = (WifiManager) ADZZZSdk.context.getSystemService(Context.WIFI_SERVICE);
                    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                    // The Wi-Fi address comes back as an int with the first octet in the lowest
                    // byte.
                    int ipAddress2 = wifiInfo.getIpAddress();
                    ipAddress = (ipAddress2 & 255) + "." + ((ipAddress2 >> 8) & 255) + "." + ((ipAddress2 >> 16) & 255) + "." + ((ipAddress2 >> 24) & 255);
                    return ipAddress;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ipAddress;
    }

    /**
     * Queues an asynchronous sendPost on executor; it does nothing when url or handler is null,
     * and a null body is passed through unchanged.
     */
    public static void sendPostAsync(final String url, final String post) {
        if (url != null && handler != null) {
            Runnable runnable = () -> AdSdkHelper.sendPost(url, post);
            executor.execute(runnable);
        }
    }


    /**
     * Starts the system package installer for a local APK file and returns false if anything
     * throws, for example when no activity can handle the intent.
     */
    public static boolean installApk(String filePath) {
        Uri contentUri;
        logIfEnabled("ADZZZSdk", "InstallApk:" + filePath);
        try {
            Intent i = new Intent(Intent.ACTION_VIEW);
            // API 24 and up get a content URI from the SDK's file provider. API 23 and below get a
            // plain file URI.
            if (Build.VERSION.SDK_INT >= 24) {
                File file = new File(filePath);
                i.setFlags(268435456);
                i.addFlags(1);
                String packageName = ADZZZSdk.context.getPackageName();
                // The provider authority is the host package name plus ".zzzad.fileprovider", so
                // the manifest must declare a provider with that exact authority.
                contentUri = ADZZZFileProvider.getProvider(ADZZZSdk.context, packageName + ".zzzad.fileprovider").getUri(file);
            } else {
                i.setFlags(268435456);
                contentUri = Uri.fromFile(new File(filePath));
            }
            // The MIME type must be the APK type so that the installer, not some generic viewer,
            // receives the intent.
            i.setDataAndType(contentUri, "application/vnd.android.package-archive");
            ADZZZSdk.context.startActivity(i);
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * Builds a SplashAdProvider for each registered vendor that has no loaded provider yet, so
     * calling this again retries only the vendors that are still missing.
     */
    public static void initVendors() {
        logIfEnabled("ADZZZSdk", "VendorInitializer:initVendor start");
        for (AdRecordRegistry.AdRecord vendor : AdRecordRegistry.records) {
            // Vendors are keyed by vendor.count in ADZZZSdk.vendors; an existing entry is kept and
            // never rebuilt.
            if (ADZZZSdk.vendors.get(vendor.count) != null) {
                continue;
            }
            // The ad unit id is stored under "vendor_" plus the count; vendors with no stored id
            // are skipped without any success or failure log.
            String id = getStringPref("vendor_" + vendor.count);
            if (id != null) {
                SplashAdProvider provider = null;
                try {
                    AdSlotInfo vendorConfig = new AdSlotInfo();
                    vendorConfig.adUnitId = id;
                    String str = vendor.key;
                    SplashAdProvider candidate;
                    // The vendor key picks the adapter: "gdt", "baidu" or "tt". Any other key
                    // leaves candidate null and ends in the failure log.
                    if (str.equals("gdt")) {
                        candidate = new GdtSdkAdapter();
                    } else if (str.equals("baidu")) {
                        candidate = new BaiduSdkProvider();
                    } else if (str.equals("tt")) {
                        candidate = new ToutiaoSdkProvider();
                    } else {
                        candidate = null;
                    }
                    // A provider is registered only when its own canLoad accepts the context and
                    // config; an exception from construction or canLoad also counts as a failure.
                    if (candidate != null && candidate.canLoad(ADZZZSdk.context, vendorConfig)) {
                        provider = candidate;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                if (provider != null) {
                    logIfEnabled("ADZZZSdk", "VendorInitializer:initVendor success:" + vendor.count);
                    ADZZZSdk.vendors.put(vendor.count, provider);
                    continue;
                }
                logIfEnabled("ADZZZSdk", "VendorInitializer:initVendor failed:" + vendor.count);
            }
        }
        logIfEnabled("ADZZZSdk", "VendorInitializer:initVendor end");
    }

    /**
     * Runs on the handler thread. It replaces click and size macros in each tracking URL, drops
     * empty entries, then queues one requestUrlAndReport per URL on executor.
     */
    public static void sendClickUrls(List<String> list, AdRequest adRequest, AdInfo adInfo, int urlType) {
        List<String> urls = null;
        if (list != null && list.size() != 0) {
            urls = new ArrayList<>();
            for (String url : list) {
                if (!TextUtils.isEmpty(url)) {
                    // Every macro is swapped with String.replace, so all occurrences in a URL are
                    // substituted, using the coordinates last recorded by UserActionTracker.
                    if (url.contains("_ZZ_CLK_PNT_DOWN_X_")) {
                        url = url.replace("_ZZ_CLK_PNT_DOWN_X_", String.valueOf(UserActionTracker.coordinate.downX));
                    }
                    if (url.contains("_ZZ_CLK_PNT_DOWN_Y_")) {
                        url = url.replace("_ZZ_CLK_PNT_DOWN_Y_", String.valueOf(UserActionTracker.coordinate.downY));
                    }
                    if (url.contains("_ZZ_CLK_PNT_UP_X_")) {
                        url = url.replace("_ZZ_CLK_PNT_UP_X_", String.valueOf(UserActionTracker.coordinate.upX));
                    }
                    if (url.contains("_ZZ_CLK_PNT_UP_Y_")) {
                        url = url.replace("_ZZ_CLK_PNT_UP_Y_", String.valueOf(UserActionTracker.coordinate.upY));
                    }
                    if (url.contains("_ZZ_SCREEN_CLK_PNT_DOWN_X_")) {
                        url = url.replace("_ZZ_SCREEN_CLK_PNT_DOWN_X_", String.valueOf(UserActionTracker.coordinate.downScreenX));
                    }
                    if (url.contains("_ZZ_SCREEN_CLK_PNT_DOWN_Y_")) {
                        url = url.replace("_ZZ_SCREEN_CLK_PNT_DOWN_Y_", String.valueOf(UserActionTracker.coordinate.downScreenY));
                    }
                    if (url.contains("_ZZ_SCREEN_CLK_PNT_UP_X_")) {
                        url = url.replace("_ZZ_SCREEN_CLK_PNT_UP_X_", String.valueOf(UserActionTracker.coordinate.upScreenX));
                    }
                    if (url.contains("_ZZ_SCREEN_CLK_PNT_UP_Y_")) {
                        url = url.replace("_ZZ_SCREEN_CLK_PNT_UP_Y_", String.valueOf(UserActionTracker.coordinate.upScreenY));
                    }
                    if (url.contains("_ZZ_UTC_TS_")) {
                        // The UTC macro is in seconds, while _ZZ_EVENT_START_TM_ below is in
                        // milliseconds; a clock of 12345678 ms gives "12345" and "12345678"
                        // respectively.
                        url = url.replace("_ZZ_UTC_TS_", new StringBuilder("").append(System.currentTimeMillis() / 1000).toString());
                    }
                    if (url.contains("_ZZ_EVENT_START_TM_")) {
                        url = url.replace("_ZZ_EVENT_START_TM_", "" + System.currentTimeMillis());
                    }
                    if (url.contains("_ZZ_WIDTH_")) {
                        url = url.replace("_ZZ_WIDTH_", new StringBuilder("").append(UserActionTracker.viewWidth).toString());
                    }
                    if (url.contains("_ZZ_HEIGHT_")) {
                        url = url.replace("_ZZ_HEIGHT_", new StringBuilder("").append(UserActionTracker.viewHeight).toString());
                    }
                    urls.add(url);
                }
            }
        }
        Iterator<String> it = urls.iterator();
        boolean first = true;
        while (it.hasNext()) {
            final String url2 = it.next();
            if (!TextUtils.isEmpty(url2)) {
                // Submissions after the first are spaced 100 ms apart, which blocks the handler
                // thread for 100 ms for each additional URL.
                if (!first) {
                    try {
                        Thread.sleep(100L);
                    } catch (Exception ignored) {
                    }
                }
                first = false;
                Runnable runnable = () -> AdSdkHelper.requestUrlAndReport(url2, adRequest, adInfo, urlType);
                executor.execute(runnable);
            }
        }
    }

    /**
     * Fires a tracking GET, retries once on failure, and if the retry also fails, reports a type-9
     * log carrying the retry's error code.
     */
    public static void requestUrlAndReport(String url, AdRequest adRequest, AdInfo adInfo, int urlType) {
        // retry once, then report the second result if it failed too
        if (sendGetRequest(url) != 0) {
            // sendGetRequest returns 0 on success, so any nonzero value here is either an HTTP
            // status or -1 for an exception.
            int code1 = sendGetRequest(url);
            if (code1 != 0) {
                String tag = AdLogReporter.TAG;
                // The failure report is dropped entirely when the server config lists type 9 in
                // noSendLogTypes.
                if (isLogTypeAllowed(9)) {
                    UrlFailEvent event = new UrlFailEvent();
                    fillLogPayload(event);
                    event.spaceId = adRequest.adSpace.spaceId;
                    event.spaceType = adRequest.adSpace.spaceType;
                    event.platType = adInfo.platType;
                    event.platSpaceId = adInfo.platSpaceId;
                    event.accessType = adInfo.accessType;
                    event.materialType = adInfo.materialType;
                    event.url = url;
                    event.urlType = urlType;
                    event.errCode = code1;
                    event.logType = 9;
                    String json;
                    try {
                        JSONObject o = new JSONObject();
                        putLogPayload(event, o);
                        o.put("spaceid", event.spaceId);
                        o.put("spacetype", event.spaceType);
                        o.put("plat_type", event.platType);
                        o.put("plat_spaceid", event.platSpaceId);
                        o.put("access_type", event.accessType);
                        // The key is spelled "mateiral_type" in every serializer in this class, so
                        // the receiving side must match that spelling.
                        o.put("mateiral_type", event.materialType);
                        o.put("url", event.url);
                        o.put("urltype", event.urlType);
                        o.put("errcode", event.errCode);
                        json = o.toString();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        logIfEnabled("ADZZZSdk", "AdLogAdReportUrlFailed to json Exception:" + ex.getMessage());
                        json = null;
                    }
                    if (json != null) {
                        logIfEnabled(AdLogReporter.TAG, "AdLogTracker: AdReportUrlFailed, send AdReportUrlFailed post");
                        // The log endpoint goes through BaseRetrofitClient.host before posting,
                        // and is then sent asynchronously like every other log.
                        sendPostAsync(BaseRetrofitClient.host("https://adlog.example/ad/log"), json);
                    }
                }
            }
        }
    }

    /**
     * Synchronous POST through HttpPoster; a PostException is printed and swallowed, so callers
     * get no signal of failure.
     */
    public static void sendPost(String url, String body) {
        logIfEnabled("ADZZZSdk", new StringBuilder("sendPostRequest:thread:").append(Thread.currentThread().getId()).append(";post:").append(body).toString());
        try {
            HttpPoster poster = new HttpPoster();
            poster.url = url;
            poster.body = body;
            poster.post();
        } catch (HttpPoster.PostException e) {
            e.printStackTrace();
        }
    }


    /**
     * Uses the measured height, or the layout-params height if the view has not been laid out yet.
     * Special layout values such as MATCH_PARENT (-1) or WRAP_CONTENT (-2) and Integer.MAX_VALUE
     * all become 0.
     */
    public static int getViewHeight(View view) {
        int height = view.getHeight();
        if (height <= 0) {
            height = view.getLayoutParams().height;
        }
        return (height <= 0 || height == Integer.MAX_VALUE) ? 0 : height;
    }

    /**
     * Builds a session-level log header; each call draws a new session id from IdGenerator and
     * includes the app's certificate fingerprint from getSignature.
     */
    public static AdLogInfo buildAdLogInfo() {
        AdLogInfo log = new AdLogInfo();
        log.version = "1.0.18";
        log.localTime = System.currentTimeMillis() / 1000;
        log.userId = DeviceIds.getUserId();
        log.sessionId = IdGenerator.nextId();
        log.appId = ADZZZSdk.config.mAppId;
        log.packageName = ADZZZSdk.context.getPackageName();
        log.sha1 = getSignature();
        return log;
    }

    /**
     * Copies slot and platform identifiers from the request and ad into a deeplink event;
     * adRequest.adSpace and adInfo must be non-null.
     */
    public static DeeplinkEvent buildDeeplinkEvent(AdRequest adRequest, AdInfo adInfo, int errCode) {
        DeeplinkEvent deplink = new DeeplinkEvent();
        fillLogPayload(deplink);
        deplink.errCode = errCode;
        deplink.spaceId = adRequest.adSpace.spaceId;
        deplink.spaceType = adRequest.adSpace.spaceType;
        deplink.platType = adInfo.platType;
        deplink.platSpaceId = adInfo.platSpaceId;
        deplink.accessType = adInfo.accessType;
        deplink.materialType = adInfo.materialType;
        return deplink;
    }

    /**
     * Same as buildDownloadEvent, but also records the downloaded size and elapsed time that the
     * caller measured.
     */
    public static EventPayload buildDownloadEndEvent(AdRequest adRequest, AdInfo adInfo, int errCode, int dlSize, int dlTime) {
        EventPayload apkDownLoad = new EventPayload();
        fillLogPayload(apkDownLoad);
        apkDownLoad.errCode = errCode;
        apkDownLoad.spaceId = adRequest.adSpace.spaceId;
        apkDownLoad.spaceType = adRequest.adSpace.spaceType;
        apkDownLoad.platType = adInfo.platType;
        apkDownLoad.platSpaceId = adInfo.platSpaceId;
        apkDownLoad.accessType = adInfo.accessType;
        apkDownLoad.materialType = adInfo.materialType;
        // A missing actInfo or a missing name or package becomes "" and a size of 0, so the
        // serializer never writes null for these fields.
        if (adInfo.actInfo != null && adInfo.actInfo.appName != null) {
            apkDownLoad.appName = adInfo.actInfo.appName;
        } else {
            apkDownLoad.appName = "";
        }
        if (adInfo.actInfo != null && adInfo.actInfo.pkgName != null) {
            apkDownLoad.pkgName = adInfo.actInfo.pkgName;
        } else {
            apkDownLoad.pkgName = "";
        }
        if (adInfo.actInfo != null) {
            apkDownLoad.appSize = adInfo.actInfo.appSize;
        } else {
            apkDownLoad.appSize = 0;
        }
        apkDownLoad.dlSize = dlSize;
        apkDownLoad.dlTime = dlTime;
        return apkDownLoad;
    }

    /**
     * Serializes the shared header plus deeplink fields; returns null on any failure, so callers
     * must check before posting.
     */
    public static String deeplinkToJson(DeeplinkEvent deplink) {
        try {
            JSONObject o = new JSONObject();
            putLogPayload(deplink, o);
            o.put("errcode", deplink.errCode);
            o.put("spaceid", deplink.spaceId);
            o.put("spacetype", deplink.spaceType);
            o.put("plat_type", deplink.platType);
            o.put("plat_spaceid", deplink.platSpaceId);
            o.put("access_type", deplink.accessType);
            o.put("mateiral_type", deplink.materialType);

            return o.toString();
        } catch (Exception ex) {
            ex.printStackTrace();
            logIfEnabled("ADZZZSdk", "AdCallDeeplink to json Exception:" + ex.getMessage());
            return null;
        }
    }

    /**
     * Unlike the other serializers, errcode is always written as 0 here, whatever the entry holds.
     */
    public static String adClickToJson(AdLogEntry adClick) {
        try {
            JSONObject o = new JSONObject();
            putLogPayload(adClick, o);
            o.put("errcode", 0);
            o.put("spaceid", adClick.spaceId);
            o.put("spacetype", adClick.spaceType);
            o.put("plat_type", adClick.platType);
            o.put("plat_spaceid", adClick.platSpaceId);
            o.put("access_type", adClick.accessType);
            o.put("mateiral_type", adClick.materialType);

            return o.toString();
        } catch (Exception ex) {
            ex.printStackTrace();
            logIfEnabled("ADZZZSdk", "AdLogAdClick to json Exception:" + ex.getMessage());
            return null;
        }
    }

    /**
     * Extends the download serialization with dlsize and dltime; like its siblings, it returns
     * null on failure.
     */
    public static String downloadEndToJson(EventPayload apkDownload) {
        try {
            JSONObject o = new JSONObject();
            putLogPayload(apkDownload, o);
            o.put("errcode", apkDownload.errCode);
            o.put("spaceid", apkDownload.spaceId);
            o.put("spacetype", apkDownload.spaceType);
            o.put("plat_type", apkDownload.platType);
            o.put("plat_spaceid", apkDownload.platSpaceId);
            o.put("access_type", apkDownload.accessType);
            o.put("mateiral_type", apkDownload.materialType);
            o.put("appname", apkDownload.appName);
            o.put("pkgname", apkDownload.pkgName);
            o.put("appsize", apkDownload.appSize);
            o.put("dlsize", apkDownload.dlSize);
            o.put("dltime", apkDownload.dlTime);

            return o.toString();
        } catch (Exception ex) {
            ex.printStackTrace();
            logIfEnabled("ADZZZSdk", "AdLogAdDownloadEnd to json Exception:" + ex.getMessage());
            return null;
        }
    }

    /**
     * Serializes download-start fields: the shared header, slot and platform ids, then app name,
     * package and size.
     */
    public static String downloadToJson(EventRequest apkDownload) {
        try {
            JSONObject o = new JSONObject();
            putLogPayload(apkDownload, o);
            o.put("errcode", apkDownload.errCode);
            o.put("spaceid", apkDownload.spaceId);
            o.put("spacetype", apkDownload.spaceType);
            o.put("plat_type", apkDownload.platType);
            o.put("plat_spaceid", apkDownload.platSpaceId);
            o.put("access_type", apkDownload.accessType);
            o.put("mateiral_type", apkDownload.materialType);
            o.put("appname", apkDownload.appName);
            o.put("pkgname", apkDownload.pkgName);
            o.put("appsize", apkDownload.appSize);

            return o.toString();
        } catch (Exception ex) {
            ex.printStackTrace();
            logIfEnabled("ADZZZSdk", "AdLogAdDownload to json Exception:" + ex.getMessage());
            return null;
        }
    }

    /**
     * Lowercase hex MD5 of the text's platform-default-charset bytes; returns "" on failure.
     */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes());
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                String hex = Integer.toHexString(b & 255);
                // Each byte is zero-padded to two digits, so byte 5 becomes "05" and byte -1
                // (masked to 255) becomes "ff", giving 32 characters in total.
                if (hex.length() < 2) {
                    builder.append(0);
                }
                builder.append(hex);
            }
            return builder.toString();
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    /**
     * Entry point for click tracking: posts sendClickUrls to handler only when there is at least
     * one URL and handler is set.
     */
    public static void postClickUrls(final AdRequest adRequest, final AdInfo adInfo, final List<String> urls, final int urlType) {
        Runnable runnable;
        if (urls != null && urls.size() > 0 && handler != null) {
            runnable = () -> AdSdkHelper.sendClickUrls(urls, adRequest, adInfo, urlType);
            handler.post(runnable);
        }
    }

    /**
     * Applies server log config in memory and persists it: a size key, one "nosendlogtype_<index>"
     * entry per blocked type, and the enable flag as 0 or 1.
     */
    public static void applyConfig(IdList cfg) {
        int i = 0;
        logEnabled = cfg.count == 1;

        // The list is stored by reference, so later changes to cfg.codes also change what
        // isLogTypeAllowed sees.
        noSendLogTypes = cfg.codes;
        if (noSendLogTypes == null || noSendLogTypes.size() == 0) {
            saveInt("nosendlogtypesize", 0);
        } else {
            saveInt("nosendlogtypesize", noSendLogTypes.size());
            while (i < noSendLogTypes.size()) {
                saveInt("nosendlogtype_" + i, noSendLogTypes.get(i));
                i++;
            }
        }
        saveInt("config_enablelog", logEnabled ? 1 : 0);
    }

    /**
     * Writes the shared header keys in the wire format that all event serializers share; the
     * version goes under the key "v".
     */
    public static void putLogPayload(LogPayload r, JSONObject o) throws JSONException {
        o.put("v", r.version);
        o.put("loctime", r.loctime);
        o.put("logtype", r.logType);
        o.put("uid", r.uid);
        o.put("appid", r.appid);
        o.put("os", r.os);
        o.put("osver", r.osver);
        o.put("aid", r.aid);
        o.put("imei", r.imei);
        o.put("mac", r.mac);
        o.put("oaid", r.oaid);
        o.put("devtype", r.devtype);
        o.put("make", r.make);
        o.put("brand", r.brand);
        o.put("model", r.model);
        o.put("net", r.net);
        o.put("isp", r.isp);
        o.put("ipv4", r.ipv4);
        o.put("latitude", r.latitude);
        o.put("longitude", r.longitude);
    }

    public static void saveInt(String key, int val) {
        prefs.edit().putInt(key, val).apply();
    }

    /**
     * Reads the response body to the end and closes both streams; the collected bytes are not
     * returned to the caller.
     */
    public static void readAndClose(HttpURLConnection urlConn) throws IOException {
        InputStream is = urlConn.getInputStream();
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        while (true) {
            int read = is.read(buffer);
            if (read == -1) {
                break;
            }
            output.write(buffer, 0, read);
        }
        is.close();
        output.close();
    }

    /**
     * Returns false only when logtype appears in noSendLogTypes; for example, with the list [9],
     * the URL-failure report is suppressed.
     */
    public static boolean isLogTypeAllowed(int logtype) {
        if (noSendLogTypes == null || noSendLogTypes.size() == 0) {
            return true;
        }
        for (Integer num : noSendLogTypes) {
            if (logtype == num) {
                return false;
            }
        }
        return true;
    }

    /**
     * True only for a non-null activity that is neither finishing nor destroyed.
     */
    public static boolean isActivityAlive(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        return !activity.isDestroyed();
    }

    /**
     * Width counterpart of getViewHeight, with the same fallback to layout params and the same
     * clamping to 0.
     */
    public static int getViewWidth(View view) {
        int width = view.getWidth();
        if (width <= 0) {
            width = view.getLayoutParams().width;
        }
        return (width <= 0 || width == Integer.MAX_VALUE) ? 0 : width;
    }

    /**
     * Device serial, or "" when it can't be read (from API 26 it needs READ_PHONE_STATE).
     */
    public static String getSerial() {
        try {
            String serial = Build.VERSION.SDK_INT >= 26 ? Build.getSerial() : Build.SERIAL;
            return serial != null ? serial : "";
        } catch (Throwable e) {
            return "";
        }
    }

    /**
     * Missing keys read as 0.
     */
    public static int getIntPref(String name) {
        return prefs.getInt(name, 0);
    }

    /**
     * Builds a download event from the request and ad, with the same empty-string and zero
     * defaults for a missing actInfo as buildDownloadEndEvent.
     */
    public static EventRequest buildDownloadEvent(AdRequest adRequest, AdInfo adInfo, int errCode) {
        EventRequest apkDownload = new EventRequest();
        fillLogPayload(apkDownload);
        apkDownload.errCode = errCode;
        apkDownload.spaceId = adRequest.adSpace.spaceId;
        apkDownload.spaceType = adRequest.adSpace.spaceType;
        apkDownload.platType = adInfo.platType;
        apkDownload.platSpaceId = adInfo.platSpaceId;
        apkDownload.accessType = adInfo.accessType;
        apkDownload.materialType = adInfo.materialType;
        if (adInfo.actInfo != null && adInfo.actInfo.appName != null) {
            apkDownload.appName = adInfo.actInfo.appName;
        } else {
            apkDownload.appName = "";
        }
        if (adInfo.actInfo != null && adInfo.actInfo.pkgName != null) {
            apkDownload.pkgName = adInfo.actInfo.pkgName;
        } else {
            apkDownload.pkgName = "";
        }
        if (adInfo.actInfo != null) {
            apkDownload.appSize = adInfo.actInfo.appSize;
        } else {
            apkDownload.appSize = 0;
        }
        return apkDownload;
    }

    /**
     * Debug output goes to the error log level, and only while logEnabled is true.
     */
    public static void logIfEnabled(String tag, String message) {
        if (logEnabled) {
            Log.e(tag, message);
        }
    }

    /**
     * Returns the last known GPS fix, falling back to the network provider, or (0.0, 0.0) without
     * either location permission, without any fix, or on any error.
     */
    public static Pair<Double, Double> getLocation() {
        Pair<Double, Double> pair = new Pair<>(0.0d, 0.0d);
        if (ADZZZSdk.context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ADZZZSdk.context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            try {
                LocationManager locationManager = (LocationManager) ADZZZSdk.context.getSystemService(Context.LOCATION_SERVICE);
                Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                if (location == null) {
                    location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                }
                if (location != null) {
                    pair = new Pair<>(location.getLatitude(), location.getLongitude());
                }
            } catch (Throwable th) {
            }
        }
        return pair;
    }


    /**
     * Missing keys read as null, which initVendors relies on to skip unconfigured vendors.
     */
    public static String getStringPref(String name) {
        return prefs.getString(name, null);
    }


    /**
     * Formats the wlan0 hardware address as uppercase colon-separated hex. A missing interface, an
     * empty result or any exception gives the fixed placeholder "02:00:00:00:00:00".
     */
    public static synchronized String getMacAddress() {
        String mac_s = "";
        try {
            StringBuilder buf = new StringBuilder();
            NetworkInterface networkInterface = NetworkInterface.getByName("wlan0");
            if (networkInterface != null) {
                byte[] addrBytes = networkInterface.getHardwareAddress();
                for (int i = 0; i < addrBytes.length; i++) {
                    // Each byte is written as two hex digits followed by a colon, and the trailing
                    // colon is removed afterwards, so six bytes give 17 characters.
                    buf.append(String.format("%02X:", addrBytes[i]));
                }
                if (buf.length() > 0) {
                    buf.deleteCharAt(buf.length() - 1);
                }
                mac_s = buf.toString();
            }
            if (TextUtils.isEmpty(mac_s)) {
                return "02:00:00:00:00:00";
            }
            return mac_s;
        } catch (Exception e) {
            return "02:00:00:00:00:00";
        }

    }

    public static void putStringPref(String name, String val) {
        prefs.edit().putString(name, val).apply();
    }

    /**
     * Maps the active connection to the codes listed in fillLogPayload's comment: -1 when there is
     * no usable connection, 10 for type 1, and for type 0 a generation code from the subtype.
     */
    public static int getNetworkType() {
        ConnectivityManager conne = (ConnectivityManager) ADZZZSdk.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conne == null) {
            return -1;
        }
        NetworkInfo netInfo = conne.getActiveNetworkInfo();
        if (netInfo == null || !netInfo.isAvailable() || !netInfo.isConnected()) {
            return -1;
        } else if (netInfo.getType() == 1) {
            return 10;
        } else {
            if (netInfo.getType() == 0) {
                NetworkInfo.State mobile = netInfo.getState();
                String subName = netInfo.getSubtypeName();
                if (mobile == NetworkInfo.State.CONNECTED || mobile == NetworkInfo.State.CONNECTING) {
                    switch (netInfo.getSubtype()) {
                        case 1:
                        case 2:
                        case 4:
                        case 7:
                        case 11:
                            return 2;      //2=2G
                        case 3:
                        case 5:
                        case 6:
                        case 8:
                        case 9:
                        case 10:
                        case 12:
                        case 14:
                        case 15:
                            return 3;     //3=3G
                        case 13:
                            return 4;    //4=4G
                        case 20:
                            return 5;   //5=5G
                        default:
                            // Unknown subtypes are still counted as 3G when the subtype name is
                            // one of the three listed; anything else becomes 0 (unknown).
                            if (subName.equalsIgnoreCase("TD-SCDMA") || subName.equalsIgnoreCase("WCDMA") || subName.equalsIgnoreCase("CDMA2000")) {
                                return 3;
                            }
                            return 0;
                    }
                }
            }
        }
        // Reached when the active connection is neither of the two handled types, or is type 0 but
        // not connected or connecting; an ethernet link that is connected or connecting gives 1,
        // otherwise -1.
        NetworkInfo ethernet = conne.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
        if (ethernet == null) {
            return -1;
        }
        NetworkInfo.State ethernetState = ethernet.getState();
        if (ethernetState == null || !(ethernetState == NetworkInfo.State.CONNECTED || ethernetState == NetworkInfo.State.CONNECTING)) {
            return -1;
        }
        return 1;
    }

    /**
     * Returns 0 on a 200 response, the final HTTP status on any other response, or -1 if an
     * exception occurs. Redirects are followed by hand using the Location header, with fresh
     * 10-second connect and read timeouts on each hop.
     */
    public static int sendGetRequest(String url) {
        logIfEnabled("ADZZZSdk", new StringBuilder("sendGetRequest:thread:").append(Thread.currentThread().getId()).append(",url:").append(url).toString());
        HttpURLConnection urlConn = null;
        try {
            urlConn = (HttpURLConnection) new URL(url).openConnection();
            urlConn.setRequestMethod("GET");
            urlConn.setConnectTimeout(10 * 1000);
            urlConn.setReadTimeout(10 * 1000);
            int responseCode = urlConn.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_MOVED_PERM || responseCode == HttpURLConnection.HTTP_MOVED_TEMP) {
                // The counter starts at 1 and the loop runs while it is below 5, so at most 4
                // redirect hops are followed before the last status is returned.
                int needTryCount = 1;
                while (needTryCount < 5 && (responseCode == HttpURLConnection.HTTP_MOVED_PERM || responseCode == HttpURLConnection.HTTP_MOVED_TEMP)) {
                    needTryCount++;
                    String url1 = urlConn.getHeaderField("Location");
                    logIfEnabled("ADZZZSdk", "sendGetRequest:302, try new url: " + url1);
                    // A redirect with no Location header stops the loop, and its 301 or 302 status
                    // becomes the return value.
                    if (url1 == null) {
                        break;
                    }
                    urlConn.disconnect();
                    urlConn = (HttpURLConnection) new URL(url1).openConnection();
                    urlConn.setRequestMethod("GET");
                    urlConn.setConnectTimeout(10 * 1000);
                    urlConn.setReadTimeout(10 * 1000);
                    responseCode = urlConn.getResponseCode();
                }
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    // The body is read fully before disconnecting, so the tracking server sees a
                    // completed request.
                    readAndClose(urlConn);
                    logIfEnabled("ADZZZSdk", "sendGetRequest:success redirects");
                    if (urlConn != null) {
                        urlConn.disconnect();
                    }
                    return 0;
                }
                logIfEnabled("ADZZZSdk", "sendGetRequest:failed: " + responseCode + ";" + url);
            } else if (responseCode == HttpURLConnection.HTTP_OK) {
                readAndClose(urlConn);
                logIfEnabled("ADZZZSdk", "sendGetRequest:success " + url);
                if (urlConn != null) {
                    urlConn.disconnect();
                }
                return 0;
            } else {
                logIfEnabled("ADZZZSdk", "sendGetRequest:failed: " + responseCode + ";" + url);
            }
            if (urlConn != null) {
                urlConn.disconnect();
            }
            return responseCode;
        } catch (Exception e) {
            logIfEnabled("ADZZZSdk", "sendGetRequest:failed " + url + ";" + e.getMessage());
            e.printStackTrace();
            if (urlConn != null) {
                urlConn.disconnect();
            }
            return -1;
        } catch (Throwable th) {
            if (urlConn != null) {
                urlConn.disconnect();
            }
            throw th;
        }
    }


    /**
     * Parses the init response into a LogBody. errcode is required, config and plat_args are
     * optional, and any missing required key or malformed JSON makes the whole result null.
     */
    public static LogBody parseInitResponse(String resp) {
        try {
            JSONObject o = new JSONObject(resp);
            LogBody rsp = new LogBody();
            rsp.reqType = o.getInt("errcode");
            rsp.items = new ArrayList();
            rsp.requestInfo = new IdList();
            rsp.requestInfo.count = 0;
            rsp.requestInfo.codes = new ArrayList();
            JSONObject c = o.optJSONObject("config");
            if (c != null) {
                // Inside config, enablelog is required, and the parsed count feeds applyConfig's
                // rule that only the value 1 enables logging.
                rsp.requestInfo.count = c.getInt("enablelog");


                JSONArray noSend = c.optJSONArray("nosendlogtype");
                if (noSend != null && noSend.length() > 0) {
                    for (int i = 0; i < noSend.length(); i++) {
                        rsp.requestInfo.codes.add(noSend.getInt(i));
                    }
                }
            }
            JSONArray plat_args = o.optJSONArray("plat_args");
            if (plat_args != null) {
                for (int i = 0; i < plat_args.length(); i++) {
                    JSONObject p = plat_args.getJSONObject(i);
                    AdRecord record = new AdRecord();
                    record.code = p.getInt("plat_type");
                    // Reading access_type without storing it still makes an entry that lacks this
                    // key throw, so the whole parse returns null.
                    p.getInt("access_type");
                    // Each platform entry keeps plat_type as code and third_appid as message.
                    record.message = p.getString("third_appid");
                    rsp.items.add(record);
                }
            }
            return rsp;
        } catch (Exception ex) {
            ex.printStackTrace();
            logIfEnabled("ADZZZSdk", "AdInitResponse FromJson Exception:" + ex.getMessage());
            return null;
        }
    }

    /**
     * Returns the SHA1 fingerprint of the app's first signing certificate as uppercase hex pairs
     * joined by colons, 59 characters for 20 bytes. A failure returns "" and is not cached, so the
     * next call tries again.
     */
    public static String getSignature() {
        if (signatureCache != null) {
            return signatureCache;
        }
        try {
            Signature[] sigs = ADZZZSdk.context.getPackageManager().getPackageInfo(ADZZZSdk.context.getPackageName(), 64).signatures;
            byte[] cert = null;
            if (sigs != null && sigs.length > 0) {
                Signature sig = sigs[0];
                cert = sig.toByteArray();
            }
            byte[] result = MessageDigest.getInstance("SHA1").digest(cert);
            StringBuilder sBuilder = new StringBuilder();
            for (int i = 0; i < result.length; i++) {
                String hex = Integer.toHexString(result[i] & 255).toUpperCase(Locale.US);
                if (hex.length() == 1) {
                    sBuilder.append("0");
                }
                sBuilder.append(hex).append(":");
            }
            String sign = sBuilder.toString();
            // Drops the trailing colon left by the loop, for example "AB:0C:" becomes "AB:0C".
            signatureCache = sign.substring(0, sign.length() - 1);
            return signatureCache;
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    /**
     * Maps the SIM operator code to the isp values in fillLogPayload's comment: "46000" or "46002"
     * give 1, "46001" gives 2, "46003" gives 3, and anything else, including "" after an
     * exception, gives 4.
     */
    public static synchronized int getSimOperatorType() {
        String simOperator = "";

        try {
            simOperator = ((TelephonyManager) ADZZZSdk.context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (!"46000".equals(simOperator) && !"46002".equals(simOperator)) {
            return "46001".equals(simOperator) ? 2 : ("46003".equals(simOperator) ? 3 : 4);
        } else {
            return 1;
        }
    }

    /**
     * Looks up the user agent first in memory, then in prefs, and only then by creating a WebView;
     * only a non-empty value read from the WebView is written back to prefs.
     */
    public static String getUserAgent() {
        if (userAgent == null) {
            userAgent = getStringPref("UserAgent");
            if (TextUtils.isEmpty(userAgent)) {
                // not cached yet: read it from a WebView and cache it
                userAgent = new WebView(ADZZZSdk.context).getSettings().getUserAgentString();
                if (TextUtils.isEmpty(userAgent)) {
                    // An empty result is cached in memory as "", so this process will not create
                    // another WebView, but the next process start will try again because nothing
                    // was saved.
                    userAgent = "";
                } else {
                    putStringPref("UserAgent", userAgent);
                }
            }
        }
        return userAgent;
    }
}
