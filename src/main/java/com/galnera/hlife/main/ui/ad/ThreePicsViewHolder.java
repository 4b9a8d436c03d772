/*
 * Binds a three-picture feed item. The base bind sets the title and the two picture lists, and
 * then this holder picks the ad or content list by the item's type, loads up to three pictures
 * with Glide and registers the title and all three images with the ad SDK as click views.
 * StatusLogger only writes the SDK's status callbacks to the debug log under its tag, and
 * VideoViewHolder reuses it.
 */
package com.galnera.hlife.main.ui.ad;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.bumptech.glide.Glide;
import com.galnera.hlife.R;

import java.util.ArrayList;
import java.util.List;

/**
 * View holder for an item with three pictures; like OnePicViewHolder, it registers the title and
 * pictures as click views with the ad SDK.
 */
public class ThreePicsViewHolder extends AbstractViewHolder {

    public final LinearLayout adContainer;
    public final ImageView[] images;

    public ThreePicsViewHolder(View itemView) {
        super(itemView);
        adContainer = itemView.findViewById(R.id.ad_container);
        images = new ImageView[]{itemView.findViewById(R.id.ad_image), itemView.findViewById(R.id.ad_image2),
                itemView.findViewById(R.id.ad_image3)};
    }

    @Override
    public void bind(IBasicCPUData ad, int position) {
        super.bind(ad, position);
        // Only the type string "ad" selects adImageUrls; any other type, including null, uses
        // contentImageUrls.
        List<String> urls = "ad".equals(ad.getType()) ? adImageUrls : contentImageUrls;
        List<View> clickViews = new ArrayList<>();
        if (textView != null) {
            clickViews.add(textView);
        }
        for (int i = 0; i < images.length; i++) {
            // With two URLs only images 0 and 1 are loaded. The third image gets no new picture
            // but is still added as a click view.
            if (urls != null && i < urls.size()) {
                Glide.with(context).load(urls.get(i)).into(images[i]);
            }
            clickViews.add(images[i]);
        }
        // Registration runs on every bind, so a recycled holder is registered again for its new
        // item.
        ad.registerViewForInteraction(adContainer, clickViews, new ArrayList<>(), new StatusLogger("BAIDUTHREE"));
    }

    /** Logs the SDK's status callbacks of a registered item. */
    public static class StatusLogger implements IBasicCPUData.CpuNativeStatusCB {
        private final String tag;

        public StatusLogger(String tag) {
            this.tag = tag;
        }

        @Override
        public void onAdStatusChanged(String id, int state) {
            // The state is logged as a raw number, next to the package id.
            Log.d(tag, "pkg = " + id + ", onAdStatusChanged: " + state);
        }

        @Override
        public void onPermissionShow() {
            Log.d(tag, "onPermissionShow: ");
        }

        @Override
        public void onPermissionClose() {
            Log.d(tag, "onPermissionClose: ");
        }

        @Override
        public void onPrivacyLpClose() {
            Log.d(tag, "onPrivacyLpClose: ");
        }

        @Override
        public void onPrivacyClick() {
            Log.d(tag, "onPrivacyClick: ");
        }

        @Override
        public void onAdDownloadWindowShow() {
            Log.d(tag, "onAdDownloadWindowShow: ");
        }

        @Override
        public void onNotifyPerformance(String performance) {
            Log.d(tag, "performance: " + performance);
        }
    }
}
