/*
 * Asks OrderFragment for the next page, keyed by the id of the last loaded item's consumeOrder. An
 * empty list or a missing id passes null, the value RefreshAction uses.
 */
package app.pay.callback

import com.galnera.hlife.pay.ui.OrderFragment
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener

/**
 * 消费订单加载更多：以当前最后一条订单的 id 取下一页
 */
class LoadMoreAction(private val fragment: OrderFragment) : OnLoadMoreListener {

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        fragment.loadOrders(fragment.items.lastOrNull()?.consumeOrder?.id)
    }
}
