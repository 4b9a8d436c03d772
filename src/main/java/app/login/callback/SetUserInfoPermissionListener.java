package app.login.callback;

import android.content.Intent;

import com.galnera.hlife.login.ui.SetUserInfoActivity;
import com.galnera.hlife.view.PermissionHintDialog;
import com.component.uibase.utils.UiUtilsKt;
import com.permissionx.guolindev.callback.RequestCallback;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SetUserInfoPermissionListener implements RequestCallback {
    public final PermissionHintDialog dialog;
    public final SetUserInfoActivity activity;

    public SetUserInfoPermissionListener(PermissionHintDialog permissionHintDialog, SetUserInfoActivity setUserInfoActivity) {
        this.dialog = permissionHintDialog;
        this.activity = setUserInfoActivity;
    }

    @Override
    public final void onResult(boolean allGranted, List grantedList, List deniedList) {
        PermissionHintDialog permissionHintDialog = this.dialog;
        SetUserInfoActivity setUserInfoActivity = this.activity;
        Intrinsics.checkNotNullParameter(permissionHintDialog, "$dialog");
        Intrinsics.checkNotNullParameter(setUserInfoActivity, "this$0");
        Intrinsics.checkNotNullParameter(grantedList, "grantedList");
        Intrinsics.checkNotNullParameter(deniedList, "deniedList");
        permissionHintDialog.dismiss();
        // allGranted is false whenever any permission was denied, so a partial grant ends at the
        // toast.
        if (allGranted) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.PICK");
            intent.setType("image/*");
            // The picked image comes back to the activity's result callback tagged with request
            // code 1.
            setUserInfoActivity.startActivityForResult(intent, 1);
            return;
        }
        UiUtilsKt.toast("选择图片需要开启手机存储权限");
    }
}
