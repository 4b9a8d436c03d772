/*
 * Holds the message home screen's title and visibility, plus the stored user and a repository that
 * are both created on first use. It starts the first-level message category fetch through
 * MessageHomeFetch on an IO coroutine.
 */
package com.galnera.hlife.main.vm

import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import app.viewmodel.coroutine.MessageHomeFetch
import app.main.net.MainRepository
import com.galnera.hlife.common.net.OnDataCallback
import com.galnera.hlife.login.bean.UserBean
import com.component.storage.mmkv.DataSaveManager
import com.component.uibase.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MessageHomeViewModel : BaseViewModel() {
    val title = ObservableField("")
    val visible = ObservableField(true)
    val userLazy = lazy { DataSaveManager.get("USER_DATA", UserBean::class.java, null) }
    val user by userLazy
    val serviceLazy = lazy { MainRepository() }
    val service by serviceLazy
    var loadJob: Job? = null

    /**
     * 消息一级分类列表: the request runs on IO and the callback on the main thread.
     */
    fun message(callback: OnDataCallback<Any?>) {
        // Each call replaces loadJob without cancelling the previous job, so onCleared cancels
        // only the latest fetch.
        loadJob = viewModelScope.launch(Dispatchers.IO) { MessageHomeFetch(this, this@MessageHomeViewModel, callback).fetch() }
    }

    override fun onCleared() {
        super.onCleared()
        loadJob?.cancel()
    }
}
