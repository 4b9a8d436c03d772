/*
 * Hosts a DsWebViewFragment in contentLayout and points it at one of three order pages from the
 * cached business config, chosen by webType from the arguments. initView creates or reuses the
 * child page and wires it to the hosting OrderActivity's presenter. initData then fills webData
 * with a tag and a URL that carries the user's area and customer ids. It attaches the child only
 * when the container is empty.
 */
package com.galnera.hlife.pay.ui

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.galnera.hlife.R
import com.galnera.hlife.databinding.FragmentOrderWebBinding
import com.galnera.hlife.login.bean.UserBean
import com.galnera.hlife.main.data.BusinessConfigData
import com.galnera.hlife.pay.vm.OrderWebViewModel
import com.galnera.hlife.web.data.WebData
import com.galnera.hlife.web.ui.DsWebViewFragment
import com.component.storage.mmkv.DataCacheManager
import com.component.storage.mmkv.DataSaveManager
import com.component.uibase.UiBaseFragment
import kotlin.LazyThreadSafetyMode

class OrderWebFragment : UiBaseFragment<FragmentOrderWebBinding>() {
    lateinit var mViewModel: OrderWebViewModel
    var webType = 0
    val webData: WebData = WebData().apply {
        fullScreen = true
        title = ""
    }
    val webFragment: DsWebViewFragment by lazy(LazyThreadSafetyMode.NONE) {
        // A page that the framework restored in the container is used again.
        childFragmentManager.findFragmentById(R.id.contentLayout) as? DsWebViewFragment
            ?: DsWebViewFragment.newInstance(webData)
    }

    override fun layoutId(): Int = R.layout.fragment_order_web

    override fun onArguments(arguments: Bundle) {
        // A missing key keeps the value already set by newInstance.
        webType = arguments.getInt("WEB_TYPE", webType)
    }

    override fun initView() {
        mViewModel = ViewModelProvider(this)[OrderWebViewModel::class.java]
        mDataBinding?.viewModel = mViewModel
        // Returns null when the host is not an OrderActivity.
        webFragment.webViewProvider = { (activity as? OrderActivity)?.presenter }
        webFragment.onBackPressed = { }
    }

    override fun initData() {
        val serBean: BusinessConfigData? = DataCacheManager.instance.get("BUSINESS_CONFIG", null)
        // 2 selects the order list page, 0 (DEFAULT_TYPE) the consume detail page, and any other
        // value the recharge order page. A missing URL in the config leaves webData.url unchanged.
        when (webType) {
            2 -> {
                webData.tag = "ORDER_WEB"
                serBean?.h5Pages?.orderList?.let { webData.url = it }
            }
            0 -> {
                webData.tag = "CONSUME_DETAIL"
                serBean?.h5Pages?.consumeOrder?.let { webData.url = it }
            }
            else -> {
                webData.tag = "ORDER_LIST"
                serBean?.h5Pages?.rechargeOrder?.let { webData.url = it }
            }
        }
        if (webData.url.isNotEmpty()) {
            val userData = DataSaveManager.get("USER_DATA", UserBean::class.java, null)
            // The separator depends on the existing query. For example, page becomes
            // page?areaId=5&userId=9, while page?a=1 becomes page?a=1&areaId=5&userId=9. With no
            // saved user, both values are written as null.
            webData.url = webData.url + (if (webData.url.contains("?")) "&" else "?")
            webData.url = webData.url + "areaId=${userData?.areaId}&userId=${userData?.customerId}"
        }
        // Skips the add when a restored child already occupies the container, so the page is never
        // attached twice.
        if (childFragmentManager.findFragmentById(R.id.contentLayout) == null) {
            childFragmentManager.beginTransaction().add(R.id.contentLayout, webFragment).commit()
        }
    }

    companion object {

        const val DEFAULT_TYPE = 0

        /**
         * webType is kept in the arguments too, so a fragment recreated by the pager keeps its tab.
         */
        fun newInstance(webType: Int): OrderWebFragment {
            val fragment = OrderWebFragment()
            fragment.arguments = Bundle().apply { putInt("WEB_TYPE", webType) }
            return fragment.also { it.webType = webType }
        }

    }

}
