/*
 * Handles a load-more result for MyPostListFragment. Both outcomes end the refresh layout's
 * load-more with argument 0, and a failure also shows a toast. A non-empty success appends the
 * items and, while the fragment is resumed, posts a MyPostListResumeTask to the recycler view.
 */
package app.main.listener

import com.galnera.hlife.R
import com.galnera.hlife.base.BaseItemBean
import com.galnera.hlife.common.net.OnDataCallback
import com.galnera.hlife.main.ui.MyPostListFragment
import com.component.uibase.utils.toast

class MyPostListCallback(private val fragment: MyPostListFragment) : OnDataCallback<Any?> {

    override fun onFail(code: Int, msg: String) {
        fragment.mDataBinding?.refreshLayout?.finishLoadMore(0)
        toast(msg, R.string.request_failed)
    }

    override fun onSuccess(data: Any?) {
        // The unchecked cast accepts null, but a payload that is not a List throws
        // ClassCastException.
        val list = data as List<BaseItemBean>?
        fragment.mDataBinding?.refreshLayout?.finishLoadMore(0)
        if (list?.isNotEmpty() == true) {
            val start = fragment.adapter.itemCount
            fragment.items.addAll(list)
            fragment.adapter.notifyItemRangeInserted(start, list.size)

            if (fragment.isResumed) {
                fragment.mDataBinding?.recyclerView?.post(MyPostListResumeTask(fragment))
            }
        }
    }

}
