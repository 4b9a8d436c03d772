/*
 * Turns a load-more gesture on the my-post list into a request to the fragment's
 * MyPostListViewModel for the following page. A MyPostListCallback bound to the same fragment
 * receives the result.
 */
package app.main.listener;

import com.galnera.hlife.common.net.OnDataCallback;
import com.galnera.hlife.main.ui.MyPostListFragment;
import com.galnera.hlife.main.vm.MyPostListViewModel;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

/**
 * 我的帖子列表加载更多
 */
public final class MyPostListLoadMoreListener implements OnLoadMoreListener {

    public final MyPostListFragment fragment;

    public MyPostListLoadMoreListener(MyPostListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        MyPostListViewModel viewModel = this.fragment.mViewModel;
        // The page is the view model's current page plus one, so current page 5 requests page 6.
        viewModel.loadPostList(viewModel.getCurrentPage() + 1, (OnDataCallback) new MyPostListCallback(this.fragment));
    }
}
