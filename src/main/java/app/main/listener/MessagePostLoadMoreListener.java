/*
 * Turns a load-more gesture on the message post list into a loadPage call on the activity. The
 * requested page is derived from the activity's current pageIndex, and page tracking stays with
 * the activity.
 */
package app.main.listener;

import com.galnera.hlife.main.ui.MessagePostActivity;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

/**
 * 消息帖子加载更多
 */
public final class MessagePostLoadMoreListener implements OnLoadMoreListener {
    public final MessagePostActivity activity;

    public MessagePostLoadMoreListener(MessagePostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        // Requests the page after the current one, e.g. pageIndex 2 loads page 3.
        this.activity.loadPage(this.activity.getPageIndex() + 1);
    }
}
