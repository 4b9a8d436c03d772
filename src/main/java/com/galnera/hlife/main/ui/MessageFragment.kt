/*
 * Shows the message categories and their unread counts. loadData fetches them through
 * MessageHomeViewModel into items, a list the adapter shares, and passes the total to
 * onUnreadCountChanged. Pull to refresh goes through MessageRefreshListener, and a tapped category
 * opens its list activity with the category's title and number. While the fragment is registered
 * on EventBus, each MessageReadEvent overwrites one category's count and the new total is
 * reported.
 */
package com.galnera.hlife.main.ui

import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.main.listener.MessageRefreshListener
import com.galnera.hlife.R
import com.galnera.hlife.base.BaseItemBean
import com.galnera.hlife.common.net.OnDataCallback
import com.galnera.hlife.data.ItemEmpty
import com.galnera.hlife.databinding.FragmentMainMessageBinding
import com.galnera.hlife.main.adapter.MessageListAdapter
import com.galnera.hlife.main.data.FirstCategoryMessage
import com.galnera.hlife.main.data.MessageInfoData
import com.galnera.hlife.main.event.MessageReadEvent
import com.galnera.hlife.main.vm.MessageHomeViewModel
import com.component.uibase.UiBaseFragment
import com.component.uibase.utils.toast
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 消息 tab: the first message categories with their unread counts. A category opens its list:
 * 公告 (0) MessageInfoActivity, 回复 (1) MessageLikeInfoActivity, 通知 (2) MessagePostActivity.
 */
class MessageFragment : UiBaseFragment<FragmentMainMessageBinding>() {

    /**
     * Told the total unread count after each load and each MessageReadEvent.
     */
    var onUnreadCountChanged: (Int) -> Unit = {}

    private lateinit var viewModel: MessageHomeViewModel
    /**
     * initView hands this same list object to the adapter, so every change here has to be followed
     * by notifyDataSetChanged.
     */
    private val items = mutableListOf<BaseItemBean>()
    private val adapter = MessageListAdapter<BaseItemBean>()

    override fun layoutId(): Int = R.layout.fragment_main_message

    override fun initView() {
        viewModel = ViewModelProvider(this)[MessageHomeViewModel::class.java]
        mDataBinding?.setViewModel(viewModel)
        // Unregistered in onDestroy: the view is kept while the fragment lives.
        EventBus.getDefault().register(this)

        mDataBinding?.navigationBar?.ivBack?.visibility = View.GONE
        mDataBinding?.navigationBar?.tvTitle?.text = "消息"
        // Only pull to refresh is offered, because loadData fetches every category in one request.
        mDataBinding?.refreshLayout?.setEnableLoadMore(false)
        mDataBinding?.refreshLayout?.setOnRefreshListener(MessageRefreshListener(this))
        mDataBinding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        adapter.items = items
        mDataBinding?.recyclerView?.adapter = adapter
        adapter.onItemClickListener = { item, _ -> openCategory(item) }
    }

    override fun initData() {
        loadData()
    }

    /**
     * Reloads the categories; the list is replaced on success and kept on failure.
     */
    fun loadData() {
        viewModel.message(object : OnDataCallback<Any?> {
            override fun onSuccess(data: Any?) {
                val resp = data as FirstCategoryMessage?
                mDataBinding?.refreshLayout?.finishRefresh()
                items.clear()
                val list = resp?.data
                // A null or empty category list becomes a single ItemEmpty row, which unreadCount
                // counts as 0.
                if (list.isNullOrEmpty()) {
                    items.add(ItemEmpty())
                } else {
                    items.addAll(list)
                }
                adapter.notifyDataSetChanged()
                onUnreadCountChanged(unreadCount())
            }

            override fun onFail(code: Int, msg: String) {
                mDataBinding?.refreshLayout?.finishRefresh()
                // The refresh spinner is stopped on failure too; otherwise it would keep spinning.
                toast(msg)
            }
        })
    }

    private fun openCategory(item: BaseItemBean) {
        // Rows that are not messages, such as the ItemEmpty row, ignore taps.
        val message = item as? FirstCategoryMessage.Message ?: return
        // Any other category, including null, opens MessageInfoActivity.
        val target = when (message.firstCategory) {
            MessageInfoData.CATEGORY_REPLY -> MessageLikeInfoActivity::class.java
            MessageInfoData.CATEGORY_NOTIFY -> MessagePostActivity::class.java
            else -> MessageInfoActivity::class.java
        }
        // A fragment with no context drops the tap.
        val intent = Intent(context ?: return, target)
        intent.putExtra("TITLE", message.firstCategoryName)
        // A null category is sent as 0.
        intent.putExtra("FIRST_CATEGORY", message.firstCategory ?: 0)
        startActivity(intent)
    }

    /**
     * Categories with 3, null and 2 unread messages give 3 + 0 + 2 = 5.
     */
    private fun unreadCount(): Int =
        items.sumOf { (it as? FirstCategoryMessage.Message)?.unreadMessageNum ?: 0 }

    /**
     * A read report gives the category's remaining unread count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageReadEvent(event: MessageReadEvent) {
        // An event for a category that is not in the list changes nothing, but the unchanged total
        // is still reported.
        items.forEach {
            if (it is FirstCategoryMessage.Message && it.firstCategory == event.firstCategory) {
                it.unreadMessageNum = event.unreadMessageNum
            }
        }
        adapter.notifyDataSetChanged()
        onUnreadCountChanged(unreadCount())
    }

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with the register call in initView. Without it, the bus would keep delivering
        // events to this fragment after it is destroyed.
        EventBus.getDefault().unregister(this)
    }
}
