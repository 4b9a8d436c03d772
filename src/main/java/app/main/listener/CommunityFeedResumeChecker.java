/*
 * Runnable that calls isResumed on the held HomeCommunityFeedFragment and discards the returned
 * boolean, so running it only queries state.
 */
package app.main.listener;

import com.galnera.hlife.main.ui.HomeCommunityFeedFragment;

public final class CommunityFeedResumeChecker implements Runnable {
    private final HomeCommunityFeedFragment fragment;

    public CommunityFeedResumeChecker(HomeCommunityFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.isResumed();
    }
}
