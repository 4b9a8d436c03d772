/*
 * Drives the home school feed tabs, shown by HomeCommunityFeedFragment, under Robolectric against
 * TestBackend.server, covering the popular, follow and newest tabs. openFeed saves a user, starts
 * MainActivity, moves the home pager to the tab of a given type and waits until that tab's
 * fragment passes a readiness check. Tests that need another area config edit area 1's tabs under
 * the server's lock and undo the edit once the feed is open. Tests that change a server post put
 * it back in finally. The class also registers itself on EventBus while liking a post and collects
 * the PostsLikeEvent instances in likes.
 */
package com.galnera.hlife.community

import android.content.Intent
import android.widget.TextView
import com.component.storage.mmkv.DataCacheManager
import com.component.storage.mmkv.DataSaveManager
import com.galnera.hlife.R
import com.galnera.hlife.TestBackend
import com.galnera.hlife.data.ItemEmpty
import com.galnera.hlife.main.MainActivity
import com.galnera.hlife.main.data.FeedAddedGroupData
import com.galnera.hlife.main.data.PostsItemData
import com.galnera.hlife.main.event.PostsLikeEvent
import com.galnera.hlife.main.ui.HomeCommunityFeedFragment
import com.galnera.hlife.main.ui.HomeFragment
import com.galnera.hlife.main.ui.MyAddedGroupActivity
import com.galnera.hlife.postdetail.PostDetailActivity
import com.galnera.hlife.waitFor
import com.galnera.hlife.web.ui.DsWebViewActivity
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import wendu.dsbridge.CompletionHandler
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.server.BackendServer.arr
import stubs.server.BackendServer.obj
import stubs.server.CommunityRoutes

/** The home school feed tabs (follow / popular / newest) against the stand-in's posts and circles. */
@RunWith(RobolectricTestRunner::class)
class SchoolFeedTest {
    private val server = TestBackend.server
    /**
     * Filled by onLike only between register and unregister in the popular test, and searched
     * there for the event of post 5.
     */
    private val likes = mutableListOf<PostsLikeEvent>()

    /**
     * EventBus calls this for each posted PostsLikeEvent while this test object is registered, on
     * the posting thread by default.
     */
    @Subscribe
    fun onLike(e: PostsLikeEvent) {
        likes.add(e)
    }

    /**
     * Runs before every test, so each one starts with cleared cached data and SHOW_HOME_GUIDE
     * stored as false.
     */
    @Before
    fun newProcess() {
        DataCacheManager.instance.clearCache()
        DataSaveManager.putBoolean("SHOW_HOME_GUIDE", false)
    }

    /** Opens Main and the home tab of the given type; answers its feed once [ready] (by default: the first page is shown). */
    private fun openFeed(type: Int, ready: (HomeCommunityFeedFragment) -> Boolean = { it.feedItems.any { i -> i is PostsItemData } }): HomeCommunityFeedFragment {
        // Every openFeed call saves a user afresh before MainActivity is built.
        TestBackend.saveUser()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = waitFor { main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().firstOrNull { it.tabs.isNotEmpty() } }
        // indexOfFirst gives -1 when the area has no tab of this type, which is why the follow
        // test appends one first.
        home.mDataBinding!!.pagerMain.currentItem = home.tabs.indexOfFirst { it.type == type }
        // With the default check this waits for at least one PostsItemData. The failure test
        // passes a toast check instead, because that feed stays empty.
        return waitFor {
            home.childFragmentManager.fragments.filterIsInstance<HomeCommunityFeedFragment>()
                .firstOrNull { it.tabData?.type == type && ready(it) }
        }
    }

    /**
     * Returns the post data of the post rows in feed order, skipping headers and other items. !!
     * throws if a post row has no data.
     */
    private fun posts(f: HomeCommunityFeedFragment) = f.feedItems.filterIsInstance<PostsItemData>().map { it.postData!! }

    @Test
    fun popularFeedLikesAndOpensPosts() {
        val feed = openFeed(1)
        // All eight posts are expected in this order, and the same count of 8 is checked again
        // after the empty next page.
        assertEquals(listOf(5, 2, 7, 8, 1, 3, 4, 6), posts(feed).map { it.id })

        // like the most popular post: the count and icon change here and on the server, and the like event goes out
        EventBus.getDefault().register(this)
        val list = feed.mDataBinding!!.recyclerView
        // The adapter position is found in feedItems because it counts every feed item, not only
        // posts.
        val pos = feed.feedItems.indexOfFirst { it is PostsItemData && it.postData!!.id == 5 }
        val row = waitFor { list.findViewHolderForAdapterPosition(pos)?.itemView }
        row.findViewById<android.view.View>(R.id.likeIcon).performClick()
        // Unregistering only after the event for post 5 has arrived means the wait cannot miss it.
        waitFor { likes.firstOrNull { it.id == 5 } }
        EventBus.getDefault().unregister(this)
        // The server's lovingCare becomes 46, the feed's own copy gets interactiveValue 1, and the
        // row shows "46".
        assertEquals(46, CommunityRoutes.post(server, 5).get("lovingCare").asInt)
        assertEquals(1, posts(feed).first { it.id == 5 }.interactiveValue)
        assertEquals("46", waitFor { list.findViewHolderForAdapterPosition(pos)?.itemView }.findViewById<TextView>(R.id.likeCountView).text.toString())

        // open it
        waitFor { list.findViewHolderForAdapterPosition(pos)?.itemView }.performClick()
        val next = waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        assertEquals(PostDetailActivity::class.java.name, next.component!!.className)
        assertEquals(5, next.getIntExtra("postId", 0))

        // the next page is empty: nothing is added and loading stops
        server.clearRequests()
        val layout = feed.mDataBinding!!.refreshLayout
        // autoLoadMore is retried until it reports that a load has started.
        waitFor { layout.autoLoadMore().takeIf { it } }
        // The list of requests was cleared just before, so only a page-2 call made by this load
        // can match.
        waitFor { server.requests().firstOrNull { it.path == "/hlifeproxy/post/list/v2.0" && it.json.get("page").asInt == 2 } }
        // the page is handled when its load event (touchType 2) is logged
        waitFor { server.logs("pv").firstOrNull { Regex("touchType\\W+2").containsMatchIn(it.toString()) } }
        // The count stays at 8 and the layout must return to RefreshState.None, so the empty page
        // added nothing and loading ended.
        assertEquals(8, posts(feed).size)
        waitFor { layout.state.takeIf { it == RefreshState.None } }
    }

    @Test
    fun followFeedShowsMyCirclesAndTheirPosts() {
        // an area whose community tabs start with "follow"
        val tabs = server.businessConfig(1).getAsJsonObject("community").getAsJsonArray("tabs")
        // The follow tab, type 0, is appended under the server's lock and removed in finally as
        // soon as openFeed returns or fails.
        synchronized(server) { tabs.add(obj("type", 0, "name", "关注", "communityId", listOf<Long>())) }
        val feed = try { openFeed(0) } finally { synchronized(server) { tabs.remove(tabs.size() - 1) } }
        // circles 1, 2 and activity 101 are followed: their posts, newest first, under the header with my circles
        assertEquals(listOf(1, 2, 3, 4, 7, 8), posts(feed).map { it.id })
        // Item 0 of the follow feed must be the header holding the user's circles.
        val header = feed.feedItems[0] as FeedAddedGroupData
        assertEquals(listOf("校园摄影", "美食分享"), header.groupList!!.map { it.name })

        val row = waitFor { feed.mDataBinding!!.recyclerView.findViewHolderForAdapterPosition(0)?.itemView }
        // Tapping tv_added_group_count on the header row must start MyAddedGroupActivity.
        row.findViewById<android.view.View>(R.id.tv_added_group_count).performClick()
        val next = waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        assertEquals(MyAddedGroupActivity::class.java.name, next.component!!.className)
    }

    @Test
    fun webPageNoticeRefreshesThePostInTheFeed() {
        val feed = openFeed(1)
        // before is the server's copy of post 2 and is passed back to putPost in finally.
        val before = CommunityRoutes.post(server, 2)
        // Only the server's copy gets lovingCare 31 here. The open feed still holds its earlier
        // value until the notice below.
        server.putPost(2, CommunityRoutes.post(server, 2).apply { addProperty("lovingCare", 31) })
        try {
            // a web page tells the app through the bridge that post 2 changed
            val intent = Intent(RuntimeEnvironment.getApplication(), DsWebViewActivity::class.java)
                .putExtra("H5_URL", server.pageUrl("postDetail")).putExtra("H5_TITLE", "").putExtra("H5_FULL_SCREEN", false)
            val page = Robolectric.buildActivity(DsWebViewActivity::class.java, intent).setup().get()
            // Calls the JavaScript method hlife.notify through the DSBridge web view with type 1
            // and id "2". The empty CompletionHandler ignores any reply.
            waitFor { page.fragment.mDataBinding?.webView }.call("hlife.notify", "{\"type\":1,\"id\":\"2\"}", CompletionHandler<String> { })
            // Waits until the feed's own copy of post 2 shows lovingCare 31.
            waitFor { posts(feed).first { it.id == 2 }.takeIf { it.lovingCare == 31 } }
        } finally {
            server.putPost(2, before)
        }
        val pos = feed.feedItems.indexOfFirst { it is PostsItemData && it.postData!!.id == 2 }
        val row = waitFor { feed.mDataBinding!!.recyclerView.findViewHolderForAdapterPosition(pos)?.itemView }
        // The row text "31" shows that the refreshed post was bound into the list as well as
        // stored in the feed.
        assertEquals("31", row.findViewById<TextView>(R.id.likeCountView).text.toString())
    }

    @Test
    fun feedFailureRetryAndEmptyState() {
        // the newest tab of circle 4 (one post); its first list call fails
        val tab = server.businessConfig(1).getAsJsonObject("community").getAsJsonArray("tabs")
            .map { it.asJsonObject }.first { it.get("type").asInt == 2 }
        // Limits the newest tab, type 2, to circle 4 by adding communityId [4], which is removed
        // again in finally.
        synchronized(server) { tab.add("communityId", arr(4)) }
        CommunityRoutes.refuseListOnce = 2
        val feed = try {
            // refuseListOnce is set before the feed opens, so the failing call is its first load,
            // and readiness is the error toast rather than posts.
            openFeed(2) { ShadowToast.getTextOfLatestToast() == "服务繁忙，请稍后再试" }
        } finally {
            synchronized(server) { tab.remove("communityId") }
        }
        // The failed first load leaves no items at all, not even an empty-state row.
        assertEquals(0, feed.feedItems.size)

        // pulling to refresh loads again
        val layout = feed.mDataBinding!!.refreshLayout
        // autoRefresh is retried until it starts, and this second load must list only post 6.
        waitFor { layout.autoRefresh().takeIf { it } }
        assertEquals(listOf(6), waitFor { posts(feed).takeIf { it.isNotEmpty() } }.map { it.id })

        // with no posts left, a refresh shows the empty state
        val post = CommunityRoutes.post(server, 6)
        // Clearing post 6 leaves the circle with no posts. The post is put back in finally.
        server.putPost(6, null)
        try {
            waitFor { layout.autoRefresh().takeIf { it } }
            // An empty result appears as an ItemEmpty entry, whose row title is read at its
            // adapter position.
            val empty = waitFor { feed.feedItems.filterIsInstance<ItemEmpty>().firstOrNull() }
            val pos = feed.feedItems.indexOf(empty)
            val row = waitFor { feed.mDataBinding!!.recyclerView.findViewHolderForAdapterPosition(pos)?.itemView }
            assertEquals("没有更多内容了哦", row.findViewById<TextView>(R.id.tvTitle).text.toString())
        } finally {
            server.putPost(6, post)
        }
    }
}
