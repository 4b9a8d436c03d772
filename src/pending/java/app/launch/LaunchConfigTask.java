package app.launch;

import app.launch.config.AdConfigCallback;
import app.launch.config.LaunchApiClient;
import app.launch.config.LaunchConfigApi;
import app.launch.config.LaunchConfigRetriever;

import com.component.core.log.KLog;

public final class LaunchConfigTask implements Runnable {

    public static final LaunchConfigTask instance = new LaunchConfigTask();

    @Override
    public final void run() {
        KLog.INSTANCE.d("start_log","LaunchConfigRetriever:getAdConfig:in");
        LaunchApiClient apiClient = LaunchConfigRetriever.apiClient;
        // The api field must be set before the call below, which reads it from the same shared
        // client.
        apiClient.api = apiClient.getInitService(LaunchConfigApi.class, "https://api.service.example");
        // Set before the async request so other code sees loading during the fetch.
        LaunchConfigRetriever.loading = true;
        LaunchConfigRetriever.apiClient.api.getAdConfig().d(new AdConfigCallback());
        LaunchConfigRetriever.fetchInitConfig();
    }
}
