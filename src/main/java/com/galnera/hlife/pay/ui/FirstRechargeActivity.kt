/*
 * Shows the first-recharge offer: it loads a grid of recharge amounts, lets the user pick one
 * amount and one payment channel, and then submits an order through a coroutine with a callback
 * bound to this page. Payment results come back on two paths: as an activity result carrying a
 * "pay_result" extra, or as a WxPayEvent posted on EventBus. Success on either path posts
 * PayEvent, clears the "BUSINESS_CONFIG" cache, sets the "FirstRecharge" flag and restarts
 * MainActivity in a cleared task. If the amount list fails to load or comes back empty, the same
 * flag is set and MainActivity is started.
 */
package com.galnera.hlife.pay.ui

import android.content.Intent
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import app.pay.callback.AliCheckedListener
import app.pay.callback.FirstRechargeOrderCallback
import app.pay.callback.FirstRechargeQueryCallback
import app.pay.callback.UnionCheckedListener
import app.pay.callback.WxCheckedListener
import app.analytics.AnalyticsTracker
import app.viewmodel.coroutine.GetRechargeRankCoroutine
import app.viewmodel.coroutine.OrderSubmitCoroutine
import app.viewmodel.coroutine.RechargeOrderQuery
import com.galnera.hlife.R
import com.galnera.hlife.base.ApiRequestParam
import com.galnera.hlife.common.net.OnDataCallback
import com.galnera.hlife.databinding.ActivityFirstRechargeBinding
import com.galnera.hlife.login.bean.UserBean
import com.galnera.hlife.main.MainActivity
import com.galnera.hlife.main.vm.FirstRechargeViewModel
import com.galnera.hlife.pay.adapter.RechargeRankAdapter
import com.galnera.hlife.pay.data.FirstRechargeRankData
import com.galnera.hlife.pay.data.PayOrderData
import com.galnera.hlife.pay.data.RechargeRankData
import com.galnera.hlife.pay.event.PayEvent
import com.galnera.hlife.pay.event.WxPayEvent
import com.component.storage.mmkv.DataCacheManager
import com.component.storage.mmkv.DataSaveManager
import com.component.uibase.PathManager
import com.component.uibase.UiBaseActivity
import com.component.uibase.utils.setClickWithLimit
import com.component.uibase.utils.toast
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 首冲页
 */
class FirstRechargeActivity : UiBaseActivity() {
    /**
     * Assigned in initView; any access before that throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityFirstRechargeBinding
    private lateinit var viewModel: FirstRechargeViewModel
    private lateinit var adapter: RechargeRankAdapter<RechargeRankData>
    /**
     * Taken from the first loaded amount only; it hides the union option and changes the channel
     * ids for WeChat and Alipay.
     */
    private var useYeePay = false
    /**
     * When this is set on entering the page, initPage queries that order once and then drops it.
     */
    var pendingOrder: PayOrderData? = null
    /**
     * The adapter is handed this same list, so items must be changed here and followed by
     * notifyDataSetChanged().
     */
    private var rankList: MutableList<RechargeRankData> = ArrayList()

    /**
     * Read from DataSaveManager under "USER_DATA" the first time it is accessed, with null as the
     * default.
     */
    val userBean by lazy {
        DataSaveManager.get("USER_DATA", UserBean::class.java, null)
    }

    companion object {
        /**
         * Exposed as a static field to Java; it is the starting channel value, and every path that
         * submits an order replaces it.
         */
        @JvmField
        val zeroCode = 0
    }

    /**
     * Returns the first selected item, or null when nothing is selected yet or the list is empty.
     */
    private fun getSelected(): RechargeRankData? {
        for (data in rankList) {
            if (data.select) {
                return data
            }
        }
        return null
    }

    override fun finish() {
        super.finish()
        EventBus.getDefault().unregister(this)
    }

    /**
     * The check skips a second unregister when finish() has already removed this subscriber.
     */
    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    override fun initData() {
        val callback = object : OnDataCallback<Any?> {
            override fun onFail(code: Int, msg: String) {
                // The flag is set before MainActivity starts, so the offer is marked as handled
                // even though loading failed.
                DataCacheManager.instance.put("FirstRecharge", true)
                MainActivity.start(this@FirstRechargeActivity)
            }

            override fun onSuccess(result: Any?) {
                // A null result, null data or an empty list all take the else branch below, the
                // same as a failure.
                val rankBean = result as FirstRechargeRankData?
                if (rankBean != null && rankBean.data != null && rankBean.data!!.isNotEmpty()
                ) {
                    if (rankBean.title != null) {
                        binding.tvTitle.text = rankBean.title
                    }
                    if (rankBean.slogan != null) {
                        binding.tvDesc.text = rankBean.slogan
                    }
                    val datas = rankBean.data
                    // Example: if the first item has useYeePay true, the union row is hidden and
                    // WeChat and Alipay use channels 4 and 5.
                    useYeePay = datas!![0].useYeePay
                    if (useYeePay) {
                        binding.layoutUnion.visibility = View.GONE
                    } else {
                        binding.layoutUnion.visibility = View.VISIBLE
                    }

                    // Items are appended without clearing, so a second successful load would
                    // duplicate the amounts.
                    rankList.addAll(datas)
                    adapter.notifyDataSetChanged()
                } else {
                    DataCacheManager.instance.put("FirstRecharge", true)
                    MainActivity.start(this@FirstRechargeActivity)
                }
            }
        }
        viewModel.viewModelScope.launch {
            GetRechargeRankCoroutine(viewModel, callback).execute()
        }
    }

    override fun initPage() {
        super.initPage()
        PathManager.setFPage("first_pay")
        // The query is launched with the order number captured here, and the field is cleared at
        // once so a later initPage does not query the same order again.
        if (pendingOrder != null) {
            val orderNo = pendingOrder!!.orderNo
            val queryCallback = FirstRechargeQueryCallback(this@FirstRechargeActivity)
            viewModel.viewModelScope.launch {
                RechargeOrderQuery(viewModel, orderNo, queryCallback).execute()
            }
            // 清理旧单子
            pendingOrder = null
        }
    }

    override fun initView() {
        // Registered here and unregistered in finish() or onDestroy(), so WeChat results arrive only while this
        // page is live.
        EventBus.getDefault().register(this)
        // Sets the bound layout; no binding view may be touched before this line.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_first_recharge)

        viewModel = ViewModelProvider(this)[FirstRechargeViewModel::class.java]
        binding.setViewModel(viewModel)
        // Lets the view model show toasts through this activity.
        viewModel.toast = { toast(it) }

        binding.tvTitle.text = "充值"

        adapter = RechargeRankAdapter()
        // The adapter shares rankList, so selection flags set in the click handler show up after
        // notifyDataSetChanged().
        adapter.items = rankList
        binding.rvRecharge.layoutManager = GridLayoutManager(this, 3)
        binding.rvRecharge.adapter = adapter

        // Clears every flag, then selects each item whose price equals the tapped one, and updates
        // the button label from the price in fen.
        adapter.onItemClickListener = { data, position ->
            for (i in rankList.indices) {
                rankList[i].select = false
                // Example: 600 is at least 100 and divisible by 100, so it shows "¥6"; 650 shows
                // "¥6.50"; 50 is below 100, so it shows "¥0.50".
                if (rankList[i].price == data.price) {
                    rankList[i].select = true
                    //原始数值为单位分，需转成 元
                    binding.tvOk.text = "确认充值·¥${if (data.price >= 1 * 100 && data.price.toInt() % 100 == 0) {
                        (data.price / 100).toInt()
                    } else {
                        "%.2f".format(data.price / 100f)
                    }}"
                }
            }
            adapter.notifyDataSetChanged()
        }

        // Tapping a row checks its box and unchecks the other two, so at most one channel is
        // checked through these rows.
        binding.layoutAli.setClickWithLimit {
            binding.cbAli.isChecked = true
            binding.cbWx.isChecked = false
            binding.cbUnion.isChecked = false
        }
        //支付宝支付
        binding.cbAli.setOnCheckedChangeListener(AliCheckedListener(this))

        binding.layoutWx.setClickWithLimit {
            binding.cbWx.isChecked = true
            binding.cbAli.isChecked = false
            binding.cbUnion.isChecked = false
        }
        //微信支付
        binding.cbWx.setOnCheckedChangeListener(WxCheckedListener(this))

        binding.layoutUnion.setClickWithLimit {
            binding.cbWx.isChecked = false
            binding.cbAli.isChecked = false
            binding.cbUnion.isChecked = true
        }
        //银联支付
        binding.cbUnion.setOnCheckedChangeListener(UnionCheckedListener(this))

        /**
         * 充值
         */
        binding.tvOk.setClickWithLimit {
            // Stays zero only on the early returns, so no order is submitted with it.
            var channelId = zeroCode
            val rankData = getSelected()
            // A missing amount is checked before the channel, so this toast wins when both are
            // missing.
            if (rankData == null) {
                toast("请选择充值数量")
                return@setClickWithLimit
            }

            // 支付渠道：微信 1/4（易宝），支付宝 2/5（易宝），银联 3
            if (binding.cbWx.isChecked) {
                // Example: WeChat checked with useYeePay true gives 4, otherwise 1; Alipay gives 5
                // or 2; union always gives 3.
                channelId = if (useYeePay) 4 else 1
            } else if (binding.cbAli.isChecked) {
                channelId = if (useYeePay) {
                    5
                } else {
                    2
                }
            } else if (binding.cbUnion.isChecked) {
                channelId = 3
            } else {
                toast("请选择支付方式")
                return@setClickWithLimit
            }
            // 提交充值并生成订单
            val params = ApiRequestParam().addParam("obj_id", rankData.price.toString())
            // Logs the selected price in fen as obj_id before the loading indicator appears.
            AnalyticsTracker.event("confirm_order_click", params)
            showLoading()
            // 提交本单充值数据
            val selected = getSelected()!!
            val orderCallback = FirstRechargeOrderCallback(this@FirstRechargeActivity)
            viewModel.viewModelScope.launch {
                OrderSubmitCoroutine(viewModel, channelId, selected, orderCallback).execute()
            }
        }

        /**
         * 跳过
         */
        binding.tvExit.setClickWithLimit { finish() }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Does nothing when there is no Intent or it has no extras.
        data?.extras?.let {
            val result = it.getString("pay_result")
            // A missing "pay_result" is null; null equals none of the three words, so no branch
            // runs.
            if (result.equals("success", ignoreCase = true)) {
                AnalyticsTracker.event("first_pay_suc", null)
                EventBus.getDefault().post(PayEvent())
                DataCacheManager.instance.remove("BUSINESS_CONFIG")
                DataCacheManager.instance.put("FirstRecharge", true)
                val intent = Intent(this, MainActivity::class.java)
                // The cleared new task leaves MainActivity as the only screen, so Back cannot
                // return to this page.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            } else if (result.equals("fail", ignoreCase = true)) {
                toast("支付失败")
                AnalyticsTracker.event("first_pay_fail", null)
            } else if (result.equals("cancel", ignoreCase = true)) {
                toast("支付取消")
            }
        }
    }

    override fun onPageIn() {
        super.onPageIn()
        // Page type 2 and enterTime are used in both the enter and leave events for "first_pay".
        AnalyticsTracker.pvEnter("first_pay", 2, enterTime)
    }

    override fun onPageOut() {
        super.onPageOut()
        AnalyticsTracker.pvEnterWithTime(
            "first_pay",
            2,
            enterTime,
            ApiRequestParam()
        )
    }

    /**
     * 微信内支付结果回调
     */
    @Subscribe
    fun onWxPayEvent(event: WxPayEvent) {
        // Zero means the WeChat payment succeeded and takes the same success steps as the
        // activity-result path, plus a success toast.
        if (event.errCode == 0) {
            EventBus.getDefault().post(PayEvent())
            toast("支付成功")
            AnalyticsTracker.event("first_pay_suc", null)
            DataCacheManager.instance.remove("BUSINESS_CONFIG")
            DataCacheManager.instance.put("FirstRecharge", true)
            val intent = Intent(this, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        } else {
            // -2 means the user cancelled; only other non-zero codes are logged as
            // "first_pay_fail".
            if (event.errCode == -2) {
                toast("支付取消")
            } else {
                toast("支付失败")
                AnalyticsTracker.event("first_pay_fail", null)
            }
        }
    }
}
