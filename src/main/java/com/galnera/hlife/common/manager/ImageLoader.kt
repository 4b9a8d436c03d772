/*
 * Loads remote or local images into ImageViews and fetches standalone bitmaps, all through Glide.
 * Almost every view loader builds a RequestOptions that uses one drawable as placeholder, error
 * and fallback image, turns off animation and uses automatic disk caching, then runs
 * Glide.with(view).load(...).apply(options).into(view). The variants differ only in the
 * placeholder (the shared grey ColorDrawable or a drawable resource), an optional fixed decode
 * size, and optional center-crop with rounded corners. getImageUrl turns relative paths into full
 * addresses using a base read from DataCacheManager, and the cache methods reach Glide through the
 * application context from ContextManager.
 */
package com.galnera.hlife.common.manager

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.text.TextUtils
import android.widget.ImageView

import androidx.annotation.DrawableRes

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.component.core.log.KLog
import com.component.storage.mmkv.DataCacheManager
import com.component.uibase.ContextManager

/**
 * 图片加载工具类
 */
class ImageLoader {

    companion object {

        const val TAG = "ImageLoader"

        /**
         * Read from storage on every access rather than cached, so a newly saved base takes effect
         * at once; a missing or null entry yields "".
         */
        val baseUrl: String
            get() = DataCacheManager.instance.get("base_image_url", "") ?: ""

        /**
         * 获取图片地址，如果是带http的，就直接返回；否则拼接http地址
         */
        fun getImageUrl(url: String?): String? {
            return if (TextUtils.isEmpty(url)) {
                ""
            } else if (url?.startsWith("http", true) == true) {
                url
            } else {
                "${baseUrl}${url}"
            }
        }

        /**
         * toInt() is needed because the ARGB literal does not fit in a signed Int; this one
         * drawable instance is shared by every request that uses the grey placeholder.
         */
        private val colorPlaceholder = ColorDrawable(0xffdbdbdb.toInt())

        fun loadImage(view: ImageView?, url: String?) {
            if (view == null) {
                return
            }
            // An empty address never reaches Glide; the grey drawable is set directly and the
            // method returns.
            if (url.isNullOrEmpty()) {
                view.setImageDrawable(colorPlaceholder)
                return
            }
            // dontTransform stops Glide from adding its own scaleType-based crop or fit, so the
            // ImageView's scaleType alone decides how the decoded image is scaled.
            val options = RequestOptions()
                .placeholder(colorPlaceholder)
                .error(colorPlaceholder)
                .fallback(colorPlaceholder)
                .dontAnimate()
                .dontTransform()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            // Glide.with(view) binds the request to the lifecycle that hosts the view, and
            // into(view) cancels any earlier request still pending on that same view.
            Glide.with(view)
                .load(url)
                .apply(options)
                .into(view)
        }

        /**
         * Same flow as the grey-placeholder overload, but a drawable resource fills all three
         * slots, and any Throwable thrown while building or starting the request is printed rather
         * than passed to the caller.
         */
        fun loadImage(view: ImageView?, url: String?, @DrawableRes placeholderResId: Int) {
            KLog.d(TAG, "ImageLoader->loadImage()  url=${url}")
            if (view == null) {
                return
            }
            try {
                if (url.isNullOrEmpty()) {
                    view.setImageResource(placeholderResId)
                    return
                }
                val options = RequestOptions()
                    .placeholder(placeholderResId)
                    .error(placeholderResId)
                    .fallback(placeholderResId)
                    .dontAnimate()
                    .dontTransform()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                Glide.with(view)
                    .load(url)
                    .apply(options)
                    .into(view)
            } catch (thr: Throwable) {
                thr.printStackTrace()
            }

        }

        /**
         * override(width, height) makes Glide decode at exactly that pixel size instead of the
         * view's measured size; for example, 200 by 200 gives a 200-pixel bitmap even inside a
         * larger view.
         */
        fun loadImage(
            view: ImageView?,
            url: String?,
            width: Int,
            height: Int,
            @DrawableRes placeholderResId: Int
        ) {
            KLog.d(TAG, "ImageLoader->loadImage()  url=${url}")
            if (view == null) {
                return
            }
            try {
                if (url.isNullOrEmpty()) {
                    view.setImageResource(placeholderResId)
                    return
                }
                val options = RequestOptions()
                    .placeholder(placeholderResId)
                    .error(placeholderResId)
                    .fallback(placeholderResId)
                    .dontAnimate()
                    .dontTransform()
                    .override(width, height)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                Glide.with(view)
                    .load(url)
                    .apply(options)
                    .into(view)
            } catch (thr: Throwable) {
                thr.printStackTrace()
            }

        }

        /**
         * 加载圆角图片
         */
        fun loadImageRound(view: ImageView?, url: String?, @DrawableRes placeholderResId: Int, radiusValue: Int) {
            if (view == null) {
                return
            }
            try {
                if (url.isNullOrEmpty()) {
                    view.setImageResource(placeholderResId)
                    return
                }
                // Declared var so the rounded-corner transform below can replace this options
                // object.
                var options = RequestOptions()
                    .placeholder(placeholderResId)
                    .error(placeholderResId)
                    .fallback(placeholderResId)
                    .dontAnimate()
                    .dontTransform()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                // With a radius above zero, transform() replaces the empty set left by
                // dontTransform; CenterCrop runs first so the corners are cut on the final cropped
                // bounds. A radius of 0 or less keeps the plain, untransformed load.
                if (radiusValue > 0) {
                    options = options.transform(
                        CenterCrop(),
                        RoundedCorners(radiusValue)
                    )
                }
                Glide.with(view)
                    .load(url)
                    .apply(options)
                    .into(view)
            } catch (thr: Throwable) {
                thr.printStackTrace()
            }

        }

        /**
         * Unlike the nullable-url overloads, there is no empty check, so the address goes to Glide
         * as given.
         */
        fun loadImageCenterCrop(view: ImageView?, url: String) {
            if (view == null) {
                return
            }
            try {
                // dontTransform comes before centerCrop, so the later centerCrop call is what
                // remains in effect.
                val options = RequestOptions()
                    .placeholder(colorPlaceholder)
                    .error(colorPlaceholder)
                    .fallback(colorPlaceholder)
                    .dontTransform()
                    .centerCrop()
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                Glide.with(view)
                    .load(url)
                    .apply(options)
                    .into(view)
            } catch (thr: Throwable) {
                thr.printStackTrace()
            }
        }

        /**
         * The view is non-null and there is no try block, so any exception thrown here reaches the
         * caller.
         */
        fun loadImageCenterCrop(view: ImageView, url: String, width: Int, height: Int) {
            val options = RequestOptions()
                .placeholder(colorPlaceholder)
                .error(colorPlaceholder)
                .fallback(colorPlaceholder)
                .override(width, height)
                .dontTransform()
                .centerCrop()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            Glide.with(view)
                .load(url)
                .apply(options)
                .into(view)
        }

        /**
         * Grey placeholder at a fixed decode size, with no crop or corners.
         */
        fun loadImage(view: ImageView?, url: String, width: Int, height: Int) {
            if (view == null) {
                return
            }
            try {
                val options = RequestOptions()
                    .placeholder(colorPlaceholder)
                    .error(colorPlaceholder)
                    .fallback(colorPlaceholder)
                    .override(width, height)
                    .dontAnimate()
                    .dontTransform()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                Glide.with(view)
                    .load(url)
                    .apply(options)
                    .into(view)
            } catch (thr: Throwable) {
                thr.printStackTrace()
            }
        }

        fun loadImageCenterCrop(view: ImageView?, url: String, width: Int, height: Int, radiusValue: Int) {
            if (view == null) {
                return
            }
            try {
                // dontTransform is not called here, so when the radius is 0 or less Glide may
                // still apply its default transformation derived from the view's scaleType.
                var options = RequestOptions()
                    .placeholder(colorPlaceholder)
                    .error(colorPlaceholder)
                    .fallback(colorPlaceholder)
                    .override(width, height)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                if (radiusValue > 0) {
                    options = options.transform(
                        CenterCrop(),
                        RoundedCorners(radiusValue)
                    )
                }
                Glide.with(view)
                    .load(url)
                    .apply(options)
                    .into(view)
            } catch (thr: Throwable) {
                thr.printStackTrace()
            }

        }

        /**
         * Same as the previous overload but decoded at the view's own size.
         */
        fun loadImageCenterCrop(view: ImageView?, url: String, radiusValue: Int) {
            if (view == null) {
                return
            }
            try {
                var options = RequestOptions()
                    .placeholder(colorPlaceholder)
                    .error(colorPlaceholder)
                    .fallback(colorPlaceholder)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                if (radiusValue > 0) {
                    options = options.transform(
                        CenterCrop(),
                        RoundedCorners(radiusValue)
                    )
                }
                Glide.with(view)
                    .load(url)
                    .apply(options)
                    .into(view)
            } catch (thr: Throwable) {
                thr.printStackTrace()
            }

        }

        /**
         * A null uri is not rejected. Glide treats a null model as missing and shows the fallback
         * drawable.
         */
        fun loadImage(view: ImageView, uri: Uri?) {
            try {
                val options = RequestOptions()
                    .placeholder(colorPlaceholder)
                    .error(colorPlaceholder)
                    .fallback(colorPlaceholder)
                    .dontAnimate()
                    .dontTransform()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                Glide.with(view)
                    .load(uri)
                    .apply(options)
                    .into(view)
            } catch (thr: Throwable) {
                thr.printStackTrace()
            }

        }

        /**
         * The uri overload with a fixed decode size; null handling is the same as above.
         */
        fun loadImage(view: ImageView, uri: Uri?, width: Int, height: Int) {
            try {
                val options = RequestOptions()
                    .placeholder(colorPlaceholder)
                    .error(colorPlaceholder)
                    .fallback(colorPlaceholder)
                    .override(width, height)
                    .dontAnimate()
                    .dontTransform()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                Glide.with(view)
                    .load(uri)
                    .apply(options)
                    .into(view)
            } catch (thr: Throwable) {
                thr.printStackTrace()
            }

        }

        /**
         * Returns early on a null context or view, and skips an Activity that is finishing, so
         * Glide is not started for a closing screen. Non-Activity contexts always go on to clear
         * the view.
         */
        fun clearView(context: Context?, view: ImageView?) {
            if (view == null || context == null) {
                return
            }
            if (context is Activity) {
                if (context.isFinishing) {
                    return
                }
            }
            Glide.with(context)
                .clear(view)
        }

        /**
         * onBitmapCallback is called once: synchronously with null when context or url is missing,
         * otherwise from the listener. SimpleTarget's no-argument constructor requests the
         * original image size, so the bitmap is not scaled to any view.
         */
        fun loadBitmap(context: Context?, url: String?, onBitmapCallback: ((bitmap: Bitmap?) -> Unit)) {
            if (context == null || url.isNullOrEmpty()) {
                onBitmapCallback(null)
                return
            }
            val options = RequestOptions()
                .dontAnimate()
                .dontTransform()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            // The builder is kept in a variable so the listener can be attached before into()
            // starts the request.
            val glide = Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(options)
            glide
                .listener(object : RequestListener<Bitmap> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        KLog.d(TAG, "ImageLoader->onLoadFailed()  ")
                        onBitmapCallback(null)
                        // Returning true marks the event as handled, so Glide does not also pass
                        // it to the target.
                        return true
                    }

                    override fun onResourceReady(
                        resource: Bitmap?,
                        model: Any?,
                        target: Target<Bitmap>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        KLog.d(TAG, "ImageLoader->onResourceReady()  ")
                        onBitmapCallback(resource)
                        // Returning true here means the empty SimpleTarget below never receives
                        // the bitmap; the callback is the only consumer.
                        return true
                    }
                })
            // into() is what actually starts the load; the target exists only because Glide needs
            // one to run a request.
            glide.into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // 结果已在 listener 中回调
                }
            })
        }

        /**
         * Glide's clearDiskCache must run on a background thread, so callers must call this off
         * the main thread; nothing happens when no application context is available.
         */
        fun clearDiskCache() {
            ContextManager.applicationContext()?.let {
                Glide.get(it).clearDiskCache()
            }
        }

        /**
         * 清理内存。在UI主线程进行操作
         */
        fun clearMemory() {
            // Does nothing when ContextManager has no application context.
            ContextManager.applicationContext()?.let {
                Glide.get(it).clearMemory()
            }
        }

    }
}
