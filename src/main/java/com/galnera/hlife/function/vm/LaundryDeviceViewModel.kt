/*
 * Loads one page of laundry devices per call. loadLaundryDevices starts a coroutine in
 * viewModelScope and sends a LaundryDevices request built from the saved user's ids, the current
 * status, the page number, a page size of 20 and the position id. It then passes the body or the
 * failure to the given callback. Set status before calling, because it is read when the request is
 * built.
 */
package com.galnera.hlife.function.vm

import androidx.lifecycle.viewModelScope
import app.main.net.LaundryDevices
import app.main.net.MainRepository
import com.galnera.hlife.common.net.OnDataCallback
import com.galnera.hlife.function.data.LaunderDeviceBean
import com.galnera.hlife.login.bean.UserBean
import com.component.network.entity.success
import com.component.network.observer.StateLiveData
import com.component.storage.mmkv.DataSaveManager
import com.component.uibase.BaseViewModel
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

class LaundryDeviceViewModel : BaseViewModel() {

    private val deviceApi by lazy {
        MainRepository()
    }

    private val user = lazy {
        DataSaveManager.get("USER_DATA", UserBean::class.java, null)
    }

    /**
     * Sent as the status query: 0 for the devices that can be used, 1 for those in use.
     */
    var status: Int = 0

    private val result = StateLiveData<Any>()

    /**
     * 获取洗衣设备列表
     */
    fun loadLaundryDevices(pageNum: Int, positionId: String, onDataCallback: OnDataCallback<LaunderDeviceBean?>) {
        viewModelScope.launch {
            // If no user is saved, customerId and areaId are sent as null.
            val response = deviceApi.executeHttp(
                LaundryDevices(
                    deviceApi, user.value?.customerId, status, pageNum, 20, positionId, user.value?.areaId
                )
            )
            // If the scope was cancelled while the request ran, for example because the ViewModel
            // was cleared, this throws and the callback is not called.
            ensureActive()
            if (response.success()) {
                onDataCallback.onSuccess(response.body)
            } else {
                // A null code becomes 0 and a null message becomes an empty string, so onFail
                // always gets non-null values.
                onDataCallback.onFail(response.code ?: 0, response.message ?: "")
            }

        }
    }

    override fun onCleared() {
        super.onCleared()
    }
}
