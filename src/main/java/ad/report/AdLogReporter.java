/*
 * Builds and posts three kinds of ad log events: ad present, SDK init and ad request. Each method
 * first asks AdSdkHelper whether its log type is allowed and returns early if not. It then fills a
 * bean with the shared payload, copies the event fields onto it, and has putLogPayload write the
 * shared fields into a new JSONObject before the event keys are added. A serialization failure is
 * printed and logged, and a post is sent asynchronously only when a JSON string was produced. No
 * state is kept between calls.
 */
package ad.report;

import com.component.network.base.BaseRetrofitClient;
import ad.init.AdSdkHelper;
import ad.model.AdInfo;
import ad.model.AdRequest;
import ad.model.AdResponse;
import ad.report.bean.AdInitLog;
import ad.report.bean.AdPresentLog;
import ad.report.bean.AdRequestItem;
import ad.report.bean.AdRequestLog;

import com.obsatix.ad.core.error.ADZZZAdError;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdLogReporter {
    public static final String TAG = "ADZZZSdk";

    /**
     * Sends a log-type-13 event for one ad space and platform slot; reqtype is 2 when isReqAgain
     * is true and 1 otherwise. request and its adSpace must be non-null because both are read
     * without a check.
     */
    public static void reportAdPresent(AdRequest request,int platType,String platSpaceId,boolean isReqAgain) {
        if(!AdSdkHelper.isLogTypeAllowed(13)){
            return;
        }
        AdPresentLog bean = new AdPresentLog();
        // The common payload set here is written into the JSON by putLogPayload below, ahead of
        // the event keys.
        AdSdkHelper.fillLogPayload(bean);
        bean.reqType = isReqAgain ? 2 : 1;
        bean.spaceId = request.adSpace.spaceId;
        bean.spaceType = request.adSpace.spaceType;
        bean.platType = platType;
        bean.platSpaceId = platSpaceId;
        bean.logType = 13;

        JSONObject object = null;
        String json = null;
        try {
            object = new JSONObject();
            AdSdkHelper.putLogPayload(bean,object);
            // The event keys are put after putLogPayload, so any key with the same name replaces
            // the shared value; errcode is always 0 for this event.
            object.put("errcode",0);
            object.put("reqtype",bean.reqType);
            object.put("spaceid",bean.spaceId);
            object.put("spacetype",bean.spaceType);
            object.put("plat_type", bean.platType);
            object.put("plat_spaceid", bean.platSpaceId);
            json = object.toString();
        } catch (Exception e){
            e.printStackTrace();
            AdSdkHelper.logIfEnabled("ADZZZSdk", "AdLogAdPresent to json Exception:" + e.getMessage());
        }
        // json stays null when any put or toString threw, so a failed serialization sends nothing
        // rather than a partial body.
        if(json != null) {
            AdSdkHelper.logIfEnabled(TAG, "AdLogTracker: adShow, send adPresent post");
            AdSdkHelper.sendPostAsync(BaseRetrofitClient.host("https://api.sample.example/ad/log"),json);
        }
    }


    /**
     * Sends a log-type-1 event; both codes are copied as given into errcode and srv_errcode with
     * no checks, e.g. (0, 0) posts errcode 0 and srv_errcode 0.
     */
    public static void reportAdInit(int errcode,int srvErrcode) {
        if(!AdSdkHelper.isLogTypeAllowed(1)){
            return;
        }
        AdInitLog bean = new AdInitLog();
        AdSdkHelper.fillLogPayload(bean);
        bean.errCode = errcode;
        bean.srvErrCode = srvErrcode;
        bean.logType = 1;
        JSONObject object = null;
        String json = null;
        try {
            object = new JSONObject();
            AdSdkHelper.putLogPayload(bean,object);
            object.put("errcode",bean.errCode);
            object.put("srv_errcode",bean.srvErrCode);
            json = object.toString();
        } catch (Exception e){
            e.printStackTrace();
            AdSdkHelper.logIfEnabled("ADZZZSdk", "AdLogInit to json Exception:" + e.getMessage());
        }
        if(json != null) {
            AdSdkHelper.logIfEnabled(TAG, "AdLogTracker: adInit, send adInit post:"+errcode+",svrcode:"+srvErrcode);
            AdSdkHelper.sendPostAsync(BaseRetrofitClient.host("https://api.sample.example/ad/log"),json);
        }
    }

    /**
     * The log type is 12 for a repeat request and 2 otherwise, and that same value both gates the
     * event and is logged; reqType is passed separately and written as req_type regardless of
     * isReqAgain.
     */
    public static void reportAdRequest(final AdRequest request, final ADZZZAdError errInfo, final AdResponse response, boolean isReqAgain, int reqType) {
        int logtype;
        if (isReqAgain) {
            logtype = 12;
        } else {
            logtype = 2;
        }
        if(!AdSdkHelper.isLogTypeAllowed(logtype)) {
            return;
        }
        AdRequestLog bean = new AdRequestLog();
        AdSdkHelper.fillLogPayload(bean);
        bean.spaceId = request.adSpace.spaceId;
        bean.reqType = reqType;
        bean.spaceType = request.adSpace.spaceType;
        bean.maxAdsCount = request.adSpace.maxAdsCount;  // adspace内声明的最大数量

        // A client-side error takes precedence: response is not read, so reqtime, srv_errcode and
        // the ad list keep their bean defaults.
        if (errInfo != null) {
            bean.errCode = errInfo.mErrorCode;
        } else {
            // 服务器请求成功，解析返回的内容
            if (response.errCode == 10000) {
                bean.errCode = 0;
                bean.reqTime = response.costTime;
                // 解析返回的广告数据
                if(response.adList != null && response.adList.size() > 0) {
                    bean.resAdsCount = response.adList.size();
                    bean.ads = new ArrayList<>();
                    for (AdInfo adInfo : response.adList) {
                        AdRequestItem item = new AdRequestItem();
                        item.accessType = adInfo.accessType;
                        item.materialType = adInfo.materialType;
                        item.platType = adInfo.platType;
                        item.platSpaceId = adInfo.platSpaceId;
                        bean.ads.add(item);
                    }
                }
            } else {
                // 服务器返回错误码，解析错误信息
                bean.errCode = 20203;
                bean.reqTime = response.costTime;
                bean.srvErrCode = response.errCode;
            }
        }
        // Set after the branches from the same value that passed the gate, so the gate and the
        // logged type always agree.
        bean.logType = logtype;

        JSONObject object = null;
        String json = null;
        try {
            object = new JSONObject();
            AdSdkHelper.putLogPayload(bean, object);
            object.put("errcode", bean.errCode);
            object.put("srv_errcode", bean.srvErrCode);
            object.put("req_type", bean.reqType);
            object.put("reqtime", bean.reqTime);
            object.put("spaceid", bean.spaceId);
            object.put("spacetype", bean.spaceType);
            object.put("maxadscount", bean.maxAdsCount);
            object.put("resadscount", bean.resAdsCount);
            // The ads key is added only when there is at least one item, so an empty response has
            // no ads key at all rather than an empty array.
            if (bean.ads != null && bean.ads.size() > 0) {
                JSONArray adArray = new JSONArray();
                for (AdRequestItem item : bean.ads) {
                    JSONObject adObj = new JSONObject();
                    adObj.put("plat_type", item.platType);
                    adObj.put("access_type", item.accessType);
                    adObj.put("material_type", item.materialType);
                    adObj.put("plat_spaceid", item.platSpaceId);
                    adArray.put(adObj);

                }
                object.put("ads", adArray);
            }
            json = object.toString();
        } catch (Exception e) {
            e.printStackTrace();
            AdSdkHelper.logIfEnabled("ADZZZSdk", "AdLogAdClick to json Exception:" + e.getMessage());
        }
        if (json != null) {
            AdSdkHelper.logIfEnabled(TAG, "AdLogTracker: adRequest, send adRequest post");
            AdSdkHelper.sendPostAsync(BaseRetrofitClient.host("https://api.sample.example/ad/log"), json);
        }
    }

}
