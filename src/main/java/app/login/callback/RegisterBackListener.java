/*
 * Finishes RegisterActivity when the attached view is clicked. A null activity reference fails the
 * parameter check and throws before finish() runs.
 */
package app.login.callback;

import android.view.View;

import com.galnera.hlife.login.ui.RegisterActivity;

import kotlin.jvm.internal.Intrinsics;

public final class RegisterBackListener implements View.OnClickListener {
    public final RegisterActivity activity;

    public RegisterBackListener(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override
    public final void onClick(View view) {
        RegisterActivity registerActivity = this.activity;
        Intrinsics.checkNotNullParameter(registerActivity, "this$0");
        registerActivity.finish();
    }
}
