/*
 * Stretches its window to full width and height in onCreate and sets a data-bound layout as its
 * content in initView; the binding is kept only as a local, and initData does nothing.
 */
package com.galnera.hlife.main.ui

import android.os.Bundle
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.galnera.hlife.R
import com.galnera.hlife.databinding.ActivityAccountSecurityBinding
import com.component.uibase.UiBaseActivity

class QuickServiceActivity : UiBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }

    override fun initView() {
        val viewDataBinding =
            DataBindingUtil.setContentView<ActivityAccountSecurityBinding>(this, R.layout.activity_account_security)
    }

    override fun initData() {
    }
}
