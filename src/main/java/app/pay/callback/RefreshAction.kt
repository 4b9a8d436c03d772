/*
 * Passes null as the key to loadOrders, the same value LoadMoreAction falls back to when no last
 * order id exists.
 */
package app.pay.callback

import com.galnera.hlife.pay.ui.OrderFragment
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/**
 * 消费订单下拉刷新：从第一页重新加载
 */
class RefreshAction(private val fragment: OrderFragment) : OnRefreshListener {

    override fun onRefresh(refreshLayout: RefreshLayout) {
        fragment.loadOrders(null)
    }
}
