/*
 * Stands in for mx-imgpicker's MXPickerBuilder (com.mx.imgpicker, not served by Maven); it is not
 * that library. Only the members the app calls: the intent it builds opens MXPickerActivity, which
 * answers with the paths a test hands it in MXPickerActivity.pickedPaths.
 */
package com.mx.imgpicker.builder;

import android.content.Context;
import android.content.Intent;

import com.mx.imgpicker.app.MXPickerActivity;
import com.mx.imgpicker.models.MXPickerType;

public class MXPickerBuilder {

    private int maxSize = 1;
    private MXPickerType type = MXPickerType.Image;
    private boolean cameraEnable = true;

    public MXPickerBuilder setMaxSize(int size) {
        maxSize = size;
        return this;
    }

    public MXPickerBuilder setType(MXPickerType type) {
        this.type = type;
        return this;
    }

    public MXPickerBuilder setCameraEnable(boolean enable) {
        cameraEnable = enable;
        return this;
    }

    public Intent createIntent(Context context) {
        Intent intent = new Intent(context, MXPickerActivity.class);
        intent.putExtra(MXPickerActivity.KEY_MAX_SIZE, maxSize);
        intent.putExtra(MXPickerActivity.KEY_TYPE, type);
        intent.putExtra(MXPickerActivity.KEY_CAMERA_ENABLE, cameraEnable);
        return intent;
    }
}
