package com.galnera.hlife.postdetail;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBitmapFactory;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * For PublishTest: BitmapFactory.decodeFile as a device does it, reading the file as a stream, so a bounds-only
 * decode also reports outMimeType (Robolectric's legacy decodeFile leaves it empty; its decodeStream sets it).
 */
@Implements(BitmapFactory.class)
public class FileAsStreamBitmapFactory extends ShadowBitmapFactory {

    @Implementation
    protected static Bitmap decodeFile(String pathName, BitmapFactory.Options opts) {
        if (pathName == null) {
            return null;
        }
        try (InputStream in = new BufferedInputStream(new FileInputStream(pathName))) {
            return BitmapFactory.decodeStream(in, null, opts);
        } catch (IOException e) {
            return null;
        }
    }
}
