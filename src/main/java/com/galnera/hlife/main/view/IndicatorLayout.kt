/*
 * Row of page dots for a ViewPager2. initStyled reads the dot drawables and size from XML.
 * bindViewPager registers two things: a page callback that recolors existing dots, and a data
 * observer on the pager's adapter. When the adapter reports onChanged, populateFromPagerAdapter
 * clears the row and adds one dot per page through addIndicator, marking the current item. After
 * that, page changes only swap backgrounds and never rebuild the row.
 */
package com.galnera.hlife.main.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.component.uibase.utils.dp2px
import com.galnera.hlife.R

class IndicatorLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Dot size is in pixels from the attributes; it is 0 when unset, which gives zero-size dots.
     */
    private var indicatorWidth: Int = 0
    private var indicatorHeight: Int = 0
    private var selectDrawable: Int = 0
    private var unSelectDrawable: Int = 0
    /**
     * The observer is created once and reused; observedAdapter remembers which adapter holds it,
     * so a rebind can detach it first.
     */
    private var pagerAdapterObserver: RecyclerView.AdapterDataObserver? = null
    private var observedAdapter: RecyclerView.Adapter<*>? = null

    private var mViewPager: ViewPager2? = null

    init {
        attrs?.let {
            initStyled(it)
        }
    }

    private fun addIndicator(selected: Boolean) {
        val view = View(context)
        if (selected) {
            view.setBackgroundResource(selectDrawable)
        } else {
            view.setBackgroundResource(unSelectDrawable)
        }
        val params: LayoutParams = LayoutParams(indicatorWidth, indicatorHeight)
        // Every dot, the last included, gets a 6dp right margin.
        params.setMargins(0, 0, dp2px(6.0f), 0)
        this.addView(view, params)
    }

    private fun initStyled(attrs: AttributeSet) {
        try {
            val a: TypedArray =
                context.obtainStyledAttributes(attrs, R.styleable.IndicatorLayout)
            selectDrawable = a.getResourceId(R.styleable.IndicatorLayout_selectedDrawable, 0)
            unSelectDrawable = a.getResourceId(R.styleable.IndicatorLayout_unselectedDrawable, 0)
            indicatorWidth = a.getDimensionPixelSize(R.styleable.IndicatorLayout_width, 0)
            indicatorHeight = a.getDimensionPixelSize(R.styleable.IndicatorLayout_height, 0)
            a.recycle()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    private fun populateFromPagerAdapter() {
        // The row is cleared first so a rebuild never stacks new dots on old ones.
        removeAllViews()
        val adapter = if (mViewPager != null) mViewPager?.adapter else null

        val count: Int =
            if (mViewPager != null && adapter != null) adapter.getItemCount() else 0
        // A single page shows no dots, and zero pages leave the row empty as well.
        if (count == 1) return
        if (count > 0) {
            var index = 0
            // index++ tests the old value, so index - 1 runs 0..count-1. With 3 pages and
            // currentItem 1, the second dot gets selectDrawable.
            while (index++ < count) {
                addIndicator(index - 1 == mViewPager?.currentItem)
            }
        }
    }

    fun bindViewPager(viewPager: ViewPager2?) {
        // A null pager leaves any earlier binding as it was.
        viewPager ?: return

        mViewPager = viewPager
        mViewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                val count: Int = childCount
                if (count > 0) {
                    var index = 0
                    // Recolors every dot; a position at or past childCount leaves all dots
                    // unselected.
                    while (index++ < count) {
                        if (index - 1 == position) {
                            getChildAt(index - 1).setBackgroundResource(selectDrawable)
                        } else {
                            getChildAt(index - 1).setBackgroundResource(unSelectDrawable)
                        }
                    }
                }
            }
        })
        // Detaches the observer from the previously observed adapter before attaching it again, so
        // one observer never listens to two adapters.
        if (pagerAdapterObserver != null && observedAdapter != null) {
            observedAdapter?.unregisterAdapterDataObserver(pagerAdapterObserver!!)
            observedAdapter = null
        }
        if (pagerAdapterObserver == null) {
            pagerAdapterObserver = object : RecyclerView.AdapterDataObserver() {
                override fun onChanged() {
                    populateFromPagerAdapter()
                }
            }
        }
        // Registers only if the pager already has an adapter at bind time; an adapter set later is
        // not observed by this call.
        if (pagerAdapterObserver != null && mViewPager != null && mViewPager?.getAdapter() != null) {
            observedAdapter = mViewPager?.getAdapter()
            observedAdapter?.registerAdapterDataObserver(pagerAdapterObserver!!)
        }
    }
}
