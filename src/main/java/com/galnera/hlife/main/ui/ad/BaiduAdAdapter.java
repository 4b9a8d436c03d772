/*
 * Shows a list of Baidu CPU feed items in a RecyclerView, picking one of three item layouts per
 * entry. getItemViewType sorts each item into video (1), three-image (0) or single-image (2),
 * onCreateViewHolder inflates the matching template and holder, and onBindViewHolder dispatches to
 * that holder's bind. update swaps in a new list and redraws every row.
 */
package com.galnera.hlife.main.ui.ad;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.galnera.hlife.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Baidu CPU Ad Adapter
 */
public class BaiduAdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Replaced wholesale by update; a null list counts as empty in getItemCount.
     */
    public List<IBasicCPUData> items = new ArrayList<>();

    public BaiduAdAdapter(FragmentActivity activity) {
    }
    @Override
    public int getItemCount() {
        if (items == null) return 0;
        return items.size();
    }

    /**
     * Video is checked before image count: type "ad" with a non-empty video URL gives 1 even when
     * it has three images. Otherwise three or more small or full images give 0, and every other
     * item, including one with two images or none, gives 2.
     */
    @Override
    public int getItemViewType(int position) {
        IBasicCPUData data = items.get(position);
        String type = data.getType();
        List<String> images = data.getImageUrls();
        List<String> smallImages = data.getSmallImageUrls();
        if (type.equals("video") || (type.equals("ad") && !TextUtils.isEmpty(data.getVUrl()))) return 1;
        if ((smallImages != null && smallImages.size() >= 3) || (images != null && images.size() >= 3)) {
            return 0;
        }

        if ((smallImages != null && smallImages.size() == 1)|| (images != null && images.size() == 1)) {
            return 2;
        }

        return 2;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        IBasicCPUData data = items.get(position);
        if (holder instanceof OnePicViewHolder) {
            OnePicViewHolder vh = (OnePicViewHolder)holder;
            vh.bind(data, position);
        }
        else if (holder instanceof ThreePicsViewHolder) {
            ThreePicsViewHolder vh = (ThreePicsViewHolder)holder;
            vh.bind(data, position);
        }
        else if (holder instanceof VideoViewHolder) {
            VideoViewHolder vh = (VideoViewHolder)holder;
            vh.bind(data, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 2) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_baidu_ad_template_1, parent, false);
            OnePicViewHolder vh = new OnePicViewHolder(view);
            return vh;
        } else if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_baidu_ad_template_2, parent, false);
            ThreePicsViewHolder vh = new ThreePicsViewHolder(view);
            return vh;
        }

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_baidu_ad_template_3, parent, false);
        VideoViewHolder vh = new VideoViewHolder(view);
        return vh;


    }

    public void update(List<IBasicCPUData> items) {
        // Keeps the caller's list itself, so later edits to it reach the screen only after another
        // notify call.
        this.items = items;
        notifyDataSetChanged();
    }
}
