package app.main.listener;

import app.analytics.AnalyticsTracker;
import com.galnera.hlife.main.ui.HomeFragment;

import c.p.a.b.c.a.f;
import c.p.a.b.c.c.g_2;

public final class HomeRefreshListener implements g_2 {
    private final HomeFragment fragment;

    public HomeRefreshListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void c(f refreshLayout) {
        // The refresh is finished at once, before reloading, so the indicator does not wait for
        // refreshData.
        refreshLayout.finishRefresh(0);
        AnalyticsTracker.INSTANCE.event("dropdown", null);
        this.fragment.refreshData();
    }
}
