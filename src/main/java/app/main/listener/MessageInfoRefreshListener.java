/*
 * Bridges the refresh layout's pull-to-refresh event to MessageInfoActivity, resetting its list to
 * the first page; the layout argument itself is not used.
 */
package app.main.listener;

import com.galnera.hlife.main.ui.MessageInfoActivity;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public final class MessageInfoRefreshListener implements OnRefreshListener {
    private final MessageInfoActivity activity;

    public MessageInfoRefreshListener(MessageInfoActivity activity) {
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
