package com.galnera.hlife.main.vm

import androidx.lifecycle.viewModelScope
import app.main.net.MainRepository
import app.main.net.MessageFirstCategory
import app.viewmodel.coroutine.BusinessConfigJob
import app.viewmodel.coroutine.PushCidAssociation
import com.galnera.hlife.common.net.OnDataCallback
import com.galnera.hlife.login.bean.UserBean
import com.galnera.hlife.main.data.BusinessConfigData
import com.component.network.entity.success
import com.component.storage.mmkv.DataCacheManager
import com.component.storage.mmkv.DataSaveManager
import com.component.uibase.BaseViewModel
import kotlinx.coroutines.launch
import kotlin.LazyThreadSafetyMode

class MainViewModel : BaseViewModel() {

    /**
     * Nullable upgrade callback; null means nothing is listening.
     */
    var upgradeListener: ((BusinessConfigData.Upgrade) -> Unit)? = null

    /**
     * Built on first access, without locking.
     */
    val upgradeService by lazy(LazyThreadSafetyMode.NONE) { MainRepository() }

    /** Loads the business config; the result (null on failure) reaches callback on the main thread. */
    fun getBusinessConfigRequest(callback: OnDataCallback<BusinessConfigData?>) {
        viewModelScope.launch { BusinessConfigJob(this@MainViewModel, callback).run() }
    }

    /** Ties the stored push client id to the user. */
    fun associatePushCid() {
        viewModelScope.launch { PushCidAssociation(this@MainViewModel).associate() }
    }

    /**
     * Sums the unread counts of the message categories the message tab shows (0, 1, 2 with the
     * community enabled, otherwise 0) and hands the total to onUnread. A failed request calls
     * nothing.
     */
    fun message(onUnread: (Int) -> Unit) {
        viewModelScope.launch {
            val user = DataSaveManager.get("USER_DATA", UserBean::class.java, null)
            val repository = upgradeService
            val response = repository.executeHttp {
                MessageFirstCategory(repository, user?.areaId, user?.customerId)()
            }
            if (response.success()) {
                val businessConfig = DataCacheManager.instance.get<BusinessConfigData?>("BUSINESS_CONFIG", null)
                val communityEnable = businessConfig?.community?.enable ?: false
                val count = response.body?.data
                    ?.filter { if (communityEnable) it.firstCategory in 0..2 else it.firstCategory == 0 }
                    ?.sumOf { it.unreadMessageNum ?: 0 } ?: 0
                onUnread(count)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
    }

}
