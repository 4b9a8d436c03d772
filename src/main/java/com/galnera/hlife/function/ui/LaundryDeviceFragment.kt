/*
 * Shows a list of laundry devices that the view model fetches, with pull-to-refresh, load-more and
 * a location picker dialog wired through separate listener objects that receive this fragment. The
 * status argument must be read before initView, because initView copies it once into the view
 * model and the adapter. initData shows a loading state and calls loadDevices. On success, the
 * shared deviceList is refilled in place and the adapter is notified.
 */
package com.galnera.hlife.function.ui

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.device.callback.EmptyDeviceClickHandler
import app.device.callback.GoUseClickHandler
import app.device.callback.LaundryDeviceIdCallback
import app.device.callback.LaundryLoadListener
import app.device.callback.LaundryRefreshListener
import com.galnera.hlife.R
import com.galnera.hlife.common.net.OnDataCallback
import com.galnera.hlife.databinding.FragmentLaundryDeviceBinding
import com.galnera.hlife.function.adapter.LaundryDeviceListAdapter
import com.galnera.hlife.function.data.LaunderDeviceBean
import com.galnera.hlife.function.dialog.LaundryLocationDialog
import com.galnera.hlife.function.vm.LaundryDeviceViewModel
import com.galnera.hlife.login.bean.UserBean
import com.component.storage.mmkv.DataSaveManager
import com.component.uibase.UiBaseFragment
import com.component.uibase.utils.setClickWithLimit
import com.component.uibase.utils.toast
import com.component.uibase.view.showDialog

class LaundryDeviceFragment : UiBaseFragment<FragmentLaundryDeviceBinding>() {

    companion object {
        const val DEFAULT_STATUS = 0
    }

    /**
     * Assigned in initView, so calling loadDevices earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: LaundryDeviceViewModel

    var status = DEFAULT_STATUS

    /**
     * The same list instance becomes adapter.items, so loadDevices clears and refills it instead
     * of replacing it.
     */
    val deviceList: MutableList<LaunderDeviceBean.DeviceBean> = mutableListOf()

    val adapter = LaundryDeviceListAdapter<LaunderDeviceBean.DeviceBean>()

    var page = 1

    var query = ""

    /**
     * Read once on first access and cast to a nullable type, so it may be null.
     */
    val userBean by lazy {
        DataSaveManager.get("USER_DATA", UserBean::class.java, null) as UserBean?
    }

    override fun initView() {
        viewModel = ViewModelProvider(this).get(LaundryDeviceViewModel::class.java)
        mDataBinding?.viewModel = viewModel
        viewModel.status = status
        viewModel.toast = { toast(it) }
        // The adapter receives the status as its spanCount, for example 0 when no STATUS argument
        // was given.
        adapter.spanCount = status
        mDataBinding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        adapter.items = deviceList
        mDataBinding?.recyclerView?.adapter = adapter
        adapter.onItemClickListener = EmptyDeviceClickHandler
        // Load-more stays off until the first successful load turns it on.
        mDataBinding?.refreshLayout?.setEnableLoadMore(false)
        mDataBinding?.refreshLayout?.setOnRefreshListener(LaundryRefreshListener(this))
        mDataBinding?.refreshLayout?.setOnLoadMoreListener(LaundryLoadListener(this))
        adapter.onItemChildViewClickListener = GoUseClickHandler(this)
        mDataBinding?.contentLayout?.setClickWithLimit {
            // The position chosen in the dialog is passed to LaundryDeviceIdCallback, which holds
            // this fragment.
            LaundryLocationDialog().showDialog(parentFragmentManager).onPositionSelected =
                LaundryDeviceIdCallback(this)
        }
    }

    override fun onArguments(bundle: Bundle) {
        status = bundle.getInt("STATUS", DEFAULT_STATUS)
    }

    override fun initData() {
        showLoading()
        loadDevices()
    }

    //获取设备列表
    fun loadDevices() {
        // Every reload starts again from the first page, whatever page load-more had reached.
        page = 1
        viewModel.loadLaundryDevices(page, query, object : OnDataCallback<Any?> {
            override fun onFail(code: Int, msg: String) {
                dismissLoading()
                // Refresh is finished in both callbacks so the spinner never stays stuck.
                mDataBinding?.refreshLayout?.finishRefresh()
                toast(msg, R.style.toast_error)
            }

            override fun onSuccess(data: Any?) {
                val bean = data as LaunderDeviceBean?
                dismissLoading()
                mDataBinding?.refreshLayout?.finishRefresh()
                // A null bean leaves the current list untouched. A bean with a null deviceList
                // empties it.
                if (bean != null) {
                    mDataBinding?.refreshLayout?.setEnableLoadMore(true)
                    deviceList.clear()
                    if (bean.deviceList != null) {
                        deviceList.addAll(bean.deviceList!!)
                    }
                    adapter.notifyDataSetChanged()
                }
            }
        })
    }


    override fun layoutId(): Int {
        return R.layout.fragment_laundry_device
    }

}
