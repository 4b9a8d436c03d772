/*
 * Handles child-view clicks in a circle's or activity's post list. Only likeIcon and likeCountView
 * act, and only on PostsItemData rows that have postData. Such a click sends a like request
 * through the fragment's view model.
 */
package app.main.listener

import com.galnera.hlife.R
import com.galnera.hlife.base.ApiRequestParam
import com.galnera.hlife.base.BaseItemBean
import com.galnera.hlife.main.data.PostsItemData
import com.galnera.hlife.main.ui.CommunityListFragment

/**
 * 帖子：点赞 (a circle's or activity's post list)
 */
class PostLikeClickHandler(private val fragment: CommunityListFragment) :
    Function3<BaseItemBean?, Int, Int, Unit> {

    override fun invoke(data: BaseItemBean?, id: Int, position: Int) {
        when (id) {
            // Both views send the same request; any other view id falls through and does nothing.
            R.id.likeIcon, R.id.likeCountView -> {
                if (data is PostsItemData) {
                    // A row without postData returns without sending a request.
                    val postData = data.postData ?: return
                    // Toggle: a liked post (interactiveValue 1) sends 0, anything else 1.
                    val value = if (postData.interactiveValue == 1) 0 else 1
                    val params = ApiRequestParam()
                        .addParam("postId", postData.id)
                        .addParam("interactiveType", 1)
                        .addParam("interactiveValue", value)
                    // The callback gets postData and its id together with the request.
                    fragment.mViewModel.postLike(params, PostLikeCallback2(postData, postData.id))
                }
            }
        }
    }
}
