/*
 * Connects a refresh layout's pull-to-refresh gesture to HomeCommunityFragment; the layout
 * argument is ignored, and nothing in this class ends the refresh animation.
 */
package app.main.listener;

import com.galnera.hlife.main.ui.HomeCommunityFragment;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public final class CommunityRefreshListener implements OnRefreshListener {
    private final HomeCommunityFragment fragment;

    public CommunityRefreshListener(HomeCommunityFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Pull-to-refresh reloads the community list through loadData, passing false.
     */
    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        this.fragment.loadData(false);
    }
}
