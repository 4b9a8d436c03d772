/*
 * Receives the permission result for picking an image on ChangeUserInfoActivity. It closes the
 * hint dialog, then either opens the system image picker or shows a toast.
 */
package app.main.listener;

import android.content.Intent;

import com.galnera.hlife.main.ui.ChangeUserInfoActivity;
import com.galnera.hlife.view.PermissionHintDialog;
import com.component.uibase.utils.UiUtilsKt;

import com.permissionx.guolindev.callback.RequestCallback;

import java.util.List;

/**
 * 图片选择权限回调
 */
public final class ImagePickPermissionCallback implements RequestCallback {
    public final ChangeUserInfoActivity activity;
    public final PermissionHintDialog permissionDialog;

    public ImagePickPermissionCallback(PermissionHintDialog permissionDialog, ChangeUserInfoActivity activity) {
        this.permissionDialog = permissionDialog;
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean granted, List grantedList, List deniedList) {
        // The dialog is dismissed before branching, so it closes whether the permission was
        // granted or denied.
        this.permissionDialog.dismiss();
        if (granted) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.PICK");
            intent.setType("image/*");
            // Request code 1 is how the activity's result handling will identify this pick.
            this.activity.startActivityForResult(intent, 1);
        } else {
            // On denial only a toast is shown; no retry or redirect happens here.
            UiUtilsKt.toast("\u9009\u62e9\u56fe\u7247\u9700\u8981\u5f00\u542f\u624b\u673a\u5b58\u50a8\u6743\u9650");
        }
    }
}
