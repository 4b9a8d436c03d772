/*
 * Scan-error callback for FunctionScanFragment. It logs the error code at error level, then calls
 * the fragment's onCancel function if one is set. With no onCancel set, the error is only logged.
 */
package app.device.callback;

import com.galnera.hlife.function.ui.FunctionScanFragment;
import com.component.core.log.KLog;
import com.huawei.hms.hmsscankit.OnErrorCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ScanErrorListener implements OnErrorCallback {

    public final FunctionScanFragment fragment;
    @Override
    public final void onError(int errorCode) {
        FunctionScanFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        KLog.INSTANCE.e("service_log", "FunctionScanFragment->setOnErrorCallback()  " + errorCode);
        // onCancel is read when the error arrives, so a handler set on the fragment after this
        // listener was built is still used.
        Function0<Unit> onCancel = fragment.getOnCancel();
        if (onCancel != null) {
            onCancel.invoke();
        }
    }

    public ScanErrorListener(FunctionScanFragment fragment) {
        this.fragment = fragment;
    }
}
