package app.publish.dialog;

import com.galnera.hlife.publish.ui.PublishActivity;
import com.galnera.hlife.view.PermissionHintDialog;
import com.component.uibase.utils.UiUtilsKt;

import java.util.List;

public final class PublishPermissionCallback implements c.o.a.b.a_2 {

    public final PermissionHintDialog permissionDialog;
    public final PublishActivity publishActivity;

    public PublishPermissionCallback(PermissionHintDialog dialog, PublishActivity activity) {
        this.permissionDialog = dialog;
        this.publishActivity = activity;
    }

    @Override
    public final void a(boolean allGranted,
                        List<String> grantedList,
                        List<String> deniedList) {
        // The hint dialog is closed on both outcomes. Image selection starts only if every
        // requested permission was granted; a partial grant shows the storage toast instead.
        permissionDialog.dismiss();
        if (allGranted) {
            publishActivity.selectImage();
        } else {
            UiUtilsKt.toast("选择图片需要开启手机存储权限");
        }
    }


}
