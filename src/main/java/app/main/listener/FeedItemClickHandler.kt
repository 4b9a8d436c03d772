/*
 * Handles a tap on a home feed item. It marks the page location as feed for every item type. For
 * posts it also opens the post detail screen and logs a postClick analytics event.
 */
package app.main.listener

import app.analytics.AnalyticsTracker
import com.galnera.hlife.base.ApiRequestParam
import com.galnera.hlife.base.BaseItemBean
import com.galnera.hlife.main.data.PostsItemData
import com.galnera.hlife.main.ui.HomeCommunityFeedFragment
import com.galnera.hlife.postdetail.PostDetailActivity
import com.component.uibase.PathManager

class FeedItemClickHandler(private val fragment: HomeCommunityFeedFragment) : Function2<BaseItemBean, Int, Unit> {

    override fun invoke(data: BaseItemBean, position: Int) {
        PathManager.setFPageLocation("feed")
        if (data is PostsItemData) {
            val postData = data.postData
            // The detail screen opens only when the post id is non-null, but the event below is
            // logged either way.
            postData?.id?.let { PostDetailActivity.open(fragment.context, it) }

            // On a type 0 tab the index is one less than the position. For example, position 21
            // becomes 20, which gives pageNum ceil(20 / 20) = 1.
            var index = position
            fragment.tabData?.let {
                if (it.type == 0)
                    index -= 1
            }
            fragment.let { fragment ->
                AnalyticsTracker.event(
                    "postClick",
                    ApiRequestParam()
                        .addParam("scan", fragment.tabData?.type)
                        .addParam("index", index)
                        .addParam("title", data.postData?.postTitle)
                        .addParam("id", data.postData?.id)
                        .addParam("pageNum", Math.ceil(index / 20.0).toInt())
                )
            }
        }
    }

}
