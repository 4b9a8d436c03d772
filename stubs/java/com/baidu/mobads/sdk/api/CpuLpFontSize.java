/* Stand-in for the Baidu mobads SDK (not served by Maven); it is not the SDK. It loads nothing and answers "no ad" unless a test hands it an ad. */
package com.baidu.mobads.sdk.api;

public enum CpuLpFontSize {
    REGULAR
}
