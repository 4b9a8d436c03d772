/*
 * Shows a grid of photo slots, one layout per PhotoSelectData. An item with an empty path is drawn
 * as the add-photo tile. Any other item loads its image center-cropped with rounded corners and
 * shows a delete button. Its error label is driven by processState. A tap on delete is only
 * reported through the base adapter's child-click listener, so the host decides what to remove.
 */
package com.galnera.hlife.publish.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.component.uibase.utils.dp2px
import com.galnera.hlife.R
import com.galnera.hlife.base.BaseItemBean
import com.galnera.hlife.common.manager.ImageLoader
import com.galnera.hlife.publish.data.PhotoSelectData
import com.component.uibase.ContextManager
import com.component.uibase.recycler.UiBaseAdapter
import com.component.uibase.recycler.UiBaseViewHolder
import com.component.uibase.utils.setClickWithLimit

class PhotoSelectAdapter<T : BaseItemBean> : UiBaseAdapter<T>() {
    var items: MutableList<T> = ArrayList()
    override fun getDataList(): MutableList<out T> = items

    /**
     * Every PhotoSelectData reports view type 1, and onViewHolder ignores the type, so all rows
     * share one layout and holder.
     */
    override fun getItemViewType(position: Int): Int = items[position].viewType()

    override fun onViewHolder(viewType: Int, itemView: View): RecyclerView.ViewHolder {
        return PhotoViewHolder(itemView)
    }

    override fun onViewHolderLayout(viewType: Int): Int = R.layout.item_photo_select

    class PhotoViewHolder(itemView: View) : UiBaseViewHolder<Any?>(itemView) {
        val tvError = itemView.findViewById<TextView>(R.id.tvError)!!
        val ivPhoto = itemView.findViewById<ImageView>(R.id.ivPhoto)!!
        val ivDelete = itemView.findViewById<ImageView>(R.id.ivDelete)!!
        /**
         * Corner radius of 5dp in pixels, computed once per holder.
         */
        val radius = dp2px(5.0f)
        var screenWidth: Int

        init {
            val context = ContextManager.applicationContext()
            // Falls back to 0 when the display metrics cannot be read
            screenWidth = try {
                context.resources.displayMetrics.widthPixels
            } catch (e: Throwable) {
                e.printStackTrace()
                0
            }
        }

        override fun updateView(data: Any?, processId: Int) {
            // Binding anything other than a PhotoSelectData or null throws here, before the base
            // update runs.
            val photoSelectData = data as PhotoSelectData?
            super.updateView(data, processId)
            if (photoSelectData != null) {
                if (photoSelectData.path.isEmpty()) {
                    ivDelete.visibility = View.GONE
                    tvError.visibility = View.GONE
                    ivPhoto.setImageResource(R.mipmap.ic_add_photo)
                } else {
                    ivDelete.visibility = View.VISIBLE
                    // A width of 0 comes from the fallback above, so the image is loaded without a
                    // target size rather than at 0x0.
                    if (screenWidth == 0) {
                        ImageLoader.loadImageCenterCrop(ivPhoto, photoSelectData.path, radius)
                    } else {
                        // Three photos per row
                        val itemSize = screenWidth / 3
                        // For example, a 1080px-wide screen requests 360x360 pixels.
                        ImageLoader.loadImageCenterCrop(ivPhoto, photoSelectData.path, itemSize, itemSize, radius)
                    }
                    // State 0 hides the label, 1 shows the compression-failure text and 2 the
                    // upload-failure text. Any other nonzero state shows the label with empty
                    // text, which also clears text left by a reused holder.
                    tvError.isVisible = photoSelectData.processState != 0
                    when (photoSelectData.processState) {
                        1 -> {
                            tvError.text = "压缩失败"
                        }

                        2 -> {
                            tvError.text = "上传失败"
                        }

                        else -> {
                            tvError.text = ""
                        }
                    }
                }
            }
        }

        init {
            ivDelete.setClickWithLimit {
                // The bound item and position are read when the tap happens, so the listener
                // follows whatever the holder is currently showing, with child id 0.
                onItemChildViewClickListener?.invoke(itemData, 0, itemPosition)
            }
        }
    }
}
