package app.main.listener;

import com.galnera.hlife.main.ui.MessagePostActivity;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * 消息帖子刷新监听
 */
public final class MessagePostRefreshListener implements OnRefreshListener {
    public final MessagePostActivity activity;

    public MessagePostRefreshListener(MessagePostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        // Refresh always restarts at page 1, and load-more then adds one to the activity's
        // pageIndex from there.
        this.activity.loadPage(1);
    }
}
