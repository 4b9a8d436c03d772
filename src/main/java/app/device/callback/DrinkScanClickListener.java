/*
 * Click handler that opens the scan screen for DrinkUsedFragment, passing the fragment's context
 * and the tag "DRINK" to ScanActivity.start.
 */
package app.device.callback;

import android.view.View;

import com.galnera.hlife.function.ui.DrinkUsedFragment;
import com.galnera.hlife.function.ui.ScanActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DrinkScanClickListener implements View.OnClickListener {
    public final DrinkUsedFragment fragment;

    @Override
    public final void onClick(View view) {
        DrinkUsedFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // The clicked view is not used, so every view wired to this listener starts the same scan.
        ScanActivity.start(fragment.getContext(), "DRINK");
    }

    public DrinkScanClickListener(DrinkUsedFragment fragment) {
        this.fragment = fragment;
    }
}
