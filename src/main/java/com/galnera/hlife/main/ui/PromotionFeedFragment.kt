/*
 * Shows a refreshable, paged list of promotion items and reports page views for it. The fragment
 * owns one mutable item list, which initView hands to the adapter by reference. loadFeed edits
 * that list in place and then calls notifyDataSetChanged to redraw it. The type read in
 * onArguments goes to the view model and also picks the empty-state text. requestFeed sends a
 * module page view built from the cached business config and the current page number.
 */
package com.galnera.hlife.main.ui

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsTracker
import app.main.listener.NoopBaseItemAction
import app.main.listener.PromotionFeedLoadMoreListener
import app.main.listener.PromotionFeedRefreshListener
import app.main.listener.PromotionItemClickHandler
import com.galnera.hlife.R
import com.galnera.hlife.base.ApiRequestParam
import com.galnera.hlife.base.BaseItemBean
import com.galnera.hlife.common.net.OnDataCallback
import com.galnera.hlife.data.ItemEmpty
import com.galnera.hlife.databinding.FragmentHomePromotionListBinding
import com.galnera.hlife.main.adapter.HomePromotionAdapter
import com.galnera.hlife.main.common.NestedScrollBaseFragment
import com.galnera.hlife.main.data.BusinessConfigData
import com.galnera.hlife.main.data.HomeTabData
import com.galnera.hlife.main.view.FixLinearLayoutManager
import com.galnera.hlife.main.vm.HomePromotionFeedViewModel
import com.galnera.hlife.web.event.PostsNotifyEvent
import com.component.storage.mmkv.DataCacheManager
import com.component.uibase.utils.toast
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class PromotionFeedFragment : NestedScrollBaseFragment<FragmentHomePromotionListBinding>() {

    /**
     * Created in initView; because the property is lateinit, a loadFeed call before that throws.
     */
    lateinit var mViewModel: HomePromotionFeedViewModel
    /**
     * Replaced in onArguments and copied to the view model in initView, so a non-default value
     * reaches the view model only if onArguments runs first.
     */
    var type = TAB_TYPE_DEFAULT
    /**
     * Backing list shared with the adapter; it is changed in place and never reassigned.
     */
    val items: MutableList<BaseItemBean> = mutableListOf()
    val adapter = HomePromotionAdapter<BaseItemBean>()
    val layoutManager = FixLinearLayoutManager(context)

    override fun layoutId(): Int {
        return R.layout.fragment_home_promotion_list
    }

    override fun loadData() {
        // Reports a page view with touch type 0, carrying whatever pageNumber holds now.
        requestFeed(this, 0)
    }

    /**
     * Fetches page 1 through the view model; only when isFirst is false does a successful load
     * also send a page view with touch type 1.
     */
    fun loadFeed(isFirst: Boolean) {
        mViewModel.loadDataList(1, object : OnDataCallback<Any?> {
            override fun onFail(code: Int, msg: String) {
                // On failure the refresh stops, the message is toasted and the list is emptied
                // with no placeholder.
                mDataBinding?.refreshLayout?.finishRefresh()
                toast(msg, R.drawable.icon_toast_error_24dp)
                items.clear()
                adapter.notifyDataSetChanged()
            }

            override fun onSuccess(data: Any?) {
                val list = data as MutableList<BaseItemBean>?
                mDataBinding?.refreshLayout?.finishRefresh()
                items.clear()
                // Set before requestFeed runs, so the page view sent here always carries pageNum
                // 1.
                pageNumber = 1
                if (!isFirst) {
                    requestFeed(this@PromotionFeedFragment, 1)
                }
                if (!list.isNullOrEmpty()) {
                    items.addAll(list)
                }
                // A null or empty result leaves one ItemEmpty placeholder, with one text for
                // TAB_TYPE_DEFAULT and another for any other type.
                if (items.isEmpty()) {
                    items.add(ItemEmpty().apply {
                        if (type == TAB_TYPE_DEFAULT) {
                            text = "暂未有活动哦～"
                        } else {
                            text = "暂未参加过活动哦～"
                        }
                    })
                }
                adapter.notifyDataSetChanged()
            }
        })
    }

    override fun initData() {
        // Passes true, so the success callback sends no page view.
        loadFeed(true)
    }

    override fun onVisibilityChanged(visible: Boolean) {

    }

    override fun initView() {
        mViewModel = ViewModelProvider(this)[HomePromotionFeedViewModel::class.java]
        mDataBinding?.viewModel = mViewModel
        mViewModel.type = type

        // Registered here and unregistered in onDestroyView; the two calls must stay paired.
        EventBus.getDefault().register(this)
        mDataBinding?.refreshLayout?.setEnableRefresh(true)
        mDataBinding?.refreshLayout?.setEnableLoadMore(true)
        mDataBinding?.refreshLayout?.setOnRefreshListener(PromotionFeedRefreshListener(this))
        mDataBinding?.refreshLayout?.setOnLoadMoreListener(PromotionFeedLoadMoreListener(this))
        mDataBinding?.recyclerView?.setLayoutManager(layoutManager)
        // The same list instance, so later edits to items appear after a notify call.
        adapter.items = items
        mDataBinding?.recyclerView?.setAdapter(adapter)
        adapter.onItemClickListener = PromotionItemClickHandler(this)
        adapter.onItemChildViewClickListener = NoopBaseItemAction
        mDataBinding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }
        })
    }

    @Subscribe
    fun onPostsNotifyEvent(event: PostsNotifyEvent) {

    }

    override fun onArguments(arguments: Bundle) {
        super.onArguments(arguments)
        type = arguments.getInt(KEY_TYPE, TAB_TYPE_DEFAULT)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    companion object {
        const val KEY_TYPE = "TYPE"
        const val TAB_TYPE_DEFAULT = 0

        // Reports a page view of the feed with the given touch type
        fun requestFeed(promotionFeedFragment: PromotionFeedFragment, touchType: Int) {
            // The cache is read on every call; if the config or its community tabs are missing,
            // tab stays null and tabId and tabName are passed as null.
            val businessConfig: BusinessConfigData? = DataCacheManager.instance.get("BUSINESS_CONFIG", null)
            val tab: HomeTabData? = businessConfig?.community?.tabs?.firstOrNull()
            AnalyticsTracker.modulePv(
                "home", 1,
                ApiRequestParam()
                    .addParam("tabId", tab?.type)
                    .addParam("pageNum", promotionFeedFragment.pageNumber)
                    .addParam("touchType", touchType)
                    .addParam("pageModel", "feed")
                    .addParam("tabName", tab?.tabNames)
            )
        }
    }
}
