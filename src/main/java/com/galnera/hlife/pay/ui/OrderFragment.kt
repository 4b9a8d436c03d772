/*
 * Loads consume orders and flattens them into one list of OrderItemBean rows: a header row per
 * group, followed by one row per child order. loadOrders(null) is a fresh load that clears the
 * rows on success and shows the empty layout on failure or an empty result. A non-null customerId
 * keeps the existing rows and appends to them. Both callbacks stop the refresh and load-more
 * animations. Success also turns load-more on, which initView leaves off. RefreshAction and
 * LoadMoreAction receive this fragment so they can trigger further loads.
 */
package com.galnera.hlife.pay.ui

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.pay.callback.LoadMoreAction
import app.pay.callback.OrderItemClickAction
import app.pay.callback.RefreshAction
import com.galnera.hlife.R
import com.galnera.hlife.common.net.OnDataCallback
import com.galnera.hlife.pay.adapter.OrderListAdapter
import com.galnera.hlife.pay.data.ConsumeOrderListBean
import com.galnera.hlife.pay.data.OrderItemBean
import com.galnera.hlife.pay.vm.OrderListViewModel
import com.component.uibase.UiBaseFragment
import com.component.uibase.utils.toast
import com.galnera.hlife.databinding.FragmentOrderListBinding

class OrderFragment : UiBaseFragment<FragmentOrderListBinding>() {

    lateinit var mViewModel: OrderListViewModel
    val items = mutableListOf<OrderItemBean>()
    val adapter = OrderListAdapter<OrderItemBean>()

    fun loadOrders(customerId: Long?) {
        mViewModel.getConsumeOrders(customerId, object : OnDataCallback<Any?> {
            override fun onFail(errorCode: Int, msg: String) {
                mDataBinding?.refreshLayout?.finishRefresh()
                mDataBinding?.refreshLayout?.finishLoadMore()
                mDataBinding?.statusLayout?.hideAllStatusLayout()
                // On failure with a non-null id, the rows already shown stay visible and only the
                // toast reports the error.
                if (customerId == null) {
                    mDataBinding?.statusLayout?.showEmptyLayout()
                }
                // Shows msg, with request_failed as the fallback text resource.
                toast(msg, R.string.request_failed)
            }

            override fun onSuccess(data: Any?) {
                val orderList = data as List<ConsumeOrderListBean>?
                mDataBinding?.refreshLayout?.finishRefresh()
                mDataBinding?.refreshLayout?.finishLoadMore()
                mDataBinding?.refreshLayout?.setEnableLoadMore(true)
                mDataBinding?.statusLayout?.hideAllStatusLayout()
                if (customerId == null) {
                    items.clear()
                    // A first load with a null or empty list ends with the empty layout and no
                    // rows.
                    if (orderList == null || orderList.isEmpty()) {
                        mDataBinding?.statusLayout?.showEmptyLayout()
                    }
                }
                if (!orderList.isNullOrEmpty()) {
                    // Starting from the group of the last existing row lets appended data continue
                    // that group. If the last row is in group A and a bean of group A arrives, no
                    // second header is added for that bean.
                    var lastGroupName = if (items.isNotEmpty()) {
                        items[items.size - 1].groupName
                    } else {
                        null
                    }
                    // A null group name becomes empty, which forces a header for every bean in
                    // this load.
                    if (lastGroupName == null) {
                        lastGroupName = ""
                    }
                    var groupBean: OrderItemBean
                    for (bean in orderList) {
                        val childList = bean.data
                        // Beans with no child orders are skipped, so they get neither a header nor
                        // any rows.
                        if (childList.isNullOrEmpty()) {
                            continue
                        }
                        if (lastGroupName.isEmpty() || lastGroupName != bean.groupName) {
                            groupBean = OrderItemBean()
                            groupBean.groupName = bean.groupName
                            // A header row carries the group's consumeTotal as groupMoney and has
                            // no consumeOrder. Child rows carry the group name and their own
                            // order.
                            groupBean.groupMoney = bean.consumeTotal
                            items.add(groupBean)
                        }
                        for (child in bean.data!!) {
                            val item = OrderItemBean()
                            item.groupName = bean.groupName
                            item.consumeOrder = child
                            items.add(item)
                        }
                    }
                }
                // Runs on every success, including appends that added nothing.
                adapter.notifyDataSetChanged()
            }
        })
    }

    override fun layoutId(): Int {
        return R.layout.fragment_order_list
    }

    override fun initData() {
        loadOrders(null)
    }

    override fun initView() {
        mViewModel = ViewModelProvider(this).get(OrderListViewModel::class.java)
        mDataBinding?.viewModel = mViewModel

        mDataBinding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        // The adapter shares this list, so loadOrders changes what it shows once notified.
        adapter.items = items
        mDataBinding?.recyclerView?.adapter = adapter
        adapter.onItemClickListener = OrderItemClickAction(this)

        // Load-more stays off until the first successful response enables it.
        mDataBinding?.refreshLayout?.setEnableLoadMore(false)
        mDataBinding?.refreshLayout?.setOnRefreshListener(RefreshAction(this@OrderFragment))
        mDataBinding?.refreshLayout?.setOnLoadMoreListener(LoadMoreAction(this@OrderFragment))
    }

    companion object {

        const val defaultTab = 0
    }
}
