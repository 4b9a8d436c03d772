package com.galnera.hlife.common

import android.view.View
import android.widget.TextView
import com.component.uibase.utils.toast
import com.galnera.hlife.FoundationTestApp
import com.galnera.hlife.common.view.StatusLayout
import com.galnera.hlife.data.ItemEmpty
import com.galnera.hlife.data.ItemLine
import com.galnera.hlife.view.ProportionFrameLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = FoundationTestApp::class)
class CommonUiTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun StatusLayout.shown(): List<String> = (0 until childCount).map { getChildAt(it) }
        .filter { it.visibility == View.VISIBLE }.map { (it as TextView).text.toString() }

    @Test
    fun statusLayoutShowsEmptyAndErrorAndRetries() {
        val layout = StatusLayout(context)
        layout.showEmptyLayout()
        assertEquals(listOf("暂无数据"), layout.shown())
        var retries = 0
        layout.showErrorLayout { retries++ }
        assertEquals(listOf("加载失败，点击重试"), layout.shown())
        (0 until layout.childCount).map { layout.getChildAt(it) }
            .first { it.visibility == View.VISIBLE }.performClick()
        assertEquals(1, retries)
        assertEquals(emptyList<String>(), layout.shown())
        layout.showEmptyLayout()
        layout.hideAllStatusLayout()
        assertEquals(emptyList<String>(), layout.shown())
    }

    @Test
    fun toastExtensionsShowTextFallbackAndIcon() {
        "设备开启成功".toast()
        ShadowLooper.idleMainLooper()
        assertEquals("设备开启成功", ShadowToast.getTextOfLatestToast())

        ShadowToast.reset()
        val empty: String? = null
        empty.toast(android.R.string.ok)
        ShadowLooper.idleMainLooper()
        assertEquals(context.getString(android.R.string.ok), ShadowToast.getTextOfLatestToast())

        ShadowToast.reset()
        "加载失败".toast(android.R.drawable.ic_dialog_alert)
        ShadowLooper.idleMainLooper()
        @Suppress("DEPRECATION")
        val view = ShadowToast.getLatestToast().view as TextView
        assertEquals("加载失败", view.text.toString())

        ShadowToast.reset()
        "".toast(android.R.drawable.ic_dialog_alert)
        ShadowLooper.idleMainLooper()
        assertNull(ShadowToast.getLatestToast())
    }

    @Test
    fun fillerItemsAndProportionLayout() {
        assertEquals(8888, ItemEmpty().viewType())
        assertEquals(9999, ItemLine().viewType())
        val frame = ProportionFrameLayout(context)
        frame.proport = 1.4f
        frame.measure(
            View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        assertEquals(700, frame.measuredHeight)
    }
}
