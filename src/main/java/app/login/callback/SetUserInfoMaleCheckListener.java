/*
 * Mirrors the other sex listener with the boxes swapped. A tap that checks the box clears
 * checkBoxThird, sets customer sex 1 in SetUserInfoViewModel, caches it under
 * set_info_last_select_sex, and calls updateButtonEnabled. A tap that clears the box sets
 * checkBoxSecond back to checked. Changes not made by a press are ignored.
 */
package app.login.callback;

import android.widget.CompoundButton;

import com.galnera.hlife.databinding.ActivitySetUserInfoBinding;
import com.galnera.hlife.login.ui.SetUserInfoActivity;
import com.galnera.hlife.login.vm.SetUserInfoViewModel;
import com.component.storage.mmkv.DataCacheManager;

import kotlin.jvm.internal.Intrinsics;

public final class SetUserInfoMaleCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final SetUserInfoActivity activity;

    public SetUserInfoMaleCheckListener(SetUserInfoActivity setUserInfoActivity) {
        this.activity = setUserInfoActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        SetUserInfoActivity setUserInfoActivity = this.activity;
        Intrinsics.checkNotNullParameter(setUserInfoActivity, "this$0");
        // isPressed() filters out setChecked calls made from code, including
        // checkBoxThird.setChecked(false) below, so they do not loop back into this logic.
        if (compoundButton.isPressed()) {
            if (checked) {
                ActivitySetUserInfoBinding binding = setUserInfoActivity.mDataBinding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mDataBinding");
                    throw null;
                }
                // Unchecking checkBoxThird keeps only one of the two options selected.
                binding.checkBoxThird.setChecked(false);
                SetUserInfoViewModel viewModel = setUserInfoActivity.viewModel;
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                viewModel.setCustomerSex(1);
                DataCacheManager instance = DataCacheManager.Companion.getInstance();
                SetUserInfoViewModel viewModel2 = setUserInfoActivity.viewModel;
                if (viewModel2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // Stores the value read back from the view model, which is the 1 just set.
                instance.put("set_info_last_select_sex", viewModel2.getCustomerSex());
                SetUserInfoViewModel viewModel3 = setUserInfoActivity.viewModel;
                if (viewModel3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // Runs after the sex is set, so updateButtonEnabled sees 1. The return skips the
                // re-check branch.
                viewModel3.updateButtonEnabled();
                return;
            }
            ActivitySetUserInfoBinding binding = setUserInfoActivity.mDataBinding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mDataBinding");
                throw null;
            }
            // Reached only when a press clears the box. checkBoxSecond is set back to checked.
            binding.checkBoxSecond.setChecked(true);
        }
    }
}
