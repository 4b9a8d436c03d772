/*
 * Binds one Baidu content-feed item that shows a single picture into this view holder. It loads
 * the first image URL with Glide, choosing between the ad image list and the content image list by
 * the item's type. It then registers the container and its clickable views with the SDK. The SDK
 * callback updates an optional progress button and otherwise only logs. super.bind runs first, and
 * the inherited lists and views are read only after it.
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

public class OnePicViewHolder extends AbstractViewHolder {

    public final LinearLayout adContainer;
    public final ImageView adImage;

    public OnePicViewHolder(View itemView) {
        super(itemView);
        adContainer = itemView.findViewById(R.id.ad_container);
        adImage = itemView.findViewById(R.id.ad_image);
    }

    @Override
    public void bind(IBasicCPUData ad, int position) {
        // This must run before the image lists, context, textView and progressButton below are
        // read.
        super.bind(ad, position);
        // Items whose type is exactly "ad" take their picture from adImageUrls and every other
        // type from contentImageUrls. get(0) throws IndexOutOfBoundsException if the chosen list
        // is empty.
        if (ad.getType().equals("ad")) {
            Glide.with(context).load(adImageUrls.get(0)).into(adImage);
        } else {
            Glide.with(context).load(contentImageUrls.get(0)).into(adImage);
        }

        // These are the views whose taps the SDK treats as clicks on the item; creativeViews is
        // passed empty.
        List<View> clickViews = new ArrayList<View>();
        // 参与交互视图
        List<View> creativeViews = new ArrayList<View>();

        // The title view is clickable only when the layout has one, but the image is always
        // registered.
        if (textView != null) {
            clickViews.add(textView);
        }
        clickViews.add(adImage);
        // 注册 cpu 原生视图
        ad.registerViewForInteraction(adContainer, clickViews, creativeViews, new IBasicCPUData.CpuNativeStatusCB() {
            @Override
            public void onAdStatusChanged(String id, int state) {
                Log.d("BAIDUONE", "pkg = " + id + ", onAdStatusChanged: " + state);
                // Status changes only refresh the progress button when the layout has one, with
                // the state as its progress. The package id is only logged.
                if (progressButton != null) {
                    progressButton.setProgress(state);
                }
            }

            @Override
            public void onPermissionShow() {
                Log.d("BAIDUONE", "onPermissionShow: ");
            }

            @Override
            public void onPermissionClose() {
                Log.d("BAIDUONE", "onPermissionClose: ");
            }

            @Override
            public void onPrivacyLpClose() {
                Log.d("BAIDUONE", "onPrivacyLpClose: ");
            }

            @Override
            public void onPrivacyClick() {
                Log.d("BAIDUONE", "onPrivacyClick: ");
            }

            @Override
            public void onAdDownloadWindowShow() {
                Log.d("BAIDUONE", "onAdDownloadWindowShow: ");
            }

            @Override
            public void onNotifyPerformance(String performance) {
                // The performance callback changes no view. It logs the payload, the first content
                // attribute when the list is non-empty, and the read and comment counts.
                Log.d("BAIDUONE", "performance: " + performance + ",nrAd.hashCode = " + ad.hashCode());
                List<Integer> label = ad.getContentAttributesList();
                // A null or empty attribute list skips only this line; the count logs below still
                // run.
                if (label != null && label.size() > 0) {
                    Integer info_need = label.get(0);
                    Log.d("BAIDUONE", "type:" + ad.getType() +
                            ",contentAttributesList:" + info_need);
                }
                Log.d("BAIDUONE", "type:" + ad.getType() +
                        ",ReadCounts:" + ad.getReadCounts());
                Log.d("BAIDUONE", "type:" + ad.getType() +
                        ",CommentCounts:" + ad.getCommentCounts());
            }
        });
    }
}
