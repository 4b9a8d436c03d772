/*
 * Binds a post entry of the home feed: the publisher's avatar and name, the title, the like state
 * and count, and a cover image shaped to the post image's aspect ratio. The cover frame takes its
 * ratio from image height over width, capped at 1.4, or uses 1 when the size is unknown. Pixel
 * sizes for the cover are cached per post id in DataCacheManager. When they are missing, a
 * FeedImageSizeTask is posted to the frame; otherwise loadCoverImage runs at once with the cached
 * size. Taps on the like icon and the like count both go to the base class's child-click listener
 * with the current item and position.
 */
package com.galnera.hlife.main.adapter.holder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.home.feed.item.FeedImageSizeTask
import com.component.uibase.utils.dp2px
import com.galnera.hlife.R
import com.galnera.hlife.common.manager.ImageLoader
import com.galnera.hlife.main.data.PostsItemData
import com.galnera.hlife.view.ProportionFrameLayout
import com.component.core.utils.StringUtils
import com.component.storage.mmkv.DataCacheManager
import com.component.uibase.recycler.UiBaseViewHolder
import com.component.uibase.utils.setClickWithLimit
import com.galnera.hlife.main.data.BusinessConfigData
import com.google.android.material.imageview.ShapeableImageView
import kotlin.jvm.internal.Ref

/**
 * 信息流
 */
class HomeFeedViewHolder(itemView: View) : UiBaseViewHolder<Any?>(itemView) {
    companion object {
        const val VIEW_TYPE = 0
    }

    val titleView: TextView
    val coverImage: ShapeableImageView
    val imageProportionFrame: ProportionFrameLayout
    val nameView: TextView
    val likeCountView: TextView
    val likeIcon: ImageView
    val avatarView: ShapeableImageView

    /**
     * Edge length in pixels for the avatar request, converted from 16dp once per holder.
     */
    var avatarSize = dp2px(16.0f)

    init {
        val root = itemView.findViewById<ViewGroup>(R.id.rootView)
        imageProportionFrame = itemView.findViewById<ProportionFrameLayout>(R.id.imageFrame)!!
        coverImage = itemView.findViewById<ShapeableImageView>(R.id.coverImage)!!
        titleView = itemView.findViewById<TextView>(R.id.titleView)!!
        nameView = itemView.findViewById<TextView>(R.id.nameView)!!
        likeCountView = itemView.findViewById<TextView>(R.id.likeCountView)!!
        likeIcon = itemView.findViewById<ImageView>(R.id.likeIcon)!!
        avatarView = itemView.findViewById<ShapeableImageView>(R.id.avatarView)!!
        // Both like views report through the same callback and are told apart by the clicked
        // view's id, with 0 used when the view is null.
        likeCountView.setClickWithLimit() {
            onItemChildViewClickListener?.invoke(itemData, it?.id ?: 0, itemPosition)
        }
        likeIcon.setClickWithLimit() {
            onItemChildViewClickListener?.invoke(itemData, it?.id ?: 0, itemPosition)
        }

    }

    /**
     * Builds the small-picture URL by appending a style suffix to the raw cover URL:
     * smallPicParams from the cached BUSINESS_CONFIG when present, else the default style. The
     * image is requested at three quarters of the given size, so 400x560 becomes 300x420.
     */
    fun loadCoverImage(coverImageUrl: String?, width: Int, height: Int) {
        val config: BusinessConfigData? = DataCacheManager.instance
            .get("BUSINESS_CONFIG", null)
        var config2 = "?x-oss-process=style/post_small"
        config?.commonConfig?.run {
            config2 = smallPicParams ?: config2
        }
        val url = ImageLoader.getImageUrl(coverImageUrl + config2)
        ImageLoader.loadImage(coverImage, url, width * 3 / 4, height * 3 / 4, R.drawable.ic_image_holder)
    }

    override fun updateView(data: Any?, position: Int) {
        val item = data as PostsItemData?
        super.updateView(item, position)
        item ?: return
        ImageLoader.loadImage(avatarView, item.postData?.publisherAvatar, avatarSize, avatarSize, R.drawable.ic_launcher_test)
        // Only an image with both sides non-zero takes this branch. A missing image or a zero side
        // falls to the run block below, which also keeps the ratio from dividing by zero.
        item.postData?.postImage?.takeIf { it.width != 0 && it.height != 0 }?.let {
            val defaultPortraitImageProportionRate = 1.4f
            //竖图
            val imageProportionRate = it.height.toFloat() / it.width
            if (imageProportionRate > defaultPortraitImageProportionRate) {
                imageProportionFrame.proport = defaultPortraitImageProportionRate
            } else {
                imageProportionFrame.proport = imageProportionRate
            }
            // Width and height are held in Ref.IntRef so the same mutable holders can be passed to
            // FeedImageSizeTask.
            val imageWidth = Ref.IntRef()
            imageWidth.element = DataCacheManager.instance
                .get("POST_IMAGE_WIDTH_" + item.postData?.id, 0) ?: 0
            val imageHeight = Ref.IntRef()
            imageHeight.element = DataCacheManager.instance
                .get("POST_IMAGE_HEIGHT_" + item.postData?.id, 0) ?: 0
            if (imageWidth.element == 0 || imageHeight.element == 0) {
                //延迟写入保证view完成onMeasure 获取view实际大小同时执行图片加载
                imageProportionFrame.post(
                    FeedImageSizeTask(
                        imageWidth,
                        this,
                        imageHeight,
                        item
                    )
                )
            } else {
                loadCoverImage(item.postData?.postImage?.imageUrl, imageWidth.element, imageHeight.element)
            }
        } ?: kotlin.run {
            // Unknown size: the frame becomes square and the raw image URL is loaded with no size
            // hint and no small-picture suffix.
            imageProportionFrame.proport = 1f
            ImageLoader.loadImage(coverImage, item.postData?.postImage?.imageUrl ?: "", R.drawable.ic_image_holder)
        }
        val name = item.postData?.publisherName ?: ""
        nameView.text = name
        titleView.text = item.postData?.postTitle ?: ""

        //设置点赞按钮状态
        if (item.postData?.interactiveValue == 1) {
            likeIcon.setImageResource(R.drawable.ic_btn_home_shuff)
            likeCountView.setTextColor(ContextCompat.getColor(likeCountView.context, R.color.theme_red_FF69AE))
        } else {
            likeIcon.setImageResource(R.drawable.ic_btn_home_nope)
            likeCountView.setTextColor(ContextCompat.getColor(likeCountView.context, R.color.gray_999999))
        }

        // A missing count shows as 0 and is formatted by StringUtils.numberToString.
        val loveCount = item.postData?.lovingCare ?: 0
        likeCountView.text = StringUtils.numberToString(loveCount)
    }

}
