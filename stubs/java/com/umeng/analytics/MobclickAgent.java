/*
 * Stands in for the Umeng analytics SDK (not served by Maven); it is not that SDK. Only the members
 * the app calls. Nothing is sent anywhere: each call is kept in {@link #recorded} for tests to read.
 */
package com.umeng.analytics;

import android.content.Context;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class MobclickAgent {

    public enum PageMode { MANUAL }

    /** One entry per call, e.g. "onEvent ev_login_click", "onEvent shareClick {id=1}", "onPageStart pv_bath". */
    public static final List<String> recorded = new CopyOnWriteArrayList<>();

    public static volatile PageMode pageMode;

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }

    public static void onEvent(Context context, String eventId) {
        recorded.add("onEvent " + eventId);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        recorded.add("onEvent " + eventId + " " + map);
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> map) {
        recorded.add("onEvent " + eventId + " " + map);
    }

    public static void onPageStart(String page) {
        recorded.add("onPageStart " + page);
    }

    public static void onPageEnd(String page) {
        recorded.add("onPageEnd " + page);
    }

    public static void reportError(Context context, Throwable error) {
        recorded.add("reportError " + error);
    }
}
