/*
 * Binds a video feed item. After the base bind it loads the first picture of the ad or content
 * list into the cover, then registers the title and cover with the ad SDK, which logs status
 * through ThreePicsViewHolder.StatusLogger under "BAIDUVIDEO".
 */
package com.galnera.hlife.main.ui.ad;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.bumptech.glide.Glide;
import com.galnera.hlife.R;

import java.util.ArrayList;
import java.util.List;

/**
 * View holder for a video item: title and cover picture, registered with the ad SDK, which plays
 * the video on its landing page when tapped.
 */
public class VideoViewHolder extends AbstractViewHolder {

    public final LinearLayout adContainer;
    public final ImageView coverImage;

    public VideoViewHolder(View itemView) {
        super(itemView);
        adContainer = itemView.findViewById(R.id.ad_container);
        coverImage = itemView.findViewById(R.id.ad_image);
    }

    @Override
    public void bind(IBasicCPUData ad, int position) {
        super.bind(ad, position);
        List<String> urls = "ad".equals(ad.getType()) ? adImageUrls : contentImageUrls;
        // With no pictures the cover keeps what it showed before, but it is still registered for
        // clicks.
        if (urls != null && !urls.isEmpty()) {
            Glide.with(context).load(urls.get(0)).into(coverImage);
        }
        List<View> clickViews = new ArrayList<>();
        if (textView != null) {
            clickViews.add(textView);
        }
        clickViews.add(coverImage);
        ad.registerViewForInteraction(adContainer, clickViews, new ArrayList<>(),
                new ThreePicsViewHolder.StatusLogger("BAIDUVIDEO"));
    }
}
