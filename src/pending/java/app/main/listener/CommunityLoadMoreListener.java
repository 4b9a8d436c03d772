package app.main.listener;

import com.galnera.hlife.main.ui.HomeCommunityFragment;
import com.galnera.hlife.main.vm.HomeGroupViewModel;

import c.p.a.b.c.a.f;
import c.p.a.b.c.c.e_2;

public final class CommunityLoadMoreListener implements e_2 {
    private final HomeCommunityFragment fragment;

    public CommunityLoadMoreListener(HomeCommunityFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Load-more for the community list: asks for the page after the view model's current page.
     */
    @Override
    public final void h(f refreshLayout) {
        HomeGroupViewModel viewModel = this.fragment.mViewModel;
        viewModel.loadData(viewModel.page + 1, new CommunityLoadMoreCallback(this.fragment));
    }
}
