/*
 * Exposes bindable title and subtitle fields plus two public Lazy objects that callers read
 * through `.value`. One is the user saved under "USER_DATA", or null if none is saved; the other
 * is a MainRepository.
 */
package com.galnera.hlife.function.vm

import androidx.databinding.ObservableField
import app.main.net.MainRepository
import com.galnera.hlife.login.bean.UserBean
import com.component.storage.mmkv.DataSaveManager
import com.component.uibase.BaseViewModel
import kotlin.LazyThreadSafetyMode

class DrinkDeviceViewModel : BaseViewModel() {

    var title: ObservableField<String> = ObservableField("")
    var subtitle: ObservableField<String> = ObservableField("")

    /**
     * The saved user is read once, on first access, with no locking. Later changes to the stored
     * user are not seen.
     */
    val user = lazy(LazyThreadSafetyMode.NONE) {
        DataSaveManager.get("USER_DATA", UserBean::class.java, null)
    }

    val deviceApi = lazy(LazyThreadSafetyMode.NONE) {
        MainRepository()
    }

    override fun onCleared() {
        super.onCleared()
    }
}
