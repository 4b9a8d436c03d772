/*
 * Shows a scan screen that hosts a FunctionScanFragment. Callers open it through start, which puts
 * a "FROM" extra on the intent, and onIntent copies that extra into `from`. initView then sets up
 * the layout and back button, picks the restored fragment or a new one, and attaches the result
 * and cancel handlers. The `from` value also goes to the fragment's arguments and decides which
 * page events onPageIn and onPageOut report.
 */
package com.galnera.hlife.function.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.galnera.hlife.R
import com.galnera.hlife.base.ApiRequestParam
import com.galnera.hlife.databinding.ActivityScanBinding
import com.component.uibase.UiBaseActivity
import com.component.uibase.utils.setClickWithLimit
import app.analytics.AnalyticsTracker
import app.device.callback.ScanFailToast
import app.device.callback.ScanResultHandler
import kotlin.LazyThreadSafetyMode

class ScanActivity : UiBaseActivity() {

    private lateinit var binding: ActivityScanBinding
    var from: String = ""
        private set

    /**
     * The fragment is built on first access, so its "FROM" argument captures whatever `from` holds
     * at that moment, and `from` must already be set by then; NONE skips locking, so access is for
     * the main thread only.
     */
    private val fragmentLazy = lazy(LazyThreadSafetyMode.NONE) {
        FunctionScanFragment().apply {
            arguments = Bundle().apply {
                putString("FROM", from)
            }
        }
    }

    private val fragment: FunctionScanFragment by fragmentLazy

    companion object {
        @JvmStatic
        fun start(context: Context?, from: String) {
            val intent = Intent(context, ScanActivity::class.java)
            intent.putExtra("FROM", from)
            context?.startActivity(intent)
        }
    }

    override fun onIntent(intent: Intent) {
        super.onIntent(intent)
        // A missing extra becomes an empty string, which matches neither analytics branch, so no
        // page event is sent.
        from = intent.getStringExtra("FROM") ?: ""
    }

    override fun initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_scan)
        binding.bar.tvTitle.text = "扫一扫"
        binding.bar.ivBack.setClickWithLimit {
            finish()
        }
        // Handlers are set before a new fragment is added, or on the restored one, so they are in
        // place before its lifecycle starts.
        val restored = supportFragmentManager.findFragmentById(R.id.fragment_layout) as? FunctionScanFragment
        val target = restored ?: fragment
        target.onScanResult = ScanResultHandler(this)
        target.onCancel = ScanFailToast
        if (restored == null) {
            // A new fragment is added only when none was restored, because the manager re-attaches
            // a restored one itself and adding again would create a second instance.
            supportFragmentManager.beginTransaction().add(R.id.fragment_layout, fragment).commit()
        }
    }

    override fun initData() {

    }

    override fun onPageIn() {
        super.onPageIn()
        // Only "LAUNDRY" and "DRINK" send an event, with scan set to 1 and 2 respectively.
        if (from == "LAUNDRY") {
            AnalyticsTracker.pvEnter(
                "washClothes",
                2,
                enterTime,
                ApiRequestParam().addParam("scan", 1)
            )
        } else if (from == "DRINK") {
            AnalyticsTracker.pvEnter(
                "drinkingWater",
                2,
                enterTime,
                ApiRequestParam().addParam("scan", 2)
            )
        }
    }

    override fun onPageOut() {
        super.onPageOut()
        // These branches mirror onPageIn, so each page that was entered also gets its exit event.
        if (from == "LAUNDRY") {
            AnalyticsTracker.pvExit("washClothes")
        } else if (from == "DRINK") {
            AnalyticsTracker.pvExit("drinkingWater")
        }
    }
}
