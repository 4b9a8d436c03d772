package app.main.listener

import com.galnera.hlife.main.ui.PromotionDetailsActivity

class PromotionDataGetter(
    private val activity: PromotionDetailsActivity
) : Function0<Any> {
    /**
     * Returns the activity's lifecycleHelper, read again at each invocation.
     */
    override fun invoke(): Any {
        return activity.lifecycleHelper
    }
}
