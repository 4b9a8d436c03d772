/*
 * Refreshes a home block row. When run, it refills the holder's content adapter from the block and
 * stamps each item with the row's measured width and the adapter's item count. It then gives the
 * RecyclerView a new layout manager, whose scrolling depends on block type and item count, and
 * sets the adapter.
 */
package app.home.feed.item;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.galnera.hlife.main.adapter.holder.HomeBlocksViewHolder;
import com.galnera.hlife.main.adapter.holder.CanScrollLinearLayoutManager;
import com.galnera.hlife.main.data.HomeData;

import java.util.Collection;

public final class BlocksUpdateTask implements Runnable {

    public final HomeBlocksViewHolder holder;

    public final HomeData.Block block;

    public BlocksUpdateTask(HomeBlocksViewHolder holder, HomeData.Block block) {
        this.holder = holder;
        this.block = block;
    }



    @Override
    public final void run() {
        HomeBlocksViewHolder viewHolder = this.holder;
        // Read once before the items change, so every item in this pass gets the same width.
        int itemWidth = viewHolder.recyclerView.getMeasuredWidth();

        Collection contents = block != null?block.getContent():null;
        // Null or empty content clears the items; otherwise the new content replaces what the
        // adapter already holds.
        if(contents == null || contents.isEmpty())
        {
            viewHolder.contentAdapter.getBlocks().clear();
        } else {
            viewHolder.contentAdapter.getBlocks().clear();
            viewHolder.contentAdapter.getBlocks().addAll(block.getContent());
            for (HomeData.BlackContent it : viewHolder.contentAdapter.getBlocks())
            {
                it.setParentViewWidth(itemWidth);
                // Every item gets the count after the append.
                it.setItemCount(viewHolder.contentAdapter.getItemCount());
            }
        }
        boolean isBlockTypeZero = block != null && Integer.valueOf(0).equals(block.getBlockType());
        // Scrolling needs a block type other than 0 and more than two items. Type 1 with 3 items
        // scrolls; type 0 with 5 items does not, and neither does any type with 2 items.
        boolean scrollEnabled = !isBlockTypeZero && viewHolder.contentAdapter.getItemCount() > 2;
        RecyclerView recyclerView = viewHolder.recyclerView;
        Context context = viewHolder.itemView.getContext();
        recyclerView.setLayoutManager(new CanScrollLinearLayoutManager(scrollEnabled, context));
        viewHolder.recyclerView.setAdapter(viewHolder.contentAdapter);

    }
}
