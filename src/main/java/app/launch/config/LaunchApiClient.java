/*
 * Retrofit client for the launch config calls. Each OkHttp builder it configures gets the header
 * interceptor first, then the error-code interceptor. Its api field stays null until
 * LaunchConfigRetriever.api() fills it.
 */
package app.launch.config;

import androidx.annotation.NonNull;

import com.galnera.hlife.common.net.ErrorCodeInterceptor;
import com.galnera.hlife.common.net.HeaderInterceptor;
import com.component.network.base.BaseRetrofitClient;

import okhttp3.OkHttpClient;

public class LaunchApiClient extends BaseRetrofitClient {

    public LaunchConfigApi api;

    /**
     * 添加请求头和错误码拦截器
     */
    @Override
    public void handleBuilder(@NonNull OkHttpClient.Builder builder) {
        builder.addInterceptor(new HeaderInterceptor());
        builder.addInterceptor(new ErrorCodeInterceptor());
    }
}
