/*
 * Flips checkBoxFirst on the set-user-info screen on each click of the attached view. mDataBinding
 * must already be assigned, or reading it throws UninitializedPropertyAccessException.
 */
package app.login.callback;

import android.view.View;
import android.widget.CheckBox;

import com.galnera.hlife.databinding.ActivitySetUserInfoBinding;
import com.galnera.hlife.login.ui.SetUserInfoActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SetUserInfoCheckClickListener implements View.OnClickListener {
    public final SetUserInfoActivity activity;

    public SetUserInfoCheckClickListener(SetUserInfoActivity setUserInfoActivity) {
        this.activity = setUserInfoActivity;
    }

    @Override
    public final void onClick(View view) {
        SetUserInfoActivity setUserInfoActivity = this.activity;
        Intrinsics.checkNotNullParameter(setUserInfoActivity, "this$0");
        ActivitySetUserInfoBinding activitySetUserInfoBinding = setUserInfoActivity.mDataBinding;
        if (activitySetUserInfoBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mDataBinding");
            throw null;
        }
        CheckBox checkBox = activitySetUserInfoBinding.checkBoxFirst;
        // setChecked notifies the box's change listeners just as a tap would, and two clicks bring
        // the box back to its starting state.
        checkBox.setChecked(!checkBox.isChecked());
    }
}
