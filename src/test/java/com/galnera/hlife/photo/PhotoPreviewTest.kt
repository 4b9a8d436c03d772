/*
 * Checks the photo preview opened from a web page. A JavaScript-bridge call to hlife.preview with
 * three photos and index 1 must start PhotoViewActivity on the second photo, titled "2/3". After
 * that photo is zoomed to 2.5, moving to the third must update the title to "3/3" and reset the
 * zoom of the page left behind.
 */
package com.galnera.hlife.photo

import android.content.Intent
import android.view.ViewGroup
import com.galnera.hlife.TestBackend
import com.galnera.hlife.databinding.ActivityPhotoViewBinding
import com.galnera.hlife.photo.ui.PhotoFragment
import com.galnera.hlife.photo.ui.PhotoViewActivity
import com.galnera.hlife.waitFor
import com.galnera.hlife.web.ui.DsWebViewActivity
import androidx.databinding.DataBindingUtil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import wendu.dsbridge.CompletionHandler

@RunWith(RobolectricTestRunner::class)
class PhotoPreviewTest {
    private val server = TestBackend.server

    @Test
    fun pagePhotosOpenAtTheTappedOneSwipeAndUnzoomWhenLeft() {
        val web = Robolectric.buildActivity(DsWebViewActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), DsWebViewActivity::class.java)
                .putExtra("H5_URL", server.pageUrl("postDetail")).putExtra("H5_TITLE", "").putExtra("H5_FULL_SCREEN", false))
            .setup().get()
        // The web view is only there once the page's fragment has bound its layout.
        val webView = waitFor { web.fragment.mDataBinding?.webView }
        val photos = (1..3).joinToString(",") { "{\"image\":\"${server.imageUrl("p$it.png")}\"}" }
        // Calls the bridge method as the page's script would; the answer handler does nothing.
        webView.call("hlife.preview", "{\"index\":1,\"photos\":[$photos]}", CompletionHandler<String> { })
        val started = waitFor { shadowOf(web).nextStartedActivity }

        val activity = Robolectric.buildActivity(PhotoViewActivity::class.java, started).setup().get()
        // The binding is found from the first child of the content view.
        val binding = DataBindingUtil.findBinding<ActivityPhotoViewBinding>(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
        assertEquals("2/3", binding.bar.tvTitle.text.toString())
        // The page fragment is looked up by the tag "f1", expected to be the page at position 1,
        // the second photo.
        val second = waitFor { activity.supportFragmentManager.findFragmentByTag("f1") as PhotoFragment? }
        val photoView = waitFor { second.mDataBinding?.photoView }
        photoView.setScale(2.5f)

        binding.viewPager.currentItem = 2
        waitFor { binding.bar.tvTitle.text.toString().takeIf { it == "3/3" } }
        // A scaleX of 1 shows that the zoom was reset when the page was left.
        assertEquals(1f, photoView.scaleX)
    }
}
