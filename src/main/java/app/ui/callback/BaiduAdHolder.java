/*
 * Static slot for a list of ad content entries; instance stays null until something assigns it.
 */
package app.ui.callback;

import com.galnera.hlife.ads.GlobalAdConfig;

import java.util.List;

public class BaiduAdHolder {
    public static BaiduAdHolder instance;
    public List<GlobalAdConfig.AdBaiduContent> baiduContents;
}
