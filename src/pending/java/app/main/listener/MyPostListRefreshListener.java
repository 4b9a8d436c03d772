package app.main.listener;

import com.galnera.hlife.main.ui.MyPostListFragment;

import c.p.a.b.c.a.f;
import c.p.a.b.c.c.g_2;

/**
 * 我的帖子列表刷新监听
 */
public final class MyPostListRefreshListener implements g_2 {
    public final MyPostListFragment fragment;

    public MyPostListRefreshListener(MyPostListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void c(f refreshLayout) {
        // The whole refresh is left to the fragment; no page number is passed here.
        this.fragment.refreshData();
    }
}
