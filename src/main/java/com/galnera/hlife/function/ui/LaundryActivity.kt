/*
 * Hosts the laundry screen: two tabs backed by LaundryDeviceFragment instances with STATUS 0 and
 * 1, paged through LaundryPagerAdapter and labelled by LaundryTabConfigurator. The scan button
 * opens ScanActivity tagged "LAUNDRY", and the result comes back over EventBus as a ScanEvent. A
 * usable code opens LaundryInfoActivity and closes this screen. The EventBus subscription is made
 * in initView and dropped in finish or onDestroy, while page analytics start in onStart and end in
 * onStop.
 */
package com.galnera.hlife.function.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.umeng.analytics.MobclickAgent
import com.galnera.hlife.R
import app.analytics.AnalyticsTracker
import app.device.callback.LaundryTabConfigurator
import app.device.callback.LaundryTabListener
import com.galnera.hlife.databinding.ActivityLaundryBinding
import com.galnera.hlife.function.ScanEvent
import com.component.uibase.PathManager
import com.component.uibase.UiBaseActivity
import com.component.uibase.utils.setClickWithLimit
import com.component.uibase.utils.toast
import com.google.android.material.tabs.TabLayoutMediator
import com.huawei.hms.ml.scan.HmsScan
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class LaundryActivity : UiBaseActivity() {

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * With a null context nothing starts. The bottom slide transition applies only when share
         * is true and the context is an Activity.
         */
        fun start(context: Context?, share: Boolean) {
            val intent = Intent(context, LaundryActivity::class.java)
            context?.startActivity(intent)
            if (share){
                (context as? Activity)?.overridePendingTransition(com.component.uibase.R.anim.slide_in_bottom,com.component.uibase.R.anim.slide_out_bottom)
            }
        }
    }

    lateinit var binding: ActivityLaundryBinding
    /**
     * Its size sets the page count, so two titles give pages at positions 0 and 1.
     */
    val tabTitles = arrayListOf("可使用", "使用中")
    /**
     * Created without locking on first access, which comes from the adapter's createFragment.
     */
    val availableFragment by lazy(LazyThreadSafetyMode.NONE) {
        LaundryDeviceFragment().apply {
            arguments = Bundle().apply {
                putInt("STATUS", 0)
            }
        }
    }

    val inUseFragment by lazy(LazyThreadSafetyMode.NONE) {
        LaundryDeviceFragment().apply {
            arguments = Bundle().apply {
                putInt("STATUS", 1)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        MobclickAgent.onPageStart("pv_wash_clothes")
    }

    override fun onStop() {
        super.onStop()
        MobclickAgent.onPageEnd("pv_wash_clothes")
    }

    override fun onDestroy() {
        // Checked because finish may already have unregistered this instance.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    override fun finish() {
        super.finish()
        EventBus.getDefault().unregister(this)
    }
    override fun initPage() {
        super.initPage()
        PathManager.setFPage("wash_clothes")
    }

    override fun initData() {
    }

    override fun initView() {
        // EventBus rejects a second register of the same subscriber, so initView must run only
        // once per instance.
        EventBus.getDefault().register(this)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_laundry)
        binding.bar.tvTitle.text = "洗衣"
        binding.bar.ivBack.setClickWithLimit {
            finish()
        }
        binding.bar.tvRight.visibility = View.GONE
        binding.viewPager.adapter = LaundryPagerAdapter(this)
        TabLayoutMediator(binding.tabLayout, binding.viewPager, LaundryTabConfigurator(this)).attach()
        binding.tabLayout.addOnTabSelectedListener(LaundryTabListener(this))
        binding.ivScan.setClickWithLimit {
            AnalyticsTracker.event("scan_clothes_code_click",null)
            MobclickAgent.onEvent(this, "ev_scan_clothes_code_click")
            // onScanEvent checks this "LAUNDRY" tag to ignore scans started from other screens.
            ScanActivity.start(this, "LAUNDRY")
        }
    }

    override fun onPageIn() {
        super.onPageIn()
        AnalyticsTracker.pvEnter("washClothes",2,enterTime)
    }

    override fun onPageOut() {
        super.onPageOut()
        AnalyticsTracker.pvExit("washClothes")
    }
    /**
     * Only scans this screen asked for (from "LAUNDRY") are handled. A null or empty result only
     * shows a toast and keeps this screen open. Otherwise the device code is forwarded and this
     * screen closes.
     */
    @Subscribe
    fun onScanEvent(event: ScanEvent) {
        if (event.from != "LAUNDRY") return
        val result = event.result
        if (result.isNullOrEmpty()) {
            toast("设备信息扫描失败")
            return
        }
        // result is already known to be non-empty here; the fallback only turns it into a non-null
        // String.
        val result1 = event.result ?: ""
        val intent = Intent(this, LaundryInfoActivity::class.java)
        intent.putExtra("DEVICE_CODE", result1)
        startActivity(intent)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 扫码结果回调
        if (resultCode == Activity.RESULT_OK && data != null) {
            // The HmsScan under "SCAN_RESULT" is read only for a successful result that carries
            // data and has request code 1.
            if (requestCode == 1) {
                // 获取返回值
                val obj = data.getParcelableExtra<HmsScan>("SCAN_RESULT")
            }
        }
    }
}
