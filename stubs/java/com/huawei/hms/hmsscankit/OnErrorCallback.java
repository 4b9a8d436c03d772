/*
 * Stands in for Huawei ScanKit's OnErrorCallback (ScanKit is not served by Maven); it is not that
 * SDK.
 */
package com.huawei.hms.hmsscankit;

public interface OnErrorCallback {
    void onError(int errorCode);
}
