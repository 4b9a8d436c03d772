/*
 * Declares a view model that adds no state or behaviour to BaseViewModel.
 */
package com.galnera.hlife.main.vm

import com.component.uibase.BaseViewModel

class HomeWebViewModel : BaseViewModel()
