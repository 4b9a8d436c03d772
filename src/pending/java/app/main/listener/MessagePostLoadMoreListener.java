package app.main.listener;

import com.galnera.hlife.main.ui.MessagePostActivity;

import c.p.a.b.c.a.f;
import c.p.a.b.c.c.e_2;

/**
 * 消息帖子加载更多
 */
public final class MessagePostLoadMoreListener implements e_2 {
    public final MessagePostActivity activity;

    public MessagePostLoadMoreListener(MessagePostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void h(f refreshLayout) {
        // Requests the page after the current one, e.g. currentPage 2 loads page 3.
        this.activity.loadData(this.activity.currentPage + 1);
    }
}
