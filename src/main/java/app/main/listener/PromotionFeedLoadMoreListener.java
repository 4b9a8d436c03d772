/*
 * Load-more handler for PromotionFeedFragment that reads the view model's current page and asks
 * loadDataList for the next one.
 */
package app.main.listener;

import com.galnera.hlife.main.ui.PromotionFeedFragment;
import com.galnera.hlife.main.vm.HomePromotionFeedViewModel;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

public final class PromotionFeedLoadMoreListener implements OnLoadMoreListener {
    private final PromotionFeedFragment fragment;

    public PromotionFeedLoadMoreListener(PromotionFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        HomePromotionFeedViewModel viewModel = this.fragment.mViewModel;
        // Pages advance by one per event, e.g. page 1 requests page 2, with results going to a
        // PromotionFeedLoadCallback bound to this fragment.
        viewModel.loadDataList(viewModel.getPage() + 1, new PromotionFeedLoadCallback(this.fragment));
    }
}
