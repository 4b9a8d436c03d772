/*
 * Runnable that calls FunctionBarCodeFragment.refreshIdBar with both flags false.
 * ShowBarCodeRunnable makes the same call with the first flag true.
 */
package app.device.callback;

import com.galnera.hlife.function.ui.FunctionBarCodeFragment;

import kotlin.jvm.internal.Intrinsics;

public final class HideBarCodeRunnable implements Runnable {
    public final FunctionBarCodeFragment fragment;

    @Override
    public final void run() {
        FunctionBarCodeFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.refreshIdBar(false, false);

    }

    public HideBarCodeRunnable(FunctionBarCodeFragment fragment) {
        this.fragment = fragment;
    }
}
