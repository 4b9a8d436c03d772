/*
 * Tests the hlife.download handler. download() grants storage permissions, opens
 * DsWebViewActivity, calls the handler with a JSON argument and waits for its JSON answer. A
 * complete download answers result 1 with the saved path and broadcasts a media-scan intent for
 * that file. A response cut short, or an argument naming no file, answers result 0 with no path.
 */
package com.galnera.hlife.web

import android.Manifest
import android.content.Intent
import android.os.Environment
import com.galnera.hlife.TestBackend
import com.galnera.hlife.waitFor
import com.galnera.hlife.web.ui.DsWebViewActivity
import com.google.gson.JsonObject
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
import wendu.dsbridge.CompletionHandler
import java.io.File
import java.net.InetAddress
import java.net.ServerSocket
import java.net.URL
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class WebDownloadTest {
    private val server = TestBackend.server

    private fun download(arg: String): JsonObject {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val intent = Intent(app, DsWebViewActivity::class.java)
            .putExtra("H5_URL", server.pageUrl("bottomTab")).putExtra("H5_TITLE", "").putExtra("H5_FULL_SCREEN", false)
        val activity = Robolectric.buildActivity(DsWebViewActivity::class.java, intent).setup().get()
        val webView = waitFor { activity.fragment.mDataBinding?.webView }
        var answer: String? = null
        webView.call("hlife.download", arg, CompletionHandler<String> { answer = it })
        return JsonParser.parseString(waitFor { answer }).asJsonObject
    }

    @Test
    fun pageFileIsSavedWholeInDownloadsAndScanned() {
        val url = server.baseUrl() + "download/timetable.pdf"
        File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS).mkdirs() // as on a device
        val answer = download("{\"file\":\"$url\"}")

        assertEquals(1, answer["result"].asInt)
        val saved = File(answer["path"].asString)
        assertEquals("timetable.pdf", saved.name)
        // Compares the saved file with a fresh fetch of the same URL, byte for byte.
        assertArrayEquals(URL(url).readBytes(), saved.readBytes())
        // The last broadcast is the media scan, and its data path is the saved file.
        val scan = shadowOf(RuntimeEnvironment.getApplication()).broadcastIntents.last()
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.action)
        assertEquals(saved.path, scan.data!!.path)
    }

    @Test
    fun downloadThatBreaksOffOrNamesNoFileFails() {
        // Port 0 picks any free port, with a backlog of 1 on loopback. The daemon thread accepts
        // one connection, reads up to 8192 bytes of the request, promises 4096 body bytes, sends
        // only 15 and closes, so the body ends early.
        val socket = ServerSocket(0, 1, InetAddress.getLoopbackAddress())
        thread(isDaemon = true) {
            socket.accept().use { c ->
                c.getInputStream().read(ByteArray(8192))
                c.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 4096\r\n\r\nonly part of it".toByteArray())
            }
        }
        val cut = download("{\"file\":\"http://127.0.0.1:${socket.localPort}/report.pdf\"}")
        // Closed only after the answer, because the handler must connect first.
        socket.close()
        assertEquals(0, cut["result"].asInt)
        assertTrue(!cut.has("path"))

        // "{}" names no file, and the answer is still result 0.
        assertEquals(0, download("{}")["result"].asInt)
    }
}
