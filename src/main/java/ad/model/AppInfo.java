/*
 * Host app identity, sent by AdRequester as the app object.
 */
package ad.model;

public class AppInfo {
    public String appId;              // 应用ID
    public String appVersion;
    public String packageName;
    public String sha1;
}
