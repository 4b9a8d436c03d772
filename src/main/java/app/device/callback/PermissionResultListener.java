/*
 * Handles the result of a PermissionX permission request for FunctionScanFragment. It dismisses
 * the hint dialog first, then switches two views of the fragment's binding. When every requested
 * permission is granted, it hides the hint text, shows the mask layout and posts
 * ScanBoxPostRunnable on that layout to start scanning. Otherwise it hides the mask and shows the
 * hint text. Each step reads the binding afresh and quietly skips any null binding or view.
 */
package app.device.callback;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.galnera.hlife.databinding.FragmentFunScanBinding;
import com.galnera.hlife.function.ui.FunctionScanFragment;
import com.galnera.hlife.view.PermissionHintDialog;
import com.component.core.log.KLog;
import com.permissionx.guolindev.callback.RequestCallback;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionResultListener implements RequestCallback {

    public final PermissionHintDialog dialog;
    public final FunctionScanFragment fragment;

    @Override
    public final void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
        DialogFragment dialog = this.dialog;
        FunctionScanFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(grantedList, "grantedList");
        Intrinsics.checkNotNullParameter(deniedList, "deniedList");
        // The dialog is dismissed before either branch, so it closes whether permission was
        // granted or denied.
        dialog.dismiss();
        if (allGranted) {
            KLog.INSTANCE.d("home_log", "FunctionScanFragment->initData() 有拍照权限");
            // The binding is fetched again for each view and may be null. In that case the view
            // change is skipped rather than crashing.
            FragmentFunScanBinding mDataBinding = fragment.getMDataBinding();
            TextView textView = mDataBinding == null ? null : mDataBinding.hintText;
            if (textView != null) {
                textView.setVisibility(View.GONE);
            }
            FragmentFunScanBinding mDataBinding2 = fragment.getMDataBinding();
            FrameLayout frameLayout = mDataBinding2 == null ? null : mDataBinding2.maskLayout;
            if (frameLayout != null) {
                frameLayout.setVisibility(View.VISIBLE);
            }
            FragmentFunScanBinding mDataBinding3 = fragment.getMDataBinding();
            // Returning here means no scan is started, even though allGranted was true.
            if (mDataBinding3 == null) {
                return;
            }
            FrameLayout frameLayout2 = mDataBinding3.maskLayout;
            if (frameLayout2 == null) {
                return;
            }
            // Posting runs startScan2 on the main thread after the current message, once the
            // visibility change above has been queued.
            frameLayout2.post(new ScanBoxPostRunnable(fragment));
            return;
        }
        // Denied path: this runs whenever allGranted is false. grantedList and deniedList are
        // checked for null but not otherwise read.
        FragmentFunScanBinding mDataBinding4 = fragment.getMDataBinding();
        FrameLayout frameLayout3 = mDataBinding4 == null ? null : mDataBinding4.maskLayout;
        if (frameLayout3 != null) {
            frameLayout3.setVisibility(View.GONE);
        }
        FragmentFunScanBinding mDataBinding5 = fragment.getMDataBinding();
        TextView textView2 = mDataBinding5 == null ? null : mDataBinding5.hintText;
        if (textView2 != null) {
            textView2.setVisibility(View.VISIBLE);
        }
        // Logged at error level, unlike the debug line on the granted path.
        KLog.INSTANCE.e("home_log", "FunctionScanFragment->initData() 无拍照权限");
    }

    /**
     * dialog is the hint dialog this listener closes once the permission result arrives.
     */
    public PermissionResultListener(PermissionHintDialog dialog, FunctionScanFragment fragment) {
        this.dialog = dialog;
        this.fragment = fragment;
    }
}
