/*
 * Pull-to-refresh handler for HomeFragment that first closes the layout's refresh indicator, then
 * logs a "dropdown" analytics event with no extra data, and then asks the fragment to refresh.
 */
package app.main.listener;

import app.analytics.AnalyticsTracker;
import com.galnera.hlife.main.ui.HomeFragment;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public final class HomeRefreshListener implements OnRefreshListener {
    private final HomeFragment fragment;

    public HomeRefreshListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        // A delay of 0 ms ends the spinner at once, before any reload work is started.
        refreshLayout.finishRefresh(0);
        AnalyticsTracker.INSTANCE.event("dropdown", null);
        this.fragment.refreshData();
    }
}
