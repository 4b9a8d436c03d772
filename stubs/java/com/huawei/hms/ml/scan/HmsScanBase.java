/*
 * Stands in for Huawei ScanKit's HmsScanBase (ScanKit is not served by Maven); it is not that SDK.
 * Only the members the app calls: the three code types it names and the decoded text.
 */
package com.huawei.hms.ml.scan;

public class HmsScanBase {
    public static final int CODE128_SCAN_TYPE = 16;
    public static final int DATAMATRIX_SCAN_TYPE = 32;
    public static final int QRCODE_SCAN_TYPE = 1024;

    public final String originalValue;
    public final int scanType;

    public HmsScanBase(String originalValue, int scanType) {
        this.originalValue = originalValue;
        this.scanType = scanType;
    }

    public String getOriginalValue() {
        return originalValue;
    }
}
