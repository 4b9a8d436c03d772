package app.main.listener;

import com.galnera.hlife.main.ui.MessageLikeInfoActivity;

import c.p.a.b.c.a.f;
import c.p.a.b.c.c.g_2;

public final class MessageLikeInfoRefreshListener implements g_2 {
    private final MessageLikeInfoActivity activity;

    public MessageLikeInfoRefreshListener(MessageLikeInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * Refresh always reloads from page 1; load-more continues from mPage.
     */
    @Override
    public final void c(f refreshLayout) {
        this.activity.loadData(1);
    }
}
