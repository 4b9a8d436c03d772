/*
 * Binds a block content item's activity image into a discount view holder: when run, the image URL
 * is resolved through ImageLoader and loaded round into the holder's image view, with a
 * placeholder resource and the holder's smallMargin.
 */
package app.home.feed.item;

import com.galnera.hlife.R;
import com.galnera.hlife.common.manager.ImageLoader;
import com.galnera.hlife.main.adapter.holder.BlocksContentDiscountViewHolder;
import com.galnera.hlife.main.data.HomeData;

public final class BlackContentImageTask implements Runnable {

    public final BlocksContentDiscountViewHolder holder;

    public final HomeData.BlackContent content;

    public BlackContentImageTask(BlocksContentDiscountViewHolder holder, HomeData.BlackContent content) {
        this.holder = holder;
        this.content = content;
    }

    @Override
    public final void run() {
        BlocksContentDiscountViewHolder viewHolder = this.holder;

        // A null content still triggers a load, with null passed to getImageUrl.
        ImageLoader.Companion.loadImageRound(viewHolder.imageView,
                ImageLoader.Companion.getImageUrl(this.content != null
                        ? this.content.getActivityImage() : null),
                R.mipmap.ic_block_content_placeholder,viewHolder.smallMargin);
    }
}
