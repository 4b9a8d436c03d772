/*
 * Reports the publish result to PublishActivity: both outcomes hide the loading indicator, success
 * closes the screen and failure leaves it open.
 */
package app.publish.dialog

import com.galnera.hlife.common.net.OnDataCallback
import com.galnera.hlife.publish.ui.PublishActivity
import com.component.uibase.utils.toast

class PublishCallback(private val activity: PublishActivity) : OnDataCallback<Any?> {

    override fun onSuccess(data: Any?) {
        activity.dismissLoading()
        activity.finish()
    }

    override fun onFail(code: Int, msg: String) {
        activity.dismissLoading()
        // notifyDataSetChanged rebinds every item, so photo changes made before the failure are
        // redrawn.
        activity.photoAdapter.notifyDataSetChanged()
    }

}
