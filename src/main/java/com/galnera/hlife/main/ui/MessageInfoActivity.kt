/*
 * Pages through one category's messages. onIntent reads the title and category, initView wires the
 * list together with its refresh and load-more listeners, and initData shows the loading overlay
 * and asks for page 1. loadPage calls MessageInfoViewModel.fetch with the category and page
 * number. On success it records the page, then replaces or appends items, and for page 1 it
 * reports the first message as read through read. A tapped message passes its jumpType and
 * jumpContent to JumpRouter.
 */
package com.galnera.hlife.main.ui

import android.content.Intent
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.AnalyticsTracker
import app.home.jump.JumpRouter
import app.main.listener.MessageInfoLoadMoreListener
import app.main.listener.MessageInfoRefreshListener
import com.galnera.hlife.R
import com.galnera.hlife.base.ApiRequestParam
import com.galnera.hlife.base.BaseItemBean
import com.galnera.hlife.common.net.OnDataCallback
import com.galnera.hlife.data.ItemEmpty
import com.galnera.hlife.databinding.ActivityMessageInfoBinding
import com.galnera.hlife.main.adapter.MessageInfoAdapter
import com.galnera.hlife.main.data.MessageInfoData
import com.galnera.hlife.main.vm.MessageInfoViewModel
import com.component.uibase.PathManager
import com.component.uibase.UiBaseActivity
import com.component.uibase.utils.setClickWithLimit
import com.component.uibase.utils.toast

/**
 * 系统消息 list of one first category (公告 and the like), built as MessageLikeInfoActivity.
 */
class MessageInfoActivity : UiBaseActivity() {
    companion object {
        /**
         * Used when the intent has no "FIRST_CATEGORY" extra.
         */
        const val DEFAULT_VALUE = 0
    }

    private lateinit var mDataBinding: ActivityMessageInfoBinding
    private lateinit var mViewModel: MessageInfoViewModel

    /**
     * Holds the intent's category, or DEFAULT_VALUE 0 when the extra is missing. It is sent with
     * every fetch and page-view report.
     */
    private var firstCategory: Int? = null
    private var title: String? = null
    /**
     * The adapter gets this same list object in initView, so each change here is followed by
     * notifyDataSetChanged.
     */
    private val items = mutableListOf<BaseItemBean>()

    private val adapter = MessageInfoAdapter<BaseItemBean>()

    private val helper = JumpRouter()

    /**
     * Index of the last page that loaded successfully; a failed request leaves it unchanged.
     */
    var pageIndex = 1

    override fun onIntent(intent: Intent) {
        super.onIntent(intent)
        title = intent.getStringExtra("TITLE")
        firstCategory = intent.getIntExtra("FIRST_CATEGORY", DEFAULT_VALUE)
    }

    override fun initPage() {
        super.initPage()
        PathManager.setFPage("message_list")
    }

    override fun initView() {
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_message_info)
        mViewModel = ViewModelProvider(this).get(MessageInfoViewModel::class.java)
        mDataBinding.viewModel = mViewModel

        mDataBinding.bar.ivBack.setClickWithLimit {
            finish()
        }
        // A missing "TITLE" extra falls back to "消息".
        mDataBinding.bar.tvTitle.text = title ?: "消息"
        mDataBinding.recyclerView.layoutManager = LinearLayoutManager(this@MessageInfoActivity)
        adapter.items = items
        mDataBinding.recyclerView.adapter = adapter
        // Only MessageInfoData.Message rows react, so taps on the ItemEmpty row do nothing.
        adapter.onItemClickListener = { item, _ ->
            (item as? MessageInfoData.Message)?.let { helper.openPage(this, it.jumpType, it.jumpContent) }
        }

        // Load more stays off until the first page succeeds.
        mDataBinding.refreshLayout.setEnableLoadMore(false)
        mDataBinding.refreshLayout.setOnRefreshListener(MessageInfoRefreshListener(this))
        mDataBinding.refreshLayout.setOnLoadMoreListener(MessageInfoLoadMoreListener(this))
    }

    override fun initData() {
        showLoading()
        // Starting from page 1 clears any earlier rows.
        loadPage(1)
    }

    /**
     * A targetIndex of 1 replaces the list; any other value appends to it.
     */
    fun loadPage(targetIndex: Int) {
        mViewModel.fetch(firstCategory, targetIndex, object : OnDataCallback<Any?> {
            override fun onSuccess(data: Any?) {
                val resp = data as MessageInfoData?
                mDataBinding.refreshLayout.finishRefresh()
                mDataBinding.refreshLayout.finishLoadMore()
                // Nothing in this class turns load more off again, even after a page comes back
                // empty.
                mDataBinding.refreshLayout.setEnableLoadMore(true)
                dismissLoading()
                // This is set before the page-1 checks below, which read it. A successful
                // loadPage(3) sets it to 3.
                pageIndex = targetIndex

                val messageList = resp?.data
                // Page 1 clears the list and marks its first message as read.
                if (pageIndex == 1) {
                    items.clear()
                    // Only page 1's first message is reported as read, with its two categories, id
                    // and title.
                    val firstMessage = messageList?.firstOrNull()
                    if (firstMessage != null) {
                        mViewModel.read(
                            firstMessage.firstCategory,
                            firstMessage.secondCategory,
                            firstMessage.messageId,
                            firstMessage.messageTitle
                        )
                    }
                }
                // An empty page 1 becomes a single ItemEmpty row. An empty page 3 leaves the list
                // unchanged.
                if (!messageList.isNullOrEmpty()) {
                    items.addAll(messageList)
                } else if (pageIndex == 1) {
                    items.add(ItemEmpty())
                }
                adapter.notifyDataSetChanged()
            }

            // Both spinners are stopped so the user can retry, and pageIndex keeps its last
            // successful value.
            override fun onFail(code: Int, msg: String) {
                mDataBinding.refreshLayout.finishRefresh()
                mDataBinding.refreshLayout.finishLoadMore()
                dismissLoading()
                toast(msg, R.string.request_failed)
            }
        })
    }

    override fun onPageIn() {
        super.onPageIn()
        // The page view is keyed by the category number. pvExit in onPageOut closes it under the
        // same name.
        AnalyticsTracker.pvEnter("subMessage", 2, this.enterTime,
            ApiRequestParam().addParam("pageId", firstCategory))
    }

    override fun onPageOut() {
        super.onPageOut()
        AnalyticsTracker.pvExit("subMessage")
    }
}
