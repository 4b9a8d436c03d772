package app.launch.config;

import com.galnera.hlife.main.data.InitConfigData;
import com.component.core.log.KLog;
import com.component.network.entity.ApiResponse;
import com.component.storage.mmkv.DataSaveManager;

import m.d;
import m.f;
import m.z;

import org.greenrobot.eventbus.EventBus;

/**
 * 业务配置项拉取处理类
 */
public class LaunchConfigRetriever {

    /**
     * Cleared by AdConfigCallback once the ad config request ends, either way.
     */
    public static boolean loading = false;

    public static LaunchApiClient apiClient = new LaunchApiClient();

    /**
     * 获取初始配置数据
     */
    public static void fetchInitConfig() {
        KLog.INSTANCE.d("start_log", "LaunchConfigRetriever:getInitConfig:in");
        // InitConfigEvent is posted after both a thrown error and a response, so listeners proceed
        // even when this fetch fails.
        apiClient.api.getInitConfig().d(new f<ApiResponse<InitConfigData>>() {
            @Override
            public void a(d<ApiResponse<InitConfigData>> call, Throwable t) {
                KLog.INSTANCE.d("start_log", "LaunchConfigRetriever:getInitConfig:onFailure");
                boolean isLoading = loading;
                EventBus.getDefault().post(new InitConfigEvent());
            }

            @Override
            public void b(d<ApiResponse<InitConfigData>> call, z<ApiResponse<InitConfigData>> response) {
                KLog.INSTANCE.d("start_log", "LaunchConfigRetriever:getInitConfig:onResponse");
                ApiResponse<InitConfigData> apiResponse = response.b;
                if (apiResponse != null && apiResponse.isSuccess()) {
                    if (apiResponse.getBody() != null) {
                        // Kept under INIT_CONFIG in DataSaveManager. A failed or empty response
                        // leaves any earlier value in place.
                        DataSaveManager.INSTANCE.put("INIT_CONFIG", apiResponse.getBody());
                    }
                }
                boolean isLoading = loading;
                EventBus.getDefault().post(new InitConfigEvent());
            }
        });
    }
}
