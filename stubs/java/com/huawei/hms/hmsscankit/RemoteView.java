/*
 * Stands in for Huawei ScanKit's RemoteView, the camera scan view (ScanKit is not served by Maven);
 * it is not that SDK. There is no camera here: the view shows nothing and reports a result only
 * when a test hands it one, as text (handResult) or as a picture that ZXing decodes
 * (handPicture), and an error only through handError. Results and errors reach the callbacks only
 * between onResume and onPause, as a camera view's would.
 */
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanBase;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class RemoteView extends FrameLayout {

    private final Rect boundingBox;
    private final boolean continuouslyScan;
    private final int[] formats;
    private OnResultCallback resultCallback;
    private OnErrorCallback errorCallback;
    private OnLightVisibleCallBack lightVisibleCallback;
    private boolean resumed;

    private RemoteView(Activity context, Rect boundingBox, boolean continuouslyScan, int[] formats) {
        super(context);
        this.boundingBox = boundingBox;
        this.continuouslyScan = continuouslyScan;
        this.formats = formats;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
        resumed = true;
    }

    public void onPause() {
        resumed = false;
    }

    public void onStop() {
        resumed = false;
    }

    public void onDestroy() {
        resumed = false;
    }

    public void setOnResultCallback(OnResultCallback callback) {
        this.resultCallback = callback;
    }

    public void setOnErrorCallback(OnErrorCallback callback) {
        this.errorCallback = callback;
    }

    public void setOnLightVisibleCallback(OnLightVisibleCallBack callback) {
        this.lightVisibleCallback = callback;
    }

    /** Test hook: reports the given texts as scanned codes of the first requested type. */
    public boolean handResult(String... values) {
        if (!resumed || resultCallback == null) {
            return false;
        }
        int type = formats.length == 0 ? HmsScanBase.QRCODE_SCAN_TYPE : formats[0];
        HmsScan[] scans = new HmsScan[values.length];
        for (int i = 0; i < values.length; i++) {
            scans[i] = new HmsScan(values[i], type);
        }
        resultCallback.onResult(scans);
        return true;
    }

    /**
     * Test hook: decodes the picture with ZXing, limited to the requested types, and reports the
     * code found. Returns false, reporting nothing, when no code is found.
     */
    public boolean handPicture(Bitmap picture) {
        int w = picture.getWidth();
        int h = picture.getHeight();
        int[] pixels = new int[w * h];
        picture.getPixels(pixels, 0, w, 0, 0, w, h);
        List<BarcodeFormat> possible = new ArrayList<>();
        for (int format : formats) {
            possible.add(zxingFormat(format));
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        if (!possible.isEmpty()) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, possible);
        }
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        Result result;
        try {
            result = new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))), hints);
        } catch (NotFoundException e) {
            return false;
        }
        return handResult(result.getText());
    }

    /** Test hook: reports a scan error code. */
    public boolean handError(int errorCode) {
        if (!resumed || errorCallback == null) {
            return false;
        }
        errorCallback.onError(errorCode);
        return true;
    }

    static BarcodeFormat zxingFormat(int type) {
        switch (type) {
            case HmsScanBase.CODE128_SCAN_TYPE:
                return BarcodeFormat.CODE_128;
            case HmsScanBase.DATAMATRIX_SCAN_TYPE:
                return BarcodeFormat.DATA_MATRIX;
            case HmsScanBase.QRCODE_SCAN_TYPE:
                return BarcodeFormat.QR_CODE;
            default:
                throw new IllegalArgumentException("scan type " + type);
        }
    }

    public static class Builder {
        private Activity context;
        private Rect boundingBox;
        private boolean continuouslyScan = true;
        private int[] formats = new int[0];

        public Builder setContext(Activity context) {
            this.context = context;
            return this;
        }

        public Builder setBoundingBox(Rect rect) {
            this.boundingBox = rect;
            return this;
        }

        public Builder setContinuouslyScan(boolean continuouslyScan) {
            this.continuouslyScan = continuouslyScan;
            return this;
        }

        public Builder setFormat(int format, int... formats) {
            this.formats = new int[formats.length + 1];
            this.formats[0] = format;
            System.arraycopy(formats, 0, this.formats, 1, formats.length);
            return this;
        }

        public RemoteView build() {
            return new RemoteView(context, boundingBox, continuouslyScan, formats);
        }
    }
}
