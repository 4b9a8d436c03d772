/*
 * Starts the ad SDK on the calling thread, then finishes the work on a background "AdHandler"
 * thread. initialize loads saved settings and vendor entries, sets up shared helpers and posts
 * initMdidAndNetwork. That method tries to start an optional identifier library through
 * reflection, opens the HTTP send thread and calls performInit. performInit fetches the server
 * config, saves it and reports the result. It may post itself again to retry, and otherwise shuts
 * the thread down from the main thread.
 */
package ad.init;

import ad.core.AdRequestException;
import ad.core.factory.OaidHelper;
import ad.lifecycle.ActivityLifecycleHelper;
import ad.lifecycle.MainHandler;
import ad.report.AdLogReporter;
import app.ad.log.bean.AdLogInfo;
import app.ad.log.bean.LogBody;
import app.ad.log.bean.AdRecord;
import core.splash.cache.AdRecordRegistry;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;

import com.obsatix.ad.core.ADZZZSdk;
import com.obsatix.ad.core.error.ADZZZAdError;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * 广告初始化
 */
public class AdInitializer {

    /**
     * Set after the first network-failure retry, so later retries wait two seconds instead of
     * running at once.
     */
    public static boolean retried;
    /**
     * Handler for AdHandler; performInit posts its retries through it, and it is cleared once the
     * thread quits.
     */
    public static Handler handler;
    public static HandlerThread handlerThread;

    public static void initialize() {
        Context context = ADZZZSdk.context.getApplicationContext();
        // Must come first: every getStringPref and getIntPref call below reads this store.
        AdSdkHelper.prefs = context.getSharedPreferences("ADZZZAdData", Context.MODE_PRIVATE);
        String userId = AdSdkHelper.getStringPref("ADZZZUserId");
        if (!TextUtils.isEmpty(userId)) {
            Log.e("ADZZZSdk", "UserId:" + userId);
        }
        AdSdkHelper.logEnabled = AdSdkHelper.getIntPref("config_enablelog") == 1;
        StringBuilder builder = new StringBuilder();
        int noSendLogTypeSize = AdSdkHelper.getIntPref("nosendlogtypesize");
        // The list is rebuilt only for a saved size from 1 to 99. With 3, for example, keys
        // nosendlogtype_0 to nosendlogtype_2 are read. Otherwise the list is left as it was.
        if (noSendLogTypeSize > 0 && noSendLogTypeSize < 100) {
            AdSdkHelper.noSendLogTypes = new ArrayList<>();
            for (int i = 0; i < noSendLogTypeSize; i++) {
                int key = AdSdkHelper.getIntPref("nosendlogtype_" + i);
                AdSdkHelper.noSendLogTypes.add(key);
                builder.append(key).append(",");
            }
        }
        AdSdkHelper.logIfEnabled("ADZZZSdk", "ADZZZSdk:init globalConfig:enableLog:" + AdSdkHelper.logEnabled + ";nosendlogtype:" + builder.toString());
        // Three fixed entries are added to the shared list each time this runs.
        List<AdRecordRegistry.AdRecord> registry = AdRecordRegistry.records;
        AdRecordRegistry.AdRecord adRecord = new AdRecordRegistry.AdRecord();
        adRecord.key = "gdt";
        adRecord.count = 1;
        registry.add(adRecord);
        AdRecordRegistry.AdRecord adRecord2 = new AdRecordRegistry.AdRecord();
        adRecord2.key = "baidu";
        adRecord2.count = 2;
        registry.add(adRecord2);
        AdRecordRegistry.AdRecord adRecord3 = new AdRecordRegistry.AdRecord();
        adRecord3.key = "tt";
        adRecord3.count = 4;
        registry.add(adRecord3);
        AdSdkHelper.initVendors();
        AdSdkHelper.executor = Executors.newCachedThreadPool();
        AdSdkHelper.getUserAgent();
        if (ADZZZSdk.application != null) {
            AdSdkHelper.logIfEnabled("ADZZZSdk", "Initializer: add ActivityLifecycleCallback");
            ADZZZSdk.application.registerActivityLifecycleCallbacks(ActivityLifecycleHelper.instance);
        }
        // The network steps run on this thread, not on the caller's.
        handlerThread = new HandlerThread("AdHandler");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
        handler.post(AdInitializer::initMdidAndNetwork);
    }

    /**
     * Runs on AdHandler. If the MDID classes are not present, Class.forName throws, the exception
     * is logged, and setup carries on with the network steps.
     */
    public static void initMdidAndNetwork() {
        try {
            String mdidSdkHelperClass = "com.bun.miitmdid.core.MdidSdkHelper";
            Class<?> clazz = Class.forName(mdidSdkHelperClass);
            Class<?> listenerClazz = Class.forName("com.bun.miitmdid.interfaces.IIdentifierListener");
            Method method = clazz.getDeclaredMethod("InitSdk", Context.class, boolean.class, listenerClazz);
            // The proxy lets this code pass a listener for an interface it cannot name at compile
            // time; OaidHelper's handler receives its calls.
            Object listener = Proxy.newProxyInstance(
                    listenerClazz.getClassLoader(),
                    new Class[]{listenerClazz},
                    new OaidHelper.OaidInvocationHandler());
            // MdidSdkHelper.InitSdk(Context, true, IIdentifierListener);
            Object result = method.invoke(null, ADZZZSdk.context, true, listener);
            if (result != null && result instanceof Integer) {
                AdSdkHelper.logIfEnabled("ADZZZSdk", "MdidSdkInitResult:" + result);
            }
        } catch (Exception e) {
            AdSdkHelper.logIfEnabled("ADZZZSdk", "MdidSdkInit Exception:" + e.getMessage());
        }
        HttpURLConnection.setFollowRedirects(true);
        // This local shadows the static field, so quitting handlerThread later stops AdHandler,
        // not this HTTP thread.
        HandlerThread handlerThread = new HandlerThread("HttpSendRequest");
        handlerThread.start();
        AdSdkHelper.handler = new Handler(handlerThread.getLooper());
        // Called directly, so the first init request runs on AdHandler in this same message.
        performInit();
    }

    /**
     * Runs on AdHandler. On success it saves one vendor_<code> string per returned item, applies
     * the config and reports status 0. Only AdRequestException is caught, and its error code picks
     * between retrying and stopping.
     */
    public static void performInit() {
        AdSdkHelper.logIfEnabled("ADZZZSdk", "Initializer: init request start");
        try {
            //1.获取要参与初始化的成员数据
            AdLogInfo header = AdSdkHelper.buildAdLogInfo();

            //2.http请求初始化数据
            InitRequester requester = new InitRequester();
            LogBody logBody = requester.requestInit(header);

            //3.整理后台返回的广告SDK列表
            AdSdkHelper.logIfEnabled("ADZZZSdk", "Initializer: init success");
            List<AdRecord> records = logBody.items;
            for (AdRecord record : records) {
                AdSdkHelper.putStringPref("vendor_" + record.code, record.message);
            }

            AdSdkHelper.applyConfig(logBody.requestInfo);

            //4.线程销毁
            MainHandler.handler.post(() -> {
                AdSdkHelper.logIfEnabled("ADZZZSdk", "Initializer: init thread quit");
                AdSdkHelper.initVendors();
                handlerThread.quit();
                handlerThread = null;
                handler = null;
            });
            AdLogReporter.reportAdInit(0, 0);
        } catch (AdRequestException exception) {
            ADZZZAdError error = exception.error;
            AdSdkHelper.logIfEnabled("ADZZZSdk", "Initializer: init request throw exception:" + exception.error.mErrorCode);
            // 20104 means the HTTP post failed. The first time, the request is retried at once and
            // status 2 is reported; after that, it retries every 2 seconds with no limit.
            if (error.mErrorCode == 20104) {
                if (retried) {
                    AdSdkHelper.logIfEnabled("ADZZZSdk", "Initializer: init failed, retry after 2 seconds");
                    handler.postDelayed(AdInitializer::performInit, 2000);
                } else {
                    retried = true;
                    AdSdkHelper.logIfEnabled("ADZZZSdk", "Initializer: init failed, retry");
                    handler.post(AdInitializer::performInit);
                    AdLogReporter.reportAdInit(2, 0);
                }
                return;
            }
            // 20102 is an unreadable response, 20101 is a request body that could not be built,
            // and 20103 carries the server's own code, with 0 if none was given. Any other code is
            // not reported but still stops init.
            if (error.mErrorCode == 20102) {
                AdLogReporter.reportAdInit(1, 0);
            } else if (error.mErrorCode == 20101) {
                AdLogReporter.reportAdInit(4, -1);
            } else if (error.mErrorCode == 20103) {
                AdLogReporter.reportAdInit(3, error.mErrorInteger != null ? error.mErrorInteger : 0);
            }
            AdSdkHelper.logIfEnabled("ADZZZSdk", "Initializer: init failed. stop");
            MainHandler.handler.post(() -> {
                handlerThread.quit();
                handlerThread = null;
                handler = null;
                AdSdkHelper.logIfEnabled("ADZZZSdk", "Initializer: init thread quit");
            });
        }
    }
}
