/*
 * Stands in for Huawei ScanKit's OnLightVisibleCallBack (ScanKit is not served by Maven); it is not
 * that SDK.
 */
package com.huawei.hms.hmsscankit;

public interface OnLightVisibleCallBack {
    void onVisibleChanged(boolean visible);
}
