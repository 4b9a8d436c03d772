/*
 * A single stateless object, so any dialog button that uses it just dismisses its own dialog.
 */
package app.pay.callback

import android.content.DialogInterface

/**
 * 对话框按钮：关闭对话框
 */
object DialogDismissListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
