/*
 * Reads the cover image's measured width and height into the shared refs, caches both under keys
 * built from the post id, then loads the post's cover image at that size. Measured sizes stay 0
 * until the view has been laid out, so run this task only after the cover image has been measured.
 */
package app.home.feed.item

import com.galnera.hlife.main.adapter.holder.HomeFeedViewHolder
import com.galnera.hlife.main.data.PostsItemData
import com.component.storage.mmkv.DataCacheManager
import kotlin.jvm.internal.Ref

class FeedImageSizeTask(
    private val imageWidth: Ref.IntRef,
    private val holder: HomeFeedViewHolder,
    private val imageHeight: Ref.IntRef,
    private val items: PostsItemData,
) : Runnable {

    override fun run() {
        imageWidth.element = holder.coverImage.measuredWidth
        imageHeight.element = holder.coverImage.measuredHeight
        val instance = DataCacheManager.instance
        instance.put("POST_IMAGE_WIDTH_" + items.postData?.id, imageWidth.element)
        val instance1 = DataCacheManager.instance
        instance1.put("POST_IMAGE_HEIGHT_" + items.postData?.id, imageHeight.element)
        val postImage = items.postData?.postImage?.imageUrl
        holder.loadCoverImage(postImage, imageWidth.element, imageHeight.element)
    }
}
