/*
 * Handles a TipsDialog by dismissing it and then finishing the publish activity, which closes the
 * screen.
 */
package app.publish.dialog

import com.galnera.hlife.main.dialog.TipsDialog
import com.galnera.hlife.publish.ui.PublishActivity

class DismissTipsAndFinish(private val activity: PublishActivity) : (TipsDialog) -> Unit {

    override fun invoke(dialog: TipsDialog) {
        dialog.dismiss()
        activity.finish()
    }
}
