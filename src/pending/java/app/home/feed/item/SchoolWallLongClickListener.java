/*
 * Long-click handler for a school wall item that forwards to the holder's onLikeClickListener, if
 * set, with the item data, the pressed view and the item position.
 */
package app.home.feed.item;

import android.view.View;

import com.galnera.hlife.main.adapter.holder.SchoolWallViewHolder;

import kotlin.jvm.functions.Function3;

public final class SchoolWallLongClickListener implements View.OnLongClickListener {

    public final SchoolWallViewHolder holder;

    public SchoolWallLongClickListener(SchoolWallViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View view) {
        SchoolWallViewHolder viewHolder = this.holder;
        Function3 listener = viewHolder.onLikeClickListener;
        if (listener != null) {
            Object itemData = viewHolder.getItemData();
            listener.invoke(itemData, view, viewHolder.getItemPosition());
        }
        // The press is consumed whether or not a listener ran.
        return true;
    }
}
