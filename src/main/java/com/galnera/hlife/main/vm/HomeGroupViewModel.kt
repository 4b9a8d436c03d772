/*
 * Loads one page of communities for the home group list. The request runs on the IO dispatcher,
 * then switches to Main to build HomeGroupItemData rows. Items without images are dropped. On page
 * 1, a placeholder row holding the empty-message text stands in for an empty list. Failures go to
 * onFail.
 */
package com.galnera.hlife.main.vm

import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import app.main.net.CommunityListLambda
import app.main.net.MainRepository
import com.galnera.hlife.base.ApiRequestParam
import com.galnera.hlife.common.net.OnDataCallback
import com.galnera.hlife.login.bean.UserBean
import com.galnera.hlife.main.data.HomeGroupItemData
import com.component.network.entity.success
import com.component.storage.mmkv.DataSaveManager
import com.component.uibase.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeGroupViewModel : BaseViewModel() {
    var loadJob: Job? = null
    val apiClient: MainRepository by lazy(mode = LazyThreadSafetyMode.NONE) {
        MainRepository()
    }
    /**
     * This is overwritten with the page number the server returns, not with the page that was
     * requested.
     */
    var currentPage:Int  = 1
    val refreshing = ObservableField(false)

    fun loadDataList(page: Int, onDataCallback: OnDataCallback<MutableList<HomeGroupItemData>>){
        viewModelScope.launch(Dispatchers.IO){
            // The user is read again on every load, so a change to the stored user takes effect on
            // the next request.
            val user:UserBean? = DataSaveManager.get("USER_DATA", UserBean::class.java, null)
            val rp = ApiRequestParam().addParam("areaId",user?.areaId)
                .addParam("customerId", user?.customerId)
                .addParam("page",page)
                .addParam("pageSize",20)
            val data = apiClient.executeHttp(CommunityListLambda(apiClient, rp)::invoke)
            withContext(Dispatchers.Main){
                val dataList:MutableList<HomeGroupItemData> = ArrayList()
                if (data.success()) {
                    val resultDataList = data.body?.data
                    if (resultDataList == null) {
                        // Only page 1 gets a placeholder row with emptyText so the screen can show
                        // an empty message; later pages report an empty list so paging stops
                        // quietly.
                        if(page  == 1){
                            val itemData = HomeGroupItemData()
                            itemData.emptyText = "没有更多内容了哦"
                            dataList.add(itemData)
                        }
                        onDataCallback.onSuccess(dataList)
                        return@withContext
                    }
                    if (resultDataList.isEmpty()) {
                        if(page  == 1){
                            val itemData = HomeGroupItemData()
                            itemData.emptyText = "没有更多内容了哦"
                            dataList.add(itemData)
                        }
                        onDataCallback.onSuccess(dataList)
                        return@withContext
                    }
                    // When the response has no page number, currentPage becomes 0.
                    currentPage = data.body?.page ?: 0
                    for (i in resultDataList.indices) {
                        // Because imageless communities are skipped, a page can yield fewer than
                        // 20 rows. If page 1 returns 20 communities and none has images, the list
                        // is empty here and gets the placeholder below.
                        if(resultDataList[i].images.isNullOrEmpty()){ continue}
                        val itemData = HomeGroupItemData()
                        itemData.itemData = resultDataList[i]
                        dataList.add(itemData)
                    }
                    // This covers a first page whose results were all filtered out, as well as the
                    // null and empty cases above.
                    if(page  == 1){
                        if(dataList.isEmpty()){
                            val itemData = HomeGroupItemData()
                            itemData.emptyText = "没有更多内容了哦"
                            dataList.add(itemData)
                        }
                    }
                    onDataCallback.onSuccess(dataList)
                } else {
                    // A missing code becomes 0 and a missing message becomes an empty string.
                    onDataCallback.onFail(data.code ?: 0, data.message ?: "")
                }
            }
        }
    }
    override fun onCleared() {
        super.onCleared()
    }

}
