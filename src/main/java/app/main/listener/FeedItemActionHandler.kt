/*
 * Dispatches taps on child views of home community feed items by view id. A "more" link posts a
 * tab change event, and the like views toggle a post's like in a background coroutine. The three
 * group slots open the matching community, and the count label opens the joined-groups screen.
 * Like requests are held to one at a time through the likeJob kept on the fragment's view model.
 * Unknown ids and unexpected item types are ignored.
 */
package app.main.listener

import android.content.Intent
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.viewmodel.coroutine.PostLikeCoroutine
import com.galnera.hlife.R
import com.galnera.hlife.base.ApiRequestParam
import com.galnera.hlife.base.BaseItemBean
import com.galnera.hlife.login.bean.UserBean
import com.galnera.hlife.main.data.FeedAddedGroupData
import com.galnera.hlife.main.data.PostsItemData
import com.galnera.hlife.main.event.HomeTabChangeEvent
import com.galnera.hlife.main.ui.CommunityDetailsActivity
import com.galnera.hlife.main.ui.HomeCommunityFeedFragment
import com.galnera.hlife.main.ui.MyAddedGroupActivity
import com.component.storage.mmkv.DataSaveManager
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FeedItemActionHandler(private val fragment: HomeCommunityFeedFragment) : Function3<BaseItemBean?, Int, Int, Unit> {

    override fun invoke(data: BaseItemBean?, id: Int, position: Int) {
        when (id) {
            R.id.layout_group_empty -> { // 点击更多
                // Uses neither the item nor the position; only the event is posted.
                EventBus.getDefault().post(HomeTabChangeEvent(3, false))
            }

            R.id.likeCountView, R.id.likeIcon -> {
                if (data is PostsItemData) {
                    // Posts without postData are skipped before any tracking or request.
                    val postData = data.postData ?: return
                    val postId = postData.id
                    val interactiveValue = postData.interactiveValue
                    // Toggles the like: a current value of 1 sends 0, while null or any other
                    // value sends 1.
                    val value = if (interactiveValue != null && interactiveValue == 1) 0 else 1

                    // On a type 0 tab the tracked index is one less than the position, so position
                    // 5 is logged as 4.
                    val index =
                        if (fragment.tabData?.type == 0) position - 1
                        else position
                    // pageNum is ceil(index / 20), so index 20 gives 1, 21 gives 2 and 0 gives 0.
                    // The event is sent before the in-flight check, so a dropped repeat tap is
                    // still tracked.
                    AnalyticsTracker.event(
                        "postListLikeClick",
                        ApiRequestParam()
                            .addParam("scan", fragment.tabData?.type)
                            .addParam("index", index)
                            .addParam("title", postData.postTitle)
                            .addParam("id", postData.id)
                            .addParam("status", value)
                            .addParam("pageNum", Math.ceil(index / 20.0).toInt())
                    )

                    val params = ApiRequestParam().apply {
                        addParam("postId", postId)
                        addParam("interactiveType", 1)
                        addParam("interactiveValue", value)
                    }
                    val viewModel = fragment.mViewModel
                    val callback = PostLikeCallback3(postData, fragment, position, postId)
                    // skip while the previous like request is still running
                    val likeJob = viewModel.likeJob
                    // The job lives on the view model, so every handler sharing that view model is
                    // held to one like request at a time.
                    if (likeJob != null && !likeJob.isCompleted) {
                        return
                    }
                    // The stored user is read with a null default, so the coroutine may receive
                    // null.
                    val user = DataSaveManager.get("USER_DATA", UserBean::class.java, null)
                    // The job is stored as soon as it is launched on Dispatchers.IO, and the check
                    // above relies on it for the next tap.
                    viewModel.likeJob = viewModel.viewModelScope.launch(Dispatchers.IO) {
                        PostLikeCoroutine(params, user, viewModel, callback).execute()
                    }
                }
            }

            R.id.layout_group_1 -> { // 我的群组 - 第1个群组
                if (data is FeedAddedGroupData) {
                    // get(0) throws when the list is empty, and a null groupList gives a null
                    // group. A missing group or communityId opens details with id 0.
                    val group = data.groupList?.get(0)
                    // Group slots are tracked with scan 1, a one-based index matching the slot,
                    // and pageNum 1.
                    AnalyticsTracker.event(
                        "communityClick",
                        ApiRequestParam()
                            .addParam("scan", 1)
                            .addParam("index", 1)
                            .addParam("name", group?.name)
                            .addParam("id", group?.communityId)
                            .addParam("pageNum", 1)
                    )
                    CommunityDetailsActivity.open(
                        fragment.activity, group?.communityId ?: 0L
                    )
                }
            }

            R.id.layout_group_2 -> { // 我的群组 - 第2个群组
                if (data is FeedAddedGroupData) {
                    // Reads list index 1, so a list with fewer than two groups makes get throw.
                    val group = data.groupList?.get(1)
                    AnalyticsTracker.event(
                        "communityClick",
                        ApiRequestParam()
                            .addParam("scan", 1)
                            .addParam("index", 2)
                            .addParam("name", group?.name)
                            .addParam("id", group?.communityId)
                            .addParam("pageNum", 1)
                    )
                    CommunityDetailsActivity.open(
                        fragment.activity, group?.communityId ?: 0L
                    )
                }
            }

            R.id.layout_group_3 -> { // 我的群组 - 第3个群组
                if (data is FeedAddedGroupData) {
                    // Reads list index 2, so a list with fewer than three groups makes get throw.
                    val group = data.groupList?.get(2)
                    AnalyticsTracker.event(
                        "communityClick",
                        ApiRequestParam()
                            .addParam("scan", 1)
                            .addParam("index", 3)
                            .addParam("name", group?.name)
                            .addParam("id", group?.communityId)
                            .addParam("pageNum", 1)
                    )
                    CommunityDetailsActivity.open(
                        fragment.activity, group?.communityId ?: 0L
                    )
                }
            }

            R.id.tv_added_group_count -> { // 查看我的群组
                // Does nothing while the fragment has no activity attached.
                fragment.activity?.run {
                    startActivity(Intent(this, MyAddedGroupActivity::class.java))
                }
            }

        }
    }


}
