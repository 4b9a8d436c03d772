package app.main.listener;

import com.galnera.hlife.main.ui.MessageLikeInfoActivity;

import c.p.a.b.c.a.f;
import c.p.a.b.c.c.e_2;

public final class MessageLikeInfoLoadMoreListener implements e_2 {
    private final MessageLikeInfoActivity activity;

    public MessageLikeInfoLoadMoreListener(MessageLikeInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * Loads the page after mPage; refresh starts again from page 1.
     */
    @Override
    public final void h(f refreshLayout) {
        this.activity.loadData(this.activity.mPage + 1);
    }
}
