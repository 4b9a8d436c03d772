package com.galnera.hlife.main.vm

import androidx.databinding.ObservableField
import app.main.net.MainRepository
import com.galnera.hlife.login.bean.UserBean
import com.component.storage.mmkv.DataSaveManager
import com.component.uibase.BaseViewModel
import kotlinx.coroutines.Job

class MessageHomeViewModel : BaseViewModel() {
    val title = ObservableField("")
    val visible = ObservableField(true)
    /**
     * The saved user is read once, on first access, and may be null. Later changes to "USER_DATA"
     * are not seen.
     */
    private val userLazy = lazy { DataSaveManager.get("USER_DATA", UserBean::class.java, null) }
    val user by userLazy
    private val serviceLazy = lazy { MainRepository() }
    val service by serviceLazy
    var loadJob: Job? = null

    override fun onCleared() {
        super.onCleared()
        // Cancels any pending load so it stops once this view model is cleared.
        loadJob?.cancel()
    }
}
