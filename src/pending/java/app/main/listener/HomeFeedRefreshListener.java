package app.main.listener;

import com.galnera.hlife.main.ui.HomeCommunityFeedFragment;

import c.p.a.b.c.a.f;
import c.p.a.b.c.c.g_2;

/**
 * 校园动态列表刷新
 */
public final class HomeFeedRefreshListener implements g_2 {
    public final HomeCommunityFeedFragment fragment;

    public HomeFeedRefreshListener(HomeCommunityFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void c(f refreshLayout) {
        // Always passes false, so this path never takes the refreshData(true) variant.
        this.fragment.refreshData(false);
    }
}
