package app.main.listener;

import com.galnera.hlife.common.net.OnDataCallback;
import com.galnera.hlife.main.ui.MyAddedGroupActivity;
import com.galnera.hlife.main.vm.MyAddedGroupViewModel;

import c.p.a.b.c.a.f;
import c.p.a.b.c.c.e_2;

/**
 * 我加入的圈子加载更多
 */
public final class MyAddedGroupLoadMoreListener implements e_2 {
    public final MyAddedGroupActivity activity;

    public MyAddedGroupLoadMoreListener(MyAddedGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void h(f refreshLayout) {
        MyAddedGroupViewModel viewModel = this.activity.mViewModel;
        // Asks for the page after currentPage, e.g. 1 becomes 2, and hands results to a callback
        // tied to this activity.
        viewModel.loadData(viewModel.currentPage + 1, (OnDataCallback) new MyAddedGroupDataCallback(this.activity));
    }
}
