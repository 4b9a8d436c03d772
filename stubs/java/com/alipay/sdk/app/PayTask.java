/*
 * Stands in for the Alipay SDK's PayTask (not served by Maven); it is not that SDK and pays nothing.
 * Only the members the app calls. payV2 answers "6001" (the user cancelled) unless a test sets
 * {@link #testResultStatus}, e.g. to "9000" (paid). Each order string asked for is kept in
 * {@link #recorded}.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class PayTask {

    /** resultStatus that payV2 answers; only a test changes it. */
    public static volatile String testResultStatus = "6001";

    /** The orderInfo of every payV2 call, in order. */
    public static final List<String> recorded = new CopyOnWriteArrayList<>();

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        recorded.add(orderInfo);
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", testResultStatus);
        result.put("result", "");
        result.put("memo", "9000".equals(testResultStatus) ? "" : "用户取消");
        return result;
    }
}
