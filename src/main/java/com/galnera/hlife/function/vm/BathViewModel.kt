/*
 * Holds title and subtitle as observable strings for data binding; both start empty, and the
 * LoginRepository is created only on first access.
 */
package com.galnera.hlife.function.vm

import androidx.databinding.ObservableField
import app.login.net.LoginRepository
import com.component.uibase.BaseViewModel

class BathViewModel : BaseViewModel() {

    var title: ObservableField<String> = ObservableField("")
    var subtitle: ObservableField<String> = ObservableField("")

    private val repository = lazy {
        LoginRepository()
    }

    override fun onCleared() {
        super.onCleared()
    }
}
