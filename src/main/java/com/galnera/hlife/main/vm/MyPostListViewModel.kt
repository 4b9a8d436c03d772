/*
 * Loads pages of the user's own posts. loadPostList sends a SelfPostListCall through the
 * repository on the IO dispatcher, filtered by the user's ids and the selected homeTab. On the
 * main thread it wraps each returned post in a PostsItemData and passes the list to the callback.
 * A failed response goes to onFail, and currentPage follows the server's page number for non-empty
 * pages.
 */
package com.galnera.hlife.main.vm

import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import app.main.net.MainRepository
import app.main.net.SelfPostListCall
import com.galnera.hlife.base.ApiRequestParam
import com.galnera.hlife.base.BaseItemBean
import com.galnera.hlife.common.net.OnDataCallback
import com.galnera.hlife.login.bean.UserBean
import com.galnera.hlife.main.data.HomeTabData
import com.galnera.hlife.main.data.PostsItemData
import com.component.network.entity.success
import com.component.storage.mmkv.DataSaveManager
import com.component.uibase.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MyPostListViewModel : BaseViewModel() {

    val isRefresh = ObservableField(false)

    val repositoryLazy = lazy(LazyThreadSafetyMode.NONE) { MainRepository() }
    val repository by repositoryLazy


    /**
     * Read once, when the view model is constructed rather than lazily, so a user saved later is
     * not picked up; with no user, null ids are sent.
     */
    val user = DataSaveManager.get(
        "USER_DATA", UserBean::class.java, null
    ) as UserBean?

    var currentPage = 0
    /**
     * Must be set before loadPostList is called for results to be filtered by tab; while it is
     * null, type and communityId are sent as null.
     */
    var homeTab: HomeTabData? = null

    var likeJob: Job? = null

    fun loadPostList(page: Int, onDataCallback: OnDataCallback<MutableList<BaseItemBean>>) {
        viewModelScope.launch(Dispatchers.IO) {


            val response =
                repository.executeHttp(SelfPostListCall(
                    repository,ApiRequestParam()
                    .addParam("areaId", user?.areaId)
                    .addParam("customerId", user?.customerId)
                    .addParam("type", homeTab?.type)
                    .addParam("communityId", homeTab?.communityId?.getOrNull(0))
                    .addParam("type", homeTab?.type)
                    .addParam("page", page)
                    .addParam("pageSize", 20)
                ))

            withContext(Dispatchers.Main) {
                val list = arrayListOf<BaseItemBean>()
                if (response.success()) {
                    val data = response.body?.data
                    // An empty page reports success with an empty list and keeps the previous
                    // currentPage.
                    if (data.isNullOrEmpty()) {
                        onDataCallback.onSuccess(list)
                    } else {
                        currentPage = response.body?.page ?: 0
                        // Each post is placed in its own PostsItemData so the list can hold
                        // BaseItemBean rows; the server's order is kept.
                        for (item in data) {
                            val postsItem = PostsItemData()
                            postsItem.postData = item
                            list.add(postsItem)
                        }
                        onDataCallback.onSuccess(list)
                    }
                } else {
                    onDataCallback.onFail(response.code ?: 0, response.message ?: "")
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
    }
}
