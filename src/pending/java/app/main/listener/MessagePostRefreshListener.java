package app.main.listener;

import com.galnera.hlife.main.ui.MessagePostActivity;

import c.p.a.b.c.a.f;
import c.p.a.b.c.c.g_2;

/**
 * 消息帖子刷新监听
 */
public final class MessagePostRefreshListener implements g_2 {
    public final MessagePostActivity activity;

    public MessagePostRefreshListener(MessagePostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void c(f refreshLayout) {
        // A refresh always restarts from page 1, whatever page was loaded last.
        this.activity.loadData(1);
    }
}
