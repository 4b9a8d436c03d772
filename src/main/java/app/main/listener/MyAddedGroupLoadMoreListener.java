/*
 * Turns a load-more gesture on the joined-groups screen into a request to the activity's
 * MyAddedGroupViewModel for the next page. A MyAddedGroupDataCallback bound to the same activity
 * receives the data.
 */
package app.main.listener;

import com.galnera.hlife.common.net.OnDataCallback;
import com.galnera.hlife.main.ui.MyAddedGroupActivity;
import com.galnera.hlife.main.vm.MyAddedGroupViewModel;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

/**
 * 我加入的圈子加载更多
 */
public final class MyAddedGroupLoadMoreListener implements OnLoadMoreListener {
    public final MyAddedGroupActivity activity;

    public MyAddedGroupLoadMoreListener(MyAddedGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        MyAddedGroupViewModel viewModel = this.activity.viewModel;
        // The page is the view model's current page plus one, so current page 1 loads page 2.
        viewModel.loadDataList(viewModel.getCurrentPage() + 1, (OnDataCallback) new MyAddedGroupDataCallback(this.activity));
    }
}
