/*
 * Applies a like request result for a post in HomeCommunityFeedFragment. A failure toasts, passing
 * request_failed. Success updates the post's interaction, redraws its row and posts a
 * PostsLikeEvent on EventBus carrying eventId and the new interaction.
 */
package app.main.listener

import com.galnera.hlife.R
import com.galnera.hlife.common.net.OnDataCallback
import com.galnera.hlife.main.data.PostInteraction
import com.galnera.hlife.main.data.PostListData
import com.galnera.hlife.main.event.PostsLikeEvent
import com.galnera.hlife.main.ui.HomeCommunityFeedFragment
import com.component.uibase.utils.toast
import org.greenrobot.eventbus.EventBus

class PostLikeCallback3(
    private val post: PostListData.PostData,
    private val fragment: HomeCommunityFeedFragment,
    private val position: Int,
    private val eventId: Int?
) : OnDataCallback<Any?> {
    override fun onFail(code: Int, msg: String) {
        msg.toast(R.string.request_failed)
    }

    override fun onSuccess(data: Any?) {
        // Success expects data to be a PostInteraction; otherwise the cast throws before the post
        // or list is touched.
        val newInteraction = data as PostInteraction
        post.updateInteraction(newInteraction)
        // The post is updated first so the rebound row shows the new like state.
        fragment.feedAdapter.notifyItemChanged(position)
        val event = PostsLikeEvent(eventId)
        event.setPostInteraction(newInteraction)
        EventBus.getDefault().post(event)
    }
}
