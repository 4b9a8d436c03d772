/*
 * Shows a non-scrolling vertical strip of index strings and reports which one the finger is over
 * while it touches the strip. setIndexList fills the shared indexList, which the adapter also
 * renders from, and clears the cached row bounds. On the first touch after that, the bounds of the
 * rows already laid out are captured. Each DOWN or MOVE is then hit-tested against them, and a
 * changed hit goes to onIndexSelectCallback, while UP or CANCEL resets the repeat guard.
 */
package com.galnera.hlife.view.listindex

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import com.galnera.hlife.R

class ListIndexLayout @JvmOverloads constructor(context: Context, at: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context,at,defStyle) {

    var onIndexSelectCallback : ((String)->Unit)? =null

    private val indexList = mutableListOf<String>()
    private val listRect = mutableListOf<Rect>()

    /**
     * -1 means nothing selected since the last ACTION_UP or ACTION_CANCEL, so any index may fire again.
     */
    private var lastPosition = -1

    private val rvIndex: RecyclerView
    private val mAdapter: ListIndexAdapter

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.layout_list_index, this, true)
        rvIndex = root.findViewById<RecyclerView>(R.id.rvIndex)!!
        rvIndex.overScrollMode = OVER_SCROLL_NEVER
        rvIndex.layoutManager= ListIndexLayoutManager(context)
        mAdapter = ListIndexAdapter()
        // The adapter now holds this same list object, so setIndexList's changes are already there
        // when notifyDataSetChanged runs.
        mAdapter.items = indexList
        rvIndex.adapter = mAdapter
    }

    private fun callBackIndex(position: Int) {
        //防抖
        if (lastPosition == position) {
            return
        }
        lastPosition = position
        onIndexSelectCallback?.invoke(indexList[position])
    }

    /**
     * Returns the position of the first row whose cached bounds contain the point, or -1 if none
     * does. The bounds are built on the first call after the list changes.
     */
    private fun inItemView(x: Int, y: Int):Int {
        if (listRect.isEmpty()){
            initViewRect()
        }
        listRect.forEachIndexed { index, rect ->
            if (rect.contains(x,y)){
                return index
            }
        }
        return -1
    }

    /**
     * Rows that are not laid out yet give a null child and add nothing, so the list can stay empty
     * and the next touch tries again. A thrown error also empties it.
     */
    private fun initViewRect(){
        try {
            indexList.forEachIndexed { index, _ ->
                rvIndex.layoutManager?.getChildAt(index)?.apply {
                    listRect.add(Rect(left,top,right,bottom))
                }
            }
        }catch (e:Throwable){
            e.printStackTrace()
            listRect.clear()
        }

    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev == null) return false
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                val inItemView = inItemView(ev.x.toInt(), ev.y.toInt())
                if (inItemView >= 0) {
                    callBackIndex(inItemView)
                }
            }
            MotionEvent.ACTION_MOVE -> {
                val inItemView = inItemView(ev.x.toInt(), ev.y.toInt())
                if (inItemView >= 0) {
                    callBackIndex(inItemView)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                lastPosition = -1
            }
        }
        // This always returns true without calling super, so every event of the gesture is
        // consumed here and never reaches the RecyclerView.
        return true
    }

    fun setIndexList(list: MutableList<String>) {
        listRect.clear()
        indexList.clear()
        indexList.addAll(list)
        mAdapter.notifyDataSetChanged()
    }
}
