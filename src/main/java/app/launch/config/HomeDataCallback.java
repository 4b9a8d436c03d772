package app.launch.config;

import com.galnera.hlife.main.data.HomeData;
import com.component.core.log.KLog;
import com.component.network.entity.ApiResponse;
import com.component.storage.mmkv.DataCacheManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Caches the home data under "HOME_CONFIG" in DataCacheManager when the response succeeds and its
 * body is non-null. On failure, or on an unsuccessful or empty response, it only logs and keeps
 * any earlier value. It posts no event and does not touch the loading flag.
 */
public class HomeDataCallback implements Callback<ApiResponse<HomeData>> {
    @Override
    public void onFailure(Call<ApiResponse<HomeData>> call, Throwable t) {
        KLog.INSTANCE.d("start_log", "LaunchConfigRetriever:getHomeData:onFailure");
    }

    @Override
    public void onResponse(Call<ApiResponse<HomeData>> call, Response<ApiResponse<HomeData>> response) {
        KLog.INSTANCE.d("start_log", "LaunchConfigRetriever:getHomeData:onResponse");
        ApiResponse<HomeData> apiResponse = response.body();
        if (apiResponse != null && apiResponse.isSuccess()) {
            if (apiResponse.getBody() != null) {
                DataCacheManager.Companion.getInstance().put("HOME_CONFIG", apiResponse.getBody());
            }
        }
    }
}
