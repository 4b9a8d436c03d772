/*
 * A ViewModel that adds nothing to BaseViewModel.
 */
package com.galnera.hlife.pay.vm

import com.component.uibase.BaseViewModel

class OrderWebViewModel : BaseViewModel()
