/*
 * Holds observable form state for data binding, a lazily built MainRepository and the user stored
 * under "USER_DATA", which is read once on first access.
 */
package com.galnera.hlife.publish.vm

import android.view.View
import androidx.databinding.ObservableField
import app.main.net.MainRepository
import com.galnera.hlife.login.bean.UserBean
import com.component.storage.mmkv.DataSaveManager
import com.component.uibase.BaseViewModel
import kotlin.LazyThreadSafetyMode

class ContributionViewModel : BaseViewModel() {
    var circleTitle = ObservableField("选择圈子")
    var pageSize = ObservableField("20")
    var requiredVisibility = ObservableField(View.VISIBLE)
    var submitEnabled = ObservableField(true)
    val gson by lazy(LazyThreadSafetyMode.NONE) {
        MainRepository()
    }
    /**
     * المستخدم الحالي
     */
    val currentUser: UserBean? by lazy(LazyThreadSafetyMode.NONE) {
        // Null when nothing is stored; it is read only once, so later saves are not seen, and NONE
        // mode does no locking across threads.
        DataSaveManager.get("USER_DATA", UserBean::class.java, null)
    }

    override fun onCleared() {
        super.onCleared()
    }

}
