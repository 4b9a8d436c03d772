/*
 * Handles a load-more page for HomeCommunityFeedFragment's feed. A failure stops the load-more
 * indicator and toasts. On success, the view model's page index is copied into the fragment and
 * load event 2 is tracked. Items then go either to appendFeedItems, when feed ads are on, or
 * straight into feedItems with an adapter insert.
 */
package app.main.listener

import android.util.Log
import com.galnera.hlife.R
import com.galnera.hlife.base.BaseItemBean
import com.galnera.hlife.common.net.OnDataCallback
import com.galnera.hlife.main.ui.HomeCommunityFeedFragment
import com.component.uibase.utils.toast

class FeedLoadCallback(
    private val fragment: HomeCommunityFeedFragment,
    private val needFeedAd: Boolean
) : OnDataCallback<Any?> {
    override fun onFail(code: Int, msg: String) {
        fragment.mDataBinding?.refreshLayout?.finishLoadMore(0)
        msg.toast(R.string.request_failed)
    }

    override fun onSuccess(data: Any?) {
        // Unchecked cast: a null result is treated as an empty page.
        val items = data as List<BaseItemBean>?
        fragment.pageNumber = fragment.mViewModel.pageIndex
        fragment.trackLoadEvent(2)
        
        if (needFeedAd) {
            Log.d("SchoolFeedData", "loadMoreData - onSuccess:${items?.size}")
            if (items.isNullOrEmpty()) {
                // Only an empty page stops the indicator here. A non-empty page goes to
                // appendFeedItems without a finishLoadMore call from this method.
                fragment.mDataBinding?.refreshLayout?.finishLoadMore(0)
            } else {
                fragment.appendFeedItems(items)
            }
        } else {
            // Without feed ads the page is appended directly; the indicator stops even on an
            // empty result.
            fragment.mDataBinding?.refreshLayout?.finishLoadMore(0)
            if (!items.isNullOrEmpty()) {
                // Read before addAll, so the range starts at the old end. With 10 items and 5 new
                // ones, positions 10 to 14 are inserted.
                val insertStart = fragment.feedAdapter.itemCount
                fragment.feedItems.addAll(items)
                fragment.feedAdapter.notifyItemRangeInserted(insertStart, items.size)
                // CommunityFeedResumeChecker is posted to run after the current message, and only
                // while the fragment is resumed.
                if (fragment.isResumed()) {
                    fragment.mDataBinding?.recyclerView?.post(CommunityFeedResumeChecker(fragment))
                }
            }
        }
    }
}
