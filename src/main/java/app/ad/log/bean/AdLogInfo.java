package app.ad.log.bean;

/**
 * Plain data holder; string fields start as null and timestamp as 0.
 */
public class AdLogInfo {
    public String spaceId;
    public long timestamp;
    public String userAgent;
    public String appVersion;
    public String osVersion;
    public String deviceId;
    public String channel;
}
