/*
 * Runnable that calls tryMergeFeedAndFeedAd(false) on the feed fragment, where the ad-loaded task
 * passes true, but only while its stored id still equals getRequestId; a stale id makes it do
 * nothing.
 */
package app.main.listener;

import com.galnera.hlife.main.ui.HomeCommunityFeedFragment;

public final class CommunityAdFailedTask implements Runnable {
    private final int position;
    private final HomeCommunityFeedFragment fragment;

    public CommunityAdFailedTask(int position, HomeCommunityFeedFragment fragment) {
        this.position = position;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (this.position == this.fragment.getRequestId()) {
            this.fragment.tryMergeFeedAndFeedAd(false);
        }
    }
}
