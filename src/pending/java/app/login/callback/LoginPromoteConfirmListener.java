package app.login.callback;

import android.view.View;

import com.galnera.hlife.login.ui.LoginPromoteDialog;

/**
 * Hands the dialog's context, phone and type to its launcher with an empty fourth argument, then
 * closes the dialog.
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
        loginPromoteDialog.launcher.launch(loginPromoteDialog.getContext(), loginPromoteDialog.phone, loginPromoteDialog.type, "");
        loginPromoteDialog.dismiss();
    }
}
