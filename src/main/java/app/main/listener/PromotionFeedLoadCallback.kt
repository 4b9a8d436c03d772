/*
 * Appends a loaded page of promotion items to PromotionFeedFragment. It updates the page number
 * and calls the fragment's requestFeed with 2.
 */
package app.main.listener

import com.galnera.hlife.R
import com.galnera.hlife.base.BaseItemBean
import com.galnera.hlife.common.net.OnDataCallback
import com.galnera.hlife.main.ui.PromotionFeedFragment
import com.component.uibase.utils.toast

class PromotionFeedLoadCallback(
    private val fragment: PromotionFeedFragment,
) : OnDataCallback<Any?> {
    override fun onSuccess(data: Any?) {
        // Null data gives a null list. Non-list data throws ClassCastException at this cast.
        @Suppress("UNCHECKED_CAST")
        val nextItems = data as MutableList<BaseItemBean>?

        fragment.mDataBinding?.refreshLayout?.finishLoadMore(0)
        // The page number is copied from the view model before the emptiness check, so it advances
        // even when no items arrive.
        val nextPage = fragment.mViewModel.page
        fragment.pageNumber = nextPage
        PromotionFeedFragment.requestFeed(fragment, 2)
        if (nextItems?.isNotEmpty() == true) {
            // The start index is captured before adding. With 40 rows and 20 new items, the
            // inserted range is 40 to 59.
            val insertStart = fragment.adapter.itemCount
            fragment.items.addAll(nextItems)
            fragment.adapter.notifyItemRangeInserted(insertStart, nextItems.size)
        }
    }

    /**
     * Only the load-more state is closed and the error shown with the failure icon. Items and page
     * number stay as they were.
     */
    override fun onFail(errorCode: Int, errorMsg: String) {
        fragment.mDataBinding?.refreshLayout?.finishLoadMore(0)
        errorMsg.toast(R.drawable.ic_toast_false)
    }
}
