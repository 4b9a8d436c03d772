/*
 * Shows a paged list of recharge orders grouped under header rows, filled from
 * getRechargeOrderList on the view model. The first load and pull-to-refresh request page 1, and
 * load-more requests pageIndex + 1. One callback turns each response into flat OrderItemBean rows
 * in orderItems, the list the adapter displays, then refreshes the whole adapter. Tapping an order
 * row opens OrderRechargeInfoActivity with that order's number.
 */
package com.galnera.hlife.pay.ui

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.galnera.hlife.R
import com.galnera.hlife.common.net.OnDataCallback
import com.galnera.hlife.databinding.FragmentOrderListBinding
import com.galnera.hlife.pay.adapter.OrderListAdapter
import com.galnera.hlife.pay.data.OrderItemBean
import com.galnera.hlife.pay.data.RechargeOrderListBean
import com.galnera.hlife.pay.vm.OrderListViewModel
import com.component.uibase.UiBaseFragment
import com.component.uibase.utils.toast
import kotlinx.coroutines.launch

class OrderRechargeFragment : UiBaseFragment<FragmentOrderListBinding>() {

    lateinit var mViewModel: OrderListViewModel
    /**
     * Handed to the adapter by reference. It holds group header rows, which have groupName and
     * groupMoney set and no rechargeOrder, each followed by its order rows.
     */
    val orderItems: MutableList<OrderItemBean> = mutableListOf()

    val orderAdapter = OrderListAdapter<OrderItemBean>()
    /**
     * Last page that loaded successfully. It only changes in the success callback, so a failed
     * load-more asks for the same page again next time.
     */
    var pageIndex: Int = 1

    override fun layoutId(): Int = R.layout.fragment_order_list

    override fun initView() {
        mViewModel = ViewModelProvider(this)[OrderListViewModel::class.java]
        mDataBinding?.viewModel = mViewModel
        mDataBinding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        orderAdapter.items = orderItems
        mDataBinding?.recyclerView?.adapter = orderAdapter
        orderAdapter.onItemClickListener = onItemClick@{ _, position ->
            val order = orderItems[position].rechargeOrder ?: return@onItemClick
            val intent = Intent(context, OrderRechargeInfoActivity::class.java)
            intent.putExtra("ORDER_NUM", order.orderNum)
            startActivity(intent)
        }
        // Load-more stays off until the first successful response turns it on.
        mDataBinding?.refreshLayout?.setEnableLoadMore(false)
        mDataBinding?.refreshLayout?.setOnRefreshListener {
            loadOrders(1)
        }
        mDataBinding?.refreshLayout?.setOnLoadMoreListener {
            loadOrders(pageIndex + 1)
        }
    }

    override fun initData() {
        loadOrders(1)
    }

    /**
     * type is passed straight through as the page number, and 1 means a fresh load that clears the
     * existing rows.
     */
    fun loadOrders(type: Int) {
        val callback = object : OnDataCallback<Any?> {
            override fun onSuccess(data: Any?) {
                val result = data as List<RechargeOrderListBean>?
                mDataBinding?.refreshLayout?.finishRefresh()
                mDataBinding?.refreshLayout?.finishLoadMore()
                mDataBinding?.refreshLayout?.setEnableLoadMore(true)
                mDataBinding?.statusLayout?.hideAllStatusLayout()
                if (type == 1) {
                    pageIndex = 1
                    orderItems.clear()
                    // True when result is null or empty, so an empty first page shows the empty
                    // layout.
                    if (result?.isEmpty() != false) {
                        mDataBinding?.statusLayout?.showEmptyLayout()
                    }
                } else {
                    pageIndex = type
                }
                if (!result.isNullOrEmpty()) {
                    // Taken once from the last row already shown, before this page's groups are
                    // added. Example: the rows end in group A and the page returns groups A and B.
                    // A's orders join the existing A header, while B gets a new header with its
                    // rechargeTotal. On page 1 the list was just cleared, so every group gets a
                    // header.
                    val cGroup = if (orderItems.isEmpty()) ""
                    else orderItems[orderItems.size - 1].groupName.orEmpty()
                    for (item in result) {
                        // Groups with no orders add neither a header nor rows.
                        if (item.data.isNullOrEmpty()) continue
                        // 非#cGroup订单账单新增一个账单分组
                        if (cGroup.isEmpty() || cGroup != item.date) {
                            val entity = OrderItemBean()
                            entity.groupName = item.date
                            entity.groupMoney = item.rechargeTotal
                            orderItems.add(entity)
                        }
                        for (order in item.data!!) {
                            val entity = OrderItemBean()
                            entity.groupName = item.date
                            entity.rechargeOrder = order
                            orderItems.add(entity)
                        }
                    }
                }
                orderAdapter.notifyDataSetChanged()
            }

            override fun onFail(errorCode: Int, msg: String) {
                mDataBinding?.refreshLayout?.finishRefresh()
                mDataBinding?.refreshLayout?.finishLoadMore()
                mDataBinding?.statusLayout?.hideAllStatusLayout()
                // Rows already shown are kept, and the empty layout appears only when nothing is
                // listed.
                if (orderItems.isEmpty()) {
                    mDataBinding?.statusLayout?.showEmptyLayout()
                }
                toast(msg, R.string.request_failed)
            }
        }
        mViewModel.viewModelScope.launch {
            mViewModel.getRechargeOrderList(type, callback)
        }
    }

    companion object {
        const val DEFAULT_TYPE = 0
    }

}
