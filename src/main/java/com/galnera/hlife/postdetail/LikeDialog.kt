/*
 * Shows a small, undimmed, wrap-content popup with four animated options. Tapping an option passes
 * a code from 2 to 5 to onSelected and closes the dialog. Callers set onSelected and the position
 * fields before the dialog resumes, because onResume reads offset[0] and offsetY to place the
 * window from the left and bottom edges. initView binds each option's click and starts its icon
 * animation.
 */
package com.galnera.hlife.postdetail

import android.graphics.drawable.AnimationDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import com.component.uibase.utils.dp2px
import com.galnera.hlife.R
import com.component.uibase.utils.setClickWithLimit
import com.component.uibase.view.UiBaseDialog

class LikeDialog : UiBaseDialog() {

    /**
     * Receives 2, 3, 4 or 5 for options one to four; the default does nothing, so an unset handler
     * only dismisses.
     */
    var onSelected: (Int) -> Unit = {}
    private var optionOneLayout: ViewGroup? = null
    private var optionOneIcon: ImageView? = null
    private var optionTwoLayout: ViewGroup? = null
    private var optionTwoIcon: ImageView? = null
    private var optionThreeLayout: ViewGroup? = null
    private var optionThreeIcon: ImageView? = null
    private var optionFourLayout: ViewGroup? = null
    private var optionFourIcon: ImageView? = null
    /**
     * Vertical distance in pixels from the bottom edge, since the gravity is BOTTOM; onResume adds
     * 10dp to it.
     */
    var offsetY = 0
    /**
     * Only index 0 is read: onResume places the window 50dp left of it.
     */
    var offset = intArrayOf(0, 0)
    override fun canceledOnTouchOutside(): Boolean {
        return true
    }

    override fun cancelable(): Boolean {
        return true
    }

    override fun onResume() {
        super.onResume()
        val attributes = dialog?.window?.attributes
        attributes?.width = ViewGroup.LayoutParams.WRAP_CONTENT
        attributes?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // With LEFT or BOTTOM gravity, x and y count in from those edges; e.g. at density 2,
        // offset[0]=300 and offsetY=200 give x=300-100=200 and y=200+20=220.
        attributes?.gravity = Gravity.LEFT or Gravity.BOTTOM
        attributes?.dimAmount = 0f
        attributes?.x = offset[0] - dp2px(50f)
        attributes?.y = offsetY + dp2px(10f)
        dialog?.window?.attributes = attributes as WindowManager.LayoutParams
    }

    override fun gravity(): Int {
        return Gravity.RIGHT
    }

    override fun dialogLayout(): Int {
        return R.layout.dialog_post_detail_like
    }

    override fun initView(view: View) {
        optionOneLayout = view.findViewById(R.id.post_detail_like_option_one)
        // Each option reports its code first and then dismisses.
        optionOneLayout?.setClickWithLimit {
            onSelected.invoke(2)
            dismiss()
        }
        optionTwoLayout = view.findViewById(R.id.post_detail_like_option_two)
        optionTwoLayout?.setClickWithLimit {
            onSelected.invoke(3)
            dismiss()
        }
        optionThreeLayout = view.findViewById(R.id.post_detail_like_option_three)
        optionThreeLayout?.setClickWithLimit {
            onSelected.invoke(4)
            dismiss()
        }
        optionFourLayout = view.findViewById(R.id.post_detail_like_option_four)
        optionFourLayout?.setClickWithLimit {
            onSelected.invoke(5)
            dismiss()
        }

        optionOneIcon = view.findViewById(R.id.post_detail_like_option_one_icon)
        // as? yields null for a drawable that is not an AnimationDrawable, so the start is
        // skipped; the isRunning check avoids restarting an animation already playing.
        var animated: AnimationDrawable? = optionOneIcon?.drawable as? AnimationDrawable
        if (animated != null && !animated.isRunning) {
            animated?.start()
        }
        optionTwoIcon = view.findViewById(R.id.post_detail_like_option_two_icon)
        animated = optionTwoIcon?.drawable as? AnimationDrawable
        if (animated != null && !animated.isRunning) {
            animated?.start()
        }
        optionThreeIcon = view.findViewById(R.id.post_detail_like_option_three_icon)
        animated = optionThreeIcon?.drawable as? AnimationDrawable
        if (animated != null && !animated.isRunning) {
            animated?.start()
        }
        optionFourIcon = view.findViewById(R.id.post_detail_like_option_four_icon)
        animated = optionFourIcon?.drawable as? AnimationDrawable
        if (animated != null && !animated.isRunning) {
            animated?.start()
        }
    }
}
