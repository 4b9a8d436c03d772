/*
 * Blurs a bitmap on Dispatchers.IO, then sets the result as the promotion details cover image. The
 * image is set in the caller's coroutine context, so callers must run it where views may be
 * touched.
 */
package app.main.listener

import android.graphics.Bitmap
import com.galnera.hlife.main.ui.PromotionDetailsActivity
import com.component.core.utils.blur.BlurUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SetCoverCoroutine(
    private val activity: PromotionDetailsActivity,
    private val bitmap: Bitmap
) {
    suspend fun invoke() {
        val blurBitmap = withContext(Dispatchers.IO) {
            BlurUtils.bitmapBlur(activity, bitmap, 0.5f, 15)
        }
        // A null blur result leaves the current cover unchanged.
        if (blurBitmap != null) {
            activity.binding.coverImage.setImageBitmap(blurBitmap)
        }
    }
}
