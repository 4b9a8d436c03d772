package com.component.core.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.ExifInterface
import java.io.ByteArrayOutputStream

/** Image file and Bitmap helpers. */
object ImageUtils {

    /** MIME types as reported by BitmapFactory.Options.outMimeType. */
    object MineType {
        const val GIF = "image/gif"
    }

    /**
     * 获取图片类型
     * MIME type decoded from the file header, e.g. "image/jpeg" or [MineType.GIF]; "" when the
     * file is missing or not a decodable image.
     */
    fun getImageMimeType(path: String?): String {
        if (path.isNullOrEmpty()) return ""
        return decodeBounds(path)?.outMimeType ?: ""
    }

    /**
     * 获取图片宽高
     * Writes the displayed width to wh[0] and height to wh[1]; an EXIF rotation of 90 or 270
     * degrees swaps them. Both are 0 when the file cannot be decoded.
     */
    fun getImageWidthHeight(path: String?, wh: IntArray) {
        wh[0] = 0
        wh[1] = 0
        if (path.isNullOrEmpty()) return
        val options = decodeBounds(path) ?: return
        val rotated = try {
            when (ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                ExifInterface.ORIENTATION_ROTATE_90, ExifInterface.ORIENTATION_ROTATE_270,
                ExifInterface.ORIENTATION_TRANSPOSE, ExifInterface.ORIENTATION_TRANSVERSE -> true
                else -> false
            }
        } catch (t: Throwable) {
            false
        }
        wh[0] = if (rotated) options.outHeight else options.outWidth
        wh[1] = if (rotated) options.outWidth else options.outHeight
    }

    /** Header-only decode; null when the file is not an image. */
    private fun decodeBounds(path: String): BitmapFactory.Options? {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, options)
        return if (options.outWidth > 0 && options.outHeight > 0) options else null
    }

    /**
     * Bitmap转字节数组
     * Lossless PNG bytes of [bitmap]; [needRecycle] recycles the bitmap afterwards. Null for a
     * null or recycled bitmap or when compression fails.
     */
    fun bitmapToBytes(bitmap: Bitmap?, needRecycle: Boolean = false): ByteArray? {
        if (bitmap == null || bitmap.isRecycled) return null
        return try {
            val output = ByteArrayOutputStream()
            val ok = bitmap.compress(Bitmap.CompressFormat.PNG, 100, output)
            if (ok) output.toByteArray() else null
        } catch (t: Throwable) {
            t.printStackTrace()
            null
        } finally {
            if (needRecycle) bitmap.recycle()
        }
    }
}
