/*
 * Load-more handler for the community feed: it clears the refreshing flag and pending feed items,
 * asks the view model for the next post page, and stores the returned request id. For tab type 1
 * it also starts an ad load, and ad tasks compare against that stored id.
 */
package app.main.listener;

import android.util.Log;

import com.galnera.hlife.main.data.HomeTabData;
import com.galnera.hlife.main.ui.HomeCommunityFeedFragment;
import com.galnera.hlife.main.vm.SchoolFeedViewModel;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

public final class CommunityFeedLoadMoreListener implements OnLoadMoreListener {
    private final HomeCommunityFeedFragment fragment;

    public CommunityFeedLoadMoreListener(HomeCommunityFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        Log.d("SchoolFeedData", "loadMoreData");
        boolean needFeedAd = false;
        this.fragment.setRefreshing(false);
        HomeTabData tabData = this.fragment.getTabData();
        if (tabData != null && tabData.getType() == 1) {
            needFeedAd = true;
        }
        this.fragment.getPendingFeedItems().clear();
        Log.d("SchoolFeedData", "loadMoreData - loadPostList");
        SchoolFeedViewModel viewModel = this.fragment.getMViewModel();
        // The id returned here is what the ad tasks check before applying results, so a newer
        // request makes older ad results be ignored; with pageIndex 3 this asks for page 4.
        this.fragment.setRequestId(viewModel.loadPostList(viewModel.getPageIndex() + 1,
                new FeedLoadCallback(this.fragment, needFeedAd)));
        // Only tab type 1 asks for feed ads, and only after the request id is set.
        if (needFeedAd) {
            this.fragment.loadFeedAd();
        }
    }
}
