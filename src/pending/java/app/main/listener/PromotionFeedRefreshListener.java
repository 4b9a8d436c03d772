package app.main.listener;

import com.galnera.hlife.main.ui.PromotionFeedFragment;

import c.p.a.b.c.a.f;
import c.p.a.b.c.c.g_2;

public final class PromotionFeedRefreshListener implements g_2 {
    private final PromotionFeedFragment fragment;

    public PromotionFeedRefreshListener(PromotionFeedFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Pull-to-refresh reloads the promotion feed through refreshData, passing false.
     */
    @Override
    public final void c(f refreshLayout) {
        this.fragment.refreshData(false);
    }
}
