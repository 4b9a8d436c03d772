/*
 * Handles a "go use" tap on a laundry device: it logs the tap to two analytics sinks, then opens
 * the device detail screen for the device's code, which is empty when the bean is null, and then
 * closes the fragment's host activity.
 */
package app.device.callback

import com.umeng.analytics.MobclickAgent
import app.analytics.AnalyticsTracker
import com.galnera.hlife.function.data.LaunderDeviceBean
import com.galnera.hlife.function.ui.LaundryDeviceFragment
import com.galnera.hlife.function.ui.LaundryInfoActivity

internal class GoUseClickHandler(private val fragment: LaundryDeviceFragment) :
    (LaunderDeviceBean.DeviceBean?, Int, Int) -> Unit {

    /**
     * 去使用
     */
    override fun invoke(bean: LaunderDeviceBean.DeviceBean?, index: Int, modelIndex: Int) {
        MobclickAgent.onEvent(fragment.requireContext(), "ev_go_use_click")
        AnalyticsTracker.event("go_use_click", null)
        // 跳转到洗衣设备详情页
        LaundryInfoActivity.start(fragment.requireContext(), bean?.deviceCode ?: "")
        // This runs after the start call, so the detail screen takes this one's place.
        fragment.requireActivity().finish()
    }
}
