/*
 * Stands in for mx-imgpicker's picker screen (com.mx.imgpicker, not served by Maven); it is not that
 * library. It shows nothing: it answers at once with the paths a test put in pickedPaths (at most
 * the builder's max size) under "PickerResult", or cancels when there are none.
 */
package com.mx.imgpicker.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MXPickerActivity extends Activity {

    public static final String KEY_INTENT_RESULT = "PickerResult";
    public static final String KEY_MAX_SIZE = "PICKER_MAX_SIZE";
    public static final String KEY_TYPE = "PICKER_TYPE";
    public static final String KEY_CAMERA_ENABLE = "PICKER_CAMERA_ENABLE";

    /** The files the "user" picks; empty means the picker is cancelled. */
    public static final List<String> pickedPaths = new CopyOnWriteArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int maxSize = getIntent().getIntExtra(KEY_MAX_SIZE, 1);
        ArrayList<String> result = new ArrayList<>();
        for (String path : pickedPaths) {
            if (result.size() >= maxSize) {
                break;
            }
            result.add(path);
        }
        if (result.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(KEY_INTENT_RESULT, result));
        }
        finish();
    }
}
