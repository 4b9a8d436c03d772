/*
 * Runnable that PermissionResultListener posts on the scan mask layout once all permissions are
 * granted. When run, it takes the mask FrameLayout from FunctionScanFragment's binding and passes
 * it to startScan2.
 */
package app.device.callback;

import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.galnera.hlife.databinding.FragmentFunScanBinding;
import com.galnera.hlife.function.ui.FunctionScanFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ScanBoxPostRunnable implements Runnable {
    public final FunctionScanFragment fragment;

    @Override
    public final void run() {
        FrameLayout frameLayout;
        FunctionScanFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ViewDataBinding mDataBinding = fragment.getMDataBinding();
        // There is no null guard here: if the binding is null by the time the posted task runs,
        // this throws instead of skipping the scan.
        Intrinsics.checkNotNull(mDataBinding);
        // The cast assumes the fragment's binding is a FragmentFunScanBinding; any other binding
        // type throws ClassCastException.
        frameLayout = ((FragmentFunScanBinding) mDataBinding).maskLayout;
        Intrinsics.checkNotNullExpressionValue(frameLayout, "mDataBinding!!.layoutScanBox");
        fragment.startScan2(frameLayout);
    }

    public ScanBoxPostRunnable(FunctionScanFragment fragment) {
        this.fragment = fragment;
    }
}
