package app.ui.callback;

import c.p.a.b.c.a.f;
import c.p.a.b.c.c.g_2;

import com.galnera.hlife.main.ui.ad.HomeBaiduAdFragment;

public final class AdRefreshListener implements g_2 {
    public final HomeBaiduAdFragment fragment;

    @Override
    public final void c(f refreshLayout) {
        // This does the same refreshAds call as HomeAdClickListener, so both paths reload alike.
        fragment.refreshAds();
    }

    public AdRefreshListener(HomeBaiduAdFragment fragment) {
        this.fragment = fragment;
    }
}
