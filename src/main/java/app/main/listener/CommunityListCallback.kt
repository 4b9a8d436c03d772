/*
 * Handles a community list load-more result for CommunityListFragment. Either outcome ends the
 * refresh layout's load-more, and a failure also shows a toast. A success appends any new items,
 * then syncs the page number and requests the feed again.
 */
package app.main.listener

import com.galnera.hlife.R
import com.galnera.hlife.base.BaseItemBean
import com.galnera.hlife.common.net.OnDataCallback
import com.galnera.hlife.main.ui.CommunityListFragment
import com.component.uibase.utils.toast

class CommunityListCallback(private val fragment: CommunityListFragment) : OnDataCallback<Any?> {

    override fun onFail(code: Int, msg: String) {
        fragment.mDataBinding?.refreshLayout?.finishLoadMore()
        toast(msg, R.string.request_failed)
    }

    override fun onSuccess(data: Any?) {
        val list = data as List<BaseItemBean>?
        fragment.mDataBinding?.refreshLayout?.finishLoadMore()

        if (list?.isNotEmpty() == true) {
            // Inserted rows are reported from the adapter's old count, so 10 rows plus 5 new items
            // notifies range (10, 5).
            val start = fragment.adapter.itemCount
            fragment.items.addAll(list)
            fragment.adapter.notifyItemRangeInserted(start, list.size)

            if (fragment.isResumed) {
                fragment.mDataBinding?.groupList?.post(CommunityListResumeTask(fragment))
            }
        }

        fragment.pageNumber = fragment.mViewModel.currentPage
        // with(CommunityListFragment) makes the companion object the receiver that requestFeed
        // resolves against. This call runs even when the page came back empty.
        with(CommunityListFragment) { fragment.requestFeed(2) }
    }

}
