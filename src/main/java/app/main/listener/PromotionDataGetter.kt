/*
 * Returns the activity's lifecycleHelper each time it is called, so callers get its current value
 * rather than one captured at construction.
 */
package app.main.listener

import app.web.upload.WebPhotoUpload
import com.galnera.hlife.main.ui.PromotionDetailsActivity

class PromotionDataGetter(
    private val activity: PromotionDetailsActivity
) : Function0<WebPhotoUpload?> {
    override fun invoke(): WebPhotoUpload? {
        return activity.lifecycleHelper
    }
}
