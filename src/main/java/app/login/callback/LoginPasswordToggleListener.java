/*
 * Switches the login password field between masked and plain text on each click of the toggle. The
 * shown or hidden state is the rememberAccount flag in the activity's LoginViewModel. The
 * activity's data binding supplies both the toggle image and the password EditText, so viewModel
 * and mDataBinding must be assigned before the first click.
 */
package app.login.callback;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.galnera.hlife.R;
import com.galnera.hlife.databinding.ActivityLoginBinding;
import com.galnera.hlife.login.ui.LoginActivity;
import com.galnera.hlife.login.vm.LoginViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class LoginPasswordToggleListener implements View.OnClickListener {
    public final LoginActivity activity;

    public LoginPasswordToggleListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void onClick(View view) {
        LoginActivity loginActivity = this.activity;
        Intrinsics.checkNotNullParameter(loginActivity, "this$0");
        LoginViewModel loginViewModel = loginActivity.viewModel;
        // If the activity has not assigned viewModel yet, this throws
        // UninitializedPropertyAccessException. The same guard is repeated before every
        // mDataBinding read below.
        if (loginViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // XOR with true negates the stored flag: false becomes true (show the password) and true
        // becomes false (mask it). The new value is written back before any view changes.
        boolean showPassword = loginViewModel.getRememberAccount() ^ true;
        loginViewModel.setRememberAccount(showPassword);
        if (showPassword) {
            ActivityLoginBinding binding = loginActivity.mDataBinding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mDataBinding");
                throw null;
            }
            binding.passwordToggle.setImageResource(R.mipmap.password_eyes_open);
            binding = loginActivity.mDataBinding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mDataBinding");
                throw null;
            }
            // HideReturnsTransformationMethod shows the typed characters as they are.
            binding.passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            ActivityLoginBinding binding = loginActivity.mDataBinding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mDataBinding");
                throw null;
            }
            binding.passwordToggle.setImageResource(R.mipmap.password_eyes_close);
            binding = loginActivity.mDataBinding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mDataBinding");
                throw null;
            }
            // PasswordTransformationMethod masks every character.
            binding.passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        ActivityLoginBinding binding = loginActivity.mDataBinding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mDataBinding");
            throw null;
        }
        EditText editText = binding.passwordEdit;
        // Puts the cursor after the last character in both branches. For a 6-character password
        // the selection index is 6, so typing continues at the end.
        editText.setSelection(editText.getText().toString().length());
    }
}
