package app.main.listener;

import android.util.Log;

import com.galnera.hlife.main.ui.HomeCommunityFeedFragment;

/**
 * 校园动态列表合并：仅当请求序号仍为最新时才合并
 */
public final class HomeFeedMergeTask implements Runnable {
    public final int position;
    public final HomeCommunityFeedFragment fragment;

    public HomeFeedMergeTask(int position, HomeCommunityFeedFragment fragment) {
        this.position = position;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        Log.d("SchoolFeedData", "handleFeedListResponse - one second:" + this.position + ", " + this.fragment.getRequestId());
        // Merges only if no newer request has replaced this one; e.g. a task built with 3 does
        // nothing once the fragment's request id is 4.
        if (this.position == this.fragment.getRequestId()) {
            Log.d("SchoolFeedData", "handleFeedListResponse - one second:call tryMergeFeedAndFeedAd");
            this.fragment.tryMergeFeedAndFeedAd(false);
        }
    }
}
