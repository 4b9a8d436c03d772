/*
 * Runnable holding a my-post list fragment; run only queries whether the fragment is resumed.
 */
package app.main.listener;

import com.galnera.hlife.main.ui.MyPostListFragment;

/**
 * 仅查询页面是否处于恢复状态，结果未使用
 */
public final class MyPostListResumeTask implements Runnable {
    public final MyPostListFragment fragment;

    public MyPostListResumeTask(MyPostListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.isResumed();
    }
}
