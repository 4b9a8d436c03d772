/*
 * Bridges the refresh layout's load-more event to MessageLikeInfoActivity; the paging state lives
 * in the activity, so with pageIndex 4 the call becomes loadPage(5).
 */
package app.main.listener;

import com.galnera.hlife.main.ui.MessageLikeInfoActivity;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

public final class MessageLikeInfoLoadMoreListener implements OnLoadMoreListener {
    private final MessageLikeInfoActivity activity;

    public MessageLikeInfoLoadMoreListener(MessageLikeInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * Loads the page after pageIndex; refresh starts again from page 1.
     */
    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        this.activity.loadPage(this.activity.getPageIndex() + 1);
    }
}
