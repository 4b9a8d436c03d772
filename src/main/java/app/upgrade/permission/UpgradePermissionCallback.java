/*
 * Receives the permission result for an app upgrade. It closes the permission hint dialog, then
 * starts the UpgradeDialog's download if access was granted or shows a toast if it was denied.
 */
package app.upgrade.permission;

import com.galnera.hlife.main.dialog.UpgradeDialog;
import com.galnera.hlife.view.PermissionHintDialog;
import com.component.uibase.utils.UiUtilsKt;

import com.permissionx.guolindev.callback.RequestCallback;

import java.util.List;

/**
 * 升级权限回调
 */
public final class UpgradePermissionCallback implements RequestCallback {
    public final PermissionHintDialog permissionDialog;
    public final UpgradeDialog upgradeDialog;

    public UpgradePermissionCallback(PermissionHintDialog permissionDialog, UpgradeDialog upgradeDialog) {
        this.permissionDialog = permissionDialog;
        this.upgradeDialog = upgradeDialog;
    }

    @Override
    public final void onResult(boolean granted, List<String> grantedList, List<String> deniedList) {
        // The hint dialog is dismissed on both outcomes, before branching.
        this.permissionDialog.dismiss();
        if (granted) {
            // The download begins only on the granted branch.
            this.upgradeDialog.startDownload();
        } else {
            // On denial only a toast appears and the upgrade dialog is left as it was.
            UiUtilsKt.toast("\u4e0b\u8f7d\u5e94\u7528\u9700\u8981\u5f00\u542f\u624b\u673a\u5b58\u50a8\u6743\u9650");
        }
    }
}
