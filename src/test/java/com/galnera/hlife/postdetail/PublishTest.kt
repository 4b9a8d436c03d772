/*
 * Robolectric tests of PublishActivity. open() saves a user, stores the server's image root,
 * grants storage permissions and starts the page the way PublishActivity.start does from another
 * activity. pick, chooseCircle and tap then drive the page, and photoLabel waits for the error
 * text on the first photo tile. Photos are real image files of random pixels written with ImageIO
 * into the cache dir. The class installs FileAsStreamBitmapFactory so that decodeFile reads the
 * file as a stream. The first test follows one post through compression, upload, submission,
 * storage and My posts. The second covers the title limit, a cancelled pick, unsupported and
 * damaged photos, a refused upload and leaving with the confirm dialog.
 */
package com.galnera.hlife.postdetail

import android.Manifest
import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.component.storage.mmkv.DataCacheManager
import com.galnera.hlife.R
import com.galnera.hlife.TestBackend
import com.galnera.hlife.main.data.PostsItemData
import com.galnera.hlife.main.dialog.TipsDialog
import com.galnera.hlife.main.ui.MyPostListFragment
import com.galnera.hlife.main.ui.MyPostsActivity
import com.galnera.hlife.publish.dialog.TopicSelectDialog
import com.galnera.hlife.publish.ui.PublishActivity
import com.galnera.hlife.waitFor
import com.google.gson.JsonObject
import com.mx.imgpicker.app.MXPickerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBitmapFactory
import org.robolectric.shadows.ShadowToast
import stubs.server.BackendServer
import stubs.server.CommunityRoutes
import java.awt.image.BufferedImage
import java.io.File
import java.net.URL
import java.time.Duration
import java.util.Random
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FileAsStreamBitmapFactory::class])
class PublishTest {
    private val server = TestBackend.server
    private val app = RuntimeEnvironment.getApplication()

    /** A photo on the device: a JPEG of width x height noise (noise keeps it large, so it gets compressed). */
    private fun photo(name: String, width: Int = 1700, height: Int = 1000, format: String = "jpg"): File =
        File(app.cacheDir, name).apply {
            // Fixed seed 7, so every run writes the same pixels. Using nextInt as RGB gives each
            // pixel noise, which JPEG cannot shrink much. The default 1700x1000 is expected to be
            // halved to 850x500.
            val random = Random(7)
            val image = BufferedImage(width, height, BufferedImage.TYPE_INT_RGB)
            for (x in 0 until width) for (y in 0 until height) image.setRGB(x, y, random.nextInt())
            // ImageIO writes in the given format, so "gif" produces the GIF used for the
            // unsupported-format check.
            ImageIO.write(image, format, this)
        }

    /** Opens the publish page as Home's publish button does, the user allowing photo access. */
    private fun open(): PublishActivity {
        TestBackend.saveUser()
        // Stored before the page starts, so the page finds the server's image root under
        // base_image_url when it opens.
        DataCacheManager.instance.put("base_image_url", server.imageUrl(""))
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // A bare activity stands in for Home. start(home, 1) only records the intent, and
        // PublishActivity is built from that intent, so it gets exactly the extras start() puts.
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        PublishActivity.start(home, 1)
        return Robolectric.buildActivity(PublishActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
    }

    /** Taps a view after the 500 ms (wall clock) in which setClickWithLimit ignores another tap. */
    private fun tap(view: View) {
        // The real sleep moves wall-clock time past the tap limit, and idleFor advances the main
        // looper by the same 600 ms and runs anything posted in that time.
        Thread.sleep(600)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        view.performClick()
    }

    /** Taps the add-photo tile and picks these files in the picker (none: the picker is cancelled). */
    private fun PublishActivity.pick(vararg files: File) {
        // The add tile is the last adapter position (photos.size - 1), so photos counts the add
        // tile itself. A size of 1 therefore means no picture was picked.
        tap(waitFor { mDataBinding.recyclerView.findViewHolderForAdapterPosition(photos.size - 1) }.itemView)
        val request = waitFor {
            // Takes intents from the started-for-result queue until it reaches the one for
            // MXPickerActivity, skipping any requests queued before it.
            generateSequence { shadowOf(this).nextStartedActivityForResult }.firstOrNull { it.intent.component?.className == MXPickerActivity::class.java.name }
        }
        // pickedPaths is static, so it is cleared first to keep an earlier pick from returning
        // again.
        MXPickerActivity.pickedPaths.clear()
        files.forEach { MXPickerActivity.pickedPaths.add(it.absolutePath) }
        val picker = Robolectric.buildActivity(MXPickerActivity::class.java, request.intent).setup().get()
        // Hands the picker's result code and intent back to the page by hand, then idles the main
        // looper so the tile list is updated before pick returns.
        shadowOf(this).receiveResult(request.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Opens the circle list and chooses the first circle; answers its name. */
    private fun PublishActivity.chooseCircle(): String {
        tap(mDataBinding.layoutGroup)
        val dialog = waitFor { supportFragmentManager.fragments.filterIsInstance<TopicSelectDialog>().firstOrNull()?.takeIf { it.isResumed } }
        val rv = dialog.requireView().findViewById<RecyclerView>(R.id.rvTopics)
        tap(waitFor { rv.findViewHolderForAdapterPosition(0) }.itemView)
        // Waits until the circle title differs from the placeholder "选择圈子", then returns the
        // chosen circle's name.
        return waitFor { mViewModel.circleTitle.get()?.takeIf { it != "选择圈子" } }
    }

    /**
     * Waits up to 20000 for tvError on the first tile to be visible and non-empty, because it is
     * set only after the work started by the publish tap ends.
     */
    private fun PublishActivity.photoLabel(): TextView = waitFor(20000) {
        mDataBinding.recyclerView.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.tvError)
            ?.takeIf { it.visibility == View.VISIBLE && it.text.isNotEmpty() }
    }

    /**
     * The !! throws if the server has no circle with this id.
     */
    private fun circleName(id: Int) = CommunityRoutes.community(server, id)!!.get("name").asString

    @Test
    fun aPostWithAPhotoIsCompressedUploadedSubmittedAndStored() {
        val activity = open()
        val binding = activity.mDataBinding
        binding.etTitle.setText("操场的晚霞")
        binding.etContent.setText("今天的晚霞很好看")
        activity.pick(photo("sunset.jpg"))
        val circle = activity.chooseCircle()
        // With title, content, one photo and a circle set, publish is enabled.
        assertTrue(binding.tvPublish.isEnabled)

        // Cleared so the count below sees only toasts raised by the publish.
        ShadowToast.reset()
        tap(binding.tvPublish)
        waitFor(30000) { activity.isFinishing.takeIf { it } }
        assertEquals(1, ShadowToast.shownToastCount())
        assertEquals("投稿成功", ShadowToast.getTextOfLatestToast())
        // Takes the last stored post with this title and copies it under the server lock, so later
        // reads do not touch the live map.
        val post = synchronized(server) { posts().values.last { it.get("postTitle").asString == "操场的晚霞" }.deepCopy() }
        assertEquals("今天的晚霞很好看", post.get("postContent").asString)
        assertEquals(circle, circleName(post.get("communityId").asInt))
        val image = post.getAsJsonArray("postImages")[0].asJsonObject
        val key = image.get("imageUrl").asString
        // Passing the key as the assertion message shows it on failure.
        assertTrue(key, key.startsWith("posts/"))
        // compressed to half size before the upload
        assertEquals(850 to 500, image.get("width").asInt to image.get("height").asInt)
        // Reads the uploaded image back from the server: matching 850x500 means the compressed
        // file was uploaded, not only described.
        val uploaded = ImageIO.read(URL(server.imageUrl(key)))
        assertEquals(850 to 500, uploaded.width to uploaded.height)

        // and it is listed first under My posts
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        MyPostsActivity.start(home, 0)
        val mine = Robolectric.buildActivity(MyPostsActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val published = waitFor {
            mine.supportFragmentManager.fragments.filterIsInstance<MyPostListFragment>().firstOrNull { it.tabData?.type == 0 && it.items.isNotEmpty() }
        }
        // The first item on the published tab (type 0) is the post just stored.
        assertEquals(post.get("id").asInt, (published.items[0] as PostsItemData).postData!!.id)
    }

    @Test
    fun titleLimitPhotoChecksFailedPhotosAndLeaving() {
        val activity = open()
        val binding = activity.mDataBinding
        binding.etTitle.setText("一二三四五六七八九十一二三四五六七八九十多出的字")
        // The 24-character input is cut to 20 by the title field's length limit.
        assertEquals(20, binding.etTitle.text.length)
        binding.etContent.setText("正文")
        activity.chooseCircle()
        // No files, so the picker is cancelled and nothing is added.
        activity.pick()
        activity.pick(photo("moving.gif", 40, 30, "gif"))
        assertEquals("图片格式暂不支持，请重新选择", ShadowToast.getTextOfLatestToast())
        // Size 1 is the add tile alone, so the GIF was not added, and publish stays disabled
        // without a photo.
        assertEquals(1, activity.photos.size)
        assertFalse(binding.tvPublish.isEnabled)

        // the photo is damaged on the device after it was picked: it no longer decodes, so it can't be compressed
        val picture = photo("damaged.jpg")
        activity.pick(picture)
        assertTrue(binding.tvPublish.isEnabled)
        // The file now holds 600 KiB of data that is not a picture. It is still the path the page
        // picked.
        picture.writeBytes(ByteArray(600 * 1024))
        ShadowBitmapFactory.setAllowInvalidImageData(false) // as on a device: data that is no picture decodes to nothing
        try {
            tap(binding.tvPublish)
            assertEquals("压缩失败", activity.photoLabel().text.toString())
        } finally {
            // Reset in finally, so the strict decode setting does not carry into later steps or
            // tests even when the assertion fails.
            ShadowBitmapFactory.reset()
        }

        // the storage refuses the upload
        tap(binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.ivDelete))
        activity.pick(photo("refused.jpg"))
        // The route override applies only inside the block: every PUT under /img/ is answered with
        // 403 and an empty body.
        TestBackend.withRoute("PUT", "/img/*", { BackendServer.Raw(403, "application/xml", ByteArray(0)) }) {
            tap(binding.tvPublish)
            assertEquals("上传失败", activity.photoLabel().text.toString())
        }
        // A failed upload leaves the page open.
        assertFalse(activity.isFinishing)

        activity.onBackPressed()
        val tips = waitFor { activity.supportFragmentManager.fragments.filterIsInstance<TipsDialog>().firstOrNull()?.takeIf { it.view != null } }
        assertEquals("退出后将不再保留投稿内容 确认退出吗？", tips.messageView!!.text.toString())
        // The left button of the exit dialog confirms leaving, and the page finishes.
        tap(tips.leftButton!!)
        waitFor { activity.isFinishing.takeIf { it } }
    }
}
