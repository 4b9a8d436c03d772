/*
 * Decides whether the splash ad may show, using the cached global ad config and a per-day show
 * count kept in DataSaveManager. The count is reset when the stored date is not today; nothing
 * here increments it.
 */
package app.launch2;

import com.galnera.hlife.ads.GlobalAdConfig;
import com.component.storage.mmkv.DataCacheManager;
import com.component.storage.mmkv.DataSaveManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 开屏广告频次限制：当天展示次数达到配置的频次后不再展示开屏
 */
public class SplashAdLimiter {
    public static boolean canShowSplashAd() {
        //频次限制，1为开屏广告
        GlobalAdConfig mAdConfigEntity = DataCacheManager.Companion.getInstance().get("global_ad_config", null);
        // With no cached config, no splash ad is shown.
        if (mAdConfigEntity == null) {
            return false;
        }

        List<GlobalAdConfig.AdSpaceFrequency> configEntitys = mAdConfigEntity.getAdSpaceFrequencies();
        if (configEntitys != null && configEntitys.size() > 0) {
            for (int i = 0; i < configEntitys.size(); i++) {
                GlobalAdConfig.AdSpaceFrequency configEntity = configEntitys.get(i);
                // Only the first entry for ad space 1 with a positive frequency decides; entries
                // with null or non-positive values fall through.
                if (configEntity.getAdSpaceId() != null && configEntity.getAdSpaceId() == 1
                        && configEntity.getFrequency() != null && configEntity.getFrequency() > 0) {
                    final String currentDate = new SimpleDateFormat("yyyyMMdd").format(new Date());
                    String recordDate = DataSaveManager.INSTANCE.getString("KeyCurrentDate", "");
                    int count = 0;
                    if (currentDate.equals(recordDate)) {
                        count = DataSaveManager.INSTANCE.getInt("KeySplashAdShowCount", 0);
                    } else {
                        DataSaveManager.INSTANCE.putString("KeyCurrentDate", currentDate);
                        DataSaveManager.INSTANCE.putInt("KeySplashAdShowCount", 0);
                    }

                    // Example: a frequency of 3 with 2 shows today gives 2 < 3, so true; with 3
                    // shows it gives false.
                    return count < configEntity.getFrequency();
                }
            }
        }
        // Without a limiting entry for ad space 1, the ad is allowed.
        return true;
    }
}
