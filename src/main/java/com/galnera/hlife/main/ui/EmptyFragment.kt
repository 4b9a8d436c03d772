/*
 * Shows an empty layout whose root view is set to zero width once the view is built.
 */
package com.galnera.hlife.main.ui

import com.galnera.hlife.R
import com.galnera.hlife.databinding.FragmentEmptyBinding
import com.component.uibase.UiBaseFragment

class EmptyFragment: UiBaseFragment<FragmentEmptyBinding>() {

    override fun layoutId() = R.layout.fragment_empty

    override fun initView() {
        mDataBinding?.root?.layoutParams?.width = 0
    }

    override fun initData() {
    }
}
