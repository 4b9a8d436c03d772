/*
 * Switches the password field on the phone-change screen between masked and plain text. It flips
 * the view model's passwordVisible flag, then sets the eye icon and the field's transformation
 * method to match the new value.
 */
package app.main.listener;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.galnera.hlife.R;
import com.galnera.hlife.main.ui.ChangePhoneActivity;
import com.galnera.hlife.main.vm.ChangePhoneViewModel;

/**
 * 密码可见性切换
 */
public final class PasswordVisibilityToggle implements View.OnClickListener {
    public final ChangePhoneActivity activity;

    public PasswordVisibilityToggle(ChangePhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ChangePhoneViewModel viewModel = this.activity.mViewModel;
        // The flag is flipped first and then read back, so the branch below acts on the new state.
        viewModel.setPasswordVisible(!viewModel.getPasswordVisible());
        if (viewModel.getPasswordVisible()) {
            this.activity.mDataBinding.ivPasswordVisible.setImageResource(R.mipmap.password_eyes_open);
            // HideReturnsTransformationMethod shows the typed characters, while the else branch's
            // PasswordTransformationMethod masks them.
            this.activity.mDataBinding.etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            this.activity.mDataBinding.ivPasswordVisible.setImageResource(R.mipmap.password_eyes_close);
            this.activity.mDataBinding.etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // 光标移到末尾
        EditText editText = this.activity.mDataBinding.etPassword;
        // Selecting at the text length places the cursor after the last character; for an
        // eight-character password that is position 8.
        editText.setSelection(editText.getText().toString().length());
    }
}
