/*
 * Shows one drinking-water device with its code and position as title and subtitle, and a button
 * that asks to open it. start packs the DeviceBean into the DEVICE extra, onIntent reads it back,
 * and initData copies it into the view model that initView creates. The open request runs as
 * devicesOpen in the view model's coroutine scope, and DrinkDeviceCallback reports back to this
 * activity. Page views go to AnalyticsTracker and MobclickAgent.
 */
package com.galnera.hlife.function.ui

import android.content.Context
import android.content.Intent
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.device.callback.DrinkDeviceCallback
import app.device.request.devicesOpen
import com.umeng.analytics.MobclickAgent
import com.galnera.hlife.R
import com.galnera.hlife.base.ApiRequestParam
import com.galnera.hlife.databinding.ActivityDrinkDeviceBinding
import com.galnera.hlife.function.data.DeviceBean
import com.galnera.hlife.function.vm.DrinkDeviceViewModel
import com.component.uibase.UiBaseActivity
import com.component.uibase.utils.setClickWithLimit
import kotlinx.coroutines.launch

class DrinkDeviceActivity : UiBaseActivity() {

    companion object {
        /**
         * With a null context the safe call skips startActivity, though the intent is still built.
         */
        fun start(context : Context?, device:DeviceBean){
            val intent = Intent(context, DrinkDeviceActivity::class.java)
            intent.putExtra("DEVICE",device)
            context?.startActivity(intent)
        }
    }

    private lateinit var mViewModel : DrinkDeviceViewModel
    private lateinit var mDataBinding : ActivityDrinkDeviceBinding
    private var device :DeviceBean? = null
    override fun initData() {
        // Both fall back to empty text when device or its field is null, and mViewModel must
        // already be set by initView.
        mViewModel.title.set(device?.code?:"")
        mViewModel.subtitle.set(device?.position?:"")
    }
    override fun initPage() {
        super.initPage()
    }

    override fun initView() {
        mDataBinding = DataBindingUtil.setContentView(this,R.layout.activity_drink_device)

        mViewModel = ViewModelProvider(this).get(DrinkDeviceViewModel::class.java)

        mDataBinding.viewModel = mViewModel
        mDataBinding.bar.ivBack.setClickWithLimit {
            finish()
        }
        mDataBinding.bar.tvTitle.text = "饮水"
        mDataBinding.tvOpen.setClickWithLimit {
            // The coroutine belongs to the view model, so it is cancelled when that view model is
            // cleared, not when this click handler returns. A null device is passed on as is.
            showLoading()
            mViewModel.viewModelScope.launch {
                mViewModel.devicesOpen(device, DrinkDeviceCallback(this@DrinkDeviceActivity))
            }
        }
    }

    override fun onIntent(intent: Intent) {
        // A missing extra, or one of another type, leaves device null through the safe cast.
        device = intent.getSerializableExtra("DEVICE") as? DeviceBean
    }

    override fun onPageIn() {
        super.onPageIn()
        AnalyticsTracker.pvEnter(
            "drinkingWater",
            2,
            enterTime,
            ApiRequestParam().addParam("scan",3)
        )
    }

    override fun onPageOut() {
        super.onPageOut()
        AnalyticsTracker.pvExit("drinkingWater")
    }

    override fun onStart() {
        super.onStart()
        MobclickAgent.onPageStart("pv_water_confirm")
    }

    override fun onStop() {
        super.onStop()
        MobclickAgent.onPageEnd("pv_water_confirm")
    }
}
