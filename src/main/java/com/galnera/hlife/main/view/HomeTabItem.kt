/*
 * Home tab that shows either a text label or an image, hiding the other. The select setter picks
 * the mode: with no resource id and no image URL it restyles the label through update(), otherwise
 * it calls updateImage(). setTabData forces text mode and both setTabImage overloads force image
 * mode. Each of these setters returns this for chaining.
 */
package com.galnera.hlife.main.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.galnera.hlife.R
import com.galnera.hlife.common.manager.ImageLoader
import com.component.core.log.KLog

class HomeTabItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val tvTabName: TextView
    private val ivTab: ImageView
    /**
     * Setting select always redraws, even when the value is unchanged.
     */
    var select : Boolean = false
    set(value) {
        field = value
        // A resId of 0 and an empty tabImage together mean no image was supplied, so the tab stays
        // text.
        if (resId == 0 && tabImage.length <= 0) {
            update()
        }else{
            updateImage()
        }
    }
    private var tabText : String = ""
    private var tabImage : String = ""

    /**
     * Hides the image and shows tabText. Both branches use 16sp, so selection changes only color
     * and weight.
     */
    private fun update(){
        //先加载字
        ivTab.visibility  = View.GONE
        tvTabName.visibility  = View.VISIBLE
        tvTabName.text = tabText
        if (select){
            tvTabName.setTextColor(ContextCompat.getColor(context, R.color.theme_blue))
            tvTabName.textSize = 16f
            tvTabName.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        }else{
            tvTabName.setTextColor(ContextCompat.getColor(context, R.color.home_tab_text))
            tvTabName.textSize = 16f
            tvTabName.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }
    }
    private var resId : Int = 0

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_home_tab_item, this, true)
        tvTabName = findViewById(R.id.tvTabName)
        ivTab = findViewById(R.id.ivTab)
    }

    /**
     * Switches to text mode at once, whatever image was set before.
     */
    fun setTabData(tabText:String):HomeTabItem{
        this.tabText = tabText
        update()
        return this
    }
    fun setTabImage(resId:Int):HomeTabItem{
        this.resId = resId
        updateImage()
        return this
    }

    @SuppressLint("SetTextI18n")
    fun setTabName(text:String){
        tabText = text
        tvTabName.text = text
    }

    private fun updateImage() {
        //再加载图

        tvTabName.visibility  = View.GONE
        ivTab.visibility  = View.VISIBLE
        // A non-empty URL takes priority over resId and is loaded through ImageLoader.
        if (tabImage.isNotEmpty()){
            ImageLoader.loadImage(ivTab, tabImage)
        }else{
            if (select){
                ivTab.setImageResource(resId)
            }else{
                ivTab.setImageResource(resId)
            }
        }
    }
    /**
     * Logs, stores the URL and switches to image mode; an empty string falls back to resId.
     */
    public fun setTabImage(tabImage:String):HomeTabItem{
        KLog.d("HomeTabItem", "HomeTabItem->setTabImage()  tabImage=$tabImage")
        this.tabImage = tabImage
        updateImage()
        return this
    }
}
