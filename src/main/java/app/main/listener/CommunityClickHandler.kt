/*
 * Handles a tap on a community item in HomeCommunityFragment. When the item carries community
 * data, it records a communityClick analytics event and then opens CommunityDetailsActivity for
 * that community.
 */
package app.main.listener

import app.analytics.AnalyticsTracker
import com.galnera.hlife.base.ApiRequestParam
import com.galnera.hlife.main.data.HomeGroupItemData
import com.galnera.hlife.main.ui.CommunityDetailsActivity
import com.galnera.hlife.main.ui.HomeCommunityFragment

class CommunityClickHandler(
    private val fragment: HomeCommunityFragment
) : (HomeGroupItemData, Int) -> Unit {
    override fun invoke(itemData: HomeGroupItemData, position: Int) {
        val data = itemData.itemData
        if (data != null) {
            // Index and page number are 1-based, and the page math assumes 20 items per page.
            // Position 0 gives index 1 and page 1; position 20 gives index 21 and page ceil(21 /
            // 20.0) = 2.
            val commParam = ApiRequestParam()
                .addParam("scan", 3)
                .addParam("index", position + 1)
                .addParam("name", itemData.itemData?.name)
                .addParam("id", itemData.itemData?.communityId)
                .addParam("pageNum", Math.ceil((position + 1) / 20.0).toInt())
            AnalyticsTracker.event("communityClick", commParam)
            // A null communityId falls back to 0L.
            CommunityDetailsActivity.open(fragment.activity, itemData.itemData?.communityId ?: 0L)
        }
    }
}
