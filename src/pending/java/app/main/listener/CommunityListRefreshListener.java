package app.main.listener;

import com.galnera.hlife.main.ui.CommunityListFragment;

import c.p.a.b.c.a.f;
import c.p.a.b.c.c.g_2;

/**
 * 社区列表刷新监听
 */
public final class CommunityListRefreshListener implements g_2 {
    public final CommunityListFragment fragment;

    public CommunityListRefreshListener(CommunityListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void c(f refreshLayout) {
        // Always passes false, so this path never takes the refreshData(true) variant.
        this.fragment.refreshData(false);
    }
}
