/*
 * Adapts a full-screen video ad interaction listener to a Function that receives events as
 * SparseArrays. apply casts its argument and passes it to j, which reads an integer event code
 * from the array and calls the matching listener method.
 */
package com.bytedance.sdk.openadsdk.x.j.j.j;

import android.util.SparseArray;

import shared.bridge.core.main.value.builder.ValueSetHelper;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import java.util.function.Function;

public class j_2 implements Function {

    /**
     * When this is null, j returns before reading the array, so every event is dropped.
     */
    private final TTFullScreenVideoAd.FullScreenVideoAdInteractionListener xt;

    private ValueSet j;

    public j_2(TTFullScreenVideoAd.FullScreenVideoAdInteractionListener xt) {
        this.xt = xt;
        this.j = ValueSetHelper.EMPTY;
    }

    @Override
    public Object apply(Object o) {
        return j((SparseArray) o);
    }

    /**
     * Codes 131101 to 131105 map in turn to show, bar click, close, video complete and skipped.
     * Any other code is ignored, and the result is always null.
     */
    public Object j(SparseArray<Object> sparseArray) {
        if (xt == null) {
            return null;
        }
        // The built value set is cast to ValueSetImpl so that intValue can read the code stored
        // under key -99999987.
        ValueSetHelper.ValueSetImpl valueSet = (ValueSetHelper.ValueSetImpl) new ValueSetHelper(sparseArray).build();
        int event = valueSet.intValue(-99999987);
        switch (event) {
            case 131101:
                xt.onAdShow();
                break;
            case 131102:
                xt.onAdVideoBarClick();
                break;
            case 131103:
                xt.onAdClose();
                break;
            case 131104:
                xt.onVideoComplete();
                break;
            case 131105:
                xt.onSkippedVideo();
                break;
            default:
                break;
        }
        return null;
    }
}
