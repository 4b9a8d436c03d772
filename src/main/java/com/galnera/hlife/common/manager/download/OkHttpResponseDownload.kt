/*
 * Writes the body of a finished Retrofit response to the file at a given path, reporting start,
 * progress, success or numbered errors to an optional listener on the main dispatcher. Checks run
 * in order: empty path (code 0), unsuccessful status (code 0), missing body (code 1). After that,
 * any old file is deleted, the stream is copied in 1 KB chunks, and the streams are closed. The
 * byte count written is then compared with the declared content length.
 */
package com.galnera.hlife.common.manager.download

import com.component.core.log.KLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import retrofit2.Response
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

class OkHttpResponseDownload {

    suspend fun download(
        response: Response<ResponseBody>,
        path: String,
        listener: OnOKHttpDownloadListener?
    ) {
        // The body is closed here because the return comes before the try whose finally would
        // close it.
        if (path.isEmpty()) {
            response.body()?.close()
            withContext(Dispatchers.Main) {
                listener?.onError(0, "文件下载路径错误")
            }
            return
        }
        if (!response.isSuccessful) {
            withContext(Dispatchers.Main) {
                listener?.onError(0, "下载失败，${response.raw().message}")
            }
            return
        }
        val body: ResponseBody? = response.body()
        if (body == null) {
            withContext(Dispatchers.Main) {
                listener?.onError(1, "下载失败")
            }
            return
        }
        try {
            val file: File = File(path)
            // An existing plain file is removed before writing; a directory at the path is kept,
            // so FileOutputStream throws and the catch reports code 5.
            if (file.exists()) {
                if (!file.isDirectory) {
                    file.delete()
                }
            }
            val inputStream: InputStream? = body.byteStream()
            if (null == inputStream) {
                withContext(Dispatchers.Main) {
                    listener?.onError(3, "下载失败")
                }
            } else {
                withContext(Dispatchers.Main) {
                    listener?.onStart()
                }
                val buffer = ByteArray(1024)
                var currentSize = 0L
                val length = body.contentLength()
                // Progress is reported each time another 5% of the length has been written
                var process = 0f
                KLog.d("download_log", "OkHttpResponseDownload->download() length=$length")
                val bis = BufferedInputStream(inputStream)
                val fos = FileOutputStream(file)
                try {
                    var t = bis.read(buffer)
                    while (t != -1) {
                        // Only the t bytes actually read are written, since the last read usually
                        // fills part of the buffer.
                        fos.write(buffer, 0, t)
                        currentSize += t
                        // The threshold rises by only 0.05 per report, so a chunk that crosses
                        // several thresholds makes the next chunks report too. If contentLength is
                        // -1 (unknown), length * process stays at or below zero and every chunk
                        // reports.
                        if (currentSize >= length * process) {
                            process += 0.05f
                            withContext(Dispatchers.Main) {
                                listener?.onProgress(currentSize, length)
                            }
                        }
                        t = bis.read(buffer)
                    }
                    fos.flush()
                } finally {
                    // The output file is closed even when a read or write throws; the failure
                    // still reaches the outer catch.
                    kotlin.runCatching {
                        fos.close()
                    }.onFailure {
                        it.printStackTrace()
                    }
                }
                kotlin.runCatching {
                    bis.close()
                }.onFailure {
                    it.printStackTrace()
                }
                kotlin.runCatching {
                    inputStream.close()
                }.onFailure {
                    it.printStackTrace()
                }
                KLog.i(
                    "download_log",
                    "OkHttpResponseDownload->download() currentSize=$currentSize length=$length"
                )
                withContext(Dispatchers.Main) {
                    // With an unknown length of -1 the sizes never match, so such downloads end
                    // with error 4.
                    if (currentSize != length) {
                        listener?.onError(4, "下载失败")
                    } else {
                        listener?.onSuccess(file.absolutePath)
                    }
                }
            }
        } catch (ex: Throwable) {
            ex.printStackTrace()
            withContext(Dispatchers.Main) {
                listener?.onError(5, "下载失败")
            }
        } finally {
            KLog.i("download_log", "OkHttpResponseDownload->download()&finally()")
            // This runs on every path past the null-body check, including the null-stream error.
            body.close()
        }
    }
}
