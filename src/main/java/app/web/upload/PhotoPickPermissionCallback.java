package app.web.upload;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import com.galnera.hlife.view.PermissionHintDialog;
import com.component.uibase.utils.UiUtilsKt;
import com.permissionx.guolindev.callback.RequestCallback;

import java.util.List;

public final class PhotoPickPermissionCallback implements RequestCallback {

    public final PermissionHintDialog permissionDialog;
    public final WebPhotoUpload owner;

    public PhotoPickPermissionCallback(PermissionHintDialog dialog, WebPhotoUpload owner) {
        this.permissionDialog = dialog;
        this.owner = owner;
    }

    @Override
    public final void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
        permissionDialog.dismiss();
        // Only allGranted decides the outcome; a partial grant takes the toast branch.
        if (allGranted) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_PICK);
            intent.setType("image/*");
            // The launcher is fetched from the owner when the result arrives, not when this
            // callback is created.
            ActivityResultLauncher<Intent> launcher = owner.getLauncher();
            // When launcher is null, a granted request does nothing: no picker and no
            // toast.
            if (launcher != null) {
                launcher.launch(intent);
            }
        } else {
            UiUtilsKt.toast("选择图片需要开启设备存储权限");
        }
    }
}
