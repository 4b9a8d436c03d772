package app.launch.config;

import com.galnera.hlife.ads.GlobalAdConfig;
import com.galnera.hlife.main.data.BusinessConfigData;
import com.galnera.hlife.main.data.HomeData;
import com.galnera.hlife.main.data.InitConfigData;
import com.component.network.entity.ApiResponse;

import m.d;
import m.g0.f;
import m.g0.t;

/**
 * Endpoints fetched during launch. Every body is wrapped in ApiResponse, and callers check
 * isSuccess before caching it.
 */
public interface LaunchConfigApi {
    @f("/hlifeproxy/business/config/v2.0")
    d<ApiResponse<BusinessConfigData>> getBusinessConfig();

    @f("/hlifeproxy/init/config/v1.0")
    d<ApiResponse<InitConfigData>> getInitConfig();

    @f("/hlifeproxy/home/v2.0")
    d<ApiResponse<HomeData>> getHomeData(@t("areaId") int areaId);

    @f("/hlifeproxy/ad/config/v1.0")
    d<ApiResponse<GlobalAdConfig>> getAdConfig();
}
