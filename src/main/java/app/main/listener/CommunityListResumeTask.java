/*
 * Runnable holding a community list fragment; run only asks the fragment whether it is resumed.
 */
package app.main.listener;

import com.galnera.hlife.main.ui.CommunityListFragment;

/**
 * 仅查询页面是否处于恢复状态，结果未使用
 */
public final class CommunityListResumeTask implements Runnable {

    public final CommunityListFragment fragment;

    public CommunityListResumeTask(CommunityListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.isResumed();
    }
}
