/*
 * Handles the ad-config request. A failure, an unsuccessful reply or an empty body caches null
 * under "global_ad_config"; otherwise the returned config is cached, and the shared BaiduAdHolder
 * may get Baidu contents. Each path ends by clearing LaunchConfigRetriever.loading and posting
 * AdConfigEvent, so each finished request yields one event.
 */
package app.launch.config;

import android.text.TextUtils;

import com.galnera.hlife.ads.GlobalAdConfig;
import com.component.core.log.KLog;
import com.component.network.entity.ApiResponse;
import com.component.storage.mmkv.DataCacheManager;

import java.util.List;

import app.ui.callback.BaiduAdHolder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.greenrobot.eventbus.EventBus;

public class AdConfigCallback implements Callback<ApiResponse<GlobalAdConfig>> {
    @Override
    public void onFailure(Call<ApiResponse<GlobalAdConfig>> call, Throwable t) {
        KLog.INSTANCE.d("start_log", "LaunchConfigRetriever:getAdConfig:onFailure");
        // Null goes under the same key the success path writes, which SplashAdLimiter reads; that
        // method returns false when it finds no config.
        DataCacheManager.Companion.getInstance().put("global_ad_config", null);
        LaunchConfigRetriever.loading = false;
        EventBus.getDefault().post(new AdConfigEvent());
    }

    @Override
    public void onResponse(Call<ApiResponse<GlobalAdConfig>> call, Response<ApiResponse<GlobalAdConfig>> response) {
        KLog.INSTANCE.d("start_log", "LaunchConfigRetriever:getAdConfig:onResponse");
        ApiResponse<GlobalAdConfig> apiResponse = response.body();
        if (apiResponse != null && apiResponse.isSuccess() && apiResponse.getBody() != null) {
            DataCacheManager.Companion.getInstance().put("global_ad_config", apiResponse.getBody());

            // The holder is a lazily created static instance, so contents set here stay available
            // to later readers of BaiduAdHolder.instance.
            if (BaiduAdHolder.instance == null) {
                BaiduAdHolder.instance = new BaiduAdHolder();
            }
            BaiduAdHolder holder = BaiduAdHolder.instance;
            GlobalAdConfig body = apiResponse.getBody();
            if (body != null) {
                // 只有配置了广告位8时才读取百度广告内容
                List<GlobalAdConfig.AdSpaceInfo> adSpaceInfos = body.getAdSpaceInfos();
                boolean hasTargetSpace = false;
                if (adSpaceInfos != null) {
                    for (GlobalAdConfig.AdSpaceInfo info : adSpaceInfos) {
                        // Ids are boxed and may be null, so a null id is skipped; the scan stops
                        // at the first id equal to 8.
                        if (info.getAdSpaceId() != null && info.getAdSpaceId().intValue() == 8) {
                            hasTargetSpace = true;
                            break;
                        }
                    }
                }
                if (hasTargetSpace && body.getBaiduAdConfig() != null) {
                    GlobalAdConfig.AdBaidu baiduAdConfig = body.getBaiduAdConfig();
                    // Contents are copied only when both the Android app id and the channel id are
                    // non-empty; otherwise any contents the holder already has are left unchanged.
                    if (!TextUtils.isEmpty(baiduAdConfig.getBaiduAdAndroidAppId())
                            && !TextUtils.isEmpty(baiduAdConfig.getBaiduAdAndroidChannelId())) {
                        holder.baiduContents = baiduAdConfig.getBaiduAdContents();
                    }
                }
            }
        } else {
            DataCacheManager.Companion.getInstance().put("global_ad_config", null);
        }
        LaunchConfigRetriever.loading = false;
        EventBus.getDefault().post(new AdConfigEvent());
    }
}
