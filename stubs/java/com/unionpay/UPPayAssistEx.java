/*
 * Stands in for the UnionPay payment plugin's UPPayAssistEx (not served by Maven); it is not that
 * SDK and pays nothing. Only the member the app calls. Like the plugin, startPay answers later
 * through the activity's onActivityResult (request code 10) with the extra "pay_result": "cancel"
 * unless a test sets {@link #testPayResult}, e.g. to "success". Each tn asked for is kept in
 * {@link #recorded}.
 */
package com.unionpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UPPayAssistEx {

    /** pay_result that startPay answers; only a test changes it. */
    public static volatile String testPayResult = "cancel";

    /** The tn of every startPay call, in order. */
    public static final List<String> recorded = new CopyOnWriteArrayList<>();

    public static int startPay(Activity activity, String spId, String sysProvider, String tn, String mode) {
        recorded.add(tn);
        final Intent data = new Intent().putExtra("pay_result", testPayResult);
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                Method onResult = Activity.class.getDeclaredMethod(
                        "onActivityResult", int.class, int.class, Intent.class);
                onResult.setAccessible(true);
                onResult.invoke(activity, 10, Activity.RESULT_OK, data);
            } catch (ReflectiveOperationException e) {
                e.printStackTrace();
            }
        });
        return 0;
    }
}
