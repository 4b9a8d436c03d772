/*
 * Shows a two-column staggered feed of community posts for one tab. The posts are loaded through
 * GroupListViewModel and kept in a single list that both the adapter and the item decoration read.
 * The arguments set from and tabData, initView hands them to the view model and wires up the
 * refresh layout, list and click handlers, and initData starts the first load. Each successful
 * load replaces the whole list with a divider line plus the posts, or with a single empty item.
 * EventBus events for deleted and liked posts edit that same list in place and notify the adapter,
 * and the registration made in initView is undone in onDestroyView.
 */
package com.galnera.hlife.main.ui

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.analytics.AnalyticsTracker
import app.main.listener.CommunityListDelayedResumeTask
import app.main.listener.CommunityListLoadMoreListener
import app.main.listener.CommunityListRefreshListener
import app.main.listener.CommunityPostClickHandler
import app.main.listener.PostLikeClickHandler
import com.galnera.hlife.R
import com.galnera.hlife.base.ApiRequestParam
import com.galnera.hlife.base.BaseItemBean
import com.galnera.hlife.common.net.OnDataCallback
import com.galnera.hlife.data.ItemEmpty
import com.galnera.hlife.data.ItemLine
import com.galnera.hlife.databinding.FragmentGroupListBinding
import com.galnera.hlife.login.bean.UserBean
import com.galnera.hlife.main.adapter.SchoolFeedAdapter
import com.galnera.hlife.main.common.NestedScrollBaseFragment
import com.galnera.hlife.main.data.HomeTabData
import com.galnera.hlife.main.data.PostsItemData
import com.galnera.hlife.main.event.PostDeleteEvent
import com.galnera.hlife.main.event.PostsLikeEvent
import com.galnera.hlife.main.view.FeedListDecoration
import com.galnera.hlife.main.vm.GroupListViewModel
import com.galnera.hlife.utils.ScrollableStaggeredGridLayoutManager
import com.component.storage.mmkv.DataSaveManager
import com.component.uibase.utils.toast
import kotlin.LazyThreadSafetyMode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class CommunityListFragment : NestedScrollBaseFragment<FragmentGroupListBinding>() {

    private var tabData: HomeTabData? = null
    /**
     * This one list instance is shared by the adapter and FeedListDecoration. It is cleared and
     * refilled in place, never replaced, so both keep seeing the current contents, and each change
     * must be followed by an adapter notify call.
     */
    val items = mutableListOf<BaseItemBean>()
    val adapter = SchoolFeedAdapter<BaseItemBean>()
    private val layoutManager: ScrollableStaggeredGridLayoutManager =
        ScrollableStaggeredGridLayoutManager(SPAN_COUNT, StaggeredGridLayoutManager.VERTICAL)
    lateinit var mViewModel: GroupListViewModel
    var from = ""

    private val userData by lazy(LazyThreadSafetyMode.NONE) {
        DataSaveManager.get("USER_DATA", UserBean::class.java, null)
    }

    override fun layoutId() = R.layout.fragment_group_list

    override fun initView() {
        mViewModel = ViewModelProvider(this)[GroupListViewModel::class.java]
        mDataBinding?.setViewModel(mViewModel)
        // These are copied here rather than when the arguments arrive, so onArguments must have
        // run first or the view model gets "" and null.
        mViewModel.listType = from
        mViewModel.tabData = tabData
        // Pairs with unregister in onDestroyView; registering the same instance again without that
        // would make EventBus throw.
        EventBus.getDefault().register(this)

        mDataBinding?.refreshLayout?.run {
            setEnableRefresh(true)
            // Load-more stays off until the first successful load turns it on in onSuccess.
            setEnableLoadMore(false)
            setOnRefreshListener(CommunityListRefreshListener(this@CommunityListFragment))
            setOnLoadMoreListener(CommunityListLoadMoreListener(this@CommunityListFragment))
        }
        mDataBinding?.groupList?.run {
            setLayoutManager(this@CommunityListFragment.layoutManager)
            addItemDecoration(FeedListDecoration(items))
        }
        adapter.items = items
        mDataBinding?.groupList?.adapter = adapter
        adapter.onItemClickListener = CommunityPostClickHandler(this)
        adapter.onItemChildViewClickListener = PostLikeClickHandler(this)

        mDataBinding?.groupList?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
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

    override fun loadData() {
    }

    public override fun initData() {
        loadPosts(true)
    }

    fun loadPosts(isRefresh: Boolean) {
        // Page 1 is requested whatever isRefresh is; isRefresh only decides whether a feed page
        // view is reported after success.
        mViewModel.loadPostList(1, object : OnDataCallback<Any?> {
            override fun onFail(code: Int, msg: String) {
                mDataBinding?.refreshLayout?.finishRefresh()
                msg.toast(R.string.request_failed)
                // On failure the list is emptied and no placeholder item is added.
                items.clear()
                adapter.notifyDataSetChanged()
            }

            override fun onSuccess(data: Any?) {
                val list = data as List<BaseItemBean>?
                mDataBinding?.refreshLayout?.finishRefresh()
                mDataBinding?.refreshLayout?.setEnableLoadMore(true)

                items.clear()
                // For example, three posts give [ItemLine, p1, p2, p3], while an empty or null
                // result skips this and leaves the list empty for the check below.
                if (list?.isNotEmpty() == true) {
                    items.add(ItemLine())
                    items.addAll(list)
                }
                if (items.isEmpty()) {
                    val itemEmpty = ItemEmpty()
                    itemEmpty.text = "暂无内容"
                    items.add(itemEmpty)
                }
                adapter.notifyDataSetChanged()
                // The task is posted to the list's queue only while resumed, so it runs after this
                // callback and the notify call have returned.
                if (isResumed) {
                    mDataBinding?.groupList?.post(CommunityListDelayedResumeTask(this@CommunityListFragment))
                }
                // Reset because the list now holds only the first page; requestFeed reports this
                // value as pageNum.
                pageNumber = 1

                // A load that is not a refresh reports touch type 1.
                if (!isRefresh) {
                    requestFeed(1)
                }
            }
        })
    }


    @Subscribe
    fun onPostDeleteEvent(event: PostDeleteEvent) {
        var namedCircleItem: PostsItemData? = null
        var index = -1
        val postId = event.postId
        // Only the first post with a matching id is found and removed.
        for ((i, item) in items.withIndex()) {
            if (item is PostsItemData && item.postData?.id == postId) {
                namedCircleItem = item
                index = i
                break
            }
        }
        namedCircleItem?.let {
            items.removeAt(index)
            adapter.notifyDataSetChanged()
        }
        // This runs even when nothing matched, so any delete event starts a refresh while the list
        // holds no post, such as when it holds only the empty item. For example, [ItemLine, A]
        // minus A leaves [ItemLine], which triggers autoRefresh.
        if (items.find { it is PostsItemData } == null) {
            mDataBinding?.refreshLayout?.autoRefresh()
        }
    }

    @Subscribe
    fun onPostsLikeEvent(event: PostsLikeEvent) {
        var postsItemData: PostsItemData? = null
        var index = -1
        for ((i, item) in items.withIndex()) {
            if (item is PostsItemData && item.postData?.id == event.id) {
                postsItemData = item
                index = i
                break
            }
        }
        // Copies the three interaction fields onto the matching post's data and redraws only that
        // row; an unknown id leaves the list untouched.
        postsItemData?.postData?.lovingCare = event.lovingCare
        postsItemData?.postData?.interactiveType = event.interactiveType
        postsItemData?.postData?.interactiveValue = event.interactiveValue
        if (index >= 0) {
            adapter.notifyItemChanged(index)
        }
    }

    public override fun onArguments(bundle: Bundle) {
        super.onArguments(bundle)
        tabData = bundle.getSerializable(KEY_TAB_DATA) as? HomeTabData
        // Defaults to "" when the key is absent; requestFeed compares it with "activity".
        from = bundle.getString(KEY_FROM, "")
    }

    override fun onResume() {
        super.onResume()

        if (isResumed) {
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    override fun onVisibilityChanged(visible: Boolean) {
    }

    companion object {
        const val KEY_TAB_DATA = "TAB_DATA"
        const val KEY_FROM = "FROM"

        private const val SPAN_COUNT = 2

        fun newInstance(data: HomeTabData?, from: String) = CommunityListFragment().apply {
            arguments = Bundle().apply {
                putString(KEY_FROM, from)
                putSerializable(KEY_TAB_DATA, data)
            }
        }

        /**
         * Reports a feed page view only while resumed. The page id is the first communityId or
         * null, and the category is activityDetail when from is "activity" and communityDetail
         * otherwise.
         */
        fun CommunityListFragment.requestFeed(type: Int) {
            if (isResumed) {
                val pageId = tabData?.communityId?.getOrNull(0)
                val category = if (from == "activity") "activityDetail" else "communityDetail"
                AnalyticsTracker.modulePv(
                    category, 2,
                    ApiRequestParam()
                        .addParam("pageId", pageId)
                        .addParam("pageNum", pageNumber)
                        .addParam("touchType", type)
                        .addParam("pageModel", "feed")
                        .addParam(
                            "tabName",
                            tabData?.tabNames
                        )
                )
            }
        }

    }
}
