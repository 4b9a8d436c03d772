/*
 * Binds one section title row by casting the bound item to SchoolBean and showing its initial; a
 * null item sets the text to null.
 */
package com.galnera.hlife.login.adapter.holder

import android.view.View
import android.widget.TextView
import com.galnera.hlife.R
import com.galnera.hlife.login.bean.SchoolBean
import com.component.uibase.recycler.UiBaseViewHolder

class SelectSchoolTitleHolder(itemView: View) : UiBaseViewHolder<Any?>(itemView) {

    val initialView: TextView = itemView.findViewById<TextView>(R.id.item_sin_initial)!!

    override fun updateView(item: Any?, position: Int) {
        // A non-null item of another type throws ClassCastException here.
        item as SchoolBean?
        initialView.text = item?.initial
    }
}
