/*
 * Turns interaction events into SparseArray messages and hands each one to a single callback
 * Function. Each no-argument method fills a new array of capacity 2 through ListUtils.putValue,
 * with one event code and the keys -99999987 and -99999985, and then applies the callback. The
 * codes are the ones the listener-side j_2 dispatches to its listener methods.
 */
package com.bytedance.sdk.openadsdk.x.j.xt.j;

import android.util.SparseArray;

import shared.util.core.main.ListUtils;
import shared.bridge.core.main.value.builder.Functions;

import java.util.function.Function;

public class j_2 {

    private final Function<SparseArray<Object>, Object> j;

    public j_2(Function<SparseArray<Object>, Object> callback) {
        // A null callback becomes Functions.EMPTY_FUNCTION, so the event methods need no null
        // check.
        this.j = callback == null ? Functions.EMPTY_FUNCTION : callback;
    }

    /**
     * Code 131103, which the listener-side j_2 dispatches to onAdClose.
     */
    public void cw() {
        SparseArray<Object> sparseArray = new SparseArray<>(2);
        ListUtils.putValue(131103, sparseArray,
                -99999987,
                -99999985, Void.class);
        j.apply(sparseArray);
    }

    /**
     * Code 131101, dispatched by the listener-side j_2 to onAdShow.
     */
    public void j() {
        SparseArray<Object> sparseArray = new SparseArray<>(2);
        ListUtils.putValue(131101, sparseArray,
                -99999987,
                -99999985, Void.class);
        j.apply(sparseArray);
    }

    /**
     * Code 131104, dispatched by the listener-side j_2 to onVideoComplete.
     */
    public void r() {
        SparseArray<Object> sparseArray = new SparseArray<>(2);
        ListUtils.putValue(131104, sparseArray,
                -99999987,
                -99999985, Void.class);
        j.apply(sparseArray);
    }

    /**
     * Code 131105, dispatched by the listener-side j_2 to onSkippedVideo.
     */
    public void up() {
        SparseArray<Object> sparseArray = new SparseArray<>(2);
        ListUtils.putValue(131105, sparseArray,
                -99999987,
                -99999985, Void.class);
        j.apply(sparseArray);
    }

    /**
     * Code 131102, dispatched by the listener-side j_2 to onAdVideoBarClick.
     */
    public void xt() {
        SparseArray<Object> sparseArray = new SparseArray<>(2);
        ListUtils.putValue(131102, sparseArray,
                -99999987,
                -99999985, Void.class);
        j.apply(sparseArray);
    }
}
