/*
 * Binds each image URL in the banner to its holder: the image is scaled to fit inside the frame
 * over a banner background colour, and Glide loads the URL into it.
 */
package app.postdetail;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.galnera.hlife.R;
import com.galnera.hlife.postdetail.PostDetailActivity;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

public class PostImageBannerAdapter extends BannerImageAdapter<String> {
    public final PostDetailActivity activity;

    public PostImageBannerAdapter(PostDetailActivity postDetailActivity, List<String> list) {
        super(list);
        this.activity = postDetailActivity;
    }

    @Override // com.youth.banner.adapter.BannerAdapter
    public void onBindView(BannerImageHolder bannerImageHolder, String str, int i, int i2) {
        // FIT_CENTER keeps the whole image visible; the background colour fills the space left
        // around images whose shape differs from the frame.
        bannerImageHolder.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        bannerImageHolder.imageView.setBackgroundColor(this.activity.getResources().getColor(R.color.color_banner_bg));
        // Loading into the same ImageView replaces any earlier request for it, so a reused holder
        // shows the current URL.
        Glide.with(bannerImageHolder.itemView).load(str).into(bannerImageHolder.imageView);
    }
}
