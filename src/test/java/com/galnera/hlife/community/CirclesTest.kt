/*
 * Covers the circles list among the home tabs and a circle's own page against the test backend's
 * communities. newProcess clears caches, turns off the home guide and registers the test on a
 * fresh EventBus, so every CommunitySubscribeEvent lands in follows as an id/subscribed pair.
 * openCircles logs in, opens MainActivity, taps the circle tab and selects the home tab of type 3,
 * then returns the HomeCommunityFragment once its binding exists. row scrolls a RecyclerView and
 * waits for the holder at a position. Each follow or leave is checked three ways: the event, the
 * server's attentions count and the shown text.
 */
package com.galnera.hlife.community

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.home.jump.JumpRouter
import app.main.listener.CommunityLoadMoreListener
import app.main.listener.CommunityRefreshListener
import com.component.storage.mmkv.DataCacheManager
import com.component.storage.mmkv.DataSaveManager
import com.galnera.hlife.R
import com.galnera.hlife.TestBackend
import com.galnera.hlife.databinding.ActivityGroupDetailsBinding
import com.galnera.hlife.main.MainActivity
import com.galnera.hlife.main.adapter.GroupFollowHeaderAdapter
import com.galnera.hlife.main.data.CommunityDetailData
import com.galnera.hlife.main.data.PostsItemData
import com.galnera.hlife.main.dialog.GroupFollowSuccessDialog
import com.galnera.hlife.main.event.CommunitySubscribeEvent
import com.galnera.hlife.main.ui.CommunityDetailsActivity
import com.galnera.hlife.main.ui.CommunityListFragment
import com.galnera.hlife.main.ui.HomeCommunityFragment
import com.galnera.hlife.main.ui.HomeFragment
import com.galnera.hlife.postdetail.PostDetailActivity
import com.galnera.hlife.waitFor
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.server.BackendServer
import stubs.server.BackendServer.arr
import stubs.server.BackendServer.obj
import stubs.server.CommunityRoutes

/** The circles page of the home tabs and a circle's own page, against the stand-in's circles. */
@RunWith(RobolectricTestRunner::class)
class CirclesTest {
    private val server = TestBackend.server
    /**
     * Filled by onFollow; tests wait for particular pairs such as 3L to true.
     */
    private val follows = mutableListOf<Pair<Long, Boolean>>()

    @Subscribe
    fun onFollow(e: CommunitySubscribeEvent) {
        follows.add(e.communityId to e.subscribe)
    }

    @Before
    fun newProcess() {
        DataCacheManager.instance.clearCache()
        DataSaveManager.putBoolean("SHOW_HOME_GUIDE", false)
        TestBackend.newEventBus()
        // Registered after newEventBus so this subscriber sits on the new default bus.
        EventBus.getDefault().register(this)
    }

    /** Opens Main, taps the circle tab and then the "圈子" page of the community tabs. */
    private fun openCircles(): HomeCommunityFragment {
        TestBackend.saveUser()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Waits for a HomeFragment whose tabs have loaded, because the type 3 tab is looked up in
        // them.
        val home = waitFor { main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().firstOrNull { it.tabs.isNotEmpty() } }
        main.mDataBinding.tabCircle.performClick()
        home.mDataBinding!!.tabLayout.getTabAt(home.tabs.indexOfFirst { it.type == 3 })!!.select()
        // mDataBinding stays null until the fragment's view is built.
        return waitFor { home.childFragmentManager.fragments.filterIsInstance<HomeCommunityFragment>().firstOrNull { it.mDataBinding != null } }
    }

    private fun names(f: HomeCommunityFragment) = f.items.mapNotNull { it.itemData?.name }

    private fun row(list: RecyclerView, pos: Int): View {
        // Scrolling first lets the holder for pos be created; the wait covers the layout pass.
        list.scrollToPosition(pos)
        return waitFor { list.findViewHolderForAdapterPosition(pos)?.itemView }
    }

    @Test
    fun circlesTabListsFollowsAndOpensCircles() {
        val f = openCircles()
        // The default backend has four circles, and the first two are already followed (status 1).
        waitFor { f.items.takeIf { it.size == 4 } }
        assertEquals(listOf("校园摄影", "美食分享", "考研交流", "二手市场"), names(f))
        assertEquals(listOf(1, 1, 0, 0), f.items.map { it.itemData!!.status })

        // follow 考研交流: the server counts the new member, the row turns to "已关注" and the event goes out
        val list = f.mDataBinding!!.recyclerView
        // Row 2 is community 3, whose attentions go from 240 to 241.
        row(list, 2).findViewById<View>(R.id.followView).performClick()
        waitFor { follows.firstOrNull { it == 3L to true } }
        assertEquals(241, CommunityRoutes.community(server, 3).get("attentions").asInt)
        waitFor { row(list, 2).findViewById<TextView>(R.id.followView).text.toString().takeIf { it == "已关注" } }

        // and leave it again
        Thread.sleep(600)
        // A second tap on the same button leaves the circle, taking attentions back to 240.
        row(list, 2).findViewById<View>(R.id.followView).performClick()
        waitFor { follows.firstOrNull { it == 3L to false } }
        assertEquals(240, CommunityRoutes.community(server, 3).get("attentions").asInt)
        waitFor { row(list, 2).findViewById<TextView>(R.id.followView).text.toString().takeIf { it == "关注" } }

        // open it
        row(list, 2).performClick()
        // Tapping the row starts CommunityDetailsActivity with the circle id in the id extra.
        val next = waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        assertEquals(CommunityDetailsActivity::class.java.name, next.component!!.className)
        assertEquals(3L, next.getLongExtra("id", 0))
    }

    @Test
    fun circlePageShowsHeaderPostsAndFollows() {
        val circles = openCircles()
        waitFor { circles.items.takeIf { it.size == 4 } }
        // the app's link to a circle (banners, pushes)
        JumpRouter().openPage(circles.activity, 2, obj("page", "community", "data", obj("id", 3)).toString())
        // The community link through JumpRouter yields the intent, which is then used to build the
        // detail page directly.
        val intent = waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        val page = Robolectric.buildActivity(CommunityDetailsActivity::class.java, intent).setup().get()
        // The page's binding is taken from the first child of the content view.
        val b = DataBindingUtil.getBinding<ActivityGroupDetailsBinding>(page.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
        waitFor { b.title.text.toString().takeIf { it == "考研交流" } }
        // Not followed yet, so the intro button shows the follow label and the count starts at
        // 240.
        assertEquals("+ 关注", b.tvIntro.text.toString())
        assertTrue(b.tvFansCount.text.toString(), b.tvFansCount.text.startsWith("240圈友"))

        // its posts in the tabs 热门 / 最新; a post opens
        assertEquals(listOf("热门", "最新"), page.mViewPagerAdapter.tabs.map { it.tabNames })
        assertEquals(2, b.tabLayout.tabCount)
        // Waits for a list fragment holding at least one post; circle 3 has only post 5.
        val hot = waitFor { page.supportFragmentManager.fragments.filterIsInstance<CommunityListFragment>().firstOrNull { it.items.any { i -> i is PostsItemData } } }
        val pos = hot.items.indexOfFirst { it is PostsItemData }
        assertEquals(listOf(5), hot.items.filterIsInstance<PostsItemData>().map { it.postData!!.id })
        row(hot.mDataBinding!!.groupList, pos).performClick()
        assertEquals(PostDetailActivity::class.java.name, waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.component!!.className)

        // follow: the welcome dialog, the server's count, the header reloaded with me among the members, and the circle list told
        b.tvIntro.performClick()
        // Following from the detail page shows the welcome dialog, which names the circle.
        val dialog = waitFor { page.supportFragmentManager.fragments.filterIsInstance<GroupFollowSuccessDialog>().firstOrNull() }
        assertEquals("你已成功加入「考研交流」", dialog.message)
        waitFor { follows.firstOrNull { it == 3L to true } }
        assertEquals(241, CommunityRoutes.community(server, 3).get("attentions").asInt)
        waitFor { b.tvIntro.text.toString().takeIf { it == "已关注" } }
        // The header reloads with an avatar marked as the current user.
        waitFor { (b.recyclerList.adapter as GroupFollowHeaderAdapter<*>).items.filterIsInstance<CommunityDetailData.Avatar>().firstOrNull { it.isCurrentUser == true } }
        // The list fragment opened earlier also shows the follow, at index 2.
        assertEquals(1, circles.items[2].itemData!!.status)
        dialog.requireView().findViewById<View>(R.id.ok_button).performClick()
        // The dialog must be gone after ok before the leave tap.
        waitFor { page.supportFragmentManager.fragments.none { it is GroupFollowSuccessDialog }.takeIf { it } }

        // and leave it
        Thread.sleep(600)
        b.tvIntro.performClick()
        waitFor { follows.firstOrNull { it == 3L to false } }
        assertEquals(240, CommunityRoutes.community(server, 3).get("attentions").asInt)
        waitFor { b.tvIntro.text.toString().takeIf { it == "+ 关注" } }
        assertEquals(0, circles.items[2].itemData!!.status)
    }

    @Test
    fun circleListPagesEmptyAndFailedStates() {
        // 21 circles with a picture each: one full page of 20, then one more, then none
        for (id in 201..217) {
            // The 17 new circles plus the default four make 21, so the list fills one page of 20
            // with one circle left over. Each new circle gets one post with an image.
            CommunityRoutes.putCommunity(server, id, obj("communityId", id, "name", "圈子$id", "icon", "c.png", "cover", "c.png",
                "type", 0, "views", 1, "attentions", 1, "subscribers", arr()))
            server.putPost(id, obj("id", id, "postTitle", "帖子$id", "lovingCare", 0, "communityId", id, "publishTime", id,
                "postImage", obj("width", 300, "height", 400, "imageUrl", "post_$id.png"), "auditStatus", 1,
                "customerId", 1002, "likedBy", arr(), "collectedBy", arr()))
        }
        // The four default circles are saved so that finally can restore them after this test
        // removes them.
        val kept = (1..4).map { CommunityRoutes.community(server, it) }
        try {
            val f = openCircles()
            waitFor { f.items.takeIf { it.size == 20 } }
            // Loading more fetches page 2 and adds the 21st circle.
            CommunityLoadMoreListener(f).onLoadMore(f.mDataBinding!!.refreshLayout)
            waitFor { f.items.takeIf { it.size == 21 } }
            assertEquals("圈子217", row(f.mDataBinding!!.recyclerView, 20).findViewById<TextView>(R.id.groupName).text.toString())
            // the last page: page 3 is asked for and adds nothing
            server.clearRequests()
            server.clearLogs()
            CommunityLoadMoreListener(f).onLoadMore(f.mDataBinding!!.refreshLayout)
            waitFor { server.requests().firstOrNull { it.path == "/hlifeproxy/community/list/v1.0" && it.json.get("page").asInt == 3 } }
            // Waits for a pv log whose text has touchType followed by 2 before the size check.
            waitFor { server.logs("pv").firstOrNull { Regex("touchType\\W+2").containsMatchIn(it.toString()) } }
            assertEquals(21, f.items.size)

            // no circles: the empty row
            for (id in (1..4) + (201..217)) CommunityRoutes.putCommunity(server, id, null)
            // With every circle removed, a newly opened list shows a single empty row.
            val empty = openCircles()
            waitFor { empty.items.firstOrNull()?.takeIf { it.emptyText.isNotEmpty() } }
            assertEquals("没有更多内容了哦", row(empty.mDataBinding!!.recyclerView, 0).findViewById<TextView>(R.id.tv_empty).text.toString())
        } finally {
            // Removes the added circles and posts even when an assertion fails, so later tests see
            // the default backend.
            for (id in 201..217) {
                CommunityRoutes.putCommunity(server, id, null)
                server.putPost(id, null)
            }
            // i + 1 puts each saved circle back under ids 1 to 4.
            kept.forEachIndexed { i, c -> CommunityRoutes.putCommunity(server, i + 1, c) }
        }

        // a failed call: its message is shown and the list stays empty; pulling to refresh loads it again
        val failed = TestBackend.withRoute("POST", "/hlifeproxy/community/list/v1.0", { throw BackendServer.ApiFail(BackendServer.SERVER_ERROR, "服务繁忙") }) {
            openCircles().also { waitFor<String> { ShadowToast.getTextOfLatestToast()?.takeIf { t -> t == "服务繁忙" } } }
        }
        // The failed call loaded nothing.
        assertEquals(0, failed.items.size)
        // The refresh runs after withRoute has ended, so the normal route serves the four default
        // circles.
        CommunityRefreshListener(failed).onRefresh(failed.mDataBinding!!.refreshLayout)
        waitFor { failed.items.takeIf { it.size == 4 } }
    }
}
