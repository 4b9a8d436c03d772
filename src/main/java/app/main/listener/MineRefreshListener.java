package app.main.listener;

import com.galnera.hlife.main.ui.MineFragment;
import com.galnera.hlife.main.vm.MainMineViewModel;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import kotlin.Unit;

/**
 * 个人中心刷新监听
 */
public final class MineRefreshListener implements OnRefreshListener {
    public final MineFragment mineFragment;

    public MineRefreshListener(MineFragment mineFragment) {
        this.mineFragment = mineFragment;
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        // Runs in this order: redraw the user info, reload the post counts, then request the
        // balances; the refresh ends once they arrive.
        this.mineFragment.setUserInfo2();
        MainMineViewModel viewModel = this.mineFragment.mViewModel;
        viewModel.loadPostData();
        viewModel.mineBalance(() -> {
            refreshLayout.finishRefresh();
            return Unit.INSTANCE;
        });
    }
}
