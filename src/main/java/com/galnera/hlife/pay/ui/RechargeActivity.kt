/*
 * Runs the recharge screen. It loads the user's balance and a list of recharge tiers into a
 * three-column grid, lets the user pick one tier and one of three payment rows, and submits an
 * order through the view model. The first tier's useYeePay flag decides whether the third payment
 * row is shown and which pay type codes the other two rows send. Payment results arrive either as
 * a "pay_result" extra in onActivityResult or as a WxPayEvent on EventBus, and both refresh the
 * balance on success. The activity registers with EventBus in initView and unregisters in finish
 * or onDestroy.
 */
package com.galnera.hlife.pay.ui

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.analytics.AnalyticsTracker
import app.home.jump.JumpRouter
import app.pay.callback.CheckBoxOneListener
import app.pay.callback.CheckBoxThreeListener
import app.pay.callback.CheckBoxTwoListener
import app.pay.callback.DialogDismissListener
import app.pay.callback.RechargeOrderCallback
import app.pay.callback.RechargeQueryCallback
import com.umeng.analytics.MobclickAgent
import com.galnera.hlife.R
import com.galnera.hlife.base.ApiRequestParam
import com.galnera.hlife.common.net.OnDataCallback
import com.galnera.hlife.databinding.ActivityRechargeBinding
import com.galnera.hlife.login.bean.UserBean
import com.galnera.hlife.main.data.BusinessConfigData
import com.galnera.hlife.main.vm.RechargeViewModel
import com.galnera.hlife.pay.adapter.RechargeRankAdapter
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
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class RechargeActivity : UiBaseActivity() {

    companion object {
        /**
         * Index into the tier list whose useYeePay flag governs the whole screen, so only the
         * first tier's flag counts.
         */
        const val DEFAULT_TYPE = 0

        fun start(context: Context) {
            context.startActivity(Intent(context, RechargeActivity::class.java))
        }
    }

    lateinit var mDataBinding: ActivityRechargeBinding
    lateinit var mViewModel: RechargeViewModel
    lateinit var mAdapter: RechargeRankAdapter<RechargeRankData>

    /**
     * Stays false until the tier list loads, so the union row and the non-YeePay type codes apply
     * until then.
     */
    var useYeePay: Boolean = false
    /**
     * Read and cleared by initPage, so a non-null order is queried once per assignment.
     */
    var pendingOrder: PayOrderData? = null

    /**
     * The adapter holds this same list instance, so changes followed by notifyDataSetChanged show
     * in the grid; selection lives in each item's select flag.
     */
    val rankList: MutableList<RechargeRankData> = arrayListOf()
    val userInfo: UserBean? by lazy<UserBean?> {
        DataSaveManager.get("USER_DATA", UserBean::class.java, null)
    }

    /**
     * Returns the first item whose select flag is set, or null when nothing has been chosen yet.
     */
    fun getSelectedData(): RechargeRankData? {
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

    override fun onDestroy() {
        // finish may already have unregistered, so this checks before unregistering again.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    /**
     * Asks for the balance, then fetches the tier list, which fills the grid and sets useYeePay.
     */
    override fun initData() {
        mViewModel.getUserBalance()
        mViewModel.getRankList(object :OnDataCallback<Any?>{
            override fun onFail(errorCode: Int, errorMessage: String) {
                toast(errorMessage, R.drawable.main_toast_red_bg)
            }

            override fun onSuccess(success: Any?) {
                val value = success as List<RechargeRankData>?
                if (value == null || value.isEmpty()) {
                    toast("充值数据获取失败，请稍后再试")
                    return
                }
                rankList.addAll(value)
                useYeePay = value[DEFAULT_TYPE].useYeePay
                mAdapter.notifyDataSetChanged()
                // The union row is visible only without YeePay, because its type code 3 is the
                // same in both modes.
                if (!useYeePay) {
                    mDataBinding.layoutUnion.visibility = View.VISIBLE
                } else {
                    mDataBinding.layoutUnion.visibility = View.GONE
                }
            }

        })
    }

    override fun initPage() {
        super.initPage()
        PathManager.setFPage("pay_list")
        // The balance is refreshed every time the page comes back, not only on first load.
        mViewModel.getUserBalance()
        if (pendingOrder != null) {
            mViewModel.getPayQueryResult(pendingOrder!!.orderNo, RechargeQueryCallback())
            pendingOrder = null
        }
    }

    override fun initView() {
        // Registering before the rest of setup lets onWxPayEvent receive payment results for the
        // life of the screen.
        EventBus.getDefault().register(this)
        mDataBinding = DataBindingUtil.setContentView<ActivityRechargeBinding>(this, R.layout.activity_recharge)
        mViewModel =
            ViewModelProvider(this).get(RechargeViewModel::class.java)
        mDataBinding.setViewModel(mViewModel)
        mViewModel.toast = {
            toast(it)
        }

        mDataBinding.bar.ivBack.setClickWithLimit {
            finish()
        }

        mDataBinding.bar.tvTitle.text = "充值"
        mDataBinding.bar.tvRight.visibility = View.VISIBLE
        mDataBinding.bar.tvRight.text = "明细"
        mDataBinding.bar.tvRight.setClickWithLimit {
            startActivity(Intent(this, OrderActivity::class.java))
        }

        mAdapter =
            RechargeRankAdapter<RechargeRankData>()
        mAdapter.items = rankList
        mDataBinding.recyclerView.layoutManager = GridLayoutManager(this, 3)
        mDataBinding.recyclerView.adapter = mAdapter
        // Clears every flag, then selects each item with the same price as the clicked one. Items
        // with equal prices would all be selected, and getSelectedData returns the first. The
        // button text is rebuilt from the clicked price.
        mAdapter.onItemClickListener = { data, _ ->
            for (d in rankList) {
                d.select = false
                if (d.price == data.price) {
                    d.select = true
                    var money: String
                    // Price is divided by 100 for display: 1000 shows "10", 50 shows "0.50" and
                    // 150 shows "1.50".
                    if (data.price >= 100.toFloat() && data.price.toInt() % 100 == 0) {
                        money = (data.price / 100.toFloat()).toInt().toString()
                    } else {
                        money = String.format("%.2f", (data.price / 100.toFloat()))
                    }
                    mDataBinding.tvOk.text = "确认订单·¥$money"
                }
            }
            mAdapter.notifyDataSetChanged()
        }
        // The three rows act as one radio group: clicking a row checks its box and unchecks the
        // other two.
        mDataBinding.layoutAli.setClickWithLimit {
            mDataBinding.checkBoxOne.isChecked = true
            mDataBinding.checkBoxThree.isChecked = false
            mDataBinding.checkBoxTwo.isChecked = false
        }
        mDataBinding.checkBoxOne.setOnCheckedChangeListener(CheckBoxOneListener(this))
        mDataBinding.layoutWx.setClickWithLimit {
            mDataBinding.checkBoxThree.isChecked = true
            mDataBinding.checkBoxOne.isChecked = false
            mDataBinding.checkBoxTwo.isChecked = false
        }
        mDataBinding.checkBoxThree.setOnCheckedChangeListener(CheckBoxThreeListener(this))
        mDataBinding.layoutUnion.setClickWithLimit {
            mDataBinding.checkBoxOne.isChecked = false
            mDataBinding.checkBoxThree.isChecked = false
            mDataBinding.checkBoxTwo.isChecked = true
        }
        mDataBinding.checkBoxTwo.setOnCheckedChangeListener(CheckBoxTwoListener(this))

        mDataBinding.tvOk.setClickWithLimit {
            val selected = getSelectedData()
            if (selected == null) {
                toast("请选择充值数量")
                return@setClickWithLimit
            }
            // An order is only sent when some payment box is checked; a tier alone gives the
            // "choose a payment method" toast.
            if (mDataBinding.checkBoxOne.isChecked || mDataBinding.checkBoxThree.isChecked || mDataBinding.checkBoxTwo.isChecked) {
                val params = mapOf("order_level" to selected.price.toString())
                MobclickAgent.onEvent(this, "ev_confirm_order_click", params)
                AnalyticsTracker.event("confirm_order_click", ApiRequestParam().addParam("obj_id", selected.price.toString()))
                showLoading()
                // Box three takes precedence, then box one, then box two. For example, with
                // useYeePay true and box one checked, payType is 5; with useYeePay false it is 2.
                val payType = if (mDataBinding.checkBoxThree.isChecked) {
                    if (!useYeePay) 1 else 4
                } else if (mDataBinding.checkBoxOne.isChecked) {
                    if (!useYeePay) 2 else 5
                } else {
                    3
                }
                // getSelectedData is non-null here because the same check passed above and
                // rankList is not changed in between.
                mViewModel.rechargeOrder(payType, getSelectedData()!!, RechargeOrderCallback(this))
            } else {
                toast("请选择支付方式")
            }
        }

        mDataBinding.tvRefund.setClickWithLimit {
            // Nothing happens when the cached config or its refund entry is missing.
            val config: BusinessConfigData? = DataCacheManager.instance.get("BUSINESS_CONFIG", null)
            if (config != null && config.refund != null) {
                // A null enable flag counts as disabled, so the user gets a dialog with closeText
                // instead of the jump.
                if (config.refund!!.enable == true) {
                    JumpRouter().openPage(this, config.refund!!.jumpType, config.refund!!.jumpContent, "")
                } else {
                    val dialog = AlertDialog.Builder(
                        this,
                        android.R.style.Theme_Material_Light_Dialog_Alert
                    )
                    dialog.setMessage(config.refund!!.closeText)
                    dialog.setNegativeButton("确认", DialogDismissListener)
                    dialog.create().show()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results that carry extras are handled. "pay_result" is compared without regard to
        // case, and a value other than success, fail or cancel is ignored without a toast.
        if (data?.extras != null) {
            val bundle = data.extras
            val result = bundle!!.getString("pay_result")
            if ("success".equals(result, ignoreCase = true)) {
                toast("支付成功")
                AnalyticsTracker.event("pay_suc", null)
                mViewModel.getUserBalance()
                // Posting PayEvent tells other EventBus subscribers that a payment succeeded.
                EventBus.getDefault().post(PayEvent())
                MobclickAgent.onEvent(this, "ev_pay_suc")
                return
            }
            if ("fail".equals(result, ignoreCase = true)) {
                toast("支付失败")
                AnalyticsTracker.event("pay_fail", null)
                MobclickAgent.onEvent(this, "ev_pay_fail")
            } else if ("cancel".equals(result, ignoreCase = true)) {
                toast("支付取消")
            }
        }
    }

    override fun onPageIn() {
        super.onPageIn()
        // Page-view entry and exit both send enterTime, so the exit event can carry the time spent
        // on "pay_list".
        AnalyticsTracker.pvEnter("pay_list", 2, enterTime)
    }

    override fun onPageOut() {
        super.onPageOut()
        AnalyticsTracker.pvEnterWithTime("pay_list", 2, enterTime, ApiRequestParam())
    }

    override fun onStart() {
        super.onStart()
        // This start call is paired with the end call in onStop, so the page is tracked only while
        // the screen is visible.
        MobclickAgent.onPageStart("pv_pay_list")
    }

    override fun onStop() {
        super.onStop()
        MobclickAgent.onPageEnd("pv_pay_list")
    }

    @Subscribe
    fun onWxPayEvent(wxPayEvent: WxPayEvent) {
        // errCode 0 means success and -2 means cancel; any other code counts as a failure. On
        // success the same steps run as for a "success" result in onActivityResult.
        when(wxPayEvent.errCode) {
            0 -> {
                EventBus.getDefault().post(PayEvent())
                toast("支付成功")
                AnalyticsTracker.event("pay_suc", null)
                mViewModel.getUserBalance()
                MobclickAgent.onEvent(this, "ev_pay_suc")
            }
            -2 -> {
                toast("支付取消")
            }
            else -> {
                toast("支付失败")
                MobclickAgent.onEvent(this, "ev_pay_fail")
                AnalyticsTracker.event("pay_fail", null)
            }
        }
    }
}
