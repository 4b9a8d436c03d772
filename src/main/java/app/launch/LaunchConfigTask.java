/*
 * Shared startup Runnable that marks LaunchConfigRetriever as loading, enqueues the ad config
 * request with an AdConfigCallback, then fetches the init config.
 */
package app.launch;

import app.launch.config.AdConfigCallback;
import app.launch.config.LaunchConfigRetriever;

import com.component.core.log.KLog;

public final class LaunchConfigTask implements Runnable {

    public static final LaunchConfigTask instance = new LaunchConfigTask();

    @Override
    public final void run() {
        KLog.INSTANCE.d("start_log","LaunchConfigRetriever:getAdConfig:in");
        // Set before enqueuing, so the flag is already true while the request is in flight.
        LaunchConfigRetriever.loading = true;
        LaunchConfigRetriever.api().getAdConfig().enqueue(new AdConfigCallback());
        LaunchConfigRetriever.fetchInitConfig();
    }
}
