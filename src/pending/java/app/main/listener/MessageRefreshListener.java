package app.main.listener;

import com.galnera.hlife.main.ui.MessageFragment;

import c.p.a.b.c.a.f;
import c.p.a.b.c.c.g_2;

public final class MessageRefreshListener implements g_2 {
    private final MessageFragment fragment;

    public MessageRefreshListener(MessageFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Pull-to-refresh reloads the messages through loadData.
     */
    @Override
    public final void c(f refreshLayout) {
        this.fragment.loadData();
    }
}
