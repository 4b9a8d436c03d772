/*
 * Holds observable UI state for the main home screen together with the last loaded HomeData.
 * Loading is delegated to HomeLoadAction, which receives this view model. hasKeyService reads
 * whatever homeData currently holds.
 */
package com.galnera.hlife.main.vm

import androidx.databinding.ObservableField
import app.main.net.MainRepository
import app.viewmodel.coroutine.HomeLoadAction
import com.galnera.hlife.constant.ServerEnum
import com.galnera.hlife.main.data.HomeData
import com.component.uibase.BaseViewModel
import kotlin.LazyThreadSafetyMode

class MainHomeViewModel : BaseViewModel() {

    val loading = ObservableField<Boolean>(false)

    val userName = ObservableField<String>("")

    var homeData: HomeData? = null

    var showView = ObservableField<Boolean>(false)

    /**
     * Starts at 8, and spanCount has the same default.
     */
    var columnCount = ObservableField<Int>(8)

    var spanCount = ObservableField<Int>(8)

    val apiClient: Lazy<MainRepository> =
        lazy(LazyThreadSafetyMode.NONE) { MainRepository() }

    /** Loads the home config; callback gets it (null on failure) on the main thread. */
    suspend fun onLoadData(callback: (HomeData?) -> Unit) {
        // Suspends until HomeLoadAction.load finishes its work.
        HomeLoadAction(this, callback).load()
    }

    override fun onCleared() {
        super.onCleared()

    }

    //是否开通了洗衣、饮水、吹风或洗浴服务
    fun hasKeyService(): Boolean {
        // Returns false when homeData or its service list is null.
        val services = homeData?.services ?: return false
        services.forEach {
            // A null serviceId is compared as -1.
            val serviceId = it.serviceId ?: -1
            // Returns true at the first of six matching ids, and false only after every service
            // has been checked.
            if(serviceId == ServerEnum.LAUNDRY.id){
                return true
            }
            if (serviceId == ServerEnum.BLUETOOTH_LAUNDRY.id){
                return true
            }
            if (serviceId == ServerEnum.DRINKING_WATER.id){
                return true
            }
            if (serviceId == ServerEnum.WALL_MOUNTED_DRINKING_WATER.id){
                return true
            }
            if (serviceId == ServerEnum.BLOW.id){
                return true
            }
            if(serviceId == ServerEnum.BATH.id){
                return true
            }
        }
        return false
    }
}
