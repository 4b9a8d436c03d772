/*
 * Converts between the ad server's JSON and the model classes. fromJson turns a reply body into an
 * AdResponse holding AdInfo entries with nested material, interaction and tracking data.
 * toSpaceJson and toDeviceJson build the adreq and dev objects of an outgoing request. Each public
 * method catches its own exceptions and returns null instead of throwing: AdRequester turns a null
 * reply into error 20202 and leaves out a null request section. addStringArray copies one optional
 * JSON string array into a list the caller supplies.
 */
package ad.model;

import ad.init.AdSdkHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdJsonCodec {

    /**
     * Keys read with getInt are required: errcode, and per ad access_type, plat_type,
     * material_type, plus acttype inside interact_info. If any is missing or not numeric, the
     * whole reply is rejected and null is returned, even when other ads parsed fine. Keys read
     * with opt* fall back to 0, an empty string or the default given.
     */
    public static AdResponse fromJson(String json){
        try {
            JSONObject mainjson = new JSONObject(json);
            AdResponse adResponse = new AdResponse();

            adResponse.errCode = mainjson.getInt("errcode");
            adResponse.againFlag = mainjson.optInt("againflag",0);

            // adList is created before the optional adslist is checked, so a reply without ads
            // yields an empty list, not null.
            adResponse.adList = new ArrayList<AdInfo>();
            JSONArray adlist = mainjson.optJSONArray("adslist");
            if(adlist != null){
                for (int i = 0; i < adlist.length(); i++){
                    // getJSONObject throws if an entry is not an object, which also discards the
                    // whole reply.
                    JSONObject adjson = adlist.getJSONObject(i);
                    AdInfo ad = new AdInfo();

                    ad.platSpaceId = adjson.optString("plat_spaceid");
                    ad.accessType = adjson.getInt("access_type");
                    ad.platType = adjson.getInt("plat_type");
                    int maxTime = adjson.optInt("maxtime");
                    ad.maxTime = maxTime;
                    int mintime = adjson.optInt("mintime");
                    // cacheable and cachetime default to 0 when absent.
                    ad.cacheable = adjson.optInt("cacheable");
                    ad.cacheTime = adjson.optInt("cachetime");
                    long expireTime = 0L;
                    if(ad.cacheable == 1 && ad.cacheTime > 0){
                        expireTime = System.currentTimeMillis()+ ad.cacheTime *1000;
                    }
                    ad.materialType = adjson.getInt("material_type");

                    // material_info is optional; without it materialInfo stays unset, and when
                    // present images is a fresh list, empty if imgs is missing.
                    JSONObject material = adjson.optJSONObject("material_info");
                    if(material != null){
                        MaterialInfo minfo = new MaterialInfo();
                        minfo.images = new ArrayList<>();
                        JSONArray images = material.optJSONArray("imgs");
                        if(images != null){
                            for (int j = 0; j < images.length(); j++) {
                                String img = images.getString(j);
                                minfo.images.add(img);
                            }
                        }
                        material.optString("title");
                        material.optInt("native_type");
                        material.optDouble("pic_ratio",-1);

                        ad.materialInfo = minfo;
                    }

                    // interact_info is optional; when present, acttype is required, shakesensitive
                    // defaults to 1 and the other fields to 0 or an empty string.
                    JSONObject interactInfo = adjson.optJSONObject("interact_info");
                    if(interactInfo != null){
                        ActInfo act = new ActInfo();
                        act.actType =  interactInfo.getInt("acttype");
                        act.landpage =  interactInfo.optString("landpage");
                        act.openMode =  interactInfo.optInt("openmode");
                        act.deeplink =  interactInfo.optString("deeplink");
                        act.download =  interactInfo.optString("download");
                        act.dlConfirm =  interactInfo.optInt("dlconfirm");
                        act.jumpButton =  interactInfo.optInt("jumpbutton");
                        act.shakeSensitive =  interactInfo.optInt("shakesensitive",1);
                        act.pkgName =  interactInfo.optString("pkgname");
                        act.appSize =  interactInfo.optInt("appsize");
                        act.appName =  interactInfo.optString("appname");
                        interactInfo.optString("appver");
                        // Each of the nine tracking lists is created before it is filled, so every
                        // list in a parsed FollowExt is non-null, and empty when its key is absent
                        // or holds an empty array.
                        JSONObject followObj = interactInfo.optJSONObject("followext");
                        if(followObj != null){
                            FollowExt follow = new FollowExt();
                            follow.show = new ArrayList<>();
                            addStringArray(follow.show,followObj,"show");
                            follow.click = new ArrayList<>();
                            addStringArray(follow.click,followObj,"click");
                            follow.close = new ArrayList<>();
                            addStringArray(follow.close,followObj,"close");
                            follow.deeplink = new ArrayList<>();
                            addStringArray(follow.deeplink,followObj,"deeplink");
                            follow.deeplinkSuc = new ArrayList<>();
                            addStringArray(follow.deeplinkSuc,followObj,"deeplinksuc");
                            follow.deeplinkFail = new ArrayList<>();
                            addStringArray(follow.deeplinkFail,followObj,"deeplinkfail");
                            follow.dlStart = new ArrayList<>();
                            addStringArray(follow.dlStart,followObj,"dlstart");
                            follow.dlFin = new ArrayList<>();
                            addStringArray(follow.dlFin,followObj,"dlfin");
                            follow.install = new ArrayList<>();
                            addStringArray(follow.install,followObj,"install");
                            act.followExt = follow;
                        }

                        ad.actInfo = act;
                    }

                    // Ads keep their adslist order.
                    adResponse.adList.add(ad);
                }
            }

            return adResponse;
        }catch (Exception e){
            e.printStackTrace();
            AdSdkHelper.logIfEnabled("ADZZZSdk", "AdRequestResponse fromJson exception:"+e.getMessage());
            return null;
        }
    }

    /**
     * Appends each string of obj[key] to target in order, so target must be non-null. A missing
     * key or an empty array leaves target untouched. A failing element throws JSONException, which
     * inside fromJson rejects the whole reply.
     */
    public static void addStringArray(List<String> target,JSONObject obj,String key) throws JSONException {
        JSONArray array = obj.optJSONArray(key);
        if(array == null || array.length()==0){
            return;
        }
        for (int i = 0; i < array.length(); i++) {
            String item = array.getString(i);
            target.add(item);
        }
    }

    /**
     * plat_type is written only when it is not -1, the unset value AdSpace starts with, so an
     * unset platform leaves the key out. A null result makes AdRequester send the request without
     * adreq.
     */
    public static JSONObject toSpaceJson(AdSpace adreq){
        try {
            JSONObject adreqjson = new JSONObject();
            adreqjson.put("spaceid",adreq.spaceId);
            adreqjson.put("screen_ori",adreq.screenOrientation);
            adreqjson.put("w",adreq.width);
            adreqjson.put("h",adreq.height);
            adreqjson.put("spacetype",adreq.spaceType);
            adreqjson.put("maxadscount",adreq.maxAdsCount);
            if(adreq.platType != -1){
                adreqjson.put("plat_type",adreq.platType);
            }

            return adreqjson;
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * With org.json, putting a null value removes the key, so null fields such as imei or oaid are
     * left out rather than sent as null. A null result makes AdRequester send no dev object.
     */
    public static JSONObject toDeviceJson(DeviceInfo device){
        try {
            JSONObject objectjson = new JSONObject();
            objectjson.put("os", device.os);
            objectjson.put("osver", device.osVersion);
            objectjson.put("ua", device.userAgent);
            objectjson.put("aid", device.androidId);
            objectjson.put("imei", device.imei);
            objectjson.put("mac", device.mac);
            objectjson.put("oaid", device.oaid);
            objectjson.put("devtype", device.deviceType);
            objectjson.put("make", device.make);
            objectjson.put("brand", device.brand);
            objectjson.put("model", device.model);
            objectjson.put("w", device.width);
            objectjson.put("h", device.height);
            objectjson.put("density", device.density);

            return objectjson;
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

}
