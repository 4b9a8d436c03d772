/*
 * Runnable whose run does no work; it keeps a HomeCommunityFragment reference that run does not
 * read.
 */
package app.main.listener;

import com.galnera.hlife.main.ui.HomeCommunityFragment;

public final class CommunityEmptyTask implements Runnable {
    private final HomeCommunityFragment fragment;

    public CommunityEmptyTask(HomeCommunityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // No-op
    }
}
