package com.galnera.hlife.login.ui

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import app.home.jump.JumpRouter
import app.login.callback.LoginPromoteConfirmListener
import app.login.callback.LoginPromoteDismissListener
import com.galnera.hlife.R
import com.galnera.hlife.common.manager.ImageLoader
import com.galnera.hlife.main.data.BusinessConfigData
import com.component.storage.mmkv.DataCacheManager
import com.component.uibase.view.UiBaseDialog
import com.component.uibase.view.showDialog

/**
 * The promo popup of the business config (BusinessConfigData.popup): its image opens the popup's
 * jump through JumpRouter, the close button only dismisses.
 */
class LoginPromoteDialog : UiBaseDialog() {

    companion object {
        /** True once the popup has been shown in this process. */
        @JvmStatic
        var shown = false

        /**
         * Shows the first popup of the config, at most once per launch (LaunchActivity resets
         * "LoginPromoteShow"), and never while the upgrade dialog is up.
         */
        @JvmStatic
        fun show(activity: FragmentActivity, businessConfig: BusinessConfigData?, upgradeShown: Boolean) {
            if (upgradeShown) return
            if (DataCacheManager.instance.get("LoginPromoteShow", false) == true) return
            val popup = businessConfig?.popup?.firstOrNull() ?: return
            if (popup.popupImg.isNullOrEmpty()) return
            DataCacheManager.instance.put("LoginPromoteShow", true)
            shown = true
            LoginPromoteDialog().apply {
                popupImg = popup.popupImg
                jumpType = popup.jumpType
                jumpContent = popup.jumpContent
            }.showDialog(activity.supportFragmentManager)
        }
    }

    @JvmField
    val jumpRouter = JumpRouter()
    @JvmField
    var jumpType: Int? = null
    @JvmField
    var jumpContent: String? = null
    var popupImg: String? = null

    override fun initView(view: View) {
        val imageView = view.findViewById<ImageView>(R.id.iv_promote)
        ImageLoader.loadImage(imageView, popupImg)
        imageView?.setOnClickListener(LoginPromoteConfirmListener(this))
        view.findViewById<View>(R.id.iv_close)?.setOnClickListener(LoginPromoteDismissListener(this))
    }

    override fun dialogLayout(): Int = R.layout.login_promote_dialog

    override fun gravity(): Int = Gravity.CENTER

    override fun canceledOnTouchOutside(): Boolean = false

    override fun cancelable(): Boolean = true
}
