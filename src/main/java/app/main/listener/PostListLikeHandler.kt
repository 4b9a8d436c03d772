/*
 * Turns like taps in MyPostListFragment into a toggled like request. It logs an analytics event,
 * builds the request parameters and runs PostLikeTask on Dispatchers.IO, with PostLikeCallback2
 * handling the result. Other view ids, non-post items and posts without postData are ignored.
 */
package app.main.listener

import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.viewmodel.coroutine.PostLikeTask
import com.galnera.hlife.R
import com.galnera.hlife.base.ApiRequestParam
import com.galnera.hlife.base.BaseItemBean
import com.galnera.hlife.main.data.PostsItemData
import com.galnera.hlife.main.ui.MyPostListFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 帖子：点赞
 */
class PostListLikeHandler(private val fragment: MyPostListFragment) :
    Function3<BaseItemBean?, Int, Int, Unit> {

    override fun invoke(data: BaseItemBean?, id: Int, position: Int) {
        when (id) {
            R.id.likeIcon, R.id.likeCountView -> {
                if (data is PostsItemData) {
                    val postData = data.postData
                    if (postData != null) {
                        val postId = postData.id
                        val interactiveValue = postData.interactiveValue
                        // A current value of 1 sends 0, while null or anything else sends 1.
                        val value = if (interactiveValue != null && interactiveValue == 1) 0 else 1

                        // Tab type 0 maps to scan 5 and type 1 to 6. Anything else, including a
                        // null tabData, maps to 7.
                        val type = if (fragment.tabData?.type == 0) 5
                        else if (fragment.tabData?.type == 1) 6
                        else 7
                        // The index is one-based and pageNum is ceil(index / 20). Position 19
                        // gives index 20 and page 1, while position 20 gives index 21 and page 2.
                        // This event is logged even when the request below is skipped.
                        AnalyticsTracker.event(
                            "postListLikeClick",
                            ApiRequestParam()
                                .addParam("scan", type)
                                .addParam("index", position + 1)
                                .addParam("title", postData.postTitle)
                                .addParam("id", postData.id)
                                .addParam("status", value)
                                .addParam("pageNum", Math.ceil((position + 1) / 20.0).toInt())
                        )

                        val params = ApiRequestParam().apply {
                            addParam("postId", postId)
                            addParam("interactiveType", 1)
                            addParam("interactiveValue", value)
                        }
                        val viewModel = fragment.mViewModel
                        val callback = PostLikeCallback2(postData, postId)
                        // skip while the previous like request is still running
                        val likeJob = viewModel.likeJob
                        // The job is kept on the view model, so a tap made while a like is still
                        // running sends no request.
                        if (likeJob != null && !likeJob.isCompleted) {
                            return
                        }
                        viewModel.likeJob = viewModel.viewModelScope.launch(Dispatchers.IO) {
                            PostLikeTask(params, viewModel, callback).execute()
                        }
                    }
                }
            }
        }
    }


}
