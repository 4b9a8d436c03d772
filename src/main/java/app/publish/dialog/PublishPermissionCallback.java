/*
 * Handles the result of the permission request made before picking images on the publish screen.
 * The hint dialog is dismissed in every case. The activity's picker opens only when every
 * permission was granted; otherwise a toast asks for storage permission.
 */
package app.publish.dialog;

import com.galnera.hlife.publish.ui.PublishActivity;
import com.galnera.hlife.view.PermissionHintDialog;
import com.component.uibase.utils.UiUtilsKt;
import com.permissionx.guolindev.callback.RequestCallback;

import java.util.List;

public final class PublishPermissionCallback implements RequestCallback {

    public final PermissionHintDialog permissionDialog;
    public final PublishActivity publishActivity;

    public PublishPermissionCallback(PermissionHintDialog dialog, PublishActivity activity) {
        this.permissionDialog = dialog;
        this.publishActivity = activity;
    }

    @Override
    public final void onResult(boolean allGranted,
                        List<String> grantedList,
                        List<String> deniedList) {
        permissionDialog.dismiss();
        // Only allGranted is checked; the granted and denied lists are not read, so a partial
        // grant is treated as a refusal.
        if (allGranted) {
            publishActivity.openPicker();
        } else {
            UiUtilsKt.toast("选择图片需要开启手机存储权限");
        }
    }


}
