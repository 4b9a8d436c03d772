/*
 * Exercises the activities tab of the home page and PromotionDetailsActivity under Robolectric.
 * The first test appends an activities tab of type 4 to area 1's community tabs on
 * TestBackend.server, opens MainActivity, and removes the tab again once HomeFragment has its
 * tabs. It then moves the pager to that tab and reads the PromotionFeedFragment lists. It also
 * follows the first activity into its detail, loads each detail page through the adapter's
 * fragment cache and checks the publish intent. The second test covers a detail without a winners
 * tab and one whose load fails, where tapping the error loads again.
 */
package com.galnera.hlife.community

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.component.storage.mmkv.DataCacheManager
import com.component.storage.mmkv.DataSaveManager
import com.galnera.hlife.R
import com.galnera.hlife.TestBackend
import com.galnera.hlife.main.MainActivity
import com.galnera.hlife.main.data.ActivityListData
import com.galnera.hlife.main.data.PostsItemData
import com.galnera.hlife.main.ui.CommunityListFragment
import com.galnera.hlife.main.ui.HomeFragment
import com.galnera.hlife.main.ui.HomePromotionFragment
import com.galnera.hlife.main.ui.PromotionDetailsActivity
import com.galnera.hlife.main.ui.PromotionFeedFragment
import com.galnera.hlife.publish.ui.PublishActivity
import com.galnera.hlife.waitFor
import com.galnera.hlife.web.ui.DsWebViewFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendServer.obj

/** The home activities tab ("all" / "participated") and an activity's detail with its tabs and publishing. */
@RunWith(RobolectricTestRunner::class)
class PromotionsTest {
    private val server = TestBackend.server

    /**
     * Keeps only ActivityData rows, dropping any other item kinds, and returns their names in list
     * order.
     */
    private fun names(f: PromotionFeedFragment) = f.items.filterIsInstance<ActivityListData.ActivityData>().map { it.name }

    @Test
    fun activitiesTabOpensAnActivityWithItsTabs() {
        DataCacheManager.instance.clearCache()
        DataSaveManager.putBoolean("SHOW_HOME_GUIDE", false)
        TestBackend.saveUser()
        // an area whose community tabs include the activities tab
        val tabs = server.businessConfig(1).getAsJsonObject("community").getAsJsonArray("tabs")
        // The tabs array belongs to the server's config, so it is changed while holding the
        // server's monitor, the lock used for every such edit in these tests.
        synchronized(server) { tabs.add(obj("type", 4, "name", "活动", "communityId", listOf<Long>())) }
        // The extra tab only has to exist until HomeFragment has fetched its tabs. finally removes
        // the last element whether or not the wait succeeds.
        val home = try {
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            waitFor { main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().firstOrNull { it.tabs.isNotEmpty() } }
        } finally { synchronized(server) { tabs.remove(tabs.size() - 1) } }
        // The pager index is looked up by tab type because the appended tab's position depends on
        // how many tabs the config already has.
        home.mDataBinding!!.pagerMain.currentItem = home.tabs.indexOfFirst { it.type == 4 }
        val promos = waitFor { home.childFragmentManager.fragments.filterIsInstance<HomePromotionFragment>().firstOrNull() }
        // Waits for the feed of the given type, 0 for all and 1 for participated, once it holds
        // items. A feed that stays empty never matches.
        fun feed(type: Int) = waitFor {
            promos.childFragmentManager.fragments.filterIsInstance<PromotionFeedFragment>()
                .firstOrNull { it.type == type && it.items.isNotEmpty() }
        }
        val all = feed(0)
        assertEquals(listOf("校园摄影大赛", "校园歌手大赛"), names(all))
        // "participated": only the activity I posted in
        promos.mDataBinding!!.tvParticipate.performClick()
        assertEquals(listOf("校园摄影大赛"), names(feed(1)))

        // open the photo contest from "all"
        promos.mDataBinding!!.tvAll.performClick()
        // Row 0 of the all feed must open PromotionDetailsActivity with the activity id 101 as a
        // Long extra.
        val row = waitFor { all.mDataBinding!!.recyclerView.findViewHolderForAdapterPosition(0)?.itemView }
        row.performClick()
        val intent = waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        assertEquals(PromotionDetailsActivity::class.java.name, intent.component!!.className)
        assertEquals(101L, intent.getLongExtra("id", 0))

        // its detail: title, rules web tab, hot / newest / mine post tabs and the winners tab
        val detail = Robolectric.buildActivity(PromotionDetailsActivity::class.java, intent).setup().get()
        val b = detail.binding
        // Waits until all five tab entries exist before the title and the tab names are read.
        waitFor { detail.viewPagerAdapter.tabDataList.takeIf { it.size == 5 } }
        assertEquals("用镜头记录校园之美", b.titleText.text.toString())
        assertEquals(listOf("活动规则", "热门", "最新", "我的", "获奖名单"), detail.viewPagerAdapter.tabDataList.map { it.tabNames })
        // Moves the pager to pos and waits for a resumed fragment in fragmentCache under the key
        // tab name, underscore, position. For pos 1 the key is the second tab's name followed by
        // _1.
        fun page(pos: Int): Any {
            b.viewPager.currentItem = pos
            return waitFor { detail.viewPagerAdapter.fragmentCache["${detail.viewPagerAdapter.getTabNameAt(pos)}_$pos"]?.takeIf { it.isResumed } }
        }
        // The rules page is a web fragment whose url must equal server.pageUrl("activity"). The
        // winners page at 4 uses pageUrl("promotion").
        assertEquals(server.pageUrl("activity"), (page(0) as DsWebViewFragment).webData!!.url)
        // Returns the post ids on page pos once there is at least one. The hot tab must list 7 and
        // 8, the mine tab only 7.
        fun posts(pos: Int): List<Int?> {
            val f = page(pos) as CommunityListFragment
            return waitFor { f.items.filterIsInstance<PostsItemData>().map { it.postData!!.id }.takeIf { it.isNotEmpty() } }
        }
        assertEquals(listOf(7, 8), posts(1))
        assertEquals(listOf(7), posts(3))
        assertEquals(server.pageUrl("promotion"), (page(4) as DsWebViewFragment).webData!!.url)

        // publish into the activity
        b.ivPublish.performClick()
        val publish = waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        assertEquals(PublishActivity::class.java.name, publish.component!!.className)
        // The publish intent carries the activity id 101 as COMMUNITY_ID.
        assertEquals(101L, publish.getLongExtra("COMMUNITY_ID", 0))
    }

    @Test
    fun detailWithoutWinnersOrThatFailsToLoad() {
        TestBackend.saveUser()
        // Builds the detail straight from an intent with only the Long extra id, the same extra
        // the feed row sends.
        fun open(id: Long) = Robolectric.buildActivity(PromotionDetailsActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), PromotionDetailsActivity::class.java).putExtra("id", id)).setup().get()
        // no results shown yet: no winners tab
        val singers = open(102)
        // Any tabs at all end the wait. Activity 102 must then list four, without the winners tab.
        waitFor { singers.viewPagerAdapter.tabDataList.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("活动规则", "热门", "最新", "我的"), singers.viewPagerAdapter.tabDataList.map { it.tabNames })

        // an unknown activity: the error state, no publishing; tapping it asks again
        server.clearRequests()
        // Requests were cleared just before this, so the count of detail calls below starts at
        // this open.
        val missing = open(999)
        val error = waitFor { (missing.binding.statusLayout.getChildAt(0) as? TextView)?.takeIf { it.isShown } }
        assertEquals("加载失败，点击重试", error.text.toString())
        // After the failed load the publish icon stays GONE.
        assertEquals(View.GONE, missing.binding.ivPublish.visibility)
        error.performClick()
        // Exactly two calls on the detail path mean the first load plus one retry from the tap.
        waitFor { server.requests().filter { it.path == "/hlifeproxy/activity/detail/v1.0" }.takeIf { it.size == 2 } }
    }
}
