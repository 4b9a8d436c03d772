/*
 * Stands in for Huawei ScanKit's ScanUtil (ScanKit is not served by Maven); it is not that SDK.
 * Only buildBitmap, which hands the drawing of the code to ZXing.
 */
package com.huawei.hms.hmsscankit;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.huawei.hms.ml.scan.HmsBuildBitmapOption;

import java.util.EnumMap;
import java.util.Map;

public class ScanUtil {

    /**
     * Draws content as a black-on-white code of the given ScanKit type. A width or height of 0 gives
     * the code's own minimal size. Throws IllegalArgumentException when the content cannot be
     * encoded (the real SDK throws its own WriterException there).
     */
    public static Bitmap buildBitmap(String content, int type, int width, int height,
                                     HmsBuildBitmapOption options) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.MARGIN, options == null ? 1 : options.bitmapMargin);
        BitMatrix matrix;
        try {
            matrix = new MultiFormatWriter().encode(content, RemoteView.zxingFormat(type), width, height, hints);
        } catch (WriterException e) {
            throw new IllegalArgumentException(e);
        }
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }
}
