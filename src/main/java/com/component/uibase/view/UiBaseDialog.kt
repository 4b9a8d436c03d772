/*
 * Base DialogFragment that inflates the subclass's layout, passes the view to initView, and in
 * onStart makes the window full width with the subclass's gravity and cancel rules.
 */
package com.component.uibase.view

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.component.uibase.R

abstract class UiBaseDialog : DialogFragment() {
    /**
     * 是否显示
     */
    fun isShowing(): Boolean {
        // False while no dialog exists.
        return dialog?.isShowing
            ?: false
    }

    init {
        // Set in the constructor so the full-screen style applies when the dialog is created.
        setStyle(STYLE_NORMAL, R.style.dialog_full_screen)
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(dialogLayout(), container, false)
    }

    override fun onStart() {
        dialog?.let {
            it.setCanceledOnTouchOutside(canceledOnTouchOutside())
            it.setCancelable(cancelable())
            var params: WindowManager.LayoutParams? = it.window?.attributes
            params?.width = ViewGroup.LayoutParams.MATCH_PARENT
            params?.gravity = gravity()
            if (needAnimation()) {
                // Only bottom gravity gets a custom animation; other gravities keep whatever the
                // style supplies.
                when (gravity()) {
                    Gravity.BOTTOM -> {
                        it.window?.setWindowAnimations(R.style.dialog_animation_bottom)
                    }
                }
            } else {
                it.window?.setWindowAnimations(0)
            }
            it.window?.attributes = params as WindowManager.LayoutParams
        }
        // Runs after the window is configured, since the base onStart is where the dialog is
        // shown.
        super.onStart()
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }

    abstract fun dialogLayout(): Int

    abstract fun initView(view: View)

    abstract fun gravity(): Int

    abstract fun canceledOnTouchOutside(): Boolean

    abstract fun cancelable(): Boolean

    open fun needAnimation(): Boolean {
        return true
    }
}
