/*
 * Holds the bound fields of a password change form that needs the old password, the new one twice
 * and a verification code. A single callback is registered on all four fields and sets
 * buttonEnabled from all of them on every change. The button therefore starts disabled, and the
 * repository is built only on first use.
 */
package com.galnera.hlife.main.vm

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.login.net.LoginRepository
import com.component.uibase.BaseViewModel

class ChangePasswordViewModel : BaseViewModel() {

    /**
     * Set only by the shared callback, so it stays false until some field is edited.
     */
    var buttonEnabled: ObservableBoolean = ObservableBoolean(false)
    /**
     * Update with set(), because init attaches the callback to these exact instances.
     */
    var oldPassword: ObservableField<String> = ObservableField("")
    var newPassword: ObservableField<String> = ObservableField("")
    var confirmPassword: ObservableField<String> = ObservableField("")
    var verifyCode: ObservableField<String> = ObservableField("")

    val repository by lazy { LoginRepository() }

    // Enables the button only when every input field is filled in
    private val buttonEnableChangedCallback = object : Observable.OnPropertyChangedCallback() {
        // Each field must be non-null and non-empty. For example, a blank verifyCode keeps the
        // button off even when all three passwords are filled.
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            buttonEnabled.set(
                oldPassword.get()?.isNotEmpty() == true
                        && newPassword.get()?.isNotEmpty() == true
                        && confirmPassword.get()?.isNotEmpty() == true
                        && verifyCode.get()?.isNotEmpty() == true
            )
        }
    }

    override fun onCleared() {
        super.onCleared()
    }

    /**
     * Runs after the callback initializer above, so registration sees a built callback.
     */
    init {
        val buttonEnabled = ObservableBoolean(true)
        oldPassword.addOnPropertyChangedCallback(buttonEnableChangedCallback)
        newPassword.addOnPropertyChangedCallback(buttonEnableChangedCallback)
        confirmPassword.addOnPropertyChangedCallback(buttonEnableChangedCallback)
        verifyCode.addOnPropertyChangedCallback(buttonEnableChangedCallback)
    }

}
