/*
 * Holds binding fields for a promotion details screen, plus a lazily built MainRepository and
 * stored user.
 */
package com.galnera.hlife.main.vm

import androidx.databinding.ObservableField
import app.main.net.MainRepository
import com.galnera.hlife.login.bean.UserBean
import com.component.storage.mmkv.DataSaveManager
import com.component.uibase.BaseViewModel

class PromotionDetailsViewModel: BaseViewModel() {

    val myTitle = ObservableField(false)

    var titleText = ObservableField("")
    var contentText = ObservableField("")

    /**
     * NONE mode skips locking, so these lazies must first be read from a single thread.
     */
    val repositoryLazy = lazy(LazyThreadSafetyMode.NONE) { MainRepository() }

    val userLazy = lazy(LazyThreadSafetyMode.NONE) { DataSaveManager.get("USER_DATA", UserBean::class.java, null) }

}
