package com.galnera.hlife.main.vm

import com.component.uibase.BaseViewModel

/**
 * An empty view model that adds nothing to BaseViewModel.
 */
class FindHomeViewModel : BaseViewModel()
