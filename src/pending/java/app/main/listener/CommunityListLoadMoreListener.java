package app.main.listener;

import com.galnera.hlife.common.net.OnDataCallback;
import com.galnera.hlife.main.ui.CommunityListFragment;
import com.galnera.hlife.main.vm.GroupListViewModel;

import c.p.a.b.c.a.f;
import c.p.a.b.c.c.e_2;

/**
 * 社区列表加载更多
 */
public final class CommunityListLoadMoreListener implements e_2 {
    public final CommunityListFragment fragment;

    public CommunityListLoadMoreListener(CommunityListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void h(f refreshLayout) {
        GroupListViewModel viewModel = this.fragment.mViewModel;
        // Asks for the page after currentPage, e.g. 1 becomes 2, and hands results to a callback
        // tied to this fragment.
        viewModel.loadData(viewModel.currentPage + 1, (OnDataCallback) new CommunityListDataCallback(this.fragment));
    }
}
