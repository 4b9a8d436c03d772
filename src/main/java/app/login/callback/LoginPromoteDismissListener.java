/*
 * Closes the login promote dialog when the clicked view fires. Unlike the confirm path, it opens
 * no jump page.
 */
package app.login.callback;

import android.view.View;

import com.galnera.hlife.login.ui.LoginPromoteDialog;

public final class LoginPromoteDismissListener implements View.OnClickListener {
    public final LoginPromoteDialog dialog;

    public LoginPromoteDismissListener(LoginPromoteDialog loginPromoteDialog) {
        this.dialog = loginPromoteDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
