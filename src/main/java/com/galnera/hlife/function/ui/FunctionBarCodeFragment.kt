/*
 * Shows a service's bar code next to an ad, optional quick buttons, a dial-support footer and a
 * feedback header. newInstance puts the server id, ad type and quick-button flag into the
 * arguments, and onArguments copies them into fields. initView reads those fields, so onArguments
 * must run first; otherwise the defaults of empty, 0 and false are used. initData shows or hides
 * the bar code depending on whether the saved user's customerId is in the cached bar-code
 * whitelist. onResume raises the window brightness and onPause restores it, while refreshIdBar
 * reloads the code into ivBarCode with a loading indicator.
 */
package com.galnera.hlife.function.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import app.device.callback.HideBarCodeRunnable
import app.device.callback.ShowBarCodeRunnable
import app.home.jump.IdBarLoader
import app.home.jump.JumpRouter
import app.home.jump.refreshBarCode
import com.galnera.hlife.R
import com.galnera.hlife.common.net.OnDataCallback
import com.galnera.hlife.constant.ServerEnum
import com.galnera.hlife.databinding.FragmentFunBarCodeBinding
import com.galnera.hlife.function.vm.FunctionBarCodeViewModel
import com.galnera.hlife.login.bean.UserBean
import com.galnera.hlife.main.data.BusinessConfigData
import com.galnera.hlife.web.ui.DsWebViewActivity
import com.component.core.log.KLog
import com.component.core.utils.AppUtils
import com.component.storage.mmkv.DataCacheManager
import com.component.storage.mmkv.DataSaveManager
import com.component.uibase.UiBaseFragment
import com.component.uibase.utils.setClickWithLimit
import com.component.uibase.utils.toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FunctionBarCodeFragment : UiBaseFragment<FragmentFunBarCodeBinding>() {


    companion object {

        /**
         * Default ad type used when the arguments carry no AD_TYPE.
         */
        const val ZERO_VALUE: Int =
            0

        private const val ARG_SERVER_ID: String =
            "SERVER_ID"

        private const val ARG_AD_TYPE: String =
            "AD_TYPE"

        private const val ARG_QUICK_BUTTON: String =
            "QUICK_BUTTON"

        /**
         * The keys used here must match the ones onArguments reads, or the fragment falls back to
         * its defaults.
         */
        fun newInstance(
            serverId: String,
            adType: Int,
            quickButton: Boolean,
        ): FunctionBarCodeFragment {
            val fragment = FunctionBarCodeFragment()
            val args = Bundle()
            args.putString(ARG_SERVER_ID, serverId)
            args.putInt(ARG_AD_TYPE, adType)
            args.putBoolean(ARG_QUICK_BUTTON, quickButton)
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var viewModel: FunctionBarCodeViewModel

    private var serverId: String = ""

    private var adType: Int = 0

    private var quickButton: Boolean = false

    /**
     * Saved in onResume and written back in onPause. Because it starts as
     * BRIGHTNESS_OVERRIDE_NONE, a pause without an earlier resume hands brightness back to the
     * system setting.
     */
    private var previousBrightness: Float = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE

    /**
     * Created on the first refreshIdBar call and reused after that. The same instance is passed to
     * refreshBarCode as both receiver and argument.
     */
    private val barCodeHelper by lazy { IdBarLoader() }

    private val jumpRouter = JumpRouter()

    override fun layoutId(): Int {
        return R.layout.fragment_fun_bar_code
    }

    override fun initView() {
        viewModel = ViewModelProvider(this).get(FunctionBarCodeViewModel::class.java)
        mDataBinding?.viewModel = viewModel
        viewModel.toast = { toast(it) }

        mDataBinding?.adView?.loadAd(adType)
        // The quick-button row is hidden unless the QUICK_BUTTON argument was true.
        mDataBinding?.quickButtons?.visibility = if (quickButton)
            View.VISIBLE
        else
            View.GONE
        mDataBinding?.quickButtons?.setServerId(serverId)
        // Each quick button's jumpType and jumpContent go straight to jumpRouter, which opens the
        // page.
        mDataBinding?.quickButtons?.onJump = { jumpRouter.openPage(context, it.jumpType, it.jumpContent) }

        // Nothing happens when the cached config, its commonConfig or the service phone is
        // missing, or when the phone is empty. ACTION_DIAL only opens the dialer with the number
        // filled in.
        mDataBinding?.footerLayout?.setClickWithLimit {
            DataCacheManager.instance.get<BusinessConfigData?>(
                "BUSINESS_CONFIG",
                null
            )?.run {
                commonConfig?.servicePhone?.run {
                    if (!TextUtils.isEmpty(this))
                        // this@run is the servicePhone string, which is the receiver of the inner
                        // run.
                        startActivity(Intent(Intent.ACTION_DIAL).apply { data = Uri.parse("tel:${this@run}") })
                }
            }
        }

        // Opens the feedback page titled "问题反馈", passing an empty URL when feedback is null.
        // Nothing opens if the config or h5Pages is missing.
        mDataBinding?.headerLayout?.setClickWithLimit {
            DataCacheManager.instance.get<BusinessConfigData?>(
                "BUSINESS_CONFIG",
                null
            )?.run {
                h5Pages?.run {
                    DsWebViewActivity.start(context, feedback ?: "", "问题反馈", false)
                }
            }
        }
    }

    override fun onArguments(bundle: Bundle) {
        serverId = bundle.getString(ARG_SERVER_ID, "")
        adType = bundle.getInt(ARG_AD_TYPE, ZERO_VALUE)
        quickButton = bundle.getBoolean(ARG_QUICK_BUTTON, false)
    }

    override fun initData() {
        // serverId is kept as a String, so the enum id is converted to text before comparing.
        if (serverId == ServerEnum.DRINKING_WATER.id.toString()) {
            viewModel.visibility.set(View.VISIBLE)
        }

        // Starts true and becomes false only when the user's customerId matches a whitelist entry.
        // An empty whitelist or a missing user keeps the bar code shown.
        var needRefresh = true
        // 用户在条形码白名单中时不需要刷新
        val barCodes = DataCacheManager.instance.get<BusinessConfigData?>(
            "BUSINESS_CONFIG",
            null
        )?.idBarWhitelist ?: emptyList<Long>()

        val user = DataSaveManager.get("USER_DATA", UserBean::class.java, null)
        // The labelled break stops at the first match, so duplicates in the whitelist make no
        // difference.
        mainAction@ for (aLong in barCodes) {
            if (user?.customerId != null) {
                if (aLong == user.customerId) {
                    needRefresh = false
                    break@mainAction
                }
            }
        }
        KLog.d(TAG, "FunctionBarCodeFragment->autoRefresh()  needRefresh=$needRefresh")
        if (needRefresh) {
            // Posting queues the runnable on the view's message queue, so it runs after the
            // current setup pass rather than inside initData.
            mDataBinding?.ivBarCode?.post(ShowBarCodeRunnable(this))
        } else {
            mDataBinding?.ivBarCode?.post(HideBarCodeRunnable(this))
        }
    }

    override fun onPause() {
        super.onPause()
        // Undoes the brightness override applied in onResume.
        activity?.window?.let { window ->
            window.attributes = window.attributes.apply { screenBrightness = previousBrightness }
        }
    }

    override fun onResume() {
        super.onResume()
        // Falls back to BRIGHTNESS_OVERRIDE_NONE when there is no activity or window.
        previousBrightness = activity?.window?.attributes?.screenBrightness
            ?: WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
        // 255 is the highest brightness value passed here.
        AppUtils.setViewScreenBrightness(activity, 255)
        mDataBinding?.adView?.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        KLog.d(TAG, "FunctionBarCodeFragment->onDestroyView()  ")
    }

    /**
     * 刷新条形码，refreshBar 与 showToast 同时为 true 时提示刷新结果
     */
    fun refreshIdBar(refreshBar: Boolean, showToast: Boolean) {
        // The loader is dismissed only inside the callbacks, so refreshBarCode must call onSuccess
        // or onFail to clear it.
        showLoading()
        // Throws if the binding is already gone, so this must be called only while the view
        // exists.
        val showView = mDataBinding!!.ivBarCode
        KLog.d("ServiceBarCodeManager", "ServiceBarCodeManager->refreshBarCode() refreshBar=$refreshBar")
        // Runs on the main dispatcher because the refresh writes into showView.
        CoroutineScope(Dispatchers.Main).launch {
            barCodeHelper.refreshBarCode(
                refreshBar,
                barCodeHelper,
                serverId,
                showView,
                object : OnDataCallback<Any?> {
                    override fun onSuccess(data: Any?) {
                        data as String?
                        if (refreshBar && showToast)
                            toast("条形码刷新成功")
                        dismissLoading()
                    }

                    override fun onFail(errorCode: Int, msg: String) {
                        if (refreshBar && showToast)
                            toast("条形码刷新失败")
                        dismissLoading()
                    }
                }
            )
        }
    }
}
