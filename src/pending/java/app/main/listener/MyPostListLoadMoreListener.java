package app.main.listener;

import com.galnera.hlife.common.net.OnDataCallback;
import com.galnera.hlife.main.ui.MyPostListFragment;
import com.galnera.hlife.main.vm.MyPostListViewModel;

import c.p.a.b.c.a.f;
import c.p.a.b.c.c.e_2;

/**
 * 我的帖子列表加载更多
 */
public final class MyPostListLoadMoreListener implements e_2 {

    public final MyPostListFragment fragment;

    public MyPostListLoadMoreListener(MyPostListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void h(f refreshLayout) {
        MyPostListViewModel viewModel = this.fragment.mViewModel;
        // Asks for the page after currentPage, e.g. 1 becomes 2, and hands results to a callback
        // tied to this fragment.
        viewModel.loadData(viewModel.currentPage + 1, (OnDataCallback) new MyPostListDataCallback(this.fragment));
    }
}
