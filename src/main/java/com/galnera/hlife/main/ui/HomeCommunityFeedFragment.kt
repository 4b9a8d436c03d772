/*
 * Shows a home tab's feed as a two-column staggered grid with pull-to-refresh and load-more, and
 * on tabs of type 1 splices ads into the loaded posts. A refresh requests posts and, for ad tabs,
 * ads under the same request id. Posts wait in pendingFeedItems until tryMergeFeedAndFeedAd can
 * run: when ads arrive, when the ad request fails, or through a HomeFeedMergeTask posted two
 * seconds after the posts arrive. applyPendingFeeds then moves them into feedItems, which the
 * adapter and item decoration share, and resets the request id. EventBus events for deletes,
 * likes, post updates and community subscriptions change feedItems in place.
 */
package com.galnera.hlife.main.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.analytics.AnalyticsTracker
import app.main.listener.CommunityAdFailedTask
import app.main.listener.CommunityAdLoadedTask
import app.main.listener.CommunityFeedLoadMoreListener
import app.main.listener.CommunityFeedVisibilityChecker
import app.main.listener.FeedItemActionHandler
import app.main.listener.FeedItemClickHandler
import app.main.listener.FeedItemRemoveHandler
import app.main.listener.HomeFeedMergeTask
import app.main.listener.HomeFeedRefreshListener
import com.galnera.hlife.R
import com.galnera.hlife.base.ApiRequestParam
import com.galnera.hlife.base.BaseItemBean
import com.galnera.hlife.common.net.OnDataCallback
import com.galnera.hlife.databinding.FragmentSchoolFeedListBinding
import com.galnera.hlife.main.adapter.SchoolFeedAdapter
import com.galnera.hlife.main.common.NestedScrollBaseFragment
import com.galnera.hlife.main.data.FeedAdData
import com.galnera.hlife.main.data.FeedAddedGroupData
import com.galnera.hlife.main.data.HomeTabData
import com.galnera.hlife.main.data.PostsItemData
import com.galnera.hlife.main.event.CommunitySubscribeEvent
import com.galnera.hlife.main.event.PostDeleteEvent
import com.galnera.hlife.main.event.PostsLikeEvent
import com.galnera.hlife.main.view.FeedListDecoration
import com.galnera.hlife.main.vm.SchoolFeedViewModel
import com.galnera.hlife.utils.ScrollableStaggeredGridLayoutManager
import com.galnera.hlife.web.event.PostsNotifyEvent
import com.component.core.log.KLog
import com.component.uibase.utils.toast
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class HomeCommunityFeedFragment : NestedScrollBaseFragment<FragmentSchoolFeedListBinding>() {
    var tabData: HomeTabData? = null
    lateinit var mViewModel: SchoolFeedViewModel
    /**
     * Ties ad callbacks to the post request that started them. It is set from the view model's
     * loadPostList return value and reset to -1 once pending items are applied, so an ad result
     * carrying an older id is ignored.
     */
    var requestId = 0
    /**
     * Ads for the current request. This is null until they arrive, and it is cleared both when a
     * new ad request starts and after a merge.
     */
    var feedAdDataList: List<FeedAdData>? = null
    /**
     * Set by loadPostList. While true, applyPendingFeeds replaces feedItems instead of appending,
     * and it ends the refresh rather than the load-more.
     */
    var isRefreshing = false
    /**
     * The same list object is given to the adapter and to FeedListDecoration in initView, so each
     * change here must be followed by a notify call.
     */
    val feedItems: MutableList<BaseItemBean> = arrayListOf()
    val feedAdapter = SchoolFeedAdapter<BaseItemBean>()
    val layoutManager = ScrollableStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
    /**
     * Posts received but not yet shown, waiting for ads to be merged in.
     */
    val pendingFeedItems = arrayListOf<BaseItemBean>()
    val handler = Handler(Looper.getMainLooper())
    /**
     * The first load counts as automatic, so no touchType 1 event is tracked for it.
     */
    override fun initData() {
        loadPostList(true)
    }

    override fun layoutId() = R.layout.fragment_school_feed_list

    override fun loadData() {
        trackLoadEvent(0)
    }

    /**
     * Reports a page view for the tab. touchType is 0 from loadData and 1 after a non-automatic
     * refresh succeeds.
     */
    fun trackLoadEvent(touchType: Int) {
        AnalyticsTracker.modulePv(
            "home", 1, ApiRequestParam()
                .addParam("tabId", tabData?.type)
                .addParam("pageNum", pageNumber)
                .addParam("touchType", touchType)
                .addParam("pageModel", "feed")
                .addParam("tabName", tabData?.tabNames)
        )
    }

    fun appendFeedItems(list: List<BaseItemBean>) {
        pendingFeedItems.addAll(list)
        Log.d("SchoolFeedData", "handleFeedListResponse - call tryMergeFeedAndFeedAd")
        // The merge returns false when ads have not arrived yet, or when they arrived with an
        // empty list.
        if (!tryMergeFeedAndFeedAd(true)) {
            // ads not ready yet: retry the merge later
            Log.d("SchoolFeedData", "handleFeedListResponse - call tryMergeFeedAndFeedAd - failed, post 1 second task")
            // The task is given the requestId of this moment, which applyPendingFeeds later sets
            // to -1.
            handler.postDelayed(HomeFeedMergeTask(requestId, this), 2000L)
        }
    }

    fun applyPendingFeeds() {
        // On a refresh the old feed is dropped before the pending items are added.
        if (isRefreshing) {
            feedItems.clear()
        }
        // An empty target gets a full rebind; otherwise only the appended range is announced from
        // the old size. For example, 10 shown plus 6 pending notifies an insert of 6 at position
        // 10.
        if (feedItems.isEmpty()) {
            feedItems.addAll(pendingFeedItems)
            feedAdapter.notifyDataSetChanged()
        } else {
            val insertStart = feedItems.size
            feedItems.addAll(pendingFeedItems)
            feedAdapter.notifyItemRangeInserted(insertStart, pendingFeedItems.size)
        }
        pendingFeedItems.clear()
        feedAdDataList = null
        // Marks the request finished so that an ad callback still on its way with the old id no
        // longer matches in loadFeedAd.
        requestId = -1
        if (isRefreshing) {
            mDataBinding?.refreshLayout?.finishRefresh()
        } else {
            mDataBinding?.refreshLayout?.finishLoadMore(0)
        }
    }

    fun loadFeedAd() {
        feedAdDataList = null
        Log.d("SchoolFeedData", "requestFeedAd - loadAdList")
        // Captured so the callback reports back which request these ads belong to.
        val temRequestId = requestId
        mViewModel.loadAdList(temRequestId, context, object : SchoolFeedViewModel.FeedAdCallback {
            override fun onPageLoaded(requestId: Int, adDataList: List<FeedAdData>) {
                // The id is compared and the merge run directly only on the main thread; from any
                // other thread the result is posted to the main handler as a
                // CommunityAdLoadedTask.
                if (Looper.getMainLooper() == Looper.myLooper()) {
                    Log.d(
                        "SchoolFeedData",
                        "requestFeedAd - loadAdList:onSuccess:$requestId,${this@HomeCommunityFeedFragment.requestId}"
                    )
                    if (requestId == this@HomeCommunityFeedFragment.requestId) {
                        feedAdDataList = adDataList
                        // true because ads loaded. With an empty ad list this returns false and
                        // the posts stay pending.
                        tryMergeFeedAndFeedAd(true)
                    }
                } else {
                    handler.post(
                        CommunityAdLoadedTask(
                            requestId,
                            this@HomeCommunityFeedFragment,
                            adDataList
                        )
                    )
                }
            }

            override fun onPageError(requestId: Int) {
                Log.d("SchoolFeedData", "requestFeedAd - loadAdList:onFailed")
                if (Looper.getMainLooper() == Looper.myLooper()) {
                    if (requestId == this@HomeCommunityFeedFragment.requestId) {
                        // false lets the merge show pending posts without ads if posts have
                        // already arrived. If they have not, nothing is merged now, and their
                        // later arrival finds no ads and queues the delayed task.
                        tryMergeFeedAndFeedAd(false)
                    }
                } else {
                    handler.post(CommunityAdFailedTask(requestId, this@HomeCommunityFeedFragment))
                }
            }
        })
    }

    fun loadPostList(isAuto: Boolean) {
        // Every call counts as a refresh, and page 1 is requested below.
        isRefreshing = true
        // Only tabs of type 1 get ads; a null tabData takes the plain path.
        val isInsertFeedAd = tabData?.type == 1
        pendingFeedItems.clear()
        Log.d("SchoolFeedData", "onRefresh - loadPostList")

        // requestId is assigned before loadFeedAd runs below, so the ad request captures the same
        // id.
        requestId = mViewModel.loadPostList(1, object : OnDataCallback<Any?> {
            override fun onSuccess(list: Any?) {
                // Unchecked cast; a null result is handled like an empty one.
                val dataList = list as List<BaseItemBean>?
                pageNumber = 1
                if (!isAuto) {
                    trackLoadEvent(1)
                }
                if (isInsertFeedAd) {
                    Log.d("SchoolFeedData", "loadPostList - onSuccess:${dataList?.size}")
                    // With no posts there is nothing to place ads among, so the feed is emptied
                    // and the refresh ends without merging.
                    if (dataList.isNullOrEmpty()) {
                        mDataBinding?.refreshLayout?.finishRefresh()
                        feedItems.clear()
                        feedAdapter.notifyDataSetChanged()
                        return
                    }
                    // The refresh is finished later by applyPendingFeeds, not here.
                    appendFeedItems(dataList)
                } else {
                    mDataBinding?.refreshLayout?.finishRefresh()
                    feedItems.clear()
                    if (!dataList.isNullOrEmpty()) {
                        feedItems.addAll(dataList)
                    }
                    feedAdapter.notifyDataSetChanged()
                    // The visibility check is posted to the RecyclerView rather than run now, and
                    // only while the fragment is resumed.
                    if (this@HomeCommunityFeedFragment.isResumed) {
                        mDataBinding?.recyclerView?.post(
                            CommunityFeedVisibilityChecker(
                                this@HomeCommunityFeedFragment
                            )
                        )
                    }
                    KLog.d(
                        "home_log",
                        "SchoolWallFragment->onSuccess() ${tabData?.tabNames} isResumed=${this@HomeCommunityFeedFragment.isResumed}"
                    )
                }
                KLog.d(
                    "home_log",
                    "HomeCommunityFeedFragment->onSuccess() ${tabData?.tabNames} isResumed=${this@HomeCommunityFeedFragment.isResumed}"
                )
            }

            // A failure empties the feed rather than keeping the previous items.
            override fun onFail(code: Int, msg: String) {
                mDataBinding?.refreshLayout?.finishRefresh()
                msg.toast(R.string.request_failed)
                feedItems.clear()
                feedAdapter.notifyDataSetChanged()
            }

        })
        if (isInsertFeedAd) {
            loadFeedAd()
        }
    }

    override fun initView() {
        KLog.i("home_log", "HomeCommunityFeedFragment initView() tabNames=" + tabData?.tabNames)
        mViewModel = ViewModelProvider(this).get(
            SchoolFeedViewModel::class.java
        )

        mDataBinding?.viewModel = mViewModel
        mViewModel.homeTab = tabData
        // Registered here and unregistered in onDestroyView, so events are handled only while the
        // view exists.
        EventBus.getDefault().register(this)
        mDataBinding?.refreshLayout?.setEnableRefresh(true)
        mDataBinding?.refreshLayout?.setEnableLoadMore(true)
        mDataBinding?.refreshLayout?.setOnRefreshListener(HomeFeedRefreshListener(this))
        mDataBinding?.refreshLayout?.setOnLoadMoreListener(CommunityFeedLoadMoreListener(this))
        mDataBinding?.recyclerView?.layoutManager = layoutManager
        // The decoration receives feedItems itself, the same list the adapter shows.
        mDataBinding?.recyclerView?.addItemDecoration(FeedListDecoration(feedItems))
        feedAdapter.items = feedItems
        mDataBinding?.recyclerView?.adapter = feedAdapter
        feedAdapter.onItemClickListener = FeedItemClickHandler(this)
        feedAdapter.onItemChildViewClickListener = FeedItemActionHandler(this)
        feedAdapter.onViewGroupPublishClickListener = FeedItemRemoveHandler(this)
        mDataBinding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE && this@HomeCommunityFeedFragment.isResumed) {
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

            }
        })
    }

    @Subscribe
    fun onCommunitySubscribeEvent(event: CommunitySubscribeEvent) {
        // Only the tab of type 0 reacts, and only when its first item is a FeedAddedGroupData. The
        // view model refreshes that item and the callback redraws position 0.
        if (tabData?.type == 0) {
            if (feedItems.isNotEmpty()) {
                val firstItem = feedItems[0]
                if (firstItem is FeedAddedGroupData) {
                    mViewModel.refreshMyGroup(firstItem) {
                        try {
                            // Any Throwable from the notify is printed and swallowed.
                            feedAdapter.notifyItemChanged(0)
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
    }

    @Subscribe
    fun onPostDeleteEvent(event: PostDeleteEvent) {
        val postId = event.postId
        // Finds the first post whose id matches; items of other types or without postData never
        // match.
        feedItems.withIndex().find {
            if (it.value is PostsItemData) {
                val postData = (it.value as PostsItemData).postData
                postData != null && postData.id == postId
            } else {
                false
            }
        }?.run {
            feedItems.removeAt(index)
            feedAdapter.notifyDataSetChanged()
        }
        // Runs even when nothing was removed. A feed holding no PostsItemData, including an empty
        // one, starts an automatic refresh.
        if (!feedItems.any { it is PostsItemData }) {
            mDataBinding?.refreshLayout?.autoRefresh()
        }
    }

    @Subscribe
    fun onPostsLikeEvent(event: PostsLikeEvent) {
        feedItems.withIndex().find {
            if (it.value is PostsItemData) {
                val postData = (it.value as PostsItemData).postData
                // Compared with a safe call, so a post without postData compares null to event.id.
                postData?.id == event.id
            } else {
                false
            }
        }?.run {
            (value as PostsItemData).postData?.apply {
                lovingCare = event.lovingCare
                interactiveType = event.interactiveType
                interactiveValue = event.interactiveValue
            }
            feedAdapter.notifyItemChanged(index)
        }
    }

    @Subscribe
    fun onPostsNotifyEvent(event: PostsNotifyEvent) {
        // A null event.id matches nothing. The index is taken when the event arrives and used when
        // getPostDetail calls back.
        feedItems.withIndex().find { event.id != null && (it.value as? PostsItemData)?.postData?.id == event.id }?.run {
            // The !! holds because the find only matched items whose postData id equals a non-null
            // event.id.
            mViewModel.getPostDetail((value as PostsItemData).postData!!) { feedAdapter.notifyItemChanged(index) }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        KLog.w("home_log", "HomeCommunityFeedFragment onDestroyView()  tabData=" + tabData?.tabNames)
    }

    override fun onPause() {
        super.onPause()
        KLog.d("home_log", "HomeCommunityFeedFragment onPause()  tabNames=" + tabData?.tabNames)
    }

    override fun onResume() {
        super.onResume()
        KLog.d("home_log", "HomeCommunityFeedFragment onResume()  tabNames=" + tabData?.tabNames)
        if (isResumed) {
        }
    }

    override fun onArguments(bundle: Bundle) {
        super.onArguments(bundle)
        // Reads the key written by newInstance; anything that is not a HomeTabData leaves tabData
        // null.
        tabData = bundle.getSerializable("TAB_DATA") as? HomeTabData
    }

    companion object {

        fun newInstance(tabData: HomeTabData): HomeCommunityFeedFragment {
            val fragment = HomeCommunityFeedFragment()
            val bundle = Bundle()
            bundle.putSerializable("TAB_DATA", tabData)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onVisibilityChanged(visible: Boolean) {
    }

    /**
     * Returns true only after applyPendingFeeds has run, and always returns false with no pending
     * posts. With no ads it shows the posts only when loadAdSuccess is false; with ads it inserts
     * each one and then shows the result.
     */
    fun tryMergeFeedAndFeedAd(loadAdSuccess: Boolean): Boolean {
        Log.d("SchoolFeedData", "tryMergeFeedAndFeedAd - in")
        if (pendingFeedItems.isNotEmpty()) {
            val currentFeedAdDataList: List<FeedAdData>? = (feedAdDataList)
            if (currentFeedAdDataList.isNullOrEmpty()) {
                Log.d(
                    "SchoolFeedData",
                    "tryMergeFeedAndFeedAd - currentFeedAdDataList is null or empty"
                )
                if (!loadAdSuccess) {
                    Log.d("SchoolFeedData", "tryMergeFeedAndFeedAd - call addFeedAndAdData")
                    applyPendingFeeds()
                    return true
                }
            } else {
                Log.d("SchoolFeedData", "tryMergeFeedAndFeedAd - currentFeedAdDataList is not empty")
                // Each ad's position counts type-1 items from 1. For pending view types [1, 2, 1,
                // 1] and position 2, index 2 has one type-1 item before it, so the ad goes in at
                // index 2, ahead of that item. A position of 0, or one past the last type-1 item,
                // yields -1 and the ad is dropped. Ads are inserted one by one, so later searches
                // run on a list already holding earlier ads.
                currentFeedAdDataList.forEach { feedAdData ->
                    val adPosition = feedAdData.position
                    // index of the adPosition-th item whose view type is 1
                    val adPositionInternal = pendingFeedItems.withIndex().find { (index,data)->
                        data.viewType() == 1
                                && adPosition == pendingFeedItems.subList(0, index)
                            .count { it.viewType() == 1 } + 1
                    }?.index ?: -1
                    Log.d("SchoolFeedData", "tryMergeFeedAndFeedAd - ad pos is:${adPositionInternal}")
                    if (adPositionInternal != -1) {
                        pendingFeedItems.add(adPositionInternal, feedAdData)
                    }
                }
                Log.d("SchoolFeedData", "tryMergeFeedAndFeedAd - call addFeedAndAdData")
                applyPendingFeeds()
                return true
            }
        }
        Log.d("SchoolFeedData", "tryMergeFeedAndFeedAd - out, return false")
        return false
    }
}
