/*
 * Hosts one DsWebViewFragment that shows a URL passed in through intent extras, and wires a
 * WebPhotoUpload bridge into it. start packs the url, title and full-screen flag into the intent,
 * and onIntent reads them back into fields. The lazy fragment copies those fields on its first
 * access, so they must be set before then. Back presses go through the fragment's web page first,
 * and the bridge attached in initView is released in onDestroy.
 */
package com.galnera.hlife.web.ui

import android.content.Context
import android.content.Intent

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import app.web.upload.WebPhotoUpload

import com.galnera.hlife.R
import com.galnera.hlife.databinding.ActivityDsWebBinding
import com.galnera.hlife.web.data.WebData
import com.galnera.hlife.web.vm.DsWebViewModel
import com.component.uibase.UiBaseActivity

import kotlin.LazyThreadSafetyMode

class DsWebViewActivity : UiBaseActivity() {

    companion object {
        fun start(context: Context?, url: String, title: String, fullScreen: Boolean) {
            var intent = Intent(context, DsWebViewActivity::class.java)
            intent.putExtra("H5_URL", url)
            intent.putExtra("H5_TITLE", title)
            intent.putExtra("H5_FULL_SCREEN", fullScreen)
            context?.startActivity(intent)
        }
    }

    lateinit var binding: ActivityDsWebBinding
    lateinit var viewModel: DsWebViewModel

    var fullScreen: Boolean = false
    val jsBridge = WebPhotoUpload()
    var url: String = ""
    var title: String = ""

    val fragment: DsWebViewFragment by lazy(LazyThreadSafetyMode.NONE) {
        // A page that the framework restored in the container is used again.
        supportFragmentManager.findFragmentById(R.id.container) as? DsWebViewFragment
        ?: DsWebViewFragment.newInstance(WebData().apply {
            fullScreen = this@DsWebViewActivity.fullScreen
            url = this@DsWebViewActivity.url
            title = this@DsWebViewActivity.title
            tag = "APP_WEB"
        })
    }

    /**
     * With backSwitch off, the event is only reported to the page and the activity stays. With it
     * on, the page is told too, and the WebView steps back in its history if it can; only when it
     * can't does the activity handle back itself.
     */
    override fun onBackPressed() {
        var onBackPressed = true
        if (!fragment.dsWebJs.backSwitch) {
            fragment.notifyWebEvent()
            onBackPressed = false
        } else {
            fragment.notifyWebEvent()
            if (fragment.mDataBinding != null) {
                if (fragment.mDataBinding!!.webView.canGoBack()) {
                    // 网页可以后退时，只后退网页
                    onBackPressed = false
                    fragment.mDataBinding?.webView?.goBack()
                }
            }
        }
        if (onBackPressed) {
            super.onBackPressed()
        }
    }

    override fun initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ds_web)
        viewModel = ViewModelProvider(this).get(DsWebViewModel::class.java)
        binding.viewModel = viewModel
        jsBridge.attach(this)
        // The fragment gets the bridge through this provider, and its own back request finishes
        // the activity.
        fragment.webViewProvider = { jsBridge }
        fragment.onBackPressed = { finish() }
        // The fragment is added only when none was restored in the container, so a recreated
        // activity doesn't stack a second page.
        if (supportFragmentManager.findFragmentById(R.id.container) == null) {
            supportFragmentManager.beginTransaction().apply {
                add(R.id.container, fragment)
                commit()
            }
        }
    }

    override fun initData() {

    }

    override fun onIntent(intent: Intent) {
        super.onIntent(intent)
        url = getIntent()?.getStringExtra("H5_URL") ?: ""
        title = getIntent()?.getStringExtra("H5_TITLE") ?: ""
        // The extra defaults to false when it is absent.
        fullScreen = getIntent()?.getBooleanExtra("H5_FULL_SCREEN", false)!!
        if(fullScreen) {
            this.enterFullScreenMode()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with jsBridge.attach(this) in initView.
        jsBridge.release()
    }
}
