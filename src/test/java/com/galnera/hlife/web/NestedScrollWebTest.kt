/*
 * Checks nested scrolling in NestedScrollWebViewFragment. The fragment is placed inside Around, a
 * FrameLayout that accepts every nested scroll and records the vertical distance the child leaves
 * unconsumed. A scripted downward drag on the web view at the top of the page should be passed to
 * Around while the fragment is marked visible, and not after setVisibleState(false).
 */
package com.galnera.hlife.web

import android.content.Context
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.galnera.hlife.TestBackend
import com.galnera.hlife.waitFor
import com.galnera.hlife.web.data.WebData
import com.galnera.hlife.web.ui.NestedScrollWebViewFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NestedScrollWebTest {
    private val server = TestBackend.server

    /** The home screen around a web tab, as far as nested scrolling goes: it takes what the page leaves. */
    class Around(context: Context) : FrameLayout(context) {
        /**
         * One entry per onNestedScroll dispatch: the dyUnconsumed the child passed up.
         */
        val pulls = mutableListOf<Int>()
        /**
         * Returning true for any axes makes Around the nested scrolling parent of whatever starts
         * a scroll inside it.
         */
        override fun onStartNestedScroll(child: View, target: View, axes: Int) = true
        override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int) {
            pulls.add(dyUnconsumed)
        }
    }

    private fun pullDown(view: View) {
        // A drag from y 100 to y 160, 60 px down. A downward drag gives a negative dy, and at the
        // page top the web view consumes none of it.
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50f, 100f, 0))
        view.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 50f, 160f, 0))
        view.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 50f, 160f, 0))
    }

    @Test
    fun visibleHomeWebTabHandsAPullAtItsTopToTheScreenAround() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The fragment transaction needs a container id, so Around gets a generated one.
        val around = Around(activity).apply { id = View.generateViewId() }
        activity.setContentView(around)
        val url = server.pageUrl("bottomTab")
        val fragment = NestedScrollWebViewFragment().apply {
            arguments = Bundle().apply { putSerializable("WEB_DATA", WebData().apply { this.url = url; fullScreen = true }) }
            // Marked visible before the fragment is added, as a shown home tab would be.
            visible = true
        }
        activity.supportFragmentManager.beginTransaction().add(around.id, fragment).commitNow()
        val webView = waitFor { fragment.mDataBinding?.webView }
        assertEquals(url, shadowOf(webView).lastLoadedUrl)

        pullDown(webView)
        // One dispatch carrying all 60 px, negative for the downward drag.
        assertEquals(listOf(-60), around.pulls)
        fragment.setVisibleState(false)
        pullDown(webView)
        // Still only the first pull: while the fragment is not visible, the drag is not passed up.
        assertEquals(listOf(-60), around.pulls)
    }
}
