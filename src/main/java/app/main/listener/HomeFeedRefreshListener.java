/*
 * Passes a pull-to-refresh on the home community feed to the fragment's loadPostList. The list is
 * reloaded by the fragment; this listener holds no state of its own.
 */
package app.main.listener;

import com.galnera.hlife.main.ui.HomeCommunityFeedFragment;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * 校园动态列表刷新
 */
public final class HomeFeedRefreshListener implements OnRefreshListener {
    public final HomeCommunityFeedFragment fragment;

    public HomeFeedRefreshListener(HomeCommunityFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        // A manual pull: isAuto is false.
        this.fragment.loadPostList(false);
    }
}
