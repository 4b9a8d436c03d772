/*
 * Shows the devices last used for drinking water in a pull-to-refresh list, and looks up a device
 * from a scanned code. initView wires up the list, the refresh layout and the scan icon, and
 * registers with EventBus; initData then shows the loading view and calls loadDevices. The
 * callback from loadDevices refills the devices list that the adapter displays. A ScanEvent from
 * the "DRINK" source is trimmed to a device code and passed to inquireDevice, and isScanning
 * blocks further scans until that inquiry clears it.
 */
package com.galnera.hlife.function.ui

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.device.callback.DrinkDeviceNoOp
import app.device.callback.DrinkInquireCoroutine
import app.device.callback.DrinkScanClickListener
import app.device.callback.DrinkUsedItemClick
import app.device.request.loadDevicesLastUsed
import com.galnera.hlife.R
import com.galnera.hlife.common.net.OnDataCallback
import com.galnera.hlife.databinding.FragmentDrinkUsedDeviceBinding
import com.galnera.hlife.function.ScanEvent
import com.galnera.hlife.function.adapter.DevicesLastUsedAdapter
import com.galnera.hlife.function.data.DevicesLastUsedListBean
import com.galnera.hlife.function.vm.DrinkUsedViewModel
import com.component.core.log.KLog
import com.component.uibase.UiBaseFragment
import com.component.uibase.utils.toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class DrinkUsedFragment : UiBaseFragment<FragmentDrinkUsedDeviceBinding>() {
    /**
     * Guards against handling a second scan while an inquiry runs; onScanEvent sets it, and per
     * the note in inquireDevice, DrinkInquireCoroutine clears it.
     */
    var isScanning: Boolean = false

    lateinit var mViewModel: DrinkUsedViewModel

    /**
     * The adapter gets this list by reference in initView, so loadDevices changes it in place and
     * then notifies the adapter instead of handing over a new list.
     */
    private val devices = ArrayList<DevicesLastUsedListBean.Device>()

    private val adapter = DevicesLastUsedAdapter<DevicesLastUsedListBean.Device>()

    override fun layoutId() = R.layout.fragment_drink_used_device

    override fun initView() {
        // Paired with unregister in onDestroyView, so onScanEvent only receives events while the
        // view exists.
        EventBus.getDefault().register(this)
        // Scoped to this fragment; its viewModelScope runs both the device load and the device
        // inquiry.
        mViewModel = ViewModelProvider(this)[DrinkUsedViewModel::class.java]

        mDataBinding?.viewModel = mViewModel

        mViewModel.toast = {
            toast(it)
        }

        mDataBinding?.deviceList?.layoutManager = LinearLayoutManager(context)
        adapter.items = devices
        mDataBinding?.deviceList?.adapter = adapter

        adapter.onItemClickListener = DrinkDeviceNoOp

        //下拉刷新
        mDataBinding?.refreshLayout?.setEnableLoadMore(false)
        mDataBinding?.refreshLayout?.setOnRefreshListener {
            loadDevices()
        }

        mDataBinding?.refreshLayout?.setOnLoadMoreListener {
            loadDevices()
        }

        // "开启" on a row opens that device's confirm page
        adapter.onItemChildViewClickListener = DrinkUsedItemClick(this)

        // the scan icon opens the scanner; its result comes back in onScanEvent
        mDataBinding?.deviceImage?.setOnClickListener(DrinkScanClickListener(this))
    }

    override fun initData() {
        // Both callbacks of loadDevices dismiss this loading view, whether the request succeeds or
        // fails.
        showLoading()

        loadDevices()
    }

    override fun onArguments(bundle: Bundle) {}

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Only scans this page asked for (from "DRINK") are handled.
     */
    @Subscribe
    fun onScanEvent(event: ScanEvent) {
        if (event.from != "DRINK") return
        if (event.result.isNullOrEmpty()) {
            toast("二维码扫描失败")
            return
        }
        if (isScanning) {
            return
        }
        isScanning = true
        var deviceCode = event.result
        if (deviceCode.isNullOrEmpty()) {
            isScanning = false
            toast("未扫描到二维码信息")
            return
        }
        // the device code is the part that follows "=03"
        if (deviceCode.contains("=03")) {
            // For example "abc=03XYZ" splits into ["abc", "XYZ"] and the code becomes "XYZ"; if
            // "=03" appears twice, only the text between the first and second occurrence is kept.
            val splits = deviceCode.split("=03")
            deviceCode = if (splits.isEmpty()) {
                ""
            } else {
                splits[1]
            }
        }
        inquireDevice(deviceCode)
    }

    private fun inquireDevice(deviceCode: String) {
        KLog.d("home_log", "DrinkUsedFragment->inquireDevice() deviceCode=$deviceCode")
        showLoading()
        // DrinkInquireCoroutine dismisses the loading, clears isScanning and opens the device found
        mViewModel.viewModelScope.launch(Dispatchers.Main) {
            DrinkInquireCoroutine(this@DrinkUsedFragment, deviceCode).invoke(this)
        }
    }

    /**
     * Public so the refresh listeners can call it; the request runs in the view model scope and
     * reports back through OnDataCallback on this fragment.
     */
    fun loadDevices() {
        mViewModel.viewModelScope.launch { mViewModel.loadDevicesLastUsed(this, object : OnDataCallback<Any?> {

            override fun onSuccess(result: Any?) {
                // A null result still ends the loading view and the refresh, but leaves the list
                // and the status layout as they were.
                val bean = result as DevicesLastUsedListBean?

                dismissLoading()
                mDataBinding?.refreshLayout?.finishRefresh()

                bean?.let {
                    // The list is cleared before the refill, so each successful load replaces the
                    // old rows instead of appending; a null data field leaves the list empty,
                    // which shows the empty layout.
                    devices.clear()
                    it.data?.let { ld ->
                        devices.addAll(ld)
                    }
                    adapter.notifyDataSetChanged()
                    if (devices.isEmpty()) {
                        mDataBinding?.statusLayout?.showEmptyLayout(R.layout.layout_drink_used_empty)
                    } else {
                        mDataBinding?.statusLayout?.hideAllStatusLayout()
                    }
                }
            }

            // On failure the current rows stay on screen; the server message is passed to toast
            // along with R.string.request_failed.
            override fun onFail(code: Int, msg: String) {
                dismissLoading()
                mDataBinding?.refreshLayout?.finishRefresh()
                toast(msg, R.string.request_failed)
            }
        }) }
    }

    companion object {
        const val initialIndex = 0
    }
}
