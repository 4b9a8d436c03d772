/*
 * Handles one page of the laundry device list during load-more. On success the fetched devices are
 * appended and the adapter is redrawn; on failure the page counter is rolled back.
 */
package app.device.callback

import com.galnera.hlife.R
import com.galnera.hlife.common.net.OnDataCallback
import com.galnera.hlife.function.data.LaunderDeviceBean
import com.galnera.hlife.function.ui.LaundryDeviceFragment
import com.component.uibase.utils.toast

class LaundryDeviceListCallback(
    private val fragment: LaundryDeviceFragment,
) : OnDataCallback<Any?> {
    override fun onFail(code: Int, message: String) {
        // The page that failed is asked for again on the next load-more.
        fragment.page -= 1
        // The load-more indicator is stopped on both outcomes.
        fragment.mDataBinding?.refreshLayout?.finishLoadMore()
        message.toast(R.string.net_work_error)
    }

    override fun onSuccess(data: Any?) {
        val bean = data as LaunderDeviceBean?
        fragment.mDataBinding?.refreshLayout?.finishLoadMore()
        // A null bean or deviceList ends load-more without touching the list or the page counter.
        val body = bean?.deviceList ?: return
        fragment.deviceList.addAll(body)
        fragment.adapter.notifyDataSetChanged()
    }
}
