/*
 * Stands in for PhotoView (com.github.chrisbanes.photoview, served by JitPack only, not by Maven
 * Central); it is not that library. An ImageView with the member the app calls: setScale, which
 * zooms the image about its centre (1 = unzoomed).
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScale(float scale) {
        setScaleX(scale);
        setScaleY(scale);
    }
}
