package app.login.callback;

import android.view.View;
import android.widget.CheckBox;

import com.galnera.hlife.databinding.ActivityLoginBinding;
import com.galnera.hlife.login.ui.LoginActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click on the frame around the agreement checkbox: flips the box on each click. setChecked
 * notifies the box's own change listeners just as a tap on it would.
 */
public final class LoginRememberCheckListener implements View.OnClickListener {
    public final LoginActivity activity;

    public LoginRememberCheckListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void onClick(View view) {
        LoginActivity loginActivity = this.activity;
        Intrinsics.checkNotNullParameter(loginActivity, "this$0");
        ActivityLoginBinding binding = loginActivity.mDataBinding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mDataBinding");
            throw null;
        }
        CheckBox checkBox = binding.agreementCheckBox;
        checkBox.setChecked(!checkBox.isChecked());
    }
}
