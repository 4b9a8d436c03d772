/*
 * Runs PromotionDetailsActivity.initData each time it is invoked.
 */
package app.main.listener

import com.galnera.hlife.main.ui.PromotionDetailsActivity

class PromotionInitAction(
    private val activity: PromotionDetailsActivity
) : Function0<Unit> {
    override fun invoke() {
        activity.initData()
    }
}
