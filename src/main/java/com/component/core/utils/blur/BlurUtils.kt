package com.component.core.utils.blur

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import kotlin.math.roundToInt

/**
 * Gaussian-like blur done in plain code over the pixel array (three box-blur passes), so it needs
 * neither RenderScript nor a GPU.
 */
object BlurUtils {

    /**
     * 图片高斯模糊
     * Scales [bitmap] by [scale] (0 < scale <= 1; other values mean 1) and blurs the result with
     * a [radius] in RenderScript's 1..25 range, which is clamped. The source bitmap is left
     * untouched; a new bitmap of the scaled size is returned, or null when the source is recycled
     * or the work fails (e.g. out of memory). [context] is not needed by this implementation.
     */
    fun bitmapBlur(context: Context?, bitmap: Bitmap, scale: Float, radius: Int): Bitmap? {
        if (bitmap.isRecycled) return null
        return try {
            val s = if (scale > 0f && scale <= 1f) scale else 1f
            val w = (bitmap.width * s).roundToInt().coerceAtLeast(1)
            val h = (bitmap.height * s).roundToInt().coerceAtLeast(1)
            // Pixels of a HARDWARE bitmap cannot be read, so such a source is copied first.
            val source = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && bitmap.config == Bitmap.Config.HARDWARE) {
                bitmap.copy(Bitmap.Config.ARGB_8888, false) ?: return null
            } else bitmap
            val scaled = Bitmap.createScaledBitmap(source, w, h, true)
            val pixels = IntArray(w * h)
            scaled.getPixels(pixels, 0, w, 0, 0, w, h)
            if (scaled !== bitmap) scaled.recycle()
            if (source !== bitmap && source !== scaled) source.recycle()

            // Three box passes of radius b approximate a Gaussian with sigma^2 = b(b+1); the sigma
            // matches RenderScript's ScriptIntrinsicBlur (0.4 * radius + 0.6).
            val sigma = 0.4f * radius.coerceIn(1, 25) + 0.6f
            val box = (sigma - 0.5f).roundToInt().coerceAtLeast(1)
            val buffer = IntArray(pixels.size)
            repeat(3) {
                boxPass(pixels, buffer, w, h, box) // rows of pixels -> columns of buffer
                boxPass(buffer, pixels, h, w, box) // rows of buffer -> columns of pixels
            }
            Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888)
        } catch (t: Throwable) {
            t.printStackTrace()
            null
        }
    }

    /**
     * Horizontal box blur of each row of [input] (w x h), written transposed into [output]
     * (h x w), so calling it twice blurs both directions. Edges repeat the border pixel.
     */
    private fun boxPass(input: IntArray, output: IntArray, w: Int, h: Int, r: Int) {
        val div = 2 * r + 1
        val last = w - 1
        for (y in 0 until h) {
            val row = y * w
            var a = 0
            var red = 0
            var g = 0
            var b = 0
            for (i in -r..r) {
                val p = input[row + i.coerceIn(0, last)]
                a += p ushr 24
                red += (p shr 16) and 0xFF
                g += (p shr 8) and 0xFF
                b += p and 0xFF
            }
            for (x in 0 until w) {
                output[x * h + y] = ((a / div) shl 24) or ((red / div) shl 16) or ((g / div) shl 8) or (b / div)
                val add = input[row + (x + r + 1).coerceAtMost(last)]
                val remove = input[row + (x - r).coerceAtLeast(0)]
                a += (add ushr 24) - (remove ushr 24)
                red += ((add shr 16) and 0xFF) - ((remove shr 16) and 0xFF)
                g += ((add shr 8) and 0xFF) - ((remove shr 8) and 0xFF)
                b += (add and 0xFF) - (remove and 0xFF)
            }
        }
    }
}
