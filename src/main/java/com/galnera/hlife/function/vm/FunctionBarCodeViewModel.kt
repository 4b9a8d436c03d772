/*
 * Holds one observable visibility value for binding, which starts as View.GONE.
 */
package com.galnera.hlife.function.vm

import android.view.View
import androidx.databinding.ObservableField
import com.component.uibase.BaseViewModel

class FunctionBarCodeViewModel : BaseViewModel() {

    var visibility: ObservableField<Int> = ObservableField(View.GONE)
}
