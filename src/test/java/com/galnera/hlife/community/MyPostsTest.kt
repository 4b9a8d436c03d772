/*
 * Checks the mine tab's post lists and the joined circles screen under Robolectric against
 * TestBackend.server. The likes test seeds three posts through post, follows the mine tab's likes
 * link into MyPostsActivity, and checks the tab titles that carry counts. It then takes back one
 * like and opens another post, and removes the seeded posts in finally. The other two tests open
 * MyAddedGroupActivity and MyPostsActivity directly, relying on what the backend holds for the
 * saved user. Started activities are read back with next and then built by hand.
 */
package com.galnera.hlife.community

import android.content.Intent
import android.view.ViewGroup
import android.widget.TextView
import com.component.storage.mmkv.DataCacheManager
import com.galnera.hlife.R
import com.galnera.hlife.TestBackend
import com.galnera.hlife.main.MainActivity
import com.galnera.hlife.main.data.PostsItemData
import com.galnera.hlife.main.ui.CommunityDetailsActivity
import com.galnera.hlife.main.ui.MineFragment
import com.galnera.hlife.main.ui.MyAddedGroupActivity
import com.galnera.hlife.main.ui.MyPostListFragment
import com.galnera.hlife.main.ui.MyPostsActivity
import com.galnera.hlife.postdetail.PostDetailActivity
import com.galnera.hlife.waitFor
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendServer.obj
import stubs.server.CommunityRoutes

/** My posts / likes / collects from the mine tab, with counts in the tab titles; my circles. */
@RunWith(RobolectricTestRunner::class)
class MyPostsTest {
    private val server = TestBackend.server

    /**
     * Polls until the application has recorded a started activity and returns its intent.
     * Robolectric removes it from the recorded list, so each call yields a new one.
     */
    private fun next(): Intent = waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }

    /**
     * Stores post id with author as customerId and time as publishTime, and sets lovingCare to the
     * number of likedBy users so the count agrees with the list. Example: post(9202, "1001", 2000,
     * "1091", collectedBy = listOf("1091")) gives one like and one collect, both by 1091.
     */
    private fun post(id: Int, author: String, time: Long, vararg likedBy: String, collectedBy: List<String> = listOf()) =
        server.putPost(id, obj("id", id, "postTitle", "帖子$id", "lovingCare", likedBy.size, "communityId", 1,
            "publisherName", "同学", "publishTime", time, "auditStatus", 1, "customerId", author,
            "likedBy", likedBy.toList(), "collectedBy", collectedBy))

    @Test
    fun likesTabShowsCountsLikesAndOpensPosts() {
        DataCacheManager.instance.clearCache()
        // User 1091 authored 9201, liked 9202 and 9203, and collected 9202, which yields the
        // counts 1, 2 and 1 expected in the three tab titles.
        TestBackend.saveUser(1091)
        post(9201, "1091", 3000)
        post(9202, "1001", 2000, "1091", collectedBy = listOf("1091"))
        post(9203, "1002", 1000, "1091")
        try {
            // the mine tab's "likes" link
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            waitFor { main.mDataBinding.tabMine.takeIf { it.isShown } }.performClick()
            val mine = waitFor { main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().firstOrNull { it.isResumed } }
            // Waits until my_post_like_count in the data cache reads 2 before the link is tapped.
            waitFor { DataCacheManager.instance.get("my_post_like_count", 0).takeIf { it == 2 } }
            mine.mDataBinding!!.llMyLikes.performClick()
            val screen = Robolectric.buildActivity(MyPostsActivity::class.java, next()).setup().get()
            val tabs = screen.findViewById<TabLayout>(R.id.tab_layout)
            fun titles() = (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.tvTabName).text.toString() }
            assertEquals(listOf("发布 1", "点赞 2", "收藏 1"), titles())
            // Arriving through the likes link selects tab index 1, not the first tab.
            assertEquals(1, tabs.selectedTabPosition)

            // All tab fragments share this manager, so the one with tabData type 1 and loaded
            // items is picked.
            val likes = waitFor {
                screen.supportFragmentManager.fragments.filterIsInstance<MyPostListFragment>()
                    .firstOrNull { it.tabData?.type == 1 && it.items.isNotEmpty() }
            }
            // Liked posts are listed as 9202 then 9203, which follows their publishTime of 2000
            // and 1000, newest first.
            assertEquals(listOf(9202, 9203), likes.items.map { (it as PostsItemData).postData!!.id })

            // take back the like on 9203: the server and the tab title follow
            val list = likes.mDataBinding!!.recyclerView
            waitFor { list.findViewHolderForAdapterPosition(1)?.itemView }.findViewById<android.view.View>(R.id.likeIcon).performClick()
            waitFor { titles().takeIf { it[1] == "点赞 1" } }
            // CommunityRoutes.post reads the server's copy, so this checks that the un-like
            // reached the backend and not only the title.
            assertEquals(0, CommunityRoutes.post(server, 9203).getAsJsonArray("likedBy").size())

            // open a post
            waitFor { list.findViewHolderForAdapterPosition(0)?.itemView }.performClick()
            val detail = next()
            assertEquals(PostDetailActivity::class.java.name, detail.component!!.className)
            // The post id travels as the Int extra postId. The default of 0 makes a missing extra
            // fail.
            assertEquals(9202, detail.getIntExtra("postId", 0))
        } finally {
            // Passing null for each seeded id runs even when an assertion fails, so ids 9201 to
            // 9203 are cleared for later tests.
            for (id in 9201..9203) server.putPost(id, null)
        }
    }

    @Test
    fun myCirclesListAndOpen() {
        // Uses the default saved user, whose circles the backend lists under the two names checked
        // below.
        TestBackend.saveUser()
        val screen = Robolectric.buildActivity(MyAddedGroupActivity::class.java).setup().get()
        waitFor { screen.groupList.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("校园摄影", "美食分享"), screen.groupList.map { it.name })
        // Row 1 is the second circle, and its intent must carry circle id 2 as the Long extra id.
        waitFor { screen.binding.recyclerView.findViewHolderForAdapterPosition(1)?.itemView }.performClick()
        val intent = next()
        assertEquals(CommunityDetailsActivity::class.java.name, intent.component!!.className)
        assertEquals(2L, intent.getLongExtra("id", 0))
    }

    @Test
    fun emptyListsShowTheEmptyState() {
        // No posts or circles are seeded for user 1092, so both screens are expected to end in
        // their empty state.
        TestBackend.saveUser(1092)
        // Reads the status layout's first child once it is a visible TextView. A wrong child type
        // gives null and keeps the wait polling.
        fun shown(status: ViewGroup) = waitFor { (status.getChildAt(0) as? TextView)?.takeIf { it.isShown }?.text?.toString() }
        // SHOW_TAB 2 opens the collects tab directly, and its fragment is the one with tabData
        // type 2.
        val posts = Robolectric.buildActivity(MyPostsActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), MyPostsActivity::class.java).putExtra("SHOW_TAB", 2)).setup().get()
        val collects = waitFor { posts.supportFragmentManager.fragments.filterIsInstance<MyPostListFragment>().firstOrNull { it.tabData?.type == 2 } }
        assertEquals("暂无数据", shown(collects.mDataBinding!!.statusLayout))
        val circles = Robolectric.buildActivity(MyAddedGroupActivity::class.java).setup().get()
        assertEquals("暂无数据", shown(circles.binding.statusLayout))
    }
}
