/*
 * Holds the bound phone, code and password fields of a phone-change form. One callback registered
 * on the three fields recomputes buttonEnabled on every edit, so the button starts disabled.
 * codeEnabled starts true, and resultLiveData is a state holder for a string map.
 */
package com.galnera.hlife.main.vm

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.login.net.LoginRepository
import com.component.network.observer.StateLiveData
import com.component.uibase.BaseViewModel

class ChangePhoneViewModel : BaseViewModel() {

    val resultLiveData = StateLiveData<Map<String, String>>()

    /**
     * A plain Boolean rather than an observable, so changing it sends no notification to data
     * binding.
     */
    var passwordVisible: Boolean = false

    var buttonEnabled: ObservableBoolean = ObservableBoolean(false)
    var codeEnabled: ObservableBoolean = ObservableBoolean(true)

    val repository by lazy { LoginRepository() }

    /**
     * Change with set(), because init attaches the callback to this instance.
     */
    var phone: ObservableField<String> = ObservableField("")
    var code: ObservableField<String> = ObservableField("")
    var password: ObservableField<String> = ObservableField("")

    // Enables the button only when every input field is filled in
    private val buttonEnableChangedCallback = object : Observable.OnPropertyChangedCallback() {
        // For example, phone and code filled with an empty password leaves the button false.
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            buttonEnabled.set(
                phone.get()?.isNotEmpty() == true
                        && code.get()?.isNotEmpty() == true
                        && password.get()?.isNotEmpty() == true
            )
        }
    }

    override fun onCleared() {
        super.onCleared()
    }

    /**
     * Runs after the callback initializer, so the callback is built before it is registered.
     */
    init {
        phone.addOnPropertyChangedCallback(buttonEnableChangedCallback)
        code.addOnPropertyChangedCallback(buttonEnableChangedCallback)
        password.addOnPropertyChangedCallback(buttonEnableChangedCallback)
    }

}
