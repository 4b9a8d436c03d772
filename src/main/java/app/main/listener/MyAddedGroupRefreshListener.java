/*
 * Handles pull-to-refresh on the joined-groups screen by calling the activity's loadGroupList,
 * whereas load-more goes straight to the view model with a page number.
 */
package app.main.listener;

import com.galnera.hlife.main.ui.MyAddedGroupActivity;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * 我加入的圈子刷新监听
 */
public final class MyAddedGroupRefreshListener implements OnRefreshListener {
    public final MyAddedGroupActivity activity;

    public MyAddedGroupRefreshListener(MyAddedGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        this.activity.loadGroupList();
    }
}
