package app.main.listener;

import android.util.Log;

import com.galnera.hlife.main.ui.HomeCommunityFeedFragment;

import java.util.List;

/**
 * Delivers an ad list loaded for one post request; position holds that request's id.
 */
public final class CommunityAdLoadedTask implements Runnable {
    private final int position;
    private final HomeCommunityFeedFragment fragment;
    private final List dataList;

    public CommunityAdLoadedTask(int position, HomeCommunityFeedFragment fragment, List dataList) {
        this.position = position;
        this.fragment = fragment;
        this.dataList = dataList;
    }

    @Override
    public final void run() {
        Log.d("SchoolFeedData", "requestFeedAd - loadAdList:onSuccess:" + this.position + ","
                + this.fragment.getRequestId());
        // Only apply ads that belong to the latest post request
        if (this.position == this.fragment.getRequestId()) {
            // Ads are stored before the merge so the feed is shown with this list.
            this.fragment.setFeedAdDataList(this.dataList);
            this.fragment.tryMergeFeedAndFeedAd(true);
        }
    }
}
