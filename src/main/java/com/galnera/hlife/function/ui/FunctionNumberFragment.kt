/*
 * Shows a manual-entry screen listing the saved user's phone as account and hardware password for
 * a device. The server id and quick-button flag come from the arguments. The instruction text
 * names the hair dryer when the server is BLOW, and only that server records page-view analytics.
 * Tracking opens in onResume and closes in onPause under matching names.
 */
package com.galnera.hlife.function.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.analytics.AnalyticsTracker
import app.home.jump.JumpRouter
import com.umeng.analytics.MobclickAgent
import com.galnera.hlife.R
import com.galnera.hlife.base.ApiRequestParam
import com.galnera.hlife.constant.ServerEnum
import com.galnera.hlife.databinding.FragmentFunNumberBinding
import com.galnera.hlife.function.vm.FunctionNumberViewModel
import com.galnera.hlife.login.bean.UserBean
import com.component.storage.mmkv.DataSaveManager
import com.component.uibase.UiBaseFragment

class FunctionNumberFragment : UiBaseFragment<FragmentFunNumberBinding>() {

    companion object {

        private const val ARG_SERVER_ID = "SERVER_ID"

        private const val ARG_QUICK_BUTTON = "QUICK_BUTTON"
    }

    private lateinit var viewModel: FunctionNumberViewModel

    private var serverId = ""

    private var quickButton = false

    private val jumpRouter = JumpRouter()

    /**
     * Read once on first use in initData, so changes to the saved user afterwards are not shown.
     */
    private val userData by lazy { DataSaveManager.get("USER_DATA", UserBean::class.java, null) }

    override fun layoutId(): Int {
        return R.layout.fragment_fun_number
    }

    override fun initView() {
        viewModel = ViewModelProvider(this).get(FunctionNumberViewModel::class.java)
        mDataBinding?.viewModel = viewModel
        // The text names "吹风机" for the BLOW server and a generic "设备" otherwise. This needs
        // serverId to already be set by onArguments.
        mDataBinding?.countText?.text =
            "输入设备账号+密码，使用${if (serverId == ServerEnum.BLOW.id.toString()) "吹风机" else "设备"}"

        mDataBinding?.adView?.loadAd(6)

        mDataBinding?.quickButtons?.visibility = if (quickButton)
            View.VISIBLE
        else
            View.GONE
        mDataBinding?.quickButtons?.setServerId(serverId)
        mDataBinding?.quickButtons?.onJump = { jumpRouter.openPage(context, it.jumpType, it.jumpContent) }
    }

    override fun onArguments(bundle: Bundle) {
        serverId = bundle.getString(ARG_SERVER_ID, "")
        quickButton = bundle.getBoolean(ARG_QUICK_BUTTON, false)
    }

    override fun initData() {
        // Both fields fall back to an empty string when no user is saved.
        viewModel.title.set(userData?.customerPhone ?: "")
        viewModel.subtitle.set(userData?.hardwarePwd ?: "")
    }

    override fun onResume() {
        super.onResume()
        // This is paired with the same check in onPause, so each onPageStart gets a matching
        // onPageEnd.
        if (serverId == ServerEnum.BLOW.id.toString()) {
            val param = ApiRequestParam().addParam("parm", 2)
            fPage
            // Reports entry with the same "blow_hair" key, value 2, enterTime and "parm"=2 that
            // onPause sends to pvEnterWithTime.
            AnalyticsTracker.pvEnterAt("blow_hair", 2, enterTime, param)
            MobclickAgent.onPageStart("pv_blow_hair_hand_input")
        }
        mDataBinding?.adView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        // Closes the "pv_blow_hair_hand_input" page started in onResume and reports the page-view
        // with its time.
        if (serverId == ServerEnum.BLOW.id.toString()) {
            val param = ApiRequestParam().addParam("parm", 2)
            fPage
            AnalyticsTracker.pvEnterWithTime("blow_hair", 2, enterTime, param)
            MobclickAgent.onPageEnd("pv_blow_hair_hand_input")
        }
    }
}
