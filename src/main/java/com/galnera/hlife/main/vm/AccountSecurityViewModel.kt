/*
 * A view model that exposes a lazily built LoginRepository and adds nothing to clearing beyond the
 * base class.
 */
package com.galnera.hlife.main.vm

import app.login.net.LoginRepository
import com.component.uibase.BaseViewModel

class AccountSecurityViewModel : BaseViewModel() {

    val service by lazy { LoginRepository() }

    override fun onCleared() {
        super.onCleared()
    }

}
