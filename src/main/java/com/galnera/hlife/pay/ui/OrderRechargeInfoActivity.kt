/*
 * Shows the details of one recharge order, whose number arrives in the ORDER_NUM extra, and loads
 * them through OrderRechargeViewModel while a loading indicator is shown. The view model reports
 * messages through the toast lambda and the outcome through the onFinish callback. That callback
 * either clears the status layout or shows an error layout whose retry runs the whole load again.
 * A feedback row opens the help page named in the cached business config.
 */
package com.galnera.hlife.pay.ui

import android.content.Intent
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.galnera.hlife.R
import com.galnera.hlife.common.manager.ImageLoader
import com.galnera.hlife.databinding.ActivityOrderRechargeBinding
import com.galnera.hlife.main.data.BusinessConfigData
import com.galnera.hlife.main.vm.OrderRechargeViewModel
import com.galnera.hlife.web.ui.DsWebViewActivity
import com.component.storage.mmkv.DataCacheManager
import com.component.uibase.UiBaseActivity
import com.component.uibase.utils.setClickWithLimit
import com.component.uibase.utils.toast
import kotlinx.coroutines.launch

class OrderRechargeInfoActivity : UiBaseActivity() {

    var orderNum: String? = null
    lateinit var mDataBinding: ActivityOrderRechargeBinding
    lateinit var mViewModel: OrderRechargeViewModel
    override fun onIntent(intent: Intent) {
        super.onIntent(intent)
        // Stays null when the extra is missing, and that null is still passed on to
        // getRechargeOrderInfo.
        orderNum = intent.getStringExtra("ORDER_NUM")
    }

    override fun initView() {
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_order_recharge)
        mViewModel = ViewModelProvider(this)[OrderRechargeViewModel::class.java]
        mDataBinding.viewModel = mViewModel
        mViewModel.toast = { toast(it) }
        mDataBinding.bar.ivBack.setClickWithLimit { finish() }
        mDataBinding.bar.tvTitle.text = "订单详情"
        mDataBinding.layoutFeedback.setClickWithLimit {
            val serBean: BusinessConfigData? = DataCacheManager.instance.get("BUSINESS_CONFIG", null)
            val h5Pages = serBean?.h5Pages
            // Without cached h5Pages, a tap on feedback is ignored.
            if (h5Pages != null) {
                DsWebViewActivity.start(this, h5Pages.questionList.orEmpty(), "帮助与反馈", false)
            }
        }
    }

    override fun initData() {
        val serBean: BusinessConfigData? = DataCacheManager.instance.get("BUSINESS_CONFIG", null)
        val iconUrl = serBean?.serviceConfig?.rechargeIcon.orEmpty()
        ImageLoader.loadImage(mDataBinding.iconView, iconUrl)
        showLoading()
        // Retrying from the error layout calls initData again, which reloads the icon and shows
        // the loading indicator before requesting the order anew.
        val onFinish: (Boolean) -> Unit = { failed ->
            dismissLoading()
            if (failed) {
                mDataBinding.statusLayout.showErrorLayout {
                    initData()
                }
            } else {
                mDataBinding.statusLayout.hideAllStatusLayout()
            }
        }
        mViewModel.viewModelScope.launch {
            mViewModel.getRechargeOrderInfo(orderNum, onFinish)
        }
    }

    override fun finish() {
        super.finish()
    }
}
