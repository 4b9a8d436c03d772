/*
 * Handles pull-to-refresh on the my-post list by calling the fragment's refreshData2; the reload
 * logic itself lives in the fragment.
 */
package app.main.listener;

import com.galnera.hlife.main.ui.MyPostListFragment;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * 我的帖子列表刷新监听
 */
public final class MyPostListRefreshListener implements OnRefreshListener {
    public final MyPostListFragment fragment;

    public MyPostListRefreshListener(MyPostListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        this.fragment.refreshData2();
    }
}
