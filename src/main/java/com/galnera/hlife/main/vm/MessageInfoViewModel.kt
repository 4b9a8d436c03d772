/*
 * Supports the second-level message list: fetch loads a page of one first category, and read
 * reports a message as read. Each is delegated to a job run in viewModelScope with this view
 * model, which supplies the stored user and the repository.
 */
package com.galnera.hlife.main.vm

import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import app.main.net.MainRepository
import app.viewmodel.coroutine.MessageInfoFetchJob
import app.viewmodel.coroutine.MessageInfoReadJob
import com.galnera.hlife.common.net.OnDataCallback
import com.galnera.hlife.login.bean.UserBean
import com.component.storage.mmkv.DataSaveManager
import com.component.uibase.BaseViewModel
import kotlinx.coroutines.launch

class MessageInfoViewModel : BaseViewModel() {
    val title = ObservableField<String>("")
    private val userLazy = lazy { DataSaveManager.get("USER_DATA", UserBean::class.java, null) }
    /**
     * Reads the lazy on each access, but the stored user is loaded only once, on first access.
     */
    val user
        get() = userLazy.value
    val serviceLazy = lazy { MainRepository() }
    val service by serviceLazy

    /**
     * 消息二级列表: loads one page of firstCategory's messages.
     */
    fun fetch(firstCategory: Int?, page: Int, callback: OnDataCallback<Any?>) {
        viewModelScope.launch { MessageInfoFetchJob(this@MessageInfoViewModel, firstCategory, page, callback).run() }
    }

    /**
     * 消息已读上报: a success posts MessageReadEvent.
     */
    fun read(firstCategory: Int?, secondCategory: Int?, messageId: String?, messageTitle: String?) {
        // All four identifiers are passed through as given, nulls included.
        viewModelScope.launch { MessageInfoReadJob(this@MessageInfoViewModel, firstCategory, secondCategory, messageId, messageTitle).run() }
    }

    override fun onCleared() {
        super.onCleared()
    }
}
