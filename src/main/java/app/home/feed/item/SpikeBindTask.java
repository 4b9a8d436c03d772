/*
 * Binds a spike-type block content item into its view holder when run. It loads the cover image,
 * shows or hides the distance, writes the item name, and builds a styled price line for the
 * subtitle view. Each read of content is guarded against a null content.
 */
package app.home.feed.item;

import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.galnera.hlife.R;
import com.galnera.hlife.common.manager.ImageLoader;
import com.galnera.hlife.main.adapter.holder.BlocksContentSpikeViewHolder;
import com.galnera.hlife.main.data.HomeData;

public final class SpikeBindTask implements Runnable {

    public final BlocksContentSpikeViewHolder holder;

    public final HomeData.BlackContent content;

    public SpikeBindTask(BlocksContentSpikeViewHolder holder, HomeData.BlackContent content) {
        this.holder = holder;
        this.content = content;
    }


    @Override
    public final void run() {
        BlocksContentSpikeViewHolder viewHolder = this.holder;

        ImageLoader.Companion.loadImageRound(viewHolder.imageView,
                ImageLoader.Companion.getImageUrl(this.content != null
                        ? this.content.getItemCover() : null),
                R.mipmap.ic_block_content_placeholder,viewHolder.smallMargin);

        View positionView = this.holder.tvPosition;
        boolean distanceEmpty;
        String distance = this.content != null?this.content.getDistance():null;
        if((distance!=null)&&(distance.length() != 0))
        { distanceEmpty = false;
        } else {
            distanceEmpty = true;
        }
        // The distance view is visible only for a non-empty distance; null or an empty string
        // hides it with GONE, so it takes no layout space.
        positionView.setVisibility(distanceEmpty ^ true ? View.VISIBLE : View.GONE);
        String distanceText = this.content != null?this.content.getDistance():null;
        this.holder.tvPosition.setText(distanceText);
        String itemName = this.content != null?this.content.getItemName():null;
        // The item name goes into priceView as it stands; the prices are shown in subtitleView.
        this.holder.priceView.setText(itemName);
        // The price line is three spans appended in order: a small currency sign, the discount
        // price, then the struck-through original price.
        SpannableStringBuilder spannableTitle = new SpannableStringBuilder();
        {
            SpannableStringBuilder span = new SpannableStringBuilder("\u00a5");
            // Colour and size spans cover the whole segment, from 0 to its length, so each piece
            // keeps its own style after it is appended.
            span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this.holder.tvPosition.getContext(), R.color.call_out_bg_color)), 0, span.length(), 0x11);
            span.setSpan(new AbsoluteSizeSpan(10, true), 0, span.length(), 0x11);
            spannableTitle.append(span);
        }

        {
            // The discount price is followed by a space that separates it from the original price.
            // This segment uses 16 dip, larger than the 10 dip of the other two.
            SpannableStringBuilder span = new SpannableStringBuilder(String.valueOf(this.content != null?this.content.getDiscountPrice():null) + " ");
            span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this.holder.tvPosition.getContext(), R.color.call_out_bg_color)), 0, span.length(), 0x11);
            span.setSpan(new AbsoluteSizeSpan(16, true), 0, span.length(), 0x11);
            span.setSpan(new StyleSpan(1), 0, span.length(), 0x11);
            spannableTitle.append(span);
        }

        {
            // The original price carries its own currency sign, uses a different colour resource
            // and is struck through.
            SpannableStringBuilder span = new SpannableStringBuilder("\u00a5" + String.valueOf(this.content != null?this.content.getOriginalPrice():null));
            span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this.holder.tvPosition.getContext(), R.color.call_hide_text_color)), 0, span.length(), 0x11);
            span.setSpan(new AbsoluteSizeSpan(10, true), 0, span.length(), 0x11);
            span.setSpan(new StrikethroughSpan(), 0, span.length(), 0x11);
            spannableTitle.append(span);
        }

        this.holder.subtitleView.setText(spannableTitle);

    }
}
