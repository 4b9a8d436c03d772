/*
 * Hands a loaded poster bitmap to PromotionDetailsActivity. It switches to the main thread so
 * setCoverImg runs there wherever the bitmap was delivered.
 */
package app.main.listener

import android.graphics.Bitmap
import com.galnera.hlife.main.ui.PromotionDetailsActivity
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PromotionPosterSaver(
    private val activity: PromotionDetailsActivity
) : (Bitmap?) -> Unit {
    override fun invoke(bitmap: Bitmap?) {
        // A null bitmap returns here and no coroutine is started.
        if (bitmap == null) {
            return
        }
        // Each call builds a new scope on Dispatchers.Main with CoroutineErrorLogger added to its
        // context. This class never cancels that scope.
        CoroutineScope(Dispatchers.Main + CoroutineErrorLogger(CoroutineExceptionHandler.Key)).launch {
            activity.setCoverImg(bitmap)
        }
    }
}
