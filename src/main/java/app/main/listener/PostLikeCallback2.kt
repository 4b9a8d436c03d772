/*
 * Receives the result of a like request for one post. On failure it shows a toast. On success it
 * writes the returned interaction into the post data, then broadcasts it on EventBus as a
 * PostsLikeEvent for the post id.
 */
package app.main.listener

import com.galnera.hlife.R
import com.galnera.hlife.common.net.OnDataCallback
import com.galnera.hlife.main.data.PostInteraction
import com.galnera.hlife.main.data.PostListData
import com.galnera.hlife.main.event.PostsLikeEvent
import com.component.uibase.utils.toast
import org.greenrobot.eventbus.EventBus

/**
 * 对帖子进行点赞
 */
class PostLikeCallback2(
    private val data: PostListData.PostData, private val postId: Int?
) : OnDataCallback<Any?> {

    override fun onFail(code: Int, msg: String) {
        toast(msg, R.string.request_failed)
    }

    override fun onSuccess(result: Any?) {
        // A null result, or one that is not a PostInteraction, throws here before anything is
        // updated.
        val interaction = result as PostInteraction
        data.updateInteraction(interaction)
        EventBus.getDefault()
            .post(PostsLikeEvent(postId).apply {
                setPostInteraction(interaction)
            })
    }
}
