/*
 * A frame layout that arranges its existing child views as a grid of square cells, three per row,
 * or two per row when exactly four images are set. setImageList stores the URLs, shows and loads
 * one child per URL and hides the rest. onMeasure sizes each cell and the total height from the
 * list size, and onLayout then positions the measured children. Children are never created here,
 * so at most the inflated child count can be shown.
 */
package com.galnera.hlife.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.galnera.hlife.R
import com.galnera.hlife.common.manager.ImageLoader
import com.component.core.log.KLog
import com.component.uibase.utils.setClickWithLimit
import kotlin.math.ceil

/**
 * @desc
 *  三行三列的 grid 布局
 */
class NineGridLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Only used as the log tag.
     */
    private val TAG = "NineGridLayout"
    /**
     * Caps how many rows onMeasure counts for: a list of 12 still measures as 9 images, or three
     * rows.
     */
    private var maxChildCount = 9
    var mImageList: MutableList<String> = ArrayList()
    /**
     * Horizontal and vertical gaps between cells in pixels, read from the first two attributes of
     * the NineGridLayout styleable; if reading fails they stay 0.
     */
    private var horizontalWidth = 0
    private var verticalWidth = 0

    var onChildViewClick:((position: Int,view: View)->Unit)? = null

    init {
        try {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.NineGridLayout)
            horizontalWidth = typedArray.getDimensionPixelSize(0, 0)
            verticalWidth = typedArray.getDimensionPixelSize(1, 0)
            KLog.d(TAG, "init() horizontalWidth=$horizontalWidth verticalWidth=$verticalWidth")
            typedArray.recycle()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }


    override fun onFinishInflate() {
        super.onFinishInflate()
    }


    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        KLog.d(TAG,"onLayout() $measuredWidth $measuredHeight")
        // Loops over the smaller of the image count and the child count, stopping as soon as
        // children run out.
        val size = mImageList.size
        if (size <= 0) return
        for (i in 0 until size) {
            if (i >= childCount) return
            val childView = getChildAt(i)
            val w = childView.measuredWidth
            val h = childView.measuredHeight

            var l: Int
            var t: Int
            // Four images use a 2x2 grid. With w=h=100 and both gaps 10, i=3 gives column 1 and
            // row 1, so it lands at l=110, t=110.
            if (mImageList.size==4){
                val iCol: Int = (i + 2) % 2 //列索引
                l = if (iCol == 0) 0 else iCol * w + horizontalWidth
                val iRow = i / 2 //行索引
                t = if (iRow > 0) iRow * h + verticalWidth else 0
            }else{
                // In the three-column case each gap is counted once per earlier column or row: i=5
                // with w=100 and gap 10 is column 2, row 1, so l=220, t=h+10.
                val iCol: Int = (i + 3) % 3 //列索引
                l = if (iCol == 0) 0 else iCol * w + iCol * horizontalWidth

                val iRow = i / 3 //行索引
                t = if (iRow > 0) iRow * h + iRow * verticalWidth else 0
            }
            childView.layout(l, t, l + w, t + h)
        }
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        //最终控制在 0～maxChildCount 范围内

        val chileWidth = (measuredWidth - paddingLeft - paddingRight - horizontalWidth-horizontalWidth) / 3

        val maxNum = if (mImageList.size > maxChildCount) maxChildCount else mImageList.size
        if (maxNum == 0) {
            //如果图片没有就不显示 或者 设置为 0
            setMeasuredDimension(0, 0)
        }
        val count = childCount
        for (i in 0 until count) {
            val child = getChildAt(i)
            val childSpec = MeasureSpec.makeMeasureSpec(chileWidth, MeasureSpec.EXACTLY)
            measureChild(child, childSpec, childSpec)
        }
        // Rows come from the capped count: 5 images give ceil(5/3) = 2 rows, so the height is
        // 2*100 plus one vertical gap. Cells are square, which is why the cell width is reused as
        // row height.
        val row = ceil(maxNum / 3f.toDouble()).toInt()
        val width = measuredWidth
        val height = chileWidth * row + horizontalHeight(row)

        KLog.i(TAG,"onLayout() measuredWidth=${measuredWidth} chileWidth=${chileWidth} mImageList=${mImageList.size} row=$row")
        setMeasuredDimension(width, height)
    }

    /**
     * Returns the total vertical gap for 1 to 3 rows, which is (row - 1) gaps; any other count,
     * including 0, gives no gap.
     */
    private fun horizontalHeight(row: Int): Int {
        return when (row) {
            1 -> 0
            2 -> 1 * verticalWidth
            3 -> 2 * verticalWidth
            else -> 0
        }
    }

    /**
     * Children past the list are hidden and their images cleared. Each shown child loads its URL
     * with a transparent rounded placeholder and reports clicks, rate-limited, as its index plus
     * the view.
     */
    fun setImageList(image: List<String>) {
        KLog.d("home_log","$TAG setImageList() ${image.size} childCount=$childCount")
        mImageList.clear()
        mImageList.addAll(image)
        val childCount = childCount
        for (index in 0 until childCount){
            getChildAt(index).visibility= if (index<mImageList.size) View.VISIBLE else View.GONE


            if (index >= mImageList.size){
                ImageLoader.clearView(context,getChildAt(index) as? ImageView)
            }else{
                KLog.i("home_log","$TAG setImageList() ${image[index]}")
                ImageLoader.loadImage(getChildAt(index) as? ImageView,image[index],R.drawable.shape_transparent_clip_radius10_721dp)
                getChildAt(index).setClickWithLimit {
                    onChildViewClick?.invoke(index,it)
                }
            }
        }
    }
}
