/*
 * Loads one page of posts for a home tab and sends like or unlike requests for a post.
 * loadPostList builds request parameters from the stored user and tabData, and listType picks the
 * community or activity endpoint. The request runs on the IO dispatcher, then switches to Main to
 * wrap each post in a PostsItemData and report it through the callback. currentPage moves forward
 * only when a page comes back with posts. postLike keeps a single like request running at a time
 * through loadJob.
 */
package com.galnera.hlife.main.vm

import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import app.main.net.ActivityPostListLambda
import app.main.net.CommunityPostListLambda
import app.main.net.MainRepository
import app.viewmodel.coroutine.GroupPostLikeRequest
import com.galnera.hlife.main.data.PostInteraction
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

class GroupListViewModel : BaseViewModel() {
    var tabData:HomeTabData? = null
    /**
     * Only postLike uses this job, to tell whether a like request is still running; list loads are
     * not tracked here.
     */
    private var loadJob: Job? = null
    val apiClient: MainRepository by lazy(mode = LazyThreadSafetyMode.NONE) {
        MainRepository()
    }
    var currentPage:Int  = 0
    /**
     * The user is read once, when the view model is built, so a later change to the stored user is
     * not seen by this instance.
     */
    val user:UserBean? = DataSaveManager.get("USER_DATA", UserBean::class.java, null)
    var listType = ""//"activity" loads the activity list
    val refreshing = ObservableField(false)

    fun loadPostList(page: Int, onDataCallback: OnDataCallback<MutableList<BaseItemBean>>){
        viewModelScope.launch(Dispatchers.IO){
            // Either user or tabData may be null, so these parameters can carry null values;
            // communityId sends only the first id of the tab.
            val rp = ApiRequestParam().addParam("areaId",user?.areaId)
                .addParam("customerId", user?.customerId)
                .addParam("type",tabData?.type)
                .addParam("communityId",tabData?.communityId?.firstOrNull())
                .addParam("type",tabData?.type)
                .addParam("page",page)
                .addParam("pageSize",20)
            // Every listType other than "activity", including the default empty string, uses the
            // community endpoint.
            val data = if(listType != "activity") {
                apiClient.executeHttp(CommunityPostListLambda(apiClient, rp)::invoke)
            } else {
                apiClient.executeHttp(ActivityPostListLambda(apiClient, rp)::invoke)
            }
            // The callback is invoked on the main thread, so callers can update the UI directly.
            withContext(Dispatchers.Main){
                val dataList:MutableList<BaseItemBean> = ArrayList()
                if (data.success()) {
                    val resultDataList = data.body?.data
                    // A null result and an empty result both report an empty list and leave
                    // currentPage unchanged, so callers can treat either as the end of the list.
                    if (resultDataList == null) {
                        onDataCallback.onSuccess(dataList)
                        return@withContext
                    }
                    if (resultDataList.isEmpty()) {
                        onDataCallback.onSuccess(dataList)
                        return@withContext
                    }
                    // This records the last page that returned posts: a request for page 3 with
                    // posts sets it to 3, and a later empty page 4 leaves it at 3.
                    currentPage = page
                    for (i in resultDataList.indices) {
                        val itemData = PostsItemData()
                        itemData.postData = resultDataList[i]
                        dataList.add(itemData)
                    }
                    onDataCallback.onSuccess(dataList)
                } else {
                    // A missing code becomes 0 and a missing message becomes an empty string.
                    onDataCallback.onFail(data.code ?: 0, data.message ?: "")
                }
            }
        }
    }
    /** Likes or unlikes a post; a tap while the previous request runs is ignored. */
    fun postLike(params: ApiRequestParam, callback: OnDataCallback<PostInteraction?>) {
        // After the job completes or is cancelled, the next tap starts a new request.
        if (loadJob?.isActive == true) return
        loadJob = viewModelScope.launch(Dispatchers.IO) {
            GroupPostLikeRequest(params, this@GroupListViewModel, callback).execute()
        }
    }

    override fun onCleared() {
        super.onCleared()
    }

}
