/*
 * Shows one laundry device's details, lets the user pick one wash program and one payment way, and
 * places a use-and-pay order for that device. initView binds two lists to the shared mutable lists
 * requiredPrograms and paymentWays, and wires their selection. initData loads the device detail
 * for deviceCode. It then either shows the disabled overlay with the daily disabled times, or
 * refills both lists. The confirm button reads the selections back from those lists through the
 * select flags and hands them to toWen. deviceCode comes from the Intent extra that start puts in
 * place.
 */
package com.galnera.hlife.function.ui

import android.content.Context
import android.content.Intent
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.umeng.analytics.MobclickAgent
import com.galnera.hlife.R
import app.analytics.AnalyticsTracker
import app.device.callback.WashPayCallback
import app.device.request.laundryDevicesDetail
import app.device.request.useDeviceAndPay
import com.galnera.hlife.common.net.OnDataCallback
import com.galnera.hlife.databinding.ActivityLaundryInfoBinding
import com.galnera.hlife.function.ScanEvent
import com.galnera.hlife.function.adapter.DevicePayAdapter
import com.galnera.hlife.function.adapter.LaundryFuncationAdapter
import com.galnera.hlife.function.data.LaundryDeviceDetailBean
import com.galnera.hlife.function.data.LaundryDeviceDetailBean.PaymentWaysInner
import com.galnera.hlife.function.data.LaundryDeviceDetailBean.RequiredPrograms
import com.galnera.hlife.function.vm.LaundryInfoViewModel
import com.galnera.hlife.login.bean.UserBean
import com.component.core.log.KLog
import com.component.storage.mmkv.DataSaveManager
import com.component.uibase.PathManager
import com.component.uibase.UiBaseActivity
import com.component.uibase.utils.color
import com.component.uibase.utils.setClickWithLimit
import com.component.uibase.utils.toast

import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class LaundryInfoActivity : UiBaseActivity() {
    companion object {

        /**
         * Extra key that start writes and onIntent reads.
         */
        private const val DEVICE_CODE = "DEVICE_CODE"

        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun start(context: Context, deviceCode: String) {
            Intent(context, LaundryInfoActivity::class.java)
                .apply {
                    putExtra(DEVICE_CODE, deviceCode)
                }
                .also {
                    context.startActivity(it)
                }
        }

        /**
         * Defined with a LaundryInfoActivity receiver so the companion can read the instance's
         * list; returns the first item whose select flag is set, or null when the list is empty or
         * nothing is selected.
         */
        private fun LaundryInfoActivity.findSelectedProgram(): RequiredPrograms? {
            requiredPrograms.forEach {
                if (it.select) {
                    return it
                }
            }
            return null
        }

        /**
         * Same lookup as findSelectedProgram, over paymentWays.
         */
        private fun LaundryInfoActivity.findSelectedPayment(): PaymentWaysInner? {
            paymentWays.forEach {
                if (it.select) {
                    return it
                }
            }
            return null
        }
    }

    /**
     * Shows loading and records the pay click in both analytics services before the order request
     * starts; it does not dismiss loading itself.
     */
    private fun LaundryInfoActivity.toWen(
        activity: LaundryInfoActivity,
        viewModel: LaundryInfoViewModel,
        deviceCode: String,
        paymentWays: PaymentWaysInner,
        requiredPrograms: RequiredPrograms
    ) {
        activity.showLoading()

        AnalyticsTracker.event("wash_clothes_pay_click", null)
        MobclickAgent.onEvent(activity, "ev_wash_clothes_pay_click")

        // A program without an id is sent as 0; exactly one program id is sent per order.
        // WashPayCallback keeps the page open with the returned message on failure; on success it
        // tells the user, posts PayEvent for the balance and closes the page.
        viewModel.viewModelScope.launch {
            viewModel.useDeviceAndPay(
                deviceCode,
                paymentWays.paymentWayId,
                listOf(requiredPrograms.id ?: 0),
                WashPayCallback(activity)
            )
        }
    }

    /**
     * Read lazily from stored data under "USER_DATA"; null when nothing is stored. NONE mode adds
     * no locking, so it is meant to be read from one thread.
     */
    private val userBean: UserBean? by lazy(LazyThreadSafetyMode.NONE) {
        DataSaveManager.get("USER_DATA", UserBean::class.java, null)
    }

    override fun initPage() {
        super.initPage()
        PathManager.setFPage("wash_clothes_pay")
    }

    /**
     * Each call, including the retry from the error layout, shows loading again and refetches the
     * detail for the current deviceCode.
     */
    override fun initData() {
        showLoading()
        mViewModel.viewModelScope.launch { mViewModel.laundryDevicesDetail(
            deviceCode,
            object : OnDataCallback<Any?> {
                override fun onFail(code: Int, msg: String) {
                    dismissLoading()

                    toast(msg, R.string.request_failed)

                    // The overlay is hidden on failure so the error layout with its retry handler
                    // is what the user sees.
                    mDataBinding.layoutSleep.visibility = View.GONE
                    mDataBinding.statusLayout.showErrorLayout { initData() }
                }

                override fun onSuccess(data: Any?) {
                    // The callback is typed Any?, so data must be a LaundryDeviceDetailBean or
                    // null; null is treated like a failed request.
                    val bean = data as LaundryDeviceDetailBean?
                    dismissLoading()
                    if (bean == null) {
                        mDataBinding.layoutSleep.visibility = View.GONE
                        mDataBinding.statusLayout.showErrorLayout { initData() }
                        return
                    }
                    mDataBinding.statusLayout.hideAllStatusLayout()

                    // A null isEnabled counts as disabled, so the overlay is shown and the lists
                    // are not refilled.
                    if (bean.isEnabled != true) {
                        mDataBinding.layoutSleep.visibility = View.VISIBLE

                        val disableTime = bean.disableTime

                        // With no disabled times, the overlay shows an empty text.
                        if (disableTime.isNullOrEmpty()) {
                            mViewModel.inputText.set("")
                            return
                        }
                        val string = StringBuilder()
                        string.append("洗衣禁用时间为 每日")


                        // Joins the entries with a full-width comma and none after the last. For
                        // example, ["22:00-06:00", "12:00-13:00"] gives the prefix followed by
                        // "22:00-06:00，12:00-13:00".
                        for ((index, value) in disableTime.withIndex()) {
                            string.append(value)
                            if (index == disableTime.size - 1) {
                                continue
                            }
                            string.append("，")
                        }

                        mViewModel.inputText.set(string.toString())
                        return
                    } else {
                        mDataBinding.layoutSleep.visibility = View.GONE

                        mDataBinding.firstText.setText(bean.deviceCode)
                        mDataBinding.thirdText.setText(bean.position)

                        // The lists are refilled in place because the adapters hold these same
                        // list objects as their items. A null list from the server keeps the
                        // previous contents.
                        bean.requiredPrograms?.let {
                            requiredPrograms.clear()
                            requiredPrograms.addAll(it)

                            programAdapter.notifyDataSetChanged()
                        }

                        bean.paymentWaysInner?.let {
                            paymentWays.clear()
                            paymentWays.addAll(it)

                            paymentAdapter.notifyDataSetChanged()
                        }
                    }
                }
            }
        ) }
    }

    lateinit var mDataBinding: ActivityLaundryInfoBinding
    lateinit var mViewModel: LaundryInfoViewModel
    /**
     * Empty when the Intent carries no DEVICE_CODE extra.
     */
    var deviceCode: String = ""
    var programAdapter = LaundryFuncationAdapter<RequiredPrograms>()
    /**
     * The select flags on these items are the only record of the chosen program;
     * findSelectedProgram and the click handler both rely on them.
     */
    var requiredPrograms = mutableListOf<RequiredPrograms>()
    var paymentAdapter = DevicePayAdapter<PaymentWaysInner>()
    var paymentWays = mutableListOf<PaymentWaysInner>()

    override fun finish() {
        super.finish()
        // Registration comes from initView; onDestroy checks isRegistered because finish may
        // already have unregistered.
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    override fun initView() {
        // Registration requires the @Subscribe method below and is undone in finish or onDestroy.
        EventBus.getDefault().register(this)
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_laundry_info)
        mViewModel = ViewModelProvider(this).get(LaundryInfoViewModel::class.java)

        mDataBinding.viewModel = mViewModel

        mDataBinding.bar.layoutTitleBar.setBackgroundColor(color(R.color.ff))
        mDataBinding.bar.tvTitle.text = "洗衣"
        mDataBinding.bar.ivBack.setClickWithLimit {
            finish()
        }
        mDataBinding.bar.tvRight.visibility = View.GONE

        programAdapter.items = requiredPrograms
        mDataBinding.firstList.layoutManager = LinearLayoutManager(this)
        mDataBinding.firstList.adapter = programAdapter
        // Sets select on every item whose id equals the clicked one and clears the rest, so there
        // is a single selection when ids are unique. The button text changes only if a payment way
        // is already chosen. It shows the price followed by the payment name with "支付" removed.
        programAdapter.onItemClickListener = { item, _ ->
            requiredPrograms.forEach {
                it.select = it.id == item.id
                if (it.select) {
                    findSelectedPayment()?.let { findSelectedPayment ->
                        mDataBinding.tvOk.text =
                            "确认订单 -" + it.price.toString() + findSelectedPayment.paymentWayName?.replace(
                                "支付", ""
                            )
                    }
                }
            }

            programAdapter.notifyDataSetChanged()
        }
        paymentAdapter.items = paymentWays
        mDataBinding.secondList.layoutManager = LinearLayoutManager(this)
        mDataBinding.secondList.adapter = paymentAdapter
        // Mirrors the program handler, matching on paymentWayId. The button text is refreshed only
        // when a program is already selected.
        paymentAdapter.onItemClickListener = { item, _ ->
            paymentWays.forEach {
                it.select = it.paymentWayId == item.paymentWayId
                if (it.select) {
                    findSelectedProgram()?.let { findSelectedProgram ->
                        mDataBinding.tvOk.text =
                            "确认订单 -" + findSelectedProgram.price + it.paymentWayName?.replace(
                                "支付", ""
                            )
                    }
                }
            }
            paymentAdapter.notifyDataSetChanged()
        }

        // The empty listener makes the overlay consume clicks, so the lists and button beneath
        // cannot be used while the device is disabled.
        mDataBinding.layoutSleep.setOnClickListener { }
        // Both selections are needed to order. The program is checked first, so with neither
        // chosen only the program prompt appears.
        mDataBinding.tvOk.setClickWithLimit {
            findSelectedProgram()?.let { requiredPrograms ->
                findSelectedPayment()?.let { paymentWays ->
                    toWen(
                        this,
                        mViewModel,
                        deviceCode,
                        paymentWays,
                        requiredPrograms
                    )
                } ?: toast("请选择支付方式")
            } ?: toast("请选择洗衣功能")
        }
    }

    override fun onIntent(intent: Intent) {
        // A missing extra becomes an empty string rather than null.
        deviceCode = intent.getStringExtra(DEVICE_CODE).orEmpty()
        KLog.d("home_log", "LaundryInfoActivity->onIntent()  deviceCode=$deviceCode")
    }

    override fun onPageIn() {
        super.onPageIn()
        AnalyticsTracker.pvEnter("washClothesPay", 3, enterTime)
    }

    override fun onPageOut() {
        super.onPageOut()
        AnalyticsTracker.pvExit("washClothesPay")
    }

    /**
     * The page start and end events are paired across onStart and onStop, so each visible period
     * is tracked once.
     */
    override fun onStart() {
        super.onStart()
        MobclickAgent.onPageStart("pv_wash_clothes_pay")
    }

    override fun onStop() {
        super.onStop()
        MobclickAgent.onPageEnd("pv_wash_clothes_pay")
    }

    // EventBus.register() requires at least one @Subscribe method; nothing is done here.
    @Subscribe
    fun onScanEvent(event: ScanEvent) {
    }
}
