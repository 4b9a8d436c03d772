package app.launch.config;

import com.galnera.hlife.main.data.BusinessConfigData;
import com.component.core.log.KLog;
import com.component.network.entity.ApiResponse;
import com.component.storage.mmkv.DataCacheManager;

import m.d;
import m.f;
import m.z;

/**
 * Stores BUSINESS_CONFIG only for a successful, non-null body. A thrown error only logs, posts no
 * event and keeps the earlier cached value.
 */
public class BusinessConfigCallback implements f<ApiResponse<BusinessConfigData>> {
    @Override
    public void a(d<ApiResponse<BusinessConfigData>> call, Throwable t) {
        KLog.INSTANCE.d("start_log", "LaunchConfigRetriever:getBusinessConfig:onFailure");
    }

    @Override
    public void b(d<ApiResponse<BusinessConfigData>> call, z<ApiResponse<BusinessConfigData>> response) {
        KLog.INSTANCE.d("start_log", "LaunchConfigRetriever:getBusinessConfig:onResponse");
        ApiResponse<BusinessConfigData> apiResponse = response.b;
        if (apiResponse != null && apiResponse.isSuccess()) {
            if (apiResponse.getBody() != null) {
                DataCacheManager.Companion.getInstance().put("BUSINESS_CONFIG", apiResponse.getBody());
            }
        }
    }
}
