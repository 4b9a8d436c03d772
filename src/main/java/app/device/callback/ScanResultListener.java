/*
 * Scan-result callback for FunctionScanFragment. It logs the first result's raw value and forwards
 * it as a String to the fragment's onScanResult function. Only element 0 is read; any further
 * results in the array are ignored.
 */
package app.device.callback;

import com.galnera.hlife.function.ui.FunctionScanFragment;
import com.component.core.log.KLog;
import com.huawei.hms.hmsscankit.OnResultCallback;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanBase;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ScanResultListener implements OnResultCallback {
    public final FunctionScanFragment fragment;

    @Override
    public final void onResult(HmsScan[] scanResults) {
        FunctionScanFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // The logged value is null when the array is empty or its first element is null, and the
        // raw scan text otherwise.
        KLog.INSTANCE.d("service_log", Intrinsics.stringPlus("FunctionScanFragment->setOnResultCallback()  ", (scanResults.length == 0 || scanResults[0] == null) ? null : scanResults[0].getOriginalValue()));
        // An empty array triggers no callback. A non-empty array triggers exactly one callback,
        // provided onScanResult is set.
        if (!(scanResults.length == 0)) {
            Function1<String, Unit> onScanResult = fragment.getOnScanResult();
            if (onScanResult != null) {
                HmsScanBase hmsScanBase = scanResults[0];
                String originalValue = hmsScanBase == null ? null : hmsScanBase.getOriginalValue();
                // A null first element or a null raw value is sent as an empty string, so the
                // receiver never sees null. For example, [null] leads to onScanResult("").
                if (originalValue == null) {
                    originalValue = "";
                }
                onScanResult.invoke(originalValue);
            }
        }
    }

    public ScanResultListener(FunctionScanFragment fragment) {
        this.fragment = fragment;
    }
}
