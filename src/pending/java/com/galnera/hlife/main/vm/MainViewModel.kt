package com.galnera.hlife.main.vm

import app.main.net.MainRepository
import com.galnera.hlife.main.data.BusinessConfigData
import com.component.uibase.BaseViewModel
import kotlin.LazyThreadSafetyMode

class MainViewModel : BaseViewModel() {

    /**
     * Nullable upgrade callback; null means nothing is listening.
     */
    var upgradeListener: ((BusinessConfigData.Upgrade) -> Unit)? = null

    /**
     * Built on first access, without locking.
     */
    private val upgradeService by lazy(LazyThreadSafetyMode.NONE) { MainRepository() }

    override fun onCleared() {
        super.onCleared()
    }

}
