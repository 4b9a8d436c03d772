/*
 * Runnable that calls isResumed on the held HomeCommunityFeedFragment and discards the returned
 * boolean, so running it only queries state.
 */
package app.main.listener;

import com.galnera.hlife.main.ui.HomeCommunityFeedFragment;

public final class CommunityFeedVisibilityChecker implements Runnable {
    private final HomeCommunityFeedFragment fragment;

    public CommunityFeedVisibilityChecker(HomeCommunityFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.isResumed();
    }
}
