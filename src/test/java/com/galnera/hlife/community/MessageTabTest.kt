/*
 * Drives the message tab of the main screen under Robolectric against TestBackend.server, and
 * checks the unread badges of the first three category rows before and after a category's screen
 * is opened. Each test clears the data cache and saves a user, opens main through openMain, taps
 * the message tab and waits for the resumed MessageFragment. It then reads the badges through
 * unread. A row click only records the next started intent, and the test builds that intent into
 * an activity itself. The badge drop and the read report happen only once that built screen has
 * loaded its list.
 */
package com.galnera.hlife.community

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.component.storage.mmkv.DataCacheManager
import com.galnera.hlife.R
import com.galnera.hlife.TestBackend
import com.galnera.hlife.main.ui.MessageFragment
import com.galnera.hlife.main.data.MessageInfoData
import com.galnera.hlife.main.ui.MessageInfoActivity
import com.galnera.hlife.main.ui.MessageLikeInfoActivity
import com.galnera.hlife.main.ui.MessagePostActivity
import com.component.uibase.recycler.UiBaseAdapter
import com.galnera.hlife.openMain
import com.galnera.hlife.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The message tab: categories with unread counts; reading a category's messages drops its count. */
@RunWith(RobolectricTestRunner::class)
class MessageTabTest {
    private val server = TestBackend.server

    /**
     * Returns null while the row at pos has no view holder, an empty string when its badge view is
     * not VISIBLE, and the badge text otherwise, so a missing row and a hidden badge give
     * different results.
     */
    private fun unread(list: RecyclerView, pos: Int): String? =
        list.findViewHolderForAdapterPosition(pos)?.itemView?.findViewById<android.widget.TextView>(R.id.unread_view)
            ?.let { if (it.visibility == View.VISIBLE) it.text.toString() else "" }

    @Test
    fun readingACategoryDropsItsUnreadCount() {
        // Clearing the cache first keeps anything cached by an earlier test out of this one.
        DataCacheManager.instance.clearCache()
        TestBackend.saveUser()
        val main = openMain()
        main.mDataBinding.tabMessage.performClick()
        // Polls until the tab click has produced a resumed MessageFragment, and takes the first
        // match.
        val messages = waitFor { main.supportFragmentManager.fragments.filterIsInstance<MessageFragment>().firstOrNull { it.isResumed } }
        val list = messages.mDataBinding!!.recyclerView
        // 系统公告 1 unread, 互动消息 2, 帖子通知 1
        waitFor { unread(list, 1)?.takeIf { it == "2" } }
        // Row 1 reading 2 is the signal that the counts have arrived, and only then are rows 0 and
        // 2 read once.
        assertEquals("1", unread(list, 0))
        assertEquals("1", unread(list, 2))

        // The click must start MessageLikeInfoActivity with FIRST_CATEGORY equal to the row
        // position, 1. The -1 default makes a missing extra fail the check.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val intent = waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        assertEquals(MessageLikeInfoActivity::class.java.name, intent.component!!.className)
        assertEquals(1, intent.getIntExtra("FIRST_CATEGORY", -1))

        // the list shows the category's messages and reports the newest one read
        val screen = Robolectric.buildActivity(MessageLikeInfoActivity::class.java, intent).setup().get()
        // The captured intent is built into a real activity so that its list load and read report
        // actually run. The wait for exactly 2 items matches the badge of 2 seen before.
        val shown = waitFor { screen.findViewById<RecyclerView>(R.id.recycler_view).adapter?.itemCount?.takeIf { it == 2 } }
        assertEquals(2, shown)
        // Only row 1's badge may become hidden while row 0 keeps 1, and the server must have
        // received a request on the read report path.
        waitFor { unread(list, 1)?.takeIf { it == "" } }
        assertEquals("1", unread(list, 0))
        assertEquals(true, server.requests().any { it.path == "/hlifeproxy/message/read/report/v1.0" })
    }

    @Test
    fun eachCategoryOpensItsScreenAndReadingDropsTheTabBadge() {
        DataCacheManager.instance.clearCache()
        TestBackend.saveUser()
        // Adds a message under "1001" to category 0 and another to category 2. Their titles are
        // what each screen must list first.
        server.addMessage("1001", 0, "图书馆闭馆通知")
        server.addMessage("1001", 2, "你的帖子上了热门")
        val main = openMain()
        main.mDataBinding.tabMessage.performClick()
        val messages = waitFor { main.supportFragmentManager.fragments.filterIsInstance<MessageFragment>().firstOrNull { it.isResumed } }
        val list = messages.mDataBinding!!.recyclerView
        // A non-empty badge on row 2 is taken as the point where the counts are loaded.
        waitFor { unread(list, 2)?.takeIf { it.isNotEmpty() } }
        // Row 1 may show no badge, so an empty string counts as 0. The tab's unReadNumber must
        // equal the three badges summed.
        val left = unread(list, 1)!!.ifEmpty { "0" }.toInt()
        assertEquals(left + unread(list, 0)!!.toInt() + unread(list, 2)!!.toInt(), main.mDataBinding.tabMessage.unReadNumber)

        // Each Triple pairs a row position with the screen it must start and the title added to
        // that category above.
        for ((pos, screen, title) in listOf(Triple(0, MessageInfoActivity::class.java, "图书馆闭馆通知"),
                Triple(2, MessagePostActivity::class.java, "你的帖子上了热门"))) {
            list.findViewHolderForAdapterPosition(pos)!!.itemView.performClick()
            val intent = waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
            assertEquals(screen.name, intent.component!!.className)
            assertEquals(pos, intent.getIntExtra("FIRST_CATEGORY", -1))
            // its list shows the newest message first and reports it read
            val shown = Robolectric.buildActivity(screen, intent).setup().get().findViewById<RecyclerView>(R.id.recycler_view)
            // The screen's first adapter item must be a MessageInfoData.Message. The safe cast
            // keeps the wait polling while the list is empty or holds another type.
            val first = waitFor { (shown.adapter as UiBaseAdapter<*>).getDataList().firstOrNull() as? MessageInfoData.Message }
            assertEquals(title, first.messageTitle)
            // Each pass waits for that row's badge to be hidden before the next row is clicked.
            waitFor { unread(list, pos)?.takeIf { it == "" } }
        }
        // With rows 0 and 2 read, only row 1's count, left, may remain in the tab badge.
        assertEquals(left, main.mDataBinding.tabMessage.unReadNumber)
    }
}
