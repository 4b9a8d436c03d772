/*
 * Owns the shared launch API client and the static loading flag. fetchInitConfig enqueues the
 * init-config request through api(). A successful non-null body is saved under "INIT_CONFIG" with
 * DataSaveManager, and InitConfigEvent is posted whether the call fails or succeeds.
 */
package app.launch.config;

import com.galnera.hlife.main.data.InitConfigData;
import com.component.core.log.KLog;
import com.component.network.base.BaseRetrofitClient;
import com.component.network.entity.ApiResponse;
import com.component.storage.mmkv.DataSaveManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 业务配置项拉取处理类
 */
public class LaunchConfigRetriever {

    /**
     * AdConfigCallback sets this to false when the ad config request ends; the init-config
     * callbacks read it but never change it.
     */
    public static boolean loading = false;

    public static LaunchApiClient apiClient = new LaunchApiClient();

    /**
     * The launch service, built on first use. LaunchConfigTask (pool thread) and LaunchActivity
     * (main thread) both fetch, so whichever comes first builds it.
     */
    public static synchronized LaunchConfigApi api() {
        if (apiClient.api == null) {
            // Since the method is synchronized, the null check and the build run as one step, so
            // concurrent first calls create only one service.
            apiClient.api = apiClient.getInitService(LaunchConfigApi.class, BaseRetrofitClient.host("https://api.service.example"));
        }
        return apiClient.api;
    }

    /**
     * 获取初始配置数据
     */
    public static void fetchInitConfig() {
        KLog.INSTANCE.d("start_log", "LaunchConfigRetriever:getInitConfig:in");
        api().getInitConfig().enqueue(new Callback<ApiResponse<InitConfigData>>() {
            @Override
            public void onFailure(Call<ApiResponse<InitConfigData>> call, Throwable t) {
                KLog.INSTANCE.d("start_log", "LaunchConfigRetriever:getInitConfig:onFailure");
                boolean isLoading = loading;
                EventBus.getDefault().post(new InitConfigEvent());
            }

            @Override
            public void onResponse(Call<ApiResponse<InitConfigData>> call, Response<ApiResponse<InitConfigData>> response) {
                KLog.INSTANCE.d("start_log", "LaunchConfigRetriever:getInitConfig:onResponse");
                ApiResponse<InitConfigData> apiResponse = response.body();
                // Init config is stored in DataSaveManager, while business and home data go to
                // DataCacheManager.
                if (apiResponse != null && apiResponse.isSuccess()) {
                    if (apiResponse.getBody() != null) {
                        DataSaveManager.INSTANCE.put("INIT_CONFIG", apiResponse.getBody());
                    }
                }
                boolean isLoading = loading;
                EventBus.getDefault().post(new InitConfigEvent());
            }
        });
    }
}
