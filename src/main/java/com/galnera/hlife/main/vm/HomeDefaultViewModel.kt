/*
 * Holds data-bound text fields and a refresh flag for the default home screen, plus a deferred
 * read of the stored user.
 */
package com.galnera.hlife.main.vm

import androidx.databinding.ObservableField
import com.galnera.hlife.login.bean.UserBean
import com.component.storage.mmkv.DataSaveManager
import com.component.uibase.BaseViewModel

class HomeDefaultViewModel : BaseViewModel() {
    val refreshing = ObservableField(false)
    val tipText = ObservableField("")
    val hintText = ObservableField("")
    var titleField = ObservableField("")
    var subtitleField = ObservableField("")
    var descriptionField = ObservableField("")
    /**
     * The stored user is not read until this lazy is first accessed.
     */
    private val userLazy:Lazy<UserBean?> = lazy{
        DataSaveManager.get("USER_DATA", UserBean::class.java, null)
    }
}
