/*
 * Bridges the refresh layout's pull-to-refresh event to MessageLikeInfoActivity, restarting its
 * list at the first page; the layout argument itself is not used.
 */
package app.main.listener;

import com.galnera.hlife.main.ui.MessageLikeInfoActivity;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public final class MessageLikeInfoRefreshListener implements OnRefreshListener {
    private final MessageLikeInfoActivity activity;

    public MessageLikeInfoRefreshListener(MessageLikeInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * Refresh always reloads from page 1; load-more continues from pageIndex.
     */
    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        this.activity.loadPage(1);
    }
}
