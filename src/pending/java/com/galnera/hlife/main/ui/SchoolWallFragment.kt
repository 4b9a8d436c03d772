/*
 * Shows one tab of a post wall in a RecyclerView and keeps it in step with server data.
 * onArguments reads the tab. initView wires the view model, adapter, listeners and EventBus, and
 * initData passes the tab to the view model before the first loadFeed. loadFeed rebuilds the
 * shared items list that the adapter reads directly, ending it with a footer, an empty marker or a
 * publish entry. Likes go through the companion's toggleLike, while a PostsNotifyEvent reloads one
 * post through PostLikeCallback; exposure of visible posts and articles is reported on resume and
 * after a page loads.
 */
package com.galnera.hlife.main.ui

import android.os.Bundle
import android.util.Log

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager

import app.core.data.cache.CacheManager
import app.core.util.log.LogConfig
import app.home.feed.databinding.FragmentSchoolWallBinding
import app.home.feed.event.EventReporter
import app.home.feed.wall.adapter.ItemListAdapter
import app.home.feed.wall.dialog.LoadingDialog
import app.home.feed.wall.listener.PostInteractCallback
import app.home.feed.wall.listener.WallItemChildClickListener
import app.home.feed.wall.listener.WallItemClickListener
import app.home.feed.wall.listener.WallLoadMoreListener
import app.home.feed.wall.listener.WallRefreshListener
import app.home.feed.wall.listener.WallScrollListener
import app.home.feed.wall.report.ExposureReporter
import app.home.feed.wall.report.ExposureTracker
import app.home.feed.wall.viewmodel.SchoolWallViewModel

import com.galnera.hlife.R
import com.galnera.hlife.base.ApiRequestParam
import com.galnera.hlife.base.BaseItemBean
import com.galnera.hlife.common.net.OnDataCallback
import com.galnera.hlife.data.ItemEmpty
import com.galnera.hlife.login.bean.UserBean
import com.galnera.hlife.main.data.ArticleItemData
import com.galnera.hlife.main.data.HomeData
import com.galnera.hlife.main.data.PostListData
import com.galnera.hlife.main.data.PostsItemData
import com.galnera.hlife.main.data.RvFootItemBean
import com.galnera.hlife.main.data.WallPublishItemBean
import com.galnera.hlife.web.event.PostsNotifyEvent
import com.component.uibase.UiBaseFragment
import com.component.uibase.utils.toast

import com.scwang.smart.refresh.layout.api.RefreshLayout

import kotlin.LazyThreadSafetyMode

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class SchoolWallFragment : UiBaseFragment<FragmentSchoolWallBinding>() {

    companion object {
        const val DEFAULT_INDEX = 0

        // Reports the contribute button exposure only once per fragment
        @JvmStatic
        fun reportContributeButtonShown(fragment: SchoolWallFragment) {
            // The flag lives on the fragment instance, so a new instance reports again; loadFeed
            // calls this every time it adds the publish entry, and only the first call per
            // instance sends the event.
            if (!fragment.publishButtonShown) {
                fragment.publishButtonShown = true

                EventReporter.report("contribute_btn_show", 2, ApiRequestParam())
            }
        }

        @JvmStatic
        fun getUser(fragment: SchoolWallFragment): UserBean? {
            return fragment.userData
        }

        @JvmStatic
        fun toggleLike(fragment: SchoolWallFragment, data: PostListData.PostData?) {

            // With null data nothing happens: no report and no request.
            data?.apply {

                val postId = this.id
                val interactiveValue = this.interactiveValue
                // 1 means the post is already liked, so the request cancels the like
                val likeMode = if (interactiveValue == 1) 0 else 1
                if (likeMode == 1) {
                    EventReporter.report("like_click", 1, ApiRequestParam().addParam("postType", postType).addParam("contentType", ExposureReporter.getContentType(this)).addParam("obj_id", this.id))
                } else {
                    EventReporter.report("like_cancel", 1, ApiRequestParam().addParam("postType", postType).addParam("contentType", ExposureReporter.getContentType(this)).addParam("obj_id", this.id))
                }

                val param = ApiRequestParam()
                param.addParam("postId", postId)
                param.addParam("interactiveType", 1)
                param.addParam("interactiveValue", likeMode)
                // viewModel is lateinit, so calling toggleLike before initView has run throws
                // UninitializedPropertyAccessException.
                fragment.viewModel.postInteractive(param, PostInteractCallback(this, fragment))
            }

        }

    }

    /**
     * Assigned in initView; loadFeed, refreshPost and toggleLike all need it set first.
     */
    lateinit var viewModel: SchoolWallViewModel

    /**
     * Set only by loadFeed: true for an empty page or fewer than 10 items, false for 10 or more.
     */
    var hasMore: Boolean = false
    var publishButtonShown: Boolean = false
    var loadingDialog: LoadingDialog? = null
    var tabData: HomeData.WallTab? = null
    var refreshProvider: (() -> RefreshLayout?)? = null
    /**
     * The same list instance is handed to adapter.dataList in initView, so it must be mutated in
     * place and followed by a notify call, never replaced.
     */
    val items = mutableListOf<BaseItemBean>()
    val adapter = ItemListAdapter<BaseItemBean>()

    var scrollEnabled: Boolean = true

    // Vertical scrolling can be switched off through scrollEnabled
    val layoutManager = object : LinearLayoutManager(context) {
        override fun canScrollVertically(): Boolean {
            return scrollEnabled
        }
    }

    /**
     * Defaults to a no-op; dismissLoading calls it with false.
     */
    var loadingCallback: ((Boolean) -> Unit) = {}

    val exposureTracker = ExposureTracker()

    /**
     * Read from the cache once on first access and then kept for the fragment's life, so later
     * cache changes are not seen; NONE means no locking, so access it from one thread only.
     */
    val userData: UserBean? by lazy(LazyThreadSafetyMode.NONE) {
        CacheManager.getObject("USER_DATA", UserBean::class.java, null) as UserBean?
    }

    fun loadFeed() {
        val callback: OnDataCallback<Any?> = object : OnDataCallback<Any?> {
            override fun onSuccess(result: Any?) {
                // The view model must deliver a List or null; any other type throws a
                // ClassCastException here.
                val listData = result as List<BaseItemBean>?
                val provider = refreshProvider?.invoke()
                provider?.finishRefresh()

                // Each call replaces the whole list rather than appending to it.
                items.clear()
                // An empty or null page shows a publish entry on the publish tab and an ItemEmpty
                // marker on every other tab.
                if (listData == null || listData.isEmpty()) {
                    hasMore = true
                    if (isPublishTab()) {
                        items.add(WallPublishItemBean())
                        reportContributeButtonShown(this@SchoolWallFragment)
                    } else {
                        items.add(ItemEmpty())
                    }
                    adapter.notifyDataSetChanged()
                } else {
                    // Example: 1 item shows just that item (plus the publish entry on the publish
                    // tab, with no footer); 7 items give 8 rows ending in RvFootItemBean(true); 10
                    // or more end in RvFootItemBean() and set hasMore to false.
                    if (listData.size == 1) {
                        hasMore = true
                        items.addAll(listData)
                        if (isPublishTab()) {
                            items.add(WallPublishItemBean())
                            reportContributeButtonShown(this@SchoolWallFragment)
                        }
                    } else if (listData.size < 10) {
                        hasMore = true
                        items.addAll(listData)
                        items.add(RvFootItemBean(true))
                    } else {
                        hasMore = false
                        items.addAll(listData)
                        items.add(RvFootItemBean())
                    }
                    adapter.notifyDataSetChanged()
                    val message = "SchoolWallFragment->onSuccess() ${tabData?.tabNames} isResumed=$isResumed"
                    if (LogConfig.isDebug) {
                        Log.d("home_log", message)
                    }
                    // Only the first loaded item is reported, and only while resumed; a tab that
                    // is not resumed reports later through reportExposure in onResume.
                    if (listData.isNotEmpty() && isResumed) {
                        val firstItem = listData.firstOrNull()
                        if (firstItem is PostsItemData) {
                            ExposureReporter.report(mutableListOf<PostListData.PostData>().apply { firstItem.postData?.apply { add(this) } })
                        } else if (firstItem is ArticleItemData) {
                            ExposureReporter.report(mutableListOf<PostListData.PostData>().apply { firstItem.postData?.apply { add(this) } })
                        }
                    }
                }
            }

            // On failure the list is cleared too, so tabs other than the publish tab end up
            // showing no rows at all.
            override fun onFail(code: Int, msg: String) {
                val provider = refreshProvider?.invoke()
                provider?.finishRefresh()

                toast(msg, R.drawable.ic_wall_load_fail)
                items.clear()
                if (isPublishTab()) {
                    this@SchoolWallFragment.items.add(WallPublishItemBean())
                    reportContributeButtonShown(this@SchoolWallFragment)
                }
                adapter.notifyDataSetChanged()
            }
        }

        viewModel.getPostList(callback)
    }

    override fun layoutId(): Int {
        return R.layout.layout_wall
    }

    override fun onArguments(bundle: Bundle) {
        super.onArguments(bundle)
        // The safe cast gives null when the key is missing or of another type, which makes
        // isPublishTab false.
        tabData = bundle.getSerializable("TAB_DATA") as? HomeData.WallTab?
    }

    override fun initView() {

        // The view model must exist before it is bound to the layout on the next lines.
        viewModel = ViewModelProvider(this).get(SchoolWallViewModel::class.java)

        val binding = mDataBinding
        binding.setViewModel(viewModel)
        // Registered here and unregistered in onDestroyView, so each view re-creation pairs one
        // register with one unregister.
        EventBus.getDefault().register(this)
        binding.recyclerView.itemAnimator = DefaultItemAnimator()
        binding.recyclerView.layoutManager = layoutManager

        // The adapter reads the fragment's items list directly; see the note on items.
        adapter.dataList = items
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener(WallItemClickListener(this))
        adapter.setOnItemChildViewClickListener(WallItemChildClickListener(this))

        adapter.refreshListener = WallRefreshListener(this)
        adapter.loadMoreListener = WallLoadMoreListener(this)
        binding.recyclerView.addOnScrollListener(WallScrollListener(this))

    }

    fun refreshPost(data: PostListData.PostData?) {
        if (data == null) {
            return
        }
        // The callback writes the fetched details into this same PostData object, so the rows
        // holding it show the new values.
        viewModel.getPostDetail(data, PostLikeCallback(data, this))
    }

    fun isPublishTab(): Boolean {
        // A null tab or a null postType gives false; only postType 0 counts as the publish tab.
        return tabData?.postType == 0
    }

    override fun initData() {
        val message = "SchoolWallFragment initData() tabData=$tabData"
        if (LogConfig.isDebug) {
            Log.i("home_log", message)
        }
        // Assigned before the first loadFeed call, so the view model already holds the tab when it
        // loads.
        viewModel.tabData = tabData
        loadFeed()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        val message = "SchoolWallFragment onDestroyView()  tabData=$tabData"
        if (LogConfig.isDebug) {
            Log.w("home_log", message)
        }
    }

    // Refreshes only the first post that matches the event
    @Subscribe
    fun onPostsNotifyEvent(event: PostsNotifyEvent) {
        // The list holds both post and article rows, so both kinds are checked for the event id.
        for (item in items) {
            when (item) {
                is ArticleItemData -> {
                    if (item.postData?.id == event.id) {
                        refreshPost(item.postData)
                        break
                    }
                }
                is PostsItemData -> {
                    if (item.postData?.id == event.id) {
                        refreshPost(item.postData)
                        break
                    }
                }
                else -> {
                }
            }
        }
    }

    fun dismissLoading() {
        // Any exception is caught and printed; if loadingCallback throws, the dialog is not
        // dismissed on this call.
        kotlin.runCatching {
            loadingCallback.invoke(false)
            loadingDialog?.apply {
                dismiss()
                // Clearing the reference makes later calls skip the dialog, since both onResume
                // and onPause call this.
                loadingDialog = null
            }
        }.onFailure {
            it.printStackTrace()
        }

    }

    override fun onResume() {
        super.onResume()
        val message = "SchoolWallFragment onResume()  tabNames=${tabData?.tabNames}"
        if (LogConfig.isDebug) {
            Log.d("home_log", message)
        }
        dismissLoading()
        reportExposure()
    }

    override fun onPause() {
        super.onPause()
        val message = "SchoolWallFragment onPause()  tabNames=${tabData?.tabNames}"
        if (LogConfig.isDebug) {
            Log.d("home_log", message)
        }
        dismissLoading()
    }

    // Reports every post or article up to the last visible position
    fun reportExposure() {
        // Only a resumed tab reports, so hidden tabs in a pager do not count as seen.
        if (!isResumed) {
            return
        }
        val lastPosition = layoutManager.findLastVisibleItemPosition()
        val message = "SchoolWallFragment->exposureFeed() ${tabData?.tabNames} lastPosition=$lastPosition"
        if (LogConfig.isDebug) {
            Log.i("home_log", message)
        }
        // findLastVisibleItemPosition gives -1 when nothing is laid out yet, so nothing is
        // reported.
        if (lastPosition < 0) {
            return
        }

        val postExposureItems = mutableListOf<PostListData.PostData>()
        // forEachIndexed cannot break, so items past lastPosition are skipped one by one. Example:
        // lastPosition 4 checks indexes 0 to 4.
        items.forEachIndexed { index, item ->
            if (index > lastPosition) {
                return@forEachIndexed
            }
            // View type 1 is expected to be PostsItemData and 3 ArticleItemData; a row whose cast
            // fails or whose postData is null adds nothing, and other types are ignored.
            when (item.viewType()) {
                1 -> {
                    (item as? PostsItemData)?.postData?.apply {
                        postExposureItems += this
                    }
                }
                3 -> {
                    (item as? ArticleItemData)?.postData?.apply {
                        postExposureItems += this
                    }
                }
            }
        }
        // Called even when nothing was collected, in which case the list is empty.
        ExposureReporter.report(postExposureItems)
    }

    /**
     * Used by refreshPost; on success the fetched post is copied into the existing PostData and
     * the whole list redraws. On failure the old data stays as it was.
     */
    class PostLikeCallback(val data: PostListData.PostData, val fragment: SchoolWallFragment) : OnDataCallback<Any?> {

        override fun onSuccess(result: Any?) {
            data.updateData(result as PostListData.PostData?)
            fragment.adapter.notifyDataSetChanged()
        }

        override fun onFail(code: Int, msg: String) {
        }

    }
}
