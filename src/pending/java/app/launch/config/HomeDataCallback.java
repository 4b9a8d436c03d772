package app.launch.config;

import com.galnera.hlife.main.data.HomeData;
import com.component.core.log.KLog;
import com.component.network.entity.ApiResponse;
import com.component.storage.mmkv.DataCacheManager;

import m.d;
import m.f;
import m.z;

/**
 * Stores HOME_CONFIG only for a successful, non-null body. A thrown error only logs and posts no
 * event.
 */
public class HomeDataCallback implements f<ApiResponse<HomeData>> {
    @Override
    public void a(d<ApiResponse<HomeData>> call, Throwable t) {
        KLog.INSTANCE.d("start_log", "LaunchConfigRetriever:getHomeData:onFailure");
    }

    @Override
    public void b(d<ApiResponse<HomeData>> call, z<ApiResponse<HomeData>> response) {
        KLog.INSTANCE.d("start_log", "LaunchConfigRetriever:getHomeData:onResponse");
        ApiResponse<HomeData> apiResponse = response.b;
        if (apiResponse != null && apiResponse.isSuccess()) {
            if (apiResponse.getBody() != null) {
                DataCacheManager.Companion.getInstance().put("HOME_CONFIG", apiResponse.getBody());
            }
        }
    }
}
