/*
 * Long-click handler for an article item: when the holder's childClickListener is set, it receives
 * the item data, the pressed view and the item position.
 */
package app.home.feed.item;

import android.view.View;

import com.galnera.hlife.main.adapter.holder.ArticleViewHolder;

import kotlin.jvm.functions.Function3;

public final class ArticleLongClickListener implements View.OnLongClickListener {

    public final ArticleViewHolder holder;

    public ArticleLongClickListener(ArticleViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View it) {
        ArticleViewHolder viewHolder = this.holder;
        Function3 listener = viewHolder.childClickListener;
        if(listener != null) {
            Object itemData = viewHolder.getItemData();
            listener.invoke(itemData, it, viewHolder.getItemPosition());
        }
        // Returning true consumes the long press even when no listener is set.
        return true;
    }
}
