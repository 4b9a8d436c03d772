package app.main.listener;

import com.galnera.hlife.main.ui.HomeCommunityFragment;

import c.p.a.b.c.a.f;
import c.p.a.b.c.c.g_2;

public final class CommunityRefreshListener implements g_2 {
    private final HomeCommunityFragment fragment;

    public CommunityRefreshListener(HomeCommunityFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Pull-to-refresh reloads the community list through refreshData, passing false.
     */
    @Override
    public final void c(f refreshLayout) {
        this.fragment.refreshData(false);
    }
}
