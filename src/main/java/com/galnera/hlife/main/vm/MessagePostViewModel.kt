/*
 * Runs message tasks on viewModelScope, building each one with this view model as its first
 * argument and calling execute inside the launched coroutine. fetch passes the category, page and
 * callback to MessageFetchTask. read passes the read-report fields to MessageReadTask. The stored
 * user and the repository are only created when first touched.
 */
package com.galnera.hlife.main.vm

import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import app.viewmodel.coroutine.MessageFetchTask
import app.viewmodel.coroutine.MessageReadTask
import app.main.net.MainRepository
import com.galnera.hlife.common.net.OnDataCallback
import com.galnera.hlife.login.bean.UserBean
import com.component.storage.mmkv.DataSaveManager
import com.component.uibase.BaseViewModel
import kotlinx.coroutines.launch

class MessagePostViewModel : BaseViewModel() {

    val content = ObservableField<String>("")


    /**
     * The lookup under USER_DATA happens once, on the first read of user; because the default is
     * null and the cast is nullable, user may be null.
     */
    val userLazy = lazy {
        DataSaveManager.get(
            "USER_DATA", UserBean::class.java, null
        ) as UserBean?
    }

    val user by userLazy

    val repositoryLazy = lazy { MainRepository() }
    val repository by repositoryLazy

    /**
     * 消息二级列表: loads one page of firstCategory's messages.
     */
    fun fetch(firstCategory: Int?, page: Int, callback: OnDataCallback<Any?>) {
        viewModelScope.launch { MessageFetchTask(this@MessagePostViewModel, firstCategory, page, callback).execute() }
    }

    /**
     * 消息已读上报: a success posts MessageReadEvent.
     */
    fun read(firstCategory: Int?, secondCategory: Int?, messageId: String?, messageTitle: String?) {
        // Launching returns immediately, and the task is cancelled with viewModelScope when the
        // view model is cleared.
        viewModelScope.launch { MessageReadTask(this@MessagePostViewModel, firstCategory, secondCategory, messageId, messageTitle).execute() }
    }

    override fun onCleared() {
        super.onCleared()
    }
}
