/*
 * Builds the init request JSON from an AdLogInfo, posts it to the init endpoint and returns the
 * parsed reply. Each way it can fail becomes an AdRequestException with its own error code, which
 * AdInitializer uses to decide between retrying and stopping.
 */
package ad.init;

import ad.core.AdRequestException;
import ad.core.HttpPoster;
import app.ad.log.bean.AdLogInfo;
import app.ad.log.bean.LogBody;
import com.component.network.base.BaseRetrofitClient;

import com.obsatix.ad.core.error.ADZZZAdError;

import org.json.JSONObject;

public class InitRequester {

    public static final String logTag = "ADZZZSdk";

    /**
     * Returns only when the reply's reqType is 10000. In every other case it throws, and it never
     * returns null.
     */
    public LogBody requestInit(AdLogInfo logInfo) throws AdRequestException {
        String body = null;
        try {
            JSONObject obj = new JSONObject();
            obj.put("v", logInfo.version);
            obj.put("loctime", logInfo.localTime);
            obj.put("uid", logInfo.userId);
            obj.put("pkgname", logInfo.packageName);
            obj.put("appid", logInfo.appId);
            obj.put("sessionid", logInfo.sessionId);
            obj.put("sha1", logInfo.sha1);
            body = obj.toString();
        } catch (Exception e) {
            e.printStackTrace();
            AdSdkHelper.logIfEnabled(logTag, "AdInitToJson Exception:" + e.getMessage());
        }
        AdSdkHelper.logIfEnabled(logTag, "HttpAdInitRequester: send init request:" + body);
        // A null body means building the JSON failed, so nothing is sent and 20101 is thrown.
        if (body == null) {
            AdSdkHelper.logIfEnabled(logTag, "HttpAdInitRequester: send init failed");
            throw new AdRequestException(new ADZZZAdError(20101));
        }
        final HttpPoster httpPoster = new HttpPoster();
        httpPoster.url = BaseRetrofitClient.host("https://api.adservice.example/ad/init");
        httpPoster.body = body;
        try {
            String response = httpPoster.post();
            AdSdkHelper.logIfEnabled(logTag, "HttpAdInitRequester: init call onResponse:" + response);
            LogBody logBody = AdSdkHelper.parseInitResponse(response);
            if (logBody == null) {
                AdSdkHelper.logIfEnabled(logTag, "HttpAdInitRequester: call failed:to json failed");
                AdRequestException failed = new AdRequestException(new ADZZZAdError(20102));
                throw failed;
            }
            // A reply that parses but has any other reqType, for example 10001, throws 20103 and
            // keeps that value.
            if (logBody.reqType != 10000) {
                AdSdkHelper.logIfEnabled(logTag, "HttpAdInitRequester: call failed:errorcode:" + logBody.reqType);
                throw new AdRequestException(new ADZZZAdError(20103, Integer.valueOf(logBody.reqType)));
            } else {
                AdSdkHelper.logIfEnabled(logTag, "HttpAdInitRequester: call success");
                return logBody;
            }
        } catch (HttpPoster.PostException e) {
            AdSdkHelper.logIfEnabled(logTag, "HttpAdInitRequester:init call failed:" + e.getMessage());
            throw new AdRequestException(new ADZZZAdError(20104, e.getMessage()));
        }
    }

}
