/*
 * Holds binding state for a promotion web screen: a title flag and text, an integer permission
 * live data, and a lazily built repository and stored user.
 */
package com.galnera.hlife.main.vm

import androidx.databinding.ObservableField
import app.main.net.MainRepository
import com.galnera.hlife.login.bean.UserBean
import com.component.network.observer.StateLiveData
import com.component.storage.mmkv.DataSaveManager
import com.component.uibase.BaseViewModel

class PromotionWebViewModel: BaseViewModel() {
    val myTitle = ObservableField(false)
    var title = ObservableField("")
    var permission = StateLiveData<Int>()
    /**
     * These lazies are unsynchronized, so first access must come from one thread.
     */
    private val repositoryLazy = lazy(LazyThreadSafetyMode.NONE) { MainRepository() }
    private val userLazy = lazy(LazyThreadSafetyMode.NONE) { DataSaveManager.get("USER_DATA", UserBean::class.java, null) }

    override fun onCleared() {
        super.onCleared()
    }
}
