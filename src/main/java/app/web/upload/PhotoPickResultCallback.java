/*
 * Receives the picked-image activity result, resolves its content Uri to a file path and starts an
 * upload coroutine on the main dispatcher. Any upload the owner is still tracking is cancelled
 * before the new one starts. A missing result, intent or Uri, or an empty resolved path, gives a
 * toast instead.
 */
package app.web.upload;

import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.component.core.log.KLog;
import com.component.core.utils.FileUtils;
import com.component.uibase.ContextManager;
import com.component.uibase.utils.UiUtilsKt;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

public final class PhotoPickResultCallback implements ActivityResultCallback<ActivityResult> {

    public final WebPhotoUpload owner;

    public PhotoPickResultCallback(WebPhotoUpload owner) {
        this.owner = owner;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        Intent data;
        Uri uri;
        String imageFilePathByUri;
        // Each assignment in the condition runs only if the check before it passed; a cancelled
        // pick with no data intent falls through to an empty path.
        if (result != null && (data = result.getData()) != null && (uri = data.getData()) != null) {
            imageFilePathByUri = FileUtils.Companion.getImageFilePathByUri(ContextManager.INSTANCE.applicationContext(),
                    uri);
        } else {
            imageFilePathByUri = "";
        }
        KLog.INSTANCE.i("h5_log", "WebPhotoUpload selectPhotoPath=" + imageFilePathByUri);
        if (imageFilePathByUri.length() == 0) {
            UiUtilsKt.toast("图片获取失败");
        } else {
            // A new CoroutineScope on Dispatchers.getMain() is built for each upload, so the job
            // is not bound to any lifecycle; cancelling the owner's stored job is the only
            // cancellation done here.
            Job uploadJob = owner.getJob();
            if (uploadJob != null) {
                // cancel the previous upload before starting a new one
                uploadJob.cancel((CancellationException) null);
            }
            // The new job is stored in owner.job so the next successful pick cancels it
            // before starting its own. A failed pick leaves a running upload untouched.
            owner.setJob(BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()),
                    EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    new UploadCoroutine(owner, imageFilePathByUri)));
        }
    }
}
