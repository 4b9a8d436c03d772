/*
 * Loads pages of the current user's own groups. loadDataList calls circleMine on the IO dispatcher
 * with the user's area and customer ids, a requested page and a fixed page size of 20. It then
 * switches to the main thread to report either a list or a failure through the callback.
 * currentPage records the page number the server returned for the last non-empty page.
 */
package com.galnera.hlife.main.vm

import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import app.main.net.MainRepository
import com.galnera.hlife.base.ApiRequestParam
import com.galnera.hlife.common.net.OnDataCallback
import com.galnera.hlife.login.bean.UserBean
import com.galnera.hlife.main.data.GroupListData
import com.component.network.entity.success
import com.component.storage.mmkv.DataSaveManager
import com.component.uibase.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MyAddedGroupViewModel : BaseViewModel() {

    val isRefresh = ObservableField(false)

    val repositoryLazy = lazy(LazyThreadSafetyMode.NONE) { MainRepository() }
    val repository by repositoryLazy


    /**
     * Like repository, this is first read inside loadDataList on an IO thread; with no saved user,
     * null is passed for areaId and customerId.
     */
    val userLazy = lazy(LazyThreadSafetyMode.NONE) {
        DataSaveManager.get(
            "USER_DATA", UserBean::class.java, null
        ) as UserBean?
    }
    val user by userLazy

    var currentPage = 0

    fun loadDataList(page: Int, onDataCallback: OnDataCallback<MutableList<GroupListData.GroupData>>) {
        viewModelScope.launch(Dispatchers.IO) {
            val response =
                repository.circleMine(
                    ApiRequestParam()
                        .addParam("areaId", user?.areaId)
                        .addParam("customerId", user?.customerId)
                        .addParam("page", page)
                        .addParam("pageSize", 20)
                )
            withContext(Dispatchers.Main) {
                val list = arrayListOf<GroupListData.GroupData>()
                if (response.success()) {
                    val data = response.body?.data
                    // Null or empty data still reports success, with an empty list, and leaves
                    // currentPage as it was.
                    if (data.isNullOrEmpty()) {
                        onDataCallback.onSuccess(list)
                        return@withContext
                    }
                    // For example, a response with page 3 and 20 groups sets currentPage to 3 and
                    // delivers those 20 groups; a missing page number gives 0.
                    currentPage = response.body?.page ?: 0
                    list.addAll(data)
                    onDataCallback.onSuccess(list)
                } else {
                    onDataCallback.onFail(response.code ?: 0, response.message ?: "")
                }
            }
        }
    }
}
