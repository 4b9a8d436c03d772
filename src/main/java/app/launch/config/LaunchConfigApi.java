/*
 * Retrofit service for the four launch-time GET endpoints under /hlifeproxy. Each endpoint returns
 * its payload wrapped in ApiResponse.
 */
package app.launch.config;

import com.galnera.hlife.ads.GlobalAdConfig;
import com.galnera.hlife.main.data.BusinessConfigData;
import com.galnera.hlife.main.data.HomeData;
import com.galnera.hlife.main.data.InitConfigData;
import com.component.network.entity.ApiResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface LaunchConfigApi {
    @GET("/hlifeproxy/business/config/v2.0")
    Call<ApiResponse<BusinessConfigData>> getBusinessConfig();

    @GET("/hlifeproxy/init/config/v1.0")
    Call<ApiResponse<InitConfigData>> getInitConfig();

    /**
     * areaId is sent as a query parameter; for example, 5 gives "?areaId=5".
     */
    @GET("/hlifeproxy/home/v2.0")
    Call<ApiResponse<HomeData>> getHomeData(@Query("areaId") int areaId);

    @GET("/hlifeproxy/ad/config/v1.0")
    Call<ApiResponse<GlobalAdConfig>> getAdConfig();
}
