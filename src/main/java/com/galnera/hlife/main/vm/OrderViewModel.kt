/*
 * Exposes order detail text fields for data binding and a tradeStatus live data, with a
 * LoginRepository created only when first read.
 */
package com.galnera.hlife.main.vm

import androidx.databinding.ObservableField
import app.login.net.LoginRepository
import com.component.core.log.KLog
import com.component.network.observer.StateLiveData
import com.component.uibase.BaseViewModel

class OrderViewModel : BaseViewModel() {

    private val repositoryLazy = lazy { LoginRepository() }

    var orderNumberText = ObservableField("")
    var payTimeText = ObservableField("")
    var payMethodText = ObservableField("")
    var paidText = ObservableField("")
    var remarkText = ObservableField("")
    var couponText = ObservableField("")

    /**
     * Observers receive trade status strings through this StateLiveData.
     */
    var tradeStatus = StateLiveData<String>()

    override fun onCleared() {
        super.onCleared()
        // Logs that the view model was cleared, after the base cleanup has run.
        KLog.d("HomeFragment", "onCleared()")
    }
}
