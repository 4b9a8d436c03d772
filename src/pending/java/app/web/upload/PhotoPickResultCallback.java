package app.web.upload;

import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.component.core.log.KLog;
import com.component.core.utils.FileUtils;
import com.component.uibase.ContextManager;
import com.component.uibase.utils.UiUtilsKt;

import i.a.b1;
import i.a.c2.l_2;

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
        // A null result, a missing intent and a missing URI all give an empty path, which takes
        // the failure toast branch below.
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
            b1 uploadJob = owner.uploadJob;
            if (uploadJob != null) {
                // cancel the previous upload before starting a new one
                c.q.a.d.a.h.d.q(uploadJob, null, 1, null);
            }
            // The new job is stored in owner.uploadJob so the next successful pick cancels it
            // before starting its own. A failed pick leaves a running upload untouched.
            owner.uploadJob = c.q.a.d.a.h.d.f0(c.q.a.d.a.h.d.b(l_2.c_4), null, null,
                    new PhotoUploadTask(owner, imageFilePathByUri, null), 3, null);
        }
    }
}
