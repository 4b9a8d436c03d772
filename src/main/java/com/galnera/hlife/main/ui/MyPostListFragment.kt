/*
 * Shows a two-column staggered feed of posts for one tab, with pull-to-refresh, load-more and
 * empty and error states. The tab comes from the arguments, is passed to the view model, and the
 * view model's result fills a single `items` list. That same list backs the adapter and the item
 * decoration, so every change to it is followed by a notify call. EventBus post events remove or
 * update entries in place, and an empty list after a removal starts a new refresh.
 */
package com.galnera.hlife.main.ui

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.main.listener.MyPostClickHandler
import app.main.listener.MyPostListDelayedResumeTask
import app.main.listener.MyPostListLoadMoreListener
import app.main.listener.MyPostListRefreshListener
import app.main.listener.PostListLikeHandler
import com.galnera.hlife.R
import com.galnera.hlife.base.BaseItemBean
import com.galnera.hlife.common.net.OnDataCallback
import com.galnera.hlife.databinding.FragmentMyPostListBinding
import com.galnera.hlife.main.adapter.SchoolFeedAdapter
import com.galnera.hlife.main.common.NestedScrollBaseFragment
import com.galnera.hlife.main.data.HomeTabData
import com.galnera.hlife.main.data.PostsItemData
import com.galnera.hlife.main.event.PostCollectEvent
import com.galnera.hlife.main.event.PostDeleteEvent
import com.galnera.hlife.main.event.PostsLikeEvent
import com.galnera.hlife.main.view.FeedListDecoration
import com.galnera.hlife.main.vm.MyPostListViewModel
import com.galnera.hlife.utils.ScrollableStaggeredGridLayoutManager
import com.component.core.log.KLog
import com.component.uibase.utils.toast
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class MyPostListFragment : NestedScrollBaseFragment<FragmentMyPostListBinding>() {

    companion object {
        const val DEFAULT_TYPE = 0

    }

    /**
     * Assigned in initView; refreshData2 reads it, so it must not run before initView.
     */
    lateinit var mViewModel: MyPostListViewModel
    var tabData: HomeTabData? = null

    /**
     * Shared by reference with the adapter and FeedListDecoration, so it is changed in place and
     * never replaced.
     */
    val items = ArrayList<BaseItemBean>()

    val adapter = SchoolFeedAdapter<BaseItemBean>()


    val layoutManager = ScrollableStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)


    override fun layoutId(): Int {
        return R.layout.fragment_my_post_list
    }

    override fun initData() {
        refreshData2()
    }

    /**
     * Removes only the first post whose id matches; entries that are not PostsItemData are never
     * removed.
     */
    fun removePostById(id: Int) {
        // Indices come from withIndex before filtering, so they are positions in `items` itself;
        // the break keeps them valid after the single removeAt.
        val postItems = items.withIndex().filter { it.value is PostsItemData }

        for ((index, item) in postItems) {
            val postsItemData = item as PostsItemData
            if (postsItemData.postData?.id == id) {
                items.removeAt(index)
                adapter.notifyDataSetChanged()
                break
            }
        }
        // 没有内容了，自动拉取一次
        if (!items.any { it is PostsItemData }) {
            // Also fires when the list still holds non-post entries, because only PostsItemData
            // counts as content.
            mDataBinding?.refreshLayout?.autoRefresh()
        }
    }

    fun refreshData2() {
        KLog.d(TAG, "MyPostListFragment->refreshData()  ")
        // Both callbacks replace the whole list rather than appending, so this always reloads from
        // the start.
        mViewModel.loadPostList(1, object : OnDataCallback<Any?> {
            override fun onFail(code: Int, msg: String) {
                mDataBinding?.refreshLayout?.finishRefresh()
                toast(msg, R.drawable.icon_toast_error)
                items.clear()
                adapter.notifyDataSetChanged()
                // The error layout's retry calls this method again, so each failure can be retried
                // without limit.
                mDataBinding?.statusLayout?.showErrorLayout {
                    refreshData2()
                }
            }

            override fun onSuccess(result: Any?) {
                // Unchecked cast; a null result is handled like an empty one and ends in the empty
                // layout.
                val postDataList = result as List<BaseItemBean>?

                mDataBinding?.refreshLayout?.finishRefresh()
                // Load-more stays off from initView until the first successful load, so paging
                // cannot start before there is a first page.
                mDataBinding?.refreshLayout?.setEnableLoadMore(true)
                items.clear()
                if (!postDataList.isNullOrEmpty()) {
                    items.addAll(postDataList)
                }
                adapter.notifyDataSetChanged()
                // The post queues the task behind the pending layout pass from
                // notifyDataSetChanged.
                if (isResumed) {
                    mDataBinding?.recyclerView?.post(MyPostListDelayedResumeTask(this@MyPostListFragment))
                }
                if (items.isEmpty()) {
                    mDataBinding?.statusLayout?.showEmptyLayout()
                } else {
                    mDataBinding?.statusLayout?.hideAllStatusLayout()
                }
            }
        })
    }


    override fun initView() {
        mViewModel = ViewModelProvider(this).get(MyPostListViewModel::class.java)

        mDataBinding?.viewModel = mViewModel
        // Copies tabData as set by onArguments; a later change to tabData does not reach the view
        // model.
        mViewModel.homeTab = tabData


        // Paired with unregister in onDestroyView, so events reach this fragment only while its
        // view exists.
        EventBus.getDefault().register(this)
        mDataBinding?.refreshLayout?.setEnableRefresh(true)
        mDataBinding?.refreshLayout?.setEnableLoadMore(false)

        mDataBinding?.refreshLayout?.setOnRefreshListener(MyPostListRefreshListener(this))

        mDataBinding?.refreshLayout?.setOnLoadMoreListener(MyPostListLoadMoreListener(this))

        mDataBinding?.recyclerView?.layoutManager = layoutManager
        mDataBinding?.recyclerView?.addItemDecoration(FeedListDecoration(items))
        adapter.items = items
        mDataBinding?.recyclerView?.adapter = adapter

        adapter.onItemClickListener = MyPostClickHandler(this)

        adapter.onItemChildViewClickListener = PostListLikeHandler(this)


        mDataBinding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE && isResumed) {


                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

            }

        })


    }

    override fun onArguments(bundle: Bundle) {
        super.onArguments(bundle)
        // The safe cast leaves tabData null when the key is missing or holds another type; type
        // checks on it then fail.
        tabData = bundle.getSerializable("TAB_DATA") as? HomeTabData
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)

    }

    override fun loadData() {

    }

    override fun onVisibilityChanged(visible: Boolean) {

    }

    override fun onPause() {
        super.onPause()

    }

    @Subscribe
    fun onPostCollectEvent(event: PostCollectEvent) {
        KLog.d(TAG, "MyPostListFragment->onPostCollectEvent()  ")
        // Only the tab of type 2 drops a post when it is uncollected; other tabs ignore collect
        // events.
        if (tabData?.type == 2 && !event.isCollect) {
            removePostById(event.postId)
        }
    }

    @Subscribe
    fun onPostDeleteEvent(event: PostDeleteEvent) {
        KLog.d(TAG, "MyPostListFragment->onPostDeleteEvent()  ")
        removePostById(event.postId)
    }

    @Subscribe
    fun onPostsLikeEvent(event: PostsLikeEvent) {
        KLog.d(TAG, "MyPostListFragment->onPostsLikeEvent()  " + tabData?.tabNames)
        when (tabData?.type) {
            0 -> {

            }

            1 -> {

            }

            2 -> {

            }
        }
        // Same index scheme as removePostById, so notifyItemChanged gets the entry's position in
        // `items`.
        val postItems = items.withIndex().filter { it.value is PostsItemData }

        for ((index, item) in postItems) {
            val postsItemData = item as PostsItemData


            if (postsItemData.postData?.id == event.id) {
                // Only the first post with a matching id is updated, and only that row is rebound.
                postsItemData.postData?.lovingCare = event.lovingCare
                postsItemData.postData?.interactiveType = event.interactiveType
                postsItemData.postData?.interactiveValue = event.interactiveValue
                adapter.notifyItemChanged(index)
                break
            }
        }
    }

    override fun onResume() {
        super.onResume()
        isResumed
    }

}
