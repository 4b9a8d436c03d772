/*
 * Reacts to user taps on a set-user-info check box. Checking it clears checkBoxSecond, sets
 * customer sex 2 in SetUserInfoViewModel, saves that value to DataCacheManager under
 * set_info_last_select_sex, and calls updateButtonEnabled. Clearing it by a tap sets checkBoxThird
 * back to checked. Check changes that do not come from a press are ignored.
 */
package app.login.callback;

import android.widget.CompoundButton;

import com.galnera.hlife.databinding.ActivitySetUserInfoBinding;
import com.galnera.hlife.login.ui.SetUserInfoActivity;
import com.galnera.hlife.login.vm.SetUserInfoViewModel;
import com.component.storage.mmkv.DataCacheManager;

import kotlin.jvm.internal.Intrinsics;

public final class SetUserInfoFemaleCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final SetUserInfoActivity activity;

    public SetUserInfoFemaleCheckListener(SetUserInfoActivity setUserInfoActivity) {
        this.activity = setUserInfoActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        SetUserInfoActivity setUserInfoActivity = this.activity;
        Intrinsics.checkNotNullParameter(setUserInfoActivity, "this$0");
        // isPressed() is false for setChecked calls made from code, such as
        // checkBoxSecond.setChecked(false) below. Those programmatic changes therefore pass
        // through without running this logic again.
        if (compoundButton.isPressed()) {
            if (checked) {
                ActivitySetUserInfoBinding binding = setUserInfoActivity.mDataBinding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mDataBinding");
                    throw null;
                }
                // Clearing checkBoxSecond keeps the two options exclusive.
                binding.checkBoxSecond.setChecked(false);
                SetUserInfoViewModel viewModel = setUserInfoActivity.viewModel;
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                viewModel.setCustomerSex(2);
                DataCacheManager instance = DataCacheManager.Companion.getInstance();
                SetUserInfoViewModel viewModel2 = setUserInfoActivity.viewModel;
                if (viewModel2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // The cached value is read back from the view model, so it is the 2 that was just
                // set.
                instance.put("set_info_last_select_sex", viewModel2.getCustomerSex());
                SetUserInfoViewModel viewModel3 = setUserInfoActivity.viewModel;
                if (viewModel3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // Called after the sex is set, so updateButtonEnabled sees the new value. The
                // return keeps the re-check branch below from running.
                viewModel3.updateButtonEnabled();
                return;
            }
            ActivitySetUserInfoBinding binding = setUserInfoActivity.mDataBinding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mDataBinding");
                throw null;
            }
            // Reached only when a press leaves the box unchecked. checkBoxThird is forced back to
            // checked.
            binding.checkBoxThird.setChecked(true);
        }
    }
}
