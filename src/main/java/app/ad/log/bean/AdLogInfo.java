package app.ad.log.bean;

/**
 * Fields of the ad SDK init request (v, loctime, uid, pkgname, appid, sessionid, sha1); plain data
 * holder, strings start as null and localTime as 0.
 */
public class AdLogInfo {
    public String version;
    /** Seconds since the epoch. */
    public long localTime;
    public String userId;
    public String packageName;
    public String appId;
    public String sessionId;
    public String sha1;
}
