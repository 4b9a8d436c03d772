/*
 * Holder for one ad request, filled by AdRequestBuilder and turned into JSON by AdRequester.
 */
package ad.model;

public class AdRequest {
    public String sdkVersion;      // 版本号
    public long loctime;      // 发送时间
    public String uid;      // 用户ID
    public String sessionId;      // 本次请求的session id
    public String uniqCode;      // 唯一编码

    public AppInfo appInfo;
    public AdSpace adSpace;
    public DeviceInfo device;
    public NetworkInfo2 network;
}
