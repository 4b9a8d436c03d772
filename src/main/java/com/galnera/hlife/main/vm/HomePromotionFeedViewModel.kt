/*
 * Fetches one page of the promotion feed in the background and hands the items to a callback on
 * the main thread. loadDataList reads the stored user, builds the request from it and the current
 * type, and runs the call through a lazily created MainRepository. A successful non-empty page
 * updates page. An empty or missing page, or a failed call, leaves page unchanged.
 */
package com.galnera.hlife.main.vm

import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import app.main.net.ActivityPlazaCall
import app.main.net.MainRepository
import com.galnera.hlife.base.ApiRequestParam
import com.galnera.hlife.base.BaseItemBean
import com.galnera.hlife.common.net.OnDataCallback
import com.galnera.hlife.login.bean.UserBean
import com.component.network.entity.success
import com.component.storage.mmkv.DataSaveManager
import com.component.uibase.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.LazyThreadSafetyMode

class HomePromotionFeedViewModel : BaseViewModel() {

    val loading = ObservableField<Boolean>(false)

    /**
     * The repository is built on first access with no locking, so it is only safe while both
     * accesses stay inside one coroutine.
     */
    private val apiClient: Lazy<MainRepository> =
        lazy(LazyThreadSafetyMode.NONE) { MainRepository() }

    /**
     * Holds the page number from the last non-empty successful response, or 0 when the body has no
     * page.
     */
    var page = 0

    var type = 0

    fun loadDataList(requestPage: Int, onDataCallback: OnDataCallback<List<BaseItemBean>>) {
        viewModelScope.launch(Dispatchers.IO) {
            // With no stored user, data is null, so areaId and customerId go to addParam as null.
            val data = DataSaveManager.get("USER_DATA", UserBean::class.java, null)
            val apiRequestParam = ApiRequestParam()
                .addParam("areaId", data?.areaId)
                .addParam("customerId", data?.customerId)
                .addParam("type", type)
                .addParam("page", requestPage)
                .addParam("pageSize", 20)
            val response = apiClient.value.executeHttp(
                ActivityPlazaCall(apiClient.value, apiRequestParam)
            )
            // Switching to Main means both onSuccess and onFail run on the main thread.
            withContext(Dispatchers.Main) {
                val list = mutableListOf<BaseItemBean>()
                if (response.success()) {
                    val pageCallback = response.body?.data
                    // Null and empty data are both reported as success with an empty list, so
                    // callers cannot tell them apart.
                    if(pageCallback == null) {
                        onDataCallback.onSuccess(list)
                        return@withContext
                    }else if(pageCallback.isEmpty()){
                        onDataCallback.onSuccess(list)
                        return@withContext
                    }
                    page = response.body?.page ?: 0
                    list.addAll(pageCallback)
                    onDataCallback.onSuccess(list)
                } else {
                    // A missing code becomes 0 and a missing message becomes an empty string.
                    onDataCallback.onFail(
                        code = response.code ?: 0,
                        msg = response.message ?: ""
                    )
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
    }
}
