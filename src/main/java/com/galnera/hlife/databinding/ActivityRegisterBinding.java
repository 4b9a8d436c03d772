/*
 * Declares the typed view references and the RegisterViewModel slot for the registration screen's
 * binding. The subclass supplies the views through the constructor and implements setViewModel,
 * which drives two text inputs, a hint label and the enabled state of two buttons.
 */
package com.galnera.hlife.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.galnera.hlife.login.vm.RegisterViewModel;

public abstract class ActivityRegisterBinding extends ViewDataBinding {
    @NonNull
    public final EditText etCode;
    /**
     * Holds the second edit text, which the subclass binds two-way to the view model's account
     * field.
     */
    @NonNull
    public final EditText passwordEditText;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView tvCode;
    @NonNull
    public final TextView tvNext;
    @Bindable
    public RegisterViewModel mViewModel;

    public ActivityRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   EditText etCode, EditText passwordEditText, ImageView imageView,
                                   TextView tvCode, TextView tvNext) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etCode = etCode;
        this.passwordEditText = passwordEditText;
        this.imageView = imageView;
        this.tvCode = tvCode;
        this.tvNext = tvNext;
    }

    public abstract void setViewModel(@Nullable RegisterViewModel viewModel);

    @Nullable
    public RegisterViewModel getViewModel() {
      // Returns the last model passed to setViewModel, or null before one is set.
      return mViewModel;
    }
}
