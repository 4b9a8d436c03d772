/*
 * Stands in for the Umeng common SDK (not served by Maven); it is not that SDK.
 */
package com.umeng.commonsdk.listener;

public interface OnGetOaidListener {
    void onGetOaid(String oaid);
}
