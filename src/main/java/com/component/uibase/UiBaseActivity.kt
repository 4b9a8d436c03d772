/*
 * Base activity that fixes the order of page setup and records each visit. onCreate may make the
 * status bar see-through before the subclass hooks run. onResume stamps enterTime and reads fPage
 * from PathManager before initPage runs, so initPage can update PathManager.page and the previous
 * value is still kept. showLoading and dismissLoading share one overlay that is created the first
 * time it is needed.
 */
package com.component.uibase

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.component.uibase.utils.StatusBarUtils
import com.component.uibase.view.LoadingLayout

/**
 * activity 基类: onIntent, initView and initData run once in onCreate; initPage and onPageIn run on
 * each entry (onResume), onPageOut on each exit (onPause).
 */
abstract class UiBaseActivity : AppCompatActivity() {
    val TAG = javaClass.simpleName
    var enterTime: Long = 0

    /** The page the user came from, taken from PathManager before initPage sets this page. */
    var fPage: PathManager.Page? = null
    private var loadingLayout: LoadingLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs before onIntent and initView, so views built there are already laid out under
        // a transparent status bar. Override needExtendStatusBar to return false to keep the
        // normal bar.
        if (needExtendStatusBar()) StatusBarUtils.setTransparent(this)
        onIntent(intent)
        initView()
        initData()
    }

    override fun onResume() {
        super.onResume()
        // enterTime is reset on every resume, so it measures the current visit rather than the
        // activity's whole lifetime.
        enterTime = System.currentTimeMillis()
        fPage = PathManager.page
        initPage()
        onPageIn()
    }

    override fun onPause() {
        super.onPause()
        onPageOut()
    }

    open fun needExtendStatusBar(): Boolean = true
    open fun onIntent(intent: Intent) {}
    abstract fun initView()
    abstract fun initData()
    open fun initPage() {}
    open fun onPageIn() {}
    open fun onPageOut() {}

    fun showLoading() {
        val content = findViewById<ViewGroup>(android.R.id.content) ?: return
        // The overlay is created once and reused. The parent check means repeated showLoading
        // calls never add it twice.
        val loading = loadingLayout ?: LoadingLayout(this).also { loadingLayout = it }
        if (loading.parent == null) content.addView(loading, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    fun dismissLoading() {
        // The overlay is detached but kept for the next showLoading. If nothing is showing, this
        // does nothing.
        loadingLayout?.let { (it.parent as? ViewGroup)?.removeView(it) }
    }

    @Suppress("DEPRECATION")
    fun enterFullScreenMode() {
        // The flags are assigned, not OR-ed, so this replaces every visibility flag, including the
        // layout flags that setTransparent set in onCreate.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN or
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }
}
