package app.main.listener;

import com.galnera.hlife.main.ui.MessageInfoActivity;

import c.p.a.b.c.a.f;
import c.p.a.b.c.c.g_2;

public final class MessageInfoRefreshListener implements g_2 {
    private final MessageInfoActivity activity;

    public MessageInfoRefreshListener(MessageInfoActivity activity) {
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
