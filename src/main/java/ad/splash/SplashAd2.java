/*
 * Drives one splash ad from request to dismissal. loadAndShowAd checks its inputs on the main
 * thread, arms a fetch timeout, then posts loadAdInThread to a private HandlerThread. That method
 * requests the ad list, retrying once, and either walks the returned entries through chooseAdsInfo
 * and tryAdsInfo or, when the request throws or returns a code other than 10000, walks vendor
 * entries saved in preferences by an earlier successful response through chooseVendorInfo. Each
 * attempt hands a new InnerListener to a SplashLoader; a failure advances currentIndex and resumes
 * the walk, while expose, click and dismiss update state, send logs and forward to the caller's
 * listener.
 */
package ad.splash;

import com.component.network.base.BaseRetrofitClient;
import ad.init.AdSdkHelper;
import ad.lifecycle.ActivityLifecycleHelper;
import ad.lifecycle.MainHandler;
import ad.loader.SplashAdContext;
import ad.loader.SplashLoader;
import ad.model.ActInfo;
import ad.model.AdInfo;
import ad.model.AdRequest;
import ad.model.AdRequestBuilder;
import ad.model.AdResponse;
import ad.model.AdSpace;
import ad.report.AdLogReporter;
import ad.report.AdShowTracker;
import ad.report.entry.AdLogEntry;
import ad.report.entry.LogPayload;
import ad.request.AdRequester;
import ad.sdk.SplashAdProvider;
import ad.core.AdRequestException;
import ad.core.factory.IdGenerator;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.obsatix.ad.core.ADZZZSdk;
import com.obsatix.ad.core.adinterface.splash.ADZZZSplashAdConfig;
import com.obsatix.ad.core.adinterface.splash.ADZZZSplashAdListener;
import com.obsatix.ad.core.error.ADZZZAdError;

import java.util.ArrayList;
import java.util.List;

/**
 * Passed as the context argument of every loadAndShow2 call; one instance serves a single show,
 * because loadAndShowAd refuses any call once state has left 0.
 */
public final class SplashAd2 implements SplashAdContext {

    /**
     * Log tag shared by every message in this class, assigned in the static block below after the
     * SDK class has been touched.
     */
    public static final String TAG;

    static {
        // 访问ADZZZSdk，触发其类初始化
        Context context = ADZZZSdk.context;
        TAG = "ADZZZSdk";
    }

    /**
     * Vendor platform type and placement id pair, rebuilt from preferences in loadAdInThread when
     * the live request gives no usable response; chooseVendorInfo tries them in stored order.
     */
    public static class VendorInfo {
        public int platType;
        public String spaceId;
    }

    /**
     * A new instance is created for each attempt, so its flags describe that attempt only; every
     * callback returns early once release has set released.
     */
    public class InnerListener implements ADZZZSplashAdListener {
        /**
         * Set by onAdStartLoad; from then on a failure ends the whole show instead of moving on to
         * the next entry.
         */
        public boolean mHasStart;
        /**
         * Ignores a repeated failure report for the same attempt, which would otherwise advance
         * currentIndex a second time and skip an entry.
         */
        public boolean mHasFail;
        /**
         * Set when the skip view is tapped so that onAdDismissed closes the tracker with code 3
         * instead of 0.
         */
        public boolean mSkip;

        @Override
        public void onAdTick(long millisUntilFinished) {
            AdSdkHelper.logIfEnabled(TAG, "SplashAd:InnerListener:onAdTick:" + millisUntilFinished);
            if (SplashAd2.this.released) {
                return;
            }

            if (SplashAd2.this.listener != null) {
                SplashAd2.this.listener.onAdTick(millisUntilFinished);
            }
        }

        @Override
        public void onAdFailed(ADZZZAdError error) {
            if (SplashAd2.this.released) {
                return;
            }
            if (mHasFail) {
                return;
            }

            mHasFail = true;

            // The log line carries whichever detail the error holds, checking the integer before
            // the string.
            if (error.mErrorInteger != null) {
                AdSdkHelper.logIfEnabled(TAG, "SplashAd:InnerListener:onAdFailed:" + error.mErrorCode + ";i:" + error.mErrorInteger);
            } else if (error.mErrorString != null) {
                AdSdkHelper.logIfEnabled(TAG, "SplashAd:InnerListener:onAdFailed:" + error.mErrorCode + ";s:" + error.mErrorString);
            } else {
                AdSdkHelper.logIfEnabled(TAG, "SplashAd:InnerListener:onAdFailed:" + error.mErrorCode);
            }

            // try failed
            if (!adLoadStarted) {
                // In list mode the attempt is closed through the current AdInfo item; in vendor
                // mode through the current vendor's plat type and space id with access type 2 and
                // the error's code and string.
                eventTracker.failTry(currentAdsInfo, error);
            } else {
                eventTracker.finishTry(currentVendor.platType, 2, currentVendor.spaceId, error.mErrorCode, error.mErrorString);
            }


            // After the loader has started, the failure is final: state becomes 3, the caller's
            // listener is called directly rather than through notifyAdFailed, so release is not
            // run here, and the tracker is closed with code 2.
            if (mHasStart) {
                // 通知失败
                state = 3;
                AdSdkHelper.logIfEnabled(TAG, "SplashAd:InnerListener:onAdFailed, mHasStart is true, notify failed");

                if (SplashAd2.this.listener != null) {
                    SplashAd2.this.listener.onAdFailed(error);
                }

                eventTracker.endShow(2, 0);
            } else {
                if (adLoadStarted) {
                    AdSdkHelper.logIfEnabled(TAG, "SplashAd:InnerListener:onAdFailed, mAdLoadHasStart is false, try next vendorInfo");
                    // The increment must come first because both choose methods start their loop
                    // at currentIndex; for example a failure at index 1 of three entries resumes
                    // the walk at index 2, while without it index 1 would be tried again.
                    currentIndex++;
                    chooseVendorInfo();
                } else {
                    AdSdkHelper.logIfEnabled(TAG, "SplashAd:InnerListener:onAdFailed, mAdLoadHasStart is false, try next adsInfo");
                    currentIndex++;
                    chooseAdsInfo();
                }
            }
        }

        @Override
        public void onAdStartLoad(boolean fromCache) {
            AdSdkHelper.logIfEnabled(TAG, "SplashAd:InnerListener:onAdStartLoad:" + fromCache);
            if (SplashAd2.this.released) {
                return;
            }

            mHasStart = true;

            if (SplashAd2.this.listener != null) {
                SplashAd2.this.listener.onAdStartLoad(fromCache);
            }
        }

        @Override
        public void onSkipViewClick() {
            AdSdkHelper.logIfEnabled(TAG, "SplashAd:InnerListener:onSkipViewClick");
            if (SplashAd2.this.released) {
                return;
            }

            mSkip = true;
        }

        @Override
        public void onAdDismissed() {
            AdSdkHelper.logIfEnabled(TAG, "SplashAd:InnerListener:onAdDismissed");
            if (SplashAd2.this.released) {
                return;
            }
            // State 4 marks dismissal; the tracker code then tells a skip (3) from a natural end
            // (0).
            SplashAd2.this.state = 4;
            if (SplashAd2.this.listener != null) {
                SplashAd2.this.listener.onAdDismissed();
            }

            if (this.mSkip) {
                eventTracker.endShow(3, 0);
            } else {
                eventTracker.endShow(0, 0);
            }

        }

        @Override
        public void onAdClick() {
            AdSdkHelper.logIfEnabled(TAG, "SplashAd:InnerListener:onAdClick");
            if (SplashAd2.this.released) {
                return;
            }

            // adLoadStarted picks the click source. When false the ad came from the response list,
            // so its follow-up click urls are posted and the item's own plat, access and material
            // types are logged. When true it came from a saved vendor, logged with access type 2
            // and material type -1.
            if (!adLoadStarted) {
                // 通过api请求来展示的
                AdRequest request = adRequest;
                AdInfo adsInfo = currentAdsInfo;
                String logTag = AdLogReporter.TAG;

                // Both the current item and the request must exist; otherwise nothing is posted or
                // logged and only the timing and the caller callback below run.
                if (adsInfo != null && request != null) {
                    ActInfo actInfo = adsInfo.actInfo;
                    if (actInfo != null && actInfo.followExt != null) {
                        AdSdkHelper.logIfEnabled(logTag, "AdLogTracker: adClick, send click urls");
                        AdSdkHelper.postClickUrls(request, adsInfo, adsInfo.actInfo.followExt.click, 1);
                    }
                    // The log entry is sent only when type 4 is allowed and serialisation returns
                    // a non-null string; the same value 4 is written into the entry.
                    if (AdSdkHelper.isLogTypeAllowed(4)) {
                        AdLogEntry entry = new AdLogEntry();
                        AdSdkHelper.fillLogPayload((LogPayload) entry);
                        AdSpace space = request.adSpace;
                        entry.spaceId = space.spaceId;
                        entry.spaceType = space.spaceType;
                        entry.platType = adsInfo.platType;
                        entry.platSpaceId = adsInfo.platSpaceId;
                        entry.accessType = adsInfo.accessType;
                        entry.materialType = adsInfo.materialType;
                        entry.logType = 4;
                        String json = AdSdkHelper.adClickToJson(entry);
                        if (json != null) {
                            AdSdkHelper.logIfEnabled(logTag, "AdLogTracker: adClick, send click post");
                            // The post is asynchronous, so the caller's onAdClick below does not
                            // wait for it.
                            AdSdkHelper.sendPostAsync(BaseRetrofitClient.host("https://adapi.example/ad/log"), json);
                        }
                    }
                }
            } else {
                // 通过请求vendor sdk来展示的
                AdRequest request = adRequest;
                VendorInfo vendorInfo = currentVendor;
                int platType = vendorInfo.platType;
                String spaceId = vendorInfo.spaceId;
                String logTag = AdLogReporter.TAG;

                // Vendor clicks send no follow-up urls, because no AdInfo item is at hand in this
                // mode.
                if (AdSdkHelper.isLogTypeAllowed(4)) {
                    AdLogEntry entry = new AdLogEntry();
                    AdSdkHelper.fillLogPayload((LogPayload) entry);
                    AdSpace space = request.adSpace;
                    entry.spaceId = space.spaceId;
                    entry.spaceType = space.spaceType;
                    entry.platType = platType;
                    entry.platSpaceId = spaceId;
                    entry.accessType = 2;
                    entry.materialType = -1;
                    entry.logType = 4;
                    String json = AdSdkHelper.adClickToJson(entry);
                    if (json != null) {
                        AdSdkHelper.logIfEnabled(logTag, "AdLogTracker: adClick, send click post");
                        AdSdkHelper.sendPostAsync(BaseRetrofitClient.host("https://adapi.example/ad/log"), json);
                    }
                }
            }

            // endTime records the click moment on the tracker, paired with startTime set at
            // exposure.
            SplashAd2.this.eventTracker.endTime = System.currentTimeMillis();

            if (SplashAd2.this.listener != null) {
                SplashAd2.this.listener.onAdClick();
            }
        }

        @Override
        public void onAdExpose() {
            AdSdkHelper.logIfEnabled(TAG, "SplashAd:InnerListener:onAdExpose");
            if (SplashAd2.this.released) {
                return;
            }

            // State 2 means shown; from here release closes the tracker with code 1 instead of 4,
            // and onFetchTimeout no longer fires a failure.
            state = 2;

            // Exposure closes the current attempt with code 0: vendor mode through finishTry with
            // the vendor's plat and space id, list mode through failTry with an error of code 0.
            // Both paths then report the presentation with the load-only flag.
            if (adLoadStarted) {
                // 如果是sdk展示的
                eventTracker.finishTry(currentVendor.platType, 2, currentVendor.spaceId, 0, null);

                AdLogReporter.reportAdPresent(adRequest, currentVendor.platType, currentVendor.spaceId, m_loadOnly);
            } else {
                // 如果是api展示的
                eventTracker.failTry(currentAdsInfo, new ADZZZAdError(0));
                AdLogReporter.reportAdPresent(adRequest, currentAdsInfo.platType, currentAdsInfo.platSpaceId, m_loadOnly);
            }


            // startTime is set only after the attempt is closed, so the shown period is measured
            // from exposure.
            eventTracker.startTime = System.currentTimeMillis();

            if (SplashAd2.this.listener != null) {
                SplashAd2.this.listener.onAdExpose();
            }
        }
    }

    // 广告展示流程的总状态，供决策用，状态从等于0开始，表示未开始加载加载广告。从小到大的进行上涨，状态不可回退。
    public int state = 0;
    // 广告创建使用的参数
    public final ADZZZSplashAdConfig splashAdConfig;
    // 是否只加载
    public final boolean m_loadOnly;
    // 供展示用的容器view
    public ViewGroup adContainer;
    // 广告展示用的总view的宽度，单位为px
    public int containerWidth;
    // 广告展示用的总view的高度，单位为px
    public int containerHeight;
    // 当使用sdk+生命周期来展示广告时用，判断生命周期结束时，对广告进行释放。
    public Activity activity;
    /**
     * Registered with the lifecycle helper only when the application object is set; release
     * removes it again.
     */
    public ActivityDestroyListener activityListener;
    // 上层的广告展示listener，供回调上层用。
    public ADZZZSplashAdListener listener;
    // 是否释放
    public volatile boolean released;
    // loadandshowad调用时，在子线程加载广告所用的handler和thread
    public HandlerThread requestThread;
    /**
     * Runs loadAdInThread off the main thread; its looper is quit in release.
     */
    public Handler requestHandler;

    // 广告请求和响应分开
    public AdRequest adRequest;
    /**
     * Written on the request thread by requestAd and read later by chooseAdsInfo; set to null when
     * both request attempts fail.
     */
    public AdResponse adResponse;
    // adsInfo比较相关
    // 当前选择的Vendor对象
    public AdInfo currentAdsInfo;
    /**
     * Position in whichever list is being walked: adResponse.adList in list mode or vendorInfos in
     * vendor mode. It is reset to 0 before each walk starts.
     */
    public int currentIndex;
    /**
     * Filled only in the fallback path of loadAdInThread, after being cleared.
     */
    public List<VendorInfo> vendorInfos = new ArrayList<VendorInfo>();
    public VendorInfo currentVendor;
    /**
     * Loader of the latest attempt; each attempt replaces it, and it is released in release or,
     * when release came first, inside loadAdWithSpaceId or tryAdsInfo.
     */
    public SplashLoader adLoader;
    // 是否是开始从iSDK加载广告
    public boolean adLoadStarted;

    /**
     * Collects attempt and show timings; every path that ends the show calls endShow with its own
     * code.
     */
    public final AdShowTracker eventTracker = new AdShowTracker();

    /**
     * 创建开屏广告对象,
     *
     * @param splashAdConfig 广告请求参数
     */
    public SplashAd2(ADZZZSplashAdConfig splashAdConfig, boolean loadOnly) {
        // The request thread is created only when a config is given. With a null config
        // showAdInternal fails with 10005 and returns false, so the handler is never used.
        this.splashAdConfig = splashAdConfig;
        this.m_loadOnly = loadOnly;

        if (splashAdConfig != null) {
            AdSdkHelper.logIfEnabled(TAG, "SplashAd: call new load Ad:"
                    + splashAdConfig.mAdPosId + ",fetchDelay:" + splashAdConfig.mFetchDelay
                    + ",adChannel:" + splashAdConfig.mAdChannel);

            this.requestThread = new HandlerThread("AdRequest");
            this.requestThread.start();
            this.requestHandler = new Handler(this.requestThread.getLooper());
        } else {
            AdSdkHelper.logIfEnabled(TAG, "SplashAd: call new load Ad: splashAdConfig is null");
        }
    }
    // 上层调用的入口，需要在主线程调用。
    public void loadAndShowAd(Activity activity, ViewGroup adContainer, ADZZZSplashAdListener listener) {
        AdSdkHelper.logIfEnabled(TAG, "SplashAd: call loadAndShowAd:" + activity + ",adView:" + adContainer);
        // A call while state is not 0 fails with 10004, posted to the main looper, and leaves the
        // running flow and its listener untouched.
        if (state != 0) {
            AdSdkHelper.logIfEnabled(TAG, "SplashAd: showAd_internal callled twice error");
            if (listener != null) {
                MainHandler.handler.post(() -> listener.onAdFailed(new ADZZZAdError(10004)));
            }
            return;
        }
        this.listener = listener;
        // Loading is queued on the request thread only when validation passed; on failure
        // showAdInternal has already reported to the listener and closed the tracker.
        if (showAdInternal(activity, adContainer, false)) {
            requestHandler.post(this::loadAdInThread);
        }
    }

    // loadAndShowAd初始处理逻辑，更改各种状态，参与逻辑处理的各种变量重新初始化，但是暂时未在单独的线程请求广告。
    public final boolean showAdInternal(Activity activity, ViewGroup adContainer, boolean shouldAddToWindow) {
        // The position id reaches the tracker only when it is non-empty; otherwise null is passed.
        if (splashAdConfig != null && !TextUtils.isEmpty(splashAdConfig.mAdPosId)) {
            eventTracker.startShow(splashAdConfig.mAdPosId, shouldAddToWindow, m_loadOnly);
        } else {
            eventTracker.startShow(null, shouldAddToWindow, m_loadOnly);
        }

        // The checks run in this order: main thread, SDK initialised, valid arguments (a second
        // start is refused by loadAndShowAd before this). startShow is called before them so that
        // every early exit can close the tracker with its own code.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            AdSdkHelper.logIfEnabled(TAG, "SplashAd: showAd_internal error:call not in main thread");
            eventTracker.endShow(10003, 0);
            notifyAdFailed(10003);
            return false;
        } else if (ADZZZSdk.config == null) {
            AdSdkHelper.logIfEnabled(TAG, "SplashAd: showAd_internal error:sdk is not init");
            eventTracker.endShow(10001, 0);
            notifyAdFailed(10001);
            return false;
        } else if (!AdSdkHelper.isActivityAlive(activity) || adContainer == null || splashAdConfig == null ||
                TextUtils.isEmpty(splashAdConfig.mAdPosId)) {
            AdSdkHelper.logIfEnabled(TAG, "SplashAd: showAd_internal input param is wrong");
            notifyAdFailed(10005);
            eventTracker.endShow(10005, 0);
            return false;
        } else {
            // State 1 marks loading; onFetchTimeout acts only while state is still 1.
            state = 1;
            eventTracker.adInfo.fetchDelay = splashAdConfig.mFetchDelay;

            // The activity is kept so that ActivityDestroyListener can match it and release this
            // show.
            this.activity = activity;
            if (ADZZZSdk.application != null) {
                activityListener = new ActivityDestroyListener();
                ActivityLifecycleHelper.instance.listeners.add(activityListener);
            }
            this.adContainer = adContainer;
            // The measured container size becomes the width and height of the ad request in
            // buildAdRequest.
            containerWidth = AdSdkHelper.getViewWidth(adContainer);
            containerHeight = AdSdkHelper.getViewHeight(adContainer);
            // The timeout is never cancelled; it checks state when it runs. With mFetchDelay 3000
            // ms, if no exposure or failure has moved state off 1 within 3 s, the show fails with
            // 20207.
            MainHandler.handler.postDelayed(this::onFetchTimeout, splashAdConfig.mFetchDelay);
            return true;
        }
    }

    /**
     * Runs on the main looper; it does nothing once exposure, failure or dismissal has changed
     * state.
     */
    public final void onFetchTimeout() {
        if (state == 1) {
            eventTracker.endShow(20207, 0);
            notifyAdFailed(20207);
        }
    }

    /**
     * Safe to call from the request thread: the caller callback and release are posted to the main
     * looper, so each notification is followed by release.
     */
    public final void notifyAdFailed(int error) {
        AdSdkHelper.logIfEnabled(TAG, "SplashAd:notifyAdFailed:" + error);
        MainHandler.handler.post(() -> this.dispatchAdFailed(error));
    }

    /**
     * The listener is called before release, because release clears it.
     */
    private void dispatchAdFailed(int error) {
        if (listener != null) {
            listener.onAdFailed(new ADZZZAdError(error));
        }
        release();
    }

    // 开启loadAndShowAd流程后，子线程真正去请求广告的代码。
    public final void loadAdInThread() {
        AdResponse response = null;
        ADZZZAdError error = null;
        try {
            // Level 2 is passed in load-only mode and 0 otherwise; requestAd retries once and lets
            // the second failure escape to the catch below.
            requestAd(m_loadOnly ? 2 : 0);
            response = adResponse;
        } catch (AdRequestException ex) {
            AdSdkHelper.logIfEnabled(TAG, "SplashAd: loadAdInThread failed, sendAdRequest failed twice:" + ex.error.mErrorCode);
            error = ex.error;
            response = null;
            this.adResponse = null;
        }
        // 发送调用中心系统的日志
        AdLogReporter.reportAdRequest(adRequest, error, response, m_loadOnly, 0);

        // The saved vendor list is rewritten only on a response with code 10000. Entries with
        // access type 2 whose platform has a registered provider are stored in order, for example
        // [API, SDK plat 3, SDK plat 9 not registered] stores size 1 with index 0 holding plat 3.
        // When none qualify the size is set to 0.
        if (error == null && response.errCode == 10000) {
            if (response.adList != null) {
                // 保存可用的vendor信息，供之后请求失败时使用
                ArrayList plList = new ArrayList<Integer>();
                ArrayList sList = new ArrayList<String>();
                for (AdInfo info : adResponse.adList) {
                    if (info.accessType == 2) {
                        if (ADZZZSdk.vendors.get(info.platType) != null) {
                            AdSdkHelper.logIfEnabled(TAG, "SplashAd: saveVendorInfo plat_type:" + info.platType + ", spaceId:" + info.platSpaceId);
                            plList.add(info.platType);
                            sList.add(info.platSpaceId);
                        }

                    }
                }

                if (plList.size() == 0) {
                    AdSdkHelper.saveInt("ADZZZSplashAdVendorSize", 0);
                } else {
                    AdSdkHelper.saveInt("ADZZZSplashAdVendorSize", plList.size());
                    for (int i = 0; i < plList.size(); i++) {
                        // The same index suffix pairs each plat type with its space id, which the
                        // fallback reads back by index.
                        AdSdkHelper.saveInt("ADZZZSplashAdVendor_" + i, (int) plList.get(i));
                        AdSdkHelper.putStringPref("ADZZZSplashAdVendorPosId_" + i, (String) sList.get(i));
                    }
                }
            } else {
                AdSdkHelper.saveInt("ADZZZSplashAdVendorSize", 0);
            }
        }

        if (error == null && response.errCode == 10000) {
            // 获取数据成功，开始正式的流程
            List<AdInfo> adsInfos = response.adList;
            // A successful response with an empty or missing list fails at once with 20205 and
            // tries no saved vendors.
            if (adsInfos == null || adsInfos.size() == 0) {
                AdSdkHelper.logIfEnabled(TAG, "SplashAd: loadAdInThread failed, adslist is null");
                state = 3;
                eventTracker.endShow(20205, 0);
                notifyAdFailed(20205);
            } else {
                // 重置currentIndex
                currentIndex = 0;
                // 选一个广告来进行展示
                chooseAdsInfo();
            }

        } else {
            // 读取之前保存的vendorInfo
            int count = AdSdkHelper.getIntPref("ADZZZSplashAdVendorSize");
            // The fallback runs when the request threw or returned a code other than 10000; a
            // stored count of 0 leaves vendorInfos empty.
            if (count > 0) {
                vendorInfos.clear();
                for (int i = 0; i < count; i++) {
                    VendorInfo info = new VendorInfo();
                    info.platType = AdSdkHelper.getIntPref("ADZZZSplashAdVendor_" + i);
                    info.spaceId = AdSdkHelper.getStringPref("ADZZZSplashAdVendorPosId_" + i);
                    AdSdkHelper.logIfEnabled(TAG, "SplashAd: loadVendorInfo plat_type:" + info.platType + ", spaceId:" + info.spaceId);
                    vendorInfos.add(info);
                }
            }
            AdSdkHelper.logIfEnabled(TAG, "SplashAd: loadAdInThread loadSavedVendorInfo Size:" + vendorInfos.size());
            // With no saved vendors the show fails: an exception reports its own error code, while
            // a non-success response reports 20203 and passes the response code to the tracker.
            if (vendorInfos.size() == 0) {
                state = 3;
                if (error != null) {
                    eventTracker.endShow(error.mErrorCode, 0);
                    notifyAdFailed(error.mErrorCode);
                } else {
                    eventTracker.endShow(20203, adResponse.errCode);
                    notifyAdFailed(20203);
                }
            } else {
                // 选择操作的第一次变量初始化，给第一个尝试的Ads做的。
                // 开始通过iSDK请求广告了，不能调用api展示广告了
                eventTracker.adInfo.useSavedVendor = 1;
                // Once this is true, InnerListener treats every callback as vendor mode. Failures
                // move through chooseVendorInfo, clicks log accessType 2 with mateiral_type -1, and
                // exposure is reported against currentVendor.
                adLoadStarted = true;
                // 重置currentIndex
                currentIndex = 0;
                chooseVendorInfo();
            }

        }
    }

    // 从currentIndex开始依次尝试adsInfo，全部失败则通知失败。
    public final void chooseAdsInfo() {
        AdSdkHelper.logIfEnabled(TAG, "SplashAd:chooseAdsInfoToShowAd:currentAdsInfoIndex:" + currentIndex);
        if (released) {
            return;
        }

        // Entries for which tryAdsInfo returns false, such as an unknown access type or an SDK
        // entry with no provider or loader, are skipped in this loop; the first accepted entry
        // ends it and its result arrives through InnerListener.
        for (int i = currentIndex; i < adResponse.adList.size(); i++) {
            currentIndex = i;
            currentAdsInfo = adResponse.adList.get(currentIndex);
            if (tryAdsInfo(currentAdsInfo)) {
                // 已开始加载广告，结果由InnerListener回调
                return;
            }
        }

        // 所有的方案都尝试过了
        AdSdkHelper.logIfEnabled(TAG, "SplashAd:chooseAdsInfoToShowAd:all adsinfo tried");
        state = 3;

        // When every entry is used up, a request that is not load-only and whose response has
        // againFlag set reports 20208 and marks reqAgain on the tracker; otherwise it reports
        // 20206. The tracker is closed with 20206 in both cases.
        if (!m_loadOnly && adResponse.againFlag != 0) {
            eventTracker.reqAgain = true;
            notifyAdFailed(20208);
        } else {
            notifyAdFailed(20206);
        }
        eventTracker.endShow(20206, 0);
    }

    /**
     * Vendor-mode counterpart of chooseAdsInfo: each vendor is opened as a tracker attempt, and
     * one without a usable provider or loader is closed at once with code 1000 before the loop
     * moves on.
     */
    public final void chooseVendorInfo() {
        AdSdkHelper.logIfEnabled(TAG, "SplashAd:chooseVendorInfoToShowAd:currentIndex:" + currentIndex);
        if (released) {
            return;
        }

        for (int i = currentIndex; i < vendorInfos.size(); i++) {
            currentIndex = i;
            currentVendor = vendorInfos.get(currentIndex);
            // 开始尝试使用SDK请求
            eventTracker.startTry(currentVendor.platType, 2, currentVendor.spaceId);

            // 如果合适直接返回true
            if (useSdkToLoadAd(currentVendor.platType, currentVendor.spaceId)) {
                return;
            }

            eventTracker.finishTry(currentVendor.platType, 2,
                    currentVendor.spaceId, 1000, null);
        }

        // 所有的方案都尝试过了
        AdSdkHelper.logIfEnabled(TAG, "SplashAd:chooseVendorInfoToShowAd:all vendor info tried");
        state = 3;
        eventTracker.endShow(20206, 0);
        notifyAdFailed(20206);
    }

    // 按adsInfo的接入方式，通过iAPI或iSDK请求广告，本事件发生于currentIndex移动后，子方法
    public final boolean tryAdsInfo(AdInfo adsInfo) {
        eventTracker.startTryByItem(adsInfo);
        AdSdkHelper.logIfEnabled(TAG, "SplashAd:tryAdsInfo: access_type is:" + adsInfo.accessType);
        // API entries always count as started: the loader is created and run here, and released
        // straight away if release happened meanwhile.
        if (adsInfo.accessType == 1) { // 接入方式为API
            AdSdkHelper.logIfEnabled(TAG, "SplashAd:tryAdsInfo: use api to load ad");
            // 开始通过iAPI请求广告了，不能再调用iSDK请求了
            SplashLoader loader = new CoreSplashAdLoader();
            adLoader = loader;
            // A null placement id is passed because the API loader takes its ad from this object
            // through the context argument.
            loader.loadAndShow2(this, null, splashAdConfig, new InnerListener());
            if (released) {
                loader.release();
            }
            return true;
        } else if (adsInfo.accessType == 2) { // 接入方式为SDK
            // An SDK entry from the list is loaded here while adLoadStarted stays false, so its
            // callbacks follow the list-mode paths of InnerListener.
            boolean result = useSdkToLoadAd(adsInfo.platType, adsInfo.platSpaceId);
            AdSdkHelper.logIfEnabled(TAG, "SplashAd:tryAdsInfo: can use sdk to load ad: " + result + ",plat:" + adsInfo.platType);
            if (!result) {
                eventTracker.failTry(adsInfo, new ADZZZAdError(1000));
            }
            return result;
        } else {
            AdSdkHelper.logIfEnabled(TAG, "SplashAd:tryAdsInfo:AdsInfo access_type is wrong:" + adsInfo.accessType);
            eventTracker.failTry(adsInfo, new ADZZZAdError(1001));
            return false;
        }
    }

    // 将请求的vendorInfo塞给iSDK的方法，本事件发生于currentIndex移动后，子方法
    public final boolean useSdkToLoadAd(int vendor, final String placementID) {
        // Returns true once a loader exists; the load itself is posted to the main looper, so its
        // outcome arrives later through InnerListener. adLoader is overwritten even when the
        // provider returns none.
        SplashAdProvider sdkProvider = ADZZZSdk.vendors.get(vendor);
        if (sdkProvider != null) {
            adLoader = sdkProvider.getLoader();
            if (adLoader != null) {
                AdSdkHelper.logIfEnabled(TAG, "SplashAd: useSdkToLoadAd:" + vendor + ";spaceId:" + placementID);
                MainHandler.handler.post(() -> loadAdWithSpaceId(placementID));
                return true;
            } else {
                // 当前平台暂不支持开屏广告
                AdSdkHelper.logIfEnabled(TAG, "SplashAd:useSdkToLoadAd:no splashadloader:" + vendor);
                return false;
            }
        } else {
            AdSdkHelper.logIfEnabled(TAG, "SplashAd:useSdkToLoadAd:no vendor:" + vendor);
            return false;
        }
    }

    // 将请求的vendorInfo塞给iSDK的方法
    private void loadAdWithSpaceId(String placementID) {
        // The posted load can run after release; in that case the loader is released here instead
        // of started.
        if (released) {
            if (adLoader != null) {
                adLoader.release();
                adLoader = null;
            }
            return;
        }

        if (adLoader != null) {
            adLoader.loadAndShow2(this, placementID, this.splashAdConfig, new InnerListener());
        }
    }


    /**
     * Each attempt builds a new request with a fresh id. The first exception is reported with the
     * level before the retry, and a second exception propagates to loadAdInThread.
     */
    public final void requestAd(int level) throws AdRequestException {
        try {
            adRequest = buildAdRequest();

            adResponse = new AdRequester().requestAd(adRequest, level);
        } catch (AdRequestException ex) {
            // 第一次请求失败，上报后重试一次
            AdLogReporter.reportAdRequest(adRequest, ex.error, null, m_loadOnly, level);
            adRequest = buildAdRequest();
            adResponse = new AdRequester().requestAd(adRequest, level);
        }
    }

    /**
     * Runs only once, through released, which is volatile so the request and main threads see it.
     * The tracker is closed with 1 after exposure or 4 while loading; in other states it is left
     * as it is.
     */
    public void release() {
        if (released) {
            return;
        }

        released = true;
        AdSdkHelper.logIfEnabled(TAG, "SplashAd:release");

        if (state == 2) {
            eventTracker.endShow(1, 0);
        } else if (state == 1) {
            eventTracker.endShow(4, 0);
        }

        if (adLoader != null) {
            adLoader.release();
            adLoader = null;
        }

        // Quitting the looper drops any queued loadAdInThread that has not yet started.
        if (requestThread != null) {
            requestThread.quit();
            requestThread = null;
        }

        // Clearing the listener stops any further callbacks to the caller, even from work that is
        // already running.
        listener = null;

        if (activityListener != null) {
            ActivityLifecycleHelper.instance.listeners.remove(activityListener);
            activityListener = null;
        }
    }

    /**
     * Releases only when the destroyed activity is the same object that was passed to
     * showAdInternal.
     */
    public class ActivityDestroyListener implements ActivityLifecycleHelper.ActivityListener {


        @Override
        public void onDestroyed(Activity activity) {
            if (activity == SplashAd2.this.activity) {
                AdSdkHelper.logIfEnabled(TAG, "onActivityDestroyed, call release");
                release();
            }
        }
    }


    // 构建AdRequest对象
    public final AdRequest buildAdRequest() {
        // A channel of -1 leaves plat type unset on the builder; any other value is sent as the
        // plat type. Both branches use the container size measured in showAdInternal, space type 2
        // and a new id from IdGenerator.
        if (splashAdConfig.mAdChannel != -1) {
            AdRequestBuilder builder = new AdRequestBuilder();
            builder.spaceId = splashAdConfig.mAdPosId;
            builder.width = containerWidth;
            builder.height = containerHeight;
            builder.platType = splashAdConfig.mAdChannel;
            builder.spaceType = 2;
            return builder.buildRequest(IdGenerator.nextId());
        } else {
            AdRequestBuilder builder = new AdRequestBuilder();
            builder.spaceId = splashAdConfig.mAdPosId;
            builder.width = containerWidth;
            builder.height = containerHeight;
            builder.spaceType = 2;
            return builder.buildRequest(IdGenerator.nextId());
        }

    }
}
