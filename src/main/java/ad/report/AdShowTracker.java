/*
 * Records one ad display and the platform tries made for it, then posts the whole record as a
 * log-type-3 event. startShow must run first, since it creates the AdShowLog that every other
 * method writes into. Each try is opened with startTry or startTryByItem and closed with finishTry
 * or failTry, which append it to tryAds; closing when no try is open builds one from the
 * arguments. endShow runs once per instance: it records any pending try as -1, derives timings
 * from startTime and endTime, and sends the JSON.
 */
package ad.report;

import com.component.network.base.BaseRetrofitClient;
import ad.init.AdSdkHelper;
import com.obsatix.ad.core.ADZZZSdk;
import ad.model.AdInfo;
import ad.report.bean.AdShowLog;
import ad.report.bean.TryAdLog;

import android.text.TextUtils;

import com.obsatix.ad.core.error.ADZZZAdError;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdShowTracker {
    // -1 means the time has not been recorded
    public long startTime = -1;
    /**
     * Uses the same -1 sentinel; when set, clickTime is its difference from startTime.
     */
    public long endTime = -1;
    /**
     * Written as reqagain 1 or 0 at the end; this is separate from the reqType chosen in
     * startShow.
     */
    public boolean reqAgain = false;
    /**
     * Set by the first endShow call, after which any later call returns at once.
     */
    public boolean ended;
    /**
     * The currently open try; it is null between tries and is cleared whenever a try is closed.
     */
    public TryAdLog tryAd;
    /**
     * The event being built; it is null until startShow runs.
     */
    public AdShowLog adInfo;

    /**
     * A null page becomes an empty spaceid, and spacetype is fixed at 2. Calling this again
     * replaces adInfo, which drops any tries already recorded.
     */
    public void startShow(String page, boolean bShowAd, boolean isRequestAgain) {
        if(page == null){
            page = "";
        }
        AdSdkHelper.logIfEnabled("ADZZZSdk", "AdShowTracker: start:" + page);
        adInfo = new AdShowLog();
        // before init (error 10001 follows) there is no app id or device data to fill
        if (ADZZZSdk.config != null) AdSdkHelper.fillLogPayload(adInfo);
        adInfo.showType = bShowAd ? 1 : 0;
        adInfo.adShowSource = 0;
        adInfo.spaceId = page;
        adInfo.spaceType = 2;
        adInfo.reqType = isRequestAgain ? 2 : 1;
        adInfo.tryAds = new ArrayList<>();
    }

    /**
     * materialType starts at -1 because no material is known here. The slot is mirrored onto the
     * show log, so the last started try sets the top-level plat_type and plat_spaceid; starting
     * while another try is open overwrites it unrecorded.
     */
    public void startTry(int platType, int accessType, String platSpaceId) {
        tryAd = new TryAdLog();
        tryAd.platType = platType;
        tryAd.spaceId = platSpaceId;
        tryAd.accessType = accessType;
        tryAd.materialType = -1;
        adInfo.platType = platType;
        adInfo.platSpaceId = platSpaceId;
    }

    /**
     * The parameter shadows the adInfo field, which is why the show log is reached through
     * this.adInfo.
     */
    public void startTryByItem(AdInfo adInfo){
        tryAd = new TryAdLog();
        tryAd.platType = adInfo.platType;
        tryAd.spaceId = adInfo.platSpaceId;
        tryAd.accessType = adInfo.accessType;
        tryAd.materialType = adInfo.materialType;
        this.adInfo.platType = adInfo.platType;
        this.adInfo.platSpaceId = adInfo.platSpaceId;
    }

    /**
     * The arguments are used only when no try is open; otherwise the error is recorded on the open
     * try. A null errStr leaves errMsg unset.
     */
    public void finishTry(int platType, int accessType, String platSpaceId, final int errCode, String errStr) {
        AdSdkHelper.logIfEnabled("ADZZZSdk", "AdShowTracker: tryAd:" + errCode);
        if (tryAd == null) {
            startTry(platType,accessType, platSpaceId);
        }
        tryAd.errCode = errCode;
        if (errStr != null) {
            tryAd.errMsg = errStr;
        }
        adInfo.tryAds.add(tryAd);
        tryAd = null;
    }

    /**
     * error must be non-null because its code is read for the log line before anything else.
     */
    public void failTry(AdInfo adInfo, final ADZZZAdError error) {
        AdSdkHelper.logIfEnabled("ADZZZSdk", "AdShowTracker: tryAd:" + error.mErrorCode);
        if (tryAd == null) {
            startTryByItem(adInfo);
        }
        tryAd.errCode = error.mErrorCode;
        if (error.mErrorString != null) {
            tryAd.errMsg = error.mErrorString;
        }
        this.adInfo.tryAds.add(tryAd);
        tryAd = null;
    }

    public synchronized void endShow(int errcode, int suberrcode) {
        if(ended){
            return;
        }
        AdSdkHelper.logIfEnabled("ADZZZSdk", "AdShowTracker: end:" + errcode + ";sub:" + suberrcode);
        // ended is set before the log-type check, so a disallowed type still closes the tracker
        // and later calls do nothing.
        ended = true;
        if(!AdSdkHelper.isLogTypeAllowed(3)) {
            return;
        }
        // A try that was started but never closed is recorded with errcode -1 so it still appears
        // in try_ads.
        if (tryAd != null) {
            tryAd.errCode = -1;
            adInfo.tryAds.add(tryAd);
            tryAd = null;
        }
        if (startTime != -1) {
            // For example, startTime set 4200 ms before this call gives showtime 4200, narrowed to
            // int.
            adInfo.showTime = (int) (System.currentTimeMillis() - startTime);
        }
        if (endTime != -1) {
            // For example, startTime 1000 and endTime 3500 give clickTime 2500.
            adInfo.clickTime = (int) (endTime - startTime);
        }
        adInfo.errCode = errcode;
        adInfo.subErrCode = suberrcode;
        adInfo.logType = 3;
        adInfo.reqAgain = reqAgain ? 1 : 0;
        JSONObject object = null;
        String json = null;
        try {
            object = new JSONObject();
            AdSdkHelper.putLogPayload(adInfo, object);
            object.put("errcode", adInfo.errCode);
            object.put("suberrcode", adInfo.subErrCode);
            object.put("showtype", adInfo.showType);
            object.put("adshowsource", adInfo.adShowSource);
            object.put("reqtype", adInfo.reqType);
            object.put("reqagain", adInfo.reqAgain);
            object.put("clicktime", adInfo.clickTime);
            object.put("showtime", adInfo.showTime);
            object.put("fetchdelay", adInfo.fetchDelay);
            object.put("spaceid", adInfo.spaceId);
            object.put("spacetype", adInfo.spaceType);
            object.put("plat_type", adInfo.platType);
            object.put("plat_spaceid", adInfo.platSpaceId);
            if (adInfo.tryAds != null && adInfo.tryAds.size() > 0) {
                JSONArray taArray = new JSONArray();
                for (TryAdLog ta : adInfo.tryAds) {
                    JSONObject adObj = new JSONObject();
                    adObj.put("plat_type", ta.platType);
                    adObj.put("access_type", ta.accessType);
                    adObj.put("spaceid", ta.spaceId);
                    adObj.put("mateiral_type", ta.materialType);
                    adObj.put("errcode", ta.errCode);
                    // errmsg is added only when non-empty, so a try with no message has no errmsg
                    // key.
                    if (!TextUtils.isEmpty(ta.errMsg)) {
                        adObj.put("errmsg", ta.errMsg);
                    }
                    taArray.put(adObj);

                }
                object.put("try_ads", taArray);
            }
            json = object.toString();
        } catch (Exception e) {
            e.printStackTrace();
            AdSdkHelper.logIfEnabled("ADZZZSdk", "AdLogAdExpose to json Exception:" + e.getMessage());
        }
        if (json != null) {
            AdSdkHelper.logIfEnabled("ADZZZSdk", "AdShowTracker: end, send process log");
            AdSdkHelper.sendPostAsync(BaseRetrofitClient.host("https://api.sample.example/ad/log"), json);
        }
    }

}
