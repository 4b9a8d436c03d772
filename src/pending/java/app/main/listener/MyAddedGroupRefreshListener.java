package app.main.listener;

import com.galnera.hlife.main.ui.MyAddedGroupActivity;

import c.p.a.b.c.a.f;
import c.p.a.b.c.c.g_2;

/**
 * 我加入的圈子刷新监听
 */
public final class MyAddedGroupRefreshListener implements g_2 {
    public final MyAddedGroupActivity activity;

    public MyAddedGroupRefreshListener(MyAddedGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void c(f refreshLayout) {
        // The whole refresh is left to the activity; no page number is passed here.
        this.activity.refreshData();
    }
}
