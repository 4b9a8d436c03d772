package ad.model;

/**
 * What a click on an ad does ("interact_info" of the ad response).
 */
public class ActInfo {
    public int actType;             // acttype: 2 download, 3 deeplink / landing page
    public String landpage;
    public int openMode;            // openmode: 0 in-app WebView, else browser
    public String deeplink;
    public String download;         // APK url
    public int dlConfirm;           // dlconfirm: ask before downloading
    public int jumpButton;          // jumpbutton: click style 0..4
    public int shakeSensitive;      // shakesensitive
    public String pkgName;
    public int appSize;
    public String appName;
    public FollowExt followExt;
}
