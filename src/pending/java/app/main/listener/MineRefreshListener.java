package app.main.listener;

import com.galnera.hlife.main.ui.MineFragment;
import com.galnera.hlife.main.vm.MainMineViewModel;

import c.p.a.b.c.a.f;
import c.p.a.b.c.c.g_2;

/**
 * 个人中心刷新监听
 */
public final class MineRefreshListener implements g_2 {
    public final MineFragment mineFragment;

    public MineRefreshListener(MineFragment mineFragment) {
        this.mineFragment = mineFragment;
    }

    @Override
    public final void c(f refreshLayout) {
        // Runs in this order: redraw the view, reset view model data, then request fresh data with
        // a callback bound to this fragment.
        this.mineFragment.refreshView();
        MainMineViewModel viewModel = this.mineFragment.mViewModel;
        viewModel.refreshData();
        this.mineFragment.mViewModel.requestData(new MineDataCallback(this.mineFragment));
    }
}
