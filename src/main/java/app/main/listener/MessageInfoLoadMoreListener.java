/*
 * Bridges the refresh layout's load-more event to MessageInfoActivity; the paging state lives in
 * the activity, so with pageIndex 2 the call becomes loadPage(3).
 */
package app.main.listener;

import com.galnera.hlife.main.ui.MessageInfoActivity;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

public final class MessageInfoLoadMoreListener implements OnLoadMoreListener {
    private final MessageInfoActivity activity;

    public MessageInfoLoadMoreListener(MessageInfoActivity activity) {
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
