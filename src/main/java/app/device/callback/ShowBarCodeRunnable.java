/*
 * Runnable that calls FunctionBarCodeFragment.refreshIdBar(true, false). It differs from
 * HideBarCodeRunnable only in the first flag.
 */
package app.device.callback;

import com.galnera.hlife.function.ui.FunctionBarCodeFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ShowBarCodeRunnable implements Runnable {
    public final FunctionBarCodeFragment fragment;

    @Override
    public final void run() {
        FunctionBarCodeFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.refreshIdBar(true, false);

    }

    public ShowBarCodeRunnable(FunctionBarCodeFragment fragment) {
        this.fragment = fragment;
    }
}
