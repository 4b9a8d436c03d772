/*
 * Caches the business config returned by the launch API under "BUSINESS_CONFIG" in
 * DataCacheManager, but only when the response succeeds and has a non-null body. Failures and
 * unsuccessful or empty responses are only logged, so any earlier cached config stays in place.
 * Unlike AdConfigCallback, it posts no event and leaves the loading flag untouched.
 */
package app.launch.config;

import com.galnera.hlife.main.data.BusinessConfigData;
import com.component.core.log.KLog;
import com.component.network.entity.ApiResponse;
import com.component.storage.mmkv.DataCacheManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BusinessConfigCallback implements Callback<ApiResponse<BusinessConfigData>> {
    @Override
    public void onFailure(Call<ApiResponse<BusinessConfigData>> call, Throwable t) {
        KLog.INSTANCE.d("start_log", "LaunchConfigRetriever:getBusinessConfig:onFailure");
    }

    @Override
    public void onResponse(Call<ApiResponse<BusinessConfigData>> call, Response<ApiResponse<BusinessConfigData>> response) {
        KLog.INSTANCE.d("start_log", "LaunchConfigRetriever:getBusinessConfig:onResponse");
        ApiResponse<BusinessConfigData> apiResponse = response.body();
        if (apiResponse != null && apiResponse.isSuccess()) {
            if (apiResponse.getBody() != null) {
                DataCacheManager.Companion.getInstance().put("BUSINESS_CONFIG", apiResponse.getBody());
            }
        }
    }
}
