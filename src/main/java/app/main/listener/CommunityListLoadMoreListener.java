/*
 * Turns a load-more gesture on the community list into a request to the fragment's
 * GroupListViewModel for the page after its current one. A CommunityListCallback bound to the same
 * fragment receives the result.
 */
package app.main.listener;

import com.galnera.hlife.common.net.OnDataCallback;
import com.galnera.hlife.main.ui.CommunityListFragment;
import com.galnera.hlife.main.vm.GroupListViewModel;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

/**
 * 社区列表加载更多
 */
public final class CommunityListLoadMoreListener implements OnLoadMoreListener {
    public final CommunityListFragment fragment;

    public CommunityListLoadMoreListener(CommunityListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        GroupListViewModel viewModel = this.fragment.mViewModel;
        // The next page comes from the view model's counter, so current page 3 requests page 4;
        // this listener does not change the counter itself.
        viewModel.loadPostList(viewModel.getCurrentPage() + 1, (OnDataCallback) new CommunityListCallback(this.fragment));
    }
}
