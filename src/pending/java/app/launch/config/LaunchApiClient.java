package app.launch.config;

import androidx.annotation.NonNull;

import com.galnera.hlife.common.net.ErrorCodeInterceptor;
import com.galnera.hlife.common.net.HeaderInterceptor;
import com.component.network.base.BaseRetrofitClient;

import j.d0;

public class LaunchApiClient extends BaseRetrofitClient {

    public LaunchConfigApi api;

    /**
     * 添加请求头和错误码拦截器
     */
    @Override
    public void handleBuilder(@NonNull d0.a_2 builder) {
        // Registered in this order: the header interceptor first, then error-code handling.
        builder.a(new HeaderInterceptor());
        builder.a(new ErrorCodeInterceptor());
    }
}
