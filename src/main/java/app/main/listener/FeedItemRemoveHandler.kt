/*
 * Removes the feed item at a position from the fragment's list, then tells the adapter about that
 * single removal. The position must be a valid index for removeAt.
 */
package app.main.listener

import com.galnera.hlife.main.ui.HomeCommunityFeedFragment

class FeedItemRemoveHandler(private val fragment: HomeCommunityFeedFragment) : Function1<Int, Unit> {

    override fun invoke(position: Int) {
        fragment.feedItems.removeAt(position)
        fragment.feedAdapter.notifyItemRemoved(position)
    }

}
