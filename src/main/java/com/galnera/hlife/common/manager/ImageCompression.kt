/*
 * Compresses images with the Luban library into an image_compress folder under the app cache
 * directory, and clears that folder in the background. compress and compressList both return an
 * empty string when no application context is available. Both catch every Throwable, so failures
 * only print a stack trace. compress returns the path of the first output file, while compressList
 * logs each output path and returns an empty string. clearImageFile deletes plain files in the
 * folder on the IO dispatcher without waiting.
 */
package com.galnera.hlife.common.manager

import com.component.core.log.KLog
import com.component.uibase.ContextManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import java.io.File
import java.io.IOException

import top.zibin.luban.Luban

/**
 * 图片压缩工具类
 */
object ImageCompression {
    //压缩文件的缓存目录名字
    private const val IMAGE_CACHE_DIR = "image_compress"

    /**
     * Returns the folder path if it was just created or already exists as a directory. Returns
     * null when there is no context or the path exists but is not a directory.
     */
    private fun getImageCacheDir() : String? {
        val cacheDir = ContextManager.applicationContext()?.cacheDir ?: return null
        val imageDir = File(cacheDir, IMAGE_CACHE_DIR)
        if (imageDir.mkdirs() || imageDir.exists() && imageDir.isDirectory) {
            return imageDir.absolutePath
        }
        return null
    }

    /**
     * Returns at once while deletion runs on GlobalScope, so callers cannot tell when it has
     * finished.
     */
    fun clearImageFile() {
        GlobalScope.launch(Dispatchers.IO) {
            val cacheDir =
                ContextManager.applicationContext()?.cacheDir ?: return@launch
            try {
                val imageDir = File(cacheDir, IMAGE_CACHE_DIR)
                if (imageDir.exists()) {
                    val list = imageDir.listFiles()
                    // Only direct files are deleted; subdirectories and their contents are left in
                    // place.
                    for (file in list) {
                        if (file.exists() && file.isFile) {
                            file.delete()
                        }
                    }
                }
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            }
        }
    }


    /**
     * 单个压缩
     * @param path
     * @param isAlpha 是否保留透明度
     * @return
     */
    suspend fun compress(path: String, isAlpha: Boolean = false): String {
        var compressPath: String
        // Returns an empty string when there is no context, no output file, or an exception, so
        // callers must treat that value as failure.
        if (ContextManager.applicationContext() == null) {
            return ""
        }
        KLog.d("FileUploadManager","ImageCompression->compress()  path=$path")
        compressPath = ""
        try {
            // Luban's get() compresses synchronously on the caller's thread. This function has no
            // suspension point of its own.
            val files: List<File>? = Luban.with(ContextManager.applicationContext())
                .load(path) // 将要压缩的图片传入此处
                .setFocusAlpha(isAlpha) // 是否保留图片的透明度
                .ignoreBy(500) // 忽略不压缩图片的大小
                .setTargetDir(getImageCacheDir()) // 被压缩后输出的路径
                .get() // 启动压缩
            // With a single input, only the first returned file is used, and its absolute path
            // becomes the result.
            if (!files.isNullOrEmpty()) {
                compressPath = files[0].absolutePath
            }
            KLog.d("FileUploadManager","ImageCompression->compress()  compressPath=${compressPath}")
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return compressPath
    }

    /**
     * list压缩
     * @param path
     * @param isAlpha 是否保留透明度
     */
    suspend fun compressList(path: List<String>, isAlpha: Boolean = false): String {
        // Uses the same empty-string guard as compress when no context is available.
        if (ContextManager.applicationContext() == null) {
            return ""
        }
        KLog.d("FileUploadManager","ImageCompression->compressList()  path=$path")
        try {
            val files: List<File>? = Luban.with(ContextManager.applicationContext())
                .load(path) // 将要压缩的图片集合传入此处
                .setFocusAlpha(isAlpha) // 是否保留透明度
                .ignoreBy(500) // 忽略不压缩图片的大小
                .setTargetDir(getImageCacheDir()) // 压缩路径
                .get() // 启动压缩
            // Output paths are only logged. The function returns an empty string whatever Luban
            // produced.
            if (files != null) {
                for (file in files) {
                    KLog.d("FileUploadManager","ImageCompression->compressList() ${file.absolutePath}")
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return ""
    }
}
