/*
 * Tests the page's photo upload end to end: the page calls hlife.upload, the test answers the
 * resulting pick intent with a file URI, and the app uploads the file. On success the bridge
 * answers JSON with the stored key and the image domain from the cache entry base_image_url, and
 * the test fetches the key back from the test backend to compare bytes. On a missing file the user
 * sees a toast instead.
 */
package com.galnera.hlife.web

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.component.storage.mmkv.DataCacheManager
import com.galnera.hlife.TestBackend
import com.galnera.hlife.waitFor
import com.galnera.hlife.web.ui.DsWebViewActivity
import com.google.gson.JsonParser
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import wendu.dsbridge.CompletionHandler
import java.io.File
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class WebUploadTest {
    private val server = TestBackend.server

    @Test
    fun pagePicksAPhotoThatIsUploadedToStorage() {
        val app = RuntimeEnvironment.getApplication()
        // The image domain the answer reports comes from this cache entry, checked below.
        DataCacheManager.instance.put("base_image_url", server.imageUrl(""))
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Each byte is its index times 7, truncated to a byte; index 40 gives 280, stored as 24.
        // These are 2048 bytes with varied content, so the round-trip comparison below means
        // something.
        val photo = File(app.cacheDir, "photo.jpg").apply { writeBytes(ByteArray(2048) { (it * 7).toByte() }) }
        val intent = Intent(app, DsWebViewActivity::class.java)
            .putExtra("H5_URL", server.pageUrl("feedback")).putExtra("H5_TITLE", "").putExtra("H5_FULL_SCREEN", false)
        val activity = Robolectric.buildActivity(DsWebViewActivity::class.java, intent).setup().get()
        val webView = waitFor { activity.fragment.mDataBinding?.webView }

        var answer: String? = null
        webView.call("hlife.upload", "{}", CompletionHandler<String> { answer = it })
        // The upload call opens a picker for a result; the test plays the user by answering it.
        val pick = waitFor { shadowOf(activity).nextStartedActivityForResult }
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))

        // 20000 is passed to waitFor because the answer comes only after the upload to the backend
        // ends.
        val result = JsonParser.parseString(waitFor(20000) { answer }).asJsonObject
        val key = result.get("url").asString
        // The stored key is a path under feedback/, which is the key the server serves the image
        // under.
        assertTrue(key, key.startsWith("feedback/"))
        assertEquals(server.imageUrl(""), result.get("imgDomain").asString)
        // What the backend serves under the key must equal the file picked, byte for byte.
        assertArrayEquals(photo.readBytes(), URL(server.imageUrl(key)).readBytes())
    }

    @Test
    fun aPhotoThatCannotBeUploadedIsReportedToTheUser() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val intent = Intent(app, DsWebViewActivity::class.java)
            .putExtra("H5_URL", server.pageUrl("feedback")).putExtra("H5_TITLE", "").putExtra("H5_FULL_SCREEN", false)
        val activity = Robolectric.buildActivity(DsWebViewActivity::class.java, intent).setup().get()
        val webView = waitFor { activity.fragment.mDataBinding?.webView }

        webView.call("hlife.upload", "{}", CompletionHandler<String> { })
        val pick = waitFor { shadowOf(activity).nextStartedActivityForResult }
        // gone.jpg is never written, so the URI handed back points at no file.
        val gone = Uri.fromFile(File(app.cacheDir, "gone.jpg"))
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(gone))
        // The bridge answer is ignored here; the failure shows up only as a toast with that exact
        // text.
        waitFor(20000) { ShadowToast.getTextOfLatestToast()?.takeIf { it == "图片添加失败" } }
    }
}
