/*
 * Runnable that starts scanning on FunctionScanFragment. When run, it takes the mask FrameLayout
 * from the fragment's data binding and passes it to startScan2 as the scan container. Its body
 * matches ScanBoxPostRunnable.
 */
package app.device.callback;

import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.galnera.hlife.databinding.FragmentFunScanBinding;
import com.galnera.hlife.function.ui.FunctionScanFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ScanBoxLayoutRunnable implements Runnable {
    public final FunctionScanFragment fragment;

    @Override
    public final void run() {
        FrameLayout frameLayout;
        FunctionScanFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ViewDataBinding mDataBinding = fragment.getMDataBinding();
        // There is no null guard here, unlike PermissionResultListener. A null binding throws
        // instead of skipping the scan.
        Intrinsics.checkNotNull(mDataBinding);
        // The cast assumes the fragment's binding is a FragmentFunScanBinding; any other binding
        // type throws ClassCastException.
        frameLayout = ((FragmentFunScanBinding) mDataBinding).maskLayout;
        Intrinsics.checkNotNullExpressionValue(frameLayout, "mDataBinding!!.layoutScanBox");
        fragment.startScan2(frameLayout);
    }

    public ScanBoxLayoutRunnable(FunctionScanFragment fragment) {
        this.fragment = fragment;
    }
}
