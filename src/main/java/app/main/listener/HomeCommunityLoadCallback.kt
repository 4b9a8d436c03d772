/*
 * Appends the next page of community items to HomeCommunityFragment's list. In both outcomes it
 * closes the refresh layout's load-more state first.
 */
package app.main.listener

import com.galnera.hlife.R
import com.galnera.hlife.common.net.OnDataCallback
import com.galnera.hlife.main.data.HomeGroupItemData
import com.galnera.hlife.main.ui.HomeCommunityFragment
import com.component.uibase.utils.toast

class HomeCommunityLoadCallback(
    private val fragment: HomeCommunityFragment,
) : OnDataCallback<Any?> {
    override fun onSuccess(data: Any?) {
        // A null result yields a null list. A non-null value that is not a List throws
        // ClassCastException.
        @Suppress("UNCHECKED_CAST")
        val list = data as List<HomeGroupItemData>?
        fragment.mDataBinding?.refreshLayout?.finishLoadMore(0)
        // The fragment's page number is taken from the view model even when the page came back
        // empty.
        val newPage = fragment.mViewModel.currentPage
        fragment.pageNumber = newPage
        HomeCommunityFragment.reportTouch(fragment, 2)
        if (list?.isNotEmpty() == true) {
            // The adapter count is read before addAll so the insert range starts at the old end.
            // With 20 rows and 10 new items, positions 20 through 29 are announced.
            val start = fragment.adapter.itemCount
            fragment.items.addAll(list)
            fragment.adapter.notifyItemRangeInserted(start, list.size)
            // The empty-state task is posted to the RecyclerView's queue only while the fragment
            // is resumed. It runs after the current UI work, not inline.
            if (fragment.isResumed) {
                fragment.mDataBinding?.recyclerView?.post(CommunityEmptyTask(fragment))
            }
        }
    }

    /**
     * A failed load leaves the list and page number untouched and shows the message with the
     * failure icon.
     */
    override fun onFail(errorCode: Int, errorMsg: String) {
        fragment.mDataBinding?.refreshLayout?.finishLoadMore(0)
        errorMsg.toast(R.drawable.ic_toast_false)
    }
}
