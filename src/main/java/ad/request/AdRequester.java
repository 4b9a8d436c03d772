/*
 * Sends one ad request and returns the parsed reply. requestAd builds a JSON body with top-level
 * id fields plus app, adreq, dev and env objects. It posts the body through HttpPoster to the
 * address chosen by getUrl, parses the reply with AdJsonCodec.fromJson and records the elapsed
 * time. Failures surface as AdRequestException: code 20201 when no body could be built, 20202 when
 * the reply did not parse, and 20204 with the poster's message when the post failed.
 */
package ad.request;

import com.component.network.base.BaseRetrofitClient;
import ad.core.AdRequestException;
import ad.core.HttpPoster;
import ad.init.AdSdkHelper;
import ad.model.AdJsonCodec;
import ad.model.AdRequest;
import ad.model.AdResponse;
import ad.model.AppInfo;
import ad.model.NetworkInfo2;

import com.obsatix.ad.core.error.ADZZZAdError;

import org.json.JSONObject;

public class AdRequester {

    public static final String TAG = "ADZZZSdk";

    /**
     * type picks the address as in getUrl: 0 request, 1 preload, 2 reqagain.
     */
    public AdResponse requestAd(AdRequest request, int type) throws AdRequestException {
        AdSdkHelper.logIfEnabled(TAG, "HttpAdRequestRequester: send AdRequest:"+getUrl(type));
        String json = null;
        try{
            JSONObject mainjson = new JSONObject();
            mainjson.put("v",request.sdkVersion);
            mainjson.put("loctime",request.loctime);
            mainjson.put("uid",request.uid);
            mainjson.put("sessionid",request.sessionId);
            mainjson.put("uniqcode",request.uniqCode);

            AppInfo app = request.appInfo;
            JSONObject appjson = null;
            // A failing app section, for example a null appInfo, drops only the app key; the
            // request is still sent.
            try {
                appjson = new JSONObject();
                appjson.put("id",app.appId);
                appjson.put("ver",app.appVersion);
                appjson.put("pkgname",app.packageName);
                appjson.put("sha1",app.sha1);
            }catch (Exception e){
                e.printStackTrace();;
                appjson = null;
            }
            if(appjson!=null){
                mainjson.put("app",appjson);
            }

            // Sections that come back null are left out rather than failing the request.
            JSONObject adreqjson = AdJsonCodec.toSpaceJson(request.adSpace);
            if(adreqjson != null){
                mainjson.put("adreq",adreqjson);
            }

            JSONObject devicejson = AdJsonCodec.toDeviceJson(request.device);
            if(devicejson != null){
                mainjson.put("dev",devicejson);
            }

            NetworkInfo2 net = request.network;
            JSONObject netjson = null;
            try {
                netjson = new JSONObject();
                netjson.put("net", net.net);
                netjson.put("isp", net.isp);
                netjson.put("ipv4", net.ipv4);
                netjson.put("latitude", net.latitude);
                netjson.put("longitude", net.longitude);
            }catch (Exception e){
                e.printStackTrace();;
                netjson = null;
            }
            if(netjson!=null){
                mainjson.put("env",netjson);
            }

            json = mainjson.toString();
        }catch (Exception e){
            e.printStackTrace();
            AdSdkHelper.logIfEnabled(TAG, "AdRequest toJson exception:"+e.getMessage());
        }
        AdSdkHelper.logIfEnabled(TAG, "HttpAdRequestRequester: send AdRequest request:"+json);
        if(json == null){
            AdSdkHelper.logIfEnabled(TAG, "HttpAdRequestRequester: send AdRequest failed");
            throw new AdRequestException(new ADZZZAdError(20201));
        }
        HttpPoster poster = new HttpPoster();
        poster.url = getUrl(type);
        poster.body = json;
        try {
            // Elapsed time covers both the post and the parsing: a start of 1000 and an end of
            // 1350 give costTime 350.
            long timeCost = System.currentTimeMillis();
            String resp = poster.post();
            AdSdkHelper.logIfEnabled(TAG, "HttpAdRequestRequester: call onResponse:"+resp);
            AdResponse response = AdJsonCodec.fromJson(resp);
            if(response == null){
                AdSdkHelper.logIfEnabled(TAG, "HttpAdRequestRequester: call failed:to json failed");
                throw new AdRequestException(new ADZZZAdError(20202));
            }
            AdSdkHelper.logIfEnabled(TAG,"HttpAdRequestRequester:call success");
            timeCost = System.currentTimeMillis() - timeCost;
            response.costTime = (int) timeCost;
            return response;
        } catch (HttpPoster.PostException e) {
            AdSdkHelper.logIfEnabled(TAG, "HttpAdRequestRequester:AdRequest call onFailed:"+e.getMessage());
            throw new AdRequestException(new ADZZZAdError(20204,e.getMessage()));

        }
    }

    /**
     * Maps the request type to an address passed through BaseRetrofitClient.host; any value other
     * than 0, 1 or 2 falls back to the same address as 0.
     */
    public static String getUrl(int type) {
        if (type == 1) {
            return BaseRetrofitClient.host("https://adapi.example/ad/preload");
        } else if (type == 0) {
            return BaseRetrofitClient.host("https://adapi.example/ad/request");
        } else if (type == 2) {
            return BaseRetrofitClient.host("https://adapi.example/ad/reqagain");
        }
        return BaseRetrofitClient.host("https://adapi.example/ad/request");
    }

}
