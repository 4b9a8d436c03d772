package app.main.listener;

import android.util.Log;

import com.galnera.hlife.main.data.HomeTabData;
import com.galnera.hlife.main.ui.HomeCommunityFeedFragment;
import com.galnera.hlife.main.vm.SchoolFeedViewModel;

import c.p.a.b.c.a.f;
import c.p.a.b.c.c.e_2;

/**
 * Load-more for the community feed: requests the page after the view model's current page.
 */
public final class CommunityFeedLoadMoreListener implements e_2 {
    private final HomeCommunityFeedFragment fragment;

    public CommunityFeedLoadMoreListener(HomeCommunityFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void h(f refreshLayout) {
        Log.d("SchoolFeedData", "loadMoreData");
        boolean needFeedAd = false;
        // Cleared before the request so this load is not treated as a refresh.
        this.fragment.mIsRefresh = false;
        HomeTabData tabData = this.fragment.mTabData;
        if (tabData != null && tabData.getType() == 1) {
            needFeedAd = true;
        }
        this.fragment.mPendingPostList.clear();
        Log.d("SchoolFeedData", "loadMoreData - loadPostList");
        SchoolFeedViewModel viewModel = this.fragment.mViewModel;
        // The returned id is kept so ad tasks for older requests are ignored.
        this.fragment.mRequestId = viewModel.loadPostList(viewModel.page + 1,
                new SchoolFeedPostListCallback(this.fragment, needFeedAd));
        // Only tab type 1 asks for feed ads, and only after mRequestId is set.
        if (needFeedAd) {
            this.fragment.requestFeedAd();
        }
    }
}
