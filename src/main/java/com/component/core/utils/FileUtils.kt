package com.component.core.utils

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import java.io.File
import java.io.FileOutputStream

/** File helpers. */
class FileUtils {

    companion object {

        /**
         * 根据Uri获取图片文件路径
         * A file:// uri gives its own path. A content:// uri (gallery or document picker) is copied
         * into the app's cache dir, since scoped storage gives no readable path for it, and the
         * copy's path is returned. A null uri or any failure gives "".
         */
        fun getImageFilePathByUri(context: Context, uri: Uri?): String {
            if (uri == null) return ""
            return try {
                when (uri.scheme) {
                    null, ContentResolver.SCHEME_FILE -> uri.path ?: ""
                    ContentResolver.SCHEME_CONTENT -> copyToCache(context, uri)
                    else -> ""
                }
            } catch (t: Throwable) {
                t.printStackTrace()
                ""
            }
        }

        private fun copyToCache(context: Context, uri: Uri): String {
            val resolver = context.contentResolver
            // The extension comes from the provider's MIME type, so the copy keeps a real suffix.
            val ext = resolver.getType(uri)?.let { MimeTypeMap.getSingleton().getExtensionFromMimeType(it) }
            val dir = File(context.externalCacheDir ?: context.cacheDir, "picked").apply { mkdirs() }
            val file = File(dir, "img_${System.currentTimeMillis()}" + if (ext.isNullOrEmpty()) "" else ".$ext")
            val input = resolver.openInputStream(uri) ?: return ""
            input.use { src -> FileOutputStream(file).use { src.copyTo(it) } }
            return if (file.length() > 0) file.absolutePath else {
                file.delete()
                ""
            }
        }

        /**
         * 获取文件后缀名
         * Text after the last '.' of the file name, without the dot ("/a/b.jpg" -> "jpg").
         * "" when the name has no dot or the path is null.
         */
        fun getFileSuffix(path: String?): String {
            if (path.isNullOrEmpty()) return ""
            return path.substringAfterLast('/').substringAfterLast('.', "")
        }
    }
}
