/*
 * Stands in for Huawei ScanKit's OnResultCallback (ScanKit is not served by Maven); it is not that
 * SDK.
 */
package com.huawei.hms.hmsscankit;

import com.huawei.hms.ml.scan.HmsScan;

public interface OnResultCallback {
    void onResult(HmsScan[] result);
}
