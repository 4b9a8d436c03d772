package app.main.listener;

import com.galnera.hlife.main.ui.CommunityListFragment;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * 社区列表刷新监听
 */
public final class CommunityListRefreshListener implements OnRefreshListener {
    public final CommunityListFragment fragment;

    public CommunityListRefreshListener(CommunityListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        // A manual pull: isRefresh is false, so the feed page view is recorded.
        this.fragment.loadPosts(false);
    }
}
