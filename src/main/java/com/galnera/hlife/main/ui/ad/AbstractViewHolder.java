package com.galnera.hlife.main.ui.ad;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.galnera.hlife.R;
import com.obsatix.ad.core.view.ProgressView;

import java.util.List;

/**
 * Base of the Baidu content feed holders: keeps the item's picture lists and shows its title.
 * adImageUrls are the pictures of an "ad" item, contentImageUrls those of a news or video item
 * (the small pictures when there are any, else the large ones).
 */
public abstract class AbstractViewHolder extends RecyclerView.ViewHolder {
    public final Context context;
    public final TextView textView;
    /** Download progress of an app ad; null in the templates, which have none. */
    public ProgressView progressButton;
    public List<String> adImageUrls;
    public List<String> contentImageUrls;

    public AbstractViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        textView = itemView.findViewById(R.id.ad_title);
    }

    public void bind(IBasicCPUData data, int position) {
        adImageUrls = data.getImageUrls();
        List<String> small = data.getSmallImageUrls();
        contentImageUrls = small != null && !small.isEmpty() ? small : data.getImageUrls();
        if (textView != null) {
            textView.setText(data.getTitle());
        }
    }
}
