/*
 * Click handler for a feed ad item that sends the click to the ad's target page through the
 * holder's click tracker.
 */
package app.home.feed.item;

import android.view.View;

import com.galnera.hlife.main.adapter.holder.HomeFeedAdViewHolder;
import com.galnera.hlife.main.data.FeedAdData;

import app.home.jump.JumpRouter;

/**
 * 信息流广告点击
 */
public final class FeedAdClickListener implements View.OnClickListener {

    public final HomeFeedAdViewHolder holder;

    public final FeedAdData feedAd;

    public FeedAdClickListener(HomeFeedAdViewHolder holder, FeedAdData feedAd) {
        this.holder = holder;
        this.feedAd = feedAd;
    }

    @Override
    public final void onClick(View view) {
        HomeFeedAdViewHolder viewHolder = this.holder;
        // Opens the ad's jump type and jump content from the item view's context, with an empty
        // string as the last argument.
        viewHolder.getClickTracker().openPage(viewHolder.itemView.getContext(), this.feedAd.getJumpType(),
                this.feedAd.getJumpContent(), "");
    }


}
