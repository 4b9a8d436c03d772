/*
 * Holds the state of one photo-upload session bound to an activity. attach() must run first to
 * register the picker launcher with PhotoPickResultCallback. release() cancels any running upload
 * job, unregisters the launcher and drops the page callback.
 */
package app.web.upload

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.component.uibase.UiBaseActivity
import kotlinx.coroutines.Job
import wendu.dsbridge.CompletionHandler

class WebPhotoUpload {
    var activity: UiBaseActivity? = null

    // 上传任务.
    var job: Job? = null

    // 选择图片的启动器.
    var launcher: ActivityResultLauncher<Intent>? = null

    // 回调.
    var callback: CompletionHandler<String>? = null

    fun attach(activity: UiBaseActivity) {
        this.activity = activity
        // Under the Activity Result API this registration has to happen before the activity is
        // started.
        this.launcher = activity.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            PhotoPickResultCallback(this)
        )
    }

    fun release() {
        job?.let {
            it.cancel()
        }
        launcher?.unregister()
        callback = null
    }
}
