/*
 * Shows the details of one consume order as a RecyclerView list. onIntent stores the order id.
 * initView binds the layout and the view model and gives the adapter the shared items list.
 * initData shows a loading state and asks the view model for the order. A non-null result rebuilds
 * the list as base data, then a divider line, then consume data. A null result shows an error
 * layout whose action is OrderConsumeInfoInitAction.
 */
package com.galnera.hlife.pay.ui

import android.content.Intent
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.pay.callback.OrderConsumeInfoInitAction
import com.galnera.hlife.R
import com.galnera.hlife.base.BaseItemBean
import com.galnera.hlife.data.ItemLine
import com.galnera.hlife.databinding.ActivityOrderConsumeBinding
import com.galnera.hlife.main.vm.OrderConsumeViewModel
import com.galnera.hlife.pay.adapter.ConsumeInfoListAdapter
import com.galnera.hlife.pay.data.ConsumeOrderInfoBean
import com.component.uibase.UiBaseActivity
import com.component.uibase.utils.setClickWithLimit
import com.component.uibase.utils.toast

/**
 * 消费记录订单详情
 */
class OrderConsumeInfoActivity : UiBaseActivity() {

    /**
     * Null until onIntent runs, and 0 when the intent has no ORDER_ID extra.
     */
    var orderId: Long? = null
    lateinit var mDataBinding: ActivityOrderConsumeBinding
    lateinit var mViewModel: OrderConsumeViewModel
    /**
     * The adapter holds this same list instance after initView, so changes made here show up once
     * the adapter is notified.
     */
    val items = mutableListOf<BaseItemBean>()
    val adapter = ConsumeInfoListAdapter<BaseItemBean>()

    override fun finish() {
        super.finish()
    }

    override fun initView() {
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_order_consume)
        mViewModel = ViewModelProvider(this).get(OrderConsumeViewModel::class.java)
        mDataBinding.viewModel = mViewModel
        // Messages from the view model reach the user through the ToastAction singleton.
        mViewModel.toast = ToastAction
        mDataBinding.bar.ivBack.setClickWithLimit { finish() }
        mDataBinding.bar.tvTitle.text = "订单详情"

        adapter.items = items
        mDataBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mDataBinding.recyclerView.adapter = adapter
        adapter.onItemClickListener = ItemClickAction
    }

    override fun initData() {
        showLoading()
        // The callback is an object that implements the function type, and its invoke receives the
        // order or null.
        mViewModel.getOrderInfo(orderId, object : (ConsumeOrderInfoBean?) -> Unit {

            override fun invoke(result: ConsumeOrderInfoBean?) {
                dismissLoading()
                // A null result replaces the list with the error layout, whose action holds this
                // activity.
                if (result == null) {
                    mDataBinding.statusLayout.showErrorLayout(
                        action = OrderConsumeInfoInitAction(this@OrderConsumeInfoActivity)
                    )
                } else {
                    mDataBinding.statusLayout.hideAllStatusLayout()
                    // Clearing first makes a repeated load replace the rows instead of appending
                    // to them. For example, 3 base rows and 2 consume rows give 6 items, with the
                    // divider at index 3.
                    items.clear()
                    result.baseData?.let { items.addAll(it) }
                    items.add(ItemLine())
                    result.consumeData?.let { items.addAll(it) }
                    adapter.notifyDataSetChanged()
                }
            }
        })
    }

    override fun onIntent(intent: Intent) {
        super.onIntent(intent)
        // The default of 0 means orderId is never null after this call.
        orderId = intent.getLongExtra("ORDER_ID", 0)
    }

    /**
     * A stateless object, so it holds no reference to any activity instance.
     */
    object ToastAction : (CharSequence) -> Unit {

        override fun invoke(msg: CharSequence) {
            toast(msg)
        }
    }

    object ItemClickAction : (BaseItemBean, Int) -> Unit {

        override fun invoke(item: BaseItemBean, position: Int) {
            // item clicks need no handling here
        }
    }
}
