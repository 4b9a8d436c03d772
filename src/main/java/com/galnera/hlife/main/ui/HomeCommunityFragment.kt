/*
 * Shows one home tab's community list in a pull-to-refresh RecyclerView. The tab arrives under the
 * "TAB_DATA" argument. initView wires the view model, the refresh and load-more listeners, the
 * click handlers and the items list into the adapter, and then initData runs loadData(true). A
 * successful load replaces items and redraws the list, while a failure empties it and shows a
 * toast. Subscription changes posted on EventBus update the matching row for as long as the view
 * exists.
 */
package com.galnera.hlife.main.ui

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsTracker
import app.main.listener.CommunityClickHandler
import app.main.listener.CommunityFollowHandler
import app.main.listener.CommunityLoadMoreListener
import app.main.listener.CommunityNoopTask
import app.main.listener.CommunityRefreshListener
import com.galnera.hlife.R
import com.galnera.hlife.base.ApiRequestParam
import com.galnera.hlife.common.net.OnDataCallback
import com.galnera.hlife.databinding.FragmentHomeGroupListBinding
import com.galnera.hlife.main.adapter.HomeGroupAdapter
import com.galnera.hlife.main.common.NestedScrollBaseFragment
import com.galnera.hlife.main.data.CommunityListData
import com.galnera.hlife.main.data.HomeGroupItemData
import com.galnera.hlife.main.data.HomeTabData
import com.galnera.hlife.main.event.CommunitySubscribeEvent
import com.galnera.hlife.main.view.FixLinearLayoutManager
import com.galnera.hlife.main.vm.HomeGroupViewModel
import com.component.core.log.KLog
import com.component.core.utils.getInt
import com.component.uibase.utils.toast
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class HomeCommunityFragment : NestedScrollBaseFragment<FragmentHomeGroupListBinding>() {

    companion object {

        const val UNSET_VALUE = 0

        /**
         * Sends a "home" page-view analytics event with the tab, the current pageNumber and
         * touchType, which is 0 from loadData() and 1 from a successful loadData(false). The tab
         * fields are null when no tab argument was given.
         */
        @JvmStatic
        fun reportTouch(fragment: HomeCommunityFragment, touchType: Int) {
            AnalyticsTracker.modulePv(
                "home", 1, ApiRequestParam()
                    .addParam("tabId", fragment.tabData?.type)
                    .addParam("pageNum", fragment.pageNumber)
                    .addParam("touchType", touchType)
                    .addParam("pageModel", "feed")
                    .addParam("tabName", fragment.tabData?.tabNames)
            )
        }

    }

    /**
     * Assigned in initView, and loadData(isRefresh) dereferences it, so loadData must not run
     * before initView.
     */
    lateinit var mViewModel: HomeGroupViewModel

    var tabData: HomeTabData? = null
    /**
     * Handed to the adapter in initView, and every change made to it here is followed by a notify
     * call on the adapter.
     */
    val items = mutableListOf<HomeGroupItemData>()
    val adapter = HomeGroupAdapter<HomeGroupItemData>()
    val layoutManager = FixLinearLayoutManager(context)

    override fun layoutId(): Int {
        return R.layout.fragment_home_group_list;
    }

    override fun initView() {
        mViewModel = ViewModelProvider(this).get(HomeGroupViewModel::class.java)
        mDataBinding?.viewModel = mViewModel

        // Paired with the unregister in onDestroyView, because EventBus throws if the same
        // subscriber is registered twice.
        EventBus.getDefault().register(this)
        mDataBinding?.apply {
            refreshLayout.setEnableRefresh(true);
            refreshLayout.setEnableLoadMore(true);
            refreshLayout.setOnRefreshListener(CommunityRefreshListener(this@HomeCommunityFragment))
            refreshLayout.setOnLoadMoreListener(CommunityLoadMoreListener(this@HomeCommunityFragment))

            recyclerView.layoutManager = layoutManager
        }
        adapter.items = items
        mDataBinding?.recyclerView?.adapter = adapter
        adapter.onItemClickListener = CommunityClickHandler(this@HomeCommunityFragment)
        adapter.onItemChildViewClickListener = CommunityFollowHandler(this@HomeCommunityFragment)
        mDataBinding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }
        })
    }

    override fun onArguments(bundle: Bundle) {
        super.onArguments(bundle)
        // The as? cast yields null instead of throwing when the key is missing or holds another
        // type.
        tabData = bundle.getSerializable("TAB_DATA") as? HomeTabData;
    }

    override fun onVisibilityChanged(visible: Boolean) {

    }

    override fun initData() {
        loadData(true)
    }

    /**
     * Always asks the view model for page 1. On success it stops the refresh spinner, replaces
     * items with the returned list (left empty for null or empty data), resets pageNumber to 1 and
     * redraws everything. For example, a refresh that returns 12 entries leaves items holding
     * exactly those 12.
     */
    fun loadData(isRefresh: Boolean) {
        mViewModel.loadDataList(1, object : OnDataCallback<Any?> {
            override fun onSuccess(data: Any?) {
                val dataList = (data as List<HomeGroupItemData>?)

                mDataBinding?.apply {
                    refreshLayout.finishRefresh()
                }
                items.clear()
                pageNumber = 1;
                if (!isRefresh) {
                    reportTouch(this@HomeCommunityFragment, 1)
                }
                if (dataList != null && dataList.isNotEmpty()) {
                    items.addAll(dataList)
                }
                adapter.notifyDataSetChanged()
                // Posted only while the fragment is resumed, so a load that finishes in the
                // background queues nothing on the RecyclerView.
                if (isResumed) {
                    mDataBinding?.recyclerView?.post(CommunityNoopTask(this@HomeCommunityFragment))
                }
                KLog.d("home_log", "SchoolWallFragment->onSuccess() ${tabData?.tabNames} isResumed=${isResumed}")
            }

            // A failure also stops the spinner, shows a toast built from msg and
            // R.string.request_failed, and empties the list so the old rows disappear.
            override fun onFail(code: Int, msg: String) {
                mDataBinding?.apply {
                    refreshLayout.finishRefresh()
                }
                toast(msg, R.string.request_failed)
                items.clear()
                adapter.notifyDataSetChanged()
            }
        })
    }

    /**
     * This base-class hook only reports touchType 0 and fetches nothing.
     */
    override fun loadData() {
        reportTouch(this@HomeCommunityFragment, 0)
    }

    /**
     * Updates the first item whose communityId matches, converting the event's subscribe value
     * with getInt() into its status, and redraws only that row. When nothing matches, the list is
     * left untouched.
     */
    @Subscribe
    fun onCommunitySubscribeEvent(event: CommunitySubscribeEvent) {
        for ((index, item) in items.withIndex()) {
            if (item.itemData?.communityId == event.communityId) {
                item.itemData?.status = event.subscribe.getInt()
                adapter.notifyItemChanged(index)
                break
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

}
