/*
 * A stateless TipsDialog handler that only dismisses the dialog.
 */
package app.publish.dialog

import com.galnera.hlife.main.dialog.TipsDialog

object DismissTipsDialog : (TipsDialog)->Unit{
    override fun invoke(dialog: TipsDialog) {
        dialog.dismiss()
    }

}
