/*
 * Builds the rows of a post feed and refreshes single posts or joined circles in place.
 * loadPostList runs on the IO dispatcher: it reads the saved user and, for page 1 of a tab whose
 * type is 0, fetches up to three joined circles as a header row. It then fetches 20 posts and
 * hands the rows or the failure to the callback on the main thread. homeTab should be set before
 * loading, since it supplies the tab type and community ids. loadPostList also updates pageIndex
 * and requestCount.
 */
package com.galnera.hlife.main.vm

import android.content.Context
import androidx.databinding.ObservableField
import app.viewmodel.coroutine.LoadAdListJob
import app.viewmodel.coroutine.RefreshMyPostCoroutine
import androidx.lifecycle.viewModelScope
import app.main.net.MainRepository
import app.main.net.PostList
import com.galnera.hlife.base.ApiRequestParam
import com.galnera.hlife.base.BaseItemBean
import com.galnera.hlife.common.net.OnDataCallback
import com.galnera.hlife.data.ItemEmpty
import com.galnera.hlife.data.ItemLine
import com.galnera.hlife.login.bean.UserBean
import com.galnera.hlife.main.data.FeedAddedGroupData
import com.galnera.hlife.main.data.FeedAdData
import com.galnera.hlife.main.data.GroupListData
import com.galnera.hlife.main.data.HomeTabData
import com.galnera.hlife.main.data.PostListData
import com.galnera.hlife.main.data.PostsItemData
import com.component.network.entity.success
import com.component.network.observer.StateLiveData
import com.component.storage.mmkv.DataSaveManager
import com.component.uibase.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.LazyThreadSafetyMode

class SchoolFeedViewModel : BaseViewModel() {

    interface FeedAdCallback {
        fun onPageLoaded(page: Int, ads: List<FeedAdData>)
        fun onPageError(page: Int)
    }

    init {
        ObservableField(false)
        ObservableField("")
        StateLiveData<Any>()
    }

    /**
     * Built on the first read of api, not when the view model is constructed.
     */
    val apiHolder = lazy(LazyThreadSafetyMode.NONE) { MainRepository() }
    var loadJob: Job? = null
    /**
     * Holds the page number the server reports for the last non-empty page, or 0 if the response
     * has none.
     */
    var pageIndex = 1
    /**
     * Starts at 1 and is incremented once per loadPostList call, so the first call returns 2.
     */
    var requestCount = 1
    /**
     * Read by loadPostList. When null, the circle header is skipped and a null type is sent.
     */
    var homeTab: HomeTabData? = null
    var likeJob: Job? = null

    val api
        get() = apiHolder.value

    /** Feed ad slots for the request [requestId]; the result comes back through [callback] under that id. */
    fun loadAdList(requestId: Int, context: Context?, callback: FeedAdCallback) {
        LoadAdListJob(this, callback, requestId, context).execute()
    }

    /** Re-reads the joined circles into [data] (tab type 0 only), then calls [callback] on the main thread. */
    fun refreshMyGroup(data: FeedAddedGroupData, callback: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) { RefreshMyPostCoroutine(this@SchoolFeedViewModel, data, callback).execute() }
    }

    /** Re-reads post [data] (POST /post/detail/v1.0) into it, then calls [callback] on the main thread. */
    fun getPostDetail(data: PostListData.PostData, callback: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val user = DataSaveManager.get("USER_DATA", UserBean::class.java, null)
            val params = ApiRequestParam().addParam("id", data.id).addParam("customerId", user?.customerId)
            val response = api.executeHttp { api.service.postDetail(params.getParamJson()) }
            withContext(Dispatchers.Main) {
                if (response.success()) {
                    data.updateData(response.body)
                    callback()
                }
            }
        }
    }

    /**
     * Returns the new requestCount straight away, before the request finishes. The id is not
     * passed to the callback.
     */
    fun loadPostList(page: Int, callback: OnDataCallback<List<BaseItemBean>>): Int {
        viewModelScope.launch(Dispatchers.IO) {
            val items = arrayListOf<BaseItemBean>()
            val user = DataSaveManager.get(
                "USER_DATA",
                UserBean::class.java,
                null
            )

            var group: GroupListData? = null
            val currentTab = homeTab
            // The circle header appears only on the first page of a type-0 tab.
            if (page == 1 && currentTab != null && currentTab.type == 0) {
                val groupParams = ApiRequestParam()
                    .addParam("areaId", user?.areaId)
                    .addParam("customerId", user?.customerId)
                    .addParam("page", 1)
                    .addParam("pageSize", 3)
                group = api.circleMine(groupParams).body
            }

            // A null circleMine body skips the header. A null total becomes 0.
            if (group != null) {
                val added = FeedAddedGroupData()
                added.total = group.total ?: 0
                added.groupList = group.data
                items.add(added)
                items.add(ItemLine())
            }
            // Page 1 always starts with a separator line, either after the circle header or on its
            // own. Later pages get no leading row.
            if (group == null && page == 1) {
                items.add(ItemLine())
            }

            val params = ApiRequestParam()
                .addParam("areaId", user?.areaId)
                .addParam("customerId", user?.customerId)
                .addParam("type", homeTab?.type)
                .addParam("communityIds", homeTab?.communityId ?: emptyList<Long>())
                .addParam("page", page)
                .addParam("pageSize", 20)

            // The bound invoke of a new PostList is passed as the request function.
            val response = api.executeHttp(PostList(api, params)::invoke)
            withContext(Dispatchers.Main) {
                if (!response.success()) {
                    // A missing code is reported as 0 and a missing message as an empty string.
                    callback.onFail(response.code ?: 0, response.message.orEmpty())
                    return@withContext
                }

                val pageData = response.body
                val list = pageData?.data
                // A null list and an empty list give the same result. Page 1 gets an empty-state
                // row after its header rows, and later pages get an empty list. pageIndex is left
                // unchanged in both cases.
                if (list == null) {
                    if (page == 1) {
                        items.add(ItemEmpty().apply { text = "没有更多内容了哦" })
                    }
                    callback.onSuccess(items)
                    return@withContext
                }

                if (list.isEmpty()) {
                    if (page == 1) {
                        items.add(ItemEmpty().apply { text = "没有更多内容了哦" })
                    }
                    callback.onSuccess(items)
                    return@withContext
                }

                // pageData cannot be null here because list came from it. Only a missing page
                // field gives 0.
                pageIndex = pageData?.page ?: 0
                list.forEach {
                    items.add(PostsItemData().apply { postData = it })
                }
                callback.onSuccess(items)
            }
        }
        return ++requestCount
    }

    override fun onCleared() {
        super.onCleared()
    }
}
