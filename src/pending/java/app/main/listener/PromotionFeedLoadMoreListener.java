package app.main.listener;

import com.galnera.hlife.main.ui.PromotionFeedFragment;
import com.galnera.hlife.main.vm.HomePromotionFeedViewModel;

import c.p.a.b.c.a.f;
import c.p.a.b.c.c.e_2;

/**
 * Load-more for the promotion feed: asks for the page after the view model's current page.
 */
public final class PromotionFeedLoadMoreListener implements e_2 {
    private final PromotionFeedFragment fragment;

    public PromotionFeedLoadMoreListener(PromotionFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void h(f refreshLayout) {
        HomePromotionFeedViewModel viewModel = this.fragment.mViewModel;
        viewModel.loadData(viewModel.page + 1, new PromotionFeedLoadMoreCallback(this.fragment));
    }
}
