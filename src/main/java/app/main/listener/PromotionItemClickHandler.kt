/*
 * Handles taps in the promotion feed. It logs a "communityClick" event with the item's position,
 * name, community id and page number, then opens PromotionDetailsActivity for that community.
 */
package app.main.listener

import app.analytics.AnalyticsTracker
import com.galnera.hlife.base.ApiRequestParam
import com.galnera.hlife.base.BaseItemBean
import com.galnera.hlife.main.data.ActivityListData
import com.galnera.hlife.main.ui.PromotionDetailsActivity
import com.galnera.hlife.main.ui.PromotionFeedFragment
import android.content.Intent
import kotlin.math.ceil

class PromotionItemClickHandler(
    private val fragment: PromotionFeedFragment,
) : (BaseItemBean, Int) -> Unit {
    override fun invoke(item: BaseItemBean, index: Int) {
        // Taps on items that are not ActivityData are ignored, so nothing is logged or opened.
        val feedItem = item as? ActivityListData.ActivityData ?: return
        // Reported index is 1-based; pages hold 20 items
        val position = index + 1
        AnalyticsTracker.event(
            "communityClick",
            ApiRequestParam().addParam("scan", 4)
                .addParam("index", position)
                .addParam("name", feedItem.name)
                .addParam("id", feedItem.communityId)
                .addParam("pageNum", ceil(position / 20.0).toInt())
        )
        val context = fragment.context
        val intent = Intent(context, PromotionDetailsActivity::class.java)
        // A missing community id is sent as 0L rather than left out of the intent.
        intent.putExtra("id", feedItem.communityId ?: 0L)
        // When the fragment has no context, the intent is built but never started.
        context?.startActivity(intent)
    }
}
