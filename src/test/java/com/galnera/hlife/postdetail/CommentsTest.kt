/*
 * Tests the comments of PostDetailActivity against the shared backend: paging of comments and
 * replies, writing comments and nested replies and liking them, and copy and delete from the
 * comment menu. Other customers' comments are posted straight to the server over HTTP with their
 * own session, and listed reads the server's state back as customer 1002 to check what the page
 * did. The page's CommentHandler is driven through its expandable adapter, whose group and child
 * rows are built on demand. Dialogs are found by tag: "InputComment" for typing and "clickcomment"
 * for the copy and delete menu.
 */
package com.galnera.hlife.postdetail

import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.postdetail.CommentHandler
import com.galnera.hlife.R
import com.galnera.hlife.TestBackend
import com.galnera.hlife.waitFor
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CommentsTest {
    private val server = TestBackend.server

    /** Calls the stand-in as another customer would (its own session), answers the envelope's body. */
    private fun call(customerId: String, path: String, body: JsonObject): JsonObject {
        // A separate session per customer keeps these requests apart from the app's own user.
        val session = server.issueSession(customerId)
        val c = URL(server.baseUrl() + path.removePrefix("/")).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        c.setRequestProperty("accessToken", session.accessToken())
        c.setRequestProperty("token", session.token())
        c.outputStream.use { it.write(body.toString().toByteArray()) }
        // Reads the whole response and fails unless the envelope code is 10000, showing the body
        // in the message.
        val answer = JsonParser.parseString(c.inputStream.bufferedReader().readText()).asJsonObject
        assertEquals(answer.toString(), 10000, answer.get("code").asInt)
        return answer
    }

    private fun comment(customerId: String, postId: Int, text: String, replyTo: Int? = null) {
        // commentType 0 marks a top-level comment and 1 a reply.
        val body = JsonParser.parseString("""{"postId":$postId,"comment":"$text","commentType":${if (replyTo == null) 0 else 1}}""").asJsonObject
        // A reply also names the comment and the customer it answers; here toCustomerId is the
        // writer's own id.
        replyTo?.let { body.addProperty("commentId", it); body.addProperty("toCustomerId", customerId.toInt()) }
        call(customerId, "/hlifeproxy/post/comment/add/v1.0", body)
    }

    private fun openWithComments(id: Int): PostDetailActivity {
        val activity = openPost(id)
        // Waits until both the total and the first page of comments have arrived.
        waitFor { activity.commentPresenter.takeIf { it.totalCount > 0 && it.commentList.comments.isNotEmpty() } }
        return activity
    }

    /**
     * Builds the group row afresh through the adapter, as expanded, instead of finding it on
     * screen.
     */
    private fun CommentHandler.groupRow(i: Int): View =
        adapter.getGroupView(i, true, null, commentView)

    /**
     * isLastChild is true only for the last reply, the row that carries the load-more link.
     */
    private fun CommentHandler.replyRow(i: Int, j: Int): View =
        adapter.getChildView(i, j, j == adapter.getChildrenCount(i) - 1, null, commentView)

    /**
     * Page numbers the app requested for this post, told apart from listed's own requests by the
     * app user's token.
     */
    private fun pagesAsked(id: Int) = server.requests()
        .filter { it.path == "/hlifeproxy/post/comment/list/v1.0" && it.json.get("postId").asInt == id && it.header("token") == token }
        .map { it.json.get("page").asInt }

    /**
     * The app user's token, set in the paging test so pagesAsked can filter on it.
     */
    private var token: String? = null

    /**
     * Lists page 1 as customer 1002 with up to 20 comments and 20 replies each.
     */
    private fun listed(id: Int): JsonObject = call("1002", "/hlifeproxy/post/comment/list/v1.0",
        JsonParser.parseString("""{"postId":$id,"page":1,"pageSize":20,"replyPageSize":20}""").asJsonObject).getAsJsonObject("body")

    /**
     * The list is newest first, so entry 0 is the comment just written.
     */
    private fun newestCommentId(id: Int) = listed(id).getAsJsonArray("data")[0].asJsonObject.get("commentId").asInt

    /** The dialog shown under this tag, once a user would type into it (its keyboard comes up after 100 ms). */
    private fun PostDetailActivity.dialog(tag: String) = waitFor { supportFragmentManager.findFragmentByTag(tag)?.takeIf { it.isResumed } }
        .also { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)) }

    private fun InputCommentDialog.send(text: String) {
        inputEditText.setText(text)
        requireView().findViewById<View>(R.id.send).performClick()
    }

    @Test
    fun commentsComePageByPageAndRepliesExpand() {
        token = TestBackend.saveUser().token()
        val id = putPost(601, 1002)
        // Seven comments and three replies to the newest; the page shows 5 comments and 2 replies
        // at first, so both need loading more.
        for (i in 1..7) comment("1002", id, "评论$i")
        val top = newestCommentId(id)
        for (i in 1..3) comment("1002", id, "回复$i", replyTo = top)
        val activity = openWithComments(id)
        val handler = activity.commentPresenter
        assertEquals(5, handler.commentList.comments.size)
        assertEquals("全部评论 · 7", handler.commentCountText.text.toString())
        assertEquals("评论7", handler.commentList.comments[0].comment)
        assertEquals(2, handler.adapter.getChildrenCount(0))

        val more = handler.replyRow(0, 1).findViewById<TextView>(R.id.tv_load_more)
        assertEquals(View.VISIBLE, more.visibility)
        more.performClick()
        waitFor { handler.adapter.getChildrenCount(0).takeIf { it == 3 } }
        // Replies come newest first, so the oldest, "回复1", is third once the rest are loaded.
        assertEquals("回复1", handler.commentList.getReply(0, 2).comment)

        // Scrolling to the end loads page 2; the second scroll checks that no page 3 is asked for
        // once all 7 are in.
        handler.commentView.setSelection(handler.commentView.count - 1)
        waitFor { handler.commentList.comments.takeIf { it.size == 7 } }
        handler.commentView.setSelection(handler.commentView.count - 1)
        waitFor { handler.commentView.count.takeIf { handler.commentList.comments.size == 7 } }
        assertEquals(listOf(1, 2), pagesAsked(id))
    }

    @Test
    fun writeAReplyAndAReplyToAReplyAndLikeThem() {
        TestBackend.saveUser()
        val id = putPost(602, 1002)
        comment("1002", id, "楼主你好")
        comment("1002", id, "谢谢", replyTo = newestCommentId(id))
        val activity = openWithComments(id)
        val handler = activity.commentPresenter

        activity.findViewById<View>(R.id.edit_view).performClick()
        val input = activity.dialog("InputComment") as InputCommentDialog
        // An empty text must be refused with the dialog left open.
        input.send("")
        assertTrue(input.isResumed)
        input.send("第一条评论")
        // Sending raises the total from 1 to 2 and lists the new comment first.
        waitFor { handler.commentList.comments.takeIf { handler.totalCount == 2 } }
        assertEquals("第一条评论", handler.commentList.comments[0].comment)
        assertEquals("全部评论 · 2", handler.commentCountText.text.toString())

        // Row 1 is the earlier comment, by 1002; tapping a comment that isn't the user's opens the
        // input directly, not the menu.
        handler.groupRow(1).performClick()
        assertNull(activity.supportFragmentManager.findFragmentByTag("clickcomment"))
        (activity.dialog("InputComment") as InputCommentDialog).also { assertEquals(1, it.count) }.send("回复楼主")
        waitFor { handler.commentList.getReply(1, 0)?.takeIf { it.comment == "回复楼主" } }

        handler.replyRow(1, 1).performClick()
        (activity.dialog("InputComment") as InputCommentDialog).also { assertEquals(2, it.count) }.send("回复谢谢")
        waitFor { handler.commentList.getReply(1, 0)?.takeIf { it.comment == "回复谢谢" } }
        // Replying to the reply by 1002 addresses the new reply to 1002, and the newest reply is
        // listed first.
        assertEquals(1002, handler.commentList.getReply(1, 0).toCustomerId)

        handler.groupRow(1).findViewById<View>(R.id.layout_like).performClick()
        handler.replyRow(1, 1).findViewById<View>(R.id.layout_like).performClick()
        // Likes are checked on the server: the comment at index 1 and its reply at index 1.
        waitFor { listed(id).getAsJsonArray("data")[1].asJsonObject.takeIf { it.get("like").asInt == 1 } }
        waitFor { listed(id).getAsJsonArray("data")[1].asJsonObject.getAsJsonObject("reply").getAsJsonArray("data")[1].asJsonObject.takeIf { it.get("like").asInt == 1 } }
    }

    @Test
    fun myCommentsAndRepliesCanBeDeletedNotCopiedAway() {
        TestBackend.saveUser()
        val id = putPost(603, 1002)
        comment("1001", id, "我的评论")
        comment("1002", id, "别人的评论")
        // The reply answers the comment by 1002, so the list holds that comment at index 0 with
        // the user's reply, and the user's own comment at index 1.
        comment("1001", id, "我的回复", replyTo = newestCommentId(id))
        val activity = openWithComments(id)
        val handler = activity.commentPresenter

        handler.groupRow(1).performClick()
        // Copy puts the text on the clipboard and closes the menu without deleting, so the server
        // total stays 2.
        activity.dialog("clickcomment").requireView().findViewById<View>(R.id.copy).performClick()
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertTrue(clipboard.primaryClip!!.getItemAt(0).text.contains("我的评论"))
        waitFor { Unit.takeIf { activity.supportFragmentManager.findFragmentByTag("clickcomment") == null } }
        assertEquals(2, listed(id).get("total").asInt)

        handler.groupRow(1).performClick()
        // Deleting the user's own comment brings the list, the count text and the server total
        // down to 1.
        activity.dialog("clickcomment").requireView().findViewById<View>(R.id.delete).performClick()
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == "删除成功" } }
        assertEquals(1, handler.commentList.comments.size)
        assertEquals("全部评论 · 1", handler.commentCountText.text.toString())
        assertEquals(1, listed(id).get("total").asInt)

        // The remaining comment is now row 0, and the user's reply under it can be deleted too.
        handler.replyRow(0, 0).performClick()
        activity.dialog("clickcomment").requireView().findViewById<View>(R.id.delete).performClick()
        waitFor { handler.adapter.getChildrenCount(0).takeIf { it == 0 } }
        assertEquals(0, listed(id).getAsJsonArray("data")[0].asJsonObject.getAsJsonObject("reply").get("total").asInt)

        // Tapping another customer's comment opens the input dialog, not the menu.
        handler.groupRow(0).performClick()
        activity.dialog("InputComment")
        assertNull(activity.supportFragmentManager.findFragmentByTag("clickcomment"))
    }
}
