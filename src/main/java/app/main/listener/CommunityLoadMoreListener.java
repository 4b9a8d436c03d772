/*
 * Load-more handler for HomeCommunityFragment that reads the view model's current page and asks
 * loadDataList for the next one.
 */
package app.main.listener;

import com.galnera.hlife.main.ui.HomeCommunityFragment;
import com.galnera.hlife.main.vm.HomeGroupViewModel;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

public final class CommunityLoadMoreListener implements OnLoadMoreListener {
    private final HomeCommunityFragment fragment;

    public CommunityLoadMoreListener(HomeCommunityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        HomeGroupViewModel viewModel = this.fragment.mViewModel;
        // Pages advance by one per event, e.g. currentPage 2 requests page 3, with results going
        // to a HomeCommunityLoadCallback bound to this fragment.
        viewModel.loadDataList(viewModel.getCurrentPage() + 1, new HomeCommunityLoadCallback(this.fragment));
    }
}
