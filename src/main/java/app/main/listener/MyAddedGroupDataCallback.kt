/*
 * Handles a load-more answer for MyAddedGroupActivity. It writes into the activity's groupList and
 * adapter, so the activity must set both up before the request runs.
 */
package app.main.listener

import com.galnera.hlife.R
import com.galnera.hlife.common.net.OnDataCallback
import com.galnera.hlife.main.data.GroupListData
import com.galnera.hlife.main.ui.MyAddedGroupActivity
import com.component.uibase.utils.toast

/**
 * Appends a further page of the circles I joined. Both outcomes end the load-more spinner.
 */
class MyAddedGroupDataCallback(private val activity: MyAddedGroupActivity) : OnDataCallback<Any?> {

    override fun onFail(code: Int, msg: String) {
        activity.binding.refreshLayout.finishLoadMore(0)
        toast(msg, R.string.request_failed)
    }

    override fun onSuccess(data: Any?) {
        // A null or empty page adds nothing and skips the redraw, so the shown list stays as it
        // was.
        val list = data as List<GroupListData.GroupData>?
        activity.binding.refreshLayout.finishLoadMore(0)
        if (!list.isNullOrEmpty()) {
            activity.groupList.addAll(list)
            activity.adapter.notifyDataSetChanged()
        }
    }
}
