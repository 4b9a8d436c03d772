/*
 * Keeps the ad view size and one shared Coordinate in static fields, so every caller reads and
 * writes the same values; updateAdViewSize replaces both dimensions.
 */
package ad.report;

import ad.init.AdSdkHelper;

public class UserActionTracker {
    public static int viewWidth; // 记录adView的width
    public static int viewHeight; // 记录adView的height
    public static final Coordinate coordinate = new Coordinate();

    public static void updateAdViewSize(int width, int height) {
        viewWidth = width;
        viewHeight = height;
        AdSdkHelper.logIfEnabled("ADZZZSdk", "UserActionTracker: updateAdViewSize:w:"+width+"h:"+height);
    }
}
