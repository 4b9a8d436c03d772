/*
 * Tab with an icon, a label and an unread badge, styled from XML and overridable from code. init
 * sets the four ids and colors to 0, reads attributes, inflates the layout into this FrameLayout,
 * finds the views and draws once. update() sets the label and picks color and icon by select. For
 * the current state, a non-empty URL is loaded through ImageLoader; otherwise the matching
 * drawable id is used. The badge is refreshed separately by updateUnReadNum.
 */
package com.galnera.hlife.main.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.galnera.hlife.R
import com.galnera.hlife.common.manager.ImageLoader

class MainTabItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * These have no initializer, so init must assign them before initStyled. A value of 0 means no
     * drawable, or a transparent color.
     */
    private var selectDrawableId: Int
    private var unSelectDrawableId: Int
    private var selectTextColor: Int
    private var unSelectTextColor: Int
    private var selectImageUrl: String = ""
    private var unSelectImageUrl: String = ""
    private val ivTabImage: ImageView
    private val tvTabName: TextView
    private val tabUnRead: TextView
    var select = false
        set(value) {
            // Redraws only on a real change, so setting the same state again does nothing.
            if (field != value) {
                field = value
                update()
            }
        }
    var unReadNumber = 0
        set(value) {
            // Always refreshes the badge, even for an unchanged value.
            field = value
            updateUnReadNum()
        }

    private fun update() {
        tvTabName.text = tabText
        if (select) {
            tvTabName.setTextColor(selectTextColor)
            if (selectImageUrl.isNotEmpty()) {
                ImageLoader.loadImage(
                    ivTabImage,
                    ImageLoader.getImageUrl(selectImageUrl),
                    R.drawable.default_placeholder
                )
            } else {
                ivTabImage.setImageResource(selectDrawableId)
            }
        } else {
            tvTabName.setTextColor(unSelectTextColor)
            if (unSelectImageUrl.isNotEmpty()) {
                ImageLoader.loadImage(
                    ivTabImage,
                    ImageLoader.getImageUrl(unSelectImageUrl),
                    R.drawable.default_placeholder
                )
            } else {
                ivTabImage.setImageResource(unSelectDrawableId)
            }
        }
    }

    private fun updateUnReadNum() {
        // Zero and negative counts hide the badge; a count of 5 shows "5".
        if (unReadNumber > 0) {
            tabUnRead.visibility = VISIBLE
            tabUnRead.text = unReadNumber.toString()
        } else {
            tabUnRead.visibility = GONE
        }
    }

    /**
     * Declared above init because Kotlin runs initializers in textual order. Placed below init,
     * this empty default would overwrite the tabText that initStyled reads.
     */
    private var tabText: String = ""

    init {
        // Assigned before initStyled so attribute values overwrite them; if reading attributes
        // throws, any value not yet read stays 0.
        selectDrawableId = 0
        unSelectDrawableId = 0
        selectTextColor = 0
        unSelectTextColor = 0
        attrs?.let {
            initStyled(it)
        }
        // Inflated after initStyled; update() has to follow findViewById because it writes to the
        // views.
        LayoutInflater.from(context).inflate(R.layout.layout_main_tab_item, this, true)
        ivTabImage = findViewById(R.id.ivTabImage)
        tvTabName = findViewById(R.id.tvTabName)
        tabUnRead = findViewById(R.id.tabUnRead)
        update()
    }

    /**
     * The URLs take priority over the drawable ids in update(); passing empty strings returns to
     * the ids.
     */
    fun setImageUrl(selectImage: String, unSelectImage: String) {
        this.selectImageUrl = selectImage
        this.unSelectImageUrl = unSelectImage
        update()
    }

    /**
     * Sets the label and both state drawables (the URLs, when set, still win), then redraws.
     */
    fun setTabData(name: String, selectDrawable: Int, unSelectDrawable: Int) {
        this.tabText = name
        this.selectDrawableId = selectDrawable
        this.unSelectDrawableId = unSelectDrawable
        update()
    }

    /**
     * Changes the text only; color and icon stay as they are until the next update().
     */
    fun setTabName(name: String) {
        tvTabName.text = name
        this.tabText = name
    }

    private fun initStyled(attrs: AttributeSet) {
        try {
            val a: TypedArray =
                context.obtainStyledAttributes(attrs, R.styleable.MainTabItem)
            selectDrawableId =
                a.getResourceId(R.styleable.MainTabItem_selectedDrawables, 0)
            unSelectDrawableId =
                a.getResourceId(R.styleable.MainTabItem_unselectedDrawables, 0)
            selectTextColor =
                a.getColor(R.styleable.MainTabItem_selectedTextColor, 0)
            unSelectTextColor =
                a.getColor(R.styleable.MainTabItem_unselectedTextColor, 0)
            // getString returns null when the attribute is absent, hence the empty fallback.
            tabText = a.getString(R.styleable.MainTabItem_tabText) ?: ""
            a.recycle()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
