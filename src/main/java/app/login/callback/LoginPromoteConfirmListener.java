package app.login.callback;

import android.view.View;

import com.galnera.hlife.login.ui.LoginPromoteDialog;

/**
 * Opens the popup's jump (type and content) through the dialog's router with an empty URL suffix,
 * then closes the dialog.
 */
public final class LoginPromoteConfirmListener implements View.OnClickListener {
    public final LoginPromoteDialog dialog;

    public LoginPromoteConfirmListener(LoginPromoteDialog loginPromoteDialog) {
        this.dialog = loginPromoteDialog;
    }

    @Override
    public final void onClick(View view) {
        LoginPromoteDialog loginPromoteDialog = this.dialog;
        // Launch runs before dismiss, while the dialog's context is still in use.
        loginPromoteDialog.jumpRouter.openPage(loginPromoteDialog.getContext(), loginPromoteDialog.jumpType, loginPromoteDialog.jumpContent, "");
        loginPromoteDialog.dismiss();
    }
}
