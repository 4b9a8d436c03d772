/*
 * Shows a paged, pull-to-refresh list of message-wall posts for the category passed in the
 * launching intent, with a tinted title bar. onIntent keeps the title and category, initView sets
 * up the binding, ViewModel, adapter and refresh listeners, and initData loads page 1. loadPage is
 * the single path for every request: its callback replaces or extends the items list the adapter
 * shows and stores the page in pageIndex. When page 1 arrives, its first post is reported as read
 * through the ViewModel.
 */
package com.galnera.hlife.main.ui

import android.content.Intent
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.AnalyticsTracker
import app.home.jump.JumpRouter
import app.main.listener.MessagePostClickHandler
import app.main.listener.MessagePostLoadMoreListener
import app.main.listener.MessagePostRefreshListener
import com.galnera.hlife.R
import com.galnera.hlife.base.ApiRequestParam
import com.galnera.hlife.base.BaseItemBean
import com.galnera.hlife.common.net.OnDataCallback
import com.galnera.hlife.data.ItemEmpty
import com.galnera.hlife.databinding.ActivityMessagePostBinding
import com.galnera.hlife.login.bean.UserBean
import com.galnera.hlife.main.adapter.MessagePostAdapter
import com.galnera.hlife.main.data.MessageInfoData
import com.galnera.hlife.main.vm.MessagePostViewModel
import com.component.storage.mmkv.DataSaveManager
import com.component.uibase.PathManager
import com.component.uibase.UiBaseActivity
import com.component.uibase.utils.color
import com.component.uibase.utils.setClickWithLimit
import com.component.uibase.utils.toast
import kotlin.LazyThreadSafetyMode

class MessagePostActivity : UiBaseActivity() {
    companion object{
        /**
         * Used when FIRST_CATEGORY is absent, so firstCategory is 0 rather than null after
         * onIntent.
         */
        const val DEFAULT_VALUE = 0
    }

    private lateinit var mDataBinding : ActivityMessagePostBinding
    private lateinit var mViewModel: MessagePostViewModel

    private var firstCategory: Int? = null
    private var title : String? = null
    /**
     * The adapter is given this exact list in initView; loadPage mutates it and then calls
     * notifyDataSetChanged.
     */
    private val items = mutableListOf<BaseItemBean>()

    private val adapter = MessagePostAdapter<BaseItemBean>()

    val helper = JumpRouter()

    /**
     * Holds the most recent page that succeeded; failures leave it untouched.
     */
    var pageIndex = 1
    private val lazyUser = lazy(LazyThreadSafetyMode.NONE) { DataSaveManager.get("USER_DATA", UserBean::class.java, null) }

    override fun onIntent(intent: Intent) {
        super.onIntent(intent)
        title = intent.getStringExtra("TITLE")
        firstCategory = intent.getIntExtra("FIRST_CATEGORY", DEFAULT_VALUE)
    }
    override fun initPage() {
        super.initPage()
        PathManager.setFPage("message_wall_list")
    }
    override fun initView() {
        mDataBinding = DataBindingUtil.setContentView(this,R.layout.activity_message_post)
        mViewModel = ViewModelProvider(this).get(MessagePostViewModel::class.java)
        mDataBinding.viewModel = mViewModel

        // Only this screen recolours the title bar background.
        mDataBinding.bar.layoutTitleBar.setBackgroundColor(color(R.color.color_F2F3F3))
        mDataBinding.bar.ivBack.setClickWithLimit {
            finish()
        }
        // Shows the built-in fallback text when no TITLE extra was read.
        mDataBinding.bar.tvTitle.text = title ?: "墙墙"
        mDataBinding.recyclerView.layoutManager = LinearLayoutManager(this@MessagePostActivity)
        adapter.items = items
        mDataBinding.recyclerView.adapter = adapter
        adapter.onItemClickListener = MessagePostClickHandler(this)

        // Disabled until the first successful load turns it on, so no next page can be requested
        // before page 1 is shown.
        mDataBinding.refreshLayout.setEnableLoadMore(false)
        mDataBinding.refreshLayout.setOnRefreshListener(MessagePostRefreshListener(this))
        mDataBinding.refreshLayout.setOnLoadMoreListener(MessagePostLoadMoreListener(this))
    }
    override fun initData() {
        // Hidden again by either callback of loadPage.
        showLoading()
        loadPage(1)
    }

    /**
     * Requests page targetIndex for firstCategory; 1 replaces the list, and other values append to
     * it.
     */
    fun loadPage(targetIndex: Int){
        mViewModel.fetch(firstCategory, targetIndex, object : OnDataCallback<Any?> {
            override fun onSuccess(data: Any?) {
                val resp = data as MessageInfoData?
                mDataBinding.refreshLayout.finishRefresh()
                // Stops both the refresh and load-more animations regardless of which one started
                // the request.
                mDataBinding.refreshLayout.finishLoadMore()
                mDataBinding.refreshLayout.setEnableLoadMore(true)
                dismissLoading()
                // Updated first, so the checks below look at the page just requested.
                pageIndex = targetIndex

                var messageList = resp?.data
                if(pageIndex == 1){
                    items.clear()
                    // read is called only for the first post of page 1, never for later pages.
                    val firstMessage = if(messageList?.isNullOrEmpty() == false && messageList.size > 0) messageList[0] else null
                    if(firstMessage != null){
                        mViewModel.read(
                                firstMessage.firstCategory,
                                firstMessage.secondCategory,
                                firstMessage.messageId,
                                firstMessage.messageTitle)
                    }
                }
                // Example: an empty page 1 leaves items holding a single ItemEmpty; an empty page
                // 2 appends nothing, but pageIndex still becomes 2.
                if(!messageList.isNullOrEmpty()){
                    items.addAll(messageList)
                }else{
                    if(pageIndex == 1){
                        items.add(ItemEmpty())
                    }
                }

                adapter.notifyDataSetChanged()
            }

            // A failed request changes neither items nor pageIndex nor load-more, and passes msg
            // with the request_failed string to toast.
            override fun onFail(code: Int, msg: String) {
                mDataBinding.refreshLayout.finishRefresh()
                mDataBinding.refreshLayout.finishLoadMore()
                dismissLoading()
                toast(msg, R.string.request_failed)
            }
        })
    }
    override fun finish() {
        super.finish()
    }

    override fun onPageIn() {
        super.onPageIn()
        // Page-view entry uses the same subMessage key and pageId parameter as the like list
        // screen.
        AnalyticsTracker.pvEnter("subMessage", 2, this.enterTime,
            ApiRequestParam().addParam("pageId",firstCategory))
    }

    override fun onPageOut() {
        super.onPageOut()
        // Closes the page view opened under subMessage in onPageIn.
        AnalyticsTracker.pvExit("subMessage")
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }
}
