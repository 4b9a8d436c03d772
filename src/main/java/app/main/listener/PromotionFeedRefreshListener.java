/*
 * Connects a refresh layout's pull-to-refresh gesture to PromotionFeedFragment; the layout
 * argument is ignored, and nothing in this class ends the refresh animation.
 */
package app.main.listener;

import com.galnera.hlife.main.ui.PromotionFeedFragment;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public final class PromotionFeedRefreshListener implements OnRefreshListener {
    private final PromotionFeedFragment fragment;

    public PromotionFeedRefreshListener(PromotionFeedFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Pull-to-refresh reloads the promotion feed through loadFeed, passing false.
     */
    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        this.fragment.loadFeed(false);
    }
}
