/*
 * Robolectric tests of the post detail page. Each test seeds a post into the backend server's
 * shared post map with putPost and opens PostDetailActivity for that id with openPost. Because the
 * page loads and reacts asynchronously, each test then polls with waitFor before it checks the
 * page's views, the EventBus events it posts, the requests the server logged or the post as stored
 * afterwards. Reads and writes of the shared map hold the lock on TestBackend.server. Each test
 * uses its own post id (501 to 505, with 9999 never stored), so posts left in the shared map by
 * one test do not collide with another's.
 */
package com.galnera.hlife.postdetail

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import com.galnera.hlife.main.dialog.ShareDialog
import android.view.View
import android.widget.TextView
import com.galnera.hlife.R
import com.galnera.hlife.TestBackend
import com.galnera.hlife.waitFor
import com.google.gson.JsonObject
import com.galnera.hlife.main.event.PostCollectEvent
import com.galnera.hlife.main.event.PostDeleteEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.server.BackendServer.arr
import stubs.server.BackendServer.obj

/** The WeChat app's public signing certificate, which the served WeChat open SDK checks before it hands anything over. */
const val WECHAT_CERT =
    "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a170d3431303131313134333933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e7430819f300d06092a864886f70d010101050003818d0030818902818100c05f34b231b083fb1323670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c373550ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101050500038181009c8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93ece5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499"

/** The stand-in's shared post store. */
fun posts(): MutableMap<Int, JsonObject> = TestBackend.server.posts

/**
 * Throws from !! when no post with this id is stored. Callers read it inside synchronized(server),
 * the same lock putPost writes under.
 */
fun storedPost(id: Int): JsonObject = posts()[id]!!

/** Puts a post into the stand-in's shared store (feed fields plus the detail's); answers its id. */
fun putPost(id: Int, authorId: Int, vararg extra: Pair<String, Any>): Int {
    val posts = posts()
    // The default post: lovingCare 3 is the praise count the first test expects, customerId is the
    // author, and the two postImages give the header pager a "1/2" label.
    val post = obj("id", id, "postTitle", "操场的晚霞", "lovingCare", 3, "communityId", 1, "interactiveType", 0,
        "interactiveValue", 0, "publisherName", "李四", "publisherAvatar", "avatar.png",
        "publishTime", System.currentTimeMillis(), "auditStatus", 1, "customerId", authorId,
        "postContent", "今天的晚霞很好看", "collects", 0,
        "postImages", arr(obj("imageUrl", "p1.png", "width", 800, "height", 1200), obj("imageUrl", "p2.png", "width", 800, "height", 600)))
    // Each extra pair lets obj turn the Kotlin value into JSON, and get(k) takes that element back
    // out. JsonObject.add replaces an existing key, so "lovingCare" to 0 overrides the default 3,
    // while a new key such as "share" is appended.
    extra.forEach { (k, v) -> post.add(k, obj(k, v).get(k)) }
    // Stored under the server's lock, the same one the tests hold when they read posts back.
    synchronized(TestBackend.server) { posts[id] = post }
    return id
}

/**
 * setup() drives the activity through create, start and resume and makes it visible. The returned
 * activity may not have its post yet, so callers wait on postDetail or on a view before they use
 * it.
 */
fun openPost(id: Int): PostDetailActivity {
    val intent = Intent(RuntimeEnvironment.getApplication(), PostDetailActivity::class.java).putExtra("postId", id)
    return Robolectric.buildActivity(PostDetailActivity::class.java, intent).setup().get()
}

@RunWith(RobolectricTestRunner::class)
class PostDetailTest {
    private val server = TestBackend.server

    @Test
    fun openingAPostShowsItAndReportsTheView() {
        TestBackend.saveUser()
        // Twelve customer ids (2001..2012) under "reactedBy3"; the test expects them to show as a
        // count of 12 on interactionViews[3].
        val id = putPost(501, 1002, "reactedBy3" to (2001..2012).toList())
        val activity = openPost(id)

        // Polls until the content container becomes visible, because the detail arrives after
        // setup() returns.
        waitFor { activity.contentContainer.takeIf { it.visibility == View.VISIBLE } }
        val header = activity.headerView
        assertEquals("操场的晚霞", header.findViewById<TextView>(R.id.post_detail_title_text).text.toString())
        assertEquals("今天的晚霞很好看", header.findViewById<TextView>(R.id.post_detail_content_text).text.toString())
        // "1/2" is the first of the two postImages that putPost stores.
        assertEquals("1/2", header.findViewById<TextView>(R.id.page_number).text.toString())
        assertEquals("李四", activity.findViewById<TextView>(R.id.nick_name).text.toString())
        // "3" is putPost's default lovingCare, shown as the praise count.
        assertEquals("3", activity.findViewById<TextView>(R.id.praise_text).text.toString())
        assertEquals("12人围观", activity.interactionViews[3]!!.text.toString())
        // The view report is sent in the background, so the test polls the server's request log
        // for that path with this post's id in the JSON body.
        waitFor { server.requests().firstOrNull { it.path == "/hlifeproxy/post/view/report/v1.0" && it.json.get("postId").asInt == id } }
    }

    @Test
    fun deletingMyPostClosesThePageAndRemovesIt() {
        TestBackend.saveUser()
        // Author 1001 is the customer that saveUser stores (getUserInfo returns 1001 in
        // WebBridgeCallsTest), so this is the user's own post and the report menu shows the delete
        // entry.
        val id = putPost(503, 1001)
        val deleted = mutableListOf<PostDeleteEvent>()
        val subscriber = object {
            @Subscribe
            fun on(event: PostDeleteEvent) {
                deleted.add(event)
            }
        }
        // Registered before the page opens, so the PostDeleteEvent that the deletion posts is
        // caught.
        EventBus.getDefault().register(subscriber)
        val activity = openPost(id)
        // Waits for the loaded post so that the report menu acts on it.
        waitFor { activity.postDetail }

        activity.findViewById<View>(R.id.report).performClick()
        val menu = waitFor { activity.supportFragmentManager.findFragmentByTag("ReportDialog") as ReportDialog? }
        menu.requireView().findViewById<View>(R.id.layout_delete).performClick()
        // The test only waits for the "postDeleteDialog" fragment to appear; no button in it is
        // tapped before the event arrives.
        waitFor { activity.supportFragmentManager.findFragmentByTag("postDeleteDialog") }
        waitFor { deleted.firstOrNull() }
        // Unregistered before the assertions, so a failed assertion does not leave this local
        // subscriber on the default EventBus for later tests.
        EventBus.getDefault().unregister(subscriber)
        assertTrue(activity.isFinishing)
        // The deletion also removed the post from the shared map, checked under the server lock.
        assertFalse(synchronized(server) { posts().containsKey(id) })
    }

    @Test
    fun collectTogglesCountIconAndEvent() {
        TestBackend.saveUser()
        val id = putPost(504, 1002)
        val events = mutableListOf<PostCollectEvent>()
        val subscriber = object {
            @Subscribe
            fun on(event: PostCollectEvent) {
                events.add(event)
            }
        }
        EventBus.getDefault().register(subscriber)
        val activity = openPost(id)
        // Waits for the view and the loaded post together, so the first click acts on a loaded
        // post.
        val collect = waitFor { activity.findViewById<TextView>(R.id.collection_text).takeIf { activity.postDetail != null } }

        collect.performClick()
        waitFor { collect.takeIf { it.text.toString() == "1" } }
        assertTrue(activity.collected)
        // compoundDrawables[0] is the start (left) drawable, and its shadow reports the resource
        // id it was created from.
        assertEquals(R.drawable.ic_collected, shadowOf(collect.compoundDrawables[0]).createdFromResId)
        collect.performClick()
        // With no collects, the label shows the word "收藏" instead of the count 0.
        waitFor { collect.takeIf { it.text.toString() == "收藏" } }
        EventBus.getDefault().unregister(subscriber)
        // One event per click, in order: true for collect, then false for uncollect.
        assertEquals(listOf(true, false), events.map { it.isCollect })
        // The server keeps collectors in "collectedBy", which is empty again after the second
        // click.
        assertEquals(0, synchronized(server) { storedPost(id).getAsJsonArray("collectedBy").size() })
    }

    @Test
    fun sharingAPostHandsItsShareDataToWeChat() {
        TestBackend.saveUser()
        val app = RuntimeEnvironment.getApplication()
        // Installs a package named com.tencent.mm whose only signature is WECHAT_CERT, so the
        // checks described at WECHAT_CERT find the app.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.tencent.mm"
            applicationInfo = ApplicationInfo().apply { packageName = "com.tencent.mm" }
            // PackageInfo.signatures is deprecated, but it is the field set here.
            @Suppress("DEPRECATION")
            signatures = arrayOf(Signature(WECHAT_CERT))
        })
        val url = server.pageUrl("post505")
        // The "share" field is a nested object (title, description, thumb, url), and the thumb
        // points at an image the server serves.
        val id = putPost(505, 1002, "share" to mapOf("title" to "操场的晚霞", "description" to "快来看",
            "thumb" to server.imageUrl("thumb.png"), "url" to url))
        val activity = openPost(id)
        waitFor { activity.postDetail }

        // Two rounds: the friend button is expected to send scene 0 and the timeline button scene
        // 1. Each round reopens the dialog from the share button.
        for ((button, scene) in listOf(R.id.friend_share_button to 0, R.id.timeline_share_button to 1)) {
            activity.findViewById<View>(R.id.share).performClick()
            // Waits until the dialog is resumed, not only added, so its view exists and the button
            // click reaches it.
            val dialog = waitFor { (activity.supportFragmentManager.findFragmentByTag("ShareDialog") as ShareDialog?)?.takeIf { it.isResumed } }
            dialog.requireView().findViewById<View>(button).performClick()
            // nextStartedActivity removes the intent it returns from Robolectric's queue, so each
            // round reads only its own share intent.
            val sent = waitFor(20000) { shadowOf(activity).nextStartedActivity }
            assertEquals("com.tencent.mm", sent.component!!.packageName)
            val extras = sent.extras!!
            assertEquals(url, extras.getString("_wxwebpageobject_webpageUrl"))
            assertEquals("操场的晚霞", extras.getString("_wxobject_title"))
            assertEquals(scene, extras.getInt("_wxapi_sendmessagetowx_req_scene"))
            // Waits until the dialog is gone, so findFragmentByTag in the next round cannot return
            // this round's dialog.
            waitFor { Unit.takeIf { activity.supportFragmentManager.findFragmentByTag("ShareDialog") == null } }
        }
    }

    @Test
    fun aPostThatCannotBeFetchedSaysSoAndCloses() {
        TestBackend.saveUser()
        // Id 9999 is never put into the store, so fetching the detail fails.
        val activity = openPost(9999)

        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == "数据获取失败" } }
        // Passes 4000 to waitFor as a longer wait limit, covering the delay between the toast and
        // the page finishing.
        waitFor(4000) { activity.isFinishing.takeIf { it } }
        assertTrue(activity.isFinishing)
    }

    @Test
    fun likeCountsOnceReactionsAndTheMoreMenu() {
        TestBackend.saveUser()
        // lovingCare 0, so the first like moves the count from 0 to "1".
        val id = putPost(502, 1002, "lovingCare" to 0)
        val activity = openPost(id)
        val praise = waitFor { activity.findViewById<TextView>(R.id.praise_text).takeIf { activity.postDetail != null } }

        praise.performClick()
        waitFor { praise.takeIf { it.text.toString() == "1" } }
        // A second page for the same post loads interactiveValue 1, so the like is remembered.
        // Tapping there unlikes the post: the label returns to "点赞" and the stored count goes back
        // to 0, so one user's like counts once.
        val again = openPost(id)
        waitFor { again.postDetail }
        assertEquals(1, again.interactiveValue)
        again.findViewById<TextView>(R.id.praise_text).performClick()
        waitFor { again.findViewById<TextView>(R.id.praise_text).takeIf { it.text.toString() == "点赞" } }
        assertEquals(0, synchronized(server) { storedPost(id).get("lovingCare").asInt })

        // Back on the first page, a long press opens the reaction dialog, and option one shows
        // "1人爱了" on interactionViews[2].
        praise.performLongClick()
        val like = waitFor { activity.supportFragmentManager.findFragmentByTag("likeDialog") as LikeDialog? }
        like.requireView().findViewById<View>(R.id.post_detail_like_option_one).performClick()
        waitFor { activity.interactionViews[2]?.takeIf { it.text.toString() == "1人爱了" } }
        activity.findViewById<View>(R.id.edit_view).performClick()
        val input = waitFor { activity.supportFragmentManager.findFragmentByTag("InputComment") as InputCommentDialog? }
        // Choosing select_2 in the comment input moves the reaction to interactionViews[3]
        // ("1人围观") and hides [2], so the new reaction replaces the earlier one.
        input.requireView().findViewById<View>(R.id.select_2).performClick()
        waitFor { activity.interactionViews[3]?.takeIf { it.text.toString() == "1人围观" } }
        assertEquals(View.GONE, activity.interactionViews[2]!!.visibility)

        activity.findViewById<View>(R.id.report).performClick()
        val menu = waitFor { activity.supportFragmentManager.findFragmentByTag("ReportDialog") as ReportDialog? }
        // The author 1002 is not the saved user, so the menu hides delete.
        assertEquals(View.GONE, menu.requireView().findViewById<View>(R.id.layout_delete).visibility)
        menu.requireView().findViewById<View>(R.id.layout_not_interested).performClick()
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == "反馈成功" } }
    }
}
