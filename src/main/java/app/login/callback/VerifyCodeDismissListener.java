/*
 * Dismisses the verification code dialog on click. No slide result is delivered through this
 * listener.
 */
package app.login.callback;

import android.view.View;

import com.galnera.hlife.login.ui.VerifyCodeDialog;

public final class VerifyCodeDismissListener implements View.OnClickListener {
    public final VerifyCodeDialog dialog;

    public VerifyCodeDismissListener(VerifyCodeDialog verifyCodeDialog) {
        this.dialog = verifyCodeDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
