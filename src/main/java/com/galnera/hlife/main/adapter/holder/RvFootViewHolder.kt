/*
 * Shows the list's load-more footer from an RvFootItemBean. Two end states hide the progress image
 * and stop its animation. Any other state shows a loading label with a freshly started
 * ProgressDrawable. The progressDrawable field keeps the last drawable started, so a later bind of
 * this recycled holder can stop it before it replaces or hides it.
 */
package com.galnera.hlife.main.adapter.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.galnera.hlife.R
import com.galnera.hlife.main.data.RvFootItemBean
import com.component.uibase.recycler.UiBaseViewHolder
import com.scwang.smart.drawable.PaintDrawable
import com.scwang.smart.drawable.ProgressDrawable

class RvFootViewHolder(itemView: View) : UiBaseViewHolder<Any?>(itemView) {

    val progressView: ImageView = itemView.findViewById(R.id.progress_bar)
    val statusText: TextView = itemView.findViewById(R.id.tv_load_more)

    /**
     * The field is typed PaintDrawable, so each stop and start call first casts it to
     * ProgressDrawable. While the field is still null, the stop calls do nothing.
     */
    private var progressDrawable: PaintDrawable? = null

    override fun updateView(item: Any?, position: Int) {
        val data = item as RvFootItemBean?
        super.updateView(data, position)
        if (data == null) return
        // noMore is checked first, so an item with both noMore and loadFinish set shows the
        // no-more text.
        if (data.noMore) {
            (progressDrawable as? ProgressDrawable)?.stop()
            progressView.visibility = View.GONE
            statusText.text = "没有更多数据了"
        } else if (data.loadFinish) {
            (progressDrawable as? ProgressDrawable)?.stop()
            progressView.visibility = View.GONE
            statusText.text = "加载完成"

        } else {
            statusText.text = "正在加载..."
            progressView.visibility = View.VISIBLE

            // Replace any running drawable with a fresh one and start it
            (progressDrawable as? ProgressDrawable)?.stop()
            // A new drawable is made on every loading bind. The old one is stopped first, so only
            // one animation runs for this view.
            progressDrawable = ProgressDrawable().apply {
                setColor(-0x99999A)
            }
            progressView.setImageDrawable(progressDrawable)
            (progressDrawable as? ProgressDrawable)?.start()
        }
    }
}
