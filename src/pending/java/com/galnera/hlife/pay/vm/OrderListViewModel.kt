package com.galnera.hlife.pay.vm

import androidx.databinding.ObservableField

import app.pay.rank.PayRepository

import com.component.network.observer.StateLiveData
import com.component.uibase.BaseViewModel

class OrderListViewModel : BaseViewModel() {
    val isCloseLiveData = ObservableField(false)
    val orderIdLiveData = ObservableField("")

    /**
     * Holds the state of a finish request for observers.
     */
    val finishResponseLiveData = StateLiveData<Any>()
    /**
     * The repository is created only on first access.
     */
    private val apiLazy = lazy {
        PayRepository()
    }

    override fun onCleared() {
        super.onCleared()
    }
}
