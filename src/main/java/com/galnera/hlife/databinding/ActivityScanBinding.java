/*
 * Abstract binding for the scan screen that holds only the included navigation bar. The
 * FrameLayout argument is accepted but not stored, so it is reachable only through the view tree.
 */
package com.galnera.hlife.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityScanBinding extends ViewDataBinding {
    @NonNull
    public final LayoutNavigationBarBinding bar;

    public ActivityScanBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               LayoutNavigationBarBinding bar, FrameLayout fragmentLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bar = bar;
    }
}
